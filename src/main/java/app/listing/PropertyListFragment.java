package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter2;
import app.cache.AppState;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultCategories;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of one listing group (CategoryAdapter2), each opening its CategoryListFragment.
 * The group is the category group of GET Common/categories/estate: 1 estates (of the deal type
 * chosen in ItemListFragment), 2 building materials, 3 equipment, 4 jobs.
 */
public class PropertyListFragment extends Fragment {

    /** Titles by group, as the categories tab names them. */
    private static final String[] TITLES = {"", "املاک و مستغلات", "مصالح ساختمانی", "تاسیسات و تجهیزات", "مشاغل ساختمان"};

    private int group;

    public PropertyListFragment(int group) {
        this.group = group;
        Bundle args = new Bundle();
        args.putInt("group", group);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public PropertyListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        group = requireArguments().getInt("group");
        View rootView = inflater.inflate(R.layout.frg_category, container, false);
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        titleText.setText(TITLES[group]);
        RecyclerView categoryList = rootView.findViewById(R.id.rec_category);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        ProgressBar progressBar = rootView.findViewById(R.id.main_progress);

        // The listing type follows the home screen's numbering: 0 to 2 estates (all, buy, rent, set
        // by ItemListFragment), 3 building materials, 4 equipment, 5 jobs. The lists opened further
        // on read it as the type listing, and estate lists read the deal type.
        if (group == 1) {
            AppState.estateListFilter.setTypeDeal(AppState.estateListFilter.getListingType());
        } else {
            AppState.estateListFilter.saveListingType(group + 1);
        }
        AppState.estateListFilter.setTypeListing(AppState.estateListFilter.getListingType());

        progressBar.setVisibility(View.VISIBLE);
        new ApiRepository().getCategories(getContext(), group, group == 1 ? AppState.listingFilter.getDealType() : null,
                new ApiRepository.CategoriesCallback() {
                    @Override
                    public void onResult(boolean success, int code, List<ResultCategories> result) {
                        progressBar.setVisibility(View.GONE);
                        if (success && code == 200 && getContext() != null) {
                            // Row 0 stands for the whole group, as CategoryAdapter2 expects.
                            List<ResultCategories> categories = new ArrayList<>();
                            ResultCategories all = new ResultCategories();
                            all.setTitle("همه دسته بندی ها");
                            categories.add(all);
                            categories.addAll(result);
                            categoryList.setAdapter(new CategoryAdapter2(getContext(), categories));
                        }
                    }
                });
        return rootView;
    }
}
