/*
 * Binds category titles into RecyclerView rows and decides, at bind time, which fragment a click
 * on each row adds to R.id.mainContainer of the hosting activity. The choice depends on the
 * listing type in AppState.estateListFilter and on whether the row is at position 0. The first row
 * opens HomeFragment or EstateListFragment2. Any other row opens CategoryListFragment for that
 * category's id, title and key.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.prefs.PreferenceStore;
import app.ui.CategoryListFragment;
import app.ui.EstateListFragment2;
import app.ui.HomeFragment;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultCategories;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Lists categories. What a row click opens depends on the listing type in AppState.estateListFilter
 * and on whether the row is the first one.
 */
public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    /**
     * Every click handler casts this to AppCompatActivity to reach its support fragment manager,
     * so it must be an AppCompatActivity or the cast fails on click; it is also used to inflate
     * rows.
     */
    private Context context;
    /**
     * Held as given and indexed by adapter position; getItemCount reads its size, so it must not
     * be null.
     */
    private List<ResultCategories> categories;

    public CategoryAdapter2(Context context, List<ResultCategories> categories) {

        this.context = context;
        this.categories = categories;

    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {

        // The title is set on every bind, and the click listener set below replaces whatever
        // listener a reused holder carried.
        holder.titleView.setText(categories.get(position).getTitle());
        // Listing types 0, 1 and 2 open the estate list directly from the first item
        if (AppState.estateListFilter.getListingType() != 1 && AppState.estateListFilter.getListingType() != 2 && AppState.estateListFilter.getListingType() != 0) {
            // Outside listing types 0, 1 and 2, the first row gets a handler that records the
            // listing type in PreferenceStore and opens HomeFragment, while every other row opens
            // its own category.
            if (categories == null || position == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both preferences are written before the transaction is committed, so
                        // they are already stored when HomeFragment is added.
                        if (position == 0) {
                            if (AppState.estateListFilter.getListingType() == 1 || AppState.estateListFilter.getListingType() == 2) {
                                PreferenceStore.getInstance().putBoolean("isEstateListing", true);
                            } else {
                                PreferenceStore.getInstance().putBoolean("isEstateListing", false);
                            }
                            PreferenceStore.getInstance().putInt("typeListing", AppState.estateListFilter.getListingType());
                            // add() rather than replace() leaves the current fragment in the
                            // container beneath the new one, and addToBackStack lets Back remove
                            // it again.
                            HomeFragment fragment = new HomeFragment();
                            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.mainContainer, fragment).commit();
                        }
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Id, title and key are read when the row is clicked, not when it is
                        // bound, so they come from whatever item sits at that index of the list at
                        // click time.
                        CategoryListFragment fragment = new CategoryListFragment(categories.get(position).getId(), categories.get(position).getTitle(), categories.get(position).getKey());
                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.mainContainer, fragment).commit();
                    }
                });
            }
        } else {
            // Under listing types 0, 1 and 2 the first row opens EstateListFragment2 without
            // writing anything to PreferenceStore.
            if (position == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EstateListFragment2 fragment = new EstateListFragment2();
                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.mainContainer, fragment).commit();
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CategoryListFragment fragment = new CategoryListFragment(categories.get(position).getId(), categories.get(position).getTitle(), categories.get(position).getKey());
                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.mainContainer, fragment).commit();
                    }
                });
            }
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params to the inflated view.
        View v = LayoutInflater.from(context).inflate(R.layout.rec_category_1, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(v);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position and onCreateViewHolder runs once per position.
        return position;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify a slot in the list, not a particular category.
        return position;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private ConstraintLayout constraintLayout;
        private ExpandableLayout expandableLayout;
        private TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // All four views are looked up once per holder from rec_category_1.
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.rec_details_category);
            this.constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            this.expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expande_details);
            this.titleView = (TextView) itemView.findViewById(R.id.txv_title);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
