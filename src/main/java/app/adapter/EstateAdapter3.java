/*
 * Binds a list of Estate records into cards of one row layout for a RecyclerView, filling each
 * card's badges, cover image, age, provider block, prices and location from the record.
 * onCreateViewHolder inflates the card, and the holder looks up every child view once.
 * onBindViewHolder then reads the record at the given position and sets text, images and
 * visibility on those cached views. The record's getType() value, 1 to 5, decides both the
 * provider block and which of the sale, mortgage and rent price views appear. A tap fetches the
 * full details over the network, stores them in AppState.currentEstate and opens
 * DetailsGoodsActivity.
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
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/**
 * Holds no per-row state of its own: everything shown on a card is recomputed from the record on
 * every bind, so any view a branch changes must be reset or overwritten for recycled cards.
 */
public class EstateAdapter3 extends RecyclerView.Adapter<EstateAdapter3.EstateViewHolder> {
    /**
     * Used for inflating rows, Glide requests, reading color resources, and starting the details
     * activity from a tap.
     */
    private Context context;
    private DecimalFormat priceFormat;
    /**
     * Kept as the caller's list reference, not a copy. Every bind and the click callback read it
     * by position, so the list must stay aligned with the adapter positions until notified.
     */
    List<Estate> estates;

    /**
     * The list may be null; binding returns early in that case.
     */
    public EstateAdapter3(Context context, List<Estate> estates) {
        this.priceFormat = new DecimalFormat("###,###,###");
        this.context = context;
        this.estates = estates;
    }

    /**
     * Formats the current moment in the device's default time zone with the same pattern used to
     * parse modification dates. Both timestamps can then go through one parser, and both are
     * truncated to whole seconds.
     */
    private String currentTimestamp() {
        String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        return format;
    }

    /**
     * Caches every child of the card once per inflated view, so binding does no lookups. The
     * fields map one to one to ids in the row layout.
     */
    public class EstateViewHolder extends RecyclerView.ViewHolder {

        private TextView emptaText;
        private ImageView imageView35;
        private LinearLayout ladderLayout;
        private LinearLayout vipLayout;
        private LinearLayout videoLayout;
        private TextView videoAnimText;
        private ImageView favoriteImage;
        private TextView dateText;
        private TextView mortgageTitle;
        private TextView rentTitle;
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private ImageView goodImage;
        private TextView rentPriceText;
        private TextView mortgagePriceText;
        private TextView priceTitle;
        private ConstraintLayout priceLayout;
        private TextView roomCountText;
        private TextView typeText;
        private TextView metrText;
        private TextView pictureCountText;
        private TextView cityText;
        private CircleImageView companyImage;
        private TextView companyNameText;
        private ConstraintLayout companyNameLayout;

        /**
         * Each lookup expects the id to exist in the inflated layout; a missing id leaves the
         * field null and the first use during binding would fail.
         */
        public EstateViewHolder(View view) {
            super(view);
            emptaText = view.findViewById(R.id.txv_empta);
            imageView35 = view.findViewById(R.id.imageView35);
            ladderLayout = view.findViewById(R.id.lil_ladder);
            vipLayout = view.findViewById(R.id.linearLayout14);
            videoLayout = view.findViewById(R.id.txv_video);
            videoAnimText = view.findViewById(R.id.txv_anim_video);
            favoriteImage = view.findViewById(R.id.img_favorite);
            dateText = view.findViewById(R.id.txv_date);
            mortgageTitle = view.findViewById(R.id.txv_price_rahn_title);
            rentTitle = view.findViewById(R.id.txv_price_ejare_title);
            titleText = view.findViewById(R.id.txv_title);
            descText = view.findViewById(R.id.txv_desc);
            priceText = view.findViewById(R.id.txv_price);
            goodImage = view.findViewById(R.id.img_good);
            rentPriceText = view.findViewById(R.id.txv_price_ejare);
            mortgagePriceText = view.findViewById(R.id.txv_price_rahn);
            priceTitle = view.findViewById(R.id.txv_price_title);
            priceLayout = view.findViewById(R.id.constraintLayout_price);
            roomCountText = view.findViewById(R.id.txv_count_room);
            typeText = view.findViewById(R.id.txv_type_category);
            metrText = view.findViewById(R.id.txv_metr);
            pictureCountText = view.findViewById(R.id.txv_count_pic);
            cityText = view.findViewById(R.id.txv_city);
            companyImage = view.findViewById(R.id.img_company);
            companyNameText = view.findViewById(R.id.txv_company_name);
            companyNameLayout = view.findViewById(R.id.constraintLayout_company_name);
        }

    }

