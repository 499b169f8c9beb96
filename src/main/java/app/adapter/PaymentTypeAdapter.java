package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.PaymentType;

import java.util.List;

/**
 * Single-choice list of payment types drawn as radio buttons; the chosen id is kept in
 * AppState.buildingJob.
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder> {

    private Context context;
    private List<PaymentType> paymentTypes;
    /**
     * Starts at AppState.paymentTypeIndex, so that row is drawn checked and its id stored on the
     * first bind.
     */
    private Integer selectedIndex = AppState.paymentTypeIndex;

    public PaymentTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PaymentTypeAdapter.PaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new PaymentTypeAdapter.PaymentTypeViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final PaymentTypeAdapter.PaymentTypeViewHolder holder, final int position) {
        holder.radio.setText(paymentTypes.get(position).getTitle());

        /**
         * for initialize the radio at position
         * this line must be above of check state position
         * for after set check state that doesn't have stack accedent
         * */
        holder.radio.setOnCheckedChangeListener(null);


        /** for check the state of radio the position is true*/
        holder.radio.setChecked(position == selectedIndex);
        // Runs on every bind, so the stored id always follows selectedIndex, which must be a valid
        // index into paymentTypes here or get() throws.
        AppState.buildingJob.setPaymentTypeId(paymentTypes.get(selectedIndex).getId());

        /** default background and text color */
        holder.radio.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radio.setTextColor(context.getResources().getColor(R.color.blue_text));

        /** change the background and text color of checked radio*/
        if (selectedIndex == position) {
            holder.radio.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radio.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                selectedIndex = position;
                // The radios are kept exclusive only by this rebind: every row is redrawn, so only
                // the row equal to selectedIndex stays checked and blue.
                notifyDataSetChanged();

                if (b)
                   AppState.buildingJob.setPaymentTypeId(paymentTypes.get(selectedIndex).getId());
            }
        });
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // paymentTypes is set only by setPaymentTypes, which has to run before the list is laid
        // out.
        return paymentTypes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder is only rebound at the same index.
        return position;
    }

    public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radio;
        private TextView title;

        public PaymentTypeViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txv_title);
            radio = itemView.findViewById(R.id.radio);
        }
    }

}
