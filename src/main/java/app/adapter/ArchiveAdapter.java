/*
 * Lists archive records as cards showing price, depositor name, rejection reason, tracking code,
 * date, status and type, and opens a details dialog when a card is tapped. Records arrive through
 * addArchive or addArchives and are appended, with each insert announcing only its new position.
 * getItemViewType marks the last position as a progress row while showProgress is set, and
 * onCreateViewHolder builds an ArchiveViewHolder or a LoadingViewHolder from that type. Detail
 * data is fetched through ApiRepository when a card is tapped; the adapter does not keep it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.dialog.ArchiveDetailsDialog;
import app.dialog.TransactionDetailsDialog;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultArchive;
import com.alveno.apps.model.Content.ResultArchiveDetails;
import com.alveno.apps.model.Content.ResultTransactionsDetails;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list in display order. The shown methods only append to it.
     */
    private List<ResultArchive> archives;
    private Context context;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");


    /**
     * When true, the row at the last position is a progress row instead of a card. It starts
     * false.
     */
    private boolean showProgress = false;

    public ArchiveAdapter(Context context) {
        this.context = context;
        archives = new ArrayList<>();
    }

    /**
     * Builds the card holder used for view type 0.
     */
    @NonNull
    private RecyclerView.ViewHolder createItemView(ViewGroup parent, LayoutInflater inflater){
        View view = inflater.inflate(R.layout.rec_archive_new, parent, false);
        return new ArchiveViewHolder(view);
    }

    public void addArchive(ResultArchive archive){
        // For example, with 4 records the new one goes to index 4, and only position 4 is
        // announced as inserted.
        archives.add(archive);
        notifyItemInserted(archives.size() - 1);
    }

    /**
     * Appends the records in list order, sending one insert notification per record. An empty list
     * changes nothing.
     */
    public void addArchives(List<ResultArchive> resultArchives) {
        for (ResultArchive dataItem : resultArchives) {
            addArchive(dataItem);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every record, including one that is drawn as a progress row.
        return archives == null ? 0 : archives.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 records and showProgress true, position 4 gets type 1 and positions
        // 0 to 3 get type 0.
        return position == archives.size() - 1 && showProgress ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultArchive itam = archives.get(position);

        // A progress row (type 1) gets no binding, so the record at that position is not shown.
        if (getItemViewType(position) == 0){

            // The cast holds because every type 0 holder comes from createItemView.
            ArchiveViewHolder archiveViewHolder = (ArchiveViewHolder) holder;

            //price
            if (archives.get(position).getPrice() != null && archives.get(position).getPrice() != 0){
                // Reached only for a non-null, non-zero price. Otherwise priceText is cleared
                // below.
                int priceAmount = archives.get(position).getPrice();
                String price = AppState.formatPrice(priceAmount);
                archiveViewHolder.priceText.setText(price);
            }else {
                archiveViewHolder.priceText.setText("");
            }

            //name
            if (archives.get(position).getDepositorName() != null){
                // A null depositor name likewise clears nameText.
                archiveViewHolder.nameText.setText(archives.get(position).getDepositorName());
            }else {
                archiveViewHolder.nameText.setText("");
            }

            //reason
            if (archives.get(position).getReasonForRejection() != null){
                // The rejection reason and its label are shown or hidden together.
                archiveViewHolder.descriptionText.setText(archives.get(position).getReasonForRejection());
                archiveViewHolder.descriptionText.setVisibility(View.VISIBLE);
                archiveViewHolder.reasonLabel.setVisibility(View.VISIBLE);

            }else {
                archiveViewHolder.descriptionText.setVisibility(View.GONE);
                archiveViewHolder.reasonLabel.setVisibility(View.GONE);

            }

            //code
            if (archives.get(position).getTrackingCode() != null){
                // The tracking code and its title are shown or hidden together.
                archiveViewHolder.codeText.setText(archives.get(position).getTrackingCode());
                archiveViewHolder.traceCodeText.setVisibility(View.VISIBLE);
                archiveViewHolder.codeText.setVisibility(View.VISIBLE);
            }else {
                archiveViewHolder.traceCodeText.setVisibility(View.GONE);
                archiveViewHolder.codeText.setVisibility(View.GONE);
            }

            //date
            if (archives.get(position).getCreateDate() != null){
                try {
                    // Parses the text against the pattern yyyy-MM-dd'T'HH:mm:ss in the device's
                    // default time zone. The result becomes a Persian calendar date, formatted
                    // with PersianDateFormat's default pattern.
                    Date d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(archives.get(position).getCreateDate());
                    PersianDateFormat dateFormatter = new PersianDateFormat();
                    PersianDate date = new PersianDate(d);
                    String deliveryDate = dateFormatter.format(date);
                    archiveViewHolder.dateText.setText(deliveryDate);

                } catch (ParseException e) {
                    // An unparseable date clears dateText.
                    archiveViewHolder.dateText.setText("");
                    e.printStackTrace();
                }
            }

            archiveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiRepository().getTransactionDetails(context, archives.get(position).getId(), new ApiRepository.TransactionDetailsCallback() {
                        @Override
                        public void onResult(boolean isSuccess, int code, ResultTransactionsDetails result) {
                            if (isSuccess && code == 200){
                                new TransactionDetailsDialog(context, result).show();
                            }
                        }
                    });
                }
            });


            // Statuses 0 to 3 each set a fixed label, background drawable and text color. Any
            // other value leaves statusText as it was last set.
            switch (archives.get(position).getStatus()){
                case 0:
                    archiveViewHolder.statusText.setText("در انتظار تایید");
                    archiveViewHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                    archiveViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_status));

                    break;

                case 1:
                    archiveViewHolder.statusText.setText("تایید شده");
                    archiveViewHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_success_status));
                    archiveViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.green_status));

                    break;

                case 2:
                    archiveViewHolder.statusText.setText("پرداخت شده");
                    archiveViewHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_blue));
                    archiveViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.blue_status));

                    break;

                case 3:
                    archiveViewHolder.statusText.setText("رد شده");
                    archiveViewHolder.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_red));
                    archiveViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_status));

                    break;

            }

            // Types 0 and 1 each set a fixed label. Any other type leaves typeText unchanged.
            if (archives.get(position).getType() == 0){
                archiveViewHolder.typeText.setText("واریز به کیف پول");

            }else if (archives.get(position).getType() == 1){
                archiveViewHolder.typeText.setText("واریز به حساب بانکی");
            }

            // A tap requests archive details for this record's id. The dialog opens only when the
            // call succeeds with status 200; any other result does nothing.
            archiveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiRepository().getArchiveDetails(context, archives.get(position).getId(), new ApiRepository.ArchiveDetailsCallback() {
                        @Override
                        public void onArchiveResult(boolean isSuccess, int statusCode, ResultArchiveDetails result) {
                            if (isSuccess && statusCode == 200){
                                new ArchiveDetailsDialog(context, result).show();

                            }
                        }
                    });
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, and getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates with the parent's context, not the context field.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                viewHolder = createItemView(parent, inflater);
                break;
            case 1:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up all of a card's views once per holder, so binding only sets values on them.
     */
    public class ArchiveViewHolder extends RecyclerView.ViewHolder{

        private TextView statusText, priceText, typeText, nameText, dateText, codeText, descriptionText, traceCodeText, reasonLabel;
        private ConstraintLayout cardLayout;

        public ArchiveViewHolder(@NonNull View itemView) {
            super(itemView);

            traceCodeText = itemView.findViewById(R.id.txv_title_trace_code);
            reasonLabel = itemView.findViewById(R.id.textView34);
            descriptionText = itemView.findViewById(R.id.txv_desc);
            statusText = itemView.findViewById(R.id.txv_status);
            codeText = itemView.findViewById(R.id.txv_code);
            priceText = itemView.findViewById(R.id.txv_price);
            typeText = itemView.findViewById(R.id.txv_type_pay);
            nameText = itemView.findViewById(R.id.txv_name);
            dateText = itemView.findViewById(R.id.txv_date_pay);

            cardLayout = itemView.findViewById(R.id.constraintLayout_card);


        }
    }

    /**
     * Holds the progress row, which has no views to bind.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView){
            super(itemView);
        }
    }
}
