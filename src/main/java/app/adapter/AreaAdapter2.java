/*
 * Shows a list of AreaBestSeller entries as rows inflated from rec_favorite_area. Each row has a
 * Glide image loaded from Constants.siteUrl plus the entry's picture path, the entry's title, and
 * its estate count followed by a fixed Persian suffix. A tap opens the listings for the entry's
 * province and city by adding a ListingsFragment2 into mainContainer on the back stack.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.Constants;
import com.bumptech.glide.Glide;
import app.ui.ListingsFragment2;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.AreaBestSeller;

import java.util.List;

public class AreaAdapter2 extends RecyclerView.Adapter<AreaAdapter2.AreaViewHolder> {
    private Context context;
    private List<AreaBestSeller> areas;

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it. The
     * context must be an AppCompatActivity, or the cast in the tap handler fails.
     */
    public AreaAdapter2(Context context, List<AreaBestSeller> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_favorite_area, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, final int position) {
        // The placeholder also serves as the error image, so a failed load looks the same as a
        // pending one.
        Glide.with(context)
                .load(Constants.siteUrl + areas.get(position).getPicUrl())
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.areaImage);

        holder.titleText.setText(areas.get(position).getTitle());
        holder.countText.setText(areas.get(position).getEstateCount() + " "+"آگهی فعال"+" ");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // add keeps the current fragment underneath, and addToBackStack lets Back remove
                // the listings fragment again.
                ListingsFragment2 listingFragment = new ListingsFragment2(areas.get(position).getProvinceId(), areas.get(position).getCityId());
                 ((AppCompatActivity) context).getSupportFragmentManager().
                        beginTransaction().
                        addToBackStack(null)
                        .add(R.id.mainContainer, listingFragment)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Each position becomes its own view type, so RecyclerView never reuses a holder across
     * positions. onCreateViewHolder ignores the type and inflates the same layout for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {
        private ImageView areaImage;
        private TextView titleText, countText;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaImage = itemView.findViewById(R.id.img_area);
            titleText = itemView.findViewById(R.id.txv_title);
            countText = itemView.findViewById(R.id.txv_count_estate);
        }
    }
}
