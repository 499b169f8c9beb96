/*
 * Lists the top job owners from getTopJobs, page by page, narrowed by the search text, province
 * and city in AppState.sellerFilter. onCreateView starts with a fresh filter, wires the filter
 * sheet, scroll paging and pull-to-refresh, then calls reload. reload empties the adapter and
 * restarts at page 1. loadPage sends the current page and filter and appends what returns.
 * Choosing a new filter in the sheet stores it in AppState.sellerFilter and reloads, so the shared
 * filter always matches the rows shown. page and hasMore are the state that the scroll listener,
 * refresh and replies share.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AgencyAdapter;
import app.cache.AppState;
import app.filter.AddVisitorFilterFragment;
import app.model.SearchFilter;
import app.remote.ApiRepository;

import com.alveno.apps.R;

/**
 * The top job owners (GET Home/top-jobs), page by page, filtered by the shared
 * AppState.sellerFilter as the other seller lists are.
 */
public class SellerTopOtherFragment extends Fragment {

    private ApiRepository service;
    private AgencyAdapter adapter;
    private View shimmerLayout;
    private TextView emptyText;
    private int page = 1;
    /** Set while the last page held rows, so the next one may too; cleared during a load. */
    private boolean hasMore = false;

    private void reload() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadPage();
    }

    private void loadPage() {
        // The shimmer placeholder shows only for page 1; later pages append below rows that are
        // already visible, without covering them.
        shimmerLayout.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        service.getTopJobs(getContext(), page, AppState.sellerFilter.getSearchText(), AppState.sellerFilter.getProvinceId(),
                AppState.sellerFilter.getCityId(), (success, code, message, result) -> {
                    shimmerLayout.setVisibility(View.GONE);
                    if (success && code == 200) {
                        // No page size is fixed here, so paging ends only when a page returns no
                        // users. page advances only when rows arrived, so an empty reply leaves
                        // the page number unchanged.
                        hasMore = result.getUsers().size() > 0;
                        if (hasMore) {
                            adapter.addEstates(result.getUsers());
                            adapter.notifyDataSetChanged();
                            page++;
                        }
                        // This counts every row loaded so far, so the empty text appears only when
                        // the first page itself came back empty.
                        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_favorite_seller, container, false);
        service = new ApiRepository();
        shimmerLayout = rootView.findViewById(R.id.layout_shimmer);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        titleText.setText("مشاغل");
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());

        // A fresh filter for this list, as the other seller lists start with.
        AppState.sellerFilter = new SearchFilter();
        View filterButton = rootView.findViewById(R.id.floating);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .add(R.id.mainContainer, new AddVisitorFilterFragment(titleText.getText().toString(), filter -> {
                    AppState.sellerFilter = filter;
                    reload();
                }))
                .addToBackStack(null)
                .commit());

        RecyclerView sellerList = rootView.findViewById(R.id.recyclerView);
        sellerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Type 2: job owners, with their badge and fallback logo.
        adapter = new AgencyAdapter(getContext(), 2);
        sellerList.setAdapter(adapter);
        sellerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This has the same guard as the other paged lists: only downward scrolls at the
                // bottom load, and clearing hasMore first blocks duplicate requests.
                if (dy > 0 && hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    loadPage();
                }
            }
        });
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off at once; the page-1 shimmer that reload shows stands in as
            // the progress sign.
            refreshLayout.setRefreshing(false);
            reload();
        });

        reload();
        return rootView;
    }
}
