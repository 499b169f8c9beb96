/*
 * Shows a paged list of real estate agencies, requested with the favorite flag set to true, and
 * supports filtering, pull to refresh and loading more on scroll. onCreateView puts a fresh filter
 * into the shared AppState.sellerFilter, wires the toolbar, filter button, refresh gesture and
 * scroll listener, and requests page 1. loadAgencies sends the current filter values with the page
 * number. Its callback appends results, advances page and reopens the loading gate that the scroll
 * listener checks. Choosing a filter or refreshing empties the adapter and restarts at page 1.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultRealEstateAgencies;

import app.adapter.AgencyAdapter;
import app.cache.AppState;
import app.filter.AddVisitorFilterFragment;
import app.listener.FilterSelectedListener;
import app.model.SearchFilter;
import app.remote.ApiRepository;

public class AgencyFavoriteListFragment extends Fragment {
    private View rootView;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private AgencyAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;
    private TextView emptyText;
    private ApiRepository service;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page to ask for next. It is reset to 1 by refresh and by a new filter, and is increased only
     * after a successful, non-empty response, so failures and empty pages keep it where it was.
     */
    private int page = 1;
    private TextView titleText;
    LinearLayoutManager layoutManager;
    private Integer firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * True after a non-empty page has been added or a request fails. It is cleared when a scroll
     * load starts or an empty page arrives, which stops further paging.
     */
    private Boolean loading = false;
    private FloatingActionButton floatingButton;
    /**
     * Incremented by each loadAgencies call. A callback whose captured value no longer matches is
     * ignored, so only the newest request updates the screen.
     */
    private int requestId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_agency_favorite, container, false);
        backButton = rootView.findViewById(R.id.img_back);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        shimmerLayout = rootView.findViewById(R.id.layout_shimmer);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        floatingButton = rootView.findViewById(R.id.floating);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        floatingButton.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        service = new ApiRepository();

        // AppState.sellerFilter is shared static state. A fresh filter with favorite set to true
        // means the first request sends true as the favorite flag, whatever an earlier screen left
        // there.
        AppState.sellerFilter = null;
        AppState.sellerFilter = new SearchFilter();
        AppState.sellerFilter.setFavorite(true);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterSelectedListener listener = new FilterSelectedListener() {
                    @Override
                    public void onFilterSelected(SearchFilter searchFilter) {
                        // The chosen filter becomes the shared one and is used by every later load
                        // here, including scroll and refresh loads.
                        AppState.sellerFilter = searchFilter;
                        // Emptying the adapter and going back to page 1 stops old-filter rows from
                        // mixing with the new results.
                        adapter.clear();
                        page = 1;
                        loadAgencies(page);
                    }
                };

                AddVisitorFilterFragment myFragment = new AddVisitorFilterFragment(titleText.getText().toString(), listener);
                // The filter screen is added on top of mainContainer and pushed on the back stack,
                // so Back removes it and shows this list again.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom).add(R.id.mainContainer, myFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        adapter = new AgencyAdapter(getContext(), 0);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Refresh discards all loaded rows and reloads from page 1 with the current
                // filter.
                adapter.clear();
                page = 1;
                loadAgencies(page);
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Initial load. loading is still false until this returns, so scrolling cannot start
        // another request in the meantime.
        loadAgencies(page);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls never trigger a load.
                if (dy > 0) {
                    //check for scroll down
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            // Clearing the gate first keeps later scroll events from requesting
                            // the same page while this request is pending.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                                 loadAgencies(page);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    private void loadAgencies(final Integer pageIndex) {
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The list is swapped for the shimmer placeholder on every load, including appended pages.
        shimmerLayout.setVisibility(View.VISIBLE);
        // A new id makes earlier pending requests stale. For example, a page-2 response carrying
        // id 2 that arrives after a refresh took id 3 is discarded.
        final int currentRequest = ++requestId;

        // Filter values are read at send time, so a filter chosen while the request is pending
        // only affects later requests.
        service.fetchRealEstateAgencies(getContext(),pageIndex, AppState.sellerFilter.getSearchText(), AppState.sellerFilter.getCityId(), AppState.sellerFilter.getProvinceId(), null, null, AppState.sellerFilter.isFavorite(), new ApiRepository.RealEstateAgenciesCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String message, ResultRealEstateAgencies results) {
                if (currentRequest != requestId)
                    return;
                if (success && statusCode == 200) {
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Results are appended to the existing rows. Advancing page lets the next
                    // scroll load fetch the following page.
                    if (results.getUsers().size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        page++;
                        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
                        recyclerView.getLayoutManager().onRestoreInstanceState(state);
                        adapter.addEstates(results.getUsers());
                        adapter.notifyDataSetChanged();
                        loading = true;
                    } else {
                        // The empty message shows only when the very first page since a reset is
                        // empty. A later empty page only ends paging by leaving loading false.
                        if (page == 1)
                            emptyText.setVisibility(View.VISIBLE);
                        loading = false;
                    }
                } else {
                    // A failed call, or a status other than 200, restores the list as it was
                    // without advancing page. Setting loading lets the next downward scroll at the
                    // end retry the same page.
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loading = true;
                }
            }
        });
    }
}