    /**
     * The viewType argument is not consulted, so every type value inflates the same card layout.
     */
    @Override
    public EstateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        v = LayoutInflater.from(context).inflate(R.layout.rec_goods, parent, false);
        return new EstateViewHolder(v);
    }

    /**
     * Work runs top to bottom: favourite icon, ladder and VIP badges, cover image, video badge,
     * age text, provider block, title, price block, verification badge, click handler, room count,
     * picture count and location. Later steps can overwrite earlier ones; for example, types 3 to
     * 5 replace the category and area text set above them.
     */
    @Override
    public void onBindViewHolder(EstateViewHolder holder, final int position) {


        // With no list, the card keeps whatever the recycled views last showed.
        if (estates == null)
            return;

        // getFavo() can be null, and null is shown like false with the white icon; only an
        // explicit true gives the yellow one.
        if (estates.get(position).getFavo() != null) {
            if (estates.get(position).getFavo()) {
                holder.favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
            } else {
                holder.favoriteImage.setImageResource(R.drawable.ic_favorite_white);
            }
        } else {
            holder.favoriteImage.setImageResource(R.drawable.ic_favorite_white);
        }


        // Both badges are set in each branch, so a recycled card never keeps a previous row's
        // badge.
        if (estates.get(position).getIsLadder()) {
            holder.ladderLayout.setVisibility(View.VISIBLE);
        } else {
            holder.ladderLayout.setVisibility(View.GONE);
        }
        if (estates.get(position).getIsVip()) {
            holder.vipLayout.setVisibility(View.VISIBLE);
        } else {
            holder.vipLayout.setVisibility(View.GONE);
        }
        // Only the first picture becomes the cover. Its stored path is appended to
        // Constants.siteUrl, and the placeholder shows while Glide loads. Any exception while
        // building the request is printed and binding continues.
        try {
            if(estates.get(position).getPictures() != null){
                if (estates.get(position).getPictures().size() > 0) {


                    Glide.with(context)
                            .load(Constants.siteUrl + estates.get(position).getPictures().get(0).getPicUrl())
                            .placeholder(R.drawable.placeholder)
                            .into(holder.goodImage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // A non-null video id is enough to show the video badge; the id value itself is not used
        // here.
        if (estates.get(position).getVideoId() != null) {
            // Alpha goes from transparent to opaque over 500 ms after a 20 ms offset. REVERSE with
            // INFINITE repeats makes the label fade in and out continuously.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.videoAnimText.startAnimation(anim);
            holder.videoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.videoLayout.setVisibility(View.GONE);
        }

        // A null modification date skips the age text entirely, leaving the date view as it was.
        if (estates.get(position).getModifiedDate() != null) {

            try {
                // The pattern has no zone or fraction part, so the stored date is read as local
                // time in the device's default zone. A value with extra trailing text still
                // parses, but a value that does not start with this shape throws ParseException,
                // which is printed.
                SimpleDateFormat baseDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                Date d1 = baseDate.parse(estates.get(position).getModifiedDate());
                // Parsing the freshly formatted "now" gives it the same second-level precision and
                // zone handling as d1, so the difference is computed between comparable values.
                Date d2 = baseDate.parse(currentTimestamp());
                // diff is in milliseconds and is negative if the stored date lies in the future.
                // Each unit below uses integer division, then modulo by its next larger unit.
                long diff = d2.getTime() - d1.getTime();
                long diffSeconds = diff / 1000 % 60;
                long diffMinutes = diff / (60 * 1000) % 60;
                // Worked example: diff = 90,061,000 ms gives seconds 90,061 % 60 = 1, minutes
                // 1,501 % 60 = 1, and hours 25 % 24 = 1.
                long diffHours = diff / (60 * 60 * 1000) % 24;

                // java.time needs API level 26. On older devices the date text is not set at all.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    LocalDate date_1 = d1.toInstant()
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate();
                    LocalDate date_2 = d2.toInstant()
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate();
                    // Days are whole 24-hour spans of diff, so they agree with the hour and
                    // minute parts and include whole months and years.
                    Period diff_till_now = Period.between(date_1, date_2);
                    // For the 90,061,000 ms example this is 1, so the card reads 1 day, 1 hour and
                    // 1 minute ago. Seconds are computed but not shown.
                    long ym = diff / (24 * 60 * 60 * 1000);


                    // The fixed Persian words separate the day, hour and minute numbers and end
                    // with the "ago" phrase.
                    holder.dateText.setText(ym + " روز و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // This sets the default category text. Types 3 and 4 replace it later with getUse().
        holder.typeText.setText(estates.get(position).getEstateType());

        // کسب و کار من
        holder.companyNameLayout.setVisibility(View.GONE);
        // A null or empty company name keeps the provider block hidden for every type. The switch
        // only runs when there is a name to consider.
        if (estates.get(position).getComponyName() != null && !estates.get(position).getComponyName().equals("")) {
            // Types outside 1 to 5 match no case, so the block stays hidden from the reset above.
            switch (estates.get(position).getType()) {
                // خرید فروش ملک
                case 1:

                    // For types 1 and 2 the block appears only when the record is neither a job
                    // nor a seller. Otherwise it stays hidden even though a company name exists.
                    if (!estates.get(position).getIsJob() && !estates.get(position).getIsSeller()) {
                        holder.companyNameLayout.setVisibility(View.VISIBLE);

                        // When getIsPay() is true, the card shows the record's own company name
                        // and photo. Otherwise it shows a fixed group label with the default logo
                        // instead.
                        if (estates.get(position).getIsPay()) {
                            holder.companyNameText.setText(estates.get(position).getComponyName());
                            try {
                                // A null or empty photo path falls back to Constants.logoUrl. A
                                // non-empty path is appended to Constants.siteUrl, the same way as
                                // cover pictures.
                                if (estates.get(position).getPhotoUrl() == null || estates.get(position).getPhotoUrl().equals("")) {

                                    Glide.with(context)
                                            .load(Constants.logoUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(holder.companyImage);
                                } else {

                                    Glide.with(context)
                                            .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                            .placeholder(R.drawable.placeholder)
                                            .into(holder.companyImage);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // An unpaid record still has the block visible, but with this fixed
                            // label instead of its own name.
                            holder.companyNameText.setText("آژانس ها و مشاورین املاک خانه‌نما");

                            Glide.with(context)
                                    .load(Constants.logoUrl)
                                    .placeholder(R.drawable.placeholder)
                                    .into(holder.companyImage);


                        }

                    }

                    break;

                // Same rules as type 1: shown only for records that are neither job nor seller,
                // with logoUrl as the fallback image.
                case 2:


                    if (!estates.get(position).getIsJob() && !estates.get(position).getIsSeller()) {

                        holder.companyNameLayout.setVisibility(View.VISIBLE);
                        if (estates.get(position).getIsPay()) {
                            holder.companyNameText.setText(estates.get(position).getComponyName());
                            try {
                                if (estates.get(position).getPhotoUrl() == null || estates.get(position).getPhotoUrl().equals("")) {

                                    Glide.with(context)
                                            .load(Constants.logoUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(holder.companyImage);
                                } else {
                                    Glide.with(context)
                                            .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                            .placeholder(R.drawable.placeholder)
                                            .into(holder.companyImage);
                                }


                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            holder.companyNameText.setText("آژانس ها و مشاورین املاک خانه‌نما");
                            Glide.with(context)
                                    .load(Constants.logoUrl)
                                    .placeholder(R.drawable.placeholder)
                                    .into(holder.companyImage);


                        }


                    }

                    break;

                // Types 3 and 4 show the block whenever a company name exists, with no job or
                // seller check. They use masalehIconUrl instead of logoUrl as the fallback image.
                case 3:
                    holder.companyNameLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());

                        try {
                            if (estates.get(position).getPhotoUrl() == null || estates.get(position).getPhotoUrl().equals("")) {

                                // A paid record without its own photo falls back to the same icon
                                // that unpaid records of this type get.
                                Glide.with(context)
                                        .load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            } else {

                                Glide.with(context)
                                        .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        // Fixed group label shown for unpaid type 3 records.
                        holder.companyNameText.setText("فروشندگان ساختمان خانه‌نما");

                        Glide.with(context)
                                .load(Constants.masalehIconUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.companyImage);

                    }


                    break;
                // Identical to type 3 except for the unpaid label text.
                case 4:
                    holder.companyNameLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());

                        try {
                            if (estates.get(position).getPhotoUrl() == null || estates.get(position).getPhotoUrl().equals("")) {

                                Glide.with(context)
                                        .load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            } else {

                                Glide.with(context)
                                        .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        holder.companyNameText.setText("تاسیسات ساختمان خانه‌نما");
                        Glide.with(context)
                                .load(Constants.masalehIconUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.companyImage);

                    }

                    break;
                // Type 5 follows the type 3 and 4 pattern, but its fallback image is
                // Constants.jobIconUrl.
                case 5:
                    holder.companyNameLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());

                        try {
                            if (estates.get(position).getPhotoUrl() == null || estates.get(position).getPhotoUrl().equals("")) {
                                // A paid record with no photo path gets the same jobIconUrl image
                                // as unpaid records.
                                Glide.with(context)
                                        .load(Constants.jobIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            } else {
                                Glide.with(context)
                                        .load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                        .placeholder(R.drawable.placeholder)
                                        .into(holder.companyImage);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        holder.companyNameText.setText("مشاغل ساختمان خانه‌نما");

                        Glide.with(context)
                                .load(Constants.jobIconUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.companyImage);

                    }

                    break;

            }
        } else {
            // Reached when the company name is null or empty; this repeats the hidden state set
            // before the check.
            holder.companyNameLayout.setVisibility(View.GONE);
        }

        holder.titleText.setText(estates.get(position).getTitle());

        // All six price views start hidden on every bind, so a recycled card never shows a
        // previous row's prices. Each type branch below turns on only the pairs it fills. For
        // types outside 1 to 5, every price view stays hidden.
        holder.priceText.setVisibility(View.GONE);
        holder.priceTitle.setVisibility(View.GONE);
        holder.rentPriceText.setVisibility(View.GONE);
        holder.mortgagePriceText.setVisibility(View.GONE);
        holder.mortgageTitle.setVisibility(View.GONE);
        holder.rentTitle.setVisibility(View.GONE);

        // The area text is only set when a value exists. Types 3 to 5 overwrite this view with
        // other text further down.
        if (estates.get(position).getMetr() != null) {
            holder.metrText.setText(estates.get(position).getMetr() + " متر ");
        }

        // منشا قیمت ها
        if (estates.get(position).getType() == 1) {

            // For type 1, a buy price of null or 0 counts as no sale price. The card then falls
            // back to the agreed-price label or to rent and mortgage figures.
            if (estates.get(position).getPriceBuy() == null || estates.get(position).getPriceBuy() == 0) {

                // An agreed sale price shows the fixed agreed-price label in the main price view
                // and hides the rent and mortgage views.
                if (estates.get(position).getIsAgreementPriceBuy()) {

                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePriceText.setVisibility(View.GONE);
                    holder.mortgageTitle.setVisibility(View.GONE);
                    holder.rentPriceText.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);

                } else {

                    // Rent and mortgage are decided independently, so both can show together. For
                    // example, rent 5,000,000 with mortgage 0 but its agreed flag set shows the
                    // formatted rent beside the agreed label under mortgage.
                    if (estates.get(position).getPriceRent() != null && estates.get(position).getPriceRent() != 0) {

                        String price = AppState.formatPrice(estates.get(position).getPriceRent());
                        holder.rentPriceText.setText(price);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.VISIBLE);
                        holder.rentPriceText.setVisibility(View.VISIBLE);


                    } else {

                        if (estates.get(position).getIsAgreementPriceRent()) {

                            holder.rentPriceText.setText("توافقی");
                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);
                            holder.rentPriceText.setVisibility(View.VISIBLE);
                            holder.rentTitle.setVisibility(View.VISIBLE);
                        }
                    }


                    // A mortgage of null or 0 shows only if its agreed flag is set. With neither,
                    // the mortgage pair stays hidden from the reset.
                    if (estates.get(position).getPriceMortgage() != null && estates.get(position).getPriceMortgage() != 0) {

                        String price = AppState.formatPrice(estates.get(position).getPriceMortgage());

                        holder.mortgagePriceText.setText(price);
                        holder.mortgageTitle.setVisibility(View.VISIBLE);
                        holder.mortgagePriceText.setVisibility(View.VISIBLE);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);

                    } else {

                        if (estates.get(position).getIsAgreementPriceMortgage()) {


                            holder.mortgagePriceText.setText("توافقی");
                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);
                            holder.mortgageTitle.setVisibility(View.VISIBLE);
                            holder.mortgagePriceText.setVisibility(View.VISIBLE);

                        }

                    }

                }

            } else {
                // A non-zero sale price wins outright: it is formatted through
                // AppState.formatPrice and the rent and mortgage views stay hidden.
                String price = AppState.formatPrice(estates.get(position).getPriceBuy());

                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceTitle.setVisibility(View.VISIBLE);
                holder.mortgagePriceText.setVisibility(View.GONE);
                holder.mortgageTitle.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.GONE);
                holder.rentTitle.setVisibility(View.GONE);

            }


        } else if (estates.get(position).getType() == 2) {


            // For type 2, getShortRent() false uses the mortgage and rent figures. True uses
            // getShortRentPrice() instead.
            if (!estates.get(position).getShortRent()) {
                // The agreed flag is checked before the amount, so it wins even when an amount
                // exists. Unlike type 1, the amount path here accepts 0 and only skips null.
                if (estates.get(position).getIsAgreementPriceMortgage()) {
                    holder.mortgagePriceText.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.mortgageTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePriceText.setVisibility(View.VISIBLE);


                } else if (estates.get(position).getPriceMortgage() != null) {

                    String price = AppState.formatPrice(estates.get(position).getPriceMortgage());

                    holder.mortgagePriceText.setText(price);
                    holder.mortgageTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePriceText.setVisibility(View.VISIBLE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);

                }

                // Rent views are filled only when getIsMortgage() is false. Otherwise only the
                // mortgage pair can appear.
                if (!estates.get(position).getIsMortgage()) {

                    if (estates.get(position).getIsAgreementPriceRent()) {


                        holder.rentPriceText.setText("توافقی");

                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentPriceText.setVisibility(View.VISIBLE);
                        holder.rentTitle.setVisibility(View.VISIBLE);

                    } else if (estates.get(position).getPriceRent() != null) {
                        String price2 = AppState.formatPrice(estates.get(position).getPriceRent());

                        // A rent amount is shown with a leading "from" word. Types 1 and 5 single
                        // amounts do not get this prefix.
                        holder.rentPriceText.setText("از " + price2);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.VISIBLE);
                        holder.rentPriceText.setVisibility(View.VISIBLE);
                    }

                }
            } else if(estates.get(position).getShortRentPrice() != null) {

                // The single short-rent price is formatted and shown in the rent pair with the
                // same "from" prefix.
                if (estates.get(position).getShortRentPrice() != null){

                    String price = AppState.formatPrice(estates.get(position).getShortRentPrice());

                    holder.rentPriceText.setText("از " + price);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.rentPriceText.setVisibility(View.VISIBLE);
                    holder.rentTitle.setVisibility(View.VISIBLE);
                }

            } else {

                // Short rent with no price at all shows the agreed-price label, whether or not any
                // agreement flag is set.
                holder.rentPriceText.setText("توافقی");
                holder.priceText.setVisibility(View.GONE);
                holder.priceTitle.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.VISIBLE);
                holder.rentTitle.setVisibility(View.VISIBLE);
            }


        } else if (estates.get(position).getType() == 3 || estates.get(position).getType() == 4) {

            // Types 3 and 4 reuse the category view for getUse() and the area view for
            // getEquipmentUnitTitle(). Room count and its icon are hidden because they do not
            // apply.
            holder.typeText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.imageView35.setVisibility(View.GONE);
            holder.metrText.setText(estates.get(position).getEquipmentUnitTitle());

            // A null or 0 equipment price leaves the price pair hidden, unless the agreed flag
            // below turns it on.
            if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {
                String price = AppState.formatPrice(estates.get(position).getEquipmentPrice());

                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceTitle.setVisibility(View.VISIBLE);
                holder.mortgageTitle.setVisibility(View.GONE);
                holder.mortgagePriceText.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.GONE);
                holder.rentTitle.setVisibility(View.GONE);

            }

            // an agreed price replaces any given price
            if (estates.get(position).getIsAgreementEquipmentPrice()) {

                // Because this check runs after the amount, a record with both a price and the
                // agreed flag ends up showing the agreed-price label.
                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceTitle.setVisibility(View.VISIBLE);
                holder.mortgagePriceText.setVisibility(View.GONE);
                holder.mortgageTitle.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.GONE);
                holder.rentTitle.setVisibility(View.GONE);

            }


        } else if (estates.get(position).getType() == 5) {

            // For type 5 the area view carries getUse(), and the room count and its icon are
            // hidden as for types 3 and 4.
            holder.metrText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.imageView35.setVisibility(View.GONE);

            // without any price the price views stay hidden
            boolean hasPrice = true;

            // Order of precedence for a job price: a non-zero getJobPrice(), then the agreed flag,
            // then a min to max range, then max alone, then min alone, and otherwise nothing.
            if (estates.get(position).getJobPrice() == null || estates.get(position).getJobPrice() == 0) {

                if (estates.get(position).getIsAgreementJobPrice()) {

                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePriceText.setVisibility(View.GONE);
                    holder.mortgageTitle.setVisibility(View.GONE);
                    holder.rentPriceText.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);

                } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0 &&
                        estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {

                    // Both bounds must be non-null and non-zero for the range form; otherwise one
                    // of the single-bound branches below applies.
                    String price = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                    String price2 = AppState.formatPrice(estates.get(position).getMinJobPrice());
                    // The minimum comes first: with min 100 and max 500 the text reads "from"
                    // formatted 100 "to" formatted 500.
                    holder.priceText.setText("از " + price2 + " تا " + price);

                } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) {

                    String price = AppState.formatPrice(estates.get(position).getMaxJobPrice());

                    holder.priceText.setText(price);

                } else if (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {

                    String price2 = AppState.formatPrice(estates.get(position).getMinJobPrice());

                    holder.priceText.setText(price2);
                } else {
                    // Only this branch clears the flag, so a record with no usable price keeps
                    // every price view hidden.
                    hasPrice = false;
                }

            } else {
                String price = AppState.formatPrice(estates.get(position).getJobPrice());
                holder.priceText.setText(price);

            }

            // In the agreed branch this repeats the visibility already set there. For every other
            // priced branch, this is what makes the text visible.
            if (hasPrice) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceTitle.setVisibility(View.VISIBLE);
                holder.mortgageTitle.setVisibility(View.GONE);
                holder.mortgagePriceText.setVisibility(View.GONE);
                holder.rentPriceText.setVisibility(View.GONE);
                holder.rentTitle.setVisibility(View.GONE);
            }

        }

        // A null approval value leaves the verification badge exactly as the recycled view had it.
        // True and false each restyle it fully, apart from its visibility when no role matches.
        if (estates.get(position).getEmtaApproved() != null) {
            if (estates.get(position).getEmtaApproved()) {

                // Approved records get the auth icon on the right, a green background and white
                // text. Rejected records below get a red background.
                holder.emptaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                holder.emptaText.setBackgroundResource(R.drawable.bg_green_auth);
                int color = context.getResources().getColor(R.color.white);
                holder.emptaText.setTextColor(color);

                // Role precedence for the label: advisor first, where advisor type 1 gets the
                // agency wording and any other or null value gets the advisor wording. Then job,
                // then seller. Job and seller labels apply only to types above 2.
                if (estates.get(position).getIsAdvisor()) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    if (estates.get(position).getEstateAdvisorType() != null && estates.get(position).getEstateAdvisorType() == 1) {
                        holder.emptaText.setText("آژانس املاک احراز هویت شده");
                    } else {
                        holder.emptaText.setText("مشاور املاک احراز هویت شده");
                    }
                } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاغل احراز هویت شده");
                } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("فروشنده احراز هویت شده");
                }
            } else {

                // The compound drawable is not set in this branch, so the badge keeps whatever
                // icon the recycled view already had.
                holder.emptaText.setBackgroundResource(R.drawable.bg_red_auth);
                int color = context.getResources().getColor(R.color.white);
                holder.emptaText.setTextColor(color);

                if (estates.get(position).getIsAdvisor()) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    if (estates.get(position).getEstateAdvisorType() != null && estates.get(position).getEstateAdvisorType() == 1) {
                        holder.emptaText.setText("آژانس املاک احراز هویت نشده");
                    } else {
                        holder.emptaText.setText("مشاور املاک احراز هویت نشده");
                    }
                } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاغل احراز هویت نشده");
                } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("فروشنده احراز هویت نشده");
                }
            }
        }

        // The listener captures the position given to this bind. When tapped, it reads the record
        // at that index in the list as it stands at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh ApiRepository is created for each tap, and the details request is keyed
                // by the record's id. The result arrives through DetailsCallback.
                new ApiRepository().getEstateDetails(context, estates.get(position).getId(), new ApiRepository.DetailsCallback() {
                    @Override
                    public void onDetailsResult(boolean success, int code, EstateDetail detail) {

                        // Only a successful call with HTTP code 200 opens the details screen. Any
                        // other outcome does nothing visible.
                        if (success && code == 200) {

                            Intent intent = new Intent(context, DetailsGoodsActivity.class);
                            // The details are placed in the static AppState.currentEstate before
                            // the activity starts, so they are already set when the new screen is
                            // launched. The "edit" extra is false for this path.
                            AppState.currentEstate = detail;
                            intent.putExtra("edit", false);
                            context.startActivity(intent);
                        }

                    }
                });

            }
        });

        // A null room count shows a fixed "none" word, and any number is followed by a bedroom
        // suffix. Types 3 to 5 have hidden this view already but still set its text.
        if (estates.get(position).getCountRoom() != null)
            holder.roomCountText.setText(estates.get(position).getCountRoom() + " خوابه ");
        else
            holder.roomCountText.setText("ندارد");


        // A null picture list counts as 0, matching the cover step above, which skips loading in
        // that case.
        holder.pictureCountText.setText(String.valueOf(estates.get(position).getPictures() == null ? 0 : estates.get(position).getPictures().size()));
        // A null or empty street drops the third segment. Province, city and street are joined
        // with hyphens, and a null province or city would print as "null".
        if (estates.get(position).getStreet() != null && !estates.get(position).getStreet().equals("")) {
            holder.cityText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity() + "-" + estates.get(position).getStreet());
        } else {
            holder.cityText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());
        }


    }

    /**
     * The count comes straight from the held list, so it reflects the list's size at the moment
     * RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return estates.size();
    }

    /**
     * The id equals the adapter position, so it identifies a slot rather than a record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position reports its own type value. onCreateViewHolder ignores that value and inflates
     * the same card for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
