/*
 * Shows a list of category titles and, when a row is tapped, writes the chosen category into the
 * static filters held by AppState and adds a listing fragment on the activity's back stack.
 * Binding first makes sure AppState.estateListFilter has a listing type, restoring it from
 * PreferenceStore when it is null, because both click handlers branch on that value. Types 0 to 2
 * lead to EstateListFragment2, 3 and 4 lead to EquipmentFragment, 5 leads to
 * VipEstateListFragment3, and any other value leaves the screen unchanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.prefs.PreferenceStore;
import app.ui.EquipmentFragment;
import app.ui.EstateListFragment2;
import app.ui.VipEstateListFragment3;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultTypes;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.CategoryViewHolder> {

    private List<ResultTypes> items;
    /**
     * Used to inflate rows and, cast to AppCompatActivity, to reach the fragment manager on tap,
     * so taps only work when the adapter is built with an AppCompatActivity.
     */
    private Context context;

    public CategoryAdapter3(Context c, List<ResultTypes> list) {

        this.context = c;
        this.items = list;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rec_category_1, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        holder.titleText.setText(items.get(position).getTitle());

        // The stored listing type is read only while the filter has none yet; if the preference
        // key is also missing, the type stays null and every tap is ignored.
        if (AppState.estateListFilter.getTypeListing() == null) {

            if (PreferenceStore.getInstance().contains("typeListing")) {
                AppState.estateListFilter.setTypeListing(PreferenceStore.getInstance().getInt("typeListing", 0));
            }
        }

        // The first item selects the whole category, the others select a sub category
        if (position == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Fragment fragment;


                    // With no listing type there is no branch to choose, so the tap does nothing.
                    if (AppState.estateListFilter.getTypeListing() == null) return;
                    if (AppState.estateListFilter.getTypeListing() == 1 || AppState.estateListFilter.getTypeListing() == 2 || AppState.estateListFilter.getTypeListing() == 0) {

                        // In estate modes the whole-category row's id becomes the use-type id, and
                        // the estate type is cleared so no earlier sub-type choice carries over.
                        AppState.estateListFilter.setEstateUseTypeId(items.get(position).getId());
                        AppState.estateListFilter.setEstateTypeId(null);

                        fragment = new EstateListFragment2();


                    } else if (AppState.estateListFilter.getTypeListing() == 3 || AppState.estateListFilter.getTypeListing() == 4) {

                        // In equipment modes the row's key becomes the category, and the sub
                        // category is reset so an earlier sub-category choice does not narrow the
                        // new one.
                        AppState.equipmentCategory.setCategory(items.get(position).getKey());
                        AppState.equipmentCategory.setSubCategory(null);

                        fragment = new EquipmentFragment();

                    } else if (AppState.estateListFilter.getTypeListing() == 5) {

                        AppState.jobCategory.setCategory(items.get(position).getKey());
                        AppState.jobCategory.setSubCategory(null);

                        fragment = new VipEstateListFragment3();
                    } else {
                        // Listing types outside 0 to 5 leave fragment unassigned, so returning
                        // here skips the transaction.
                        return;
                    }


                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .add(R.id.mainContainer, fragment).commit();
                }
            });
        } else {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Fragment fragment;


                    if (AppState.estateListFilter.getTypeListing() == null) return;
                    if (AppState.estateListFilter.getTypeListing() == 1 || AppState.estateListFilter.getTypeListing() == 2 || AppState.estateListFilter.getTypeListing() == 0) {

                        // A sub-category row carries its parent in estateUseTypeId and its own id
                        // as the estate type; for example a row with estateUseTypeId 2 and id 7
                        // sets use type 2 and estate type 7.
                        AppState.estateListFilter.setEstateUseTypeId(items.get(position).getEstateUseTypeId());
                        AppState.estateListFilter.setEstateTypeId(items.get(position).getId());

                        fragment = new EstateListFragment2();

                    } else if (AppState.estateListFilter.getTypeListing() == 3 || AppState.estateListFilter.getTypeListing() == 4) {

                        // Only the sub category is written, so the category keeps what an earlier
                        // selection stored; intValue() unboxes the key, so a null key throws
                        // NullPointerException here.
                        AppState.equipmentCategory.setSubCategory(items.get(position).getKey().intValue());

                        fragment = new EquipmentFragment();
                    } else if (AppState.estateListFilter.getTypeListing() == 5) {

                        // Same rule as equipment mode, applied to the job category instead.
                        AppState.jobCategory.setSubCategory(items.get(position).getKey().intValue());

                        fragment = new VipEstateListFragment3();
                    } else {
                        return;
                    }


                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .add(R.id.mainContainer, fragment).commit();


                }
            });


        }

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so a holder is only
        // recycled for the same position.
        return position;
    }

    /**
     * Resolves the row views from rec_category_1 once, so binding does not search the view tree
     * again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView detailsRecycler;

        private ConstraintLayout layout;

        private TextView titleText;
        private ExpandableLayout expandableLayout;


        public CategoryViewHolder(View v) {
            super(v);

            detailsRecycler = v.findViewById(R.id.rec_details_category);
            layout = v.findViewById(R.id.constraintLayout);
            expandableLayout = v.findViewById(R.id.expande_details);
            titleText = v.findViewById(R.id.txv_title);

        }

    }
}
