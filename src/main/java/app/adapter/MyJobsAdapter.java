/*
 * Displays the user's own estate listings (ResultMyJobs) in a RecyclerView and wires each row's
 * buttons to server requests made through ApiRepository. Rows are appended with addJob or addJobs,
 * and onBindViewHolder then fills each row: a status label and colour, the image, the price text,
 * the age of the last edit, and the expiry countdown. The edit-mode flag passed to the constructor
 * decides whether any action buttons stay visible. Each button's callback then opens an activity,
 * a PaymentDialog or a MessageDialog2. Data for other screens is handed over through static fields
 * on AppState rather than through intent extras.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEditInfoJob;
import com.alveno.apps.model.Content.ResultMyJobs;
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.alveno.apps.ui.activity.EditEstatesActivity;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.EstateDetail;
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves two view types over the jobs list: 0 for a listing row and 1 for a progress row. Every
 * listener is created inside onBindViewHolder and captures that bind's position, so each rebind
 * replaces the previous row's listeners.
 */
public class MyJobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, resources, dialogs, API calls and starting activities; view inflation
     * uses the parent's context instead.
     */
    Context context;
    // References to application data
    List<ResultMyJobs> jobs = new ArrayList<>();

    /**
     * When true, the last element of jobs is drawn as a progress row instead of a listing.
     */
    private boolean showLoader = false;

    private boolean editMode = false;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    /**
     * Adapter-wide scratch flag that only the edit-mode part of onBindViewHolder writes and reads,
     * within a single bind.
     */
    private boolean hasFreeAdd = false;

    /**
     * Starts with an empty list, so getItemCount is 0 until addJob or addJobs is called.
     */
    public MyJobsAdapter(Context context, boolean editMode) {
        this.context = context;
        this.jobs = new ArrayList<>();
        this.editMode = editMode;

    }

    /**
     * Gives the current local time in the same pattern the server dates are parsed with, so it can
     * go straight into daysBetween or a parse. Milliseconds are dropped, so the result is accurate
     * only to the whole second.
     */
    private String currentDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();

        String dateString = dateFormat.format(date);
        return dateString;

    }


    /**
     * Returns the whole days from one to two, parsing both in the device's default time zone. The
     * result is negative when two is earlier than one. For example, 10:00 one day to 09:00 three
     * days later is 71 hours, which gives 2.
     */
    public static long daysBetween(String one, String two) {

        // Stays 0 when either string fails to parse, so a bad date reads the same as "expires
        // today".
        long daysLimit = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date1;
        Date date2;
        try {
            date1 = df.parse(one);
            date2 = df.parse(two);
            // The conversion truncates toward zero, so a date 20 hours in the past gives 0 rather
            // than -1. It takes 30 hours past (-1.25 days) to give -1.
            daysLimit = elapsedUnits(date1, date2, TimeUnit.DAYS);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return daysLimit;
    }

    /**
     * Subtracts the epoch milliseconds and lets TimeUnit.convert drop the remainder; for example,
     * 90,000,000 ms becomes 1 day.
     */
    private static long elapsedUnits(Date d1, Date d2, TimeUnit u) {
        long diff = d2.getTime() - d1.getTime();
        return u.convert(diff, TimeUnit.MILLISECONDS);
    }


    /**
     * Inflated without attaching to the parent; RecyclerView attaches the view itself.
     */
    private RecyclerView.ViewHolder createJobViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rec_edit_estate, parent, false);
        return new JobViewHolder(view);
    }

    /**
     * Appends one job and announces only the new last index, so the rows already shown are not
     * rebound.
     */
    public void addJob(ResultMyJobs item) {
        // Save job item to list of jobs
        jobs.add(item);
        // Update the items list within the recycler view adapter
        notifyItemInserted(jobs.size() - 1);
    }

    /**
     * Calls addJob once per item, which sends one insertion notification per element; an empty
     * list changes nothing.
     */
    public void addJobs(List<ResultMyJobs> items) {
        for (ResultMyJobs item : items) {
            addJob(item);
        }
    }

    @Override
    public int getItemCount() {
        // Has no extra row for the loader, because the loader reuses the list's last element.
        return jobs == null ? 0 : jobs.size();
    }


    @Override
    public long getItemId(int position) {
        // Ties the id to the position, so a job's id changes whenever rows before it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 jobs and showLoader true, position 9 returns 1 and positions 0 to 8
        // return 0. With showLoader false, every position returns 0.
        return (position == jobs.size() - 1 && showLoader) ? 1 : 0;
    }

    /**
     * Modifies contents of one of our view holders
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only type 0 rows are filled; the loader row has nothing to bind. Rows whose status is
        // null get no data, and their holder keeps no listeners.
        if (getItemViewType(position) == 0) {
            // The cast is valid because onCreateViewHolder builds a JobViewHolder for view type 0.
            final JobViewHolder holder = (JobViewHolder) viewHolder;

            /////// OnClick listener

            if (jobs.get(position).getStatus() != null) {
                // A tap on the whole row fetches the full estate record before the detail screen
                // opens.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Load the estate details, then open the details screen
                        final ApiRepository repository = new ApiRepository();

                        // The position captured at bind time picks which job id is requested.
                        repository.getEstateDetails(context, jobs.get(position).getId(),
                                new ApiRepository.DetailsCallback() {
                                    @Override
                                    public void onDetailsResult(boolean hasError, int httpCode, EstateDetail estateDetail) {


                                        // Opens the screen only when the callback's first flag is
                                        // true and the code is HTTP 200; in any other case nothing
                                        // happens.
                                        if (hasError && httpCode == HttpURLConnection.HTTP_OK) {


                                            Intent intent = new Intent(context, DetailsGoodsActivity.class);

                                            // The fetched detail travels through the shared
                                            // AppState.currentEstate field, because the intent
                                            // carries no extras.
                                            AppState.currentEstate = estateDetail;
                                            context.startActivity(intent);

                                        }


                                    }
                                });

                    }
                });


                ////////// Data
                holder.areaText.setText(jobs.get(position).getEstateType());
                // The thumbnail is hidden on every row; only the photo view shows an image.
                holder.thumbnail.setVisibility(View.GONE);
                holder.typeText.setText(jobs.get(position).getUse());
                // Province and city are joined with a hyphen; a null part appears as the text
                // "null".
                holder.cityText.setText(jobs.get(position).getProvince() + "-" + jobs.get(position).getCity());

                // Hidden up front, so the extend button shows only when the edit-mode expiry rules
                // below turn it back on.
                holder.extendButton.setVisibility(View.GONE);

                // The status code picks the label, its colour pair and which buttons start
                // visible. Anything outside 0 to 5 only shows edit and delete. The edit-mode block
                // further down can still override these visibilities.
                switch (jobs.get(position).getStatus()) {
                    // Status 0: the pending-approval label in yellow, with edit and delete shown
                    // and payment hidden.
                    case 0:
                        holder.statusText.setText("در انتظار تایید آگهی");
                        holder.payButton.setVisibility(View.GONE);
                        holder.soldCheckBox.setVisibility(View.INVISIBLE);
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);


                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_status));

                        break;
                    // Status 1: the re-review label in grey; this is the only case that hides the
                    // VIP and ladder buttons directly.
                    case 1:
                        holder.statusText.setText("بررسی مجدد آگهی");
                        holder.vipButton.setVisibility(View.GONE);
                        holder.payButton.setVisibility(View.GONE);
                        holder.ladderButton.setVisibility(View.GONE);
                        holder.soldCheckBox.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_gray));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.gray_status));


                        break;
                    // Status 2 is the only state the ladder, VIP and extend rules in the edit-mode
                    // block will act on.
                    case 2:
                        holder.statusText.setText("تایید شده");
                        holder.payButton.setVisibility(View.GONE);
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);

                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_success_status));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.green_status));

                        break;

                    // Status 3: the rejected label in red; editing stays available.
                    case 3:
                        holder.statusText.setText("آگهی رد شده ");
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.payButton.setVisibility(View.GONE);
                        holder.soldCheckBox.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_red));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.red_status));
                        break;

                    // Status 4 is the only case that shows the pay button, and it also hides edit.
                    // The expiry block below likewise never shows extend for this status.
                    case 4:
                        holder.statusText.setText("در انتظار پرداخت ");
                        holder.soldCheckBox.setVisibility(View.GONE);
                        holder.editButton.setVisibility(View.GONE);
                        holder.payButton.setVisibility(View.VISIBLE);
                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_blue));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_status));
                        break;

                    // Status 5: shares status 0's yellow styling but shows a different label.
                    case 5:
                        holder.statusText.setText("در حال بررسی آگهی ");
                        holder.soldCheckBox.setVisibility(View.INVISIBLE);
                        holder.payButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_status));


                        break;

                    // Leaves the status text, its colours and the pay button exactly as the
                    // previous bind of this holder left them.
                    default:
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.editButton.setVisibility(View.VISIBLE);

                        break;
                }
                // Every button listener of this row shares this one repository instance.
                final ApiRepository repository = new ApiRepository();
                try {
                    // A missing or empty path skips the network load, so a row never requests only
                    // the site prefix.
                    if (jobs.get(position).getImg() != null && !jobs.get(position).getImg().equals("")) {
                        Glide.with(context)
                                .load(Constants.siteUrl + jobs.get(position).getImg())
                                .placeholder(R.drawable.placeholder).into(holder.photo);

                    } else {
                        // Clearing cancels any load still pending for the holder's previous job,
                        // so an older image cannot land on this row after the placeholder is set.
                        Glide.with(context).clear(holder.photo);
                        holder.photo.setImageResource(R.drawable.placeholder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.titleText.setText(jobs.get(position).getTitle());
                holder.addressText.setText(jobs.get(position).getAddress());


                // Decides which price is shown, in this order: a fixed nonzero price, then the
                // agreed-price flag, then a min–max range, then max alone, then min alone. A zero
                // value counts as missing. The rahn and rent views are hidden in every branch that
                // sets text.
                if (jobs.get(position).getPrice() != null && jobs.get(position).getPrice() != 0) {

                    holder.priceText.setText(AppState.formatPrice(jobs.get(position).getPrice()));
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceTitleText.setVisibility(View.VISIBLE);
                    holder.rahnTitleText.setVisibility(View.GONE);
                    holder.rentTitleText.setVisibility(View.GONE);
                    holder.rahnText.setVisibility(View.GONE);
                    holder.rentText.setVisibility(View.GONE);

                } else {


                    // Reached only when price is null or 0; the flag is unboxed here, so it has to
                    // be non-null.
                    if (jobs.get(position).getIsAgreementPrice()) {

                        holder.priceText.setText("توافقی");
                        holder.priceText.setVisibility(View.VISIBLE);
                        holder.priceTitleText.setVisibility(View.VISIBLE);
                        holder.rahnText.setVisibility(View.GONE);
                        holder.rahnTitleText.setVisibility(View.GONE);

                        holder.rentText.setVisibility(View.GONE);
                        holder.rentTitleText.setVisibility(View.GONE);

                    } else {


                        // Both bounds have to be nonzero for the range form. For example, min 100
                        // and max 200 gives the range with min written first.
                        if (jobs.get(position).getMaxPrice() != null && jobs.get(position).getMaxPrice() != 0
                                && jobs.get(position).getMinPrice() != null && jobs.get(position).getMinPrice() != 0) {

                            String priceMax = AppState.formatPrice(jobs.get(position).getMaxPrice());
                            String priceMin = AppState.formatPrice(jobs.get(position).getMinPrice());
                            // Each bound goes through AppState.formatPrice before the two are
                            // joined around the Persian connecting words.
                            holder.priceText.setText("از " + priceMin + " تا " + priceMax);
                            holder.priceText.setVisibility(View.VISIBLE);
                            holder.priceTitleText.setVisibility(View.VISIBLE);

                            holder.rahnTitleText.setVisibility(View.GONE);
                            holder.rahnText.setVisibility(View.GONE);

                            holder.rentText.setVisibility(View.GONE);
                            holder.rentTitleText.setVisibility(View.GONE);


                        } else {

                            // Only max is set: shown as a single price with no range wording.
                            if (jobs.get(position).getMaxPrice() != null && jobs.get(position).getMaxPrice() != 0) {

                                holder.priceText.setText(AppState.formatPrice(jobs.get(position).getMaxPrice()));

                                holder.priceText.setVisibility(View.VISIBLE);
                                holder.priceTitleText.setVisibility(View.VISIBLE);

                                holder.rahnTitleText.setVisibility(View.GONE);
                                holder.rahnText.setVisibility(View.GONE);

                                holder.rentText.setVisibility(View.GONE);
                                holder.rentTitleText.setVisibility(View.GONE);


                            } else {

                                // Only min is set. If no branch matches, the price views are not
                                // touched on this bind.
                                if (jobs.get(position).getMinPrice() != null && jobs.get(position).getMinPrice() != 0) {
                                    holder.priceText.setText(AppState.formatPrice(jobs.get(position).getMinPrice()));

                                    holder.priceText.setVisibility(View.VISIBLE);
                                    holder.priceTitleText.setVisibility(View.VISIBLE);
                                    holder.rahnTitleText.setVisibility(View.GONE);
                                    holder.rahnText.setVisibility(View.GONE);

                                    holder.rentText.setVisibility(View.GONE);
                                    holder.rentTitleText.setVisibility(View.GONE);


                                }

                            }


                        }

                    }


                }
                // Detach the listener of a previously bound item before restoring the checked state
                holder.soldCheckBox.setOnCheckedChangeListener(null);
                // A null sold flag leaves the checkbox in whatever checked state the recycled view
                // had.
                if (jobs.get(position).getIsSold() != null) {
                    if (jobs.get(position).getIsSold()) {
                        holder.soldCheckBox.setChecked(true);
                    } else {
                        holder.soldCheckBox.setChecked(false);
                    }
                }

                // Edit loads the job's full edit data from the server before opening the editor.
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The request is made on click, not on bind, so it always fetches current
                        // server data.
                        repository.getJobEditInfo(context, jobs.get(position).getId(),
                                new ApiRepository.EditJobCallback() {
                                    @Override
                                    public void onResult(boolean hasError, int httpCode, ResultEditInfoJob job) {

                                        // Same rule as the row tap: both the first flag and HTTP
                                        // 200 are needed before any shared state changes.
                                        if (hasError && httpCode == HttpURLConnection.HTTP_OK) {


                                            // AppState.editJobInfo ends up holding the fetched
                                            // job. The header fields below are filled from the
                                            // list row (estate type, id) and from the fetched job
                                            // (location, province, city, building job).
                                            AppState.editJobInfo = null;
                                            AppState.editJobInfo = new ResultEditInfoJob();

                                            // The estate type text from the list row is what goes
                                            // in as the type id here.
                                            AppState.jobHeader.setEstateTypeId(jobs.get(position).getEstateType());
                                            AppState.estateInsertHeader.setLatitude(job.getJob().getLatitude());
                                            AppState.estateInsertHeader.setLongitude(job.getJob().getLongitude());

                                            AppState.jobHeader.setProvinceId(job.getJob().getProvinceId());
                                            AppState.jobHeader.setCityId(job.getJob().getCityId());
                                            AppState.jobHeader.setBuildingJob(job.getJob().getBuildingJob());
                                            AppState.editJobInfo = job;
                                            // The list row's id is stored as the estate being
                                            // edited, alongside the fetched data.
                                            AppState.estateIdResult.setId(jobs.get(position).getId());

                                            Intent intent = new Intent(context, EditEstatesActivity.class);
                                            // The only value passed in the intent; everything else
                                            // is read from AppState.
                                            intent.putExtra("type", jobs.get(position).getType());


                                            context.startActivity(intent);
                                        }

                                    }
                                });


                    }
                });


                // Pay asks the server for the posting price of this listing's use category, then
                // opens a payment dialog for it.
                holder.payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The second argument is passed as null.
                        repository.getAddPriceInfo(context, jobs.get(position).getEstateUseId(),
                                null, new ApiRepository.LongPairCallback() {
                                    @Override
                                    public void onResult(boolean hasError, int httpCode, Long endPriceResult, Long discountResult) {

                                        if (hasError && httpCode == HttpURLConnection.HTTP_OK) {


                                            // A missing discount is sent as 0L, so the dialog
                                            // always gets a numeric discount.
                                            if (discountResult != null) {
                                                PaymentDialog paymentDialog = new PaymentDialog(context,
                                                        endPriceResult, discountResult, "AddEstate", jobs.get(position).getId(), null);
                                                paymentDialog.show();

                                            } else {


                                                PaymentDialog paymentDialog = new PaymentDialog(context,
                                                        endPriceResult, 0L, "AddEstate", jobs.get(position).getId(), null);
                                                paymentDialog.show();
                                            }

                                        }

                                    }
                                });
                    }
                });

                // Ladder fetches a single price, not tied to this listing, and opens a payment
                // dialog tagged "ladder" for this job's id.
                holder.ladderButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // This callback's first flag is named success and is checked together with
                        // HTTP 200.
                        repository.getLadderPrice(context, new ApiRepository.VipPriceCallback() {
                            @Override
                            public void onResult(boolean success, int httpCode, ResultPrice_Vip priceResult) {

                                if (success && httpCode == HttpURLConnection.HTTP_OK) {

                                    PaymentDialog paymentDialog;

                                    // A null discount becomes 0L, exactly as in the pay flow.
                                    if (priceResult.getPriceDiscount() != null) {
                                        paymentDialog = new PaymentDialog(context, priceResult.getPriceEnd(),
                                                priceResult.getPriceDiscount(),
                                                "ladder", jobs.get(position).getId(), null);
                                    } else {
                                        paymentDialog = new PaymentDialog(context, priceResult.getPriceEnd(),
                                                0L,
                                                "ladder", jobs.get(position).getId(), null);
                                    }
                                    paymentDialog.show();

                                }

                            }
                        });

                    }
                });

                // Works like the ladder flow, but with the VIP price request and the "vip" tag.
                holder.vipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The price returned is not tied to this listing.
                        repository.getVipPrice(context, new ApiRepository.VipPriceCallback() {
                            @Override
                            public void onResult(boolean success, int httpCode, ResultPrice_Vip priceResult) {

                                if (success && httpCode == HttpURLConnection.HTTP_OK) {

                                    PaymentDialog paymentDialog;

                                    if (priceResult.getPriceDiscount() != null) {
                                        paymentDialog = new PaymentDialog(context, priceResult.getPriceEnd(),
                                                priceResult.getPriceDiscount(),
                                                "vip", jobs.get(position).getId(), null);
                                    } else {
                                        paymentDialog = new PaymentDialog(context, priceResult.getPriceEnd(),
                                                0L,
                                                "vip", jobs.get(position).getId(), null);
                                    }

                                    paymentDialog.show();


                                }

                            }
                        });

                    }
                });


                // Extend asks for the extension price of this listing's use category, then either
                // charges for it or extends it directly.
                holder.extendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole flow is skipped when the price comes back null.
                        repository.getExtensionPrice(context, jobs.get(position).getEstateUseId(), new ApiRepository.LongPairCallback() {
                            @Override
                            public void onResult(boolean hasError, int httpCode, Long price, Long discountPrice) {
                                // Nothing happens unless the first flag is true, the code is HTTP
                                // 200 and a price was returned.
                                if (hasError && httpCode == HttpURLConnection.HTTP_OK && price != null) {

                                    // A paid extension needs a positive price and a non-free
                                    // listing. A price of 0, or a free listing at any price, goes
                                    // to the direct request in the else branch. For example, price
                                    // 0 takes the direct path, and price 500 on a non-free listing
                                    // opens payment.
                                    if (price > 0 && !jobs.get(position).getIsFreeAdd()) {

                                        if (discountPrice != null) {
                                            PaymentDialog paymentDialog = new PaymentDialog(context, price,
                                                    discountPrice, "ExEstate", jobs.get(position).getId(), null);
                                            paymentDialog.show();

                                        } else {
                                            PaymentDialog paymentDialog = new PaymentDialog(context, price,
                                                    0L, "ExEstate", jobs.get(position).getId(), null);
                                            paymentDialog.show();

                                        }
                                    } else {

                                        // The direct path calls setEstateLadder for this job id
                                        // and shows a result dialog on success.
                                        repository.setEstateLadder(context, jobs.get(position).getId(), new ApiRepository.StatusCallback() {
                                            @Override
                                            public void onResult(boolean hasError, int httpCode) {
                                                if (hasError && httpCode == HttpURLConnection.HTTP_OK) {
                                                    MessageDialog2 messageDialog2 = new MessageDialog2(context, "نتیحه تمدید آگهی", "آگهی شما با موفقیت تمدید شد.");
                                                    messageDialog2.show();
                                                    // Uses the holder from the bind that made this
                                                    // listener, so the button is hidden only on that
                                                    // view.
                                                    holder.extendButton.setVisibility(View.GONE);

                                                }
                                            }
                                        });

                                    }


                                }

                            }
                        });
                    }
                });
                // The age text takes whole days, hours and minutes from the raw millisecond
                // difference. For example, modified at 10:00 the previous day and now 15:07 gives
                // 1 day, 5 hours and 7 minutes.
                // java.time needs API 26, so older devices leave agoText unset.
                if (jobs.get(position).getModifiedDate() != null) {
                    try {
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        // If either date fails to parse, the exception is caught and agoText keeps
                        // its previous text.
                        Date d1 = simpleDateFormat.parse(jobs.get(position).getModifiedDate());
                        // Formatting now and parsing it back puts both dates in the same pattern
                        // and default zone, both truncated to whole seconds.
                        Date d2 = simpleDateFormat.parse(currentDateTime());

// Get msec from each, and subtract.
                        long diff = d2.getTime() - d1.getTime();
                        long diffSeconds = diff / 1000 % 60;
                        long diffMinutes = diff / (60 * 1000) % 60;
                        // Hours and minutes are remainders (mod 24, mod 60) that sit under the
                        // whole-day count used in the text.
                        long diffHours = diff / (60 * 60 * 1000) % 24;


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            LocalDate firstDate = d1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                            LocalDate secondDate = d2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();


                            Period between = Period.between(firstDate, secondDate);
                            // The day count is the total whole days in the difference, not a
                            // calendar-date difference.
                            holder.agoText.setText(TimeUnit.MILLISECONDS.toDays(diff) + " روز و " + diffHours + " ساعت و " + diffMinutes + " دقیقه پیش ");
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                // Delete opens a confirmation dialog that asks the user to pick a reason before
                // the request is sent.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Built on each click, so every tap gets a fresh dialog and a fresh
                        // spinner.
                        final Dialog dialog = new Dialog(context);
                        // Title removal has to be requested before setContentView, because Android
                        // rejects window features once content has been added.
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_question_delete_estate);
                        // A transparent window background lets the layout's own background shape
                        // show; the width is then stretched to the screen.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        final AppCompatButton submitButton = dialog.findViewById(R.id.btn_submit);
                        final AppCompatButton backButton = dialog.findViewById(R.id.btn_back);
                        final Spinner spinner = dialog.findViewById(R.id.spn_desc);

                        // These five reason strings are the exact text sent to the server, in this
                        // order.
                        final List<String> list = new ArrayList<>();

                        list.add("منصرف شدن از فروش");
                        list.add("از روش دیگری فروخته شد.");
                        list.add("از طریق اپ نمونه فروخته شد یا اجاره دادم.");
                        list.add("از خدمات اپ نمونه راضی نبودم.");
                        list.add("از خدمات اپ نمونه راضی بودم.");

                        // The cast in getDropDownView relies on simple_spinner_item having a
                        // TextView as its root.
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, list) {
                            @Override
                            public boolean isEnabled(int position) {
                                // Every reason can be picked; none is a disabled header.
                                return true;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {
                                // Each dropdown row is recoloured black after the default view is
                                // built or reused.
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                tv.setTextColor(Color.BLACK);
                                return view;
                            }
                        };

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {


                            }
                        });


                        // With a non-empty adapter the spinner selects the first reason by
                        // default, so getSelectedItem has a value at submit time.
                        spinner.setAdapter(spinnerArrayAdapter);


                        // Submit sends the delete request with the chosen reason; back only closes
                        // the dialog.
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ApiRepository repositoryData = new ApiRepository();

                                // The reason goes to the server as its display text, not as an
                                // index.
                                repositoryData.deleteEstate(context, jobs.get(position).getId(),
                                        spinner.getSelectedItem().toString(),
                                        new ApiRepository.MessageCallback3() {
                                            @Override
                                            public void onResult(boolean hasError, int httpCode, String message) {

                                                // The server's message is shown and the dialog
                                                // closed on any response, successful or not.
                                                MessageDialog2 messageDialog2 = new MessageDialog2(context,
                                                        "نتیجه درخواست شما", message);
                                                messageDialog2.show();

                                                dialog.dismiss();

                                                // The list is changed only when the first flag is
                                                // true and the code is HTTP 200.
                                                if (hasError && httpCode == HttpURLConnection.HTTP_OK) {
                                                    // Removes by the position captured when the row was
                                                    // bound, then rebinds every row so each listener
                                                    // captures its new index.
                                                    jobs.remove(position);
                                                    notifyDataSetChanged();


                                                }


                                            }
                                        });

                            }
                        });

                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });


                        dialog.show();

                    }
                });


                // Attached only after the checked state has been restored above, so only a toggle
                // made after this bind sends an update request.
                holder.soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The current checked state becomes the value sent to the server; the
                        // response is ignored either way.
                        if (holder.soldCheckBox.isChecked()) {

                            repository.updateEstateSoldState(context, jobs.get(position).getId(), true, new ApiRepository.StatusCallback() {
                                @Override
                                public void onResult(boolean hasError, int httpCode) {

                                }
                            });

                        } else {

                            repository.updateEstateSoldState(context, jobs.get(position).getId(), false, new ApiRepository.StatusCallback() {
                                @Override
                                public void onResult(boolean hasError, int httpCode) {

                                }
                            });


                        }

                    }
                });


                // Outside edit mode every action button is hidden, whatever the status cases
                // chose.
                if (!editMode) {

                    holder.vipButton.setVisibility(View.GONE);
                    holder.extendButton.setVisibility(View.GONE);
                    holder.payButton.setVisibility(View.GONE);
                    holder.ladderButton.setVisibility(View.GONE);
                    holder.editButton.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);

                } else {

                    // In edit mode VIP, ladder and extend start hidden and come back only through
                    // the rules below. Pay, edit and delete keep the visibility set by the status
                    // switch until the expiry block runs.
                    holder.vipButton.setVisibility(View.GONE);
                    holder.ladderButton.setVisibility(View.GONE);
                    holder.extendButton.setVisibility(View.GONE);


                    // hasFreeAdd is set again for each row bound in edit mode, so the free-ad
                    // branch of the ladder and VIP rules applies only to a free-ad row.
                    hasFreeAdd = false;
                    // Unboxes the flag, so every row bound in edit mode needs a non-null free-ad
                    // value.
                    if (jobs.get(position).getIsFreeAdd()) {
                        hasFreeAdd = true;
                    }


                    // A status other than 2, or a free listing, hides extend here. The expiry
                    // block below runs later and can show it again for free listings.
                    if (jobs.get(position).getStatus() != 2 || jobs.get(position).getIsFreeAdd()) {
                        holder.extendButton.setVisibility(View.GONE);
                    }


                    // The ladder button is considered only for approved listings (status 2).
                    if (jobs.get(position).getStatus() == 2) {


                        try {
                            String expireDate = jobs.get(position).getExpireDate();
                            String ladderDate = jobs.get(position).getLadderExpireDate();

                            long daysEx = 0, daysLadder = 0;

                            // Each date stays at 0 days when it is null.
                            if (expireDate != null) {
                                daysEx = daysBetween(currentDateTime(), jobs.get(position).getExpireDate());
                            }
                            if (ladderDate != null) {
                                daysLadder = daysBetween(currentDateTime(), jobs.get(position).getLadderExpireDate());
                            }

                            // Ladder appears when the listing is not laddered and is either free
                            // or has more than 5 days left, or when it is laddered and the ladder
                            // has run out. For example, 10 days left and not laddered shows it; 3
                            // days left hides it; a laddered listing whose ladder ended today (0)
                            // shows it.
                            if (((hasFreeAdd || (expireDate != null && daysEx > 5)) && !jobs.get(position).getIsLadder()) ||

                                    (jobs.get(position).getIsLadder() && daysLadder <= 0)


                            ) {


                                holder.ladderButton.setVisibility(View.VISIBLE);

                            }


                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                    // A listing with no expiry date shows the never-expires label and no extend
                    // button.
                    if (jobs.get(position).getExpireDate() != null) {
                        long days = daysBetween(currentDateTime(), jobs.get(position).getExpireDate());

                        // Because daysBetween truncates, a listing that expired less than a day
                        // ago still shows 0 days rather than the expired label.
                        if (days >= 0) {
                            holder.expireText.setText(days + " روز ");

                        } else {

                            holder.expireText.setText("منقضی شده");


                        }

                        // Extend rules apply to every status except awaiting payment (4), which
                        // always ends with extend hidden.
                        if (jobs.get(position).getStatus() != 4) {

                            // A free listing always gets extend in place of edit, however many
                            // days remain.
                            if (jobs.get(position).getIsFreeAdd()) {
                                holder.extendButton.setVisibility(View.VISIBLE);
                                holder.editButton.setVisibility(View.GONE);

                            } else {
                                // A paid listing swaps edit for extend once fewer than 5 days
                                // remain. For example, 4 days shows extend, 5 days keeps edit, and
                                // an expired (negative) count shows extend.
                                if (days < 5) {
                                    holder.extendButton.setVisibility(View.VISIBLE);
                                    holder.editButton.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // Awaiting-payment listings keep the pay button, so extend is hidden
                            // here.
                            holder.extendButton.setVisibility(View.GONE);
                        }


                    } else {
                        holder.extendButton.setVisibility(View.GONE);
                        holder.expireText.setText("هیچوقت");

                    }


                    // The VIP button follows the same rule as ladder, using the VIP flag and VIP
                    // expiry date.
                    if (jobs.get(position).getStatus() == 2) {


                        try {
                            String expireDate = jobs.get(position).getExpireDate();
                            String vipDate = jobs.get(position).getVipExpireDate();

                            long daysEx = 0, daysVip = 0;

                            if (expireDate != null) {
                                daysEx = daysBetween(currentDateTime(), jobs.get(position).getExpireDate());
                            }
                            if (vipDate != null) {
                                daysVip = daysBetween(currentDateTime(), jobs.get(position).getVipExpireDate());


                            }

                            // VIP appears when the listing is not VIP and is either free or has
                            // more than 5 days left, or when it is VIP and that expiry has passed
                            // (0 or fewer days). A null VIP date counts as 0 days, so a VIP
                            // listing with no date shows the button.
                            if (((hasFreeAdd || (expireDate != null && daysEx > 5)) && !jobs.get(position).getIsVip()) ||


                                    (jobs.get(position).getIsVip() && daysVip <= 0)


                            ) {


                                holder.vipButton.setVisibility(View.VISIBLE);

                            }


                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }


                }

            } else {
                // A recycled holder drops the listeners of the job it showed before.
                holder.itemView.setOnClickListener(null);
                holder.editButton.setOnClickListener(null);
                holder.payButton.setOnClickListener(null);
                holder.ladderButton.setOnClickListener(null);
                holder.vipButton.setOnClickListener(null);
                holder.extendButton.setOnClickListener(null);
                holder.deleteButton.setOnClickListener(null);
                holder.soldCheckBox.setOnCheckedChangeListener(null);
            }
            // Runs after both branches for every listing row, so the sold checkbox ends up hidden
            // whatever the status switch set.
            holder.soldCheckBox.setVisibility(View.GONE);

        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view
        RecyclerView.ViewHolder vh = null;
        // Inflates with the parent's context, so the theme of the list's container applies.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Builds a holder for type 0 and type 1 only; any other view type returns null.
        switch (viewType) {
            case 0:
                vh = createJobViewHolder(parent, inflater);
                break;

            // The progress row reuses the holder class defined on TransactionsAdapter, over the
            // item_progress layout.
            case 1:
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                vh = new TransactionsAdapter.ProgressViewHolder(view);


        }
        return vh;
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding never has to search
     * the view tree.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, agoText, addressText, priceText;
        private ImageView photo, thumbnail;
        private AppCompatButton vipButton, ladderButton, payButton, deleteButton, editButton;
        AppCompatButton extendButton;
        private CheckBox soldCheckBox;
        private TextView statusText, expireText;
        private ConstraintLayout cardLayout, contentLayout;
        private TextView rahnTitleText, rentTitleText, rentText, rahnText, priceTitleText, roomCountText, typeText, areaText,
                photoCountText, cityText;

        /**
         * The casts assume each id in rec_edit_estate belongs to a view of the stated type; a
         * mismatch fails here, when the holder is built.
         */
        public JobViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView35);
            this.agoText = (TextView) itemView.findViewById(R.id.txv_date);
            this.titleText = (TextView) itemView.findViewById(R.id.txv_title);
            this.addressText = (TextView) itemView.findViewById(R.id.txv_desc);
            this.priceText = (TextView) itemView.findViewById(R.id.txv_price);
            this.photo = (ImageView) itemView.findViewById(R.id.img_good);
            this.vipButton = (AppCompatButton) itemView.findViewById(R.id.btn_vip);
            this.ladderButton = (AppCompatButton) itemView.findViewById(R.id.btn_ladder);
            this.payButton = (AppCompatButton) itemView.findViewById(R.id.btn_pay);
            this.extendButton = (AppCompatButton) itemView.findViewById(R.id.btn_extention);
            this.deleteButton = (AppCompatButton) itemView.findViewById(R.id.image_delete);
            this.editButton = (AppCompatButton) itemView.findViewById(R.id.image_edit);
            this.soldCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox);

            this.statusText = (TextView) itemView.findViewById(R.id.txv_status);
            this.expireText = (TextView) itemView.findViewById(R.id.txv_date2);

            this.cardLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_card);
            this.contentLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);

            this.rahnTitleText = itemView.findViewById(R.id.txv_price_rahn_title);
            this.rentTitleText = itemView.findViewById(R.id.txv_price_ejare_title);
            this.rentText = itemView.findViewById(R.id.txv_price_ejare);
            this.rahnText = itemView.findViewById(R.id.txv_price_rahn);

            this.priceTitleText = itemView.findViewById(R.id.txv_price_title);

            this.roomCountText = itemView.findViewById(R.id.txv_count_room);
            this.typeText = itemView.findViewById(R.id.txv_type_category);
            this.areaText = itemView.findViewById(R.id.txv_metr);
            this.photoCountText = itemView.findViewById(R.id.txv_count_pic);
            this.cityText = itemView.findViewById(R.id.txv_city);


        }
    }
}
