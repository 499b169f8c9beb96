/*
 * Previews an advertisement before it is published. Relative picture paths are joined to the
 * server address. The logo is shown only when one is given. For a gift, the phone and text blink.
 * The button sends a view intent for the link when the type is 0, and a dial intent for the phone
 * number otherwise.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alveno.apps.R;
import com.bumptech.glide.Glide;

import app.cache.Constants;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows an advertisement as the banner pager will show it: the banner picture, the logo, the
 * title, text and phone (blinking for a gift), and its button, which opens the link for type 0
 * and the dialer for any other type.
 */
public class BannerPreviewDialog extends Dialog {

    public BannerPreviewDialog(Context context, String bannerPicUrl, String title, String description, String phoneNumber,
                               String linkUrl, Boolean isGift, String logoUrl, Integer type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_banner_preview);
        TextView descriptionText = findViewById(R.id.txv_desc);
        TextView phoneText = findViewById(R.id.txv_phone);
        ((TextView) findViewById(R.id.txv_title)).setText(title);
        descriptionText.setText(description);
        phoneText.setText(phoneNumber);
        // The picture path is relative and is joined to siteUrl. siteUrl already ends with a
        // slash, so the path should not start with one.
        Glide.with(context).load(Constants.siteUrl + bannerPicUrl).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into((ImageView) findViewById(R.id.imageview));
        // A blank logo path leaves the logo view as the layout sets it.
        if (logoUrl != null && !logoUrl.trim().isEmpty()) {
            CircleImageView logo = findViewById(R.id.img_logo);
            logo.setVisibility(View.VISIBLE);
            Glide.with(context).load(Constants.siteUrl + logoUrl).placeholder(R.drawable.placeholder).into(logo);
        }
        if (Boolean.TRUE.equals(isGift)) {
            // Fades between fully clear and fully shown every 500 ms and back, forever. The two
            // views share this one animation.
            Animation blink = new AlphaAnimation(0.0f, 1.0f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            phoneText.startAnimation(blink);
            descriptionText.startAnimation(blink);
        }
        AppCompatButton seeButton = findViewById(R.id.btn_see);
        // A null type counts as a dialer banner.
        boolean opensLink = type != null && type == 0;
        seeButton.setText(opensLink ? "جهت مشاهده کلیک کنید" : "جهت تماس کلیک کنید");
        seeButton.setOnClickListener(v -> {
            // If no app can open the intent, the error is only printed and the dialog stays open.
            try {
                context.startActivity(opensLink ? new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                        : new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
    }
}
