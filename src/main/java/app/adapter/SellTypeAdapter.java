/*
 * Shows the sell-type options as a single-choice group of radio buttons and keeps the choice in
 * AppState.equipmentMaterial as a zero-based row index. setItems must supply the labels before the
 * list is laid out, because getItemCount and binding read items directly. Each bind both reads the
 * stored choice and writes it back, so showing the list with nothing stored records index 0.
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

public class SellTypeAdapter extends RecyclerView.Adapter<SellTypeAdapter.SellTypeViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0 and is replaced by the stored sell type whenever one exists at bind time.
     */
    private Integer selectedPosition =0;

    public SellTypeAdapter(Context context) {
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
    public SellTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new SellTypeViewHolder(rowItem);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class SellTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RadioButton radioButton;

        public SellTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SellTypeViewHolder holder, final int position) {
        holder.radioButton.setText(items.get(position));
        // The old listener is removed first so that the setChecked call below, on a holder that
        // already carries a listener, is not treated as a user change.
        holder.radioButton.setOnCheckedChangeListener(null);
        // A stored value such as 2 selects the third row; a null keeps the current
        // selectedPosition.
        if(AppState.equipmentMaterial.getSellType()!=null)
        selectedPosition=AppState.equipmentMaterial.getSellType();

        holder.radioButton.setChecked(position == selectedPosition);
        AppState.equipmentMaterial.setSellType(selectedPosition);
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));


        // Every row is first reset to the empty style, and then only the selected row gets the
        // blue background and white text. For example, with three labels and a stored 1, only the
        // middle row is highlighted.
        if(selectedPosition==position) {

            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any change, checked or unchecked, moves selectedPosition to this row and
                    // asks for a full rebind so the other rows lose their highlight; only a check
                    // event stores the new index.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if(isChecked){
                        AppState.equipmentMaterial.setSellType(selectedPosition);
                        }
                    }
        });


    }



}
