/*
 * Lists ResultFavoList entries in a RecyclerView as rec_goods rows, and turns the last position
 * into a progress row while showProgress is true. Callers append through addGoods or addAllGoods,
 * which notify one insertion at a time, and empty the list through clearGoods, which removes from
 * the front. onBindViewHolder fills each listing row from its entry: the favorite icon, an image
 * loaded from Constants.siteUrl, the time since modification, a video or virtual tour badge, a
 * price block chosen by the entry's type, a verification label, ladder and VIP badges, room and
 * picture counts, and the location. A tap fetches details through ApiRepository and, on success,
 * opens DetailsGoodsActivity.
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
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultFavoList;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import app.estate.EstateDetail;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, color lookups and starting DetailsGoodsActivity, so it must stay
     * valid while rows are bound or tapped.
     */
    private Context context;
    private List<ResultFavoList> goods;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    /**
     * When true, the last position is reported as view type 1 and shows a progress row in place of
     * its entry. clearGoods resets it to false.
     */
    private boolean showProgress = false;

    public GoodsAdapter5(Context context) {
        this.context = context;
        goods = new ArrayList<>();
    }

    /**
     * Formats the present with the same pattern that onBindViewHolder parses, so the two times can
     * be subtracted at whole-second precision, since the text drops milliseconds. Locale.ENGLISH
     * keeps the output in ASCII digits whatever the device locale is.
     */
    private String currentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date());
    }

    /**
     * Inflates rec_goods with attachToRoot false, because RecyclerView attaches the row itself.
     */
    private RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.rec_goods, parent, false);
        RecyclerView.ViewHolder viewHolder = new GoodsViewHolder(v1);
        return viewHolder;
    }

    /**
     * Appends the entry and notifies only the new last index, so rows already on screen are not
     * rebound. An entry that is already present is appended a second time.
     */
    public void addGoods(ResultFavoList goods) {
        this.goods.add(goods);
        notifyItemInserted(this.goods.size() - 1);
    }

    /**
     * Each entry raises its own insertion notice through addGoods. An empty list changes nothing,
     * and a null list throws NullPointerException.
     */
    public void addAllGoods(List<ResultFavoList> mData) {
        for (ResultFavoList good : mData) {
            addGoods(good);
        }
    }

    /**
     * Always removes the entry at index 0, which indexOf in removeGoods finds at index 0, so the
     * list shrinks by one on each pass until it is empty. Each pass also calls
     * notifyDataSetChanged, so clearing n entries sends n full rebind notices.
     */
    public void clearGoods() {
        showProgress = false;
        while (getItemCount() > 0) {
            removeGoods(getItem(0));
        }
    }

    /**
     * Looks up each child view once per inflated rec_goods row, so binding does not repeat
     * findViewById. videoLayout and vipLayout are LinearLayouts found under ids that do not name a
     * layout type, so the views in the layout must match these field types or construction throws
     * ClassCastException.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView emptaText;
        private LinearLayout ladderLayout;
        private ImageView starImage;
        private LinearLayout vipLayout;


        private ImageView priceIcon;
        private LinearLayout videoLayout;
        private TextView videoText;
        private TextView dateText;
        private TextView rahnTitle;
        private TextView ejareTitle;
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private ImageView goodImage;
        private TextView ejarePrice;
        private TextView rahnPrice;
        private TextView priceTitle;
        private ConstraintLayout priceLayout;
        private TextView roomCount;
        private TextView typeText;
        private TextView metrText;
        private TextView pictureCount;
        private TextView cityText;
        private ImageView favoriteImage;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            emptaText = itemView.findViewById(R.id.txv_empta);
            ladderLayout = itemView.findViewById(R.id.lil_ladder);
            starImage = itemView.findViewById(R.id.img_star);
            vipLayout = itemView.findViewById(R.id.linearLayout14);

            priceIcon = itemView.findViewById(R.id.imageView35);
            videoLayout = itemView.findViewById(R.id.txv_video);
            videoText = itemView.findViewById(R.id.txv_anim_video);
            dateText = itemView.findViewById(R.id.txv_date);
            rahnTitle = itemView.findViewById(R.id.txv_price_rahn_title);
            ejareTitle = itemView.findViewById(R.id.txv_price_ejare_title);
            titleText = itemView.findViewById(R.id.txv_title);
            descText = itemView.findViewById(R.id.txv_desc);
            priceText = itemView.findViewById(R.id.txv_price);
            goodImage = itemView.findViewById(R.id.img_good);
            ejarePrice = itemView.findViewById(R.id.txv_price_ejare);
            rahnPrice = itemView.findViewById(R.id.txv_price_rahn);
            priceTitle = itemView.findViewById(R.id.txv_price_title);
            priceLayout = itemView.findViewById(R.id.constraintLayout_price);
            roomCount = itemView.findViewById(R.id.txv_count_room);
            typeText = itemView.findViewById(R.id.txv_type_category);
            metrText = itemView.findViewById(R.id.txv_metr);
            pictureCount = itemView.findViewById(R.id.txv_count_pic);
            cityText = itemView.findViewById(R.id.txv_city);
            favoriteImage = itemView.findViewById(R.id.img_favorite);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty. The constructor sets goods, and the shown code never
        // reassigns it.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever entries shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row does not add a position; it takes the slot of the last entry. With 10
        // entries and showProgress true, positions 0 to 8 are listings (type 0) and position 9 is
        // the progress row (type 1).
        return (position == goods.size() - 1 && showProgress) ? 1 : 0;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public ResultFavoList getItem(int position) {
        return goods.get(position);
    }

    /**
     * Finds the entry by equals and removes its first occurrence; an entry that is not in the list
     * is ignored. notifyDataSetChanged rebinds every row instead of animating a single removal.
     */
    public void removeGoods(ResultFavoList pos) {
        int position = goods.indexOf(pos);
        if (position > -1) {
            goods.remove(position);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Progress rows (type 1) have nothing to bind and skip this whole block.
        if (getItemViewType(position) == 0) {

            // The cast holds because onCreateViewHolder builds a GoodsViewHolder for view type 0.
            GoodsViewHolder goodViewHolder = (GoodsViewHolder) holder;
            if (goods != null) {

                // getIsFavo can return null, which counts as not a favorite. Both branches set an
                // icon, so a recycled row never keeps the icon of the previous entry.
                if (goods.get(position).getIsFavo() != null && goods.get(position).getIsFavo()) {
                    goodViewHolder.favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
                } else {
                    goodViewHolder.favoriteImage.setImageResource(R.drawable.ic_favorite_white);
                }

                // An exception thrown while starting the image request is printed, and binding
                // continues with the remaining fields.
                try {
                    Glide.with(context)
                            .load(Constants.siteUrl + goods.get(position).getImg())
                            .placeholder(R.drawable.placeholder).into(goodViewHolder.goodImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared first so the row stays blank, instead of keeping text from a recycled
                // row, when the date is null, cannot be parsed, or the device is below API 26.
                goodViewHolder.dateText.setText("");
                if (goods.get(position).getModifiedDate() != null) {
                    try {
                        // This format uses the default locale and time zone. parse(String) reads
                        // from the start and ignores trailing text, so fractional seconds or a
                        // zone suffix are dropped and the time is read as local time. Text that
                        // does not match from the start throws ParseException, which is printed.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        Date date0 = dateFormat.parse(goods.get(position).getModifiedDate());
                        Date date1 = dateFormat.parse(currentTimestamp());
                        // diff is in milliseconds. It is negative when the modified date is later
                        // than the device clock, and then every component below is negative too,
                        // because Java's % keeps the sign of the dividend.
                        long diff = date1.getTime() - date0.getTime();

                        // Worked example: a diff of 93,784,000 ms gives seconds 4, minutes 3 and
                        // hours 2. The day count in the setText below is 93,784,000 / 86,400,000 =
                        // 1, so the row reads 1 day, 2 hours and 3 minutes. Seconds are computed
                        // but not displayed.
                        long seconds = diff / 1000 % 60;
                        long minutes = diff / (60 * 1000) % 60;
                        long hours = diff / (60 * 60 * 1000) % 24;
                        // Period.between needs API 26, so on older versions dateText is not set.
                        // Days, hours and minutes all come from elapsed time. From 23:50 to 00:10
                        // the next day this reads 0 days, 0 hours, 20 minutes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Period dates = Period.between(date0.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                    date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
                            goodViewHolder.dateText.setText(diff / (24L * 60 * 60 * 1000) + " روز و " + hours + " ساعت و " + minutes + " دقیقه پیش ");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    goodViewHolder.typeText.setText(goods.get(position).getEstateType());
                }
                // Types 1 to 4 replace this text with getUse below; type 5 and any other type keep
                // getEstateType.
                goodViewHolder.typeText.setText(goods.get(position).getEstateType());
                // Every price view is hidden first so a recycled row starts blank, and each type
                // branch then reveals only what applies. An entry whose type is not 1 to 5, or
                // whose price data matches no case, shows no price at all.
                goodViewHolder.priceText.setVisibility(View.GONE);
                goodViewHolder.ejarePrice.setVisibility(View.GONE);
                goodViewHolder.rahnPrice.setVisibility(View.GONE);
                goodViewHolder.priceTitle.setVisibility(View.GONE);
                goodViewHolder.rahnTitle.setVisibility(View.GONE);
                goodViewHolder.ejareTitle.setVisibility(View.GONE);
                goodViewHolder.titleText.setText(goods.get(position).getTitle());

                // A video id takes precedence over a virtual tour. The tour badge, with its own
                // background and text color, shows only when getVideoId is null and the tour URL
                // is not. The fade runs alpha from 0 to 1 over 500 ms after a 20 ms offset, then
                // reverses and repeats without end.
                if (goods.get(position).getVideoId() != null) {
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    goodViewHolder.videoText.startAnimation(anim);
                    goodViewHolder.videoLayout.setVisibility(View.VISIBLE);
                    goodViewHolder.videoText.setText("دارای ویدیو");
                    goodViewHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                    goodViewHolder.videoText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (goods.get(position).getVirtualTourVideoUrl() == null) {
                        goodViewHolder.videoLayout.setVisibility(View.GONE);
                    } else {
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        goodViewHolder.videoText.startAnimation(anim);
                        goodViewHolder.videoLayout.setVisibility(View.VISIBLE);
                        goodViewHolder.videoText.setText("دارای تور مجازی");
                        goodViewHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                        goodViewHolder.videoText.setTextColor(context.getResources().getColor(R.color.blue_text));
                    }
                }

                // Types 1 and 2 show an area in metres and a room count. The price is chosen in
                // this order: a nonzero purchase price, then the purchase agreement label, then
                // rent and mortgage, which are checked separately and can both show. Example:
                // purchase 0 with no purchase agreement, rent 5,000,000 and mortgage 200,000,000
                // reveals the rent and mortgage rows and keeps the main price hidden.
                if (goods.get(position).getType() == 1 || goods.get(position).getType() == 2) {
                    goodViewHolder.metrText.setText(goods.get(position).getMetr() + " متر ");
                    goodViewHolder.roomCount.setVisibility(View.VISIBLE);
                    goodViewHolder.priceIcon.setVisibility(View.VISIBLE);
                    goodViewHolder.typeText.setText(goods.get(position).getUse());

                    // A null or zero amount counts as absent, and the same test is used for every
                    // price field below.
                    if (goods.get(position).getPriceBuy() != null && !goods.get(position).getPriceBuy().equals(0L)) {
                        String price = AppState.formatPrice(goods.get(position).getPriceBuy());
                        goodViewHolder.priceText.setText(price);

                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);

                    } else {
                        if (goods.get(position).getIsAgreementPriceBuy()) {
                            goodViewHolder.priceText.setText("توافقی");
                            goodViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodViewHolder.rahnPrice.setVisibility(View.GONE);
                            goodViewHolder.rahnTitle.setVisibility(View.GONE);
                            goodViewHolder.ejarePrice.setVisibility(View.GONE);
                            goodViewHolder.ejareTitle.setVisibility(View.GONE);
                        } else {
                            // Rent shows a nonzero amount or, failing that, the agreement label.
                            // If neither applies, the rent row stays hidden from the reset above.
                            if (goods.get(position).getPriceRent() != null && !goods.get(position).getPriceRent().equals(0L)) {

                                String price = AppState.formatPrice(goods.get(position).getPriceRent());
                                goodViewHolder.ejarePrice.setText(price);
                                goodViewHolder.priceText.setVisibility(View.GONE);
                                goodViewHolder.priceTitle.setVisibility(View.GONE);
                                goodViewHolder.ejareTitle.setVisibility(View.VISIBLE);
                                goodViewHolder.ejarePrice.setVisibility(View.VISIBLE);
                            } else if (goods.get(position).getIsAgreementPriceRent()) {
                                goodViewHolder.ejarePrice.setText("توافقی");
                                goodViewHolder.priceText.setVisibility(View.GONE);
                                goodViewHolder.priceTitle.setVisibility(View.GONE);
                                goodViewHolder.ejarePrice.setVisibility(View.VISIBLE);
                                goodViewHolder.rahnPrice.setVisibility(View.GONE);
                                goodViewHolder.rahnTitle.setVisibility(View.GONE);
                                goodViewHolder.ejareTitle.setVisibility(View.VISIBLE);
                            }
                            // Not chained to the rent check, so a mortgage amount or agreement
                            // label appears next to whatever the rent check showed.
                            if (goods.get(position).getPriceMortgage() != null && !goods.get(position).getPriceMortgage().equals(0L)) {
                                String deposit = AppState.formatPrice(goods.get(position).getPriceMortgage());

                                goodViewHolder.rahnPrice.setText(deposit);
                                goodViewHolder.rahnTitle.setVisibility(View.VISIBLE);
                                goodViewHolder.rahnPrice.setVisibility(View.VISIBLE);
                                goodViewHolder.priceText.setVisibility(View.GONE);
                                goodViewHolder.priceTitle.setVisibility(View.GONE);

                            } else if (goods.get(position).getIsAgreementPriceMortgage()) {
                                goodViewHolder.rahnPrice.setText("توافقی");
                                goodViewHolder.priceText.setVisibility(View.GONE);
                                goodViewHolder.priceTitle.setVisibility(View.GONE);
                                goodViewHolder.rahnTitle.setVisibility(View.VISIBLE);
                                goodViewHolder.rahnPrice.setVisibility(View.VISIBLE);
                            }

                        }
                    }


                } else if (goods.get(position).getType() == 3 || goods.get(position).getType() == 4) {
                    goodViewHolder.roomCount.setVisibility(View.GONE);
                    goodViewHolder.priceIcon.setVisibility(View.GONE);
                    goodViewHolder.typeText.setText(goods.get(position).getUse());
                    goodViewHolder.metrText.setText(goods.get(position).getEquipmentUnitTitle());

                    if (goods.get(position).getEquipmentPrice() != null && !goods.get(position).getEquipmentPrice().equals(0L)) {
                        String price = AppState.formatPrice(goods.get(position).getEquipmentPrice());
                        goodViewHolder.priceText.setText(price);

                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);

                    }
                    if (goods.get(position).getAgreementEquipmentPrice()) {
                        goodViewHolder.priceText.setText("توافقی");
                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);
                    }


                } else if (goods.get(position).getType() == 5) {
                    goodViewHolder.metrText.setText(goods.get(position).getUse());
                    goodViewHolder.roomCount.setVisibility(View.GONE);
                    goodViewHolder.priceIcon.setVisibility(View.GONE);
                    if (goods.get(position).getJobPrice() != null && !goods.get(position).getJobPrice().equals(0L)) {
                        String price = AppState.formatPrice(goods.get(position).getJobPrice());
                        goodViewHolder.priceText.setText(price);
                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);
                    } else if (goods.get(position).getAgreementJobPrice()) {
                        goodViewHolder.priceText.setText("توافقی");
                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);
                    } else if (goods.get(position).getMaxJobPrice() != null && !goods.get(position).getMaxJobPrice().equals(0L) && goods.get(position).getMinJobPrice() != null && !goods.get(position).getMinJobPrice().equals(0L)) {
                        // Both bounds are nonzero here. The text joins the formatted min and max,
                        // each passed through AppState.formatPrice, between two fixed Persian
                        // words to form a range.
                        String priceMax = AppState.formatPrice(goods.get(position).getMaxJobPrice());
                        String priceMin = AppState.formatPrice(goods.get(position).getMinJobPrice());
                        goodViewHolder.priceText.setText("از " + priceMin + " تا " + priceMax);
                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);
                    } else if ((goods.get(position).getMaxJobPrice() != null && !goods.get(position).getMaxJobPrice().equals(0L)) || (goods.get(position).getMinJobPrice() != null && !goods.get(position).getMinJobPrice().equals(0L))) {

                        // Reached only when exactly one bound is nonzero, because the case with
                        // both was taken above. max is tried first.
                        if (goods.get(position).getMaxJobPrice() != null && !goods.get(position).getMaxJobPrice().equals(0L)) {
                            String price = AppState.formatPrice(goods.get(position).getMaxJobPrice());
                            goodViewHolder.priceText.setText(price);
                        } else if (goods.get(position).getMinJobPrice() != null && !goods.get(position).getMinJobPrice().equals(0L)) {
                            String price = AppState.formatPrice(goods.get(position).getMinJobPrice());
                            goodViewHolder.priceText.setText(price);
                        }
                        goodViewHolder.priceText.setVisibility(View.VISIBLE);
                        goodViewHolder.priceTitle.setVisibility(View.VISIBLE);
                        goodViewHolder.rahnTitle.setVisibility(View.GONE);
                        goodViewHolder.rahnPrice.setVisibility(View.GONE);
                        goodViewHolder.ejarePrice.setVisibility(View.GONE);
                        goodViewHolder.ejareTitle.setVisibility(View.GONE);
                    }

                }
                // A null approval flag leaves emptaText hidden. The two branches differ in
                // background and wording, and only the approved one shows the icon. The advisor
                // label comes first, with estateAdvisorType 1 choosing the agency wording. Job and
                // seller labels apply only to types above 2.
                goodViewHolder.emptaText.setVisibility(View.GONE);
                if (goods.get(position).getEmtaApproved() != null) {
                    if (goods.get(position).getEmtaApproved()) {
                        goodViewHolder.emptaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                        goodViewHolder.emptaText.setBackgroundResource(R.drawable.bg_green_auth);
                        goodViewHolder.emptaText.setTextColor(context.getResources().getColor(R.color.white));
                        if (goods.get(position).getAdvisor()) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            if (goods.get(position).getEstateAdvisorType() != null && goods.get(position).getEstateAdvisorType() == 1) {
                                goodViewHolder.emptaText.setText("آژانس املاک احراز هویت شده");
                            } else {
                                goodViewHolder.emptaText.setText("مشاور املاک احراز هویت شده");
                            }
                        } else if (goods.get(position).getJob() && goods.get(position).getType() > 2) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            goodViewHolder.emptaText.setText("مشاغل احراز هویت شده");
                        } else if (goods.get(position).getSeller() && goods.get(position).getType() > 2) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            goodViewHolder.emptaText.setText("فروشنده احراز هویت شده");
                        }
                    } else {
                        // Passing zeros clears the right-hand icon that an approved entry may have
                        // left on a recycled row.
                        goodViewHolder.emptaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        goodViewHolder.emptaText.setBackgroundResource(R.drawable.bg_red_auth);
                        goodViewHolder.emptaText.setTextColor(context.getResources().getColor(R.color.white));
                        if (goods.get(position).getAdvisor()) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            if (goods.get(position).getEstateAdvisorType() != null && goods.get(position).getEstateAdvisorType() == 1) {
                                goodViewHolder.emptaText.setText("آژانس املاک احراز هویت نشده");
                            } else {
                                goodViewHolder.emptaText.setText("مشاور املاک احراز هویت نشده");
                            }
                        } else if (goods.get(position).getJob() && goods.get(position).getType() > 2) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            goodViewHolder.emptaText.setText("مشاغل احراز هویت نشده");
                        } else if (goods.get(position).getSeller() && goods.get(position).getType() > 2) {
                            goodViewHolder.emptaText.setVisibility(View.VISIBLE);
                            goodViewHolder.emptaText.setText("فروشنده احراز هویت نشده");
                        }
                    }
                }
                // Both badges are set in each direction so a recycled row does not keep a stale
                // badge.
                if (goods.get(position).getLadder()) {
                    goodViewHolder.ladderLayout.setVisibility(View.VISIBLE);
                } else {
                    goodViewHolder.ladderLayout.setVisibility(View.GONE);
                }
                if (goods.get(position).getVip()) {
                    goodViewHolder.vipLayout.setVisibility(View.VISIBLE);
                } else {
                    goodViewHolder.vipLayout.setVisibility(View.GONE);
                }

                // Each tap starts a new detail request with the entry's id. When the result is not
                // a success with code 200, the tap has no visible effect.
                goodViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ApiRepository().getEstateDetails(context, goods.get(position).getId(), new ApiRepository.DetailsCallback() {
                            @Override
                            public void onDetailsResult(boolean success, int code, EstateDetail details) {
                                // Both conditions must hold; success with any code other than 200
                                // does not open the screen.
                                if (success && code == 200) {
                                    Intent intent =new Intent(context, DetailsGoodsActivity.class);
                                    // Details are handed over through the shared
                                    // AppState.currentEstate rather than the intent. They must be
                                    // assigned before startActivity, and PicturePagerAdapter reads
                                    // its pictures from there.
                                    AppState.currentEstate=details;
                                    intent.putExtra("edit",false);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                });
                // For types 3 to 5 this text is set, but the view was hidden above. A null count
                // shows a fixed Persian label in place of the number and its Persian suffix.
                if (goods.get(position).getCountRoom() != null) {
                    goodViewHolder.roomCount.setText(goods.get(position).getCountRoom() + " خواب ");
                } else {
                    goodViewHolder.roomCount.setText(" ندارد ");
                }
                // When the picture list is null, the count text is left unchanged.
                if (goods.get(position).getPictures() != null) {
                    goodViewHolder.pictureCount.setText(String.valueOf(goods.get(position).getPictures().size()));
                }

                // Parts are joined with hyphens, and the street is dropped when it is null or
                // empty. Province A, city B and street C give A-B-C; with an empty street the
                // result is A-B.
                if (goods.get(position).getStreet() != null && !goods.get(position).getStreet().equals("")) {
                    goodViewHolder.cityText.setText(goods.get(position).getProvince() + "-" + goods.get(position).getCity() + "-" + goods.get(position).getStreet());
                } else {
                    goodViewHolder.cityText.setText(goods.get(position).getProvince() + "-" + goods.get(position).getCity());
                }
            }

            // Runs after the block above on every listing row and sets videoLayout visibility from
            // getVideoId and the virtual tour URL.
            if (goods.get(position).getVideoId() != null) {
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                goodViewHolder.videoText.startAnimation(anim);
                goodViewHolder.videoLayout.setVisibility(View.VISIBLE);
            } else if (goods.get(position).getVirtualTourVideoUrl() == null) {
                goodViewHolder.videoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder would stay null for a view type other than 0 or 1, but getItemViewType returns
        // only those two values.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                   holder = createGoodsViewHolder(parent, inflater);
                break;
            case 1:
                // Type 1 inflates the progress layout for the slot reserved by getItemViewType.
                View viewProgress = inflater.inflate(R.layout.item_progress, parent, false);
                // The progress row reuses the view holder class from TransactionsAdapter.
                holder = new TransactionsAdapter.ProgressViewHolder(viewProgress);
                break;
        }

        return holder;
    }
}
