/*
 * Fills a fixed four-row summary for the listing held in AppState.currentEstate: its key, visit
 * count, category title and a kind label. Nothing is copied into the adapter. Each bind reads the
 * shared listing again, so the rows follow whatever listing is current at that moment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import app.cache.AppState;
import app.estate.EstateInfo;

/**
 * Four summary rows for a building-materials or equipment listing (types 3 and 4) in
 * AppState.currentEstate: its code, visit count, category and kind.
 */
public class FeaturesTypeAdapter extends RecyclerView.Adapter<FeaturesTypeAdapter.FeatureViewHolder> {

    private final Context context;

    public FeaturesTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        // AppState.currentEstate and its info must be set before the list binds, or this line
        // fails.
        EstateInfo info = AppState.currentEstate.getInfo();
        // The position alone picks the row. Positions 0 to 3 match the fixed count returned by
        // getItemCount.
        switch (position) {
            case 0:
                holder.titleView.setText("کد آگهی");
                holder.contentView.setText(String.valueOf(info.getKey()));
                holder.iconView.setImageResource(R.drawable.ic_code);
                break;
            case 1:
                holder.titleView.setText("تعداد بازدید");
                holder.contentView.setText(String.valueOf(info.getVisitCount()));
                holder.iconView.setImageResource(R.drawable.ic_home2);
                break;
            case 2:
                holder.titleView.setText("دسته بندی");
                holder.contentView.setText(info.getEstateTypeTitle());
                holder.iconView.setImageResource(R.drawable.ic_category);
                break;
            case 3:
                holder.titleView.setText("نوع آگهی");
                // Only type 4 gets the equipment label. Any other value, null included, is shown
                // as building materials.
                holder.contentView.setText(Integer.valueOf(4).equals(info.getType()) ? "تاسیسات و تجهیزات" : "مصالح ساختمانی");
                holder.iconView.setImageResource(R.drawable.ic_type);
                break;
        }
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeatureViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_feature, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always four, one for each case in onBindViewHolder. A new row needs both places changed.
        return 4;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView, contentView;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview);
            titleView = itemView.findViewById(R.id.txv_title);
            contentView = itemView.findViewById(R.id.txv_content);
        }
    }
}
