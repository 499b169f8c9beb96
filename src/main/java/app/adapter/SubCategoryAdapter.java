/*
 * Shows subcategories as single-choice radio buttons and keeps AppState.jobHeader's estate type id
 * equal to the chosen item's id. The choice is a single index, selectedPosition. A check change
 * stores the tapped row's position and calls notifyDataSetChanged, and the rebind restyles every
 * row and checks only the selected one. setSubCategories must run before the list is shown, since
 * the list starts null, and each call resets the choice to the first item.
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
import com.alveno.apps.model.Content.SubCategory;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private List<SubCategory> subCategories;
    private Context context;
    /**
     * Index into subCategories. It starts at 0 and is reset to 0 for each new list, so the first
     * item is chosen by default.
     */
    private Integer selectedPosition = 0;

    public SubCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        holder.radioButton.setText(subCategories.get(position).getTitle());
        // Detached so that setChecked below does not fire the previous listener
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        // Every bind writes the selected item's id, not this row's, so jobHeader follows the
        // selection whichever row is bound; with an empty list no bind happens and the id is left
        // unchanged.
        AppState.jobHeader.setEstateTypeId(subCategories.get(selectedPosition).getId());

        // The unselected style is applied first because holders get rebound after each selection
        // change; only the selected row is then switched to the blue background and white text.
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));
        if (selectedPosition == position) {
            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Example: with row 0 selected, the user taps row 2; selectedPosition becomes 2
                // and all rows rebind, so row 0 is unchecked while its listener is detached and
                // row 2 turns blue.
                selectedPosition = position;
                notifyDataSetChanged();
                if (b) {
                    // The id is written here too, so jobHeader changes at once rather than waiting
                    // for the rebind to repeat it.
                    AppState.jobHeader.setEstateTypeId(subCategories.get(selectedPosition).getId());
                }
            }
        });
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.rec_category_insert_order, parent, false);
        SubCategoryViewHolder holder = new SubCategoryViewHolder(v);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
        // A new list always restarts the selection at its first item, so an index left over from a
        // longer list is never used.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RadioButton radioButton;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.txv_title);
            this.radioButton = (RadioButton) itemView.findViewById(R.id.radio);

        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if called before setSubCategories, because subCategories is
        // null until then.
        return subCategories.size();
    }
}
