package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter4;

import com.alveno.apps.R;

/**
 * The estate group of the categories tab: all estates, buy and sell, or mortgage and rent
 * (CategoryAdapter4). Buy and rent go on to the estate categories in PropertyListFragment.
 */
public class ItemListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_category, container, false);
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        titleText.setText("املاک و مستغلات");

        RecyclerView typeList = rootView.findViewById(R.id.rec_category);
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeList.setAdapter(new CategoryAdapter4(getContext()));
        return rootView;
    }
}
