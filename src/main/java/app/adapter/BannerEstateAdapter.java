/*
 * Shows a list of strings, one per row, in each row's title view. setItems swaps in a whole new
 * list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

public class BannerEstateAdapter extends RecyclerView.Adapter<BannerEstateAdapter.BannerEstateViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<String> items;

    public BannerEstateAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerEstateViewHolder holder, int position) {
        holder.titleText.setText(items.get(position));
    }

    @NonNull
    @Override
    public BannerEstateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_banner_estate, parent, false);

        return new BannerEstateViewHolder(view);
    }

    public void setItems(List<String> items) {
        // Stores the given list itself, so later changes to that list appear only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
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
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class BannerEstateViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;

        public BannerEstateViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txv_title);
        }
    }
}
