/*
 * Shows listing records as cards in a RecyclerView and opens a detail screen when a card is
 * tapped. Callers fill the backing list through addItem or addItems and empty it with clear. Each
 * change notifies the RecyclerView, which then asks getItemCount, getItemViewType and
 * onBindViewHolder again. onCreateViewHolder inflates either a card row or a progress row by view
 * type. onBindViewHolder first resets the recycled card's images, texts and visibilities, then
 * branches on the record's numeric type to choose which price, area and company fields appear. A
 * tap fetches the full details over the network and passes them to the next screen through a
 * static AppState field before starting it.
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
import app.remote.ApiRepository.DetailsCallback;
import com.alveno.apps.model.Content.ResultListings;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses two view types: 0 for a listing card held in GoodsViewHolder and 1 for a progress row.
 * Every change to items is followed by a notify call, so the RecyclerView's cached positions stay
 * in step with the list.
 */
public class GoodsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, colour lookups and starting the detail activity, so it must stay valid
     * for as long as rows are bound or tapped.
     */
    private Context context;
    /**
     * Backing list in display order. It is created empty in the constructor, so getItemCount's
     * null check never fires for lists built here.
     */
    private List<ResultListings> items;
    /**
     * When true, getItemViewType turns the last position into a progress row instead of a card.
     * clear resets it to false.
     */
    private boolean showLoading = false;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");


    /**
     * Starts with an empty list; rows appear only after addItem or addItems.
     */
    public GoodsAdapter3(Context context) {
        this.context = context;
        items = new ArrayList<ResultListings>();
    }

    /**
     * Formats the current time with the same pattern used for modified dates, in the default time
     * zone and without milliseconds. Parsing it back in onBindViewHolder then gives a value
     * comparable with the parsed modified date.
     */
    private String getNowTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Inflates the card with attachToRoot false because the RecyclerView attaches the view itself.
     * Passing parent still lets the root's layout params resolve.
     */
    private RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rec_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    // Add an item
    public void addItem(ResultListings item) {
        // The new item always goes at the end, so after the add its index is size minus one.
        // Notifying only that index animates a single insertion rather than rebinding every row.
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds one item at a time, so each gets its own insert notification. An empty list does
     * nothing, and a null list throws NullPointerException.
     */
    public void addItems(List<ResultListings> item) {
        for (ResultListings goods : item) {
            addItem(goods);
        }
    }

    // Clear
    public void clear() {
        // The loading flag is dropped first, so while items are being removed no remaining last
        // position renders as a progress row.
        showLoading = false;
        // Removes the head item until the list is empty, and each pass goes through removeItem, so
        // each removal triggers a full data-set refresh. With equal items, indexOf still returns 0
        // because the head element matches itself first.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    // Retrieve the data for an item
    public ResultListings getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return items.get(position);
    }

    // Remove a RecyclerView item containing a specified Data object
    public void removeItem(ResultListings item) {
        // indexOf compares with equals, so when the list holds equal items the first one is
        // removed. An item not in the list gives -1 and nothing changes.
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            // Rebinds the whole list rather than notifying a single removal, so every visible row
            // picks up its shifted position.
            notifyDataSetChanged();
        }
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal adapter positions, so an item's id changes whenever an item before it is
        // added or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1, the progress row, needs no binding; only type 0 fills a card.
        switch (getItemViewType(position)) {
            case 0:
                // The cast holds because onCreateViewHolder builds a GoodsViewHolder for view type
                // 0.
                final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                if (items != null) {
                    try {
                        // The placeholder is loaded first, so a recycled row never keeps the
                        // previous listing's photo when this listing has no pictures.
                        Glide.with(context).load(R.drawable.placeholder).into(goodsViewHolder.goodImage);
                        // Only the first picture is shown; its relative URL is prefixed with
                        // Constants.siteUrl. A null or empty picture list leaves the placeholder.
                        if (items.get(position).getPictures() != null && items.get(position).getPictures().size() > 0)
                            Glide.with(context).load(Constants.siteUrl+items.get(position).getPictures().get(0).getPicUrl()).placeholder(R.drawable.placeholder).into(goodsViewHolder.goodImage);
                    }
                    catch (Exception e){
                        // Catches only exceptions thrown while the Glide request is being built.
                        // Failures during the asynchronous image load are handled inside Glide and
                        // never reach this block.
                        e.printStackTrace();
                    }

                    // When there is no modified date, the date text is left empty.
                    goodsViewHolder.dateText.setText("");
                    // The modified date is parsed with a fixed pattern. DateFormat.parse ignores
                    // text after the seconds field, such as fractional seconds, but a value that
                    // does not start with this pattern throws ParseException and leaves the date
                    // text empty.
                    if (items.get(position).getModifiedDate() != null) {
                        try {
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date date1 = formatter.parse(items.get(position).getModifiedDate());
                            // Passing now through the same formatter truncates it to whole seconds
                            // in the same time zone as date1.
                            Date date2 = formatter.parse(getNowTimestamp());

                            // Elapsed milliseconds. A modified date in the future makes this
                            // negative, and every count derived from it negative too.
                            long difference = date2.getTime() - date1.getTime();

                            long seconds = difference / 1000 % 60;

                            // Units are peeled off step by step: milliseconds to seconds, seconds
                            // to total minutes (remainder by 60 is the minute of the hour), then
                            // total minutes to total hours (remainder by 24 is the hour of the
                            // day). For example, 90,061,000 ms gives 90,061 s and 1,501 min, so
                            // minutes is 1; 25 h gives hours 1; and the day count below is 1.
                            long hours = difference / 1000;
                            hours = (hours / 60);
                            long minutes = hours % 60;
                            hours = hours / 60;
                            hours = hours % 24;
                            // On devices below API 26 the date text is not set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Days, hours and minutes all come from the elapsed milliseconds,
                                // so months and years count as whole days.
                                long days = difference / (24L * 60 * 60 * 1000);
                                // Builds a Persian phrase giving the day, hour and minute counts
                                // in that order, followed by a word meaning ago.
                                goodsViewHolder.dateText.setText(days + " روز و " + hours + " ساعت و " + minutes + " دقیقه پیش ");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    // Approval is tri-state. When it is null, the badge stays hidden.
                    goodsViewHolder.emptyText.setVisibility(View.GONE);
                    if (items.get(position).getEmtaApproved() != null) {
                        if (items.get(position).getEmtaApproved()) {
                            // Only approved listings get the logo drawable. The not-approved
                            // branch clears it and changes the background and colour.
                            goodsViewHolder.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                            goodsViewHolder.emptyText.setBackgroundResource(R.drawable.bg_green_auth);
                            goodsViewHolder.emptyText.setTextColor(context.getResources().getColor(R.color.white));
                            // Labels are checked in the order advisor, job, seller, and the job
                            // and seller labels also need a type above 2. A job listing of type 2,
                            // for example, gets the green styling but its badge stays hidden.
                            if (items.get(position).getIsAdvisor()) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("مشاور املاک احراز هویت شده");
                            } else if (items.get(position).getIsJob() && items.get(position).getType() > 2) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("مشاغل احراز هویت شده");
                            } else if (items.get(position).getIsSeller() && items.get(position).getType() > 2) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("فروشنده احراز هویت شده");
                            }
                        } else {
                            // The end drawable is cleared so that a recycled row which was
                            // approved does not keep the logo.
                            goodsViewHolder.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            goodsViewHolder.emptyText.setBackgroundResource(R.drawable.bg_red_auth);
                            goodsViewHolder.emptyText.setTextColor(context.getResources().getColor(R.color.white));
                            // Uses the same order and type rule as the approved branch, with the
                            // not-approved wording.
                            if (items.get(position).getIsAdvisor()) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("مشاور املاک احراز هویت نشده");
                            } else if (items.get(position).getIsJob() && items.get(position).getType() > 2) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("مشاغل احراز هویت نشده");
                            } else if (items.get(position).getIsSeller() && items.get(position).getType() > 2) {
                                goodsViewHolder.emptyText.setVisibility(View.VISIBLE);

                                goodsViewHolder.emptyText.setText("فروشنده احراز هویت نشده");
                            }
                        }
                    }

                    // The estate type is the default category text; types 1, 3 and 4 overwrite it
                    // with getUse below.
                    goodsViewHolder.typeText.setText(items.get(position).getEstateType());

                    // Every price view is hidden, and the room count and its icon are shown,
                    // before the type branches run. Each branch then only reveals what it uses,
                    // and a listing with no usable price ends up with no price views.
                    goodsViewHolder.priceTitle.setVisibility(View.GONE);
                    goodsViewHolder.priceText.setVisibility(View.GONE);
                    goodsViewHolder.rentText.setVisibility(View.GONE);
                    goodsViewHolder.mortgageText.setVisibility(View.GONE);
                    goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                    goodsViewHolder.rentTitle.setVisibility(View.GONE);
                    goodsViewHolder.roomCountText.setVisibility(View.VISIBLE);
                    goodsViewHolder.iconImage.setVisibility(View.VISIBLE);
                    goodsViewHolder.titleText.setText(items.get(position).getTitle());

                    // A video id takes precedence over a virtual tour URL, so a listing with both
                    // shows only the video label.
                    if (items.get(position).getVideoId() != null) {
                        // The label fades from transparent to opaque over 500 ms after a 20 ms
                        // offset, then reverses, repeating without end so it blinks.
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        goodsViewHolder.videoText.startAnimation(anim);
                        goodsViewHolder.videoLayout.setVisibility(View.VISIBLE);
                        goodsViewHolder.videoText.setText("دارای ویدیو");
                        goodsViewHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                        goodsViewHolder.videoText.setTextColor(context.getResources().getColor(R.color.white));
                    } else if (items.get(position).getVirtualTourVideoUrl() != null) {
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        goodsViewHolder.videoText.startAnimation(anim);
                        goodsViewHolder.videoLayout.setVisibility(View.VISIBLE);
                        goodsViewHolder.videoText.setText("دارای تور مجازی");
                        goodsViewHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_submit);
                        goodsViewHolder.videoText.setTextColor(context.getResources().getColor(R.color.blue_text));
                    } else
                        goodsViewHolder.videoLayout.setVisibility(View.GONE);

                    // The area text is written only when a size exists. Types 3, 4 and 5 overwrite
                    // this view with their own text below.
                    if (items.get(position).getMetr() != null)
                        goodsViewHolder.areaText.setText(items.get(position).getMetr() + " متر ");

                    // Type 1 shows the purchase price when it is set and non-zero. A null or zero
                    // price falls through to the negotiable label, and with neither the price
                    // views stay hidden.
                    if (items.get(position).getType() == 1) {
                        goodsViewHolder.typeText.setText(items.get(position).getUse());
                        if (items.get(position).getPriceBuy() != null && items.get(position).getPriceBuy() != 0) {
                            goodsViewHolder.priceText.setText(AppState.formatPrice(items.get(position).getPriceBuy()));
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        } else if (items.get(position).getIsAgreementPriceBuy()) {
                            goodsViewHolder.priceText.setText("توافقی");
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                    } else if (items.get(position).getType() == 2) {
                        // A type 2 long rent shows a mortgage amount and a rent amount side by
                        // side. For each, the negotiable flag is checked before the amount.
                        if (!items.get(position).getShortRent()) {
                            if (items.get(position).getIsAgreementPriceMortgage()) {
                                goodsViewHolder.mortgageText.setText("توافقی");
                                goodsViewHolder.priceText.setVisibility(View.GONE);
                                goodsViewHolder.priceTitle.setVisibility(View.GONE);
                                goodsViewHolder.mortgageTitle.setVisibility(View.VISIBLE);
                                goodsViewHolder.mortgageText.setVisibility(View.VISIBLE);
                            } else if (items.get(position).getPriceMortgage() != null) {

                                // The mortgage amount is shown as formatted, without the prefix
                                // that the rent amount gets.
                                String price1 = AppState.formatPrice(items.get(position).getPriceMortgage());
                                goodsViewHolder.mortgageText.setText(price1);
                                goodsViewHolder.mortgageTitle.setVisibility(View.VISIBLE);
                                goodsViewHolder.mortgageText.setVisibility(View.VISIBLE);
                                goodsViewHolder.priceText.setVisibility(View.GONE);
                                goodsViewHolder.priceTitle.setVisibility(View.GONE);
                            }

                            // Mortgage-only listings show no rent
                            if (!items.get(position).getIsMortgage()) {
                                if (items.get(position).getIsAgreementPriceRent()) {

                                    goodsViewHolder.rentText.setText("توافقی");
                                    goodsViewHolder.priceText.setVisibility(View.GONE);
                                    goodsViewHolder.priceTitle.setVisibility(View.GONE);
                                    goodsViewHolder.rentText.setVisibility(View.VISIBLE);
                                    goodsViewHolder.rentTitle.setVisibility(View.VISIBLE);
                                } else if (items.get(position).getPriceRent() != null) {

                                    String price1 = AppState.formatPrice(items.get(position).getPriceRent());
                                    // The rent amount gets a Persian word meaning from in front of
                                    // it, marking it as a starting price.
                                    goodsViewHolder.rentText.setText("از " + price1);
                                    goodsViewHolder.priceText.setVisibility(View.GONE);
                                    goodsViewHolder.priceTitle.setVisibility(View.GONE);
                                    goodsViewHolder.rentTitle.setVisibility(View.VISIBLE);
                                    goodsViewHolder.rentText.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A short rent without a price is shown as negotiable
                            if (items.get(position).getShortRentPrice() == null) {
                                goodsViewHolder.rentText.setText("توافقی");
                                goodsViewHolder.priceText.setVisibility(View.GONE);
                                goodsViewHolder.priceTitle.setVisibility(View.GONE);
                                goodsViewHolder.rentText.setVisibility(View.VISIBLE);
                                goodsViewHolder.mortgageText.setVisibility(View.GONE);
                                goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                                goodsViewHolder.rentTitle.setVisibility(View.VISIBLE);
                            } else if (items.get(position).getShortRentPrice() != null) {
                                if (items.get(position).getShortRentPrice() != null) {

                                    String price1 = AppState.formatPrice(items.get(position).getShortRentPrice());
                                    goodsViewHolder.rentText.setText(price1);
                                    goodsViewHolder.priceText.setVisibility(View.GONE);
                                    goodsViewHolder.priceTitle.setVisibility(View.GONE);
                                    goodsViewHolder.rentTitle.setVisibility(View.VISIBLE);
                                    goodsViewHolder.rentText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (items.get(position).getType() == 3 || items.get(position).getType() == 4) {
                        // Types 3 and 4 have no room count, so the count and its icon are hidden.
                        // The area view shows the unit title instead of square metres.
                        goodsViewHolder.roomCountText.setVisibility(View.GONE);
                        goodsViewHolder.iconImage.setVisibility(View.GONE);

                        goodsViewHolder.typeText.setText(items.get(position).getUse());
                        goodsViewHolder.areaText.setText(items.get(position).getEquipmentUnitTitle());
                        if (items.get(position).getEquipmentPrice() != null && items.get(position).getEquipmentPrice() != 0) {
                            String price1 = AppState.formatPrice(items.get(position).getEquipmentPrice());
                            goodsViewHolder.priceText.setText(price1);
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                        // The negotiable flag overrides a listed price
                        if (items.get(position).getIsAgreementEquipmentPrice()) {
                            goodsViewHolder.priceText.setText("توافقی");
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                    } else if (items.get(position).getType() == 5) {
                        // Type 5 shows its use in the area view and hides the room count and its
                        // icon.
                        goodsViewHolder.areaText.setText(items.get(position).getUse());
                        goodsViewHolder.roomCountText.setVisibility(View.GONE);
                        goodsViewHolder.iconImage.setVisibility(View.GONE);
                        // Type 5 price, first match wins: a non-zero fixed price, then the
                        // negotiable flag, then a range when both bounds are non-zero, then only
                        // the maximum, then only the minimum. For example, min 2 and max 5 render
                        // as from min to max, while max 5 with min 0 renders just the maximum.
                        // With none of these the price views stay hidden.
                        if (items.get(position).getJobPrice() != null && items.get(position).getJobPrice() != 0) {
                            String price1 = AppState.formatPrice(items.get(position).getJobPrice());
                            goodsViewHolder.priceText.setText(price1);
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        } else if (items.get(position).getIsAgreementJobPrice()) {
                            goodsViewHolder.priceText.setText("توافقی");
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                        else if (items.get(position).getMaxJobPrice() != null && items.get(position).getMaxJobPrice() != 0 && items.get(position).getMinJobPrice()!=null && items.get(position).getMinJobPrice() != 0){
                            String price1 = AppState.formatPrice(items.get(position).getMaxJobPrice());
                            String price2 = AppState.formatPrice(items.get(position).getMinJobPrice());
                            goodsViewHolder.priceText.setText("از "+price2+" تا "+ price1);
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                        else if (items.get(position).getMaxJobPrice() != null && items.get(position).getMaxJobPrice() != 0){
                            String price1 = AppState.formatPrice(items.get(position).getMaxJobPrice());
                            goodsViewHolder.priceText.setText(price1);
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                        else if (items.get(position).getMinJobPrice() != null && items.get(position).getMinJobPrice() != 0){
                            String price1 = AppState.formatPrice(items.get(position).getMinJobPrice());
                            goodsViewHolder.priceText.setText(price1);
                            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
                            goodsViewHolder.priceTitle.setVisibility(View.VISIBLE);
                            goodsViewHolder.mortgageTitle.setVisibility(View.GONE);
                            goodsViewHolder.mortgageText.setVisibility(View.GONE);
                            goodsViewHolder.rentText.setVisibility(View.GONE);
                            goodsViewHolder.rentTitle.setVisibility(View.GONE);
                        }
                    }
                    // Each bind replaces any earlier listener. The listener reads the item at this
                    // bind's position at the moment of the tap.
                    goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap creates a repository and requests the details by the
                            // listing id. Nothing is shown or retried when the call fails or
                            // returns a status other than 200.
                            new ApiRepository().getEstateDetails(context, items.get(position).getId(), new DetailsCallback() {
                                @Override
                                public void onDetailsResult(boolean success, int statusCode, EstateDetail result) {
                                    // Both conditions must hold; the success flag alone does not
                                    // open the screen.
                                    if (success && statusCode == 200) {
                                        Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                        // The detail object goes to the next screen through the
                                        // static AppState.currentEstate field, not as an intent
                                        // extra. It must be set before startActivity.
                                        AppState.currentEstate = result;
                                        intent.putExtra("edit", false);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                    // The room count is followed by a Persian word for bedrooms. Without a count,
                    // the view shows a word meaning none.
                    if (items.get(position).getCountRoom() != null)
                        goodsViewHolder.roomCountText.setText(items.get(position).getCountRoom() + " خوابه ");
                    else
                        goodsViewHolder.roomCountText.setText( " ندارد ");

                    // The ladder and VIP rows follow their flags, shown when true and hidden
                    // otherwise, which also resets recycled rows.
                    if (items.get(position).getIsLadder())
                        goodsViewHolder.ladderLayout.setVisibility(View.VISIBLE);
                    else
                        goodsViewHolder.ladderLayout.setVisibility(View.GONE);

                    if (items.get(position).getIsVip())
                        goodsViewHolder.vipLayout.setVisibility(View.VISIBLE);
                    else
                        goodsViewHolder.vipLayout.setVisibility(View.GONE);
                    // Counts all pictures, not only the one shown; a null list counts as zero.
                    String s = String.valueOf(items.get(position).getPictures() == null ? 0 : items.get(position).getPictures().size());
                    goodsViewHolder.picCountText.setText(s);

                    // Joins province and city with dashes, and appends the street only when it is
                    // non-null and non-empty.
                    if (items.get(position).getStreet() != null && !items.get(position).getStreet().equals("")) {
                        goodsViewHolder.locationText.setText(items.get(position).getProvince() + "-" + items.get(position).getCity() + "-" + items.get(position).getStreet());
                    } else
                        goodsViewHolder.locationText.setText(items.get(position).getProvince() + "-" + items.get(position).getCity());

                    // Hidden by default. Only a non-empty company name together with a matching
                    // type case below can reveal it.
                    goodsViewHolder.companyLayout.setVisibility(View.GONE);

                    if (items.get(position).getComponyName() != null && !items.get(position).getComponyName().equals("")) {
                        // The type cases differ only in the fallback icon and fixed label: types 1
                        // and 2 use Constants.logoUrl, types 3 and 4 use masalehIconUrl, and type
                        // 5 uses jobIconUrl. Any other type leaves the company row hidden.
                        switch (items.get(position).getType()) {
                            case 1:
                            case 2:
                                // For types 1 and 2, a job or seller listing keeps the company row
                                // hidden even when it has a company name.
                                if (items.get(position).getIsJob() || items.get(position).getIsSeller())
                                    break;
                                goodsViewHolder.companyLayout.setVisibility(View.VISIBLE);
                                // A paid listing shows its own company name and photo, falling
                                // back to the type's icon when the photo URL is null or empty. An
                                // unpaid listing shows a fixed label and the type's icon.
                                if (items.get(position).getIsPay()) {
                                    goodsViewHolder.companyNameText.setText(items.get(position).getComponyName());
                                    try {
                                        if (items.get(position).getPhotoUrl() != null && !items.get(position).getPhotoUrl().equals(""))
                                            Glide.with(context).load(Constants.siteUrl + items.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                        else
                                            Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    goodsViewHolder.companyNameText.setText("آژانس ها و مشاورین املاک آشیانه");
                                    Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                }
                                break;
                            case 3:
                                goodsViewHolder.companyLayout.setVisibility(View.VISIBLE);
                                if (items.get(position).getIsPay()) {
                                    goodsViewHolder.companyNameText.setText(items.get(position).getComponyName());
                                    try {
                                        if (items.get(position).getPhotoUrl() != null && !items.get(position).getPhotoUrl().equals(""))
                                            Glide.with(context).load(Constants.siteUrl + items.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                        else
                                            Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    goodsViewHolder.companyNameText.setText("فروشندگان ساختمان آشیانه");
                                    Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                }
                                break;
                            case 4:
                                goodsViewHolder.companyLayout.setVisibility(View.VISIBLE);
                                if (items.get(position).getIsPay()) {
                                    goodsViewHolder.companyNameText.setText(items.get(position).getComponyName());
                                    try {
                                        if (items.get(position).getPhotoUrl() != null && !items.get(position).getPhotoUrl().equals(""))
                                            Glide.with(context).load(Constants.siteUrl + items.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                        else
                                            Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    goodsViewHolder.companyNameText.setText("تاسیسات ساختمان آشیانه");
                                    Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                }
                                break;
                            case 5:
                                goodsViewHolder.companyLayout.setVisibility(View.VISIBLE);
                                if (items.get(position).getIsPay()) {
                                    goodsViewHolder.companyNameText.setText(items.get(position).getComponyName());
                                    try {
                                        if (items.get(position).getPhotoUrl() != null && !items.get(position).getPhotoUrl().equals(""))
                                            Glide.with(context).load(Constants.siteUrl + items.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                        else
                                            Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    goodsViewHolder.companyNameText.setText("مشاغل ساختمان آشیانه");
                                    Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(goodsViewHolder.companyImage);
                                }
                                break;
                        }
                    } else {
                        goodsViewHolder.companyLayout.setVisibility(View.GONE);
                    }

                }

                break;
            // Progress rows have nothing to bind.
            case 1:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, but getItemViewType only ever returns
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                viewHolder = createGoodsViewHolder(parent, inflater);
                break;
            case 1:
                // Reuses the progress view holder from TransactionsAdapter with the item_progress
                // layout.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a progress row, and only while showLoading is true. With
        // five items and loading on, position 4 is type 1 and positions 0 to 3 are type 0. With an
        // empty list, no position matches.
        return (position == items.size() - 1 && showLoading) ? 1 : 0;
    }

    /**
     * Looks up each view of a card once, at inflation, so binding does not repeat findViewById
     * calls.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodImage;
        private ImageView iconImage;
        private ImageView ladderImage;
        private ImageView starImage;
        private ImageView favoriteImage;
        private TextView emptyText;
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private TextView dateText;
        private ConstraintLayout priceLayout;
        private TextView mortgageText;
        private TextView rentText;
        private TextView priceTitle;
        private TextView mortgageTitle;
        private TextView rentTitle;
        private LinearLayout videoLayout;
        private TextView videoText;
        private LinearLayout ladderLayout;
        private TextView roomCountText;
        private LinearLayout vipLayout;
        private TextView typeText;
        private TextView areaText;
        private TextView picCountText;
        private TextView locationText;
        private CircleImageView companyImage;
        private TextView companyNameText;
        private ConstraintLayout companyLayout;

        public GoodsViewHolder(View v) {
            super(v);
            // Each id is looked up in the rec_goods layout. An id missing from it leaves its field
            // null, and binding that field then throws NullPointerException.
            emptyText = (TextView) v.findViewById(R.id.txv_empta);
            ladderImage = (ImageView) v.findViewById(R.id.img_ladder);
            ladderLayout = (LinearLayout) v.findViewById(R.id.lil_ladder);
            starImage = (ImageView) v.findViewById(R.id.img_star);
            vipLayout = (LinearLayout) v.findViewById(R.id.linearLayout14);
            videoLayout = (LinearLayout) v.findViewById(R.id.txv_video);
            videoText = (TextView) v.findViewById(R.id.txv_anim_video);

            favoriteImage = (ImageView) v.findViewById(R.id.img_favorite);
            dateText = (TextView) v.findViewById(R.id.txv_date);
            mortgageTitle = (TextView) v.findViewById(R.id.txv_price_rahn_title);
            rentTitle = (TextView) v.findViewById(R.id.txv_price_ejare_title);
            titleText = (TextView) v.findViewById(R.id.txv_title);
            descText = (TextView) v.findViewById(R.id.txv_desc);
            priceText = (TextView) v.findViewById(R.id.txv_price);
            goodImage = (ImageView) v.findViewById(R.id.img_good);
            rentText = (TextView) v.findViewById(R.id.txv_price_ejare);
            mortgageText = (TextView) v.findViewById(R.id.txv_price_rahn);
            priceTitle = (TextView) v.findViewById(R.id.txv_price_title);
            priceLayout = (ConstraintLayout) v.findViewById(R.id.constraintLayout_price);
            iconImage = (ImageView) v.findViewById(R.id.imageView35);
            roomCountText = (TextView) v.findViewById(R.id.txv_count_room);
            typeText = (TextView) v.findViewById(R.id.txv_type_category);
            areaText = (TextView) v.findViewById(R.id.txv_metr);
            picCountText = (TextView) v.findViewById(R.id.txv_count_pic);
            locationText = (TextView) v.findViewById(R.id.txv_city);
            companyImage = (CircleImageView) v.findViewById(R.id.img_company);
            companyNameText = (TextView) v.findViewById(R.id.txv_company_name);
            companyLayout = (ConstraintLayout) v.findViewById(R.id.constraintLayout_company_name);
        }
    }
}
