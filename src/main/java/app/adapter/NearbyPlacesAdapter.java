/*
 * Lists groups of nearby places. Each row gets a heading and an icon picked from the group's
 * string. A nested vertical list of the group's items is handed to LocationAdapter. Every bind
 * builds a new inner adapter and layout manager for a group that has items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.NearPlace;

import java.util.List;

public class NearbyPlacesAdapter extends RecyclerView.Adapter<NearbyPlacesAdapter.NearbyPlaceHolder> {

    private Context context;
    private List<NearPlace> places;

    public NearbyPlacesAdapter(Context context, List<NearPlace> places) {
        this.context = context;
        this.places = places;
    }

    public class NearbyPlaceHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RecyclerView itemsView;
        private ImageView iconView;

        public NearbyPlaceHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.textView91);
            itemsView = view.findViewById(R.id.rec_items);
            iconView = view.findViewById(R.id.imageview);
        }
    }

    @Override
    public NearbyPlaceHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_nearby_places, parent, false);
        return new NearbyPlaceHolder(view);
    }

    @Override
    public void onBindViewHolder(final NearbyPlacesAdapter.NearbyPlaceHolder holder, final int position) {

        // A string switch throws NullPointerException on a null group. A group matching none of
        // the cases leaves the inflated heading and icon untouched.
        switch (places.get(position).getGroup()) {

            case "Bakery":

                holder.nameView.setText("\u0646\u0627\u0646\u0648\u0627\u06cc\u06cc \u0647\u0627");
                holder.iconView.setImageResource(R.drawable.ic_sport);
                break;
            case "Supermarket":

                holder.nameView.setText("\u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0645\u0648\u0627\u062f \u063a\u0630\u0627\u06cc\u06cc \u0648 \u0645\u0631\u063a \u0648 \u06af\u0648\u0634\u062a ");
                holder.iconView.setImageResource(R.drawable.ic_supermarket);
                break;
            case "Clinic":

                holder.nameView.setText("\u0628\u06cc\u0645\u0627\u0631\u0633\u062a\u0627\u0646 \u0648 \u0628\u0647\u062f\u0627\u0631\u06cc");
                holder.iconView.setImageResource(R.drawable.ic_clinic);
                break;
            case "Gas":

                holder.nameView.setText("\u0645\u0631\u0627\u06a9\u0632 \u0633\u0648\u062e\u062a");
                holder.iconView.setImageResource(R.drawable.ic_gas);
                break;
            case "Atm":

                holder.nameView.setText("\u0628\u0627\u0646\u06a9 \u0647\u0627");
                holder.iconView.setImageResource(R.drawable.ic_bank2);
                break;
            case "Park":

                holder.nameView.setText("\u067e\u0627\u0631\u06a9 \u0647\u0627");
                holder.iconView.setImageResource(R.drawable.ic_education);
                break;
        }

        // With null or empty items, no adapter is set on the inner list.
        if (places.get(position).getItems() != null && places.get(position).getItems().size() > 0) {

            // The inner list is rebuilt on each bind, so it always shows the items of the group
            // now at this position.
            LocationAdapter adapter = new LocationAdapter(context, places.get(position).getItems());
            holder.itemsView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.itemsView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means holders are only reused for the same position.
        return position;
    }
}
