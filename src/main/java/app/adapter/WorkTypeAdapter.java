/*
 * Shows the building-job work types as a single-choice group of radio buttons and keeps the choice
 * in AppState.buildingJob. setItems must supply the labels before layout, because getItemCount and
 * binding read items directly. Each bind refreshes selectedPosition from the stored value, styles
 * the rows from it and writes it back plus one, and a tap moves the selection and rebinds every
 * row.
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

public class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeAdapter.WorkTypeViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Takes the stored work type as it stands when the adapter is built; the first bind that finds
     * a positive stored value replaces it with that value minus one.
     */
    private Integer selectedPosition = AppState.buildingJob.getWorkType();

    public WorkTypeAdapter(Context context) {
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
    public WorkTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new WorkTypeViewHolder(rowItem);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class WorkTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RadioButton radioButton;

        public WorkTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WorkTypeViewHolder holder, final int position) {
        holder.radioButton.setText(items.get(position));
        // The old listener is cleared so that the setChecked call below does not fire the handler
        // left on a reused holder.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        // A stored 2 makes selectedPosition 1, so the second row gets the highlight below; a null,
        // or a value of 0 or below, keeps the current value.
        if(AppState.buildingJob.getWorkType()!=null&&AppState.buildingJob.getWorkType()>0)
            selectedPosition = AppState.buildingJob.getWorkType() -1;
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));


        // Every row is reset to the empty style first, and only the row matching selectedPosition
        // is switched to the blue background with white text.
        if (selectedPosition == position) {

            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        // work types are stored one-based
        AppState.buildingJob.setWorkType(selectedPosition + 1);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change moves selectedPosition to this row and asks for a full rebind so the
                // other rows lose their highlight; only a check event stores position plus one, so
                // tapping the third row stores 3.
                selectedPosition = position;
                notifyDataSetChanged();
                if (isChecked) {
                    AppState.buildingJob.setWorkType(selectedPosition + 1);
                }
            }
        });


    }


}
