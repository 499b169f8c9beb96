/*
 * Shows a fixed five-row summary of the current estate: code, visit count, category, payment type
 * and work type, each with a title and an icon. Nothing is kept in the adapter; every bind reads
 * AppState.currentEstate, so it must hold an estate before the list is laid out, and a rebind
 * picks up changes.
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

import app.cache.AppState;

import com.alveno.apps.R;

/**
 * Five summary rows for the estate in AppState.currentEstate, read at bind time. Rows 3 and 4 come
 * from getJob().
 */
public class FeatureSummaryAdapter extends RecyclerView.Adapter<FeatureSummaryAdapter.SummaryViewHolder>{

    private Context context;

    public FeatureSummaryAdapter(Context context) {

        this.context = context;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // A distinct view type per position keeps each of the five rows in its own holder.
        return i;
    }



    public class SummaryViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview);
            titleView = itemView.findViewById(R.id.txv_title);
            contentView = itemView.findViewById(R.id.txv_content);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureSummaryAdapter.SummaryViewHolder holder, int position) {

        // Position picks the row; only 0 to 4 occur, since getItemCount is 5.
        switch (position){
            case 0:
                holder.titleView.setText("کد آگهی");
                // String.valueOf turns the number to text, so a code of 1234 shows as 1234 rather
                // than being taken by setText as a string resource id.
                holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getCode()));
                holder.iconView.setImageResource(R.drawable.ic_code);
                break;
            case 1:
                holder.titleView.setText("تعداد بازدید");
                holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getVisitCount()));
                holder.iconView.setImageResource(R.drawable.ic_home2);
                break;
            case 2:
                holder.titleView.setText("دسته بندی");
                holder.contentView.setText(AppState.currentEstate.getEstate().getCategoryTitle());
                holder.iconView.setImageResource(R.drawable.ic_category);
                break;
            case 3:
                holder.titleView.setText("شیوه پرداخت مبلغ");
                // Needs a non-null job on the estate; its payment type title is shown as given.
                holder.contentView.setText(AppState.currentEstate.getEstate().getJob().getPaymentTypeTitle());
                holder.iconView.setImageResource(R.drawable.ic_payment_type);
                break;
            case 4:
                holder.titleView.setText("نحوه فعالیت");
                // Work types 1 to 4 each map to a fixed label. A null or any other value leaves
                // the content text unset on this bind, while the icon below is still set.
                if (AppState.currentEstate.getEstate().getJob().getWorkType() != null){
                    switch (AppState.currentEstate.getEstate().getJob().getWorkType()){
                        case 1 : holder.contentView.setText("سراسری");break;
                        case 2 : holder.contentView.setText("استانی");break;
                        case 3 : holder.contentView.setText("شهری");break;
                        case 4 : holder.contentView.setText("منطقه ای");break;
                    }

                }
                holder.iconView.setImageResource(R.drawable.ic_anbari);
                break;
        }
    }

    @NonNull
    @Override
    public FeatureSummaryAdapter.SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_feature, parent, false);
        return new SummaryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed count that matches the five switch cases.
        return 5;
    }


}
