/*
 * Renders one checkbox per building view type and records the user's choices in the shared
 * AppState.checkedViewTypeIds list. In estate mode, the initial checks come from the view types in
 * AppState.estateIdResult and are applied once per holder. Otherwise, they come from the ids
 * already set on AppState.estateInsertHeader. Each toggle that changes the selection adds or
 * removes the id in checkedViewTypeIds. That same list object is then set on the header, so the
 * header and AppState share one list of selected ids.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.BuildingViewType;

import app.cache.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of building view types, kept in step with AppState.checkedViewTypeIds and written
 * into the insert header.
 */
public class PossibilityAdapter extends RecyclerView.Adapter<PossibilityAdapter.PossibilityViewHolder> {

    private Context context;
    private List<BuildingViewType> viewTypes;
    private List<String> selectedIds;
    /**
     * When true, checks are restored from AppState.estateIdResult. When false, they are restored
     * from AppState.estateInsertHeader.
     */
    private boolean estateMode;

    public PossibilityAdapter(Context context ,  List<BuildingViewType> viewTypes,  boolean estateMode){
        this.context = context;
        this.viewTypes = viewTypes;
        this.estateMode = estateMode;
        selectedIds = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(final PossibilityViewHolder holder, final int position) {

        // Any listener from a previous bind is detached first, so the setChecked calls below do
        // not run it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(viewTypes.get(position).getTitle());
        if (estateMode){
            // getItemViewType returns the position, so a holder only ever shows its own row. The
            // restored flag therefore makes this row's saved selection apply once and not on later
            // rebinds.
            if (!holder.restored && AppState.estateIdResult.getViewTypeBuildingEstate() != null && AppState.estateIdResult.getViewTypeBuildingEstate().size() > 0){
                for (int u = 0; u < AppState.estateIdResult.getViewTypeBuildingEstate().size() ; u++){
                    // A row is checked when its id equals the getViewTypeBuildingId of any saved
                    // entry, compared with equals.
                    if (viewTypes.get(position).getId().equals(AppState.estateIdResult.getViewTypeBuildingEstate().get(u).getViewTypeBuildingId())){
                        holder.checkBox.setChecked(true);
                    }
                }
            }
            holder.restored = true;
        }else{
            // This runs on every bind. It only sets the box to checked when the id is found and
            // never unchecks it.
            if (AppState.estateInsertHeader.getViewTypeBuildingIds() != null && AppState.estateInsertHeader.getViewTypeBuildingIds().size() > 0){
                for (int u=0 ; u<AppState.estateInsertHeader.getViewTypeBuildingIds().size() ; u++){
                    if (viewTypes.get(position).getId().equals(AppState.estateInsertHeader.getViewTypeBuildingIds().get(u))){
                        holder.checkBox.setChecked(true);
                    }
                }
            }
        }



        // The checked state above is restored before this listener is attached, so on the first
        // bind restoring it does not write to checkedViewTypeIds.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box's current state is read here, which is the same value as b.
                if (!holder.checkBox.isChecked()){
                    boolean removed = false;
                    // Only the first matching id is removed, and the loop stops there.
                    for (int m = 0 ; m < AppState.checkedViewTypeIds.size() ; m++){
                        if (AppState.checkedViewTypeIds.get(m).equals(viewTypes.get(position).getId())){
                            AppState.checkedViewTypeIds.remove(m);
                            removed = true;
                            break;
                        }
                    }

                    // nothing was removed, so the header stays as it is
                    if (!removed){
                        return;
                    }
                }else{
                    boolean status = false;
                    // The add below happens only when the id is absent, which keeps each id in the
                    // list at most once.
                    if (AppState.checkedViewTypeIds.size() > 0){
                        for (int u = 0 ; u < AppState.checkedViewTypeIds.size() ; u++){
                            if (AppState.checkedViewTypeIds.get(u).equals(viewTypes.get(position).getId())){
                                status = true;
                                break;
                            }
                        }
                    }

                    // already selected, so the header stays as it is
                    if (status){
                        return;
                    }

                    AppState.checkedViewTypeIds.add(viewTypes.get(position).getId());

                }

                // The header gets the shared checkedViewTypeIds after every change that actually
                // added or removed an id.
                AppState.estateInsertHeader.setViewTypeBuildingIds(AppState.checkedViewTypeIds);
            }
        });

    }

    @Override
    public PossibilityViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view  = LayoutInflater.from(context).inflate(R.layout.rec_possibilities , parent , false);
        return new PossibilityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PossibilityViewHolder extends RecyclerView.ViewHolder{

        private CheckBox checkBox;
        /**
         * Set after the first estate-mode bind so that the saved selection is not reapplied over
         * the user's later changes.
         */
        private boolean restored;

        public PossibilityViewHolder(final View itemView) {
            super(itemView);

            // The checkbox is looked up by the id txv_feature in rec_possibilities.
            checkBox = (CheckBox) itemView.findViewById(R.id.txv_feature);

        }
    }

}
