/*
 * Binds each feature to a checkbox and keeps AppState.filterFeatureIds in step with the user's
 * checks. Each bind checks the box if its id is already stored, then attaches a listener for this
 * position. A check adds the id, skipping one that is already there, and an uncheck removes every
 * copy of it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultFeatures;

import java.util.List;

/**
 * Checkbox list of features. The selection is kept in AppState.filterFeatureIds as feature ids, not
 * in the adapter, so it outlives this adapter.
 */
public class FeatureAdapter3 extends RecyclerView.Adapter<FeatureAdapter3.FeatureViewHolder> {

    private Context context;
    private List<ResultFeatures> features;

    public FeatureAdapter3(Context context, List<ResultFeatures> features) {
        this.context = context;
        this.features = features;


    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        holder.checkBox.setText(features.get(position).getTitle());

        // Binding only ever checks the box, and only when this feature's id is in filterFeatureIds.
        // Nothing here unchecks it.
        if (AppState.filterFeatureIds.size() > 0) {

            // A linear scan. Several matching entries just set the box checked again.
            for (int i = 0; i < AppState.filterFeatureIds.size(); i++) {

                if (AppState.filterFeatureIds.get(i).equals(features.get(position).getId())){

                    holder.checkBox.setChecked(true);

                }

            }

        }

        // Each bind sets a new listener bound to this position, replacing the one from an earlier
        // bind.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (holder.checkBox.isChecked()){

                    // The size test only skips the scan when the list is empty. The add below runs
                    // in that case too.
                    if (AppState.filterFeatureIds.size() > 0) {

                        // i stops at the first match, or at size when the id is absent.
                        int i = 0;
                        while (i < AppState.filterFeatureIds.size() && !AppState.filterFeatureIds.get(i).equals(features.get(position).getId())) {
                            i++;
                        }

                        // adding is skipped when this feature's id is already stored
                        if (i < AppState.filterFeatureIds.size()){

                            return;

                        }

                    }

                    // For example, with [a, c] stored, checking b gives [a, c, b], while checking
                    // a again changes nothing.
                    AppState.filterFeatureIds.add(features.get(position).getId());


                }else {

                    // An uncheck removes this feature's id from filterFeatureIds.
                    for (int i = AppState.filterFeatureIds.size() - 1; i >= 0; i--) {

                        // Walking from the end means remove(i) never shifts an element that has
                        // not been visited yet, so every copy of the id is dropped.
                        if (AppState.filterFeatureIds.get(i).equals(features.get(position).getId())){

                            AppState.filterFeatureIds.remove(i);

                        }

                    }

                }
            }
        });
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_possibilities, parent, false);

        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are reused only for the same position,
        // and a box's checked state stays on its own row.
        return position;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.txv_feature);

        }
    }
}
