/*
 * Single-choice list of units shown as radio buttons. The chosen unit's id is written to
 * AppState.equipmentMaterial. Units are supplied later through setItems, and it must be called
 * before any count is taken. Every bind writes the id at selectedIndex. A tap moves selectedIndex
 * and rebinds all rows, so exactly one row is checked and blue.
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
import com.alveno.apps.model.Content.Unit;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitHolder> {

    private Context context;
    private List<Unit> units;
    /**
     * The initial selection is read from AppState.unitIndex when the adapter is created. It must
     * be a valid index into units.
     */
    private Integer selectedIndex = AppState.unitIndex;

    public UnitAdapter(Context context) {
        this.context = context;
    }

    public class UnitHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RadioButton radioButton;

        public UnitHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txv_title);
            radioButton = view.findViewById(R.id.radio);
        }
    }

    @Override
    public UnitHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new UnitHolder(view);
    }

    @Override
    public void onBindViewHolder(final UnitAdapter.UnitHolder holder, final int position) {

        holder.radioButton.setText(units.get(position).getTitle());
        // Detached so the bind's setChecked cannot run a listener left from a previous bind.
        holder.radioButton.setOnCheckedChangeListener(null);

        //if true, your checkbox will be selected, else unselected
        holder.radioButton.setChecked(position == selectedIndex);

        // Every row starts in the unselected look; the selected one is restyled below.
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));

        // Rewritten on each bind, so equipmentMaterial follows selectedIndex even before any tap.
        AppState.equipmentMaterial.setUnitId(units.get(selectedIndex).getId());

        if (selectedIndex == position) {

            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only this field changes; AppState.unitIndex is not written here.
                selectedIndex = position;

                // No RadioGroup links the rows, so a full rebind unchecks the old choice.
                notifyDataSetChanged();

                // The unit id is only written for a change to checked.
                if (isChecked) {
                    AppState.equipmentMaterial.setUnitId(units.get(selectedIndex).getId());
                }
            }
        });
    }

    /**
     * selectedIndex is not reset, so it must still be a valid index into the new list before the
     * rows bind.
     */
    public void setItems(List<Unit> units) {
        this.units = units;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return units.size();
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
