/*
 * RecyclerView adapter that shows area items, each with an image, a title and a count of active
 * listings, and opens a listings screen for the tapped area. Items only arrive through addArea or
 * addAreas, which append to the list and announce each insertion. Binding fills a row's views and
 * attaches the click handler. The click handler casts the constructor's Context to
 * AppCompatActivity, so the adapter must be built with an activity of that kind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAreaBestSeller;

import app.cache.Constants;
import com.bumptech.glide.Glide;
import app.ui.ListingsFragment2;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    private List<ResultAreaBestSeller> areas;
    private Context context;

    public AreaAdapter(Context context) {
        this.context = context;
        areas = new ArrayList<>();
    }

    /**
     * Appends at the end and reports the insert at the new last index, e.g. a list of 3 becomes 4
     * and index 3 is announced.
     */
    public void addArea(ResultAreaBestSeller area) {
        areas.add(area);
        notifyItemInserted(areas.size() - 1);
    }

    /**
     * Sends one insertion notice per item; an empty list changes nothing.
     */
    public void addAreas(List<ResultAreaBestSeller> list) {
        for (ResultAreaBestSeller area : list) {
            addArea(area);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, final int position) {
        // The image URL is Constants.siteUrl joined directly with the item's picture path; the
        // placeholder shows while loading and again on failure.
        Glide.with(context).load(Constants.siteUrl + areas.get(position).getPicUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.areaImage);
        holder.titleText.setText(areas.get(position).getTitle());
        holder.countText.setText(areas.get(position).getEstateCount() + " آگهی فعال ");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured at bind time; the new fragment takes that
                // area's province and city ids.
                ListingsFragment2 listingsFragment2 = new ListingsFragment2(
                        areas.get(position).getProvinceId(),
                        areas.get(position).getCityId());

                ((AppCompatActivity) context)
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)

                        .add(R.id.mainContainer, listingsFragment2)
                        .commit();
            }
        });
    }
    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.rec_favorite_area, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        private ImageView areaImage;
        private TextView titleText;
        private TextView countText;




        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            areaImage = (ImageView) itemView.findViewById(R.id.img_area);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            countText = (TextView) itemView.findViewById(R.id.txv_count_estate);
        }
    }
}
