/*
 * Shows categories as a single-choice list of radio buttons and keeps the chosen category's id in
 * the shared AppState headers. setCategories supplies the list and redraws it. Each bind paints
 * one row as selected or not from selectedIndex and publishes the selected id again. A check on a
 * row moves selectedIndex there, redraws every row, and on a true check publishes the id and
 * reports id, title and short-rent flag to the CategorySelectListener. categories starts null, so
 * setCategories has to run before the RecyclerView asks for the count.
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

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultCategories;

import app.cache.AppState;

import java.util.List;

public class CategoryAdapter5 extends RecyclerView.Adapter<CategoryAdapter5.CategoryViewHolder> {
    private List<ResultCategories> categories;
    /**
     * Starts at 0, so the first category shows as selected and its id is published before any tap.
     */
    private Integer selectedIndex = 0;
    private Context context;
    private CategorySelectListener listener;

    public CategoryAdapter5(Context context, CategorySelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.radioButton.setText(categories.get(position).getTitle());
        // Detaching the listener first stops the setChecked below from firing a listener left on a
        // recycled holder, which would move the selection to that holder's old position.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedIndex);
        // Runs on every bind of any row, so the headers follow selectedIndex whenever the list
        // redraws, not only after a tap; the same id goes into both use id and type id.
        AppState.estateInsertHeader.setEstateUseId(categories.get(selectedIndex).getId());
        AppState.estateInsertHeader.setEstateTypeId(categories.get(selectedIndex).getId());
        AppState.equipmentHeader.setEstateUseId(categories.get(selectedIndex).getId());
        AppState.jobHeader.setEstateUseId(categories.get(selectedIndex).getId());
        // Reset to the unselected look before the check below, because a recycled holder may still
        // carry the blue selected style.
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));
        if (selectedIndex == position){
            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Set before the b check, so any change event on this row moves the selection; the
                // full redraw then repaints the old row as unselected and this row as blue.
                selectedIndex = position;
                    notifyDataSetChanged();
                if (b) {
                    AppState.estateInsertHeader.setEstateTypeId(categories.get(selectedIndex).getId());
                    AppState.estateInsertHeader.setEstateUseId(categories.get(selectedIndex).getId());
                    AppState.equipmentHeader.setEstateUseId(categories.get(selectedIndex).getId());
                    AppState.jobHeader.setEstateUseId(categories.get(selectedIndex).getId());
                    // position equals selectedIndex at this point, so id, title and short-rent
                    // flag all come from the same category.
                    listener.onCategorySelected(categories.get(selectedIndex).getId(), categories.get(selectedIndex).getTitle(), categories.get(position).getShortRent());
                }
            }
        });

    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_category_insert_order, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public void setCategories(List<ResultCategories> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public interface CategorySelectListener {
        void onCategorySelected(String id, String title, boolean shortRent);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private RadioButton radioButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txv_title);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }
}
