/*
 * Renders building positions as checkboxes whose first state comes from one of two shared AppState
 * sources, chosen by estateMode. In estate mode it uses the building positions of the loaded
 * estateIdResult, skipping ids the user has since unchecked; otherwise it uses the id list already
 * set on estateInsertHeader. Later toggles edit AppState.checkedPositionIds without adding
 * duplicates, and unchecks are tracked locally in uncheckedIds so that rebinding in estate mode
 * respects them. The AppState object for the active mode must be non-null when rows bind.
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
import com.alveno.apps.model.Content.BuildingPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * One checkbox per building position. Taps update AppState.checkedPositionIds and then hand that
 * list to AppState.estateInsertHeader.
 */
public class BuildingPositionAdapter extends RecyclerView.Adapter<BuildingPositionAdapter.BuildingPositionViewHolder> {

    private Context context;
    private List<BuildingPosition> positions;
    private List<String> selectedIds;
    private List<String> uncheckedIds = new ArrayList<>(); // position ids the user has unchecked
    private boolean estateMode; // true: initial checks come from the loaded estate, false: from the insert header

    public BuildingPositionAdapter(Context context, List<BuildingPosition> positions, boolean estateMode) {
        this.context = context;
        // The list is kept as passed, so changes the caller makes to it show on the next bind.
        this.positions = positions;
        this.estateMode = estateMode;
        selectedIds = new ArrayList<>();
    }

    @Override
    public BuildingPositionAdapter.BuildingPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.rec_possibilities, parent, false);
        return new BuildingPositionAdapter.BuildingPositionViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final BuildingPositionAdapter.BuildingPositionViewHolder holder, final int position) {
        holder.checkBox.setText(positions.get(position).getTitle());
        // Detaching the old listener first keeps the setChecked calls below from running it and
        // editing the shared AppState lists.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (estateMode) {
            // Example: if the estate holds positions "4" and "9", row "9" is checked unless the
            // user unchecked it earlier. These loops only ever set true and never clear a box.
            if (AppState.estateIdResult.getBuildingPositionEstate() != null && AppState.estateIdResult.getBuildingPositionEstate().size() > 0) {
                for (int indx = 0; indx < AppState.estateIdResult.getBuildingPositionEstate().size(); indx++) {
                    // getId() must be non-null because equals is called on it.
                    if (positions.get(position).getId().equals(AppState.estateIdResult.getBuildingPositionEstate().get(indx).getBuildingPositionId())
                            && !uncheckedIds.contains(positions.get(position).getId()))
                        holder.checkBox.setChecked(true);
                }
            }
        } else {
            // In insert mode the header's own id list decides; a null or empty list leaves every
            // box as it is.
            if (AppState.estateInsertHeader.getBuildingPositionIds() != null && AppState.estateInsertHeader.getBuildingPositionIds().size() > 0) {
                for (int indx = 0; indx < AppState.estateInsertHeader.getBuildingPositionIds().size(); indx++) {

                    if (positions.get(position).getId().equals(AppState.estateInsertHeader.getBuildingPositionIds().get(indx)))
                        holder.checkBox.setChecked(true);
                }
            }
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!holder.checkBox.isChecked()) {
                    // Recording the id keeps estate-mode rebinds from re-checking a box that the
                    // loaded estate had selected.
                    uncheckedIds.add(positions.get(position).getId());
                    // nothing is stored when the id is not in the list
                    for (int indx = 0; ; indx++) {
                        if (indx >= AppState.checkedPositionIds.size())
                            return;
                        if (AppState.checkedPositionIds.get(indx).equals(positions.get(position).getId())) {
                            // Only the first equal entry is removed; the check branch never adds a
                            // second copy.
                            AppState.checkedPositionIds.remove(indx);
                            break;
                        }
                    }
                }else{
                    // List.remove(Object) drops one recorded uncheck for this id, so estate mode
                    // may show it checked again.
                    uncheckedIds.remove(positions.get(position).getId());
                    if (AppState.checkedPositionIds.size() > 0) {
                        // skips the add when any stored id equals this one
                        for (int indx = 0; indx < AppState.checkedPositionIds.size(); indx++) {
                            if (AppState.checkedPositionIds.get(indx).equals(positions.get(position).getId()))
                                return;
                        }
                    }
                    // Appended at the end, so the list keeps the order in which positions were
                    // checked.
                    AppState.checkedPositionIds.add(positions.get(position).getId());
                }
                // Reached after every add and every successful removal; the header receives a
                // reference to checkedPositionIds itself.
                AppState.estateInsertHeader.setBuildingPositionIds(AppState.checkedPositionIds);
            }
        });
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are not shared
        // between positions.
        return position;
    }

    public class BuildingPositionViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public BuildingPositionViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.txv_feature);
        }
    }
}
