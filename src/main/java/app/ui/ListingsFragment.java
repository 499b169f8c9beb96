/*
 * Lists listings 10 per page through ApiRepository.searchListings, following the same flow as the
 * estate list: onCreateView resets page and hasMore, replaces AppState.pagingInfo, loads page 1,
 * and a scroll listener requests the current page when the visible rows reach the end. Before
 * every request loadPage copies any stored isEstateListing, typeListing and province values from
 * PreferenceStore into AppState.listingFilter, so the search depends on both shared stores. The
 * floating button stacks EstateFilterFragment on top, and its callback clears the back stack and
 * shows a fresh HomeFragment. Only the callback of a successful, non-empty response advances the
 * page and appends items.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoodsAdapter3;
import app.cache.AppState;
import app.remote.ApiRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListings;

import java.util.List;

import app.prefs.PreferenceStore;
import app.cache.Pagination;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;

/**
 * Pages through listings 10 at a time using AppState.listingFilter as the filter. The paging rules
 * match EstateListFragment2.
 */
public class ListingsFragment extends Fragment {

    private View rootView;

    private ApiRepository apiClient;

    private TextView emptyView, titleView;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private RecyclerView pageCountView;

    ProgressBar progressBar;
    LinearLayoutManager layoutManager;

    /**
     * On each downward scroll firstVisible holds the child count and lastVisible the first visible
     * adapter position, whatever the names suggest.
     */
    Integer firstVisible, itemCount, lastVisible;

    private boolean loading = false;
    private boolean ended = false;
    /**
     * The next page to request; it rises only after a non-empty 200 result.
     */
    private int page = 1;
    /**
     * Cleared before each scroll-triggered request and set again when a full page of 10 arrives.
     */
    boolean hasMore = true;

    GoodsAdapter3 adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);

        apiClient = new ApiRepository();
        // Reset because the fragment object can outlive its view; without it a rebuilt, empty
        // adapter would resume at the old page number.
        page = 1;
        hasMore = true;

        layoutManager = new LinearLayoutManager(getContext());

        emptyView=rootView.findViewById(R.id.txv_empty_list);
        titleView=rootView.findViewById(R.id.txv_title_toolbar);
        recyclerView=rootView.findViewById(R.id.rec_estate);
        progressBar=rootView.findViewById(R.id.main_progress);
        pageCountView=rootView.findViewById(R.id.rec_count_page);
        backButton=rootView.findViewById(R.id.img_back);

        adapter=new GoodsAdapter3(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // The screen reuses the estate list layout and changes only the toolbar title.
        titleView.setText("آگهی های نردبان");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        FloatingActionButton floatingButton=rootView.findViewById(R.id.floating);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pops every back stack entry and adds a new HomeFragment, so finishing the filter
                // returns to home instead of to this list.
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

                // Added on top rather than replacing this fragment, so the list stays underneath;
                // the back stack name is only a label.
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
                    if(hasMore)
                        if(firstVisible+lastVisible>=itemCount) {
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
     * Stored preferences are copied into listingFilter before every page, including
     * scroll-triggered ones. Any page therefore uses the stored filter over values set elsewhere.
     */
    private void loadPage(Integer pageIndex) {

        // apply the saved filter values before searching
        if(PreferenceStore.getInstance().contains("isEstateListing"))
            AppState.listingFilter.setIsEstateListing(PreferenceStore.getInstance().getBoolean("isEstateListing",false));
        // typeListing is taken from preferences only when isEstateListing is null or false. When
        // it is true, listingFilter keeps its existing typeListing.
        if(AppState.listingFilter.getIsEstateListing()==null || !AppState.listingFilter.getIsEstateListing())
            if(PreferenceStore.getInstance().contains("typeListing"))
                AppState.listingFilter.setTypeListing(PreferenceStore.getInstance().getInt("typeListing",0));
        // Province is copied whenever the key exists, regardless of isEstateListing; the default
        // of 0 is never used because contains() is checked first.
        if(PreferenceStore.getInstance().contains("province"))
            AppState.listingFilter.setProvince(PreferenceStore.getInstance().getInt("province",0));
        // Shown here, so scroll-triggered loads display the progress bar as well as the first one.
        progressBar.setVisibility(View.VISIBLE);

        // Every listingFilter value is read after the preference copy above, so the stored values
        // take part in this request.
        apiClient.searchListings(
                getContext(),
                pageIndex,
                10,
                AppState.listingFilter.getSearchText(),
                AppState.listingFilter.getProvince(),
                AppState.listingFilter.getCity(),
                AppState.listingFilter.getCategory(),
                AppState.listingFilter.getMarketingNumber(),
                AppState.listingFilter.getListingNumber(),
                AppState.listingFilter.getTypeListing(),
                AppState.listingFilter.getRegion(),
                AppState.listingFilter.getSortOrder(),
                true,
                null,
                AppState.listingFilter.getUserId(),
                AppState.listingFilter.getIsEstateListing(),
                null,
                new ApiRepository.ListingsCallback() {
                    @Override
                    public void onResult(boolean hasResult, int statusCode, List<ResultListings> items) {

                        progressBar.setVisibility(View.GONE);

                        // Only a 200 status with a result changes the list or the paging fields.
                        if (hasResult && statusCode == 200) {

                            // An empty page leaves page unchanged and the empty-list view as it
                            // was.
                            if (items.size() > 0) {

                                page++;
                                emptyView.setVisibility(View.GONE);

                                recyclerView.setLayoutManager(layoutManager);

                                Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                                adapter.addItems(items);
                                adapter.notifyDataSetChanged();

                                // Exactly 10 or more items re-enables scroll requests; fewer, e.g.
                                // 4, marks the last page and keeps hasMore false.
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

                                // An empty 200 result stops paging, so later scrolls request
                                // nothing.
                                hasMore = false;
                                ended = true;
                            }
                        }
                    }
                }
        );
    }



}
