/*
 * Builds the estate list screen anew on every onCreateView call: it resets page and hasMore,
 * replaces AppState.pagingInfo and requests page 1. A scroll listener then requests the current
 * page once the visible rows reach the end of the adapter. loadPage passes every
 * AppState.estateListFilter value to ApiRepository.searchEstates, and its callback appends items,
 * advances page and sets hasMore, which turns further scroll requests on or off. The floating
 * button stacks EstateFilterFragment on top, and its callback clears the whole back stack and
 * shows a fresh HomeFragment.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EstateListAdapter;
import app.cache.AppState;
import app.cache.Pagination;
import app.dialog.BellDialog;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEstate;

import java.util.List;

/**
 * Shows estates in pages of 10, filtered by AppState.estateListFilter. A page's result only moves
 * paging forward when it holds items, so a failed or empty response never skips a page.
 */
public class EstateListFragment2 extends Fragment {

    private View rootView;

    private ApiRepository apiClient;

    private TextView emptyView;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private RecyclerView pageCountView;

    ProgressBar progressBar;
    LinearLayoutManager layoutManager;

    /**
     * Filled on each downward scroll: firstVisible actually holds the child count and lastVisible
     * the first visible adapter position, whatever the names suggest.
     */
    Integer firstVisible, itemCount, lastVisible;

    private boolean loading = false;
    private boolean ended = false;
    /**
     * The next page to request; it rises only after a non-empty 200 result, e.g. after page 1
     * returns 10 items it becomes 2 and the next scroll requests page 2.
     */
    private int page = 1;
    /**
     * Lets the scroll listener fire a request. It is cleared before each such request and set
     * again when a full page of 10 arrives or the request fails, so at most one scroll-triggered
     * request is in flight.
     */
    boolean hasMore = true;

    EstateListAdapter adapter;
    FloatingActionButton floatingButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);

        apiClient = new ApiRepository();
        // Reset here because the fragment object can outlive its view; without it a rebuilt, empty
        // adapter would resume at the old page number.
        page = 1;
        hasMore = true;

        layoutManager = new LinearLayoutManager(getContext());

        pageCountView=rootView.findViewById(R.id.rec_count_page);
        floatingButton=rootView.findViewById(R.id.floating);

        AppCompatButton bellButton=rootView.findViewById(R.id.btn_bell);
        bellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BellDialog bellDialog=new BellDialog(getContext());
                bellDialog.show();
            }
        });

        emptyView=rootView.findViewById(R.id.txv_empty_list);
        recyclerView=rootView.findViewById(R.id.rec_estate);
        progressBar=rootView.findViewById(R.id.main_progress);
        backButton=rootView.findViewById(R.id.img_back);

        TextView pageTitle=rootView.findViewById(R.id.txv_title_toolbar);
        pageTitle.setText("آگهی ها");

        adapter=new EstateListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pops every back stack entry (null name with POP_BACK_STACK_INCLUSIVE) and then
                // adds a new HomeFragment, so finishing the filter returns to home instead of to
                // this list.
                EstateFilterFragment frgEstateFilter = new EstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View v) {

                        FragmentManager manager = getFragmentManager();
                        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        HomeFragment fragment = new HomeFragment();
                        manager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_bottom,
                                        R.anim.slide_out_bottom,
                                        R.anim.slide_in_bottom,
                                        R.anim.slide_out_bottom)
                                .add(R.id.mainContainer,fragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();

                    }
                });

                // The filter is added rather than replacing this fragment, so the list stays
                // underneath; commitAllowingStateLoss lets the commit go through even after state
                // was saved, at the cost of that transaction not being restored.
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frgEstateFilter)
                        .addToBackStack("FrgAddTicket")
                        .commitAllowingStateLoss();

            }
        });

        // Gives any screen that reads AppState.pagingInfo a fresh Pagination instead of one left
        // from an earlier list.
        AppState.pagingInfo=null;
        AppState.pagingInfo=new Pagination();

        loadPage(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page when scrolling down reaches the end of the list
                if (dy > 0) {
                    firstVisible=layoutManager.getChildCount();
                    itemCount=layoutManager.getItemCount();
                    lastVisible=layoutManager.findFirstVisibleItemPosition();
                    // Fires when child count plus first visible position reaches the item count,
                    // e.g. 10 items with 4 rows on screen starting at position 6 gives 4 + 6 = 10,
                    // so the next page is requested.
                    if(hasMore)
                        if(firstVisible+lastVisible>=itemCount) {
                            // Cleared before the request so further scroll events during the call
                            // cannot queue the same page again. If the call fails or returns a
                            // non-200 status, the callback sets it again so scrolling can retry.
                            hasMore=false;
                            loadPage(page);
                            Log.v("...", "Last Item Wow !");
                        }
                }

            }
        });


        return rootView;
    }

    /**
     * Requests one page of 10 with the current estateListFilter filters and appends the result to
     * the list.
     */
    private void loadPage(Integer pageIndex) {
        // Filter values are read at call time, so changing estateListFilter alters the next page
        // of a list that is already shown.
        apiClient.searchEstates(
                getContext(),
                false,
                pageIndex,
                10,
                AppState.estateListFilter.getTypeEstate(),
                AppState.estateListFilter.getTypeDeal(),
                AppState.estateListFilter.getProvince(),
                AppState.estateListFilter.getCategory(),
                AppState.estateListFilter.getCity(),
                AppState.estateListFilter.getRegion(),
                AppState.estateListFilter.getTypeUse(),
                AppState.estateListFilter.getRoomCount(),
                AppState.estateListFilter.getMaxArea(),
                AppState.estateListFilter.getMaxPrice(),
                AppState.estateListFilter.getDocumentType(),
                AppState.estateListFilter.getMinArea(),
                AppState.estateListFilter.getMinPrice(),
                AppState.estateListFilter.getBuildingAge(),
                AppState.estateListFilter.getSearchText(),
                AppState.estateListFilter.getFloorCount(),
                AppState.estateListFilter.getSortOrder(),
                null,
                null,
                new ApiRepository.EstateListCallback() {
                    @Override
                    public void onResult(boolean hasResult, int statusCode, List<ResultEstate> items) {

                        // Hidden on every callback, whatever the result.
                        progressBar.setVisibility(View.GONE);

                        if (hasResult && statusCode == 200) {

                            if (items.size() > 0) {

                                page++;
                                emptyView.setVisibility(View.GONE);

                                // The layout manager's state is saved and restored around the data
                                // change so the scroll position is kept.
                                recyclerView.setLayoutManager(layoutManager);

                                Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                                // notifyDataSetChanged rebinds every row, not only the appended
                                // ones.
                                adapter.addItems(items);
                                adapter.notifyDataSetChanged();

                                // A full page of 10 means more may exist; a shorter page, say 7
                                // items, marks the end and leaves hasMore false so no further
                                // scroll request is made.
                                if (items.size() >= 10) {
                                    hasMore = true;
                                    ended = false;
                                    loading = false;
                                } else {
                                    hasMore = false;
                                    ended = true;
                                    loading = true;
                                }

                            } else {

                                // An empty 200 result ends paging without advancing page.
                                hasMore = false;
                                ended = true;
                            }
                        } else {
                            hasMore = true;
                        }
                    }
                }
        );
    }

}
