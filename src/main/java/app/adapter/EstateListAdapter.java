/*
 * Turns listings of type ResultEstate into RecyclerView cards. Callers feed rows through addItems,
 * which passes each element to addEstate, and addEstate appends it and announces a one-row
 * insertion. The RecyclerView then asks getItemViewType for each position and inflates either a
 * card or a progress row in onCreateViewHolder. onBindViewHolder fills a card from the listing at
 * that position: the favorite icon, the first picture, the time since the listing was modified,
 * badges, a price block chosen by listing type 1 to 5, an approval badge, the location and a
 * company strip. Tapping a card requests the full details through ApiRepository. Only after a
 * successful call with status 200 does it store the result in AppState.currentEstate and start
 * DetailsGoodsActivity. The estates list and context are shared by every bind and click.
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

import com.alveno.apps.R;
import app.cache.AppState;
import app.cache.Constants;
import app.estate.EstateDetail;
import app.adapter.TransactionsAdapter.ProgressViewHolder;
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;
import com.alveno.apps.model.Content.ResultEstate;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds listing cards for a RecyclerView: view type 0 is an estate card (rec_goods), type 1 a
 * progress row (item_progress). Rows are filled from estates, which only grows, through addEstate
 * and addItems.
 */
public class EstateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Insertion order is adapter order: the element at index i is bound at position i, and click
     * handlers read it back by the same index.
     */
    private List<ResultEstate> estates;
    /**
     * Used for every Glide load, for color lookups, and as the source that starts
     * DetailsGoodsActivity when a card is tapped.
     */
    private Context context;
    /**
     * When true, the last position is rendered as a progress row (view type 1) instead of a card.
     * When false, every row is a card.
     */
    private boolean showProgress = false;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    /**
     * Formats the current moment in the same pattern onBindViewHolder uses to parse modified
     * dates, so both values go through one parser and have whole-second precision in the device's
     * default time zone.
     */
    private String getCurrentDateTime() {
        // The pattern has no zone field, so formatting and parsing both use the default time zone
        // and the two times stay comparable.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date newDate = new Date();
        return sdf.format(newDate);
    }

    /**
     * The list starts empty, so getItemCount is 0 until addEstate or addItems is called.
     */
    public EstateListAdapter(Context context) {
        this.context = context;
        // A fresh mutable list that addEstate appends to. It is the only assignment of estates, so
        // later code sees a non-null list.
        estates = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType does not
        // produce.
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater comes from the parent's context, so the inflated rows pick up the
        // RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                viewHolder = createGoodsViewHolder(parent, inflater);
                break;
            case 1:
                // The parent is passed so the XML layout params are applied. attachToRoot is false
                // because the RecyclerView attaches rows itself.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                // The progress row reuses the holder class declared in TransactionsAdapter. It is
                // never cast or bound here.
                viewHolder = new ProgressViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated the same way as the progress row. EstateViewHolder looks up all card views
        // once, at this point.
        View v1 = inflater.inflate(R.layout.rec_goods, parent, false);
        return new EstateViewHolder(v1);
    }

    /**
     * Appends and then notifies the new last index. For example, with 3 rows the element lands at
     * index 3, size becomes 4, and notifyItemInserted(3) is sent. The notification must come after
     * the add so that getItemCount already includes the new row.
     */
    public void addEstate(ResultEstate estate) {
        estates.add(estate);
        notifyItemInserted(estates.size() - 1);
    }

    /**
     * Each element goes through addEstate, so every element triggers its own single-item insert
     * notification rather than one range notification. A null list throws NullPointerException
     * from the for-each before anything is added.
     */
    public void addItems(List<ResultEstate> list) {
        for (ResultEstate c : list) {
            addEstate(c);
        }
    }

    @Override
    public int getItemCount() {
        // Empty before any add. With 10 added listings this returns 10, and a progress row, if
        // shown, takes one of those positions rather than adding one.
        return (estates == null) ? 0 : estates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index can be a progress row. With 10 rows and showProgress true, position
        // 9 yields 1 and positions 0 to 8 yield 0. With showProgress false every position yields
        // 0. The listing stored at the last index is then not drawn as a card.
        return (position == estates.size() - 1) && showProgress ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index. Because rows are only appended, a bound row's id does not
        // change when more rows arrive.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Progress rows (type 1) get no binding. Only card rows are cast to EstateViewHolder, so
        // the cast matches the holder onCreateViewHolder built for type 0.
        if (getItemViewType(position) == 0) {
            EstateViewHolder goodHolder = (EstateViewHolder) holder;
            if (estates != null) {

                // getFavo is a Boolean: null counts as not favorite. Both branches set an icon so
                // a recycled card never keeps the previous listing's star.
                if (estates.get(position).getFavo() != null && (estates.get(position).getFavo())) {
                    goodHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_yellow);
                } else {
                    goodHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_white);
                }

                try {
                    // Only the first picture is loaded. Its relative picUrl is appended to
                    // Constants.siteUrl. With a null or empty picture list no load is started.
                    if (estates.get(position).getPictures() != null && estates.get(position).getPictures().size() > 0) {
                        Glide.with(context).load(Constants.siteUrl + estates.get(position).getPictures().get(0).getPicUrl())
                                .placeholder(R.drawable.placeholder)
                                .into(goodHolder.goodImage);
                    }
                } catch (Exception e) {
                    // A failure while starting the image load is logged, and the rest of the card
                    // still binds.
                    e.printStackTrace();
                }

                // Without a modified date the date text is left empty.
                goodHolder.dateText.setText("");
                if (estates.get(position).getModifiedDate() != null) {
                    // d1 is the listing's modified time and d2 is now, both parsed with the same
                    // pattern in the default zone.
                    Date d1 = null, d2 = null;
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        // A modified date not in yyyy-MM-dd'T'HH:mm:ss form throws ParseException
                        // here. The catch below then leaves the date text empty.
                        d1 = format.parse(estates.get(position).getModifiedDate());
                        // Now is formatted and then parsed again, so it is truncated to whole
                        // seconds like d1.
                        d2 = format.parse(getCurrentDateTime());
                        //in milliseconds
                        long diff = d2.getTime() - d1.getTime();

                        // Each unit is the remainder after the larger unit is removed. For
                        // example, diff = 90,061,000 ms gives 1 s, 1 min, 1 h, with the full day
                        // reported separately below.
                        long diffSeconds = diff / 1000 % 60;
                        long diffMinutes = diff / (60 * 1000) % 60;
                        // Hours wrap at 24. For example, 3 days and 5 hours is 77 hours, and 77 %
                        // 24 = 5.
                        long diffHours = diff / (60 * 60 * 1000) % 24;

                        // The date text is written only on API 26 and later. On older devices the
                        // date text stays as the empty string set above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Both instants are turned into calendar dates in the device zone. The
                            // text below uses diff, not these dates.
                            LocalDate startDate = d1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                            LocalDate endDate = d2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

                            // The day count is whole 24-hour spans of diff, so it agrees with the
                            // hours and minutes above.
                            Period period = Period.between(startDate, endDate);
                            // Builds days, hours and minutes, each followed by its Persian unit
                            // word and then the word for "ago". For example, diff = 90,061,000 ms
                            // yields 1 day, 1 hour, 1 minute. Seconds are not part of the text.
                            goodHolder.dateText.setText(diff / (24 * 60 * 60 * 1000) + " روز و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                        }
                    } catch (ParseException e) {
                        // The error is only logged, so a bad date leaves the empty text set before
                        // the try.
                        e.printStackTrace();
                    }
                }

                // The ladder and VIP badges are set both ways on every bind. Without that, a
                // recycled card would keep the previous listing's visibility.
                if (estates.get(position).getIsLadder()) {
                    goodHolder.ladderLayout.setVisibility(View.VISIBLE);
                } else {
                    goodHolder.ladderLayout.setVisibility(View.GONE);
                }

                if (estates.get(position).getIsVip()) {
                    goodHolder.vipLayout.setVisibility(View.VISIBLE);
                } else {
                    goodHolder.vipLayout.setVisibility(View.GONE);
                }


                // Types 3 and 4 replace this later with getUse, so for them the estate type text
                // is only a starting value.
                goodHolder.categoryText.setText(estates.get(position).getEstateType());
                // All six price views start hidden. The type switch below reveals only those that
                // apply, so any case with no matching branch shows no price at all.
                goodHolder.priceText.setVisibility(View.GONE);
                goodHolder.priceTitle.setVisibility(View.GONE);
                goodHolder.rentPriceText.setVisibility(View.GONE);
                goodHolder.pawnPriceText.setVisibility(View.GONE);
                goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                goodHolder.rentPriceTitle.setVisibility(View.GONE);
                goodHolder.titleText.setText(estates.get(position).getTitle());

                // A video id takes priority. The virtual-tour label appears only when there is no
                // video id, and with neither the badge is hidden.
                if (estates.get(position).getVideoId() != null) {

                    // Fades from transparent to opaque over 500 ms after a 20 ms offset, then
                    // reverses forever, so the label blinks.
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    animation.setStartOffset(20);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    goodHolder.videoText.startAnimation(animation);

                    goodHolder.videoLayout.setVisibility(View.VISIBLE);
                    // The blue background with white text marks a listing with video. The tour
                    // branch uses the submit background with blue text.
                    goodHolder.videoText.setText("دارای ویدیو");
                    goodHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                    goodHolder.videoText.setTextColor(context.getResources().getColor(R.color.white));
                } else if (estates.get(position).getVirtualTourVideoUrl() != null) {

                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    animation.setStartOffset(20);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    goodHolder.videoText.startAnimation(animation);

                    goodHolder.videoLayout.setVisibility(View.VISIBLE);
                    goodHolder.videoText.setText("دارای تور مجازی");
                    goodHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                    goodHolder.videoText.setTextColor(context.getResources().getColor(R.color.blue_text));
                } else {
                    goodHolder.videoLayout.setVisibility(View.GONE);
                }

                if (estates.get(position).getMetr() != null) {
                    // The area value gets a meter unit suffix. A null area clears the text so a
                    // recycled card does not show another listing's size.
                    goodHolder.areaText.setText(estates.get(position).getMetr() + " متر ");
                } else {
                    goodHolder.areaText.setText("");
                }

                // The room count is visible by default. Types 3, 4 and 5 hide it again in their
                // cases.
                goodHolder.roomCountText.setVisibility(View.VISIBLE);
                goodHolder.roomIcon.setVisibility(View.VISIBLE);

                // getType is unboxed here, and again in the badge and company code. Types 1 to 5
                // have branches. Any other value leaves the price views hidden as reset above.
                switch (estates.get(position).getType()) {
                    case 1:
                        // Sale price for type 1. A null or zero price leaves every price view
                        // hidden, so zero means "no price" rather than a free listing.
                        if (estates.get(position).getPriceBuy() != null && estates.get(position).getPriceBuy() != 0) {

                            // Formatting is left to AppState.formatPrice, the same helper every
                            // price branch uses.
                            String s = AppState.formatPrice(estates.get(position).getPriceBuy());
                            goodHolder.priceText.setText(s);
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // A short-term rent with a price is shown as "from" that price. Without a
                        // price it shows the agreement label.
                        if (estates.get(position).getShortRent()) {
                            if (estates.get(position).getShortRentPrice() != null) {

                                String s = AppState.formatPrice(estates.get(position).getShortRentPrice());
                                goodHolder.rentPriceText.setText("از " + s);

                                goodHolder.priceText.setVisibility(View.GONE);
                                goodHolder.priceTitle.setVisibility(View.GONE);
                                goodHolder.rentPriceTitle.setVisibility(View.VISIBLE);
                                goodHolder.rentPriceText.setVisibility(View.VISIBLE);
                            } else {
                                goodHolder.rentPriceText.setText("توافقی");

                                goodHolder.priceText.setVisibility(View.GONE);
                                goodHolder.priceTitle.setVisibility(View.GONE);
                                goodHolder.rentPriceText.setVisibility(View.VISIBLE);
                                goodHolder.rentPriceTitle.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For long-term rent the mortgage part comes first. The agreement flag
                            // wins over any numeric mortgage price, and a null mortgage price
                            // leaves the mortgage views hidden.
                            if (estates.get(position).getIsAgreementPriceMortgage()) {
                                goodHolder.pawnPriceText.setText("توافقی");
                                goodHolder.priceText.setVisibility(View.GONE);
                                goodHolder.priceTitle.setVisibility(View.GONE);
                                goodHolder.pawnPriceTitle.setVisibility(View.VISIBLE);
                                goodHolder.pawnPriceText.setVisibility(View.VISIBLE);

                            } else {
                                if (estates.get(position).getPriceMortgage() != null) {
                                    String s = AppState.formatPrice(estates.get(position).getPriceMortgage());
                                    goodHolder.pawnPriceText.setText(s);
                                    goodHolder.pawnPriceTitle.setVisibility(View.VISIBLE);
                                    goodHolder.pawnPriceText.setVisibility(View.VISIBLE);
                                    goodHolder.priceText.setVisibility(View.GONE);
                                    goodHolder.priceTitle.setVisibility(View.GONE);
                                }
                            }

                            // mortgage listings show no rent price
                            if (!estates.get(position).getIsMortgage()) {
                                // The rent part follows the same order as mortgage: agreement
                                // label first, then a non-null numeric rent. A listing with both a
                                // mortgage and a rent price ends up showing both blocks.
                                if (estates.get(position).getIsAgreementPriceRent()) {
                                    goodHolder.rentPriceText.setText("توافقی");
                                    goodHolder.priceText.setVisibility(View.GONE);
                                    goodHolder.priceTitle.setVisibility(View.GONE);
                                    goodHolder.rentPriceText.setVisibility(View.VISIBLE);
                                    goodHolder.rentPriceTitle.setVisibility(View.VISIBLE);
                                } else {
                                    if (estates.get(position).getPriceRent() != null) {
                                        String s = AppState.formatPrice(estates.get(position).getPriceRent());
                                        goodHolder.rentPriceText.setText(s);
                                        goodHolder.priceText.setVisibility(View.GONE);
                                        goodHolder.priceTitle.setVisibility(View.GONE);
                                        goodHolder.rentPriceTitle.setVisibility(View.VISIBLE);
                                        goodHolder.rentPriceText.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }


                        break;
                    case 3:
                    case 4:
                        // Types 3 and 4 have no rooms. The category shows the use, and the area
                        // slot shows the equipment unit title instead of square meters.
                        goodHolder.roomCountText.setVisibility(View.GONE);
                        goodHolder.roomIcon.setVisibility(View.GONE);
                        goodHolder.categoryText.setText(estates.get(position).getUse());
                        goodHolder.areaText.setText(estates.get(position).getEquipmentUnitTitle());

                        // The numeric equipment price gets a toman suffix. It is skipped when null
                        // or zero.
                        if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {

                            String s = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                            goodHolder.priceText.setText(s + " تومان ");

                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);

                        }
                        // This is checked after the numeric price, not as an else. If both are
                        // set, the agreement label overwrites the number. For example, price 500
                        // with the agreement flag shows only the label.
                        if (estates.get(position).getIsAgreementEquipmentPrice()) {
                            goodHolder.priceText.setText("توافقی");
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);
                        }

                        break;
                    case 5:

                        // For type 5 the area slot shows the use, while the category keeps the
                        // estate type set earlier.
                        goodHolder.areaText.setText(estates.get(position).getUse());

                        goodHolder.roomCountText.setVisibility(View.GONE);
                        goodHolder.roomIcon.setVisibility(View.GONE);

                        // Branches are tried in priority order: the exact job price, then the
                        // agreement flag, then a min-to-max range when both bounds are non-zero,
                        // then max alone, then min alone. Zero counts as absent throughout. For
                        // example, min 5 and max 0 skips the range and shows only the min price.
                        if (estates.get(position).getJobPrice() != null && estates.get(position).getJobPrice() != 0) {

                            String s = AppState.formatPrice(estates.get(position).getJobPrice());
                            goodHolder.priceText.setText(s);
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);
                        } else if (estates.get(position).getIsAgreementJobPrice()) {
                            goodHolder.priceText.setText("توافقی");
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);
                        } else if ((estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) &&
                                (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0)) {

                            String max = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                            String min = AppState.formatPrice(estates.get(position).getMinJobPrice());

                            // The range reads "from min to max". For example, min 2 and max 9
                            // become a from-2-to-9 label after formatting.
                            goodHolder.priceText.setText("از " + min + " تا " + max);
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);

                        } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) {

                            String s = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                            goodHolder.priceText.setText(s);
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);

                        } else if (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {

                            String s = AppState.formatPrice(estates.get(position).getMinJobPrice());
                            goodHolder.priceText.setText(s);
                            goodHolder.priceText.setVisibility(View.VISIBLE);
                            goodHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodHolder.pawnPriceText.setVisibility(View.GONE);
                            goodHolder.pawnPriceTitle.setVisibility(View.GONE);
                            goodHolder.rentPriceText.setVisibility(View.GONE);
                            goodHolder.rentPriceTitle.setVisibility(View.GONE);

                        }

                        break;
                }


                // A new listener is attached on every bind, replacing the one from the row's
                // previous listing. It reads estates.get(position) when the card is tapped, not
                // when it is bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates its own ApiRepository and issues a new details request.
                        // Nothing blocks repeated taps from sending parallel requests.
                        new ApiRepository().getEstateDetails(context, estates.get(position).getId(), new ApiRepository.DetailsCallback() {
                            @Override
                            public void onDetailsResult(boolean isSuccess, int statusCode, EstateDetail history) {
                                // Both a success flag and status 200 are required. Any other
                                // result does nothing and gives no feedback on the card.
                                if (isSuccess && statusCode == 200) {
                                    Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                    // The detail object goes to the next screen through the static
                                    // AppState.currentEstate, not as an intent extra. It must be
                                    // set before startActivity.
                                    AppState.currentEstate = history;
                                    // The details screen is opened with edit set to false,
                                    // alongside the estate already placed in AppState.
                                    intent.putExtra("edit", false);
                                    context.startActivity(intent);
                                }
                            }
                        });

                    }
                });


                if (estates.get(position).getCountRoom() != null) {
                    // A non-null room count is followed by the Persian word for bedrooms. Null
                    // shows the Persian word for none instead of hiding the field.
                    goodHolder.roomCountText.setText(estates.get(position).getCountRoom() + " خوابه" + " ");
                } else {
                    goodHolder.roomCountText.setText(" ندارد" + " ");
                }

                // With no approval value the badge stays hidden. True and false choose
                // the green and red styles.
                goodHolder.emptyText.setVisibility(View.GONE);
                if (estates.get(position).getEmtaApproved() != null) {

                    // Approved listings get the green style with a trailing logo. The label
                    // depends on role in this order: advisor, job, then seller. An advisor type of
                    // 1 selects the agency wording, and any other or null value selects the
                    // advisor wording.
                    if (estates.get(position).getEmtaApproved()) {
                        goodHolder.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                        goodHolder.emptyText.setBackgroundResource(R.drawable.bg_green_auth);
                        goodHolder.emptyText.setTextColor(context.getResources().getColor(R.color.white));

                        if (estates.get(position).getIsAdvisor()) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);

                            if (estates.get(position).getEstateAdvisorType() != null && estates.get(position).getEstateAdvisorType() == 1) {
                                goodHolder.emptyText.setText("آژانس املاک احراز هویت شده");
                            } else {
                                goodHolder.emptyText.setText("مشاور املاک احراز هویت شده");
                            }
                        } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);
                            goodHolder.emptyText.setText("مشاغل احراز هویت شده");
                        } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);
                            goodHolder.emptyText.setText("فروشنده احراز هویت شده");
                        }

                    } else {
                        // The red style clears the trailing icon, which only the approved branch
                        // sets.
                        goodHolder.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        goodHolder.emptyText.setBackgroundResource(R.drawable.bg_red_auth);
                        goodHolder.emptyText.setTextColor(context.getResources().getColor(R.color.white));

                        // This mirrors the approved branch: the same role order and type rule,
                        // with the not-verified wording.
                        if (estates.get(position).getIsAdvisor()) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);

                            if (estates.get(position).getEstateAdvisorType() != null && estates.get(position).getEstateAdvisorType() == 1) {
                                goodHolder.emptyText.setText("آژانس املاک احراز هویت نشده");
                            } else {
                                goodHolder.emptyText.setText("مشاور املاک احراز هویت نشده");
                            }
                        } else if (estates.get(position).getIsJob() && estates.get(position).getType() > 2) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);
                            goodHolder.emptyText.setText("مشاغل احراز هویت نشده");
                        } else if (estates.get(position).getIsSeller() && estates.get(position).getType() > 2) {
                            goodHolder.emptyText.setVisibility(View.VISIBLE);
                            goodHolder.emptyText.setText("فروشنده احراز هویت نشده");
                        }
                    }
                }

                // A null picture list counts as 0 pictures.
                goodHolder.pictureCountText.setText(String.valueOf(estates.get(position).getPictures() != null ? estates.get(position).getPictures().size() : 0));

                // The street is appended only when it is non-null and non-empty. Otherwise the
                // text is just province-city.
                if (estates.get(position).getStreet() != null && !estates.get(position).getStreet().equals("")) {
                    goodHolder.locationText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity() + "-" + estates.get(position).getStreet());

                } else {
                    goodHolder.locationText.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());

                }

                // The company strip is hidden by default. It appears only with a non-empty company
                // name and a type the switch below handles, so it stays hidden for any other type.
                goodHolder.companyLayout.setVisibility(View.GONE);

                if (estates.get(position).getComponyName() != null && !estates.get(position).getComponyName().equals("")) {

                    // Each type has its own fallback logo: Constants.logoUrl for types 1 and 2,
                    // masalehIconUrl for 3 and 4, jobIconUrl for 5. A paying listing shows its own
                    // name and photo, taken from siteUrl plus photoUrl or the fallback when that
                    // is empty. A non-paying listing shows a generic label with the fallback logo.
                    switch (estates.get(position).getType()) {

                        case 1:
                        case 2:

                            // For types 1 and 2, job and seller accounts leave the switch before
                            // the strip is made visible, so they never show a company strip.
                            if (estates.get(position).getIsJob() || estates.get(position).getIsSeller()) {
                                break;
                            }

                            goodHolder.companyLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {

                                goodHolder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.logoUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Non-paying sale and rent listings get a generic label instead of
                                // their company name.
                                goodHolder.companyNameText.setText("آژانس ها و مشاورین املاک نمونه");
                                Glide.with(context).load(Constants.logoUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(goodHolder.companyImage);
                            }
                            break;
                        case 3:

                            goodHolder.companyLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {

                                goodHolder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.masalehIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Same pattern as types 1 and 2, with the type 3 generic label and
                                // icon.
                                goodHolder.companyNameText.setText("فروشندگان ساختمان نمونه");
                                Glide.with(context).load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(goodHolder.companyImage);
                            }
                            break;

                        case 4:

                            goodHolder.companyLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {

                                goodHolder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.masalehIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Type 4 uses the same fallback icon as type 3 but a different
                                // generic label.
                                goodHolder.companyNameText.setText("تاسیسات ساختمان نمونه");
                                Glide.with(context).load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(goodHolder.companyImage);
                            }
                            break;

                        case 5:

                            goodHolder.companyLayout.setVisibility(View.VISIBLE);
                            if (estates.get(position).getIsPay()) {

                                goodHolder.companyNameText.setText(estates.get(position).getComponyName());
                                try {
                                    if (estates.get(position).getPhotoUrl() != null && !estates.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + estates.get(position).getPhotoUrl())
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.jobIconUrl)
                                                .placeholder(R.drawable.placeholder)
                                                .into(goodHolder.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Type 5 falls back to the jobs icon and the jobs generic label.
                                goodHolder.companyNameText.setText("مشاغل ساختمان نمونه");
                                Glide.with(context).load(Constants.jobIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(goodHolder.companyImage);
                            }
                            break;


                    }

                } else {

                    goodHolder.companyLayout.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Caches the card's child views, found once at inflation, so each bind sets values without
     * searching the view tree.
     */
    public class EstateViewHolder extends RecyclerView.ViewHolder {

        private ImageView goodImage, roomIcon, favoriteIcon, starIcon;
        private TextView emptyText, areaText, dateText, priceText, titleText, rentPriceText, rentPriceTitle, roomCountText, descText, pictureCountText, categoryText, locationText,
                priceTitle, pawnPriceText, pawnPriceTitle, videoText;
        private CircleImageView companyImage;
        private TextView companyNameText;
        private ConstraintLayout priceLayout, companyLayout;
        private LinearLayout videoLayout, vipLayout, ladderLayout;

        /**
         * Every lookup uses an id in rec_goods. An id missing from that layout leaves its field
         * null, and the bind fails when it touches that field.
         */
        public EstateViewHolder(View itemView) {
            super(itemView);

            emptyText = itemView.findViewById(R.id.txv_empta);
            starIcon = itemView.findViewById(R.id.img_star);
            ladderLayout = itemView.findViewById(R.id.lil_ladder);
            vipLayout = itemView.findViewById(R.id.linearLayout14);
            videoLayout = itemView.findViewById(R.id.txv_video);
            videoText = itemView.findViewById(R.id.txv_anim_video);
            favoriteIcon = itemView.findViewById(R.id.img_favorite);
            dateText = itemView.findViewById(R.id.txv_date);
            pawnPriceTitle = itemView.findViewById(R.id.txv_price_rahn_title);
            rentPriceTitle = itemView.findViewById(R.id.txv_price_ejare_title);
            titleText = itemView.findViewById(R.id.txv_title);
            descText = itemView.findViewById(R.id.txv_desc);
            priceText = itemView.findViewById(R.id.txv_price);
            goodImage = itemView.findViewById(R.id.img_good);
            rentPriceText = itemView.findViewById(R.id.txv_price_ejare);
            pawnPriceText = itemView.findViewById(R.id.txv_price_rahn);
            priceTitle = itemView.findViewById(R.id.txv_price_title);
            priceLayout = itemView.findViewById(R.id.constraintLayout_price);
            roomIcon = itemView.findViewById(R.id.imageView35);
            roomCountText = itemView.findViewById(R.id.txv_count_room);
            categoryText = itemView.findViewById(R.id.txv_type_category);
            areaText = itemView.findViewById(R.id.txv_metr);
            pictureCountText = itemView.findViewById(R.id.txv_count_pic);
            locationText = itemView.findViewById(R.id.txv_city);
            companyImage = itemView.findViewById(R.id.img_company);
            companyNameText = itemView.findViewById(R.id.txv_company_name);
            companyLayout = itemView.findViewById(R.id.constraintLayout_company_name);


        }
    }
}
