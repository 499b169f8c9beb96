/*
 * Supplies a banner slider with exactly one slide, the placeholder drawable, bound the same way
 * for every position requested.
 */
package app.adapter;

import com.alveno.apps.R;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class PlaceholderItemConfig extends SliderAdapter {
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder sink) {
        sink.bindImageSlide(R.drawable.placeholder);
    }
}
