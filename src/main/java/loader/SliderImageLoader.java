package loader;

import android.app.Activity;
import android.widget.ImageView;

import com.alveno.apps.R;
import com.bumptech.glide.Glide;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's pictures with Glide, the placeholder showing until one arrives or when
 * it fails.
 */
public class SliderImageLoader implements ImageLoadingService {

    private final Activity activity;

    public SliderImageLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(activity).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Glide.with(activity).load(resource).into(imageView);
    }
}
