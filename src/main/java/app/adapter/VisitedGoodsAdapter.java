/*
 * Turns a list of visited listings into cards inflated from the rec_goods layout. Each bind reads
 * the listing at its position and fills the card in a fixed order: favorite icon, image, time
 * elapsed since modification, ladder and VIP badges, and then the price section. The price section
 * first hides every price view, then reveals rows according to the listing type, 1 to 5. A
 * verification badge, room and picture counts and a location line come after the prices. Tapping a
 * card fetches full details through ApiRepository and hands them to DetailsGoodsActivity through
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
import app.remote.ApiRepository;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultVisited;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/**
 * Keeps no selection or filter state of its own; every shown value comes from the list passed in,
 * which is held by reference, so changes to that list appear only after the adapter is notified.
 */
public class VisitedGoodsAdapter extends RecyclerView.Adapter<VisitedGoodsAdapter.GoodsViewHolder> {

    /**
     * Used for inflation, image loading, color lookups and starting the details screen, so it has
     * to stay valid for as long as cards can be tapped.
     */
    private Context context;
    /**
     * Indexed directly by adapter position in every bind and every click; only the bind checks it
     * for null.
     */
    private List<ResultVisited> items;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public VisitedGoodsAdapter(Context context, List<ResultVisited> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Formats the current moment with the same pattern the bind uses to parse modification dates,
     * in the default time zone, so both ends of the elapsed-time difference drop milliseconds and
     * are read in one zone.
     */
    private String getCurrentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date now = new Date();
        return sdf.format(now);
    }



    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {

        // With a null list the whole bind is skipped and the holder keeps whatever content it
        // already had.
        if(items!=null){
            // A null favorite flag is treated like false, so both show the white icon; only true
            // shows the yellow one.
            if (items.get(position).getIsFavo() != null) {
                if (items.get(position).getIsFavo())
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_yellow);
                else {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                }
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
            }

            // The image path is appended to Constants.siteUrl, and the placeholder shows until
            // loading finishes; any exception while setting up the load is printed and the rest of
            // the card still binds.
            try{
                Picasso.with(context)
                        .load(Constants.siteUrl + items.get(position).getImg())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.goodImage);
            }catch (Exception e){
                e.printStackTrace();
            }



            // The elapsed time, and the type text inside this block, are set only when a
            // modification date exists; without one the date text is not touched.
            if(items.get(position).getModifiedDate()!=null){
                // DateFormat.parse(String) need not consume the whole text, so anything after the
                // seconds, such as a fraction, is ignored, while text that does not match the
                // pattern from its start throws ParseException.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date start = format.parse(items.get(position).getModifiedDate());
                    Date end = format.parse(getCurrentTimestamp());

                    // Example: a difference of 90,061,000 ms gives 1 whole day, 25 hours modulo 24
                    // = 1 hour, and 1,501 minutes modulo 60 = 1 minute. The text reads one day,
                    // one hour and one minute ago. A modification date later than now makes every
                    // part negative.
                    long different = end.getTime() - start.getTime();

                    // Seconds are computed here but never put into the text.
                    long diffSeconds = different / 1000 % 60;
                    long diffMinutes = different / (60 * 1000) % 60;
                    long diffHours = different / (60 * 60 * 1000) % 24;


                    // The elapsed-time text is written only on API 26 and above, where the
                    // java.time Period call inside is available; on older releases this bind
                    // leaves the date text unset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Days, hours and minutes all come from elapsed time, so 23:50 to 00:10
                        // the next day reads 0 days, 0 hours, 20 minutes. Days are whole elapsed
                        // days and include any months or years. The period is computed but not
                        // shown.
                        Period period = Period.between(
                                start.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                end.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
                        holder.dateText.setText((different / (24 * 60 * 60 * 1000))+ " روز و "+ diffHours +" ساعت و "+ diffMinutes+" دقیقه پیش ");

                    }

                } catch (ParseException e) {
                    // A date that fails to parse leaves the date text as it was, and binding
                    // carries on with the type text.
                    e.printStackTrace();
                }

