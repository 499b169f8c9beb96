/*
 * Renders a list of advertisement records as cards. Each bind fills the title and description,
 * then shows or hides the phone, Instagram and picture parts depending on which fields are
 * non-null, and wires taps to dialer, Instagram and link intents through the adapter's Context.
 * Click listeners capture the bound position and re-read the list when tapped. Records of type 4
 * are reduced to a single stretched picture, and a stored height, given in dp, is converted to
 * pixels with dpToPx before it sizes the picture.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.Constants;
import app.listener.PhotoItemClickListener;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertising;

import java.util.List;

public class AdvertisingAdapter extends RecyclerView.Adapter<AdvertisingAdapter.AdvertisingViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in, and positions index straight into it, so the caller must
     * notify the adapter after changing it.
     */
    private List<ResultAdvertising> advertisings;
    private PhotoItemClickListener settings;

    public AdvertisingAdapter(Context context, List<ResultAdvertising> settings) {
        this.context = context;
        this.advertisings = settings;

        this.settings = this.settings;
    }

    /**
     * Converts dp to pixels with the system display density and rounds to the nearest pixel. For
     * example, 3 dp at density 1.5 gives 4.5, rounded to 5, and 100 dp at density 2.0 gives 200.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem()
                .getDisplayMetrics().density);
    }

    @Override
    public void onBindViewHolder(final AdvertisingViewHolder holder, final int position) {

        holder.titleView.setText(advertisings.get(position).getTitle());
        holder.descView.setText(advertisings.get(position).getDescription());


        // Only a null phone number takes this branch, which hides both the icon and the text.
        if(advertisings.get(position).getPhoneNumber() == null) {

            holder.phoneImage.setVisibility(View.GONE);
            holder.phoneView.setVisibility(View.GONE);
        }else {

            holder.phoneView.setText(advertisings.get(position).getPhoneNumber());

            holder.phoneImage.setVisibility(View.VISIBLE);

            holder.phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String number = advertisings.get(position).getPhoneNumber();
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call, so no call permission is needed; the number is read again at tap time
                    // from the captured position.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    context.startActivity(intent);
                }
            });

            holder.phoneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String number = advertisings.get(position).getPhoneNumber();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    context.startActivity(intent);
                }
            });
        }

        if(advertisings.get(position).getInstagramPage() == null){

            holder.instagramView.setVisibility(View.GONE);
            holder.instagramImage.setVisibility(View.GONE);
        }
        else{

            holder.instagramView.setText(advertisings.get(position).getInstagramPage());
            holder.instagramImage.setVisibility(View.VISIBLE);

            holder.instagramView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("https://instagram.com/" + advertisings.get(position).getInstagramPage());

                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    // Restricting the intent to the Instagram app package makes startActivity
                    // throw ActivityNotFoundException when that app is missing, and the catch then
                    // opens the same URL with any viewer, such as a browser.
                    likeIng.setPackage("com.instagram.android");

                    try {
                        context.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://instagram.com/" + advertisings.get(position).getInstagramPage())));
                    }
                }
            });

            // Same behaviour as the text tap above, so the icon and the handle open the same page.
            holder.instagramImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("https://instagram.com/" + advertisings.get(position).getInstagramPage());

                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    likeIng.setPackage("com.instagram.android");

                    try {
                        context.startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://instagram.com/" + advertisings.get(position).getInstagramPage())));
                    }
                }
            });
        }


        // Only advertisements with a picture make the whole card clickable, and the link opens
        // only when getLinkUrl is also non-null.
        if(advertisings.get(position).getPicUrl() != null) {

            holder.advertisingImage.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(advertisings.get(position).getLinkUrl() != null) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertisings.get(position).getLinkUrl())));
                        } catch (ActivityNotFoundException e) {
                            // No app can open this link; the tap is ignored.
                        }
                    }
                }
            });

            // getPicUrl is a path relative to Constants.siteUrl, and Glide loads it asynchronously
            // into the image view.
            Glide
                    .with(context)
                    .load(Constants.siteUrl + advertisings.get(position).getPicUrl())
                    .into(holder.advertisingImage);
        }else

            holder.advertisingImage.setVisibility(View.GONE);

        // Type 4 shows only the picture: every text and icon is hidden, and the image is stretched
        // with FIT_XY to fill its bounds regardless of aspect ratio.
        if(advertisings.get(position).getType() == 4){

            holder.titleView.setVisibility(View.GONE);
            holder.instagramView.setVisibility(View.GONE);
            holder.phoneView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            holder.instagramImage.setVisibility(View.GONE);
            holder.phoneImage.setVisibility(View.GONE);
            holder.advertisingImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // For type 4 any non-null height is applied, including zero; a height of 120 becomes a
            // full-width image dpToPx(120) pixels tall.
            if(advertisings.get(position).getHeight() != null){

                Integer size = advertisings.get(position).getHeight();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(size));
                holder.advertisingImage.setLayoutParams(layoutParams);
            }
        }
        else {
            // Other types treat a missing height as 0 and resize only for positive values, so
            // otherwise the layout's own height stays in place.
            Integer height = 0;
            if(advertisings.get(position).getHeight() != null)
                height = advertisings.get(position).getHeight();


            if (height > 0) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(height));
                holder.advertisingImage.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public AdvertisingViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.rec_advertising, parent, false);
        return new AdvertisingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return advertisings.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and visibility changes made for one record never carry over to another.
        return position;
    }

    /**
     * Looks up the row's views once per holder, so binds avoid repeated findViewById calls.
     */
    public class AdvertisingViewHolder extends RecyclerView.ViewHolder {

        private ImageView advertisingImage , phoneImage,  instagramImage;
        private TextView titleView, instagramView, descView, phoneView;

        public AdvertisingViewHolder(final View itemView) {
            super(itemView);

            phoneView = itemView.findViewById(R.id.txv_phone);
            instagramView = itemView.findViewById(R.id.txv_instagram);
            descView = itemView.findViewById(R.id.txv_desc_advertising);
            titleView = itemView.findViewById(R.id.txv_title_advertising);

            advertisingImage = itemView.findViewById(R.id.img_advertising);
            instagramImage = itemView.findViewById(R.id.img_instagram);
            phoneImage = itemView.findViewById(R.id.img_phone);
        }
    }
}
