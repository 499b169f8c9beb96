/*
 * Shows the discount packages page of the PackagesFragment pager, in the same way as
 * BuyPackageFragment: the list, owner type and owner code arrive through the constructor and are
 * bound once into a vertical RecyclerView through DiscountPackageAdapter, or an empty message is
 * shown when there is nothing to list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DiscountPackageAdapter;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultDiscount;

import java.util.List;

public class DiscountPackageFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private List<ResultDiscount> discounts;
    private TextView emptyView;
    /**
     * Passed unchanged to DiscountPackageAdapter together with the list.
     */
    private String ownerType, ownerCode;

    public DiscountPackageFragment() {
    }

    /**
     * A null or empty discounts list (null after a restore through the empty constructor) shows
     * the empty message; its size, read when the view is first built, decides between list and
     * message.
     */
    public DiscountPackageFragment(List<ResultDiscount> discounts,String ownerType, String ownerCode) {
        this.discounts = discounts;
        this.ownerType = ownerType;
        this.ownerCode = ownerCode;
    }

    /**
     * Unlike the bought-packages page this does not set the list visible, so the RecyclerView
     * keeps the visibility it has in the inflated layout.
     */
    private void bindDiscountPackages() {
        DiscountPackageAdapter listAdapter = new DiscountPackageAdapter(getContext(), this.discounts,ownerType,ownerCode);
        recyclerView.setAdapter(listAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the first build; a later call does not look at the discounts list
        // again, and the same view object is returned.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frg_child_package, container, false);

            recyclerView = rootView.findViewById(R.id.recyclerView);

            emptyView = rootView.findViewById(R.id.txv_empty_list);
            emptyView.setText("هیچ بسته ای وجود ندارد.");

            if (discounts != null && discounts.size() > 0) {
                emptyView.setVisibility(View.GONE);
                bindDiscountPackages();
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }


        return rootView;
    }
}