                // Overwritten unconditionally a few lines below, and again for types 1, 3 and 4,
                // so this assignment only shows if those later calls go away.
                holder.typeText.setText(items.get(position).getEstateType());

            }

            // Both badges are set in both directions, so a holder bound again for this row never
            // keeps a badge from an earlier bind.
            if(items.get(position).getLadder()){
                holder.ladderLayout.setVisibility(View.VISIBLE);
            }else{
                holder.ladderLayout.setVisibility(View.GONE);
            }

            if(items.get(position).getVip()){
                holder.vipBadge.setVisibility(View.VISIBLE);
            }else{
                holder.vipBadge.setVisibility(View.GONE);
            }

            // Default type text for every listing; types 1, 3 and 4 replace it with getUse further
            // down.
            holder.typeText.setText(items.get(position).getEstateType());



            // Every price row starts hidden here, and the type branches below only reveal what
            // applies. A listing whose branch reveals nothing shows no price at all, and so does a
            // type outside 1 to 5.
            holder.priceText.setVisibility(View.GONE);

            holder.priceTitle.setVisibility(View.GONE);
            holder.rentPrice.setVisibility(View.GONE);
            holder.mortgagePrice.setVisibility(View.GONE);

            holder.mortgageTitle.setVisibility(View.GONE);
            holder.rentTitle.setVisibility(View.GONE);

            holder.titleText.setText(items.get(position).getTitle());


            // A video id takes precedence over a virtual tour URL, so with both present only the
            // blue video label shows. The label blinks by fading alpha from 0 to 1 and back
            // without end.
            if (items.get(position).getVideoId() != null) {

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                // REVERSE with INFINITE repeats follows each fade-in with a fade-out, so one full
                // blink takes 1000 ms after the 20 ms start offset.
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                holder.videoLabel.startAnimation(anim);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.videoLabel.setText("دارای ویدیو");
                holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                holder.videoLabel.setTextColor(context.getResources().getColor(R.color.white));

            } else {

                // With neither a video id nor a tour URL, the whole label area is hidden.
                if (items.get(position).getVirtualTourVideoUrl() == null) {
                    holder.videoLayout.setVisibility(View.GONE);

                } else {

                    // Same blinking setup as the video case, but with the submit background and
                    // blue text so a virtual tour looks different from a video.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    holder.videoLabel.startAnimation(anim);
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    holder.videoLabel.setText("دارای تور مجازی");
                    holder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                    holder.videoLabel.setTextColor(context.getResources().getColor(R.color.blue_text));
                }


            }

            // Without an area the area text is not set; types 3, 4 and 5 overwrite this slot
            // further down in any case.
            if (items.get(position).getMetr() != null)
                holder.areaText.setText(items.get(position).getMetr() + " متر ");

            // Type 1 picks its layout in this order. A non-zero buy price shows alone. Failing
            // that, an agreed buy price shows the agreement word alone. Otherwise the rent and
            // mortgage rows each show if they have a non-zero amount or their own agreement flag.
            if (items.get(position).getType() == 1) {

                holder.typeText.setText(items.get(position).getUse());
                // Null and zero buy prices are treated alike, so a buy price of 0 falls through to
                // the agreement, rent and mortgage checks.
                if (items.get(position).getPriceBuy() == null || items.get(position).getPriceBuy() == 0) {
                    if (items.get(position).getIsAgreementPriceBuy()) {
                        holder.priceText.setText("توافقی");
                        holder.priceText.setVisibility(View.VISIBLE);
                        holder.priceTitle.setVisibility(View.VISIBLE);
                        holder.mortgageTitle.setVisibility(View.GONE);
                        holder.mortgagePrice.setVisibility(View.GONE);
                        holder.rentPrice.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.GONE);
                    } else {
                        // Example: buy 0, no buy agreement, rent 5,000,000, and mortgage 0 without
                        // a mortgage agreement. Only the rent row shows, with the formatted rent
                        // and no prefix; the mortgage row stays hidden from the reset above.
                        if (items.get(position).getPriceRent() != null && items.get(position).getPriceRent() != 0) {

                            String rent = AppState.formatPrice(items.get(position).getPriceRent());
                            holder.rentPrice.setText(rent);

                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);

                            holder.rentTitle.setVisibility(View.VISIBLE);
                            holder.rentPrice.setVisibility(View.VISIBLE);

                        } else {
                            // With neither a rent amount nor a rent agreement, the rent row stays
                            // hidden.
                            if (items.get(position).getIsAgreementPriceRent()) {
                                holder.rentPrice.setText("توافقی");
                                holder.priceText.setVisibility(View.GONE);
                                holder.priceTitle.setVisibility(View.GONE);
                                holder.rentPrice.setVisibility(View.VISIBLE);

                                holder.rentTitle.setVisibility(View.VISIBLE);
                            }

                        }

                        // Checked separately from rent, so the rent and mortgage rows can both
                        // show at once.
                        if (items.get(position).getPriceMortgage() != null && items.get(position).getPriceMortgage() != 0) {
                            String price = AppState.formatPrice(items.get(position).getPriceMortgage());
                            holder.mortgagePrice.setText(price);
                            holder.mortgageTitle.setVisibility(View.VISIBLE);
                            holder.mortgagePrice.setVisibility(View.VISIBLE);

                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);
                        } else {
                            if (items.get(position).getIsAgreementPriceMortgage()) {
                                holder.mortgagePrice.setText("توافقی");
                                holder.priceText.setVisibility(View.GONE);
                                holder.priceTitle.setVisibility(View.GONE);

                                holder.mortgageTitle.setVisibility(View.VISIBLE);
                                holder.mortgagePrice.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                } else {
                    // A non-zero buy price wins over every rent and mortgage value.
                    String price = AppState.formatPrice(items.get(position).getPriceBuy());
                    holder.priceText.setText(price);

                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);
                    holder.mortgageTitle.setVisibility(View.GONE);
                    holder.mortgagePrice.setVisibility(View.GONE);
                    holder.rentPrice.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);
                }

            } else if (items.get(position).getType() == 2) {

                // Type 2 splits on short-term rent. A short rent shows only the rent row, with the
                // word for "from" before the formatted short price, or the agreement word when no
                // short price exists.
                if (items.get(position).getShortRent()) {

                    if (items.get(position).getShortRentPrice() != null) {
                        String shortPrice = AppState.formatPrice(items.get(position).getShortRentPrice());
                        holder.rentPrice.setText("از " + shortPrice);
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);

                        holder.rentTitle.setVisibility(View.VISIBLE);
                        holder.rentPrice.setVisibility(View.VISIBLE);

                    } else {
                        holder.rentPrice.setText("توافقی");
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);
                        holder.rentPrice.setVisibility(View.VISIBLE);

                        holder.rentTitle.setVisibility(View.VISIBLE);
                    }

                } else {

                    // For other type 2 listings the mortgage row is filled first: the agreement
                    // flag wins over an amount, and a null amount leaves the row hidden.
                    if (items.get(position).getIsAgreementPriceMortgage()) {
                        holder.mortgagePrice.setText("توافقی");
                        holder.priceText.setVisibility(View.GONE);
                        holder.priceTitle.setVisibility(View.GONE);

                        holder.mortgageTitle.setVisibility(View.VISIBLE);
                        holder.mortgagePrice.setVisibility(View.VISIBLE);

                    } else {

                        if (items.get(position).getPriceMortgage() != null) {

                            String price = AppState.formatPrice(items.get(position).getPriceMortgage());
                            holder.mortgagePrice.setText(price);

                            holder.mortgageTitle.setVisibility(View.VISIBLE);
                            holder.mortgagePrice.setVisibility(View.VISIBLE);

                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);

                        }
                    }


                    // A mortgage-only listing skips the rent row, which stays hidden from the
                    // reset. Otherwise rent follows the same agreement-then-amount order, with the
                    // word for "from" before the amount.
                    if (items.get(position).getIsMortgage()) {

                    } else {

                        if (items.get(position).getIsAgreementPriceRent()) {
                            holder.rentPrice.setText("توافقی");
                            holder.priceText.setVisibility(View.GONE);
                            holder.priceTitle.setVisibility(View.GONE);

                            holder.rentPrice.setVisibility(View.VISIBLE);

                            holder.rentTitle.setVisibility(View.VISIBLE);
                        } else {

                            if (items.get(position).getPriceRent() != null) {
                                String rent = AppState.formatPrice(items.get(position).getPriceRent());
                                holder.rentPrice.setText("از " + rent);
                                holder.priceText.setVisibility(View.GONE);
                                holder.priceTitle.setVisibility(View.GONE);

                                holder.rentTitle.setVisibility(View.VISIBLE);
                                holder.rentPrice.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }

            } else if (items.get(position).getType() == 3 || items.get(position).getType() == 4) {
                // Types 3 and 4 hide the room count and side icon, and the area slot shows the
                // equipment unit title instead.
                holder.roomCount.setVisibility(View.GONE);
                holder.sideIcon.setVisibility(View.GONE);

                holder.typeText.setText(items.get(position).getUse());
                holder.areaText.setText(items.get(position).getEquipmentUnitTitle());
                // A non-zero equipment price is applied first. The agreement check runs afterwards
                // and replaces that price with the agreement word, so the agreement flag wins when
                // both are present. With neither, no price shows.
                if (items.get(position).getEquipmentPrice() != null && items.get(position).getEquipmentPrice() != 0) {
                    String price = AppState.formatPrice(items.get(position).getEquipmentPrice());
                    holder.priceText.setText(price);

                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);

                    holder.mortgageTitle.setVisibility(View.GONE);
                    holder.mortgagePrice.setVisibility(View.GONE);

                    holder.rentPrice.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);
                }
                if (items.get(position).getAgreementEquipmentPrice()) {
                    holder.priceText.setText("توافقی");
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);

                    holder.mortgagePrice.setVisibility(View.GONE);
                    holder.mortgageTitle.setVisibility(View.GONE);

                    holder.rentPrice.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);
                }


            } else if (items.get(position).getType() == 5) {

                // Type 5 puts the use in the area slot and, like types 3 and 4, hides rooms and
                // the side icon.
                holder.areaText.setText(items.get(position).getUse());
                holder.roomCount.setVisibility(View.GONE);
                holder.sideIcon.setVisibility(View.GONE);

                // without any job price the price views are left as they are
                boolean hasJobPrice = true;

                // Job price resolution, first match wins: an exact non-zero job price, then the
                // agreement word, then a range when both min and max are non-zero, then max alone,
                // then min alone.
                if (items.get(position).getJobPrice() != null && items.get(position).getJobPrice() != 0) {

                    String price = AppState.formatPrice(items.get(position).getJobPrice());
                    holder.priceText.setText(price);

                } else {

                    if (items.get(position).getAgreementJobPrice()) {
                        holder.priceText.setText("توافقی");
                        holder.priceText.setVisibility(View.VISIBLE);
                        holder.priceTitle.setVisibility(View.VISIBLE);
                        holder.mortgagePrice.setVisibility(View.GONE);
                        holder.mortgageTitle.setVisibility(View.GONE);
                        holder.rentPrice.setVisibility(View.GONE);
                        holder.rentTitle.setVisibility(View.GONE);
                    } else {

                        // Example: min 100 and max 300 give the word for "from", the formatted
                        // minimum, the word for "to" and the formatted maximum; with only max 300
                        // the bare formatted maximum shows.
                        if ((items.get(position).getMaxJobPrice() != null && items.get(position).getMaxJobPrice() != 0) && (items.get(position).getMinJobPrice() != null && items.get(position).getMinJobPrice() != 0)) {

                            String pMax = AppState.formatPrice(items.get(position).getMaxJobPrice());
                            String pMin = AppState.formatPrice(items.get(position).getMinJobPrice());
                            holder.priceText.setText("از " + pMin + " تا " + pMax);
                        } else {
                            if (items.get(position).getMaxJobPrice() != null && items.get(position).getMaxJobPrice() != 0) {
                                String pMax = AppState.formatPrice(items.get(position).getMaxJobPrice());
                                holder.priceText.setText(pMax);


                            } else if (items.get(position).getMinJobPrice() != null && items.get(position).getMinJobPrice() != 0) {
                                String pMin = AppState.formatPrice(items.get(position).getMinJobPrice());
                                holder.priceText.setText(pMin);
                            } else {
                                hasJobPrice = false;
                            }
                        }
                    }

                }

                // The agreement branch already set these same visibilities, so repeating them
                // changes nothing there. A false flag leaves every price row hidden from the reset
                // near the top.
                if (hasJobPrice) {
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitle.setVisibility(View.VISIBLE);

                    holder.mortgageTitle.setVisibility(View.GONE);
                    holder.mortgagePrice.setVisibility(View.GONE);
                    holder.rentPrice.setVisibility(View.GONE);
                    holder.rentTitle.setVisibility(View.GONE);
                }


            }

            // A null approval flag skips the badge. Otherwise approved listings get a green
            // background with the auth logo and unapproved ones get red. The text then depends on
            // role: advisors first, then job or seller listings, the latter only for types above
            // 2.
            if (items.get(position).getEmtaApproved() != null) {
                if (items.get(position).getEmtaApproved()) {

                    holder.emptaLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);

                    holder.emptaLabel.setBackgroundResource(R.drawable.bg_green_auth);
                    holder.emptaLabel.setTextColor(context.getResources().getColor(R.color.white));

                    // Advisor is checked before job and seller, so an advisor who is also a seller
                    // gets the advisor wording: agency wording for advisor type 1, advisor wording
                    // otherwise.
                    if (items.get(position).getAdvisor()) {
                        holder.emptaLabel.setVisibility(View.VISIBLE);

                        if (items.get(position).getEstateAdvisorType() != null && items.get(position).getEstateAdvisorType() == 1) {
                            holder.emptaLabel.setText("آژانس املاک احراز هویت شده");
                        } else {
                            holder.emptaLabel.setText("مشاور املاک احراز هویت شده");
                        }
                    } else {

                        // Job and seller badges appear only for types 3 and above; for types 1 and
                        // 2 a non-advisor gets no text or visibility change here.
                        if (items.get(position).getJob() && items.get(position).getType() > 2) {

                            holder.emptaLabel.setVisibility(View.VISIBLE);
                            holder.emptaLabel.setText("مشاغل احراز هویت شده");
                        } else if (items.get(position).getSeller() && items.get(position).getType() > 2) {

                            holder.emptaLabel.setVisibility(View.VISIBLE);
                            holder.emptaLabel.setText("فروشنده احراز هویت شده");

                        }
                    }


                }    // not approved
                else {
                    // Mirrors the approved branch with the red background and the unverified
                    // wording; role order and the rule for types above 2 are the same.
                    holder.emptaLabel.setBackgroundResource(R.drawable.bg_red_auth);
                    holder.emptaLabel.setTextColor(context.getResources().getColor(R.color.white));

                    if (items.get(position).getAdvisor()) {
                        holder.emptaLabel.setVisibility(View.VISIBLE);

                        if (items.get(position).getEstateAdvisorType() != null && items.get(position).getEstateAdvisorType() == 1) {
                            holder.emptaLabel.setText("آژانس املاک احراز هویت نشده");
                        } else {
                            holder.emptaLabel.setText("مشاور املاک احراز هویت نشده");
                        }
                    } else {

                        if (items.get(position).getJob() && items.get(position).getType() > 2) {

                            holder.emptaLabel.setVisibility(View.VISIBLE);
                            holder.emptaLabel.setText("مشاغل احراز هویت نشده");
                        } else if (items.get(position).getSeller() && items.get(position).getType() > 2) {

                            holder.emptaLabel.setVisibility(View.VISIBLE);
                            holder.emptaLabel.setText("فروشنده احراز هویت نشده");

                        }
                    }
                }
            }


            // The listener keeps the position from bind time and reads that index from the list on
            // tap, so the list must still hold the same listing there when the card is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new repository is made for each tap, and nothing changes on screen until
                    // its callback answers.
                    ApiRepository service = new ApiRepository();
                    service.getEstateDetails(context, items.get(position).getEstateId(), new ApiRepository.DetailsCallback() {
                        @Override
                        public void onDetailsResult(boolean success, int statusCode, EstateDetail res) {
                            // Navigation happens only when the success flag is true and the status
                            // is 200; any other result leaves the user on this list with nothing
                            // shown.
                            if (success && statusCode == 200) {
                                Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                // The fetched details go through AppState.currentEstate rather than
                                // the intent. They are assigned before the activity starts.
                                AppState.currentEstate = res;
                                intent.putExtra("edit", false);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            });


            // A missing room count shows the word for "none" instead of a number; types 3 to 5
            // hide this view anyway.
            if (items.get(position).getCountRoom() != null)
                holder.roomCount.setText(items.get(position).getCountRoom() + " خواب ");
            else
                holder.roomCount.setText("ندارد");

            // The picture count is the size of the pictures list; a null list leaves the count
            // text as it was.
            if (items.get(position).getPictures() != null) {
                holder.pictureCount.setText(String.valueOf(items.get(position).getPictures().size()));
            }


            // A null or empty street is dropped. Province "A", city "B" and street "C" give
            // "A-B-C", while an empty street gives "A-B".
            if (items.get(position).getStreet() != null && !items.get(position).getStreet().equals("")) {

                holder.locationText.setText(items.get(position).getProvince() + "-" + items.get(position).getCity() + "-" + items.get(position).getStreet());
            } else {

                holder.locationText.setText(items.get(position).getProvince() + "-" + items.get(position).getCity());

            }
        }


    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself, as its
        // adapter contract requires.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.rec_goods, parent, false);
        return new GoodsViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they name slots rather than listings and change whenever rows
        // move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the recycler inflates a fresh holder for each new
        // position and reuses a holder only for the position it was made for.
        return position;
    }

    @Override
    public int getItemCount() {
        // Read straight from the list, so it has to match the positions that are bound and tapped.
        return items.size();
    }


    /**
     * Looks up each child view once when a row is inflated, so binds only set values on the cached
     * references.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView emptaLabel;
        private ImageView starIcon;
        private LinearLayout vipBadge;
        private LinearLayout ladderLayout;
        private ImageView sideIcon;
        private LinearLayout videoLayout;
        private TextView videoLabel;
        private TextView dateText;
        private TextView mortgageTitle;
        private TextView rentTitle;
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private ImageView goodImage;
        private TextView rentPrice;
        private TextView mortgagePrice;
        private TextView priceTitle;
        private ConstraintLayout priceLayout;
        private TextView roomCount;
        private TextView typeText;
        private TextView areaText;
        private TextView pictureCount;
        private TextView locationText;
        private ImageView favoriteIcon;

        /**
         * Every lookup goes through the inflated row, so each id has to exist in rec_goods; an id
         * that is not found leaves its field null.
         */
        public GoodsViewHolder(View v) {
            super(v);
            emptaLabel = v.findViewById(R.id.txv_empta);
            starIcon = v.findViewById(R.id.img_star);
            vipBadge = v.findViewById(R.id.linearLayout14);
            ladderLayout = v.findViewById(R.id.lil_ladder);
            sideIcon = v.findViewById(R.id.imageView35);
            videoLayout = v.findViewById(R.id.txv_video);
            videoLabel = v.findViewById(R.id.txv_anim_video);
            dateText = v.findViewById(R.id.txv_date);
            mortgageTitle = v.findViewById(R.id.txv_price_rahn_title);
            rentTitle = v.findViewById(R.id.txv_price_ejare_title);
            titleText = v.findViewById(R.id.txv_title);
            descText = v.findViewById(R.id.txv_desc);
            priceText = v.findViewById(R.id.txv_price);
            goodImage = v.findViewById(R.id.img_good);
            rentPrice = v.findViewById(R.id.txv_price_ejare);
            mortgagePrice = v.findViewById(R.id.txv_price_rahn);
            priceTitle = v.findViewById(R.id.txv_price_title);
            priceLayout = v.findViewById(R.id.constraintLayout_price);
            roomCount = v.findViewById(R.id.txv_count_room);
            typeText = v.findViewById(R.id.txv_type_category);
            areaText = v.findViewById(R.id.txv_metr);
            pictureCount = v.findViewById(R.id.txv_count_pic);
            locationText = v.findViewById(R.id.txv_city);
            favoriteIcon = v.findViewById(R.id.img_favorite);

        }

    }


}
