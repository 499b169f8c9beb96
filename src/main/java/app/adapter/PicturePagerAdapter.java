package app.adapter;

import app.cache.AppState;
import app.cache.Constants;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Item count and images both read the shared AppState.currentEstate, so it must be set before this
 * adapter is used.
 */
public class PicturePagerAdapter extends SliderAdapter {

    @Override
    public int getItemCount() {
        return AppState.currentEstate.getEstate().getPictures().size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageView) {
        imageView.bindImageSlide(Constants.siteUrl + AppState.currentEstate.getEstate().getPictures().get(position).getPicUrl());
    }
}
