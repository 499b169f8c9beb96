/*
 * Shows each ResultConditions entry as a checkbox and mirrors its state into
 * AppState.filterConditionIds. Binding ticks a box when its id is already in that list. Toggling a
 * box appends the id if it is absent, or strips every copy of it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultConditions;

import java.util.List;

/**
 * One checkbox per condition. Checked ids live in the shared AppState.filterConditionIds, which
 * every row reads and changes.
 */
public class FeatureAdapter2 extends RecyclerView.Adapter<FeatureAdapter2.FeatureViewHolder> {

    private Context context;
    private List<ResultConditions> conditions;

    public FeatureAdapter2(Context context, List<ResultConditions> conditions) {
        this.context = context;
        // Stored as given; getItemCount and each bind read it directly.
        this.conditions = conditions;
    }

    @Override
    public FeatureAdapter2.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.rec_possibilities, parent, false);
        return new FeatureAdapter2.FeatureViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final FeatureAdapter2.FeatureViewHolder holder, final int position) {
        holder.checkBox.setText(conditions.get(position).getTitle());

        // Only sets true: a row whose id is absent keeps whatever check state the view already
        // has.
        if (AppState.filterConditionIds.size() > 0) {
            for (int i = 0; i < AppState.filterConditionIds.size(); i++) {
                if (AppState.filterConditionIds.get(i).equals(conditions.get(position).getId()))
                    holder.checkBox.setChecked(true);
            }
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked adds the id if it is missing. Unchecked removes every copy, and
                // remove(i--) steps back so the element shifted into slot i is tested too; for
                // example, unchecking 7 in [7, 3, 7] leaves [3].
                if (holder.checkBox.isChecked()) {
                    // Example: with [7, 7], checking 7 adds nothing. With [3, 7], checking 7
                    // also adds nothing, since 7 is already stored.
                    if (AppState.filterConditionIds.size() > 0) {
                        // skips the add when any stored id already equals this one
                        for (int i = 0; ; i++) {
                            // Running past the end means no match, so control falls through to the
                            // add.
                            if (i >= AppState.filterConditionIds.size())
                                break;
                            if (AppState.filterConditionIds.get(i).equals(conditions.get(position).getId()))
                                return;
                        }
                    }
                    // Reached only when no stored id matched, so this branch appends each id at
                    // most once.
                    AppState.filterConditionIds.add(conditions.get(position).getId());
                } else
                    for (int i = 0; i < AppState.filterConditionIds.size(); i++)
                        if (AppState.filterConditionIds.get(i).equals(conditions.get(position).getId()))
                            AppState.filterConditionIds.remove(i--);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public FeatureViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.txv_feature);
        }
    }
}
