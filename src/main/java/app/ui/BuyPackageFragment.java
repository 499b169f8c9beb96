/*
 * Shows one page of bought packages inside the PackagesFragment pager: the list, owner type and
 * owner code come in through the constructor, and the view, built once, holds either a vertical
 * RecyclerView fed by PackageListAdapter or an empty message.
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

import app.adapter.PackageListAdapter;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultBuyPackageNew;

import java.util.List;

public class BuyPackageFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Owner type and code, handed unchanged to PackageListAdapter.
     */
    String ownerType, ownerCode;
    List<ResultBuyPackageNew> buyPackages;
    private View rootView;

    public BuyPackageFragment() {
    }

    /**
     * A null or empty buyPackages (null after a restore through the empty constructor) shows the
     * empty message; its size, read on the first view build, decides between list and message.
     */
    public BuyPackageFragment(List<ResultBuyPackageNew> buyPackages, String ownerType, String ownerCode) {
        this.buyPackages = buyPackages;
        this.ownerCode = ownerCode;
        this.ownerType = ownerType;
    }

    /**
     * Makes the list visible and attaches the adapter with a vertical layout manager; nested
     * scrolling is turned off, leaving scrolling to any enclosing scrolling container.
     */
    private void bindBuyPackages() {

        recyclerView.setVisibility(View.VISIBLE);
        PackageListAdapter listAdapter = new PackageListAdapter(getContext(), this.buyPackages,ownerType,ownerCode);
        recyclerView.setAdapter(listAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the pager gets the same view
        // back when it asks for this page's view again, and the list-or-message choice is made
        // only once.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.frg_child_package, container, false);

            recyclerView = rootView.findViewById(R.id.recyclerView);

            emptyView = rootView.findViewById(R.id.txv_empty_list);
            emptyView.setText("هیچ بسته ای وجود ندارد.");
            if (buyPackages != null && buyPackages.size() > 0) {
                emptyView.setVisibility(View.GONE);
                bindBuyPackages();
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        }

        return rootView;
    }
}
