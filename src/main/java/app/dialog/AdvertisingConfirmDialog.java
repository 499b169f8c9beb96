package app.dialog;

import android.content.Context;

/**
 * Previews the advertisement being written, before it is sent, as it will be shown.
 */
public class AdvertisingConfirmDialog extends BannerPreviewDialog {

    public AdvertisingConfirmDialog(Context context, String bannerPicUrl, String title, String description, String phoneNumber,
                                    String linkUrl, Boolean isGift, String picUrl, Integer type) {
        super(context, bannerPicUrl, title, description, phoneNumber, linkUrl, isGift, picUrl, type);
    }
}
