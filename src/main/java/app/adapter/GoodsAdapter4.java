/*
 * Binds a list of listings into cards that show a photo, an elapsed-time label, badges, the
 * company block, the video or tour marker, the price fields and the identity-check label, and
 * opens a detail screen when a card is tapped. The RecyclerView calls onCreateViewHolder to
 * inflate the card layout, and GoodsViewHolder looks up every child view once. After that,
 * onBindViewHolder fills those views from the Estate at the given position, reading the list given
 * to the constructor. Many fields depend on the listing's numeric type (1 to 5), so the type
 * decides both the company block and which price views appear. A tap fetches the full detail
 * through ApiRepository and passes it to the next screen through the static
 * AppState.currentEstate.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.estate.EstateDetail;
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Estate;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The adapter keeps no copy of the data: every bind and getItemCount read the list passed to the
 * constructor, so a caller that changes that list must notify the adapter itself.
 */
public class GoodsAdapter4 extends RecyclerView.Adapter<GoodsAdapter4.GoodsViewHolder> {

    /**
     * Used for inflation, Glide requests, colour lookups and starting the detail activity, so it
     * must be able to start an activity.
     */
    private Context context;
    /**
     * The list reference is stored as passed and not copied, so positions always index the
     * caller's live list.
     */
    List<Estate> estates;
    /**
     * Groups whole digits in threes; for example 1234567 formats as "1,234,567".
     */
    private DecimalFormat priceF = new DecimalFormat("###,###,###");

    /**
     * Both arguments are stored as given; neither is checked for null here.
     */
    public GoodsAdapter4(Context context, List<Estate> estates) {
        this.context = context;
        this.estates = estates;
    }

    /**
     * The viewType argument is ignored, so every position inflates the same card layout even
     * though getItemViewType gives each position its own type.
     */
    @Override
    public GoodsAdapter4.GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //inflate layout
        View itemView =  LayoutInflater.from(context).inflate(R.layout.rec_vip,viewGroup,false);

