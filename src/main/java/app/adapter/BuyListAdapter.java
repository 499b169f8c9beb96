/*
 * Shows purchase records in a RecyclerView, one row per record with shopper name, phone,
 * description, end price, profit and creation date. Records are only appended, through addBuy or
 * addBuys, and each append notifies one insertion at the tail. The view type of a position picks
 * the holder: type 0 rows are bound from the record at that index, and type 1 rows use a progress
 * layout and get no data. The timestamp text is turned into a Persian calendar date while binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMarketerBuy;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class BuyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Groups digits in threes with the default locale's separator and keeps no decimals, so
     * 1250000 shows as 1,250,000.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private List<ResultMarketerBuy> buys;
    /**
     * When true, the last index in the list reports type 1, so that record's row is drawn as the
     * progress layout instead of its data.
     */
    private boolean showProgress = false;

    public BuyListAdapter(Context context) {
        this.context = context;
        buys = new ArrayList<>();
    }

    private RecyclerView.ViewHolder createBuyHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.rec_buy_identifier_code, parent, false);
        viewHolder = new BuyHolder(view);
        return viewHolder;
    }

    public void addBuy(ResultMarketerBuy buy) {
        buys.add(buy);
        // The new record is always at size - 1, so only that position is announced and other rows
        // are not rebound.
        notifyItemInserted(buys.size() - 1);
    }

    /**
     * Each record goes through addBuy, so n records send n single insert notifications; an empty
     * list changes nothing.
     */
    public void addBuys(List<ResultMarketerBuy> buys) {
        for (ResultMarketerBuy it : buys)
            addBuy(it);
    }

    @Override
    public int getItemCount() {
        return null == buys ? 0 : buys.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it names a slot rather than a particular record.
        return position;
    }

    // Type 1 is the progress row shown after the last item
    @Override
    public int getItemViewType(int position) {
        if (position == buys.size() - 1 && showProgress) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of type 1 fall through and are left as inflated.
        if (getItemViewType(position) == 0) {

            ((BuyHolder) holder).userName.setText(buys.get(position).getShopperName());

            ((BuyHolder) holder).description.setText(buys.get(position).getDescription());

            ((BuyHolder) holder).mobile.setText(buys.get(position).getShopperPhoneNumber());

            // Both price fields are set only when the end price is non-zero. Otherwise they are
            // left empty.
            ((BuyHolder) holder).price.setText("");
            ((BuyHolder) holder).marketerPrice.setText("");
            // Clearing first matters because holders are recycled: a row that last showed a priced
            // record would otherwise keep that price when rebound to a record with zero end price.
            if (buys.get(position).getPriceEnd() != 0) {
                String priceI = priceFormat.format(buys.get(position).getPriceEnd());
                ((BuyHolder) holder).price.setText(priceI + " " + "تومان " + "");
            }
            if (buys.get(position).getPriceEnd() != 0) {
                // Profit uses the same format and label, so a profit of 45000 shows as 45,000.
                String priceI = priceFormat.format(buys.get(position).getProfit());
                ((BuyHolder) holder).marketerPrice.setText(priceI + " " + "تومان " + "");
            }
            ((BuyHolder) holder).payDate.setText("");
            // The date text is cleared above for the same recycling reason and stays empty when
            // the record has no date.
            if (buys.get(position).getCreateDate() != null) {
                String createDate = buys.get(position).getCreateDate();
                try {
                    // Expects a timestamp with no zone and reads it in the default time zone.
                    // parse needs only a leading match, so trailing text such as fractional
                    // seconds is ignored. On failure the date text is left empty.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(createDate);
                    PersianDateFormat dateFormatter = new PersianDateFormat();
                    PersianDate persianDate = new PersianDate(date);
                    ((BuyHolder) holder).payDate.setText(dateFormatter.format(persianDate));

                } catch (ParseException e) {
                    // Only the stack trace is printed; binding carries on with the date left
                    // blank.
                    e.printStackTrace();
                }


            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder mainGroup = null;
        // Only types 0 and 1 are handled; any other view type returns null.
        switch (viewType) {
            case 0:
                mainGroup = createBuyHolder(parent, inflater);
                break;

            case 1:
                View progressView = inflater.inflate(R.layout.item_progress, parent, false);
                mainGroup = new BuyListAdapter.ProgressHolder(progressView);

                break;


        }
        return mainGroup;
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The six text views are looked up once here and reused on every bind.
     */
    public class BuyHolder extends RecyclerView.ViewHolder {
        private TextView userName, mobile, price, payDate, description, marketerPrice;

        public BuyHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.txv_user_name);
            mobile = itemView.findViewById(R.id.txv_mobile);
            price = itemView.findViewById(R.id.txv_price);
            payDate = itemView.findViewById(R.id.txv_date_pay);
            description = itemView.findViewById(R.id.txv_desc);
            marketerPrice = itemView.findViewById(R.id.txv_price_marketer);


        }
    }


}
