/*
 * Displays a growing list of Job listings as cards and opens a details screen when one is tapped.
 * Items arrive through addJob and addJobs, which append and announce each insertion;
 * onBindViewHolder then fills a card with badges, favourite icon, first picture, listing age, a
 * seller block chosen by type and pay status, price text and a location line. A tap fetches the
 * full record through ApiRepository and, on a 200 reply, passes it to DetailsGoodsActivity through
 * the static AppState.currentEstate. View type 1 marks a progress row that binding leaves
 * untouched.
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
import app.adapter.TransactionsAdapter.ProgressViewHolder;
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Job;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor; addJob appends to the end, so rows already bound keep
     * their positions.
     */
    private List<Job> jobs;
    private Context context;


    /**
     * When true, getItemViewType turns the last row into a progress row; it starts false.
     */
    private boolean showProgress = false;

    /**
     * Groups digits in threes, so 1500000 is written 1,500,000 with the default locale's grouping
     * separator.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public GoodsAdapter(Context c) {
        this.context = c;
        jobs = new ArrayList<>();
    }

    /**
     * Formats the current time with the same pattern used to parse modified dates, so both ends of
     * the age calculation pass through the same parser and are both cut to whole seconds.
     */
    private String currentTimeString() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = df.format(new Date());
        return date;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return (jobs == null) ? 0 : jobs.size();
    }

    // The last row becomes a loading indicator while more items are being shown
    @Override
    public int getItemViewType(int position) {
        // For example, with 10 items and showProgress true only position 9 gets type 1; every
        // other position, and every position when showProgress is false, gets type 0.
        return (position == jobs.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type other than 0 or 1, but getItemViewType only produces those
        // two values.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:

                viewHolder = createGoodsViewHolder(parent,  inflater);

                break;
            case 1:
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                // The progress row reuses TransactionsAdapter's ProgressViewHolder; its layout
                // needs no data, which is why binding skips type 1.
                viewHolder = new ProgressViewHolder(viewLoading);
                break;


        }
        return viewHolder;
    }

    /**
     * Inflates rec_goods without attaching it, so RecyclerView can attach and lay it out itself.
     */
    private RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.rec_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Branching on getItemViewType keeps binding in step with creation, so the cast to
        // GoodsViewHolder happens only for type 0 rows.
        switch (getItemViewType(position)) {
            case 0:
                GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

                if (jobs != null) {


                    // Each badge is set in both branches because a recycled holder still carries
                    // the visibility left by the item it showed before.
                    if (jobs.get(position).getIsLadder()) {
                        viewHolder.ladderLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ladderLayout.setVisibility(View.GONE);
                    }

                    if (jobs.get(position).getIsVip()) {
                        viewHolder.vipLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.vipLayout.setVisibility(View.GONE);
                    }


                    // A null favourite flag is treated like false and shows the white icon.
                    Boolean favo = jobs.get(position).getIsFavo();

                    if (favo != null) {
                        if (jobs.get(position).getIsFavo()) {
                            viewHolder.favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
                        } else {
                            viewHolder.favoriteImage.setImageResource(R.drawable.ic_favorite_white);
                        }
                    } else {
                        viewHolder.favoriteImage.setImageResource(R.drawable.ic_favorite_white);
                    }


                    try {

                        // The placeholder is loaded first so a recycled card never keeps the
                        // previous item's picture when this item has none.
                        Glide.with(context).load(R.drawable.placeholder).into(viewHolder.goodImage);
                        if (jobs.get(position).getPictures() != null && jobs.get(position).getPictures().size() > 0) {

                            // Only the first picture is shown, loaded from the site URL plus its
                            // relative path; any exception from loading is printed and the
                            // placeholder stays.
                            Glide.with(context)
                                    .load(Constants.siteUrl + jobs.get(position).getPictures().get(0).getPicUrl())
                                    .placeholder(R.drawable.placeholder)
                                    .into(viewHolder.goodImage);


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // dateText is cleared first and only written again when the item has a
                    // parsable modified date.
                    viewHolder.dateText.setText("");
                    viewHolder.metrText.setText(jobs.get(position).getUse());
                    // With no modified date the date text stays empty, as cleared above.
                    if (jobs.get(position).getModifiedDate() != null) {

                        try {

                            // The modified date must match this pattern exactly; anything else
                            // throws ParseException.
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date startDate = df.parse(jobs.get(position).getModifiedDate());
                            Date endDate = df.parse(currentTimeString());
                            long diff = endDate.getTime() - startDate.getTime();

                            // diff is in milliseconds and each unit is taken modulo the next
                            // larger one; for example 93,784,000 ms gives 1 day, 2 hours, 3
                            // minutes and 4 seconds.
                            long diffSeconds = diff / 1000 % 60;
                            long diffMinutes = diff / (60 * 1000) % 60;
                            long diffHours = diff / (60 * 60 * 1000) % 24;


                            // The age text is only written on API 26 and above, where java.time is
                            // available, so older devices show an empty date.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            {
                                // Days, hours and minutes all come from elapsed time, so 23:00 to
                                // 01:00 the next day reads as 0 days and 2 hours.
                                Period period = Period.between(startDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                                        endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
                                // Days are not reduced by a modulo, so a listing 40 days old reads
                                // 40 days rather than a month count.
                                viewHolder.dateText.setText((diff / (24L * 60 * 60 * 1000)) + " روز و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                            }

                        } catch (ParseException e) {

                            // A parse failure is printed and leaves dateText empty.
                            e.printStackTrace();

                        }
                        viewHolder.metrText.setText(jobs.get(position).getUse());
                    }


                    // The seller block is only considered when a company name is present; a null
                    // or empty name hides it.
                    if (jobs.get(position).getComponyName() != null && !jobs.get(position).getComponyName().equals("")) {

                        // Types 1 and 2 hide the block and types 3 to 5 show it; a type outside 1
                        // to 5 matches no case and leaves the block's visibility as the recycled
                        // holder had it.
                        switch (jobs.get(position).getType()) {

                            case 1:
                                viewHolder.companyLayout.setVisibility(View.GONE);
                                break;
                            case 2:


                                viewHolder.companyLayout.setVisibility(View.GONE);

                                break;
                            case 3:

                                viewHolder.companyLayout.setVisibility(View.VISIBLE);
                                // An unpaid listing shows a fixed generic seller label and the
                                // shared icon instead of its own company name.
                                if (!jobs.get(position).getIsPay()) {
                                    viewHolder.companyNameText.setText("فروشندگان ساختمان نمونه");
                                    Glide.with(context)
                                            .load(Constants.masalehIconUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(viewHolder.companyImage);
                                } else {
                                    // A paid listing shows its own company name, and its photo
                                    // when one is set.
                                    viewHolder.companyNameText.setText(jobs.get(position).getComponyName());

                                    try {

                                        // The photo URL is built from the site URL plus the stored
                                        // path; an empty or null path falls back to the shared
                                        // icon.
                                        if (jobs.get(position).getPhotoUrl() != null && !jobs.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context)
                                                    .load(Constants.siteUrl + jobs.get(position).getPhotoUrl())
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        } else {

                                            Glide.with(context)
                                                    .load(Constants.masalehIconUrl)
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                break;
                            case 4:
                                viewHolder.companyLayout.setVisibility(View.VISIBLE);
                                // Type 4 follows the same paid and unpaid rule as type 3 with its
                                // own generic label.
                                if (!jobs.get(position).getIsPay()) {
                                    viewHolder.companyNameText.setText("تاسیسات ساختمان نمونه");
                                    Glide.with(context)
                                            .load(Constants.masalehIconUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(viewHolder.companyImage);
                                } else {
                                    viewHolder.companyNameText.setText(jobs.get(position).getComponyName());

                                    try {

                                        if (jobs.get(position).getPhotoUrl() != null && !jobs.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context)
                                                    .load(Constants.siteUrl + jobs.get(position).getPhotoUrl())
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        } else {

                                            Glide.with(context)
                                                    .load(Constants.masalehIconUrl)
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                break;
                            case 5:

                                viewHolder.companyLayout.setVisibility(View.VISIBLE);
                                if (!jobs.get(position).getIsPay()) {
                                    // Type 5 uses jobIconUrl both for the unpaid label and for a
                                    // missing photo, where types 3 and 4 use masalehIconUrl.
                                    viewHolder.companyNameText.setText("مشاغل ساختمان نمونه");
                                    Glide.with(context)
                                            .load(Constants.jobIconUrl)
                                            .placeholder(R.drawable.placeholder)
                                            .into(viewHolder.companyImage);
                                } else {
                                    viewHolder.companyNameText.setText(jobs.get(position).getComponyName());

                                    try {

                                        if (jobs.get(position).getPhotoUrl() != null && !jobs.get(position).getPhotoUrl().equals("")) {
                                            Glide.with(context)
                                                    .load(Constants.siteUrl + jobs.get(position).getPhotoUrl())
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        } else {

                                            Glide.with(context)
                                                    .load(Constants.jobIconUrl)
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(viewHolder.companyImage);

                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                break;

                        }

                    } else {
                        viewHolder.companyLayout.setVisibility(View.GONE);
                    }

                    // All price views start hidden so a recycled card shows only what the branches
                    // below reveal; when no branch matches, the card shows no price at all.
                    viewHolder.priceTitleText.setVisibility(View.GONE);
                    viewHolder.priceText.setVisibility(View.GONE);

                    viewHolder.ejarePriceText.setVisibility(View.GONE);
                    viewHolder.rahnPriceText.setVisibility(View.GONE);
                    viewHolder.rahnTitleText.setVisibility(View.GONE);
                    viewHolder.ejareTitleText.setVisibility(View.GONE);

                    viewHolder.titleText.setText(jobs.get(position).getTitle());

                    // Clearing any running animation and hiding the video badge first keeps a
                    // recycled card from blinking for an item without video.
                    viewHolder.videoAnimText.clearAnimation();
                    viewHolder.videoLayout.setVisibility(View.GONE);
                    if (jobs.get(position).getVideoId() != null) {

                        // Fading alpha from 0 to 1 over 500 ms, reversing and repeating forever,
                        // makes the badge label blink while the card is on screen.
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        viewHolder.videoAnimText.startAnimation(anim);


                        viewHolder.videoLayout.setVisibility(View.VISIBLE);
                        viewHolder.videoAnimText.setText("دارای ویدیو");
                        viewHolder.videoLayout.setBackgroundResource(R.drawable.bg_btn_blue);
                        viewHolder.videoAnimText.setTextColor(context.getResources().getColor(R.color.white));

                    }

                    // A fixed non-zero price wins; otherwise agreement pricing, then a min-to-max
                    // range when both bounds are set, then whichever single bound is set. For
                    // example price 0, no agreement, min 100 and max 300 shows a range from 100 to
                    // 300.
                    if (jobs.get(position).getPrice() != null && jobs.get(position).getPrice() != 0) {
                        viewHolder.priceText.setText(AppState.formatPrice(jobs.get(position).getPrice()));
                        viewHolder.priceText.setVisibility(View.VISIBLE);
                        viewHolder.priceTitleText.setVisibility(View.VISIBLE);

                        viewHolder.rahnPriceText.setVisibility(View.GONE);
                        viewHolder.rahnTitleText.setVisibility(View.GONE);

                        viewHolder.ejarePriceText.setVisibility(View.GONE);
                        viewHolder.ejareTitleText.setVisibility(View.GONE);
                    } else {


                        if (jobs.get(position).getIsAgreementPrice()) {
                            viewHolder.priceText.setText("توافقی");
                            viewHolder.priceText.setVisibility(View.VISIBLE);
                            viewHolder.priceTitleText.setVisibility(View.VISIBLE);

                            viewHolder.rahnPriceText.setVisibility(View.GONE);
                            viewHolder.rahnTitleText.setVisibility(View.GONE);

                            viewHolder.ejarePriceText.setVisibility(View.GONE);
                            viewHolder.ejareTitleText.setVisibility(View.GONE);

                        } else if (jobs.get(position).getMaxPrice() != null && jobs.get(position).getMaxPrice() != 0 && jobs.get(position).getMinPrice() != null && jobs.get(position).getMinPrice() != 0) {


                            String max = AppState.formatPrice(jobs.get(position).getMaxPrice());
                            String min = AppState.formatPrice(jobs.get(position).getMinPrice());
                            viewHolder.priceText.setText("از "+ min+" تا "+max);
                            viewHolder.priceText.setVisibility(View.VISIBLE);
                            viewHolder.priceTitleText.setVisibility(View.VISIBLE);

                            viewHolder.rahnPriceText.setVisibility(View.GONE);
                            viewHolder.rahnTitleText.setVisibility(View.GONE);

                            viewHolder.ejarePriceText.setVisibility(View.GONE);
                            viewHolder.ejareTitleText.setVisibility(View.GONE);

                        }else if (jobs.get(position).getMaxPrice() != null && jobs.get(position).getMaxPrice() != 0) {
                            // Only the maximum is non-zero here, so it is shown alone without the
                            // range wording.
                            viewHolder.priceText.setText(AppState.formatPrice(jobs.get(position).getMaxPrice()));
                            viewHolder.priceText.setVisibility(View.VISIBLE);
                            viewHolder.priceTitleText.setVisibility(View.VISIBLE);

                            viewHolder.rahnPriceText.setVisibility(View.GONE);
                            viewHolder.rahnTitleText.setVisibility(View.GONE);

                            viewHolder.ejarePriceText.setVisibility(View.GONE);
                            viewHolder.ejareTitleText.setVisibility(View.GONE);

                        } else if (jobs.get(position).getMinPrice() != null && jobs.get(position).getMinPrice() != 0) {
                            // Only the minimum is non-zero here; with price, max and min all null
                            // or zero and no agreement, every price view stays hidden.
                            viewHolder.priceText.setText(AppState.formatPrice(jobs.get(position).getMinPrice()));
                            viewHolder.priceText.setVisibility(View.VISIBLE);
                            viewHolder.priceTitleText.setVisibility(View.VISIBLE);

                            viewHolder.rahnPriceText.setVisibility(View.GONE);
                            viewHolder.rahnTitleText.setVisibility(View.GONE);

                            viewHolder.ejarePriceText.setVisibility(View.GONE);
                            viewHolder.ejareTitleText.setVisibility(View.GONE);

                        }

                    }


                    // A new listener is attached on every bind, replacing any listener from an
                    // earlier bind of this holder.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ApiRepository apiService = new ApiRepository();

                            // Fetches the full record by the job's id before opening anything; a
                            // failed call or a status other than 200 is dropped, so the tap has no
                            // visible effect.
                            apiService.getEstateDetails(context, jobs.get(position).getId(), new ApiRepository.DetailsCallback() {
                                @Override
                                public void onDetailsResult(boolean success, int statusCode,
                                                            EstateDetail details) {

                                    // Both the success flag and status 200 must hold before the
                                    // details screen opens.
                                    if (success) {
                                        if (statusCode == 200) {

                                            // The intent is built from the adapter's context, so
                                            // it starts the activity from whatever context was
                                            // given to the constructor.
                                            Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                            // The details travel through the static
                                            // AppState.currentEstate rather than the intent, so it
                                            // must be set before startActivity.
                                            AppState.currentEstate = details;
                                            intent.putExtra("edit", false);
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            });

                        }
                    });


                    viewHolder.typeText.setText(jobs.get(position).getEstateType());
                    // Shows 0 when the pictures list is null.
                    viewHolder.picCountText.setText(String.valueOf(jobs.get(position).getPictures() == null ? 0 : jobs.get(position).getPictures().size()));

                    // The street is appended only when present, giving province-city-street,
                    // otherwise province-city.
                    if (jobs.get(position).getStreet()!=null && !jobs.get(position).getStreet().equals("")){
                        viewHolder.cityText.setText(jobs.get(position).getProvince() + "-" + jobs.get(position).getCity()+ "-" + jobs.get(position).getStreet());

                    }else {
                        viewHolder.cityText.setText(jobs.get(position).getProvince() + "-" + jobs.get(position).getCity());
                    }

                }

                break;

            // Progress rows need no binding.
            case 1:
                break;
            default:
                break;
        }
    }

    /**
     * Notifying only the new index lets the list insert one row instead of rebinding every row.
     */
    public void addJob(Job job) {
        jobs.add(job);
        notifyItemInserted(jobs.size() - 1);
    }


    /**
     * The parameter shadows the field, but addJob appends to the field, and each job is inserted
     * and notified one at a time.
     */
    public void addJobs(List<Job> jobs) {
        for (Job job : jobs) {
            addJob(job);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView companyImage;

        private TextView roomCountText;
        private TextView picCountText;
        private TextView typeText;
        private TextView priceText;
        private TextView ejarePriceText;
        private TextView ejareTitleText;
        private TextView rahnTitleText;
        private TextView rahnPriceText;
        private TextView metrText;
        private TextView descText;
        private TextView cityText;
        private TextView titleText;
        private TextView dateText;
        private TextView priceTitleText;
        private TextView companyNameText;
        private ImageView goodImage;
        private ConstraintLayout priceLayout;
        private ImageView favoriteImage;

        private ImageView starImage;
        private LinearLayout ladderLayout;
        private LinearLayout videoLayout;
        private LinearLayout vipLayout;

        private TextView videoAnimText;
        private ConstraintLayout companyLayout;

        /**
         * Resolves every card view once per holder; ids such as linearLayout14 and txv_video are
         * the views that binding uses for the VIP and video badges.
         */
        public GoodsViewHolder(View v) {
            super(v);
            starImage = v.findViewById(R.id.img_star);
            ladderLayout = v.findViewById(R.id.lil_ladder);
            vipLayout = v.findViewById(R.id.linearLayout14);
            videoLayout = v.findViewById(R.id.txv_video);
            videoAnimText = v.findViewById(R.id.txv_anim_video);
            favoriteImage = v.findViewById(R.id.img_favorite);
            dateText = v.findViewById(R.id.txv_date);
            rahnTitleText = v.findViewById(R.id.txv_price_rahn_title);
            ejareTitleText = v.findViewById(R.id.txv_price_ejare_title);
            titleText = v.findViewById(R.id.txv_title);
            descText = v.findViewById(R.id.txv_desc);
            priceText = v.findViewById(R.id.txv_price);
            goodImage = v.findViewById(R.id.img_good);
            ejarePriceText = v.findViewById(R.id.txv_price_ejare);
            rahnPriceText = v.findViewById(R.id.txv_price_rahn);
            priceTitleText = v.findViewById(R.id.txv_price_title);
            priceLayout = v.findViewById(R.id.constraintLayout_price);
            roomCountText = v.findViewById(R.id.txv_count_room);
            typeText = v.findViewById(R.id.txv_type_category);
            metrText = v.findViewById(R.id.txv_metr);
            picCountText = v.findViewById(R.id.txv_count_pic);
            cityText = v.findViewById(R.id.txv_city);
            companyImage=v.findViewById(R.id.img_company);
            companyNameText=v.findViewById(R.id.txv_company_name);
            companyLayout=v.findViewById(R.id.constraintLayout_company_name);
        }

    }
}