        return new GoodsAdapter4.GoodsViewHolder(itemView);
    }

    /**
     * Formats the current time with the same pattern onBindViewHolder uses to parse the modified
     * date. The round trip drops milliseconds, and both values are read in the device's default
     * time zone, so the two dates are compared on the same footing.
     */
    private String nowAsString() {
        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return df.format(new Date());
    }

    /**
     * Steps run in a fixed order and later steps overwrite earlier ones. The type and metre texts
     * set in the date block and the metre step are replaced for types 3 to 5 in the price step.
     * Every price view is hidden first and then shown again only by the branch that fills it.
     */
    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {

        // Loads only the first picture, by joining Constants.siteUrl with its relative path. Any
        // exception, for example from a missing picture entry, is printed and binding carries on
        // without an image.
        try{
            if (estates.get(position).getPictures() != null){
                if (estates.get(position) != null && estates.get(position).getPictures() != null && estates.get(position).getPictures().size()>0){

                    Glide.with(context)
                            .load(Constants.siteUrl+estates.get(position).getPictures().get(0).getPicUrl())
                            .placeholder(R.drawable.placeholder)
                            .into(holder.goodImage);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // All six price views start hidden, so a listing whose price branch sets nothing shows no
        // price value.
        holder.priceText.setVisibility(View.GONE);
        holder.priceTitleText.setVisibility(View.GONE);
        holder.rentPriceText.setVisibility(View.GONE);
        holder.rahnPriceText.setVisibility(View.GONE);
        holder.rahnTitleText.setVisibility(View.GONE);
        holder.rentTitleText.setVisibility(View.GONE);
        // Everything inside this block, including type text, ladder and VIP badges, company block
        // and video marker, runs only when a modified date exists and parses. A null date or a
        // ParseException skips all of it.
        if (estates.get(position).getModifiedDate() != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.ENGLISH);
                String inputString1 = estates.get(position).getModifiedDate();
                String inputString2 = nowAsString();
                Date date1 = format.parse(inputString1);
                Date date2 = format.parse(inputString2);
                // The gap is in milliseconds; each unit is cut to its own range by modulo. For
                // example, a gap of 90061000 ms gives 1 second, 1 minute, 1 hour and, below, 1
                // day.
                long diff = date2.getTime() - date1.getTime();
                long diffSeconds = diff / 1000 % 60;
                long diffMinutes = diff / (60 * 1000) % 60;
                long diffHours = diff / (60 * 60 * 1000) % 24;

                // On devices below API 26 dateText is not set at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Days, hours and minutes all come from the millisecond gap, so months and
                    // years count as whole days. Example: modified at 23:50 yesterday and now 00:10
                    // gives 0 days, 0 hours and 20 minutes.
                    long days = diff / (24L * 60 * 60 * 1000);
                    // The label is built in the order days, hours, minutes; seconds are not shown.
                    holder.dateText.setText(days +" روز و "+diffHours+" ساعت و "+diffMinutes+" دقیقه پیش ");
                }

                // Types 3 and 4 later overwrite this text with the listing's use.
                holder.typeText.setText(estates.get(position).getEstateType());
                // Hidden by default so that any path that does not set it visible, such as types
                // outside 1 to 5, leaves the company block hidden.
                holder.companyNameLayout.setVisibility(View.GONE);

                // The ladder badge is set explicitly both ways, so a reused card never keeps the
                // previous listing's state.
                if (estates.get(position).getIsLadder()){
                    holder.ladderLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.ladderLayout.setVisibility(View.GONE);
                }

                // Same pattern as the ladder badge: shown or hidden on every bind.
                if (estates.get(position).getIsVip()){
                    holder.vipLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.vipLayout.setVisibility(View.GONE);
                }

                // An empty company name is treated the same as null.
                if (estates.get(position).getComponyName()== null || estates.get(position).getComponyName().equals("") ){   //item not have company
                    holder.companyNameLayout.setVisibility(View.GONE);

                }else {     //item have company
                    // Types 1 and 2 fall back to Constants.logoUrl, types 3 and 4 to
                    // masalehIconUrl, and type 5 to jobIconUrl. Types outside 1 to 5 match no case
                    // and keep the block hidden.
                    switch (estates.get(position).getType()) {
                        case 1:
                        case 2:

                            // For types 1 and 2, a job or seller listing leaves the company block
                            // hidden even when a company name exists.
                            if (estates.get(position).getIsJob() || estates.get(position).getIsSeller()) {
                            }else {
                                holder.companyNameLayout.setVisibility(View.VISIBLE);

                                // A paid listing shows its own company name and photo, using the
                                // default logo only when the photo path is null or empty. An
                                // unpaid one gets a fixed category label and the default logo.
                                if (estates.get(position).getIsPay()) {
                                    holder.companyNameText.setText(estates.get(position).getComponyName());
                                    try {
                                        if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context)
                                                    .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(holder.companyImage);
                                        } else {
                                            Glide.with(context)
                                                    .load(Constants.logoUrl)
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(holder.companyImage);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    holder.companyNameText.setText("آژانس ها و مشاورین املاک نمونه");
                                    Glide.with(context)
                                            .load(Constants.logoUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(holder.companyImage);

                                }
                            }
                            break;

                        // Types 3, 4 and 5 always show the block once a company name exists, with
                        // no job or seller exception. They differ only in the fixed label and
                        // default icon.
                        case 3:
                            holder.companyNameLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {
                                holder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context)
                                                .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    } else {
                                        Glide.with(context)
                                                .load(Constants.masalehIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                holder.companyNameText.setText("فروشندگان ساختمان نمونه");
                                Glide.with(context)
                                        .load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);

                            }
                            break;
                        // Same as type 3, with a different fixed label.
                        case 4:
                            holder.companyNameLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {
                                holder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context)
                                                .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    } else {
                                        Glide.with(context)
                                                .load(Constants.masalehIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                holder.companyNameText.setText("تاسیسات ساختمان نمونه");
                                Glide.with(context)
                                        .load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);

                            }

                            break;
                        // Same pattern as type 3, but the fallback icon is the job icon.
                        case 5:
                            holder.companyNameLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {
                                holder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context)
                                                .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    } else {
                                        Glide.with(context)
                                                .load(Constants.jobIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(holder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                holder.companyNameText.setText("مشاغل ساختمان نمونه");
                                Glide.with(context)
                                        .load(Constants.jobIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);


                            }

                            break;
                    }
                }

                // A video id wins over a virtual tour, so a listing with both shows only the video
                // marker.
                if (estates.get(position).getVideoId() != null) {
                    // Fades from invisible to opaque over 500 ms and then back, repeating forever,
                    // so the label blinks with a one-second cycle after a 20 ms delay.
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    animation.setStartOffset(20);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    holder.videoText.startAnimation(animation);
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    holder.videoText.setText("دارای ویدیو");
                    holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                    holder.videoText.setTextColor(context.getResources().getColor(R.color.white));


                }else {
                    // The tour marker uses a different background and text colour so it can be
                    // told apart from the video marker.
                    if (estates.get(position).getVirtualTourVideoUrl() != null) {
                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);
                        animation.setStartOffset(20);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(Animation.INFINITE);
                        holder.videoText.startAnimation(animation);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        holder.videoText.setText("دارای تور مجازی");
                        holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                        holder.videoText.setTextColor(context.getResources().getColor(R.color.blue_text));
                    }else {
                        // INVISIBLE rather than GONE keeps the marker's space, so the card layout
                        // does not shift between listings with and without media.
                        holder.videoLayout.setVisibility(View.INVISIBLE);
                    }
                }

            } catch (ParseException e){
                e.printStackTrace();
            }
        }

        // Title and location are set outside the date block, so they appear even when the modified
        // date is missing or fails to parse.
        holder.titleText.setText(estates.get(position).getTitle());
        holder.locationText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());

        // A null size leaves the metre text unchanged.
        if (estates.get(position).getMetr() != null){
            holder.metrText.setText(estates.get(position).getMetr() +" متر ");
        }


        // Type 1 always shows the price title. Its value is the buy price, or the agreement label
        // when the price is null or zero and the agreement flag is set; with neither, the title
        // shows with no value.
        if (estates.get(position).getType() == 1) {
            holder.priceTitleText.setVisibility(View.VISIBLE);
            if (estates.get(position).getPriceBuy() != null && estates.get(position).getPriceBuy() != 0) {
                Long raw = estates.get(position).getPriceBuy();
                String modifiedValue = AppState.formatPrice(raw);
                holder.priceText.setText(modifiedValue);
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                // Only reached when the buy price is null or zero.
                if (estates.get(position).getIsAgreementPriceBuy()) {
                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                }
            }
        } else if (estates.get(position).getType() == 2) {

            // Type 2 splits on short rent. A long rent may fill both the mortgage and the rent
            // fields, while a short rent fills only the rent fields.
            if (!estates.get(position).getShortRent()){
                // The agreement flag is checked before the amount, so an agreed mortgage shows the
                // label even when an amount is present.
                if (estates.get(position).getIsAgreementPriceMortgage()) {
                    holder.rahnPriceText.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitleText.setVisibility(View.GONE);
                    holder.rahnTitleText.setVisibility(View.VISIBLE);
                    holder.rahnPriceText.setVisibility(View.VISIBLE);
                } else if (estates.get(position).getPriceMortgage() != null) {
                    String modifiedValue = AppState.formatPrice(estates.get(position).getPriceMortgage());
                    holder.rahnPriceText.setText(modifiedValue);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitleText.setVisibility(View.GONE);
                    holder.rahnTitleText.setVisibility(View.VISIBLE);
                    holder.rahnPriceText.setVisibility(View.VISIBLE);
                }

                // Independent of the mortgage branch above, so a listing can show both a mortgage
                // and a rent value.
                if (estates.get(position).getIsMortgage()) {
                    // mortgage-only listing: no rent price
                } else if (estates.get(position).getIsAgreementPriceRent()) {
                    holder.rentPriceText.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitleText.setVisibility(View.GONE);
                    holder.rentPriceText.setVisibility(View.VISIBLE);
                    holder.rentTitleText.setVisibility(View.VISIBLE);
                } else if (estates.get(position).getPriceRent() != null) {
                    Long raw = estates.get(position).getPriceRent();

                    String modifiedValue = AppState.formatPrice(raw);
                    holder.rentPriceText.setText(modifiedValue);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitleText.setVisibility(View.GONE);
                    holder.rentTitleText.setVisibility(View.VISIBLE);
                    holder.rentPriceText.setVisibility(View.VISIBLE);
                }
            } else if (estates.get(position).getShortRentPrice() != null) {
                if (estates.get(position).getShortRentPrice() != null) {
                    Long raw = estates.get(position).getShortRentPrice();

                    String modifiedValue = AppState.formatPrice(raw);
                    holder.rentPriceText.setText(modifiedValue);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitleText.setVisibility(View.GONE);
                    holder.rentTitleText.setVisibility(View.VISIBLE);
                    holder.rentPriceText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rentPriceText.setText("توافقی");
                holder.priceText.setVisibility(View.GONE);
                holder.priceTitleText.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.VISIBLE);
                holder.rentTitleText.setVisibility(View.VISIBLE);
            }

        } else if (estates.get(position).getType() == 3 || estates.get(position).getType() == 4) {
            // Types 3 and 4 reuse the type and metre views for the listing's use and equipment
            // unit title, overwriting what was set earlier in this bind, and hide the room count
            // and badge icon.
            holder.priceTitleText.setVisibility(View.VISIBLE);

            holder.typeText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.metrText.setText(estates.get(position).getEquipmentUnitTitle());

            // A zero price counts as no price.
            if (estates.get(position).getEquipmentPrice() != null
                    && estates.get(position).getEquipmentPrice() != 0) {
                String modifiedValue = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                holder.priceText.setText(modifiedValue);
                holder.priceText.setVisibility(View.VISIBLE);
            }
            // Checked after the amount, so when both exist the agreement label replaces the
            // formatted price.
            if (estates.get(position).getIsAgreementEquipmentPrice()) {
                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
            }
        } else if (estates.get(position).getType() == 5) {
            // Type 5 puts the listing's use in the metre view and hides the room count and badge.
            holder.priceTitleText.setVisibility(View.VISIBLE);

            holder.metrText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            // The price is chosen in this order: a fixed job price, then the agreement label, then
            // a min to max range, then max alone, then min alone; null or zero counts as missing
            // at every step.
            if (estates.get(position).getJobPrice() != null
                    && estates.get(position).getJobPrice() != 0) {
                Long raw = estates.get(position).getJobPrice();

                String modifiedValue = AppState.formatPrice(raw);
                holder.priceText.setText(modifiedValue);
                holder.priceText.setVisibility(View.VISIBLE);

            } else {
                if (estates.get(position).getIsAgreementJobPrice()
                ) {
                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                } else {
                    // A range needs both bounds non-null and non-zero. It shows the minimum first
                    // and the maximum second, each passed through AppState.formatPrice.
                    if (estates.get(position).getMaxJobPrice()!= null
                            && estates.get(position).getMaxJobPrice() != 0 && estates.get(position).getMinJobPrice() != null
                            && estates.get(position).getMinJobPrice() != 0) {

                        String strMax = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                        String strMin = AppState.formatPrice(estates.get(position).getMinJobPrice());

                        holder.priceText.setText(" از " + strMin + " تا " + strMax);
                        holder.priceText.setVisibility(View.VISIBLE);
                    } else {
                        // Only one bound is set, so it is shown alone without range wording.
                        if (estates.get(position).getMaxJobPrice() != null
                                && estates.get(position).getMaxJobPrice() != 0) {
                            String strMax = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                            holder.priceText.setText(strMax);
                            holder.priceText.setVisibility(View.VISIBLE);
                        } else {
                            if (estates.get(position).getMinJobPrice() != null
                                    && estates.get(position).getMinJobPrice() != 0) {
                                String strMin = AppState.formatPrice(estates.get(position).getMinJobPrice());
                                holder.priceText.setText(strMin);
                                holder.priceText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

        // Only the sold case touches this view: it is made visible with a fixed red label.
        if (estates.get(position).getIsSold()){
            holder.soldText.setVisibility(View.VISIBLE);
            holder.soldText.setText(" ، فروخته شد");
            holder.soldText.setTextColor(context.getResources().getColor(R.color.red));

        }

        //callbacks

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap creates a new ApiRepository and fetches the detail by the listing's id.
                // The position is the one captured when this card was bound.
                new ApiRepository().getEstateDetails(context, estates.get(position).getId(), new ApiRepository.DetailsCallback() {
                    @Override
                    public void onDetailsResult(boolean success, int responseCode, EstateDetail estateDetail) {
                        // Both a success flag and a 200 code are needed before navigating.
                        if (success && responseCode == 200) {
                            Intent intent = new Intent(context, DetailsGoodsActivity.class);
                            // The detail reaches the next screen through the static
                            // AppState.currentEstate, which is set before startActivity. A failure
                            // or any non-200 response does nothing.
                            AppState.currentEstate = estateDetail;
                            intent.putExtra("edit", false);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });

        //bind data
        if (estates.get(position).getCountRoom() != null){
            // A null room count is shown as one room rather than left blank.
            holder.roomCountText.setText(estates.get(position).getCountRoom() + " خوابه ");
        }else {
            holder.roomCountText.setText("1 خوابه ");
        }
        // A null picture list counts as zero pictures.
        holder.pictureCountText.setText(String.valueOf(estates.get(position).getPictures() == null ? 0 : estates.get(position).getPictures().size()));

        // A null approval flag leaves the identity label untouched. True gives a green background
        // with an icon, and false gives a red background with no icon change.
        if (estates.get(position).getEmtaApproved() != null){
            // The role is checked in a fixed order: advisor first, then job, then seller. Job and
            // seller labels need a type above 2, so types 1 and 2 show a label only for advisors.
            if (estates.get(position).getEmtaApproved()){
                holder.emtaText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_auth_logo,0);
                holder.emtaText.setBackgroundResource(R.drawable.bg_green_auth);
                holder.emtaText.setTextColor(context.getResources().getColor(R.color.white));
                // When no role matches, the label's text and visibility are not changed here.
                if (estates.get(position).getIsAdvisor()){
                    holder.emtaText.setVisibility(View.VISIBLE);
                    holder.emtaText.setText("مشاور املاک احراز هویت شده");
                }else {
                    if (estates.get(position).getIsJob() && estates.get(position).getType()> 2){
                        holder.emtaText.setVisibility(View.VISIBLE);
                        holder.emtaText.setText("مشاغل احراز هویت شده");

                    }else {
                        if (estates.get(position).getIsSeller() && estates.get(position).getType()> 2){
                            holder.emtaText.setVisibility(View.VISIBLE);
                            holder.emtaText.setText("فروشنده احراز هویت شده");
                        }
                    }
                }
            }else {
                // Mirrors the approved branch with the same role order and type rule, but uses the
                // not-approved wording.
                holder.emtaText.setBackgroundResource(R.drawable.bg_red_auth);
                holder.emtaText.setTextColor(context.getResources().getColor(R.color.white));
                if (estates.get(position).getIsAdvisor()){
                    holder.emtaText.setVisibility(View.VISIBLE);
                    holder.emtaText.setText("مشاور املاک احراز هویت نشده");
                }else {
                    if (estates.get(position).getIsJob() && estates.get(position).getType()> 2){
                        holder.emtaText.setVisibility(View.VISIBLE);
                        holder.emtaText.setText("مشاغل احراز هویت نشده");

                    }else {
                        if (estates.get(position).getIsSeller() && estates.get(position).getType()> 2){
                            holder.emtaText.setVisibility(View.VISIBLE);
                            holder.emtaText.setText("فروشنده احراز هویت نشده");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the live list size, so it changes as soon as the caller's list changes.
     */
    @Override
    public int getItemCount() {
        return estates.size();
    }

    /**
     * Uses the position as the id, so an item's id changes if items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int i){
        return i;
    }

    /**
     * Returning the position gives every position its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }


    /**
     * Looks up every child view once per card so binding does not search the view tree again.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText,rentTitleText, rentPriceText, rahnPriceText, rahnTitleText,priceTitleText ,locationText, titleText, priceText;
        private TextView dateText, metrText, videoText, pictureCountText, companyNameText, soldText, emtaText;
        private TextView roomCountText;
        private ImageView goodImage, starIcon, badgeIcon, ladderIcon;
        private LinearLayout infoLayout,videoLayout, vipLayout, ladderLayout;
        private ConstraintLayout companyNameLayout;
        private CircleImageView companyImage;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            rahnTitleText = itemView.findViewById(R.id.txv_price_rahn_title);
            rentTitleText = itemView.findViewById(R.id.txv_price_ejare_title);
            rentPriceText = itemView.findViewById(R.id.txv_price_ejare);
            rahnPriceText = itemView.findViewById(R.id.txv_price_rahn);
            priceTitleText = itemView.findViewById(R.id.txv_price_title);
            ladderIcon = itemView.findViewById(R.id.img_ladder);
            ladderLayout = itemView.findViewById(R.id.lil_ladder);
            starIcon = itemView.findViewById(R.id.img_star);
            // vipLayout and infoLayout both read linearLayout14, so they refer to the same view
            // and changing one affects the other.
            vipLayout = itemView.findViewById(R.id.linearLayout14);
            badgeIcon = itemView.findViewById(R.id.imageView35);
            titleText = itemView.findViewById(R.id.txv_title);
            locationText = itemView.findViewById(R.id.txv_desc);
            priceText = itemView.findViewById(R.id.txv_price);
            goodImage = itemView.findViewById(R.id.img_good);
            soldText = itemView.findViewById(R.id.txv_sold);
            dateText = itemView.findViewById(R.id.txv_date);
            infoLayout = itemView.findViewById(R.id.linearLayout14);
            // videoLayout is the container that is shown, hidden and recoloured, while videoText
            // holds the blinking label inside it.
            videoLayout = itemView.findViewById(R.id.txv_video);
            videoText = itemView.findViewById(R.id.txv_anim_video);
            roomCountText = itemView.findViewById(R.id.txv_count_room);
            typeText = itemView.findViewById(R.id.txv_type_category);
            metrText = itemView.findViewById(R.id.txv_metr);
            pictureCountText = itemView.findViewById(R.id.txv_count_pic);
            companyImage = itemView.findViewById(R.id.img_company);
            companyNameLayout = itemView.findViewById(R.id.constraintLayout_company_name);
            companyNameText = itemView.findViewById(R.id.txv_company_name);
            emtaText = itemView.findViewById(R.id.txv_empta);
        }
    }



}
