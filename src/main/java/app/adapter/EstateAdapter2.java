/*
 * Binds a list of Estate listings to rows of the rec_vip layout in a RecyclerView.
 * onCreateViewHolder inflates a row and EstateViewHolder looks up its views once. onBindViewHolder
 * then reads the Estate at the row's position and fills in the photo, badges, video label, time
 * since the last change, verification label, company block, address and a price block chosen by
 * the estate's numeric type. Tapping a row fetches full details through ApiRepository and, only on
 * a successful 200 result, stores them in the static AppState.currentEstate before opening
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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

public class EstateAdapter2 extends RecyclerView.Adapter<EstateAdapter2.EstateViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it show
     * up on the next bind and in getItemCount.
     */
    private List<Estate> estates;
    /**
     * Used for Glide loads, colour lookups, inflating rows and starting the details activity, so
     * it must be able to start an activity.
     */
    private Context context;
    private int viewMode;
    private DecimalFormat formatter = new DecimalFormat("###,###,###");


    public EstateAdapter2(Context context, List<Estate> estates, int viewMode) {
        this.context = context;
        this.estates = estates;
        this.viewMode = viewMode;
    }


    /**
     * Formats the current moment at whole-second precision in the device's default time zone.
     * onBindViewHolder parses the result again with the same pattern, so "now" and the modified
     * date are compared at the same precision and zone.
     */
    private String currentDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    public void onBindViewHolder(final EstateViewHolder holder, final int position) {

        // Only the photo, ladder, VIP and favourite steps are inside this try. An exception there
        // is printed and binding carries on with the rest of the row.
        try {
            if (estates != null) {
                // Only the first picture is shown. Its relative picUrl is appended to
                // Constants.siteUrl. With no pictures, the photo view is left as it was.
                if (estates.get(position).getPictures() != null && estates.get(position).getPictures() != null && estates.get(position).getPictures().size() > 0) {
                    Glide.with(context).load(Constants.siteUrl + estates.get(position).getPictures().get(0).getPicUrl()).placeholder(R.drawable.placeholder).into(holder.photoImage);
                }


                if (estates.get(position).getIsLadder()) {
                    holder.ladderLayout.setVisibility(View.VISIBLE);

                } else {

                    holder.ladderLayout.setVisibility(View.GONE);


                }

                if (estates.get(position).getIsVip()) {
                    holder.vipLayout.setVisibility(View.VISIBLE);

                } else

                {

                    holder.vipLayout.setVisibility(View.GONE);


                }
                // A null favourite flag is treated like false, so the white icon is shown.
                if (estates.get(position).getFavo() != null) {
                    if (estates.get(position).getFavo()) {
                        //if favorite
                        holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_yellow);
                    } else {
                        //if not favorite
                        holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                    }
                } else {
                    //if not favorite
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }


        // Every price view starts hidden on each bind, and the type-specific branches further down
        // make visible only the views they fill. A rebound holder therefore never keeps price
        // views from its previous data.
        holder.priceText.setVisibility(View.GONE);
        holder.priceTitle.setVisibility(View.GONE);
        holder.rentPrice.setVisibility(View.GONE);
        holder.mortgagePrice.setVisibility(View.GONE);
        holder.rahnTitle.setVisibility(View.GONE);
        holder.rentTitle.setVisibility(View.GONE);
        // A video id takes precedence over a virtual-tour URL. Either one starts a blinking label:
        // alpha runs 0 to 1 over 500 ms, then reverses, forever.
        if (estates.get(position).getVideoId() != null) {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.videoText.startAnimation(anim);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.videoText.setText("دارای ویدیو");
            holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.videoText.setTextColor(context.getResources().getColor(R.color.white));

        } else if (estates.get(position).getVirtualTourVideoUrl() != null) {

            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.videoText.startAnimation(anim);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.videoText.setText("دارای تور مجازی");
            holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
            holder.videoText.setTextColor(context.getResources().getColor(R.color.blue_text));

        } else {
            // INVISIBLE rather than GONE keeps the label's space in the row, so the layout does
            // not shift between listings with and without video. The running animation is not
            // visible because its parent is hidden.
            holder.videoLayout.setVisibility(View.INVISIBLE);

        }
        if (estates.get(position).getModifiedDate() != null) {
            try {
                final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // The stored date is parsed as local time in the default zone, the same way as
                // "now", so the difference does not depend on the zone offset.
                final Date date = format.parse(estates.get(position).getModifiedDate());

                Date dateNow = format.parse(currentDateTime());


                // Worked example: a difference of 90,061,000 ms gives 90,061,000 / 86,400,000 = 1
                // day, then 25 hours % 24 = 1 hour and 1,501 minutes % 60 = 1 minute. The text
                // reads 1 day, 1 hour, 1 minute ago.
                long different = dateNow.getTime() - date.getTime();

                long second = different / 1000 % 60;
                long minute = different / (60 * 1000) % 60;
                long hour = different / (60 * 60 * 1000) % 24;


                // The elapsed text is only written on API 26 and above. On older versions dateText
                // keeps whatever the layout or an earlier bind set. A ParseException on either
                // date also leaves it unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LocalDate startTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    LocalDate endTime = dateNow.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    // Days are whole 24-hour periods of the millisecond difference, so they match
                    // the hour and minute remainders and include any whole months and years.
                    Period diff = Period.between(startTime, endTime);

                    holder.dateText.setText(different / (24 * 60 * 60 * 1000) + " روز و " + hour + " ساعت و " + minute + " دقیقه پیش ");

                }
            } catch (ParseException e) {
                e.printStackTrace();

            }
        }
        // For types 3 and 4 this text is overwritten further down with the estate's use.
        holder.typeText.setText(estates.get(position).getEstateType());
        // The company block starts hidden. Only the switch below shows it, and only for types 1 to
        // 5 with a non-empty company name.
        holder.companyLayout.setVisibility(View.INVISIBLE);
        // A null approval flag leaves the verification label exactly as it was. True gives a green
        // background with an icon, and false gives a red background without setting an icon.
        if (estates.get(position).getEmtaApproved() != null) {
            if (estates.get(position).getEmtaApproved()) {

                holder.emptaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                holder.emptaText.setBackgroundResource(R.drawable.bg_green_auth);
                holder.emptaText.setTextColor(context.getResources().getColor(R.color.white));
                // Advisor wins over job, and job wins over seller. Job and seller labels need a
                // type above 2. If no case matches, the label's visibility is not changed here.
                if (estates.get(position).getIsAdvisor()) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاور املاک احراز هویت شده");
                } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاغل احرازهویت شده");


                } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("فروشنده احراز هویت شده");

                }
            } else {
                holder.emptaText.setBackgroundResource(R.drawable.bg_red_auth);
                holder.emptaText.setTextColor(context.getResources().getColor(R.color.white));
                if (estates.get(position).getIsAdvisor()) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاور املاک احراز هویت نشده");
                } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("مشاغل احراز هویت نشده");


                } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                    holder.emptaText.setVisibility(View.VISIBLE);
                    holder.emptaText.setText("فروشنده احراز هویت نشده");

                }
            }

        }
        // The company block needs a non-null, non-empty company name. Otherwise it stays invisible
        // whatever the type.
        if (estates.get(position).getComponyName() != null && !estates.get(position).getComponyName().equals("")) {
            switch (estates.get(position).getType()) {


                // Case 1 has no break, so types 1 and 2 share the same branch.
                case 1:

                case 2:

                    // For types 1 and 2 the block is shown only when the estate is neither a job
                    // nor a seller. An unpaid listing shows a fixed default name and the
                    // Constants.logoUrl image instead of its own details.
                    if (!estates.get(position).getIsJob() && !estates.get(position).getIsSeller()) {
                        holder.companyLayout.setVisibility(View.VISIBLE);
                        if (!estates.get(position).getIsPay()) {
                            holder.companyNameText.setText("آژانس ها و مشاورین املاک آشیانه");

                            Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);

                        } else {
                            holder.companyNameText.setText(estates.get(position).getComponyName());
                            try {
                                // A paid listing's own photo is used only when its photoUrl is
                                // non-empty. It is appended to siteUrl, and an empty or null
                                // photoUrl falls back to the shared logo.
                                if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                    Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyLogo);

                                } else {
                                    Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);


                                }
                            } catch (Exception ex) {

                                ex.printStackTrace();
                            }

                        }
                    }
                    break;
                // Types 3 and 4 follow the same paid or unpaid pattern as type 2, each with its
                // own fixed default name. They fall back to Constants.masalehIconUrl rather than
                // the general logo.
                case 3:
                    holder.companyLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());
                        try {
                            if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyLogo);
                            } else {
                                Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);


                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }

                    } else {
                        holder.companyNameText.setText("فروشندگان ساختمان آشیانه");
                        Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);

                    }
                    break;

                case 4:
                    holder.companyLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());
                        try {
                            if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyLogo);
                            } else {
                                Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);


                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }

                    } else {
                        holder.companyNameText.setText("تاسیسات ساختمان آشیانه");
                        Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);

                    }
                    break;


                // Type 5 uses the same pattern with its own default name, and falls back to
                // Constants.jobIconUrl.
                case 5:
                    holder.companyLayout.setVisibility(View.VISIBLE);
                    if (estates.get(position).getIsPay()) {
                        holder.companyNameText.setText(estates.get(position).getComponyName());
                        try {
                            if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(holder.companyLogo);
                            } else {
                                Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);


                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }

                    } else {
                        holder.companyNameText.setText("مشاغل ساختمان آشیانه");
                        Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(holder.companyLogo);

                    }
                    break;


            }
        } else {
            holder.companyLayout.setVisibility(View.INVISIBLE);
        }
        holder.titleText.setText(estates.get(position).getTitle());
        // With a street the address reads province-city-street, for example "A-B-C". With a null
        // or empty street it is just "A-B".
        if (estates.get(position).getStreet() != null && !estates.get(position).getStreet().equals("")) {
            holder.addressText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity() + "-" + estates.get(position).getStreet());

        } else {
            holder.addressText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());

        }
        String priceString = "";
        // Type 1 shows a single price: the first non-null, non-zero value among buy, rent and
        // mortgage, in that order. If all are missing or zero, the negotiable label is shown when
        // any agreement flag is true. Boolean.TRUE.equals treats a null flag as false.
        if (estates.get(position).getType() == 1) {
            holder.areaText.setText(estates.get(position).getMetr() + " متر ");
            holder.priceTitle.setVisibility(View.VISIBLE);
            if (estates.get(position).getPriceBuy() != null && estates.get(position).getPriceBuy() != 0) {

                priceString = AppState.formatPrice(estates.get(position).getPriceBuy());
                holder.priceText.setText(priceString);
                holder.priceText.setVisibility(View.VISIBLE);

            } else if (estates.get(position).getPriceRent() != null && estates.get(position).getPriceRent() != 0) {

                priceString = AppState.formatPrice(estates.get(position).getPriceRent());
                holder.priceText.setText(priceString);
                holder.priceText.setVisibility(View.VISIBLE);

            } else if (estates.get(position).getPriceMortgage() != null && estates.get(position).getPriceMortgage() != 0) {

                priceString = AppState.formatPrice(estates.get(position).getPriceMortgage());
                holder.priceText.setText(priceString);
                holder.priceText.setVisibility(View.VISIBLE);


            } else {
                if (Boolean.TRUE.equals(estates.get(position).getIsAgreementPriceBuy()) || Boolean.TRUE.equals(estates.get(position).getIsAgreementPriceMortgage()) || Boolean.TRUE.equals(estates.get(position).getIsAgreementPriceRent())) {

                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                }
            }
        } else if (estates.get(position).getType() == 2) {


            // Long-term rent can show two values. The mortgage side shows the negotiable label
            // when its agreement flag is true, else the mortgage price when it is non-null. A zero
            // mortgage price is still shown here, unlike in type 1.
            if (!estates.get(position).getShortRent()) {
                if (Boolean.TRUE.equals(estates.get(position).getIsAgreementPriceMortgage())) {
                    holder.mortgagePrice.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.rahnTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePrice.setVisibility(View.VISIBLE);
                } else if (estates.get(position).getPriceMortgage() != null) {

                    priceString = AppState.formatPrice(estates.get(position).getPriceMortgage());
                    holder.mortgagePrice.setText(priceString);
                    holder.rahnTitle.setVisibility(View.VISIBLE);
                    holder.mortgagePrice.setVisibility(View.VISIBLE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);

                }
                // rent prices are shown beside the mortgage unless the estate is mortgage only
                if (!estates.get(position).getIsMortgage()) {
                    if (Boolean.TRUE.equals(estates.get(position).getIsAgreementPriceRent())) {

                        holder.rentPrice.setText("توافقی");
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentPrice.setVisibility(View.VISIBLE);
                        holder.rentTitle.setVisibility(View.VISIBLE);
                    } else if (estates.get(position).getPriceRent() != null) {
                        priceString = AppState.formatPrice(estates.get(position).getPriceRent());
                        // The rent value is prefixed with a "from" word, so it reads as a starting
                        // price.
                        holder.rentPrice.setText("از " + priceString);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.VISIBLE);
                        holder.rentPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Short rent shows only a rent value. When its price is null, the agreed-price
                // label is shown in the rent views.
                if (estates.get(position).getShortRentPrice() != null) {
                    if (estates.get(position).getShortRentPrice() != null) {

                        // Short rent shows only its rent value with the "from" prefix. The
                        // mortgage views stay hidden from the reset earlier in this method.
                        priceString = AppState.formatPrice(estates.get(position).getShortRentPrice());
                        holder.rentPrice.setText("از " + priceString);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.VISIBLE);
                        holder.rentPrice.setVisibility(View.VISIBLE);
                    }
                } else {

                    holder.rentPrice.setText("توافقی");
                    holder.priceText.setVisibility(View.GONE);
                    holder.priceTitle.setVisibility(View.GONE);
                    holder.rentPrice.setVisibility(View.VISIBLE);
                    holder.rentTitle.setVisibility(View.VISIBLE);
                }
            }
        } else if (estates.get(position).getType() == 3 || estates.get(position).getType() == 4) {
            holder.priceTitle.setVisibility(View.VISIBLE);

            holder.typeText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);
            holder.areaText.setText(estates.get(position).getEquipmentUnitTitle());

            if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {
                priceString = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                holder.priceText.setText(priceString);
                holder.priceText.setVisibility(View.VISIBLE);

            }
            // This check runs after the price check, not as an else. A true agreement flag
            // therefore replaces an equipment price already shown. For example, a price of 5,000
            // with the flag set ends up showing the negotiable label.
            if (estates.get(position).getIsAgreementEquipmentPrice()) {

                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
            }


        } else if (estates.get(position).getType() == 5) {
            holder.priceTitle.setVisibility(View.VISIBLE);
            holder.areaText.setText(estates.get(position).getUse());
            holder.roomCountText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.GONE);


            if (estates.get(position).getJobPrice() != null && estates.get(position).getJobPrice() != 0) {

                priceString = AppState.formatPrice(estates.get(position).getJobPrice());
                holder.priceText.setText(priceString);
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getIsAgreementJobPrice()) {
                holder.priceText.setText("توافقی");
                holder.priceText.setVisibility(View.VISIBLE);
            } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0 && estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {

                String maxPrice = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                String minPrice = AppState.formatPrice(estates.get(position).getMinJobPrice());
                holder.priceText.setText(" از " + minPrice + " تا " + maxPrice);
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) {

                    priceString = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                    holder.priceText.setText(priceString);
                    holder.priceText.setVisibility(View.VISIBLE);

                } else {
                    if (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {

                        priceString = AppState.formatPrice(estates.get(position).getMinJobPrice());
                        holder.priceText.setText(priceString);
                        holder.priceText.setVisibility(View.VISIBLE);

                    }
                }
            }
        }


        // True shows the sold label, anything else hides it.
        if (estates.get(position).getIsSold()) {
            holder.soldText.setVisibility(View.VISIBLE);
            holder.soldText.setText(" ، فروخته شد");
            holder.soldText.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.soldText.setVisibility(View.GONE);
        }

        // The listener reads the estate at the position captured by this bind. Each tap creates a
        // new ApiRepository request for that estate's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApiRepository().getEstateDetails(context, estates.get(position).getId(), new ApiRepository.DetailsCallback() {
                    @Override
                    public void onDetailsResult(boolean isOk, int status, EstateDetail detail) {
                        // A failed request or any status other than 200 does nothing, so the row
                        // gives no feedback in that case.
                        if (isOk && status == 200) {

                            Intent intent = new Intent(context, DetailsGoodsActivity.class);
                            // The detail object reaches DetailsGoodsActivity through the static
                            // AppState.currentEstate, not through the intent. It must be set before
                            // startActivity.
                            AppState.currentEstate = detail;
                            // The false "edit" extra tells DetailsGoodsActivity to open the detail
                            // for viewing rather than editing.
                            intent.putExtra("edit", false);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        });
        // A null room count shows a fixed "none" label instead of the number with its bedroom
        // suffix.
        if (estates.get(position).getCountRoom() != null) {
            holder.roomCountText.setText(estates.get(position).getCountRoom() + " خوابه ");
        } else {
            holder.roomCountText.setText("ندارد");
        }
        // The picture count falls back to 0 when the picture list is null.
        holder.pictureCountText.setText(String.valueOf(estates.get(position).getPictures() != null ? estates.get(position).getPictures().size() : 0));


    }

    @Override
    public EstateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates the same rec_vip layout. The view type only controls which
        // holders RecyclerView may reuse, not what the row looks like.
        View v = LayoutInflater.from(context).inflate(R.layout.rec_vip, viewGroup, false);

        return new EstateViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list. It must be non-null by the time
        // RecyclerView asks for it.
        return estates.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes when items move or are inserted.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type. RecyclerView therefore only hands a recycled
        // holder back to the same position, never to a different row.
        return position;
    }

    public class EstateViewHolder extends RecyclerView.ViewHolder {

        private TextView rahnTitle;
        private TextView rentTitle;
        private TextView rentPrice;

        private TextView mortgagePrice;

        private TextView priceTitle;
        private LinearLayout ladderLayout;
        private ImageView iconImage;
        private LinearLayout videoLayout;
        private TextView videoText;
        private LinearLayout vipLayout;
        private ImageView favoriteIcon;
        private TextView titleText;
        private TextView priceText;
        private TextView addressText;
        private ImageView photoImage;
        private TextView soldText;
        private TextView dateText;
        private TextView roomCountText;
        private TextView typeText;
        private TextView areaText;
        private TextView pictureCountText;
        private ImageView starImage;
        private CircleImageView companyLogo;
        private TextView companyNameText;
        private ConstraintLayout companyLayout;
        private TextView emptaText;

        /**
         * Looks up all views once, when the holder is created, so binding does not search the view
         * tree again. Each id must exist in rec_vip; otherwise the field stays null and binding
         * fails when it uses that field.
         */
        public EstateViewHolder(View v) {
            super(v);


            rahnTitle = itemView.findViewById(R.id.txv_price_rahn_title);
            rentTitle = itemView.findViewById(R.id.txv_price_ejare_title);
            rentPrice = itemView.findViewById(R.id.txv_price_ejare);

            mortgagePrice = itemView.findViewById(R.id.txv_price_rahn);
            priceTitle = itemView.findViewById(R.id.txv_price_title);
            ladderLayout = itemView.findViewById(R.id.lil_ladder);
            iconImage = itemView.findViewById(R.id.imageView35);
            videoLayout = itemView.findViewById(R.id.txv_video);
            videoText = itemView.findViewById(R.id.txv_anim_video);
            vipLayout = itemView.findViewById(R.id.linearLayout14);

            favoriteIcon = itemView.findViewById(R.id.img_favorite);
            titleText = itemView.findViewById(R.id.txv_title);
            addressText = itemView.findViewById(R.id.txv_desc);
            priceText = itemView.findViewById(R.id.txv_price);
            photoImage = itemView.findViewById(R.id.img_good);
            soldText = itemView.findViewById(R.id.txv_sold);
            dateText = itemView.findViewById(R.id.txv_date);
            roomCountText = itemView.findViewById(R.id.txv_count_room);
            typeText = itemView.findViewById(R.id.txv_type_category);
            areaText = itemView.findViewById(R.id.txv_metr);
            pictureCountText = itemView.findViewById(R.id.txv_count_pic);
            starImage = itemView.findViewById(R.id.img_star);
            companyLogo = itemView.findViewById(R.id.img_company);
            companyNameText = itemView.findViewById(R.id.txv_company_name);
            companyLayout = itemView.findViewById(R.id.constraintLayout_company_name);
            emptaText = itemView.findViewById(R.id.txv_empta);


        }
    }
}
