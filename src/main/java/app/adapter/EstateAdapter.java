/*
 * Turns a list of EstateSimilar listings into RecyclerView cards, one card per list element, each
 * inflated from R.layout.rec_vip. onCreateViewHolder inflates a card, and EstateViewHolder looks
 * up its child views once. onBindViewHolder then fills those views from the element at the bound
 * position: the first picture, the ladder and VIP badges, the age text, the company box, the video
 * badge, and a price box chosen by the listing's numeric type from 1 to 5. The adapter keeps the
 * context and list it was given and reads both on every bind. Tapping a card fetches the full
 * detail through ApiRepository, stores it in AppState.currentEstate and only then starts
 * DetailsGoodsActivity, so the detail screen relies on that shared static being set first.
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
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.EstateSimilar;
import com.alveno.apps.model.Content.Picture__1;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;

/**
 * Because getItemViewType returns the position, RecyclerView treats every position as its own view
 * type. The explicit GONE and VISIBLE settings in onBindViewHolder still matter when the same
 * position is rebound after a data change.
 */
public class EstateAdapter extends RecyclerView.Adapter<EstateAdapter.EstateViewHolder> {

    /**
     * Used to inflate cards, to start Glide loads, to look up colors and to start
     * DetailsGoodsActivity.
     */
    private Context context;
    /**
     * The list is held by reference, not copied. getItemCount and every bind read it directly, so
     * changes to the caller's list appear only after the adapter is notified.
     */
    List<EstateSimilar> estates;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    /**
     * Stores both arguments as given; a null list would fail on the first getItemCount call.
     */
    public EstateAdapter(Context context, List<EstateSimilar> estates) {
        this.context = context;
        this.estates = estates;

    }
    /**
     * Returns the current device time as text in the same pattern used to parse getModifiedDate,
     * so both sides of the age calculation go through identical parsing. The round trip drops
     * milliseconds and uses the device's default time zone.
     */
    private String currentDateTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return sdf.format(new Date());
    }

    /**
     * Every field comes from estates.get(position), and the click listener captures position too,
     * so a tap fetches whichever listing was at this position when the card was last bound. Views
     * that no branch below touches keep the state from the card's previous bind or the layout
     * defaults.
     */
    @Override
    public void onBindViewHolder(EstateViewHolder holder, final int position) {
        // Only the first picture is shown, loaded from Constants.siteUrl joined with its relative
        // picUrl. With a null or empty picture list the image view is left unchanged. Any
        // exception thrown while setting up the load is printed and binding goes on.
        try {
            if (estates.get(position).getPictures() != null) {
                if (estates.get(position).getPictures() != null && estates.get(position).getPictures().size() > 0) {
                    Picture__1 img = estates.get(position).getPictures().get(0);
                    Glide.with(context).load(Constants.siteUrl + img.getPicUrl()).placeholder(R.drawable.placeholder).into(holder.goodImage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The ladder and VIP badges are shown or hidden on every bind, so a card never keeps a
        // badge from earlier data.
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
        // All six price views start hidden, and the type branches further down reveal only the
        // ones that type needs. This keeps a card from showing a price view left visible by an
        // earlier bind.
        holder.priceText.setVisibility(View.GONE);
        holder.priceTitle.setVisibility(View.GONE);
        holder.priceEjare.setVisibility(View.GONE);
        holder.priceRahn.setVisibility(View.GONE);
        holder.priceRahnTitle.setVisibility(View.GONE);
        holder.priceEjareTitle.setVisibility(View.GONE);
        // Everything inside this block runs only when a modified date exists and parses: the age
        // text, the company box and the video badge. A null date or a ParseException leaves all
        // three untouched.
        if (estates.get(position).getModifiedDate() != null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    Date d1 = null;
                    Date d2 = null;
                    // DateFormat.parse reads from the start of the string and ignores trailing
                    // text. A value with extra characters after the seconds still parses, while
                    // one that does not begin with the pattern throws ParseException.
                    d1 = format.parse(estates.get(position).getModifiedDate());
                    d2 = format.parse(currentDateTime());
                    //days and hours between two dates
                    long diff = d2.getTime() - d1.getTime();
                    long diffSeconds = diff / 1000 % 60;
                    long diffMinutes = diff / (60 * 1000) % 60;
                    // Hours and minutes are remainders after whole days and whole hours. For a
                    // diff of 90,061,000 ms, days = 1, hours = 25 % 24 = 1 and minutes = 1501 % 60
                    // = 1, which gives one day, one hour and one minute. A modified date later
                    // than now gives a negative diff and negative parts.
                    long diffHours = diff / (60 * 60 * 1000) % 24;
                    // The age text is written only on API level 26 and above; on older devices
                    // dateText keeps its layout text or the text from an earlier bind.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The day count, hours and minutes all come from the raw millisecond
                        // diff. For example, 10:00 one day to 13:25 the next gives 1 day, 3 hours
                        // and 25 minutes.
                        Period period = Period.between(
                                d1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                d2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
                        // Reads in Persian as "N days and H hours and M minutes ago", where the
                        // days are whole 24-hour blocks of the diff.
                        holder.dateText.setText(diff / (24 * 60 * 60 * 1000) + " روز " + "و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                    }

                    // The company box is hidden first, and only the switch cases below turn it
                    // back on. A type outside 1 to 5, or a null or empty company name, leaves it
                    // hidden.
                    holder.companyNameLayout.setVisibility(View.GONE);
                    if (estates.get(position).getComponyName() != null && !estates.get(position).getComponyName().equals("")) {
                        // Cases 1 and 2 show the box only when the listing is neither a job nor a
                        // seller, while cases 3, 4 and 5 always show it. Paid listings show their
                        // own company name and photo, falling back to a type-specific icon when
                        // the photo URL is null or empty.
                        switch (estates.get(position).getType()) {
                            case 1: {
                                if (!estates.get(position).getIsJob() && !estates.get(position).getIsSeller()) {
                                    holder.companyNameLayout.setVisibility(View.VISIBLE);

                                    if (estates.get(position).getIsPay()) {
                                        holder.companyNameText.setText(estates.get(position).getComponyName());
                                        try {
                                            if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                                Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                            } else {
                                                Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        // Unpaid listings ignore the stored company name and photo
                                        // and get a fixed Persian name with the type's icon, here
                                        // Constants.logoUrl for types 1 and 2.
                                        holder.companyNameText.setText("آژانس ها و مشاورین املاک آرانو");
                                        Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                    }
                                }
                            }
                            break;
                            case 2: {
                                if (!estates.get(position).getIsJob() && !estates.get(position).getIsSeller()) {
                                    holder.companyNameLayout.setVisibility(View.VISIBLE);

                                    if (estates.get(position).getIsPay()) {
                                        holder.companyNameText.setText(estates.get(position).getComponyName());
                                        try {
                                            if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                                Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                            } else {
                                                Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        holder.companyNameText.setText("آژانس ها و مشاورین املاک آرانو");
                                        Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                    }
                                }
                            }
                            break;
                            // Types 3 and 4 fall back to Constants.masalehIconUrl and differ only
                            // in the fixed name shown for unpaid listings.
                            case 3: {
                                holder.companyNameLayout.setVisibility(View.VISIBLE);
                                if (estates.get(position).getIsPay()) {
                                    holder.companyNameText.setText(estates.get(position).getComponyName());
                                    try {
                                        if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        } else {
                                            Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    holder.companyNameText.setText("فروشندگان ساختمان آرانو");
                                    Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                }
                            }
                            break;
                            case 4: {
                                holder.companyNameLayout.setVisibility(View.VISIBLE);

                                if (estates.get(position).getIsPay()) {
                                    holder.companyNameText.setText(estates.get(position).getComponyName());
                                    try {
                                        if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        } else {
                                            Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    holder.companyNameText.setText("تاسیسات ساختمان آرانو");
                                    Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                }
                            }
                            break;
                            // Type 5 follows the same pattern as types 3 and 4 but falls back to
                            // Constants.jobIconUrl.
                            case 5: {
                                holder.companyNameLayout.setVisibility(View.VISIBLE);

                                if (estates.get(position).getIsPay()) {
                                    holder.companyNameText.setText(estates.get(position).getComponyName());
                                    try {
                                        if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        } else {
                                            Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    holder.companyNameText.setText("مشاغل ساختمان آرانو");
                                    Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(holder.companyImage);
                                }
                            }
                            break;
                        }
                    } else {
                        holder.companyNameLayout.setVisibility(View.GONE);
                    }

                    // A video id takes precedence over a virtual tour URL, so only one badge is
                    // shown, each with its own label, background and text color.
                    if (estates.get(position).getVideoId() != null) {
                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);
                        animation.setStartOffset(20);
                        // Alpha runs from 0 to 1 over 500 ms and then back, forever, so the badge
                        // text blinks, starting after a 20 ms offset. A new animation is started
                        // on each bind of a card that has a video or a tour.
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(Animation.INFINITE);
                        holder.animVideoText.startAnimation(animation);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        holder.animVideoText.setText("دارای ویدیو");
                        holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                        holder.animVideoText.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (estates.get(position).getVirtualTourVideoUrl() != null) {
                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);
                        animation.setStartOffset(20);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(Animation.INFINITE);
                        holder.animVideoText.startAnimation(animation);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        holder.animVideoText.setText("دارای تور مجازی");
                        holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                        holder.animVideoText.setTextColor(context.getResources().getColor(R.color.blue_text));

                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space in the card, so
                        // listings with and without media have the same layout.
                        holder.videoLayout.setVisibility(View.INVISIBLE);
                    }
                } catch (
                        ParseException e) {
                    // A parse failure only prints the stack trace; the title, location and price
                    // box below are still bound.
                    e.printStackTrace();
                }
        }

        // The type category, title and province-city line are set for every type. Types 3 and 4
        // overwrite the category with getUse() further down.
        holder.typeCategoryText.setText(estates.get(position).getEstateType());
        holder.titleText.setText(estates.get(position).getTitle());
        holder.descText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());
        // With a null area, metrText keeps its earlier text. Types 3 to 5 replace it below anyway,
        // with the equipment unit title or the use.
        if (estates.get(position).getMetr() != null) {
            holder.metrText.setText(estates.get(position).getMetr() + " متر " );
        }


        //Box Price

        if (estates.get(position).getType() == 1) {
            // Type 1 always shows the price title but shows the price value only when getPriceBuy
            // is non-null and non-zero, so a zero price leaves just the title.
            holder.priceTitle.setVisibility(View.VISIBLE);
            if (estates.get(position).getPriceBuy() != null && estates.get(position).getPriceBuy() != 0) {
                String price = AppState.formatPrice(estates.get(position).getPriceBuy());
                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
            }

        } else if (estates.get(position).getType() == 2) {
            // Non-short type 2 listings can show priceRahn and priceEjare together. For the
            // getPriceMortgage side, the agreement flag wins over the price itself. The priceEjare
            // pair is added only when getIsMortgage is false. When a side has neither the flag nor
            // a price, its pair stays hidden.
            if (!estates.get(position).getShortRent()) {
                if (estates.get(position).getIsAgreementPriceMortgage()) {
                    holder.priceRahn.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.priceRahnTitle.setVisibility(View.VISIBLE);
                    holder.priceRahn.setVisibility(View.VISIBLE);
                } else if (estates.get(position).getPriceMortgage() != null) {
                    String price = AppState.formatPrice(estates.get(position).getPriceMortgage());
                    holder.priceRahn.setText( price);
                    holder.priceRahnTitle.setVisibility(View.VISIBLE);
                    holder.priceRahn.setVisibility(View.VISIBLE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                }
                if (!estates.get(position).getIsMortgage()) {
                    if (estates.get(position).getIsAgreementPriceRent()) {
                        holder.priceEjare.setText("توافقی");
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.priceEjare.setVisibility(View.VISIBLE);
                        holder.priceEjareTitle.setVisibility(View.VISIBLE);
                    } else if (estates.get(position).getPriceRent() != null) {
                        String price = AppState.formatPrice(estates.get(position).getPriceRent());
                        // The rent amount is prefixed with the Persian word for "from", followed
                        // by the output of AppState.formatPrice.
                        holder.priceEjare.setText("از " + price);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.priceEjareTitle.setVisibility(View.VISIBLE);
                        holder.priceEjare.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Short listings use only priceEjare: the short price when present, otherwise the
                // Persian word for "negotiable". priceRahn stays hidden.
                if (estates.get(position).getShortRentPrice() != null) {
                    if (estates.get(position).getShortRentPrice() != null) {
                        String price = AppState.formatPrice(estates.get(position).getShortRentPrice());
                        holder.priceEjare.setText(price);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.priceEjareTitle.setVisibility(View.VISIBLE);
                        holder.priceEjare.setVisibility(View.VISIBLE);
                    }
                } else {
                    // This Persian word means "negotiable", and every type uses it when a price is
                    // by agreement.
                    holder.priceEjare.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.priceEjare.setVisibility(View.VISIBLE);
                    holder.priceEjareTitle.setVisibility(View.VISIBLE);
                }
            }
        } else if (estates.get(position).getType() == 3) {
                // Types 3 and 4 fill the card the same way: the category comes from getUse(), the
                // room count and icon are hidden, and metrText shows the equipment unit title. The
                // agreement flag is checked after the price, so when both apply the card shows
                // "negotiable".
                holder.priceTitle.setVisibility(View.VISIBLE);
                holder.typeCategoryText.setText(estates.get(position).getUse());
                holder.roomCountText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.GONE);
                holder.metrText.setText(estates.get(position).getEquipmentUnitTitle());
                if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {
                    String price = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                    holder.priceText.setText(price);
                    holder.priceText.setVisibility(View.VISIBLE);
                }
                if (estates.get(position).getIsAgreementEquipmentPrice()) {
                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                }
        } else if (estates.get(position).getType() == 4) {
            // Same rules as type 3, including the agreement flag overriding a non-zero equipment
            // price.
            holder.priceTitle.setVisibility(View.VISIBLE);
            holder.typeCategoryText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);
            holder.metrText.setText(estates.get(position).getEquipmentUnitTitle());
            if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {
                String price = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
            }
            if (estates.get(position).getIsAgreementEquipmentPrice()) {
                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
            }
        } else if (estates.get(position).getType() == 5) {
            // Type 5 puts getUse() in metrText and shows the first price that applies, in this
            // order: a non-zero job price, the agreement flag, a range when both min and max are
            // non-zero, max alone, then min alone. If none applies, only the price title shows.
            holder.priceTitle.setVisibility(View.VISIBLE);
            holder.metrText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);
            if (estates.get(position).getJobPrice() != null && estates.get(position).getJobPrice() != 0) {
                String price = AppState.formatPrice(estates.get(position).getJobPrice());
                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getIsAgreementJobPrice()) {
                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0 && estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {
                String maxPrice = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                String minPrice = AppState.formatPrice(estates.get(position).getMinJobPrice());

                // For min 200 and max 900 this reads in Persian as "from 200 to 900", with each
                // bound first passed through AppState.formatPrice.
                holder.priceText.setText(" از " + minPrice + " تا " + maxPrice);
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) {
                String price = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {
                String price = AppState.formatPrice(estates.get(position).getMinJobPrice());
                holder.priceText.setText(price);
                holder.priceText.setVisibility(View.VISIBLE);
            }

        }


        // The sold label is switched on here for sold listings, shown in red after the other
        // text, and hidden otherwise.
        if (estates.get(position).getIsSold()) {
            holder.soldText.setVisibility(View.VISIBLE);
            holder.soldText.setText(" ، فروخته شد");
            holder.soldText.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.soldText.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a fresh ApiRepository and requests the detail for this
                // listing's id; the callback decides whether anything opens.
                new ApiRepository().getEstateDetails(context, estates.get(position).getId(), new ApiRepository.DetailsCallback() {
                    @Override
                    public void onDetailsResult(boolean success, int statusCode, EstateDetail detail) {
                        // Any other outcome, either a failure or a status other than 200, ends
                        // silently with no screen and no message.
                        if (success && statusCode == 200) {
                            Intent intent = new Intent(context, DetailsGoodsActivity.class);
                            // The detail object reaches DetailsGoodsActivity through the static
                            // AppState.currentEstate rather than through the intent, so it must be
                            // assigned before startActivity.
                            AppState.currentEstate = detail;
                            // The intent itself carries only this flag; the detail object travels
                            // through AppState.
                            intent.putExtra("edit", false);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        });


        // A null room count shows the default "1 bedroom" text. For types 3 to 5 the text is still
        // set, although those branches hid the view above.
        if (estates.get(position).getCountRoom() != null) {
            holder.roomCountText.setText(estates.get(position).getCountRoom() + " خوابه ");
        } else
            holder.roomCountText.setText("1 خوابه ");

        // Shows the total number of pictures, or 0 when the list is null, even though only the
        // first picture is loaded.
        holder.picCountText.setText(String.valueOf(estates.get(position).getPictures() != null ? estates.get(position).getPictures().size() : 0));
    }

    /**
     * viewType is ignored, so every card is inflated from rec_vip. attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    @Override
    public EstateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;

        view = inflater.inflate(R.layout.rec_vip, parent, false);


        EstateViewHolder holder = new EstateViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so it reflects the list as it is at that
        // moment.
        return estates.size();
    }

    /**
     * Item ids equal positions, so an id names a slot rather than a listing, and moving a listing
     * changes its id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each position its own view type, so the recycled view pool only
     * hands a holder back to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up every child view once, when the card is created, so binds only set values. A field
     * stays null if the inflated layout has no view with that id.
     */
    public class EstateViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private TextView soldText;
        private ImageView iconImage;
        private ImageView goodImage;

        private TextView dateText;

        private LinearLayout videoLayout;
        private LinearLayout contentLayout;
        private LinearLayout ladderLayout;
        private LinearLayout vipLayout;

        private TextView animVideoText;

        private TextView roomCountText;
        private TextView typeCategoryText;
        private TextView metrText;
        private TextView picCountText;
        private CircleImageView companyImage;

        private TextView priceEjare;
        private TextView priceRahn;
        private TextView priceRahnTitle;
        private TextView priceEjareTitle;
        private TextView priceTitle;

        private TextView companyNameText;
        private ConstraintLayout companyNameLayout;


        /**
         * The view must be a card inflated from rec_vip, since every lookup uses that layout's
         * ids.
         */
        public EstateViewHolder(View view) {
            super(view);
            priceEjare = view.findViewById(R.id.txv_price_ejare);
            priceRahn = view.findViewById(R.id.txv_price_rahn);
            priceRahnTitle = view.findViewById(R.id.txv_price_rahn_title);
            priceEjareTitle = view.findViewById(R.id.txv_price_ejare_title);
            priceTitle = view.findViewById(R.id.txv_price_title);

            ladderLayout = view.findViewById(R.id.lil_ladder);

            vipLayout = view.findViewById(R.id.linearLayout14);

            iconImage = view.findViewById(R.id.imageView35);

            titleText = view.findViewById(R.id.txv_title);

            descText = view.findViewById(R.id.txv_desc);

            priceText = view.findViewById(R.id.txv_price);

            goodImage = view.findViewById(R.id.img_good);

            soldText = view.findViewById(R.id.txv_sold);

            dateText = view.findViewById(R.id.txv_date);

            contentLayout = view.findViewById(R.id.linearLayout14);

            videoLayout = view.findViewById(R.id.txv_video);

            animVideoText = view.findViewById(R.id.txv_anim_video);

            roomCountText = view.findViewById(R.id.txv_count_room);

            typeCategoryText = view.findViewById(R.id.txv_type_category);

            metrText = view.findViewById(R.id.txv_metr);

            picCountText = view.findViewById(R.id.txv_count_pic);

            companyImage = view.findViewById(R.id.img_company);

            companyNameLayout = view.findViewById(R.id.constraintLayout_company_name);

            companyNameText = view.findViewById(R.id.txv_company_name);
        }
    }
}
