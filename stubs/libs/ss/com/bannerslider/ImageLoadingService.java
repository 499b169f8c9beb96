// Stand-in for the banner slider library (ss.com.bannerslider; not served by Maven Central): the
// image loader an app hands to Slider.init, which loads every slide's picture.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);
}
