/*
 * Fills a detail table for the estate held in AppState. The adapter has no data of its own:
 * onBindViewHolder picks a label, a value and an icon purely from the row position through one
 * switch. Positions run from 0, the advertisement code, up to 13, the facade types, matching the
 * fixed item count. Missing values are shown as a dash or a fixed text rather than skipped, and
 * list fields are joined into one string.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;

/**
 * Shows a fixed set of 14 rows, one per field of AppState.currentEstate.getEstate(). The estate
 * must be set before binding, because every row dereferences it.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    private Context context;

    public FeatureAdapter(Context context) {
        this.context = context;
    }



    @Override
    public void onBindViewHolder(final FeatureViewHolder holder, final int position) {

        // Accumulator used only by the two list rows; it starts empty on each bind, so text never
        // carries over from an earlier bind.
        String texxt = "";
        switch (position) {

            case 13:

                holder.titleView.setText("نوع نما");

                // Facade types are joined with no separator, so ["a", "b"] becomes "ab".
                for(int i = 0 ; i < AppState.currentEstate.getEstate().getFacadeTypes().size() ; i++)
                    texxt += AppState.currentEstate.getEstate().getFacadeTypes().get(i);

                holder.contentView.setText(texxt);
                holder.imageView.setImageResource(R.drawable.ic_type);

                break;

            case 12:

                holder.titleView.setText("موقعیت");

                // Each location is prefixed with a space, so ["a", "b"] becomes " a b" with a
                // leading space.
                for(int i = 0 ; i < AppState.currentEstate.getEstate().getLocations().size() ; i++)
                    texxt += " " + AppState.currentEstate.getEstate().getLocations().get(i);

                holder.contentView.setText(texxt);
                holder.imageView.setImageResource(R.drawable.ic_gps);

                break;

            case 11:

                holder.titleView.setText("نوع سند");
                // The title is set as given; TextView shows a null title as empty text.
                holder.contentView.setText(AppState.currentEstate.getEstate().getBuildingDocumentTitle());
                holder.imageView.setImageResource(R.drawable.ic_anbari);

                break;

            case 10:

                holder.titleView.setText("نوع سازه");
                holder.contentView.setText(AppState.currentEstate.getEstate().getBuildingStructureTypeTitle());
                holder.imageView.setImageResource(R.drawable.ic_balkon);

                break;

            case 9:

                holder.titleView.setText("سال بنا");
                // There are three outcomes. Null shows one fixed text, values below 1 (such as 0)
                // show another, and any other age, such as 12, is shown as the number "12".
                if(AppState.currentEstate.getEstate().getBuildingAge() != null) {

                    if(AppState.currentEstate.getEstate().getBuildingAge() < 1)
                        holder.contentView.setText("نوساز");
                    else
                        holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getBuildingAge()));
                }
                else
                    holder.contentView.setText("ندارد");
                holder.imageView.setImageResource(R.drawable.ic_date_condition);

                break;

            case 8:

                holder.titleView.setText("مساحت زیربنا");
                // A null value shows "-" instead of the number, and the icon is the same either
                // way.
                if(AppState.currentEstate.getEstate().getUnderMetr() != null) {
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getUnderMetr()));
                    holder.imageView.setImageResource(R.drawable.ic_metr);
                }
                else{
                    holder.contentView.setText("-");
                    holder.imageView.setImageResource(R.drawable.ic_metr);
                }

                break;

            case 7:

                holder.titleView.setText("متراژ");
                // Same null handling as the previous case.
                if(AppState.currentEstate.getEstate().getArea() != null) {
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getArea()));
                    holder.imageView.setImageResource(R.drawable.ic_metr);
                }
                else{
                    holder.contentView.setText("-");
                    holder.imageView.setImageResource(R.drawable.ic_metr);
                }

                break;

            case 6:

                holder.titleView.setText("تعداد خواب");
                // A null room count shows a fixed text rather than a dash.
                if(AppState.currentEstate.getEstate().getRoomCount() != null)
                    holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getRoomCount()));
                else
                    holder.contentView.setText("ندارد");

                holder.imageView.setImageResource(R.drawable.ic_room);

                break;

            case 5:

                holder.titleView.setText("حداکثر نفرات اضافه");
                // Both the short-rent object and its field are checked, so an estate without
                // short-rent data shows "-" instead of throwing.
                if(AppState.currentEstate.getEstate().getShortRent() != null && AppState.currentEstate.getEstate().getShortRent().getExtraPeopleCount() != null) {

                    holder.contentView.setText(AppState.currentEstate.getEstate().getShortRent().getExtraPeopleCount());
                    holder.imageView.setImageResource(R.drawable.ic_category);
                }
                else {
                    holder.contentView.setText("-");
                    holder.imageView.setImageResource(R.drawable.ic_category);
                }

                break;

            case 4:

                holder.titleView.setText("ظرفیت استاندارد");
                // The fallback sets only the text, so the icon stays as the layout or the last
                // bind of this row left it.
                if(AppState.currentEstate.getEstate().getShortRent() != null && AppState.currentEstate.getEstate().getShortRent().getCapacity() != null) {

                    holder.contentView.setText(AppState.currentEstate.getEstate().getShortRent().getCapacity());
                    holder.imageView.setImageResource(R.drawable.ic_category);
                }
                else {
                    holder.contentView.setText("-");
                }

                break;

            case 3:

                holder.titleView.setText("مناسب برای");
                holder.imageView.setImageResource(R.drawable.ic_category);

                // Only the codes 0, 1 and 2 map to a label; any other value leaves the content
                // text as it was.
                if(AppState.currentEstate.getEstate().getSuitableFor() != null) {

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
                }
                else {
                    holder.contentView.setText("-");
                }

                break;

            case 2:

                holder.titleView.setText("دسته بندی");
                holder.contentView.setText(AppState.currentEstate.getEstate().getCategoryTitle());
                holder.imageView.setImageResource(R.drawable.ic_category);

                break;

            case 1:

                holder.titleView.setText("تعداد بازدید");
                // The visit count and code go through String.valueOf, so the numbers are shown as
                // text.
                holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getVisitCount()));
                holder.imageView.setImageResource(R.drawable.ic_home2);

                break;

            case 0:

                holder.titleView.setText("کد آگهی");
                holder.contentView.setText(String.valueOf(AppState.currentEstate.getEstate().getCode()));
                holder.imageView.setImageResource(R.drawable.ic_code);

                break;
        }
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rec_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the number of switch cases, 0 through 13, because any row past 13
        // would match no case and be left unfilled.
        return 14;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to one row.
        return position;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView, contentView;

        public FeatureViewHolder(final View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageview);
            titleView = itemView.findViewById(R.id.txv_title);
            contentView = itemView.findViewById(R.id.txv_content);
        }
    }
}
