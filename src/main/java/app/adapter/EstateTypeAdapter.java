/*
 * Single-choice list of estate types shown as radio buttons; the choice is written to
 * AppState.equipmentHeader. The list is supplied through setItems, which must happen before the
 * adapter is asked for a count, since items starts null. Each bind writes the id at selectedIndex,
 * so the header holds the first type's id once any row is shown. A tap moves selectedIndex and
 * rebinds all rows.
 */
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
import com.alveno.apps.model.Content.ResultTypes;

import java.util.List;

public class EstateTypeAdapter extends RecyclerView.Adapter<EstateTypeAdapter.EstateTypeHolder> {

    private Context context;
    private List<ResultTypes> items;
    /**
     * Starts at 0 and is not reset by setItems, so it must still fit any new list.
     */
    private Integer selectedIndex = 0;

    public EstateTypeAdapter(Context context) {
        this.context = context;
    }

    public class EstateTypeHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RadioButton radioButton;

        public EstateTypeHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txv_title);
            radioButton = view.findViewById(R.id.radio);
        }
    }

    @Override
    public EstateTypeHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new EstateTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final EstateTypeAdapter.EstateTypeHolder holder, final int position) {

        holder.radioButton.setText(items.get(position).getTitle());
        // Cleared so the bind's own setChecked does not run a stale listener.
        holder.radioButton.setOnCheckedChangeListener(null);

        //if true, your checkbox will be selected, else unselected
        holder.radioButton.setChecked(position == selectedIndex);

        // Reset to the unselected look first; only the selected position is restyled below.
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));

        // Runs on every bind, so the header always matches selectedIndex, even before a tap.
        AppState.equipmentHeader.setEstateTypeId(items.get(selectedIndex).getId());

        if (selectedIndex == position) {

            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectedIndex = position;

                // The rows share no RadioGroup, so a full rebind is what unchecks the old row.
                notifyDataSetChanged();

                // The id is only written for a change to checked.
                if (isChecked) {
                    AppState.equipmentHeader.setEstateTypeId(items.get(selectedIndex).getId());
                }
            }
        });
    }

    /**
     * Replaces the list and redraws all rows; selectedIndex is kept as it was.
     */
    public void setItems(List<ResultTypes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
