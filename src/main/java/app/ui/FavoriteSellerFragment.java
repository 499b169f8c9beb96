/*
 * Shows a paged list of agencies from getTopSellers, using search text, province and city from the
 * shared AppState.sellerFilter, under an advertising slider that advances on its own. onCreateView
 * installs a fresh filter and starts loading page 1. After that, the filter dialog,
 * pull-to-refresh and the scroll listener all go through loadAgencies, which advances the page
 * counter and the hasMore flag. Each request is tagged with a generation number, and only the
 * newest request's callback may touch the list, so a reset cannot be overwritten by an older
 * reply. onDestroyView stops the slider's repeating task.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.AgencyAdapter;
import app.cache.AppState;
import app.filter.AddVisitorFilterFragment;
import app.listener.FilterSelectedListener;
import app.remote.ApiRepository;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultRealEstateAgencies;

import app.model.SearchFilter;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Lists agencies page by page, filtered by the shared AppState.sellerFilter, with an
 * auto-advancing advertising slider above the list.
 */
public class FavoriteSellerFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView agencyList;
    private AgencyAdapter agencyAdapter;
    private ApiRepository apiClient;
    private FloatingActionButton filterButton;
    private TextView emptyText, titleText;

    /**
     * page is the next page to request. It starts at 1 and advances only after a non-empty result.
     * hasMore stays false until such a result arrives (or a later page fails), which keeps the
     * scroll listener from loading early.
     */
    private int page = 1;
    private Boolean hasMore = false;
    /**
     * Incremented by each loadAgencies call; a callback runs only if its captured value still
     * equals this field.
     */
    private int loadGeneration;
    private Handler sliderHandler;
    private Runnable sliderUpdate;
    /**
     * Shared with the scroll listener, which reads the child count, first visible position and
     * item count from it.
     */
    LinearLayoutManager layoutManager;
    /**
     * Only the scroll listener uses these. firstVisibleItem holds the child count and
     * visibleItemCount holds the first visible position, and only their sum is used.
     */
    private Integer firstVisibleItem, visibleItemCount, totalItemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_favorite_seller, container, false);


        backButton = rootView.findViewById(R.id.img_back);
        agencyList = rootView.findViewById(R.id.recyclerView);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        shimmerLayout = rootView.findViewById(R.id.layout_shimmer);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        filterButton = rootView.findViewById(R.id.floating);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        filterButton.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);


        apiClient = new ApiRepository();
        // Every view creation installs a fresh active filter, so earlier filter choices are
        // dropped for this screen and for anything else reading AppState.sellerFilter.
        AppState.sellerFilter = null;
        AppState.sellerFilter = new SearchFilter();
        AppState.sellerFilter.setFavorite(true);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen receives the current toolbar title. Picking a filter replaces
                // the shared filter, empties the adapter and restarts at page 1. The new load
                // raises loadGeneration, so a page still in flight under the old filter is
                // discarded when it returns.
                AddVisitorFilterFragment filterFragment = new AddVisitorFilterFragment(titleText.getText().toString(), new FilterSelectedListener() {
                    @Override
                    public void onFilterSelected(SearchFilter filter) {
                        AppState.sellerFilter = filter;
                        agencyAdapter.clear();
                        page = 1;
                        loadAgencies(page);
                    }
                });
                // Added on top of mainContainer rather than replacing it, and put on the back
                // stack so that Back removes only the filter screen. commitAllowingStateLoss lets
                // the commit go ahead even after the host state has been saved.
                getFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom).
                        add(R.id.mainContainer, filterFragment).
                        addToBackStack(null).
                        commitAllowingStateLoss();
            }
        });

        // Runs alongside the agency load and does not affect it. The card stays visible only when
        // at least one advertisement comes back.
        apiClient.getAdvertisings(getContext(), new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, String message, List<ResultAdvertisings> object) {
                AdvertisingPagerAdapter pagerAdapter = new AdvertisingPagerAdapter(getContext(), object);
                CardView cardView = rootView.findViewById(R.id.card_estate);
                if (object != null && object.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    ViewPager slider = (ViewPager) rootView.findViewById(R.id.viewPager);
                    slider.setAdapter(pagerAdapter);

                    ViewGroup sliderDotspanel = (ViewGroup) rootView.findViewById(R.id.SliderDots);
                    slider.setAdapter(pagerAdapter);
                    final int count = pagerAdapter.getCount();
                    // One indicator per pager page, all inactive at first except index 0.
                    // onPageSelected keeps them in step with the current page.
                    ImageView[] dots = new ImageView[count];

                    for (int i = 0; i < count; i++) {
                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);
                        sliderDotspanel.addView(dots[i], params);
                        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                        slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }

                            @Override
                            public void onPageSelected(int i) {

                                // Resets every indicator to inactive, then marks the selected
                                // index, so exactly one is active after each page change.
                                try {
                                    for (int j = 0; j < count; j++) {
                                        dots[j].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                                    }
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Advance the slider to the next page every 3 seconds
                    final Handler handler = new Handler();
                    final Runnable update = new Runnable() {
                        public void run() {
                            // Wraps to the first page after the last. With 3 pages, item 2 becomes
                            // (2 + 1) % 3 = 0. The runnable then reposts itself, so it keeps
                            // running until its callbacks are removed.
                            slider.setCurrentItem((slider.getCurrentItem() + 1) % pagerAdapter.getCount());
                            handler.postDelayed(this, 3000);
                        }
                    };
                    handler.postDelayed(update, 3000);
                    // Kept in fields so that onDestroyView can remove the repeating callback. Both
                    // stay null if no advertisements arrived.
                    sliderHandler = handler;
                    sliderUpdate = update;
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        agencyAdapter = new AgencyAdapter(getContext(),1);
        layoutManager = new LinearLayoutManager(getContext());
        agencyList.setLayoutManager(layoutManager);
        agencyList.setAdapter(agencyAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the request starts, not when it returns. The
                // shimmer in loadAgencies shows progress instead.
                refreshLayout.setRefreshing(true);
                agencyAdapter.clear();
                page = 1;
                loadAgencies(page);
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        // hasMore starts false, so scrolling cannot request more until page 1 returns items.
        page = 1;
        hasMore = false;
        loadAgencies(page);

        // Load the next page once the end of the list is reached
        agencyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    // Loads when the child count plus the first visible position reaches the item
                    // count. For example, with 10 children attached, first visible position 15 and
                    // 25 items, 10 + 15 >= 25 fires a load. Only downward scrolls (dy > 0) are
                    // checked.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        if ((firstVisibleItem + visibleItemCount >= totalItemCount)) {
                            // Cleared before the request so that further scroll events cannot
                            // start a second load of the same page. It is set back to true when
                            // that page returns items or its request fails.
                            hasMore = false;
                            Log.v("...", "Last Item Wow !");
                            loadAgencies(page);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Without this the handler would keep posting to a slider whose view has been destroyed.
        if (sliderHandler != null) {
            sliderHandler.removeCallbacks(sliderUpdate);
        }
        super.onDestroyView();
    }

    /**
     * Requests one page using the current shared filter. The list and the empty text are hidden
     * and the shimmer is shown for every page, not only the first. The parameter shadows the
     * field, so the callback uses FavoriteSellerFragment.this.page to change the counter.
     */
    private void loadAgencies(@Nullable final Integer page) {

        emptyText.setVisibility(View.GONE);
        agencyList.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        final int generation = ++loadGeneration;

        apiClient.getTopSellers(getContext(), page, AppState.sellerFilter.getSearchText(), AppState.sellerFilter.getProvinceId(), AppState.sellerFilter.getCityId(),  null, null, new ApiRepository.RealEstateAgenciesCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, String message, ResultRealEstateAgencies object) {
                // A newer load has started since this one, for example after a refresh or a filter
                // change, so this reply is dropped to avoid appending stale rows.
                if (generation != loadGeneration) {
                    return;
                }
                // On failure or a non-200 status the shimmer is hidden, the list is shown and
                // the message is displayed.
                if (isSuccess && statusCode == HttpURLConnection.HTTP_OK) {
                    shimmerLayout.setVisibility(View.GONE);
                    agencyList.setVisibility(View.VISIBLE);
                    if (isSuccess && statusCode == HttpURLConnection.HTTP_OK) {
                        // The page counter advances only when items arrive, so an empty page is
                        // never passed over and requested again by scrolling.
                        if (object.getUsers().size() > 0) {
                            emptyText.setVisibility(View.GONE);
                            FavoriteSellerFragment.this.page++;
                            Parcelable recyclerViewState = agencyList.getLayoutManager().onSaveInstanceState();
                            agencyList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            agencyAdapter.addEstates(object.getUsers());
                            agencyAdapter.notifyDataSetChanged();
                            hasMore = true;
                        } else {
                            // The empty message appears only when page 1 itself came back empty,
                            // that is, when nothing has been shown since the last reset.
                            if (FavoriteSellerFragment.this.page == 1) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                            hasMore = false;
                        }
                    } else {
                        shimmerLayout.setVisibility(View.GONE);
                        agencyList.setVisibility(View.GONE);
                    }
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                    agencyList.setVisibility(View.VISIBLE);
                    // Scrolling may retry only if earlier pages loaded. If page 3 fails, page
                    // stays 3 and hasMore becomes true, so the next scroll to the end asks for
                    // page 3 again. If page 1 fails, hasMore becomes false and only a refresh or a
                    // new filter reloads.
                    hasMore = FavoriteSellerFragment.this.page > 1;
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
