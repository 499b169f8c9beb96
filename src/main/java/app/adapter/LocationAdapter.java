/*
 * Renders each location Item as a single line of text built from its title and its address.
 * onBindViewHolder reads the item at the bound position from the list given to the constructor,
 * and no method here changes that list.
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
import com.alveno.apps.model.Content.Item;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    private Context context;
    private List<Item> locations;

    public LocationAdapter(Context context, List<Item> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so each row has its own holder and holders are
        // never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_items_loc, parent, false);
        return new LocationViewHolder(rowItem);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView itemsList;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            itemsList = (RecyclerView) itemView.findViewById(R.id.rec_items);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, final int position) {
        // A null title or address falls back to an empty string and non-null values are trimmed,
        // so title " Depot " with a null address shows "Depot" followed by two spaces.
        String title = "";
        String add = "";
        if (locations.get(position).getTitle() != null)
            title = locations.get(position).getTitle().trim();

        if (locations.get(position).getAddress() != null)
            add = locations.get(position).getAddress().trim();
        // The two parts are always joined by two spaces, even when one or both of them are empty.
        holder.titleText.setText(title + "  " + add);


    }
}
