/*
 * Each row is a title, a content text and an icon. Numeric fields are turned to strings, and null
 * ones fall back to a dash or a fixed label. Code fields are mapped to labels, and the two list
 * fields are joined into one string. getItemCount must stay in step with the switch, or rows past
 * the last case would bind with no text set.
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
 * Fixed grid of 12 feature rows for the estate returned by AppState.currentEstate.getEstate(). The
 * estate is read at bind time, so data changed in AppState shows after the next rebind. Row order
 * is set by the switch.
 */
public class PropertyFeatureAdapter extends RecyclerView.Adapter<PropertyFeatureAdapter.FeatureViewHolder> {

    private Context context;

    public PropertyFeatureAdapter(Context context) {

        this.context = context;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position, so each row keeps its own holder and no title or icon
        // carries between rows.
        return i;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview);
            titleView = itemView.findViewById(R.id.txv_title);
            contentView = itemView.findViewById(R.id.txv_content);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {

        switch (position){

            case 0:
                holder.titleView.setText("کد آگهی");
                // String.valueOf avoids setText(int), which would treat the number as a string
                // resource id.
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
                holder.titleView.setText("مناسب برای");
                holder.iconView.setImageResource(R.drawable.ic_category);
                // Codes 0, 1 and 2 map to three labels and null shows a dash. Any other code
                // leaves the content text as the holder already had it.
                if (AppState.currentEstate.getEstate().getSuitableFor() != null){
                    switch (AppState.currentEstate.getEstate().getSuitableFor()){
                        case 0 :
                            holder.contentView.setText("مجرد");
                            break;
                        case 1 :
                            holder.contentView.setText("خانواده");
                            break;
                        case 2 :
                            holder.contentView.setText("هردو");
                            break;
                    }

                }else {
                    holder.contentView.setText("-");

                }

                break;

            case 4:
                holder.titleView.setText("تعداد خواب");
                // A null room count shows a fixed label instead of a number.
                if (AppState.currentEstate.getEstate().getRoomCount() != null) {
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getRoomCount()));

                }else {
                    holder.contentView.setText("ندارد");
                }

                holder.iconView.setImageResource(R.drawable.ic_room);
                break;

            case 5:
                holder.titleView.setText("متراژ");
                // Both branches set the same icon; only the text differs. The next row follows the
                // same pattern.
                if (AppState.currentEstate.getEstate().getArea() != null){
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getArea()));
                    holder.iconView.setImageResource(R.drawable.ic_metr);

                }else {
                    holder.contentView.setText("-");
                    holder.iconView.setImageResource(R.drawable.ic_metr);
                }

                break;

            case 6:
                holder.titleView.setText("مساحت زیربنا");
                if (AppState.currentEstate.getEstate().getUnderMetr() != null){
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getUnderMetr()));
                    holder.iconView.setImageResource(R.drawable.ic_metr);

                }else {
                    holder.contentView.setText("-");
                    holder.iconView.setImageResource(R.drawable.ic_metr);

                }

                break;

            case 7:
                holder.titleView.setText("سال بنا");
                if (AppState.currentEstate.getEstate().getBuildingAge() != null){
                    // An age below 1, such as 0, shows a fixed label instead of the number; an age
                    // of 5 shows as 5.
                    if (AppState.currentEstate.getEstate().getBuildingAge() < 1){
                        holder.contentView.setText("نوساز");

                    }else {
                        holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getBuildingAge()));

                    }
                }else {
                    holder.contentView.setText("ندارد");
                }
                holder.iconView.setImageResource(R.drawable.ic_date_condition);
                break;

            case 8:
                holder.titleView.setText("نوع سازه");
                // Structure and document titles are shown as given, with no null fallback.
                holder.contentView.setText(AppState.currentEstate.getEstate().getBuildingStructureTypeTitle());
                holder.iconView.setImageResource(R.drawable.ic_balkon);

                break;

            case 9:
                holder.titleView.setText("نوع سند");
                holder.contentView.setText(AppState.currentEstate.getEstate().getBuildingDocumentTitle());
                holder.iconView.setImageResource(R.drawable.ic_anbari);

                break;

            case 10:
                holder.titleView.setText("موقعیت");

                String res = "";

                // Each location is prefixed by one space, so [A, B] gives " A B" with a leading
                // space, and an empty list gives empty text. The list is fetched again on every
                // loop step.
                for (int i = 0; i < AppState.currentEstate.getEstate().getLocations().size(); i++){
                    //noinspection StringConcatenationInLoop
                    res += " ";
                    //noinspection StringConcatenationInLoop
                    res += AppState.currentEstate.getEstate().getLocations().get(i);
                }
                holder.contentView.setText(res);
                holder.iconView.setImageResource(R.drawable.ic_gps);

                break;

            case 11:
                holder.titleView.setText("نوع نما");

                String res2 = "";

                // Facade types are joined with no separator, so [A, B] gives AB.
                for (int i = 0; i < AppState.currentEstate.getEstate().getFacadeTypes().size(); i++){
                    //noinspection StringConcatenationInLoop
                    res2 += AppState.currentEstate.getEstate().getFacadeTypes().get(i);
                }
                holder.contentView.setText(res2);
                holder.iconView.setImageResource(R.drawable.ic_type);

                break;
        }

    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses the same rec_feature row layout as the five-row summary list.
        View view = inflater.inflate(R.layout.rec_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed count that matches the twelve switch cases.
        return 12;
    }
}
