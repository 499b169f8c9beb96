package pager;

import slider.ImageSink;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * A banner slider adapter told by its subclass how many pictures there are and which one each
 * slide shows.
 */
public abstract class BasePagerAdapter extends SliderAdapter {

    public abstract int getCount();

    public abstract void loadImage(int position, ImageSink imageView);

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        loadImage(position, imageSlideViewHolder::bindImageSlide);
    }
}
