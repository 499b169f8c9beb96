// Stand-in for the banner slider library (ss.com.bannerslider; not served by Maven Central): what
// an app extends to tell a Slider how many slides it has and what each shows.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
