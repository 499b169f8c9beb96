/*
 * Draws estate types as a single-choice list of radio buttons, tracked by selectedIndex, which
 * starts at 0. Every bind writes the id of the selected item to AppState.estateInsertHeader. As a
 * result, the header holds the first item's id as soon as any row is shown, before any tap. A tap
 * selects that row, writes its id and rebinds every row, so only one row stays checked and blue.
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

public class DetailsCategoryAdapter extends RecyclerView.Adapter<DetailsCategoryAdapter.DetailsCategoryHolder> {

    private Context context;
    private List<ResultTypes> items;
    /**
     * An index into items, not an id; the comparisons with position unbox it.
     */
    private Integer selectedIndex = 0;

    public DetailsCategoryAdapter(Context context, List<ResultTypes> items) {
        this.context = context;
        this.items = items;
    }

    public class DetailsCategoryHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RadioButton radioButton;

        public DetailsCategoryHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txv_title);
            radioButton = view.findViewById(R.id.checkbox);
        }
    }

    @Override
    public DetailsCategoryHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_details_category_insert_order, parent, false);
        return new DetailsCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final DetailsCategoryAdapter.DetailsCategoryHolder holder, final int position) {

        holder.radioButton.setText(items.get(position).getTitle());
        // Detaching first stops the setChecked below from running the previous listener.
        holder.radioButton.setOnCheckedChangeListener(null);

        //if true, your checkbox will be selected, else unselected
        holder.radioButton.setChecked(position == selectedIndex);

        // This is rewritten on every bind, always with the same selected item's id.
        AppState.estateInsertHeader.setEstateTypeId(items.get(selectedIndex).getId());

        // Each row is first reset to the unselected style, because the holder may have been styled
        // as selected in an earlier bind.
        holder.radioButton.setBackgroundResource(R.drawable.bg_btn_empty);
        holder.radioButton.setTextColor(context.getResources().getColor(R.color.blue_text));

        if (selectedIndex == position) {

            holder.radioButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.radioButton.setBackgroundResource(R.drawable.bg_btn_blue);
        }

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener is attached after the bind's setChecked, so it only runs for
                // user-driven changes to this row.
                selectedIndex = position;
                AppState.estateInsertHeader.setEstateTypeId(items.get(selectedIndex).getId());

                // The rows share no RadioGroup, so all rows are rebound to uncheck and restyle the
                // previous choice.
                notifyDataSetChanged();
            }
        });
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
