package state;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;

import com.alveno.apps.R;

/**
 * The categories tab of MainActivity (nav_state): the listing groups of CategoryAdapter. Estates go
 * on to ItemListFragment (buy or rent), the other groups to PropertyListFragment.
 */
public class StateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_category, container, false);
        // A tab of the bottom navigation, so there is nothing to go back to.
        rootView.findViewById(R.id.img_back).setVisibility(View.GONE);
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        titleText.setText("دسته بندی ها");

        RecyclerView categoryList = rootView.findViewById(R.id.rec_category);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryList.setAdapter(new CategoryAdapter(getContext()));
        return rootView;
    }
}
