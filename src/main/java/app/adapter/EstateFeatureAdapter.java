/*
 * Binds each feature to a checkbox and mirrors the user's checks into AppState.checkedFeatureIds,
 * which is handed to AppState.estateInsertHeader after each change. A bind detaches the checkbox
 * listener, checks the box when its id appears in the source for the current mode, then attaches a
 * listener that adds or removes the id. uncheckedIds records ids the user cleared while this
 * adapter lived. In estateMode, binding checks it so that a cleared feature is not rechecked from
 * estateIdResult.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Feature checkbox list with two sources of initial state. In estateMode it reads the features of
 * AppState.estateIdResult; otherwise it reads the feature ids of estateInsertHeader. Changes in
 * both modes go to AppState.checkedFeatureIds.
 */
public class EstateFeatureAdapter extends RecyclerView.Adapter<EstateFeatureAdapter.EstateFeatureViewHolder> {

    private Context context;
    private List<ResultFeatures> features;
    private boolean estateMode;

    private List<String> selectedIds;
    private List<String> uncheckedIds = new ArrayList<>(); // feature ids the user has unchecked

    public EstateFeatureAdapter(Context context, List<ResultFeatures> features, boolean estateMode) {
        this.context = context;
        this.features = features;
        this.estateMode = estateMode;
        selectedIds = new ArrayList<>();

    }

    @Override
    public void onBindViewHolder(@NonNull EstateFeatureViewHolder holder, int position) {
        holder.checkBox.setText(features.get(position).getTitle());
        // Detaching first stops setChecked during binding from running the listener below and
        // changing the shared lists.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (estateMode){

            if (AppState.estateIdResult.getFeatures() != null && AppState.estateIdResult.getFeatures().size() > 0) {

                for (int i = 0; i < AppState.estateIdResult.getFeatures().size(); i++) {

                    // The box is checked when any feature of estateIdResult has this id and the
                    // user has not cleared it here.
                    if (features.get(position).getId().equals(AppState.estateIdResult.getFeatures().get(i).getFeatureId()) && !uncheckedIds.contains(features.get(position).getId())){

                        holder.checkBox.setChecked(true);

                    }

                }

            }

        }else {

            if (AppState.estateInsertHeader.getFeatureIds() != null && AppState.estateInsertHeader.getFeatureIds().size() > 0) {

                for (int i = 0; i < AppState.estateInsertHeader.getFeatureIds().size(); i++) {

                    // In this mode the check comes only from the header's own feature ids.
                    if (features.get(position).getId().equals(AppState.estateInsertHeader.getFeatureIds().get(i))){

                        holder.checkBox.setChecked(true);

                    }

                }

            }

        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (holder.checkBox.isChecked()){
                    // Checking the box again removes the id from uncheckedIds, so estateMode
                    // binding can show it as checked again.
                    uncheckedIds.remove(features.get(position).getId());

                    if (AppState.checkedFeatureIds.size() > 0) {

                        // A linear scan for this feature's id. i ends equal to size when the id is
                        // absent.
                        int i = 0;
                        while (i < AppState.checkedFeatureIds.size() && !AppState.checkedFeatureIds.get(i).equals(features.get(position).getId())) {
                            i++;
                        }

                        // adding is skipped when any stored id equals this feature's id
                        if (i < AppState.checkedFeatureIds.size()){

                            // Returning here also skips the header update below.
                            return;

                        }

                    }

                    AppState.checkedFeatureIds.add(features.get(position).getId());
                    // After each change, checkedFeatureIds is pushed to the header, so the header's
                    // feature ids follow the checkboxes.
                    AppState.estateInsertHeader.setFeatureIds(AppState.checkedFeatureIds);

                }else {
                    // Recorded so that estateMode binding keeps this box unchecked.
                    uncheckedIds.add(features.get(position).getId());
                    if (AppState.checkedFeatureIds != null) {
                        for (int i = 0; i < AppState.checkedFeatureIds.size(); i++) {

                            if (AppState.checkedFeatureIds.get(i).equals(features.get(position).getId())){

                                // i-- makes the loop look again at the index that now holds the
                                // next element, so every copy of the id is removed. For example,
                                // removing b from [a, b, b, c] leaves [a, c].
                                AppState.checkedFeatureIds.remove(i);
                                i--;
                                AppState.estateInsertHeader.setFeatureIds(AppState.checkedFeatureIds);

                            }

                        }

                    }

                }
            }
        });
    }

    @NonNull
    @Override
    public EstateFeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_possibilities, parent, false);

        return new EstateFeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One checkbox per feature in the list given to the constructor.
        return features.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Wraps the row's checkbox, which is looked up once.
     */
    public class EstateFeatureViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public EstateFeatureViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.txv_feature);

        }
    }
}
