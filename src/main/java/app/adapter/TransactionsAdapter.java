/*
 * Lists payment transactions and shows a details dialog when one is tapped. Items arrive through
 * addItem and addItems, each announced as one inserted row, and the last row switches to a
 * progress view type while showProgress is set. Binding fills price, final price, description,
 * tracking code and a Persian-calendar payment date, resetting each field so recycled rows do not
 * keep values from earlier rows. The ProgressViewHolder declared here also serves GoodsAdapter2
 * for its progress rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultTransactions;
import com.alveno.apps.model.Content.ResultTransactionsDetails;

import app.remote.ApiRepository;
import app.dialog.TransactionDetailsDialog;
import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResultTransactions> transactions;
    private boolean showProgress = false;
    /**
     * The pattern has no fraction part, so a fractional amount is rounded to a whole number before
     * grouping.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private Context context;

    /**
     * Starts with an empty list, so the count is 0 until items are added.
     */
    public TransactionsAdapter(Context context) {
        this.context = context;
        this.transactions = new ArrayList<>();
    }

    private RecyclerView.ViewHolder createTransactionViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.rec_transactions, parent, false);
        RecyclerView.ViewHolder viewHolder = new TransactionViewHolder(v1);
        return viewHolder;
    }

    /**
     * Appends one transaction and notifies only the new last index.
     */
    public void addItem(ResultTransactions item) {
        transactions.add(item);
        notifyItemInserted(transactions.size() - 1);
    }

    /**
     * One insertion notice per item; an empty list does nothing.
     */
    public void addItems(List<ResultTransactions> items) {
        for (ResultTransactions item : items) {
            addItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // the last row becomes a progress item while showProgress is set
    @Override
    public int getItemViewType(int position) {
        return (position == transactions.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ResultTransactions users = transactions.get(position);
        // Only view type 0 is filled; a progress row matches no case and keeps its layout.
        switch (getItemViewType(position)) {
            case 0:
                TransactionViewHolder transactionsVh = (TransactionViewHolder) holder;
                // A null or zero price leaves the price text empty. Amounts are grouped by
                // priceFormat using the default locale's grouping separator, so 1234567 becomes
                // "1,234,567" before the currency suffix is added.
                transactionsVh.priceText.setText("");
                if (transactions.get(position).getPrice() != null) {
                    if (transactions.get(position).getPrice() != 0) {
                        String price = priceFormat.format(transactions.get(position).getPrice());
                        transactionsVh.priceText.setText(price + "تومان");
                    }
                }
                // The final price treats zero differently from the price: null leaves it empty,
                // zero shows a fixed zero text with a space before the currency, and any other
                // amount is grouped with the currency appended directly, so 250000 becomes 250,000
                // followed at once by the suffix.
                transactionsVh.priceEndText.setText("");
                if (transactions.get(position).getPriceEnd() != null) {
                    if (transactions.get(position).getPriceEnd() != 0) {
                        String priceEnd = priceFormat.format(transactions.get(position).getPriceEnd());
                        transactionsVh.priceEndText.setText(priceEnd + "تومان");
                    } else {
                        transactionsVh.priceEndText.setText("0 تومان");
                    }
                }
                transactionsVh.descText.setText(transactions.get(position).getDescription());
                // Title and value are shown or hidden together, and only a non-null tracking code
                // shows them.
                if (transactions.get(position).getTrackingCode() != null) {
                    transactionsVh.traceCodeTitle.setVisibility(View.VISIBLE);
                    transactionsVh.traceCodeText.setVisibility(View.VISIBLE);
                    transactionsVh.traceCodeText.setText(transactions.get(position).getTrackingCode());
                } else {
                    transactionsVh.traceCodeTitle.setVisibility(View.GONE);
                    transactionsVh.traceCodeText.setVisibility(View.GONE);
                }
                // The payment date is parsed as yyyy-MM-dd'T'HH:mm:ss and shown as a Persian
                // calendar date. A parse failure is printed and the date text stays empty.
                transactionsVh.dateText.setText("");
                if (transactions.get(position).getPaymentDate() != null) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = simpleDateFormat.parse(transactions.get(position).getPaymentDate());
                        PersianDateFormat dateFormatter = new PersianDateFormat();
                        PersianDate persianDate = new PersianDate(date);
                        transactionsVh.dateText.setText(dateFormatter.format(persianDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Each tap creates a new ApiRepository and requests details for the transaction at
                // the position captured at bind. Only a successful response with code 200 opens
                // TransactionDetailsDialog with the result; any other outcome shows nothing here.
                transactionsVh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApiRepository apiRepository = new ApiRepository();
                        apiRepository.getTransactionDetails(context, transactions.get(position).getId(), new ApiRepository.TransactionDetailsCallback() {
                            @Override
                            public void onResult(boolean isSuccess, int code, ResultTransactionsDetails result) {
                                if (isSuccess) {
                                    if (code == 200) {
                                        TransactionDetailsDialog transactionDetailsDialog = new TransactionDetailsDialog(context, result);
                                        transactionDetailsDialog.show();
                                    }
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Type 0 inflates rec_transactions into a TransactionViewHolder and type 1 inflates
     * item_progress into a ProgressViewHolder; getItemViewType yields only these two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder gen = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                gen = createTransactionViewHolder(parent, inflater);
                break;
            case 1:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                gen = new ProgressViewHolder(v3);
                break;
        }
        return gen;
    }

    /**
     * Being static and field-free, it can be created without a TransactionsAdapter instance, which
     * is how GoodsAdapter2 uses it; it only carries the progress layout and is never bound.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the row views found once at inflation; onBindViewHolder clears or sets each of them
     * for every transaction row.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;
        private TextView descText;
        private TextView priceText;
        private TextView priceEndText;
        private TextView traceCodeText;
        private TextView traceCodeTitle;


        public TransactionViewHolder(View view) {
            super(view);
            traceCodeText = view.findViewById(R.id.txv_trace_code);
            dateText = view.findViewById(R.id.txv_date);
            descText = view.findViewById(R.id.txv_desc);
            priceText = view.findViewById(R.id.txv_price);
            priceEndText = view.findViewById(R.id.txv_price_end);
            traceCodeTitle = view.findViewById(R.id.txv_title_trace_code);
        }
    }

}
