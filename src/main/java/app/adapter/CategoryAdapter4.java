/*
 * Shows a fixed list of three category rows. Tapping a row records its position as the chosen
 * listing type and deal type in the shared AppState filters, then opens the matching screen.
 * onCreateViewHolder inflates one row layout, onBindViewHolder labels the row by position and
 * wires the click, and getItemCount fixes the count at three, matching the cases in the label
 * switch. The Context passed to the constructor is cast to AppCompatActivity on a click, so it
 * must be one.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import app.cache.AppState;
import app.ui.HomeFragment;
import app.prefs.PreferenceStore;
import app.listing.PropertyListFragment;
import androidx.appcompat.app.AppCompatActivity;

public class CategoryAdapter4 extends RecyclerView.Adapter<CategoryAdapter4.CategoryViewHolder> {

    private Context context;

    public CategoryAdapter4(Context context) {
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_category_1, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Positions 0 to 2 each get a fixed label. Any other position would keep the layout's
        // default text, which cannot happen while the count stays three.
        switch (position){
            case 0:
                holder.titleView.setText(("همه ی آگهی های املاک و مستغلات"));
                break;
            case 1:
                holder.titleView.setText(("خرید و فروش"));
                break;
            case 2:
                holder.titleView.setText(("رهن و اجاره"));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row position doubles as the type code, so tapping row 2 stores 2 in both
                // filters.
                AppState.estateListFilter.saveListingType(position);
                AppState.listingFilter.setDealType(position);
                // Whichever fragment is chosen is added on top of mainContainer rather than
                // replacing its content. The transaction goes on the back stack, so Back removes
                // it.
                Fragment fragment;
                if (position == 0) {
                    // Only the first row writes these preference flags. typeListing is read back
                    // after saveListingType has run above, so it comes from this tap.
                    PreferenceStore.getInstance().putBoolean("isEstateListing", true);
                    PreferenceStore.getInstance().putInt("typeListing", AppState.estateListFilter
                            .getListingType());
                    fragment = new HomeFragment();
                } else {
                    // Rows 1 and 2 open the same list screen with the same argument and differ
                    // only by the filter values just stored.
                    fragment = new PropertyListFragment(1);
                }
                ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.mainContainer, fragment)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the labels set in onBindViewHolder.
        return 3;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView, contentView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview);
            titleView = itemView.findViewById(R.id.txv_title);
            contentView = itemView.findViewById(R.id.txv_content);
        }
    }
}
