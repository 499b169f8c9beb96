/*
 * Lists the types of one category, each row opened through CategoryAdapter3. The fragment reads
 * its category id, title and key from its arguments, builds the toolbar and list, and asks
 * ApiRepository.getTypes for the category's types. When the answer succeeds with code 200 while
 * the fragment is still attached, an extra first row standing for the whole category is put ahead
 * of the returned types, and the adapter is set on the list.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter3;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * The types of one category (CategoryAdapter3), which open the estate, equipment or job list of the
 * listing type in AppState.estateListFilter. Row 0 is the whole category: it carries the category's
 * own id and key, the rows after it the types of GET Common/estate/types.
 */
public class CategoryListFragment extends Fragment {

    private String categoryId;
    private String title;
    private Integer key;

    /**
     * The values go both into fields and into the arguments bundle, because the framework
     * recreates the fragment through the empty constructor and only the bundle survives;
     * onCreateView reads them back from there.
     */
    public CategoryListFragment(String categoryId, String title, Integer key) {
        this.categoryId = categoryId;
        this.title = title;
        this.key = key;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        // Stored as a Serializable so that a null Integer key can be kept as well.
        args.putSerializable("key", key);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public CategoryListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryId = requireArguments().getString("categoryId");
        title = requireArguments().getString("title");
        key = (Integer) requireArguments().getSerializable("key");
        View rootView = inflater.inflate(R.layout.frg_category, container, false);
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        titleText.setText(title);
        RecyclerView typeList = rootView.findViewById(R.id.rec_category);
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        ProgressBar progressBar = rootView.findViewById(R.id.main_progress);

        progressBar.setVisibility(View.VISIBLE);
        new ApiRepository().getTypes(getContext(), categoryId, new ApiRepository.TypesCallback() {
            @Override
            public void onResult(boolean success, int code, List<ResultTypes> result) {
                // Hidden on every answer, so a failed request leaves an empty list with no
                // spinner.
                progressBar.setVisibility(View.GONE);
                // A null context means the fragment was detached before the reply arrived, so no
                // adapter is built.
                if (success && code == 200 && getContext() != null) {
                    List<ResultTypes> types = new ArrayList<>();
                    // An anonymous ResultTypes overrides only the id, key and title getters; it
                    // reads the fragment's fields when called, so it carries the values restored
                    // from the arguments.
                    types.add(new ResultTypes() {
                        @Override
                        public String getId() {
                            return categoryId;
                        }

                        @Override
                        public Integer getKey() {
                            return key;
                        }

                        @Override
                        public String getTitle() {
                            // The row's title is the category's own title behind a fixed prefix.
                            return "همه ی " + title;
                        }
                    });
                    types.addAll(result);
                    typeList.setAdapter(new CategoryAdapter3(getContext(), types));
                }
            }
        });
        return rootView;
    }
}
