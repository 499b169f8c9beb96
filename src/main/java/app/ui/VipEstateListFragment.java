/*
 * Shows estates in a GoodsAdapter3, requested from ApiRepository.searchListings 10 at a time. The
 * filter values come from the shared AppState.listingFilter, plus a code taken from
 * AppState.estateListFilter. loadVipEstates shows the progress bar and sends the request. Its
 * callback appends the items, advances page and sets canLoadMore, which the scroll listener reads
 * to ask for the next page near the end of the list. onCreateView resets page, canLoadMore and
 * AppState.pagingInfo, sets its own toolbar title, and sends the first request. The floating
 * button opens EstateFilterFragment, whose callback clears the back stack and adds a new
 * HomeFragment.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListings;

import app.adapter.GoodsAdapter3;
import app.cache.AppState;
import app.cache.Pagination;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;

import java.util.List;

/**
 * Lists estates in pages of 10 using every filter value in AppState.listingFilter, including search
 * text, the VIP flag and sort order.
 */
public class VipEstateListFragment extends Fragment {

    private View rootView;
    GoodsAdapter3 estateAdapter;
    private ImageView backButton;
    private RecyclerView pageCountList;
    private RecyclerView estateList;
    private TextView emptyText;
    ProgressBar progressBar;
    LinearLayoutManager layoutManager;
    /**
     * Both flags are set when an answer holds fewer than 10 items. An empty answer sets only
     * isEndOfList.
     */
    private boolean isLastPage = false;
    private boolean isEndOfList = false;
    private ApiRepository apiService;
    /**
     * Next page to request. It rises by one after each non-empty answer and is reset to 1 when the
     * view is created.
     */
    private int page = 1;
    /**
     * Gate for the scroll listener. It is cleared before each scroll-triggered request and
     * restored by a full page or a failure. It stays false after a short or empty page.
     */
    boolean canLoadMore = true;
    /**
     * Scratch values written by the scroll listener. firstVisibleItem receives the attached child
     * count, totalItemCount the item count, and visibleItemCount the first visible position.
     */
    Integer firstVisibleItem;
    Integer totalItemCount;
    Integer visibleItemCount;
    FloatingActionButton fab;

    public VipEstateListFragment() {
    }

    /**
     * Unlike EstateListingFragment, nothing is restored from stored preferences first, so the
     * request uses exactly what listingFilter currently holds.
     */
    private void loadVipEstates(Integer pageNumber) {
        // The progress bar is shown for every request, the first one and scroll-triggered ones
        // alike. The callback hides it again whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);
        // pageNumber and the page size of 10 lead the arguments. The code value is read from
        // AppState.estateListFilter, while the other non-null filter values come from
        // listingFilter.
        apiService.searchListings(getContext(), pageNumber, 10, AppState.listingFilter.getSearchText(),
                AppState.listingFilter.getProvinceId(), AppState.listingFilter.getCityId(), null, null,
                AppState.estateListFilter.getCode(), AppState.listingFilter.getTypeListing(), null,
                AppState.listingFilter.getSortOrder(), null, AppState.listingFilter.getIsVip(),
                null, AppState.listingFilter.getIsEstateListing(), AppState.listingFilter.getUserId(), new ApiRepository.ListingsCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int responseCode, List<ResultListings> items) {
                        progressBar.setVisibility(View.GONE);
                        // Anything other than success with HTTP 200 sets canLoadMore again without
                        // advancing page. The next downward scroll near the end then asks for the
                        // same page.
                        if (isSuccess && responseCode == 200) {
                            if (items.size() > 0) {
                                page += 1;
                                emptyText.setVisibility(View.GONE);
                                // onCreateView never attaches layoutManager, so the list first
                                // gets it here, on the first non-empty answer. getLayoutManager()
                                // below relies on this.
                                estateList.setLayoutManager(layoutManager);
                                // keep the scroll position while the new page is added
                                Parcelable recyclerViewState;
                                recyclerViewState = estateList.getLayoutManager().onSaveInstanceState();
                                estateList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                estateAdapter.addItems(items);
                                estateAdapter.notifyDataSetChanged();

                                // For example, a first answer of 10 items moves page to 2 and
                                // keeps loading open. An answer of 4 marks the last page and stops
                                // further scroll loads.
                                if (items.size() >= 10) {
                                    canLoadMore = true;
                                    isEndOfList = false;
                                    isLastPage = false;
                                } else {
                                    canLoadMore = false;
                                    isEndOfList = true;
                                    isLastPage = true;
                                }
                            } else {
                                // An empty answer stops scroll loads too. isLastPage keeps its
                                // previous value and the empty message stays as it was.
                                canLoadMore = false;
                                isEndOfList = true;
                            }
                        } else {
                            canLoadMore = true;
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        apiService = new ApiRepository();
        // Fields outlive the view when the fragment comes back from the back stack. So page and
        // canLoadMore are reset together with the new adapter.
        page = 1;
        canLoadMore = true;
        layoutManager = new LinearLayoutManager(getContext());

        pageCountList = rootView.findViewById(R.id.rec_count_page);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        estateList = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        backButton = rootView.findViewById(R.id.img_back);
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);
        fab = rootView.findViewById(R.id.floating);
        AppCompatButton bell = rootView.findViewById(R.id.btn_bell);

        // The frg_list_vip_estate layout is the same one EstateListingFragment inflates. Only this
        // fragment overrides its toolbar title.
        titleText.setText("آگهی ها");

        estateAdapter = new GoodsAdapter3(getContext());
        estateList.setAdapter(estateAdapter);
        estateList.setNestedScrollingEnabled(true);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager().popBackStack();


            }
        });
        bell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.dialog.BellDialog dialog = new app.dialog.BellDialog(getContext());
                dialog.show();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EstateFilterFragment estateFilterFragment = new EstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry
                        // before the new HomeFragment is added.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        HomeFragment mainFragment = new HomeFragment();

                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                                .add(R.id.mainContainer, mainFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                });
                // The filter screen is added over this fragment under the back stack name
                // "FrgAddTicket", so popping that entry shows this list again.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, estateFilterFragment)
                        .addToBackStack("FrgAddTicket")
                        .commitAllowingStateLoss();

            }
        });

        // Replaces the shared AppState.pagingInfo with a fresh Pagination before the first
        // request.
        AppState.pagingInfo = null;
        AppState.pagingInfo = new Pagination();
        loadVipEstates(1);

        // load the next page once the end of the list is reached
        estateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can start a load.
                if (dy > 0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Loads when the attached children plus the first visible position reach
                        // the item count. For example, with 30 items, 7 attached and position 23
                        // first visible, 7 + 23 = 30 requests the current page.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the request so repeated scroll events while it is
                            // pending do not send duplicates. The callback restores it after a
                            // full page of 10 or a failed request.
                            canLoadMore = false;
                            loadVipEstates(page);
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

        return rootView;
    }


}
