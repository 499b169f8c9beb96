/*
 * Shows a paged list of real estate agencies, with the favorite flag sent as false, and lets the
 * user filter it, pull to refresh it or scroll down to load more. onCreateView resets the shared
 * AppState.sellerFilter, wires the filter button, back button, refresh gesture and scroll
 * listener, then requests page 1 through loadAgencies. Each load reads the current filter and
 * shows the shimmer placeholder in place of the list. Its callback appends the page to the
 * adapter, advances page and sets loading so the scroll listener may ask for the next page. A new
 * filter or a refresh clears the adapter and resets page to 1 before loading again.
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

public class AgencyFavoriteFragment extends Fragment {
    private View rootView;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private AgencyAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;
    private TextView emptyText;
    private ApiRepository service;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page number to request. It starts at 1, goes back to 1 on refresh or a new filter, and
     * rises by one only when a successful response carries at least one agency, so a failed or
     * empty response leaves it unchanged.
     */
    private int page = 1;
    private TextView titleText;
    LinearLayoutManager layoutManager;
    private Integer firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Gate for scroll-triggered loads. It becomes true after a non-empty page arrives or a request
     * fails, and false when a load starts or a page comes back empty.
     */
    private Boolean loading = false;
    /**
     * Counts loads. Each loadAgencies call takes the next value, and only the callback holding the
     * latest value may change views or state.
     */
    private int requestId = 0;
    private FloatingActionButton floatingButton;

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
        floatingButton.setVisibility(View.VISIBLE);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        emptyText.setVisibility(View.GONE);
        service = new ApiRepository();
        // The same title is read back from titleText and handed to the filter screen when the
        // button is pressed.
        titleText.setText("آژانس ها و مشاورین املاک");

        // AppState.sellerFilter is a shared static filter. Replacing it here keeps criteria left
        // by another screen out of this list's first request.
        AppState.sellerFilter = null;
        AppState.sellerFilter = new SearchFilter();
        AppState.sellerFilter.setFavorite(false);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterSelectedListener listener = new FilterSelectedListener() {
                    @Override
                    public void onFilterSelected(SearchFilter searchFilter) {
                        // The returned filter replaces the shared one, so every later load here,
                        // including scroll and refresh loads, sends its search text, city,
                        // province and favorite values.
                        AppState.sellerFilter = searchFilter;
                        // Clearing the adapter and restarting at page 1 keeps rows fetched under
                        // the old filter out of the new list.
                        adapter.clear();
                        page = 1;
                        loadAgencies(page);
                    }
                };

                AddVisitorFilterFragment myFragment = new AddVisitorFilterFragment(titleText.getText().toString(), listener);
                // The filter screen is added over mainContainer rather than replacing it, and goes
                // on the back stack so Back returns to this list.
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
                // A refresh drops every loaded row and starts over at page 1 with the current
                // filter.
                adapter.clear();
                page = 1;
                loadAgencies(page);
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // The first load starts as soon as the views are wired. loading stays false until it
        // returns, so scrolling cannot start a second load meanwhile.
        loadAgencies(page);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can start a load.
                if (dy > 0) {
                    //check for scroll down
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            // Clearing loading before the request stops further scroll events from
                            // loading the same page again while this one is pending.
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
        // Taking a new id makes any earlier pending request stale. For example, a scroll load
        // holding id 3 that returns after a filter load took id 4 is dropped at the id check
        // below.
        final int myId = ++requestId;
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The list is hidden and the placeholder shown for every load, appended pages included.
        shimmerLayout.setVisibility(View.VISIBLE);

        // The filter's search text, city id, province id and favorite flag are read when the
        // request is sent, so a filter swapped in later does not change this request.
        service.fetchRealEstateAgencies(getContext(),pageIndex, AppState.sellerFilter.getSearchText(), AppState.sellerFilter.getCityId(), AppState.sellerFilter.getProvinceId(), null, null, AppState.sellerFilter.isFavorite(), new ApiRepository.RealEstateAgenciesCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String message, ResultRealEstateAgencies results) {
                if (myId != requestId) return;
                if (success && statusCode == 200) {
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A non-empty page is added after the rows already in the adapter, and page
                    // advances so the next scroll load asks for the following page.
                    if (results.getUsers().size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        page++;
                        Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
                        recyclerView.getLayoutManager().onRestoreInstanceState(state);
                        adapter.addEstates(results.getUsers());
                        adapter.notifyDataSetChanged();
                        loading = true;
                    } else {
                        // The empty message appears only when nothing has loaded since the last
                        // reset. An empty later page just ends paging, with loading left false so
                        // scrolling stops requesting more.
                        if (page == 1)
                            emptyText.setVisibility(View.VISIBLE);
                        loading = false;
                    }
                } else {
                    // On failure, or any status other than 200, the list is shown again unchanged
                    // and page is not advanced. loading is set so the next downward scroll at the
                    // end retries the same page.
                    shimmerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    loading = true;
                }
            }
        });
    }
}
