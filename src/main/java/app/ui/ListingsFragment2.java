/*
 * Lists search results limited by a minimum and maximum value, ten at a time, and loads more as
 * the user scrolls down. The bounds are kept both in fields and in the fragment arguments, and
 * onCreateView reads them back from the arguments, so a fragment rebuilt through the no-argument
 * constructor searches with the same bounds. It resets the shared search paging object, loads page
 * 1 and installs a scroll listener whose requests are gated by hasMore. Each response hides the
 * progress bar, appends the items, advances page and decides whether more pages are requested.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListings;

import java.util.List;

import app.adapter.GoodsAdapter3;
import app.cache.AppState;
import app.cache.Pagination;
import app.dialog.BellDialog;
import app.remote.ApiRepository;

public class ListingsFragment2 extends Fragment {
    /**
     * Next page number to request, advanced only after a successful non-empty response.
     */
    private int page = 1;
    /**
     * False while a request is in flight and after a short or empty page, which stops the scroll
     * listener.
     */
    boolean hasMore = true;
    /**
     * Scratch values for the scroll check: firstVisibleItem receives the attached child count and
     * visibleItemCount the first visible position.
     */
    Integer firstVisibleItem, visibleItemCount, totalItemCount;
    private View rootView;
    /**
     * Value bounds sent with every search. A null bound is stored in the arguments and read back
     * as null.
     */
    private Integer maxValue;
    private Integer minValue;
    private ApiRepository repository;
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    private RecyclerView pageCountRecycler;
    private TextView emptyText;
    GoodsAdapter3 adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;

    public ListingsFragment2(Integer minValue, Integer maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        Bundle args = new Bundle();
        // Integer is Serializable, so putSerializable can hold it. The keys must match the ones
        // read in onCreateView.
        args.putSerializable("minValue", minValue);
        args.putSerializable("maxValue", maxValue);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public ListingsFragment2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments are set, so the
        // no-argument constructor works only when the framework supplies the saved arguments.
        minValue = (Integer) requireArguments().getSerializable("minValue");
        maxValue = (Integer) requireArguments().getSerializable("maxValue");
        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        repository = new ApiRepository();
        // These fields outlive the view, so they are reset to match the new, empty adapter.
        page = 1;
        hasMore = true;
        layoutManager = new LinearLayoutManager(getContext());
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        pageCountRecycler = rootView.findViewById(R.id.rec_count_page);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        recyclerView = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        backButton = rootView.findViewById(R.id.img_back);
        adapter = new GoodsAdapter3(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // Uses the same fixed title text as the area best-seller screen.
        titleText.setText("\u0645\u0646\u0627\u0637\u0642 \u067e\u0631\u0641\u0631\u0648\u0634");

        backButton.setOnClickListener(v -> {
            getFragmentManager().popBackStack();
        });

        // Resets AppState.searchPaging, where the other two list screens reset pagingInfo.
        AppState.searchPaging = null;
        AppState.searchPaging = new Pagination();

        AppCompatButton bellButton = rootView.findViewById(R.id.btn_bell);
        bellButton.setOnClickListener(v -> {
            BellDialog bellDialog = new BellDialog(getContext());
            bellDialog.show();
        });

        // Page 1 is requested directly, without the hasMore gate.
        loadListings(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dy>0) {
                    // Example: after three full pages (30 items) with 5 attached children and
                    // first visible position 25, 5 + 25 = 30 >= 30, so page 4 is requested.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    // hasMore is cleared before the request, so further scroll events during the
                    // request don't ask for the same page again. A full page or a failed request
                    // sets it back to true.
                    if (hasMore && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        hasMore = false;
                        loadListings(page);
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });


        return rootView;
    }

    private void loadListings(Integer page) {
        // Shown before each request and hidden again in the callback, whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);

        // Only the page, a size of ten and the two bounds are set. Every other search parameter is
        // passed as null.
        repository.searchListings(
                getContext(),
                page,
                10,
                null,
                minValue,
                maxValue,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                new ApiRepository.ListingsCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, List<ResultListings> items) {
                        progressBar.setVisibility(View.GONE);

                        // On failure or a non-200 status, hasMore is set again so the next scroll
                        // retries.
                        if(success && statusCode == 200) {
                            // An empty list stops paging without changing page or the adapter.
                            if(items.size()>0) {
                                // Qualified because the parameter page shadows the field.
                                ListingsFragment2.this.page++;
                                emptyText.setVisibility(View.GONE);
                                recyclerView.setLayoutManager(layoutManager);

                                // save and restore the scroll position
                                Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
                                recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                                adapter.addItems(items);
                                adapter.notifyDataSetChanged();

                               // A full page of ten keeps paging on. For example, 4 items turns it
                               // off for good.
                               if(items.size() >= 10) {
                                   hasMore = true;
                               }else{
                                   hasMore=false;
                               }
                            }else{
                                hasMore=false;
                            }
                        } else {
                            // page is not advanced here, so the retry requests the same page
                            // number.
                            hasMore = true;
                        }
                    }
                });
    }
}
