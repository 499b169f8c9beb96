/*
 * Renders a growing list of equipment listings as cards and opens a listing's details on tap.
 * addItem and addItems append to goods and announce each insertion. getItemViewType picks a
 * progress row for the last position while showProgress is set, and onCreateViewHolder builds
 * either a GoodsViewHolder or the ProgressViewHolder shared from TransactionsAdapter.
 * onBindViewHolder fills only card rows, resetting badge, image, date and price views before
 * setting them so a recycled holder does not carry over an earlier listing's values. A tap loads
 * details through ApiRepository and hands them to DetailsGoodsActivity via AppState.currentEstate.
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
import com.alveno.apps.model.Content.EquipmentList;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.cache.AppState;
import app.cache.Constants;
import app.estate.EstateDetail;
import app.remote.ApiRepository;
import app.adapter.TransactionsAdapter.ProgressViewHolder;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EquipmentList> goods;
    private boolean showProgress = false;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private Context context;

    /**
     * Starts with an empty list, so the count is 0 and no row binds until items are added.
     */
    public GoodsAdapter2(Context context) {
        this.context = context;
        this.goods = new ArrayList<>();
    }

    /**
     * Formats now in the same pattern the bind step uses for the modified date, so parsing it back
     * yields the current time cut to whole seconds in the default time zone, the same precision as
     * the parsed modified date.
     */
    private String currentDateTime() {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());
        return date;
    }

    /**
     * Passing parent with attach set to false gives the card the parent's layout params while
     * leaving the attaching to RecyclerView.
     */
    private RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.rec_goods, parent, false);
        RecyclerView.ViewHolder viewHolder = new GoodsViewHolder(v1);
        return viewHolder;
    }

    /**
     * Appends one listing and notifies only the new last index, so existing rows are not rebound.
     */
    public void addItem(EquipmentList item) {
        goods.add(item);
        notifyItemInserted(goods.size() - 1);
    }

    /**
     * Adds items one at a time, which produces one insertion notice per item; an empty list
     * changes nothing.
     */
    public void addItems(List<EquipmentList> items) {
        for (EquipmentList item : items) {
            addItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // the last row becomes a progress item while showProgress is set
    @Override
    public int getItemViewType(int position) {
        return (position == goods.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only card rows are filled; a progress row keeps its inflated layout untouched.
        if (getItemViewType(position) == 0) {
            GoodsViewHolder goodsVh = (GoodsViewHolder) holder;
            if (goods != null) {

                // Ladder wins over VIP, so a listing that is both shows the ladder badge on blue;
                // a listing that is neither has its badge container hidden.
                if (goods.get(position).getIsLadder()) {
                    goodsVh.starImage.setImageResource(R.drawable.ic_ladder);
                    goodsVh.starContainer.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    goodsVh.starContainer.setVisibility(View.VISIBLE);

                } else if (goods.get(position).getIsVip()) {
                    goodsVh.starImage.setImageResource(R.drawable.ic_star);
                    goodsVh.starContainer.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                    goodsVh.starContainer.setVisibility(View.VISIBLE);

                } else {
                    goodsVh.starContainer.setVisibility(View.GONE);

                }

                // A null favourite flag counts as not favourite, and the white icon is set
                // explicitly so a recycled row loses a yellow one.
                if (goods.get(position).getIsFavo() != null && goods.get(position).getIsFavo()) {
                    goodsVh.favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);

                } else {
                    goodsVh.favoriteImage.setImageResource(R.drawable.ic_favorite_white);

                }

                try {
                    // Loading the placeholder first replaces any picture left by a recycled
                    // holder, so a listing without pictures shows the placeholder. Only the first
                    // picture is used, its path appended to Constants.siteUrl.
                    Glide.with(context).load(R.drawable.placeholder).into(goodsVh.goodImage);
                    if (goods.get(position).getPictures() != null) {
                        if (goods.get(position).getPictures().size() > 0) {
                            Glide.with(context).load(Constants.siteUrl + goods.get(position).getPictures().get(0).getPicUrl()).placeholder(R.drawable.placeholder).into(goodsVh.goodImage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared first so the text stays empty for a missing date, a parse failure, or a
                // device below API 26 where the text is never set.
                goodsVh.dateText.setText("");
                if (goods.get(position).getModifiedDate() != null) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        //creating Date from String
                        Date sDate = simpleDateFormat.parse(goods.get(position).getModifiedDate());
                        String c = currentDateTime();
                        Date cDate = simpleDateFormat.parse(c);

                        // Worked example: a difference of 90061000 ms gives 1501 whole minutes,
                        // and 1501 % 60 = 1; 25 whole hours, and 25 % 24 = 1; and 90061000 /
                        // 86400000 = 1 whole day, so the text shows 1, 1 and 1 for days, hours and
                        // minutes. Hours and minutes are remainders, so they stay within 0 to 23
                        // and 0 to 59 for a past date; a modified date later than now makes the
                        // difference and all numbers negative.
                        long difference = cDate.getTime() - sDate.getTime();

                        long diffSeconds = difference / 1000 % 60;

                        long diffMinutes = difference / (60 * 1000) % 60;
                        long diffHours = difference / (60 * 60 * 1000) % 24;

                        // The text is set only from API 26 on, where java.time is available.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LocalDate localSDate = sDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                            LocalDate localCDate = cDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

                            // Days come from the millisecond difference, like hours and minutes,
                            // so months and years are counted as whole days.
                            Period period = Period.between(localSDate, localCDate);
                            int day = (int) (difference / (24L * 60 * 60 * 1000));
                            goodsVh.dateText.setText(day + " روز و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The room count, the icon and every price row are hidden up front; the two blocks
                // below re-show only the plain price row, so the rahn and ejare rows stay hidden
                // for every listing.
                goodsVh.metreText.setText(goods.get(position).getUnitName());
                goodsVh.roomCountText.setVisibility(View.GONE);
                goodsVh.iconImage.setVisibility(View.GONE);
                goodsVh.priceText.setVisibility(View.GONE);
                goodsVh.priceTitle.setVisibility(View.GONE);
                goodsVh.ejarePrice.setVisibility(View.GONE);
                goodsVh.rahnPrice.setVisibility(View.GONE);
                goodsVh.rahnTitle.setVisibility(View.GONE);
                goodsVh.ejareTitle.setVisibility(View.GONE);
                goodsVh.titleText.setText(goods.get(position).getTitle());

                if (goods.get(position).getVideoId() != null) {
                    // A listing with a video gets an endless fade pulse on its label: alpha goes
                    // from 0 to 1 over 500 ms after a 20 ms offset, then back, repeating.
                    Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
                    animation1.setDuration(500);
                    animation1.setStartOffset(20);
                    animation1.setRepeatMode(Animation.REVERSE);
                    animation1.setRepeatCount(Animation.INFINITE);
                    goodsVh.videoText.startAnimation(animation1);
                    goodsVh.videoContainer.setVisibility(View.VISIBLE);
                    goodsVh.videoText.setText("دارای ویدیو");
                    goodsVh.videoContainer.setBackgroundResource(R.drawable.bg_btn_blue);
                    goodsVh.videoText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    // Clearing the animation stops a recycled holder from pulsing on a listing
                    // that has no video.
                    goodsVh.videoText.clearAnimation();
                    goodsVh.videoContainer.setVisibility(View.GONE);
                }

                // A null or zero price leaves the price row hidden; otherwise AppState.formatPrice
                // supplies the text.
                if (goods.get(position).getPrice() != null && goods.get(position).getPrice() != 0) {
                    String price = AppState.formatPrice(goods.get(position).getPrice());
                    goodsVh.priceText.setText(price);
                    goodsVh.priceText.setVisibility(View.VISIBLE);
                    goodsVh.priceTitle.setVisibility(View.VISIBLE);

                    goodsVh.rahnTitle.setVisibility(View.GONE);
                    goodsVh.rahnPrice.setVisibility(View.GONE);
                    goodsVh.ejarePrice.setVisibility(View.GONE);
                    goodsVh.ejareTitle.setVisibility(View.GONE);
                }

                // Runs after the price block, so an agreement-price listing shows the fixed
                // agreement label even when it also has a non-zero price.
                if (goods.get(position).getIsAgreementPrice()) {
                    goodsVh.priceText.setText("توافقی");
                    goodsVh.priceText.setVisibility(View.VISIBLE);
                    goodsVh.priceTitle.setVisibility(View.VISIBLE);

                    goodsVh.rahnPrice.setVisibility(View.GONE);
                    goodsVh.rahnTitle.setVisibility(View.GONE);
                    goodsVh.ejarePrice.setVisibility(View.GONE);
                    goodsVh.ejareTitle.setVisibility(View.GONE);
                }

                // Every tap fetches seller details by item id. Only a successful call that returns
                // code 200 opens the details screen. The result travels through the static
                // AppState.currentEstate, which must be set before startActivity.
                goodsVh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiRepository apiRepository = new ApiRepository();
                        // The id is read from goods at tap time, using the position captured when
                        // the row was bound.
                        apiRepository.getEstateDetails(context, goods.get(position).getId(), new ApiRepository.DetailsCallback() {
                            @Override
                            public void onDetailsResult(boolean isSuccess, int code, EstateDetail result) {
                                if (isSuccess) {
                                    if (code == 200) {
                                        Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                        AppState.currentEstate = result;
                                        // The edit extra is false for every listing opened from
                                        // this list.
                                        intent.putExtra("edit", false);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                });

                goodsVh.typeText.setText(goods.get(position).getEstateType());
                // A null picture list counts as zero pictures.
                goodsVh.pictureCountText.setText(String.valueOf(goods.get(position).getPictures() != null ? goods.get(position).getPictures().size() : 0));
                // Location reads province-city-street, for example A-B-C, or just A-B when the
                // street is null or empty.
                if (goods.get(position).getStreet() != null && !goods.get(position).getStreet().equals("")) {
                    goodsVh.cityText.setText(goods.get(position).getProvince() + "-" + goods.get(position).getCity() + "-" + goods.get(position).getStreet());
                } else {
                    goodsVh.cityText.setText(goods.get(position).getProvince() + "-" + goods.get(position).getCity());
                }

                // The company block appears only when a company name is present, and then depends
                // on type: types 1 and 2 hide it, types 3, 4 and 5 show it. A type outside 1 to 5
                // matches no case and leaves the block as the recycled holder had it.
                if (goods.get(position).getComponyName() != null && !goods.get(position).getComponyName().equals("")) {
                    switch (goods.get(position).getType()) {
                        case 1:
                            goodsVh.companyLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            goodsVh.companyLayout.setVisibility(View.GONE);
                            break;
                        // A paid listing shows its own company name and photo, the photo path
                        // appended to Constants.siteUrl, falling back to Constants.masalehIconUrl
                        // when there is no photo; an unpaid listing shows a fixed label with that
                        // same icon.
                        case 3:
                            goodsVh.companyLayout.setVisibility(View.VISIBLE);
                            if (goods.get(position).getIsPay()) {
                                goodsVh.companyNameText.setText(goods.get(position).getComponyName());
                                try {
                                    if (goods.get(position).getPhotoUrl() != null && !goods.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + goods.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                goodsVh.companyNameText.setText("فروشندگان ساختمان آرمانو");
                                Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                            }
                            break;
                        // Same steps as type 3, differing only in the fixed label shown when
                        // unpaid.
                        case 4:
                            goodsVh.companyLayout.setVisibility(View.VISIBLE);
                            if (goods.get(position).getIsPay()) {
                                goodsVh.companyNameText.setText(goods.get(position).getComponyName());
                                try {
                                    if (goods.get(position).getPhotoUrl() != null && !goods.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + goods.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                goodsVh.companyNameText.setText("تاسیسات ساختمان آرمانو");
                                Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                            }
                            break;
                        // Same steps as types 3 and 4, but Constants.jobIconUrl serves as both the
                        // fallback and the unpaid icon.
                        case 5:
                            goodsVh.companyLayout.setVisibility(View.VISIBLE);
                            if (goods.get(position).getIsPay()) {
                                goodsVh.companyNameText.setText(goods.get(position).getComponyName());
                                try {
                                    if (goods.get(position).getPhotoUrl() != null && !goods.get(position).getPhotoUrl().equals("")) {
                                        Glide.with(context).load(Constants.siteUrl + goods.get(position).getPhotoUrl()).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    } else {
                                        Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                goodsVh.companyNameText.setText("مشاغل ساختمان آرمانو");
                                Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(goodsVh.companyImage);
                            }
                            break;
                    }
                } else {
                    goodsVh.companyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * getItemViewType returns only 0 or 1, so one of the two branches always sets gen. The
     * progress layout goes into TransactionsAdapter's ProgressViewHolder, which has no fields and
     * is never bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder gen = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                gen = createGoodsViewHolder(parent, inflater);
                break;
            case 1:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                gen = new ProgressViewHolder(v3);
                break;
        }
        return gen;
    }

    /**
     * Looks up each card view once when the card is inflated, so binding only sets values on
     * cached references.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText;
        private TextView metreText;
        private TextView rahnTitle;
        private TextView ejareTitle;
        private TextView dateText;
        private TextView titleText;
        private TextView descText;
        private TextView priceText;
        private TextView rahnPrice;
        private TextView ejarePrice;
        private TextView priceTitle;
        private ImageView iconImage;
        private ImageView favoriteImage;
        private ImageView goodImage;
        private TextView videoText;
        private TextView pictureCountText;
        private TextView roomCountText;
        private TextView cityText;
        private CircleImageView companyImage;
        private TextView companyNameText;
        private ImageView starImage;
        private LinearLayout starContainer;
        private LinearLayout videoContainer;
        private ConstraintLayout priceLayout;
        private ConstraintLayout companyLayout;


        public GoodsViewHolder(View view) {
            super(view);
            starImage = view.findViewById(R.id.img_star);
            starContainer = view.findViewById(R.id.linearLayout14);
            iconImage = view.findViewById(R.id.imageView35);
            videoContainer = view.findViewById(R.id.txv_video);
            videoText = view.findViewById(R.id.txv_anim_video);
            favoriteImage = view.findViewById(R.id.img_favorite);
            dateText = view.findViewById(R.id.txv_date);
            rahnPrice = view.findViewById(R.id.txv_price_rahn);
            ejarePrice = view.findViewById(R.id.txv_price_ejare);
            rahnTitle = view.findViewById(R.id.txv_price_rahn_title);
            ejareTitle = view.findViewById(R.id.txv_price_ejare_title);
            titleText = view.findViewById(R.id.txv_title);
            descText = view.findViewById(R.id.txv_desc);
            priceText = view.findViewById(R.id.txv_price);
            goodImage = view.findViewById(R.id.img_good);
            priceTitle = view.findViewById(R.id.txv_price_title);

            priceLayout = view.findViewById(R.id.constraintLayout_price);
            roomCountText = view.findViewById(R.id.txv_count_room);
            typeText = view.findViewById(R.id.txv_type_category);
            metreText = view.findViewById(R.id.txv_metr);
            pictureCountText = view.findViewById(R.id.txv_count_pic);
            cityText = view.findViewById(R.id.txv_city);
            companyImage = view.findViewById(R.id.img_company);
            companyNameText = view.findViewById(R.id.txv_company_name);
            companyLayout = view.findViewById(R.id.constraintLayout_company_name);
        }
    }

}
