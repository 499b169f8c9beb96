// Stand-in for the banner slider library (ss.com.bannerslider; not served by Maven Central): one
// slide's image, filled through the ImageLoadingService given to Slider.init.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        if (Slider.getImageLoadingService() != null) {
            Slider.getImageLoadingService().loadImage(url, imageView);
        }
    }

    /** Without a loading service the resource is set directly. */
    public void bindImageSlide(int resource) {
        if (Slider.getImageLoadingService() != null) {
            Slider.getImageLoadingService().loadImage(resource, imageView);
        } else {
            imageView.setImageResource(resource);
        }
    }
}
