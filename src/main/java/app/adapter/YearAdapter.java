/*
 * Shows year choices as radio buttons with one checked row, tracked by its position in selected.
 * Tapping a row writes the choice into the shared AppState filters and rebinds every row so only
 * the tapped one stays checked. Until the first tap, a positive year stored in
 * AppState.estateListFilter decides which row is checked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import java.text.DecimalFormat;
import java.util.List;

import app.cache.AppState;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {
    private Context context;

    private DecimalFormat numberFormat = new DecimalFormat("###,###,###");

    private List<String> items;

    /**
     * Position of the checked row; it starts at 0, the row whose tap clears the filters.
     */
    private Integer selected = 0;

    /**
     * Set on the first tap and never reset, after which binds stop reading the stored year.
     */
    private boolean userSelected = false;

    public YearAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final YearHolder holder, final int position) {
        holder.radioButton.setText(items.get(position));
        // The listener is removed before setChecked so that checking or unchecking a recycled row
        // does not fire the listener it got for another position.
        holder.radioButton.setOnCheckedChangeListener(null);

        // A positive stored year overrides the local selection on every bind until the user taps a
        // row. Positions 0 and 7 are never stored.
        if (!userSelected && null != AppState.estateListFilter.getSelectedYear() && AppState.estateListFilter.getSelectedYear() > 0)
            selected = AppState.estateListFilter.getSelectedYear();

        holder.radioButton.setChecked(position == selected);

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // The stored year is this position, not the row's text: tapping row 3 stores 3,
                // which later binds read back as the position to check.
                selected = position;
                userSelected = true;

                // Position 7 turns the year option on with index 6 and leaves the stored year as
                // it is. Position 0 clears the stored year, the option and the index.
                if (selected == 7) {
                    AppState.listingFilter.setYearOption(true);
                    AppState.listingFilter.setYearIndex(6);
                } else {
                    if (selected != 0) {
                        AppState.estateListFilter.setSelectedYear(selected);
                    } else {
                        AppState.estateListFilter.setSelectedYear(null);
                        AppState.listingFilter.setYearOption(null);
                        AppState.listingFilter.setYearIndex(null);
                    }
                }


                // Rebinding all rows unchecks the row checked before, since each row's state comes
                // only from selected.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_year, parent, false);
        return new YearHolder(view);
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
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }


    public class YearHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;

        public YearHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.txv_year);
        }
    }


}
