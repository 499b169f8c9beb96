/*
 * Shows estates matching the shared AppState.listingFilter, requested from
 * ApiRepository.getListings and appended to a GoodsAdapter3. loadEstates first copies stored
 * preferences into the filter, then sends the request. Its callback advances page and sets
 * canLoadMore, which the scroll listener reads to decide when to ask for the next page near the
 * end of the list. onCreateView resets page, canLoadMore and AppState.pagingInfo before the first
 * request. The floating button opens EstateFilterFragment, whose callback clears the back stack
 * and adds a new HomeFragment.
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
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import java.util.List;

/**
 * Lists estates using the filter held in AppState.listingFilter, loaded in pages of 10 as the user
 * scrolls.
 */
public class EstateListingFragment extends Fragment {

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
     * Gate for the scroll listener. It is cleared just before each scroll-triggered request, set
     * true again by a full page or a failed request, and left false once a short or empty page
     * arrives.
     */
    boolean canLoadMore = true;
    /**
     * Scratch values written by the scroll listener. firstVisibleItem receives the attached child
     * count, totalItemCount the item count, and visibleItemCount the first visible position.
     */
    Integer firstVisibleItem;
    Integer totalItemCount;
    Integer visibleItemCount;
    private FloatingActionButton fab;

    public EstateListingFragment() {
    }

    /**
     * Values found in PreferenceStore overwrite the matching listingFilter fields before every
     * request. Keys that are absent leave the filter's current values untouched.
     */
    private void loadEstates(Integer pageNumber) {
        if (PreferenceStore.getInstance().contains("isEstateListing"))
            AppState.listingFilter.setIsEstateListing(PreferenceStore.getInstance().getBoolean("isEstateListing", false));
        // The stored typeListing is applied only when isEstateListing is null or false. With a
        // stored true, typeListing keeps whatever value listingFilter already held.
        if (AppState.listingFilter.getIsEstateListing() == null || !AppState.listingFilter.getIsEstateListing()) {
            if (PreferenceStore.getInstance().contains("typeListing"))
                AppState.listingFilter.setTypeListing(PreferenceStore.getInstance().getInt("typeListing", 0));
        }
        if (PreferenceStore.getInstance().contains("province"))
            AppState.listingFilter.setProvince(PreferenceStore.getInstance().getInt("province", 0));
        // Asks for pageNumber with a page size of 10. The callback uses the same 10 as the
        // threshold below which an answer counts as the last page.
        apiService.getListings(getContext(), pageNumber,10, AppState.listingFilter.getCategoryId(), AppState.listingFilter.getTypeListing(),
                AppState.listingFilter.getCityId(), AppState.listingFilter.getRegionId(),
                AppState.listingFilter.getMinPrice(), AppState.listingFilter.getMaxPrice(), AppState.listingFilter.getMinArea(),
                AppState.listingFilter.getMaxArea(), AppState.listingFilter.getRoomCount(),
                null, true, AppState.listingFilter.getProvinceId(), AppState.listingFilter.getIsEstateListing(), null,new ApiRepository.ListingsCallback() {
                    @Override
                    public void onResult(boolean isSuccess, int responseCode, List<ResultListings> items) {
                        // The progress bar is hidden on every outcome. On failure canLoadMore is
                        // set again so the next scroll retries the same page.
                        progressBar.setVisibility(View.GONE);
                        if (isSuccess && responseCode == 200) {
                            if (items.size() > 0) {
                                page += 1;
                                emptyText.setVisibility(View.GONE);
                                // onCreateView never attaches layoutManager, so it reaches the
                                // list here, on the first non-empty answer. The getLayoutManager()
                                // calls below depend on this. Until then the list has no layout
                                // manager and lays out no rows.
                                estateList.setLayoutManager(layoutManager);
                                // keep the scroll position while the new page is added
                                Parcelable recyclerViewState;
                                recyclerViewState = estateList.getLayoutManager().onSaveInstanceState();
                                estateList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                estateAdapter.addItems(items);
                                estateAdapter.notifyDataSetChanged();

                                // A full page means more may follow. For example, a second answer
                                // of 10 items leaves page at 3 with canLoadMore true. An answer of
                                // 7 marks the end and stops further scroll loads.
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
                                // An empty answer also stops scroll loads. isLastPage keeps its
                                // previous value and the empty message is not shown.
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
        // Fragment fields outlive the view when the fragment comes back from the back stack. So
        // page and canLoadMore are reset here together with the new adapter, and the list starts
        // over from page 1.
        page = 1;
        canLoadMore = true;
        layoutManager = new LinearLayoutManager(getContext());

        emptyText = rootView.findViewById(R.id.txv_empty_list);
        pageCountList = rootView.findViewById(R.id.rec_count_page);
        estateList = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        fab = rootView.findViewById(R.id.floating);
        AppCompatButton bell = rootView.findViewById(R.id.btn_bell);
        backButton = rootView.findViewById(R.id.img_back);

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
                        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back
                        // stack entry before the new HomeFragment is added on top.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        HomeFragment mainFragment = new HomeFragment();

                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                                .add(R.id.mainContainer, mainFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();

                    }
                });
                // The filter screen is added over this fragment under the back stack name
                // "FrgAddTicket" rather than replacing it, so popping that entry shows this list
                // again. commitAllowingStateLoss commits even after the activity state has been
                // saved, in which case the transaction can be lost on restore.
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
        loadEstates(1);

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
                        // The end is reached when the attached children plus the first visible
                        // position cover every item. For example, with 20 items, 6 attached and
                        // position 14 first visible, 6 + 14 = 20 requests the current page.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the request so that scroll events while it is pending
                            // do not send it again. The callback sets it again after a full page
                            // or a failure.
                            canLoadMore = false;
                            loadEstates(page);
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

        return rootView;
    }


}
