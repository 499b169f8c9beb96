/*
 * Binds each gateway record to a row with a logo picked by its numeric key and a radio button
 * titled with its name. The selection lives in selectedPosition. A checked change on any radio
 * updates it and refreshes all rows, and each rebind checks only the row whose position equals it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultPaymentGateway;

import java.util.List;

/**
 * Single-choice list of payment gateways. The key of the selected gateway is mirrored into
 * AppState.paymentGatewayKey.
 */
public class PaymentGatewayAdapter extends RecyclerView.Adapter<PaymentGatewayAdapter.PaymentViewHolder> {

    private Context context;
    private List<ResultPaymentGateway> gateways;
    /**
     * Starts at 0, so the first gateway is preselected and its key is published on the first bind.
     */
    private Integer selectedPosition = 0;

    public PaymentGatewayAdapter(Context context, List<ResultPaymentGateway> gateways) {
        this.context = context;
        this.gateways = gateways;
    }

    @Override
    public void onBindViewHolder(final PaymentViewHolder holder, final int position) {

        // Keys 1 to 6 each choose a bundled logo, and any other key leaves the image view
        // unchanged.
        switch (gateways.get(position).getKey()) {

            case 1 :

                holder.payImage.setImageResource(R.drawable.mellat);
                break;

            case 2 :

                holder.payImage.setImageResource(R.drawable.zarinpal);
                break;

            case 6 :

                holder.payImage.setImageResource(R.drawable.sepehr);
                break;

            case 5 :

                holder.payImage.setImageResource(R.drawable.parsian);
                break;

            case 4 :

                holder.payImage.setImageResource(R.drawable.meli);
                break;

            case 3 :

                holder.payImage.setImageResource(R.drawable.placeholder);
                break;
        }

        holder.radio.setText(gateways.get(position).getTitle());
        // The listener is removed before setChecked, so setting the state during a rebind does not
        // fire the previous listener and change the selection.
        holder.radio.setOnCheckedChangeListener(null);

        holder.radio.setChecked(position == selectedPosition);
        // Every bind rewrites paymentGatewayKey from selectedPosition, so it is valid even before
        // any tap.
        AppState.paymentGatewayKey = gateways.get(selectedPosition).getKey();

        // A tap on the row outside the radio only reapplies the current checked state and does not
        // move the selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radio.setChecked(position == selectedPosition);
            }
        });

        // For example, with row 0 selected, tapping row 2 sets selectedPosition to 2 and publishes
        // gateway 2's key. notifyDataSetChanged then rebinds row 0 as unchecked.
        holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                selectedPosition = position;
                AppState.paymentGatewayKey = gateways.get(position).getKey();
                notifyDataSetChanged();
            }
        });


        try {
            if (selectedPosition == -1) selectedPosition = position;
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rec_pay, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the same row.
        return position;
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radio;
        private ImageView payImage;

        public PaymentViewHolder(final View itemView) {
            super(itemView);

            radio = itemView.findViewById(R.id.radio);
            payImage = itemView.findViewById(R.id.img_pay);
        }
    }
}
