/*
 * Shows one checkbox row per condition and keeps the ids the user ticks in shared AppState lists.
 * Each bind sets the row's starting tick from one of two sources. When useConditions is true, it
 * uses the conditions stored on AppState.estateIdResult, skipping any id in uncheckedIds.
 * Otherwise it uses the ids already on AppState.estateInsertHeader. The listener is detached while
 * that tick is set and reattached afterwards, so only user taps change state. A tick appends the
 * id once; an untick removes every copy and records the id in uncheckedIds.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of conditions. Checked ids are kept in AppState.checkedConditionIds and copied to
 * AppState.estateInsertHeader after each change.
 */
public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionHolder> {

    private Context context;
    /**
     * The caller's list is held as given; a row's position indexes straight into it.
     */
    private List<ResultConditions> conditions;
    private List<String> selectedIds;
    private List<String> uncheckedIds = new ArrayList<>(); // condition ids the user has unchecked
    /**
     * Chooses where bind reads the starting tick: true reads estateIdResult's conditions, false
     * reads estateInsertHeader's condition ids.
     */
    private boolean useConditions;

    public ConditionAdapter(Context context, List<ResultConditions> conditions, boolean useConditions) {
        this.context = context;
        this.conditions = conditions;
        this.useConditions = useConditions;
        this.selectedIds = new ArrayList<>();
    }

    public class ConditionHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public ConditionHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.txv_feature);
        }
    }

    @Override
    public ConditionHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_possibilities, parent, false);
        return new ConditionHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConditionAdapter.ConditionHolder holder, final int position) {

        holder.checkBox.setText(conditions.get(position).getTitle());
        // The holder may still carry a listener from an earlier bind; clearing it keeps the
        // setChecked calls below from running that listener and editing AppState.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (useConditions) {

            // A null or empty stored list leaves the row's tick untouched.
            if (AppState.estateIdResult.getConditions() != null && AppState.estateIdResult.getConditions().size() > 0) {

                for (int i = 0; i < AppState.estateIdResult.getConditions().size(); i++) {

                    // The row is pre-checked when its id equals any stored condition id, unless the
                    // user has unchecked it. A row with no match keeps whatever checked state it
                    // already has.
                    if (conditions.get(position).getId().equals(AppState.estateIdResult.getConditions().get(i).getConditionId()) && !uncheckedIds.contains(conditions.get(position).getId())) {
                        holder.checkBox.setChecked(true);
                    }
                }
            }
        } else {

            // Here unchecked ids are not consulted, so any id on the header ticks its row.
            if (AppState.estateInsertHeader.getConditionIds() != null && AppState.estateInsertHeader.getConditionIds().size() > 0) {

                for (int i = 0; i < AppState.estateInsertHeader.getConditionIds().size(); i++) {

                    if (conditions.get(position).getId().equals(AppState.estateInsertHeader.getConditionIds().get(i))) {
                        holder.checkBox.setChecked(true);
                    }
                }
            }
        }

        // The listener captures this bind's position, so it always acts on
        // conditions.get(position).
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (holder.checkBox.isChecked()) {
                    uncheckedIds.remove(conditions.get(position).getId());

                    // An empty list skips the duplicate scan and goes straight to the append.
                    if (AppState.checkedConditionIds.size() > 0) {

                        // Nothing is added when any stored id equals this one
                        int i = 0;
                        // Example: with stored ids [B, A] and this id A, the loop stops at 1 and
                        // the method returns. With [B, C], i reaches 2 and A is appended.
                        while (i < AppState.checkedConditionIds.size() && !AppState.checkedConditionIds.get(i).equals(conditions.get(position).getId())) {
                            i++;
                        }

                        // i below the size means a match was found; returning here also skips
                        // rewriting the header.
                        if (i < AppState.checkedConditionIds.size()) {
                            return;
                        }
                    }

                    // The header is given the list again after every append.
                    AppState.checkedConditionIds.add(conditions.get(position).getId());
                    AppState.estateInsertHeader.setConditionIds(AppState.checkedConditionIds);
                } else {
                    // Recording the id stops later binds in the useConditions branch from ticking
                    // this row again from estateIdResult.
                    uncheckedIds.add(conditions.get(position).getId());

                    if (AppState.checkedConditionIds != null) {

                        for (int i = 0; i < AppState.checkedConditionIds.size(); i++) {

                            if (AppState.checkedConditionIds.get(i).equals(conditions.get(position).getId())) {
                                // Stepping i back after the removal re-examines the element that
                                // slid into slot i. With [A, A, B] and id A, both copies go,
                                // leaving [B].
                                AppState.checkedConditionIds.remove(i);
                                i--;
                                // The header is only rewritten when a copy was actually removed.
                                AppState.estateInsertHeader.setConditionIds(AppState.checkedConditionIds);
                            }
                        }
                    }
                }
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

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
