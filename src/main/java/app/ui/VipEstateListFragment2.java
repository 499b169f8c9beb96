/*
 * Shows a paged list of listings belonging to the user of the estate held in AppState, ten rows
 * per page, with a horizontal bar of page numbers above it. onCreateView binds the views, resets
 * the shared AppState.pagingInfo and requests page 1. Each request goes through loadPage, whose
 * callback refills the adapter and, when the shared paging data reports more than one page,
 * rebuilds the page bar. Tapping a number in that bar calls loadPage again, so the list and the
 * bar are redrawn together for each page.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListings;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GoodsAdapter3;
import app.adapter.PageCountAdapter;
import app.cache.AppState;
import app.cache.Pagination;
import app.dialog.BellDialog;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;
import app.listener.PhotoItemClickListener;
import app.remote.ApiRepository;

/**
 * Every page request filters by one user id, taken from AppState.currentEstate at call time, so
 * that value must be set before this fragment is shown.
 */
public class VipEstateListFragment2 extends Fragment {

    private TextView emptyView;
    private RecyclerView estateList;
    private ApiRepository repository;
    /**
     * In the scroll listener these hold, in order, the attached child count, the total item count
     * and the first visible position.
     */
    Integer firstVisibleItem, lastVisibleItem, itemCount;
    private RecyclerView pageCountList;
    PageCountAdapter pageAdapter;
    /**
     * Set true when a successful page returns fewer than ten rows.
     */
    private boolean reachedEnd = false;
    /**
     * Set true when a page is empty or shorter than the page size.
     */
    private boolean emptyResult = false;
    private int currentPage = 1;
    private View rootView;
    boolean canLoadMore = true;
    ProgressBar progressBar;
    GoodsAdapter3 adapter;
    LinearLayoutManager layoutManager;
    private CardView toolbarCard;
    private ImageView backButton;
    private TextView titleView;




    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    public VipEstateListFragment2() {
    }


    /**
     * Requests one page of size 10 with every other filter left null except the user id.
     */
    private void loadPage(Integer pageNumber) {
        repository.searchListings(getContext(), pageNumber, 10, null, null, null, null, null, null, null, null,
                null, null, null, null, null, AppState.currentEstate.getEstate().getUserId(),
                new ApiRepository.ListingsCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, List<ResultListings> customDataList) {
                        // The progress bar is hidden whatever the outcome; a failed call changes
                        // nothing else.
                        progressBar.setVisibility(View.GONE);
                        if (success && statusCode == 200) {
                            if (customDataList.size() > 0) {

                                // The page bar is rebuilt only when the shared paging data says
                                // there is more than one page.
                                if (AppState.pagingInfo != null && AppState.pagingInfo.getTotalPage() > 1) {

                                    // show up to five pages on each side of the current one
                                    int start = (AppState.pagingInfo.getCurrentPage() - 5) > 1 ? AppState.pagingInfo.getCurrentPage() - 5 : 1;
                                    // Window of up to five pages each side, clamped to 1 and the
                                    // total: page 3 of 20 gives 1..8, page 12 of 14 gives 7..14.
                                    int end = (AppState.pagingInfo.getCurrentPage() + 5) < AppState.pagingInfo.getTotalPage() ? AppState.pagingInfo.getCurrentPage() + 5 : AppState.pagingInfo.getTotalPage();
                                    AppState.pagingInfo.getCurrentPage();

                                    List<Integer> pageNumbers = new ArrayList<>();
                                    for (int i = start; i <= end; i++) {
                                        pageNumbers.add(i);
                                    }
                                    // The number the user asked for, not the server's current
                                    // page, is passed as the selection.
                                    showPageNumbers(pageNumbers, pageNumber);
                                    AppState.pagingInfo.getCurrentPage();
                                    AppState.pagingInfo.getTotalPage();

                                }

                                emptyView.setVisibility(View.GONE);
                                estateList.setLayoutManager(layoutManager);
                                Parcelable recylerViewState = estateList.getLayoutManager().onSaveInstanceState(); //save recycleview state
                                estateList.getLayoutManager().onRestoreInstanceState(recylerViewState); //restore recycleview state
                                // Clearing before adding makes each page replace the previous one
                                // instead of appending to it.
                                adapter.clear();
                                adapter.addItems(customDataList);
                                adapter.notifyDataSetChanged();
                                // Example: a final page of 7 rows sets both flags true, while a
                                // full page of 10 leaves them false.
                                emptyResult = customDataList.size() < 10;
                                reachedEnd = customDataList.size() < 10;

                            } else {
                                // An empty result keeps the old rows on screen and leaves the page
                                // bar untouched.
                                emptyResult = true;
                            }
                        }
                    }
                });
    }

    /**
     * A new adapter and layout manager are created on every call, so the bar reflects only the
     * latest window and selection.
     */
    private void showPageNumbers(List<Integer> pageNumbers, int selectedPage) {
        pageAdapter = new PageCountAdapter(getContext(), pageNumbers, selectedPage, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int page) {
                // Each tap starts a new request for the tapped page, which in turn rebuilds this
                // bar.
                loadPage(page);


            }
        });

        pageCountList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pageCountList.setAdapter(pageAdapter);
    }





    //=========================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        repository = new ApiRepository();
        currentPage = 1;
        canLoadMore = true;
        // The same manager object is reused by loadPage and read by the scroll listener.
        layoutManager = new LinearLayoutManager(getContext());
        toolbarCard=rootView.findViewById(R.id.cardview_toolbar);
        emptyView = rootView.findViewById(R.id.txv_empty_list);
        pageCountList = rootView.findViewById(R.id.rec_count_page);
        estateList = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        titleView = rootView.findViewById(R.id.txv_title_toolbar);
        backButton=rootView.findViewById(R.id.img_back);
        adapter = new GoodsAdapter3(getContext());
        estateList.setAdapter(adapter);
        estateList.setNestedScrollingEnabled(true);
        titleView.setText("آگهی ها");
        // The toolbar card, and with it the back button, start hidden.
        toolbarCard.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });



        FloatingActionButton fab= rootView.findViewById(R.id.floating);
        // The filter button is hidden here, so its listener runs only if the button is made
        // visible again.
        fab.setVisibility(View.GONE);
        AppCompatButton btnBell=rootView.findViewById(R.id.btn_bell);
        btnBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BellDialog dialog=new BellDialog(getContext());
                dialog.show();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The filter screen's callback empties the back stack and opens a fresh
                // HomeFragment.
                EstateFilterFragment estateFilterFragment = new EstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = getFragmentManager();

                        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        HomeFragment fragment = new HomeFragment();
                        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                        R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                                .add(R.id.mainContainer, fragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                });
                // The filter screen is added on top of this one, so popping it returns here with
                // the list intact.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, estateFilterFragment).addToBackStack("FrgAddTicket").commitAllowingStateLoss();

            }
        });


        // A fresh Pagination replaces any object left in the shared state before the first
        // request.
        AppState.pagingInfo = null;
        AppState.pagingInfo = new Pagination();

        loadPage(1);

        estateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // getChildCount is the number of rows currently attached, not a position.
                    firstVisibleItem = layoutManager.getChildCount();
                    itemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Child count plus first visible position reaching the item count means the
                    // last row is on screen; the listener only logs this.
                    if (canLoadMore && firstVisibleItem + lastVisibleItem >= itemCount) {
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });

        return rootView;
    }

    ;
}
