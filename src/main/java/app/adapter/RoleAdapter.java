/*
 * Single-choice radio list that shows the first value of each role pair and passes the pair's
 * second value to a RoleSelectListener when a row is chosen. selectedPosition decides which row is
 * checked on every bind and starts at 0, so the first row begins checked. A change rebinds every
 * row so the check moves.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import app.estate.StringPair;
import app.listener.RoleSelectListener;

import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {
    private Context context;
    private List<StringPair> roles;
    /**
     * Index of the checked row; it is only updated by the change listener.
     */
    private Integer selectedPosition = 0;
    private RoleSelectListener listener;

    public RoleAdapter(Context context,List<StringPair> roles, RoleSelectListener listener) {
        this.context= context;
        this.roles=roles;
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder holder, final int position) {
        holder.radioButton.setText(roles.get(position).getFirst());
        // The old listener is removed first so that setChecked on a recycled holder does not fire
        // the previous row's callback.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on any state change of the button; the new state in b is not read.
                listener.onRoleSelected(roles.get(position).getSecond());
                selectedPosition=position;
                // rebind all rows so only the selected one stays checked
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.rec_role, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, as in the area list, so holders are not shared between rows.
        return position;
    }
    public class RoleViewHolder extends  RecyclerView.ViewHolder{

        private RadioButton radioButton;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rdb_role);
        }
    }
}
