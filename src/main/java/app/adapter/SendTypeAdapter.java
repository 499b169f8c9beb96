/*
 * Shows the send-type options as a single-choice group of radio buttons and keeps the choice in
 * AppState.equipmentMaterial. setItems must supply the labels before layout, since getItemCount
 * and binding read items directly. Each bind reads the stored value into a zero-based
 * selectedPosition and writes it back, so showing the list with nothing stored records 1 for the
 * first row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import java.util.List;

import app.cache.AppState;

public class SendTypeAdapter extends RecyclerView.Adapter<SendTypeAdapter.SendTypeViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Holds the zero-based row index; starting at 0 makes the first row the default.
     */
    private Integer selectedPosition = 0;

    public SendTypeAdapter(Context context) {
        this.context = context;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public SendTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new SendTypeViewHolder(rowItem);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class SendTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RadioButton radioButton;

        public SendTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SendTypeViewHolder holder, final int position) {
        holder.radioButton.setText(items.get(position));
        // The old listener is cleared so that the setChecked call below, on a holder that already
        // carries a listener, is not treated as a user change.
        holder.radioButton.setOnCheckedChangeListener(null);
        // send types are stored one-based
        if (AppState.equipmentMaterial.getSendType() != null && AppState.equipmentMaterial.getSendType() > 0)
            selectedPosition = AppState.equipmentMaterial.getSendType() - 1;
        // A stored 3 gives selectedPosition 2 and checks the third row; a null, or a value of 0 or
        // below, keeps the current selectedPosition.
        holder.radioButton.setChecked(position == selectedPosition);
        // Writing selectedPosition plus one back during bind keeps the stored value in line with
        // the highlighted row; for example, row 0 stores 1.
        AppState.equipmentMaterial.setSendType(selectedPosition + 1);
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));


        // Every row is reset to the empty style first, and only the selected row is then switched
        // to the blue background with white text.
        if (selectedPosition == position) {

            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change moves selectedPosition to this row and asks for a full rebind so the
                // other rows lose their highlight; only a check event stores the new one-based
                // value.
                selectedPosition = position;
                notifyDataSetChanged();
                if (isChecked) {
                    AppState.equipmentMaterial.setSendType(selectedPosition + 1);

                }
            }
        });


    }


}
