/*
 * Shows a fixed menu of five category rows and, on a tap, updates the shared category filters in
 * AppState before opening a listing screen as a new fragment. onBindViewHolder sets each row's
 * title from its position and attaches a click handler, and the handler uses that same position to
 * pick the fragment and the filter value. The Context passed in must be an AppCompatActivity whose
 * layout contains R.id.mainContainer, because the handler casts it and adds the fragment there.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import app.cache.AppState;
import app.listing.ItemListFragment;
import app.listing.PropertyListFragment;
import app.prefs.PreferenceStore;
import app.ui.HomeFragment;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five to match the five title cases in onBindViewHolder; a larger
        // count without new cases would leave extra rows with the layout's own default title.
        return 5;
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_category_1, parent, false);
        return new CategoryViewHolder(rowItem);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView contentText;
        TextView titleText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            contentText = (TextView) itemView.findViewById(R.id.txv_content);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        // Each position from 0 to 4 gets its own hard-coded title, and the click handler below
        // acts on the same position.
        switch (position) {
            case 0:
                holder.titleText.setText("همه ی آگهی ها");

                break;
            case 1:
                holder.titleText.setText("املاک و مستغلات");
                break;
            case 2:

                holder.titleText.setText("مصالح ساختمانی");
                break;
            case 3:
                holder.titleText.setText("تاسیسات و تجهیزات");
                break;
            case 4:
                holder.titleText.setText("مشاغل ساختمان");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One of the branches below always assigns fragment. It is then added over
                // R.id.mainContainer with a back-stack entry, so Back removes it and shows this
                // menu again.
                Fragment fragment;
                // Position 0 clears the category on all four AppState filters and removes both
                // stored listing-type preferences, so HomeFragment starts without a category.
                if (position == 0) {
                    AppState.equipmentCategory.setCategory(null);
                    AppState.jobCategory.setCategory(null);
                    AppState.estateListFilter.setCategory(null);
                    AppState.listingFilter.setCategory(null);
                    PreferenceStore.getInstance().remove("typeListing");
                    PreferenceStore.getInstance().remove("isEstateListing");
                    fragment = new HomeFragment();
                } else {

                    switch (position) {
                        // The stored category is position plus one, so position 1 stores 2 and
                        // opens ItemListFragment.
                        case 1: //Estate

                            AppState.equipmentCategory.setCategory(position + 1);
                            AppState.jobCategory.setCategory(position + 1);
                            AppState.estateListFilter.setCategory(position + 1);
                            AppState.listingFilter.setCategory(position + 1);

                            fragment = new ItemListFragment();
                            break;
                        // Positions 2, 3 and 4 store 3, 4 and 5, and PropertyListFragment receives
                        // the unshifted position.
                        default:
                            AppState.equipmentCategory.setCategory(position + 1);
                            AppState.jobCategory.setCategory(position + 1);
                            AppState.estateListFilter.setCategory(position + 1);
                            AppState.listingFilter.setCategory(position + 1);
                            fragment = new PropertyListFragment(position);
                            break;
                    }

                }

                ((AppCompatActivity) context).getSupportFragmentManager().
                        beginTransaction().
                        addToBackStack(null).
                        add(R.id.mainContainer, fragment).
                        commit();
            }
        });
    }


}
