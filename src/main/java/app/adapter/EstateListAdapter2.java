/*
 * Binds estate listings into RecyclerView rows and connects each row's actions to ApiRepository
 * requests. addEstate and addEstates append ResultMyEstates items. onBindViewHolder then fills
 * text and the image from the item at that position, styles the status, and picks price views by
 * estate type. In edit mode it also decides which pay, ladder, VIP, extend, edit and delete
 * buttons appear. Listeners keep the position from bind time and read estates again on click. The
 * edit and extend flows live in package-private helper classes that reach back into context,
 * estates and editMode.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.EstateDetail;
import app.remote.ApiRepository;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultChart;
import com.alveno.apps.model.Content.ResultMyEstates;
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EstateListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Groups digits by thousands with no decimals, so 1234567 formats as 1,234,567; the price
     * views bound in this class go through AppState.formatPrice instead.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    /**
     * When true, the last position reports view type 1, which onCreateViewHolder inflates as a
     * progress row and onBindViewHolder leaves unbound.
     */
    private boolean showProgress = false;
    /**
     * Set at construction. It decides whether the row's action buttons can appear at all, and
     * EditDetailCallback passes it on to the edit screen as the edit extra.
     */
    boolean editMode = false;
    /**
     * Set while binding in edit mode to whether the estate being bound has isFreeAdd, and used in
     * that row's ladder and VIP checks.
     */
    private boolean freeAddAvailable = false;


    /**
     * Package-private so the edit and extend helper classes can start activities, show dialogs and
     * make ApiRepository calls with it.
     */
    Context context;
    /**
     * Backing list for all rows. Positions captured by listeners index into it at click time, and
     * the delete flow removes from it directly.
     */
    List<ResultMyEstates> estates;

    ArrayList<Object> pendingItems = new ArrayList<>();
    ArrayList<String> pendingNames = new ArrayList<>();


    //////////////////get current time /////////////////
    private String getCurrentTimeStamp() {
        // Formats the current moment in the default time zone with second precision and no zone
        // suffix, matching the pattern daysBetween and the modified-date code parse, so both sides
        // of a comparison are read the same way.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss"
        );
        String currentTimeStamp = dateFormat.format(new Date());
        return currentTimeStamp;
    }
    //////////////////get current time /////////////////

    //////////////////date difference /////////////////
    // whole days from fromDate to toDate, 0 when a date cannot be parsed
    public static long daysBetween(String fromDate, String toDate) {
        // Parsing reads from the start of the text and ignores anything after the match, such as
        // fractional seconds; a string that does not start with this pattern throws, and the
        // method returns 0.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date1 = dates.parse(fromDate);
            Date date2 = dates.parse(toDate);
            // TimeUnit.convert drops any partial day toward zero: 5 days 23 hours gives 5, and an
            // expiry 20 hours in the past gives 0 rather than -1.
            return elapsed(date1, date2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static long elapsed(Date formerDate, Date latterDate, TimeUnit unit) {
        // Positive when latterDate is after formerDate; the millisecond gap is converted to the
        // requested unit, and any partial unit is truncated.
        long interval = latterDate.getTime() - formerDate.getTime();
        return unit.convert(interval, TimeUnit.MILLISECONDS);
    }

    public EstateListAdapter2(
            Context context,
            boolean editMode
    ) {
        // Starts with an empty list, so getItemCount is 0 until addEstate or addEstates is called.
        this.context = context;
        this.estates = new ArrayList<>();
        this.editMode = editMode;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder holder = null;
        // Every estate row uses the rec_edit_estate layout whether or not edit mode is on; edit
        // mode changes only which buttons are visible during binding.
        View rootView = inflater.inflate(R.layout.rec_edit_estate, parent, false);
        holder = new EstateViewHolder(rootView);
        return holder;
    }

    public void addEstate(ResultMyEstates estate) {
        // Appends at the end and notifies only the new index, so rows already on screen are not
        // rebound.
        this.estates.add(estate);
        notifyItemInserted( estates.size() - 1);
    }

    public void addEstates(List<ResultMyEstates> estates) {
        // Notifies one insertion per item: adding two estates to a list of three reports inserts
        // at position 3 and then at position 4.
        for (ResultMyEstates estate : estates) {
            addEstate(estate);
        }
    }


    @Override
    public int getItemCount() {
        return estates == null ? 0 : estates.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the id of a row changes when an earlier row is
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Only the last position can be a progress row, and only while showProgress is true; with
        // five estates and showProgress set, position 4 is type 1 and its estate is not shown.
        if (position == estates.size() - 1 && showProgress) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows are left untouched; type 0 rows are cast to EstateViewHolder, which
        // onCreateViewHolder supplies for that type.
        switch (getItemViewType(position)) {
            case 0:
                EstateViewHolder estateHolder = (EstateViewHolder) holder;
                // The row is filled only when the estate has a status. This check also guards the
                // switch on getStatus further down, which unboxes the value. With a null status
                // nothing is bound, and a reused holder keeps what it showed before.
                if (estates.get(position).getStatus() != null) {
                    // Setting the listeners on each bind replaces those that the holder's previous
                    // estate left behind. Each listener captures the position as it was at bind
                    // time.
                    estateHolder.chartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new repository is created per click; the chart is requested by the
                            // estate's id and the result arrives through ChartCallback.
                            ApiRepository api = new ApiRepository();
                            api.loadChart(
                                    context,
                                    estates.get(position).getId(),
                                    new ApiRepository.ChartCallback() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, String errorMessage, ResultChart chart) {
                                            // Only a 200 success builds the sheet; anything else
                                            // shows the status code and the server's message in
                                            // MessageDialog2.
                                            if (success && statusCode == 200) {
                                                // A cancelable bottom sheet built from dialog_chart
                                                // and sized to its content; its views are looked up
                                                // through the DialogPlus instance after create().
                                                DialogPlus dlgBottomSheet = DialogPlus.newDialog(context)
                                                        .setContentHolder(new ViewHolder(R.layout.dialog_chart))
                                                        .setGravity(Gravity.BOTTOM)
                                                        .setCancelable(true)
                                                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                                        .create();

                                                Button btnBack = (Button) dlgBottomSheet.findViewById(R.id.btn_back);
                                                TextView txtTitle = (TextView) dlgBottomSheet.findViewById(R.id.txv_title);
                                                TextView txtCountAllVisit = (TextView) dlgBottomSheet.findViewById(R.id.txv_visited);
                                                // The title and the total visit count come from the
                                                // row's estate and the chart response, joined to
                                                // fixed Persian text.
                                                txtTitle.setText("نمودار آمار بازدید " + estates.get(position).getTitle());
                                                txtCountAllVisit.setText("آمار کلی: " + chart.getVisitCount() + " بازدید");

                                                btnBack.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dlgBottomSheet.dismiss();
                                                    }
                                                });

                                                ////////////////// default show graph builder /////////////////////
                                                GraphView graph = (GraphView) dlgBottomSheet.findViewById(R.id.graph);

                                                // Three points one day apart, starting at the
                                                // current moment; the viewport below is pinned to
                                                // exactly that span, from d1 to d3 in milliseconds.
                                                Calendar calendar = Calendar.getInstance();
                                                Date d1 = calendar.getTime();
                                                calendar.add(Calendar.DATE, 1);
                                                Date d2 = calendar.getTime();
                                                calendar.add(Calendar.DATE, 1);
                                                Date d3 = calendar.getTime();

                                                // The y values 1, 5 and 3 are fixed here; the
                                                // response's visit counts enter the graph only as
                                                // axis labels further down.
                                                BaseSeries series = new LineGraphSeries<>(new DataPoint[]{
                                                        new DataPoint(d1, 1),
                                                        new DataPoint(d2, 5),
                                                        new DataPoint(d3, 3)
                                                });

                                                graph.addSeries(series);

                                                // The date formatter and the three-label setting are
                                                // applied first; the static formatter set later
                                                // replaces this label formatter on the same
                                                // renderer.
                                                DateAsXAxisLabelFormatter dl = new DateAsXAxisLabelFormatter(graph.getContext());
                                                graph.getGridLabelRenderer()
                                                        .setLabelFormatter(dl);
                                                graph.getGridLabelRenderer()
                                                        .setNumHorizontalLabels(3);

                                                graph.getViewport()
                                                        .setMinX(d1.getTime());
                                                graph.getViewport()
                                                        .setMaxX(d3.getTime());

                                                // Manual bounds make the graph use the minX and maxX
                                                // set above instead of a range fitted to the series.
                                                graph.getViewport()
                                                        .setXAxisBoundsManual(true);

                                                ////////////////// custom show graph builder /////////////////////

                                                graph.getGridLabelRenderer()
                                                        .setHumanRounding(false);

                                                // Labels are taken as text straight from the
                                                // response: each date string becomes a horizontal
                                                // label and each visit count a vertical label, in
                                                // response order.
                                                StaticLabelsFormatter staticLabelFormatter = new StaticLabelsFormatter(graph);

                                                // Each array is sized to its own list, and each loop
                                                // runs over that list alone, so the dates and the
                                                // counts may differ in length.
                                                String[] dates = new String[chart.getDates()
                                                        .size()];
                                                String[] counts = new String[chart.getVisitCounts()
                                                        .size()];
                                                for (int i = 0; i < chart.getDates()
                                                        .size(); i++) {
                                                    dates[i] = chart.getDates()
                                                            .get(i);
                                                }
                                                for (int i = 0; i < chart.getVisitCounts()
                                                        .size(); i++) {
                                                    counts[i] = String.valueOf(chart.getVisitCounts()
                                                            .get(i));
                                                }

                                                staticLabelFormatter.setHorizontalLabels(dates);
                                                staticLabelFormatter.setVerticalLabels(counts);
                                                graph.getGridLabelRenderer()
                                                        .setLabelFormatter(staticLabelFormatter);

                                                // The colour is read from resources and set on the
                                                // series after it has been added to the graph.
                                                series.setColor(context.getResources().getColor(R.color.yellow));

                                                // The sheet is shown only after its views and the
                                                // graph are fully configured.
                                                dlgBottomSheet.show();
                                            } else {
                                                new MessageDialog2(
                                                        context,
                                                        "خطا " + statusCode,
                                                        errorMessage
                                                )
                                                        .show();
                                            }
                                        }
                                    }

                            );
                        }
                    });
                    // Tapping the row opens the details screen. The intent carries no extras; the
                    // detail is handed over through the static AppState.currentEstate, which is set
                    // just before the activity starts.
                    estateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiRepository api = new ApiRepository();
                            api.getEstateDetails(
                                    context,
                                    estates.get(position).getId(),
                                    new ApiRepository.DetailsCallback() {
                                        @Override
                                        public void onDetailsResult(boolean success, int statusCode, EstateDetail detail) {
                                            // A failed or non-200 details response opens nothing
                                            // and shows no message.
                                            if (success && statusCode == 200) {
                                                Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                                AppState.currentEstate = detail;
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                            );
                        }
                    });


                    // Reset to visible because types 3, 4 and 5 hide it later in this bind, and
                    // the holder may be reused for another type. A null room count shows a fixed
                    // fallback text.
                    estateHolder.roomCountView.setVisibility(View.VISIBLE);
                    if (estates.get(position).getCountRoom() != null) {
                        estateHolder.roomCountView.setText(estates.get(position).getCountRoom() + " خوابه" + " ");
                    } else {
                        estateHolder.roomCountView.setText("ندارد");
                    }
                    // The category starts as the estate type text; the type 1 and type 3 or 4
                    // branches below overwrite it with getUse.
                    estateHolder.categoryView.setText(estates.get(position).getEstateType());
                    estateHolder.areaView.setText(estates.get(position).getMetr() + " متر ");

                    // With no picture list, the count keeps whatever a previous bind of this
                    // holder left in it.
                    if (estates.get(position).getPictures() != null) {
                        estateHolder.pictureCountView.setText(String.valueOf(estates.get(position).getPictures()
                                .size()));
                    }
                    // Province and city are joined with a hyphen; a null part is printed as the
                    // text null by string concatenation.
                    estateHolder.cityView.setText(estates.get(position).getProvince() + "-" + estates.get(position).getCity());
                    // Hidden up front; only the edit-mode remaining-days check further down can
                    // make it visible again.
                    estateHolder.extendButton.setVisibility(View.GONE);


                    // Each status picks a label, a background and text colour pair, and a starting
                    // set of visible buttons; the edit-mode block later in the bind overrides
                    // several of these.
                    switch (estates.get(position).getStatus()) {
                        case 1:
                            // Status 1 hides the VIP, pay and ladder buttons and the sold box,
                            // leaving only edit and delete.
                            estateHolder.statusView.setText("بررسی مجدد آگهی");
                            estateHolder.vipButton.setVisibility(View.GONE);
                            estateHolder.payButton.setVisibility(View.GONE);
                            estateHolder.ladderButton.setVisibility(View.GONE);
                            estateHolder.soldCheckBox.setVisibility(View.GONE);
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_status_gray
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.gray_status
                                    ));
                            break;
                        case 0:
                            // Statuses 0 and 5 make the sold box INVISIBLE so it keeps its space
                            // in the layout, while 1, 3 and 4 use GONE and collapse it.
                            estateHolder.statusView.setText("در انتظار تایید آگهی");
                            estateHolder.payButton.setVisibility(View.GONE);
                            estateHolder.soldCheckBox.setVisibility(View.INVISIBLE);
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_status_yellow
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.yellow_status
                                    ));
                            break;
                        case 2:
                            estateHolder.statusView.setText("تایید شده");
                            estateHolder.payButton.setVisibility(View.GONE);
                            // Among the listed statuses, only 2 makes the sold box visible.
                            estateHolder.soldCheckBox.setVisibility(View.VISIBLE);
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_success_status
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.green_status
                                    ));
                            break;
                        case 3:
                            estateHolder.statusView.setText("آگهی رد شده ");
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            estateHolder.payButton.setVisibility(View.GONE);
                            estateHolder.soldCheckBox.setVisibility(View.GONE);
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_status_red
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.red_status
                                    ));
                            break;
                        case 4:
                            // Status 4 is the only case that shows the pay button and hides edit;
                            // it leaves the delete button as the holder had it.
                            estateHolder.statusView.setText("در انتظار پرداخت ");
                            estateHolder.soldCheckBox.setVisibility(View.GONE);
                            estateHolder.editButton.setVisibility(View.GONE);
                            estateHolder.payButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_status_blue
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.blue_status
                                    ));
                            break;
                        case 5:
                            estateHolder.statusView.setText("در حال بررسی آگهی ");
                            estateHolder.soldCheckBox.setVisibility(View.INVISIBLE);
                            estateHolder.payButton.setVisibility(View.GONE);
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            estateHolder.statusView.setBackgroundDrawable(context.getResources()
                                    .getDrawable(
                                            R.drawable.bg_status_yellow
                                    ));
                            estateHolder.statusView.setTextColor(context.getResources()
                                    .getColor(
                                            R.color.yellow_status
                                    ));
                            break;
                        default:
                            // Other status values only re-show edit and delete; the status text,
                            // colours and other buttons keep what the holder last showed.
                            estateHolder.deleteButton.setVisibility(View.VISIBLE);
                            estateHolder.editButton.setVisibility(View.VISIBLE);
                            break;
                    }


                    // This one repository instance is shared by the row's edit, pay, ladder, VIP,
                    // extend and sold-state listeners; the chart, row-click and delete-confirm
                    // handlers each create their own.
                    ApiRepository api = new ApiRepository();

                    try {

                        // An image path that is null or empty falls back to the placeholder.
                        // Otherwise the path is appended to Constants.siteUrl and loaded, with the
                        // placeholder shown until the image arrives.
                        if (estates.get(position).getImg() != null && !estates.get(position).getImg()
                                .equals("")) {
                            Picasso.with(context)
                                    .load(Constants.siteUrl + estates.get(position).getImg())
                                    .placeholder(R.drawable.placeholder)
                                    .into(estateHolder.imageView);
                        } else {
                            // Cancelling first stops a load still running for an earlier estate on
                            // this reused view from replacing the placeholder.
                            Picasso.with(context)
                                    .cancelRequest(estateHolder.imageView);
                            estateHolder.imageView.setImageResource(R.drawable.placeholder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    estateHolder.titleView.setText(estates.get(position).getTitle());
                    estateHolder.descView.setText(estates.get(position).getAddress());
                    // All six price views start hidden, so each type branch only has to show what
                    // applies. When no case in a branch matches, for example type 2 with no
                    // mortgage or rent values and no agreed flags, the row shows no price.
                    estateHolder.priceView.setVisibility(View.GONE);
                    estateHolder.priceTitleView.setVisibility(View.GONE);
                    estateHolder.rentView.setVisibility(View.GONE);
                    estateHolder.rahnView.setVisibility(View.GONE);
                    estateHolder.rahnTitleView.setVisibility(View.GONE);
                    estateHolder.rentTitleView.setVisibility(View.GONE);

                    ////////////////////// check price type and show value //////////////////////////
                    if (estates.get(position).getType() == 1)//خرید
                    {
                        // Type 1 shows a single price: a non-zero buy price, else the agreed-price
                        // label when that flag is set, else nothing.
                        estateHolder.categoryView.setText(estates.get(position).getUse());
                        if (estates.get(position).getPriceBuy() != null && estates.get(position).getPriceBuy() != 0) {
                            estateHolder.priceView.setText(AppState.formatPrice(estates.get(position).getPriceBuy()));
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        } else if (estates.get(position).getIsAgreementPriceBuy() == true) {
                            estateHolder.priceView.setText("توافقی");
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        }
                    } else if (estates.get(position).getType() == 2) {
                        // A type 2 short rent shows only the rent views, holding the short-rent
                        // price or the agreed label when that price is null.
                        if (estates.get(position).getIsShortRent() == true) {
                            if (estates.get(position).getShortRentPrice() != null) {
                                estateHolder.rentView.setText(AppState.formatPrice(estates.get(position).getShortRentPrice()));
                                estateHolder.priceView.setVisibility(View.GONE);
                                estateHolder.priceTitleView.setVisibility(View.GONE);
                                estateHolder.rentTitleView.setVisibility(View.VISIBLE);
                                estateHolder.rentView.setVisibility(View.VISIBLE);
                            } else {
                                estateHolder.rentView.setText("توافقی");
                                estateHolder.priceView.setVisibility(View.GONE);
                                estateHolder.priceTitleView.setVisibility(View.GONE);
                                estateHolder.rentView.setVisibility(View.VISIBLE);
                                estateHolder.rahnView.setVisibility(View.GONE);
                                estateHolder.rahnTitleView.setVisibility(View.GONE);
                                estateHolder.rentTitleView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For other type 2 listings the mortgage part comes first: the agreed
                            // flag wins over a price, and a null mortgage price without the flag
                            // leaves those views hidden.
                            if (estates.get(position).getIsAgreementPriceMortgage() == true) {//توافقی

                                estateHolder.rahnView.setText("توافقی");
                                estateHolder.priceView.setVisibility(View.GONE);
                                estateHolder.priceTitleView.setVisibility(View.GONE);
                                estateHolder.rahnTitleView.setVisibility(View.VISIBLE);
                                estateHolder.rahnView.setVisibility(View.VISIBLE);
                            } else if (estates.get(position).getPriceMortgage() != null) {
                                //////////////////set rahn //////////////////////
                                String rahn = AppState.formatPrice(estates.get(position).getPriceMortgage());
                                estateHolder.rahnView.setText(rahn);
                                estateHolder.rahnTitleView.setVisibility(View.VISIBLE);
                                estateHolder.rahnView.setVisibility(View.VISIBLE);
                                estateHolder.priceView.setVisibility(View.GONE);
                                estateHolder.priceTitleView.setVisibility(View.GONE);
                            }
                            // The rent part is added only when getIsMortgage is false. So a
                            // listing with a mortgage price of 100, a rent of 5 and getIsMortgage
                            // false shows both values side by side.
                            if (estates.get(position).getIsMortgage() == false) {
                                if (estates.get(position).getIsAgreementPriceRent() == true) //اجاره
                                {
                                    estateHolder.rentView.setText("توافقی");
                                    estateHolder.priceView.setVisibility(View.GONE);
                                    estateHolder.priceTitleView.setVisibility(View.GONE);
                                    estateHolder.rentView.setVisibility(View.VISIBLE);
                                    if (estates.get(position).getIsAgreementPriceMortgage() == true || estates.get(position).getPriceMortgage() != null) {
                                        estateHolder.rahnView.setVisibility(View.VISIBLE);
                                        estateHolder.rahnTitleView.setVisibility(View.VISIBLE);
                                    }
                                    estateHolder.rentTitleView.setVisibility(View.VISIBLE);


                                } else if (estates.get(position).getPriceRent() != null) {
                                    String rent = AppState.formatPrice(estates.get(position).getPriceRent());
                                    estateHolder.rentView.setText(rent);
                                    estateHolder.priceView.setVisibility(View.GONE);
                                    estateHolder.priceTitleView.setVisibility(View.GONE);
                                    estateHolder.rentTitleView.setVisibility(View.VISIBLE);
                                    estateHolder.rentView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (estates.get(position).getType() == 3 || estates.get(position).getType() == 4)
                    {
                        // Types 3 and 4 have no room count and reuse the area view for the
                        // equipment unit title.
                        estateHolder.roomCountView.setVisibility(View.GONE);
                        estateHolder.categoryView.setText(estates.get(position).getUse());
                        estateHolder.areaView.setText(estates.get(position).getEquipmentUnitTitle());
                        // A null or zero equipment price leaves the price hidden unless the agreed
                        // flag below is set.
                        if (estates.get(position).getEquipmentPrice() != null && estates.get(position).getEquipmentPrice() != 0) {
                            String Price = AppState.formatPrice(estates.get(position).getEquipmentPrice());
                            estateHolder.priceView.setText(Price);
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        }
                        // an agreed price replaces any equipment price shown above
                        if (estates.get(position).getIsAgreementEquipmentPrice() == true) {
                            estateHolder.priceView.setText("توافقی");
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        }
                    } else if (estates.get(position).getType() == 5)
                    {
                        // Type 5 puts getUse into the area view and drops the room count; the
                        // category keeps the estate type text set earlier.
                        estateHolder.areaView.setText(estates.get(position).getUse());
                        estateHolder.roomCountView.setVisibility(View.GONE);

                        // Prices are tried in order: a non-zero fixed job price, the agreed label,
                        // a range when both bounds are non-zero, then the max alone, then the min
                        // alone. For example, min 0 and max 500 skips the range and shows just the
                        // formatted 500.
                        if (estates.get(position).getJobPrice() != null && estates.get(position).getJobPrice() != 0) {
                            String Price = AppState.formatPrice(estates.get(position).getJobPrice());
                            estateHolder.priceView.setText(Price);
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        } else if (estates.get(position).getIsAgreementJobPrice() == true) {
                            estateHolder.priceView.setText("توافقی");
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0 && estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {
                            // Both bounds are formatted separately and placed between fixed words,
                            // with min first.
                            String max = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                            String min = AppState.formatPrice(estates.get(position).getMinJobPrice());
                            estateHolder.priceView.setText("از " + min + " تا " + max);
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        } else if (estates.get(position).getMaxJobPrice() != null && estates.get(position).getMaxJobPrice() != 0) {
                            String Price = AppState.formatPrice(estates.get(position).getMaxJobPrice());
                            estateHolder.priceView.setText(Price);
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        } else if (estates.get(position).getMinJobPrice() != null && estates.get(position).getMinJobPrice() != 0) {
                            String Price = AppState.formatPrice(estates.get(position).getMinJobPrice());
                            estateHolder.priceView.setText(Price);
                            estateHolder.priceView.setVisibility(View.VISIBLE);
                            estateHolder.priceTitleView.setVisibility(View.VISIBLE);
                            estateHolder.rahnTitleView.setVisibility(View.GONE);
                            estateHolder.rahnView.setVisibility(View.GONE);
                            estateHolder.rentView.setVisibility(View.GONE);
                            estateHolder.rentTitleView.setVisibility(View.GONE);
                        }
                    }


                    // drop the listener of a recycled holder so setting the state does not report it for another estate
                    estateHolder.soldCheckBox.setOnCheckedChangeListener(null);
                    // A null sold flag leaves the box checked or unchecked as the reused holder
                    // had it. The new listener is attached further down, only after this state is
                    // set.
                    if (estates.get(position).getIsSold() != null) {
                        if (estates.get(position).getIsSold() == true) {
                            estateHolder.soldCheckBox.setChecked(true);
                        } else {
                            estateHolder.soldCheckBox.setChecked(false);
                        }
                    }


                    // Editing runs through a chain of helper callbacks: loadEstateId, then
                    // getEstateDetails, then the edit screen. Each step stops unless the previous
                    // one returned success with status 200.
                    estateHolder.editButton.setOnClickListener(new EditClickListener(this, api, position));

                    // payment for publishing the estate //
                    estateHolder.payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The add-price lookup is keyed by the estate's use id, not its own
                            // id; the estate id is what goes to PaymentDialog under the AddEstate
                            // kind.
                            api.getAddPriceInfo(
                                    context,
                                    estates.get(position).getEstateUseId(),
                                    null,
                                    new ApiRepository.LongPairCallback() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, Long price, Long finalPrice) {
                                            if (success && statusCode == 200) {
                                                // A null final price is passed as 0L; a failed or
                                                // non-200 response shows nothing.
                                                if (finalPrice != null) {
                                                    PaymentDialog dialog = new PaymentDialog(
                                                            context,
                                                            price,
                                                            finalPrice,
                                                            "AddEstate",
                                                            estates.get(position)
                                                                    .getId(), null
                                                    );
                                                    dialog.show();
                                                } else {

                                                    PaymentDialog dialog = new PaymentDialog(
                                                            context,
                                                            price,
                                                            0L,
                                                            "AddEstate",
                                                            estates.get(position)
                                                                    .getId(), null
                                                    );
                                                    dialog.show();
                                                }
                                            }
                                        }
                                    }

                            );


                        }
                    });

                    ////  //////Ladder //////
                    estateHolder.ladderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No estate id goes into the ladder price request, only into the
                            // dialog. The dialog gets the end price, then the discount or 0L when
                            // the discount is null, then the ladder kind and the estate id.
                            api.getLadderPrice(
                                    context,
                                    new ApiRepository.VipPriceCallback() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, ResultPrice_Vip resultVipPrice) {
                                            if (success && statusCode == 200) {
                                                PaymentDialog dialog;
                                                if (resultVipPrice.getPriceDiscount() != null) {

                                                    dialog = new PaymentDialog(context, resultVipPrice.getPriceEnd()
                                                            .longValue(), resultVipPrice.getPriceDiscount()
                                                            .longValue(), "ladder", estates.get(position)
                                                            .getId(), null);

                                                } else {

                                                    dialog = new PaymentDialog(context, resultVipPrice.getPriceEnd()
                                                            .longValue(), 0L, "ladder", estates.get(position)
                                                            .getId(), null);

                                                }
                                                dialog.show();
                                            }
                                        }
                                    }
                            );
                        }
                    });


                    // property for kharid vip //
                    estateHolder.vipButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same flow as the ladder button, using getVipPrice and the vip kind;
                            // nothing is shown on failure or a non-200 code.
                            api.getVipPrice(
                                    context,
                                    new ApiRepository.VipPriceCallback() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, ResultPrice_Vip resultVipPrice) {
                                            if (success && statusCode == 200) {
                                                PaymentDialog dialog;
                                                if (resultVipPrice.getPriceDiscount() != null) {

                                                    dialog = new PaymentDialog(context, resultVipPrice.getPriceEnd()
                                                            .longValue(), resultVipPrice.getPriceDiscount()
                                                            .longValue(), "vip", estates.get(position)
                                                            .getId(), null);

                                                } else {

                                                    dialog = new PaymentDialog(context, resultVipPrice.getPriceEnd()
                                                            .longValue(), 0L, "vip", estates.get(position)
                                                            .getId(), null);

                                                }
                                                dialog.show();
                                            }
                                        }
                                    }

                            );
                        }
                    });


                    // extension of the estate //
                    estateHolder.extendButton.setOnClickListener(new ExtendClickListener(this, api, position, estateHolder));


                    // time since last modification //
                    if (estates.get(position).getModifiedDate() != null) {
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            // The modified date must start with the same pattern as
                            // getCurrentTimeStamp; a parse failure is printed and leaves the date
                            // view unchanged.
                            Date prevDate = formatter.parse(estates.get(position).getModifiedDate());

                            // The current time is formatted and parsed back rather than taken as a
                            // Date directly, which drops its milliseconds so both dates have the
                            // same precision.
                            Date nowDate = formatter.parse(getCurrentTimeStamp());

                            // Calculate difference in milliseconds
                            long diff = nowDate.getTime() - prevDate.getTime();

                            // Each part is taken modulo the next larger unit: a gap of 90,061,000
                            // ms gives 1 second, 1 minute and 1 hour, and the whole day is counted
                            // below.
                            long seconds = diff / 1000 % 60;
                            long minutes = diff / (60 * 1000) % 60;
                            long hours = diff / (60 * 60 * 1000) % 24;


                            // The text is written only on API 26 and later; on older versions the
                            // date view keeps its earlier text.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                LocalDate start = prevDate.toInstant()
                                        .atZone(ZoneId.systemDefault())
                                        .toLocalDate();

                                LocalDate end = nowDate.toInstant()
                                        .atZone(ZoneId.systemDefault())
                                        .toLocalDate();

                                // The days are whole 24-hour spans of diff, so they agree with the
                                // hours and minutes above.
                                Period period = Period.between(start, end);
                                // Plain division by 86,400,000 ms, so a gap of 90,061,000 ms reads
                                // as 1 day, 1 hour and 1 minute; the product 24*60*60*1000 fits in
                                // an int.
                                long days = diff / (24 * 60 * 60 * 1000);


                                estateHolder.dateView.setText(days + " روز و " + hours + " ساعت و " + minutes + " دقیقه پیش ");

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Delete opens a confirmation dialog in which the user picks a reason before
                    // the request is sent; Back only dismisses it.
                    estateHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog dialog = new Dialog(context);
                            // requestFeature has to run before setContentView, because Android
                            // rejects window feature requests once content has been added.
                            dialog.getWindow()
                                    .requestFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_question_delete_estate);
                            dialog.getWindow()
                                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The window is made full width and as tall as its content, with the
                            // transparent background set just above.
                            dialog.getWindow()
                                    .setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            AppCompatButton btnSubmit = dialog.findViewById(R.id.btn_submit);
                            AppCompatButton btnBack = dialog.findViewById(R.id.btn_back);
                            Spinner spn = dialog.findViewById(R.id.spn_desc);
                            // Spinner Drop Down elements
                            List<String> categories = new ArrayList<>();
                            // The reason is sent as its displayed text, so changing these strings
                            // changes what deleteEstate receives.
                            categories.add("منصرف شدن از فروش");
                            categories.add("از روش دیگری فروخته شد.");
                            categories.add("از طریق اپ نمونه فروخته شد یا اجاره دادم.");
                            categories.add("از خدمات اپ نمونه راضی نبودم.");
                            categories.add("از خدمات اپ نمونه راضی بودم.");

                            // Drop-down rows are forced to black text, and every entry stays
                            // selectable because isEnabled returns true.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, categories) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    tv.setTextColor(Color.BLACK);
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    return true;
                                }
                            };

                            // The listener does nothing; the choice is read through
                            // getSelectedItem only when submit is pressed, and Spinner starts on
                            // the first entry if the user never changes it.
                            spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            spn.setAdapter(adapter);

                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ApiRepository api = new ApiRepository();
                                    api.deleteEstate(
                                            context,
                                            estates.get(position)
                                                    .getId(),
                                            spn.getSelectedItem()
                                                    .toString(),
                                            new ApiRepository.MessageCallback3() {
                                                @Override
                                                public void onResult(boolean success, int statusCode, String errorMessage) {
                                                    // The result message is shown and the confirmation
                                                    // is closed whatever the outcome; only success with
                                                    // 200 changes the list.
                                                    MessageDialog2 dialogMessage = new MessageDialog2(
                                                            context,
                                                            "نتیجه درخواست شما",
                                                            errorMessage
                                                    );
                                                    dialogMessage.show();

                                                    dialog.dismiss();
                                                    if (success && statusCode == 200) {

                                                        // notifyDataSetChanged rebinds the visible rows, so
                                                        // their listeners capture the shifted positions
                                                        // after the removal.
                                                        estates.remove(position);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                    );
                                }
                            });

                            btnBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();


                        }
                    });


                    // Attached after the sold state was restored above, so only user changes reach
                    // it. It reads the box itself rather than isChecked, sends true or false for
                    // this estate, and ignores the result.
                    estateHolder.soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (estateHolder.soldCheckBox.isChecked()) {
                                api.updateEstateSoldState(
                                        context,
                                        estates.get(position)
                                                .getId(),
                                        true,
                                        new ApiRepository.StatusCallback() {
                                            @Override
                                            public void onResult(boolean success, int statusCode) {
                                            }
                                        }
                                );
                            } else {
                                api.updateEstateSoldState(
                                        context,
                                        estates.get(position)
                                                .getId(),
                                        false,
                                        new ApiRepository.StatusCallback() {
                                            @Override
                                            public void onResult(boolean success, int statusCode) {
                                            }
                                        }
                                );
                            }

                        }
                    });

                    ////  //////// for edit mode //////////
                    if (!editMode) {
                        // Outside edit mode all six action buttons are hidden, overriding what the
                        // status switch showed; the chart button and the sold box are not touched.
                        estateHolder.vipButton.setVisibility(View.GONE);
                        estateHolder.extendButton.setVisibility(View.GONE);
                        estateHolder.payButton.setVisibility(View.GONE);
                        estateHolder.ladderButton.setVisibility(View.GONE);
                        estateHolder.editButton.setVisibility(View.GONE);
                        estateHolder.deleteButton.setVisibility(View.GONE);

                    } else ////////for edit mode
                    {
                        // Edit mode starts with VIP, ladder and extend hidden and shows each only
                        // when its rule below holds. Pay, edit and delete keep what the status
                        // switch chose, except that the extend rule can hide edit.
                        estateHolder.vipButton.setVisibility(View.GONE);
                        estateHolder.ladderButton.setVisibility(View.GONE);
                        estateHolder.extendButton.setVisibility(View.GONE);

                        freeAddAvailable = false;
                        if (estates.get(position)
                                .getIsFreeAdd() == true) {
                            // See freeAddAvailable: it holds only for the estate being bound.
                            freeAddAvailable = true;
                        }

                        // Hides extend for any status other than 2 or for a free add; the
                        // remaining-days check below can still make it visible again.
                        if (estates.get(position)
                                .getStatus() != 2 || estates.get(position)
                                .getIsFreeAdd() == true) {
                            estateHolder.extendButton.setVisibility(View.GONE);
                        }
                        if (estates.get(position)
                                .getStatus() == 2) {
                            // The ladder can appear only for status 2; any exception thrown while
                            // checking is printed and leaves the button hidden.
                            try {
                                String prevDateLadder = null;
                                // With no expiry date, prevDateLadder stays null, so the
                                // more-than-5-days test is skipped rather than reading ladderDiff
                                // as 0.
                                long ladderDiff = 0;
                                if (estates.get(position)
                                        .getExpireDate() != null) {
                                    prevDateLadder = estates.get(position)
                                            .getExpireDate();
                                    ladderDiff = EstateListAdapter2.daysBetween(getCurrentTimeStamp(), prevDateLadder);
                                }
                                String nowDateLadder = null;
                                // With no ladder expiry date, nowLadder stays 0, which the rule
                                // below counts as expired; the same 0 comes back from daysBetween
                                // when that date cannot be parsed.
                                long nowLadder = 0;
                                if (estates.get(position)
                                        .getLadderExpireDate() != null) {
                                    nowDateLadder = estates.get(position)
                                            .getLadderExpireDate();
                                    nowLadder = EstateListAdapter2.daysBetween(getCurrentTimeStamp(), nowDateLadder);
                                }
                                // Ladder is offered in two cases. The first is an estate not on
                                // the ladder where it has a free add or more than 5 whole
                                // days remain before expiry. The second is an estate already on
                                // the ladder whose ladder expiry has passed (0 or fewer days). For
                                // example, 6 days left shows it, but 5 days and 23 hours counts as
                                // 5 and does not.
                                if (((freeAddAvailable || (prevDateLadder != null && ladderDiff > 5)) && !estates.get(position)
                                        .getIsLadder()) || (estates.get(position)
                                        .getIsLadder() && nowLadder <= 0)) {
                                    estateHolder.ladderButton.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // property for remaining day //
                        if (estates.get(position)
                                .getExpireDate() != null) {
                            // Whole days until expiry, truncated toward zero: 4 days 20 hours is
                            // 4, and 10 hours past expiry is still 0.
                            long remaining = EstateListAdapter2.daysBetween(
                                    getCurrentTimeStamp(),
                                    estates.get(position)
                                            .getExpireDate()
                            );
                            // Zero or more days shows the count; only a whole day or more past
                            // expiry shows the expired label.
                            estateHolder.remainingView.setText(remaining >= 0 ? (remaining + " روز ") : "منقضی شده");

                            // Below 5 days, including already expired, an estate without a free
                            // add swaps edit for extend: with 3 days left and isFreeAdd false,
                            // extend shows and edit hides. Status 4 keeps extend hidden.
                            if (estates.get(position)
                                    .getStatus() != 4) {
                                if (remaining < 5 && estates.get(position)
                                        .getIsFreeAdd() == false) {
                                    estateHolder.extendButton.setVisibility(View.VISIBLE);
                                    estateHolder.editButton.setVisibility(View.GONE);
                                }
                            } else {
                                estateHolder.extendButton.setVisibility(View.GONE);
                            }
                        } else {
                            // No expiry date means no extend button and a fixed label in place of
                            // the day count.
                            estateHolder.extendButton.setVisibility(View.GONE);
                            estateHolder.remainingView.setText("هیچوقت");
                        }


                        // VIP can appear only for status 2; any exception thrown while checking is
                        // printed and leaves the button hidden.
                        if (estates.get(position)
                                .getStatus() == 2) {
                            try {
                                ////////// VIP ///////////////
                                String prevDateVip = null;
                                long vipDiff = 0;
                                if (estates.get(position)
                                        .getExpireDate() != null) {
                                    prevDateVip = estates.get(position)
                                            .getExpireDate();
                                    vipDiff = EstateListAdapter2.daysBetween(getCurrentTimeStamp(), prevDateVip);
                                }

                                String nowDateVip = null;
                                // Same defaults as the ladder check: without a VIP expiry date,
                                // nowVip stays 0 and counts as expired.
                                long nowVip = 0;
                                if (estates.get(position)
                                        .getVipExpireDate() != null) {
                                    nowDateVip = estates.get(position)
                                            .getVipExpireDate();
                                    nowVip = EstateListAdapter2.daysBetween(getCurrentTimeStamp(), nowDateVip);
                                }

                                // The same rule as the ladder, using getIsVip and the VIP expiry:
                                // an estate on VIP whose VIP expiry was 2 days ago gets nowVip -2
                                // and shows the button.
                                if (((freeAddAvailable || (prevDateVip != null && vipDiff > 5)) && !estates.get(position)
                                        .getIsVip()) || (estates.get(position)
                                        .getIsVip() && nowVip <= 0)) {
                                    estateHolder.vipButton.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }


                    break;

                }
                break;
            case 1:
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the estate row and type 1 the progress row holder from
        // TransactionsAdapter; any other type returns null.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = getViewHolder(parent, inflater);
                break;
            case 1:
                View progressView = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new TransactionsAdapter.ProgressViewHolder(progressView);
                break;
        }
        return holder;
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so a rebind only sets text,
     * visibility and listeners.
     */
    public class EstateViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView, titleView, descView, priceView,
                statusView, remainingView;
        private AppCompatButton vipButton, payButton, ladderButton, deleteButton,
                editButton;
        private ImageView imageView;
        private AppCompatButton chartButton;

        private CheckBox soldCheckBox;
        private ConstraintLayout cardLayout, contentLayout;
        private TextView rahnTitleView, rentTitleView, rentView, rahnView, priceTitleView, roomCountView, categoryView, areaView, pictureCountView, cityView;
        /**
         * Package-private, unlike the other views, so ExtendDoneCallback can hide it after its
         * request succeeds.
         */
        AppCompatButton extendButton;

        public EstateViewHolder(View rootView) {
            super(rootView);
            this.dateView = (TextView) rootView.findViewById(R.id.txv_date);
            this.titleView = (TextView) rootView.findViewById(R.id.txv_title);
            this.descView = (TextView) rootView.findViewById(R.id.txv_desc);
            this.priceView = (TextView) rootView.findViewById(R.id.txv_price);
            this.imageView = (ImageView) rootView.findViewById(R.id.img_good);
            this.vipButton = (AppCompatButton) rootView.findViewById(R.id.btn_vip);
            this.ladderButton = (AppCompatButton) rootView.findViewById(R.id.btn_ladder);
            this.payButton = (AppCompatButton) rootView.findViewById(R.id.btn_pay);
            this.extendButton = (AppCompatButton) rootView.findViewById(R.id.btn_extention);
            this.deleteButton = (AppCompatButton) rootView.findViewById(R.id.image_delete);
            this.editButton = (AppCompatButton) rootView.findViewById(R.id.image_edit);
            this.soldCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
            this.statusView = (TextView) rootView.findViewById(R.id.txv_status);
            this.remainingView = (TextView) rootView.findViewById(R.id.txv_date2);
            this.cardLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_card);
            this.contentLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout);
            this.rahnTitleView = (TextView) rootView.findViewById(R.id.txv_price_rahn_title);
            this.rentTitleView = (TextView) rootView.findViewById(R.id.txv_price_ejare_title);
            this.rentView = (TextView) rootView.findViewById(R.id.txv_price_ejare);
            this.rahnView = (TextView) rootView.findViewById(R.id.txv_price_rahn);
            this.priceTitleView = (TextView) rootView.findViewById(R.id.txv_price_title);
            this.roomCountView = (TextView) rootView.findViewById(R.id.txv_count_room);
            this.categoryView = (TextView) rootView.findViewById(R.id.txv_type_category);
            this.areaView = (TextView) rootView.findViewById(R.id.txv_metr);
            this.pictureCountView = (TextView) rootView.findViewById(R.id.txv_count_pic);
            this.cityView = (TextView) rootView.findViewById(R.id.txv_city);
            this.chartButton = (AppCompatButton) rootView.findViewById(R.id.btn_chart);
        }
    }


}
