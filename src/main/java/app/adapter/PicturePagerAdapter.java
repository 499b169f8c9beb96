package app.adapter;

import app.cache.AppState;
import app.cache.Constants;
import pager.BasePagerAdapter;
import slider.ImageSink;
import com.alveno.apps.model.Content.Picture;

/**
 * Item count and images both read the shared AppState.dataHelper, so it must be set before this
 * adapter is used.
 */
public class PicturePagerAdapter extends BasePagerAdapter {

    @Override
    public int getCount() {
        return AppState.dataHelper.getData().getPictures().size();
    }

    @Override
    public void loadImage(int position, ImageSink imageView) {
        imageView.bindImage(Constants.siteUrl + ((Picture) AppState.dataHelper.getData().getPictures().get(position)).getPicUrl());
    }
}
