/*
 * Shows a list of advertisements fetched from ApiRepository.getMyAdvertising into a
 * MyEstateAdapter. onCreateView binds the views, wires the back, add and refresh actions, and
 * sends the first request. When the answer arrives, loadAdvertisements swaps the shimmer
 * placeholder for either the list or an empty message. No scroll listener is attached, so a load
 * is started only by onCreateView or by a swipe-to-refresh, which clears the adapter and sets page
 * back to 1.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.alveno.apps.model.Content.ResultMyAdvertising;
import com.alveno.apps.ui.activity.AddEstateActivity;

import app.adapter.MyEstateAdapter;
import app.remote.ApiRepository;

import java.util.List;

public class AdvertisingFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    private RecyclerView advertisingList;
    private MyEstateAdapter advertisingAdapter;
    private FloatingActionButton fab;
    private ShimmerFrameLayout shimmerLayout;
    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyText;
    LinearLayoutManager layoutManager;
    private ApiRepository apiService;
    /**
     * Next page to request. It starts at 1, rises by one after each successful non-empty answer
     * and is set back to 1 by swipe-to-refresh. While it is still 1, no item has arrived yet.
     */
    private int page = 1;
    /**
     * Set true after a non-empty page and false after an empty one.
     */
    boolean canLoadMore = true;


    public AdvertisingFragment() {
    }

    /**
     * Hides both the list and the empty message and shows the shimmer until the callback decides
     * what to show. For example, with page at 1 and an answer of 5 items, the items are appended,
     * page becomes 2 and the list appears. An empty answer at page 1 shows the empty message
     * instead.
     */
    private void loadAdvertisements(Integer pageNumber) {
        emptyText.setVisibility(View.GONE);
        advertisingList.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        apiService.getMyAdvertising(getContext(), pageNumber,new ApiRepository.AdvertisingCallback3() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, String message , List<ResultMyAdvertising> items) {
                shimmerLayout.setVisibility(View.GONE);
                advertisingList.setVisibility(View.VISIBLE);
                if (isSuccess && responseCode == 200){
                    if (items.size()> 0){
                        emptyText.setVisibility(View.GONE);
                        page += 1;
                        // keep the scroll position while the new page is added
                        Parcelable recyclerViewState;
                        recyclerViewState = advertisingList.getLayoutManager().onSaveInstanceState();
                        advertisingList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                        advertisingAdapter.addAll(items);
                        advertisingAdapter.notifyDataSetChanged();

                        canLoadMore = true;

                    } else {
                        canLoadMore = false;
                        // page is still 1 only when no earlier answer held items. So the empty
                        // message means there are no advertisements at all, not that a later page
                        // came back empty.
                        if (page == 1) {
                            emptyText.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    // Anything other than success with HTTP 200 leaves the placeholder and the
                    // list hidden. The empty message was hidden at the start of the call, so none
                    // of the three is shown.
                    shimmerLayout.setVisibility(View.GONE);
                    advertisingList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_advertising, container, false);

        backButton = rootView.findViewById(R.id.img_back);
        advertisingList = rootView.findViewById(R.id.recyclerView);
        fab = rootView.findViewById(R.id.floating);
        shimmerLayout = rootView.findViewById(R.id.layout_shimmer);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        emptyText = rootView.findViewById(R.id.txv_empty_list);

        layoutManager = new LinearLayoutManager(getContext());
        advertisingList.setLayoutManager(layoutManager);


        apiService = new ApiRepository();
        canLoadMore = true;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), AddEstateActivity.class);
                i.putExtra("edited", false);
                startActivity(i);
            }
        });
        advertisingAdapter = new MyEstateAdapter(getContext());
        advertisingList.setAdapter(advertisingAdapter);
        // Sent only after the adapter is attached, because the callback appends to
        // advertisingAdapter.
        loadAdvertisements(page);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // The callback only ever appends, so clearing first keeps the reload from
                // repeating rows. Resetting page to 1 lets an empty result show the empty message
                // again.
                advertisingAdapter.clear();
                page = 1;
                loadAdvertisements(page);
                // The refresh indicator is turned off straight after the call. The shimmer shown
                // by loadAdvertisements stands for the load instead.
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        return rootView;
    }


}
