/*
 * Fetches the agency list with ApiRepository.getAgencies and shows it in an AdvisorAdapter, with a
 * shimmer placeholder during the request and an empty message when nothing comes back.
 * onCreateView binds the views, hides the add button and wires back navigation and
 * swipe-to-refresh. It then calls loadAgencies once the adapter and layout manager are attached.
 * The callback and the scroll listener share page and canLoadMore; page rises after each non-empty
 * answer, and a refresh resets it along with the adapter contents.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvisorRealEstateAgencies;

import app.adapter.AdvisorAdapter;
import app.remote.ApiRepository;

import java.util.List;

/**
 * Lists the advisor's agencies, which come whole in one answer. Swipe-to-refresh loads them
 * again from page 1.
 */
public class AdvisorAgenciesFragment extends Fragment {


    private ApiRepository apiService;
    private AdvisorAdapter agencyAdapter;
    private ImageView backButton;
    private RecyclerView agencyList;
    LinearLayoutManager layoutManager;
    /**
     * Scratch values written by the scroll listener. firstVisibleItem receives the layout
     * manager's attached child count, totalItemCount the item count, and visibleItemCount the
     * first visible position.
     */
    private Integer firstVisibleItem;
    private Integer totalItemCount;
    private Integer visibleItemCount;
    private FloatingActionButton fab;
    private TextView emptyText;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Incremented after each non-empty answer and reset to 1 by swipe-to-refresh. It stays 1 until
     * at least one agency has arrived.
     */
    private int page = 1;
    /**
     * Starts false so scrolling cannot ask for more before the first page arrives. It stays false
     * after it: the agencies come whole in one answer, with no page to ask for next.
     */
    private Boolean canLoadMore = false;

    private View rootView;

    public AdvisorAgenciesFragment() {

    }


    /**
     * Shows only the shimmer, then lets the callback choose between the filled list, the empty
     * message and a blank screen. For example, a successful first answer of 3 agencies appends
     * them, moves page to 2 and shows the list.
     */
    private void loadAgencies(Integer pageNumber) {
        emptyText.setVisibility(View.GONE);
        agencyList.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);

        apiService.getAgencies(getContext(), new ApiRepository.AdvisorAgenciesCallback() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, String message, List<ResultAdvisorRealEstateAgencies> items) {
                // The placeholder is swapped for the list only when the success flag is set and
                // the status is HTTP 200.
                if (isSuccess && responseCode == 200){
                    shimmerLayout.setVisibility(View.GONE);
                    agencyList.setVisibility(View.VISIBLE);
                    if (items.size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        page += 1;
                        // keep the scroll position while the new page is added
                        Parcelable recyclerViewState;
                        recyclerViewState = agencyList.getLayoutManager().onSaveInstanceState();
                        agencyList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                        // addAllAgencies appends to what the adapter already holds, which is why
                        // the refresh listener clears it before reloading.
                        agencyAdapter.addAllAgencies(items);
                        agencyAdapter.notifyDataSetChanged();
                        canLoadMore = false;
                    } else {
                        canLoadMore = false;
                        // page is 1 only before any agency has arrived, so the empty message
                        // appears only when the whole list is empty.
                        if (page ==1) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }


                } else {
                    // On failure, both the placeholder and the list stay hidden. The empty message
                    // is still hidden from the start of loadAgencies, so the screen is blank.
                    shimmerLayout.setVisibility(View.GONE);
                    agencyList.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_addvisor_identifier, container, false);

        backButton = rootView.findViewById(R.id.img_back);
        agencyList = rootView.findViewById(R.id.recyclerView);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        shimmerLayout = rootView.findViewById(R.id.layout_shimmer);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        fab = rootView.findViewById(R.id.floating);

        // The empty message stays hidden until an answer proves the list empty, and the add button
        // is not offered on this screen.
        emptyText.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);

        apiService = new ApiRepository();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getFragmentManager().popBackStack();
            }
        });

        agencyAdapter = new AdvisorAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        agencyList.setLayoutManager(layoutManager);
        agencyList.setAdapter(agencyAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Clearing and resetting page before the reload keeps the appended answer from
                // duplicating rows. It also lets an empty result show the empty message again.
                agencyAdapter.clear();
                page = 1;
                loadAgencies(page);
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // The first load goes out only after the adapter and layout manager are attached, because
        // the callback uses both.
        loadAgencies(page);

        // load the next page once the end of the list is reached
        agencyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are considered.
                if (dy > 0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // The end is reached when the attached children plus the first visible
                        // position cover every item. For example, with 12 items, 5 attached and
                        // position 7 first visible, 5 + 7 = 12 meets the test.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the request so further scroll events while waiting do
                            // not send duplicates.
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");
                            loadAgencies(page);

                        }
                    }
                }
            }
        });



        return rootView;
    }




}
