/*
 * Shows banner images, each with a radio button, and keeps a single selected position. The chosen
 * banner's picture path and id go to OnBannerSelectedListener. setBanners replaces the list and
 * redraws. Each bind loads the image from Constants.siteUrlSlash plus the banner's path and syncs
 * the radio button with selectedPosition.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.Constants;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private OnBannerSelectedListener listener;

    private Context context;
    private List<Banner> banners;
    /**
     * Index of the checked banner. The constructor's argument replaces the default of 0.
     */
    private Integer selectedPosition = 0;

    public BannerAdapter(Context context, Integer selectedPosition, OnBannerSelectedListener listener) {
        this.context = context;
        banners = new ArrayList<>();
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Glide shows the placeholder drawable until the banner image has loaded.
        Glide.with(context)
                .load(Constants.siteUrlSlash + banners.get(position).getPicUrl())
                .placeholder(R.drawable.placeholder)
                .into(holder.image);

        // The old listener is removed before setChecked, so restoring the state of a recycled
        // holder does not count as a user selection.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Redrawing every row unchecks the previously selected banner, because its bind
                // now sees a different selectedPosition.
                selectedPosition = position;
                notifyDataSetChanged();
                // Only a change to checked is reported to the listener.
                if (isChecked){

                    listener.onBannerSelected(banners.get(position).getPicUrl(), banners.get(position).getId());

                }
            }
        });
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_banner, parent, false);

        return new BannerViewHolder(view);
    }

    /**
     * Stores the given list itself and redraws. selectedPosition is kept, so afterwards it may
     * point at a different banner.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private RadioButton radioButton;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_banner);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }

    /**
     * Receives the checked banner's picture path, without the site prefix, and its id.
     */
    public interface OnBannerSelectedListener{
        void onBannerSelected(String url, String id);
    }

}
