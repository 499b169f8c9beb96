/*
 * Shows a list of best-selling areas that grows ten entries at a time as the user scrolls down.
 * onCreateView binds the shared list layout, resets the shared paging object, requests page 1 and
 * installs a scroll listener. Each downward scroll that reaches the end of the list requests the
 * page held in the page field. The hasMore flag gates those requests: the listener clears it
 * before calling loadAreaBestSellers, and the response callback sets it again, or leaves it false
 * after a short page.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAreaBestSeller;

import java.util.List;

import app.adapter.AreaAdapter;
import app.cache.AppState;
import app.cache.Pagination;
import app.dialog.BellDialog;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

public class AreaBestSellerFragment extends Fragment {
    private boolean lastPageLoaded = false;
    private boolean endReached = false;
    /**
     * Next page number to request, starting at 1. It is incremented only in the response callback
     * after a non-empty page, so a failed request leaves it unchanged and the retry asks for the
     * same page.
     */
    private int page = 1;
    /**
     * Gate for scroll-triggered loads: false while a request is in flight and after a page shorter
     * than ten entries.
     */
    boolean hasMore = true;
    /**
     * Scratch values filled on each downward scroll: firstVisibleItem holds the layout manager's
     * attached child count and visibleItemCount the first visible adapter position.
     */
    Integer firstVisibleItem, visibleItemCount, totalItemCount;
    private View rootView;
    private Integer areaId;
    private ApiRepository repository;
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recyclerView;
    private RecyclerView pageCountRecycler;
    private TextView emptyText;
    AreaAdapter adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;

    public AreaBestSellerFragment() {
    }

    public AreaBestSellerFragment(Integer areaId) {
        this.areaId = areaId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        repository = new ApiRepository();
        // Resetting matters when the same instance creates its view again, since the fields keep
        // their old values while the new adapter starts empty.
        page=1;
        hasMore=true;
        layoutManager = new LinearLayoutManager(getContext());
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        recyclerView = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        pageCountRecycler = rootView.findViewById(R.id.rec_count_page);
        backButton = rootView.findViewById(R.id.img_back);
        adapter = new AreaAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        titleText.setText("\u0645\u0646\u0627\u0637\u0642 \u067e\u0631\u0641\u0631\u0648\u0634");

        FloatingActionButton floatingActionButton = rootView.findViewById(R.id.floating);

        // Both the floating button and the bell button below are hidden on this screen.
        floatingActionButton.setVisibility(View.GONE);

        backButton.setOnClickListener(v->{
            getFragmentManager().popBackStack();
        });

        // Replaces the shared paging object in AppState with a new one each time the view is
        // created.
        AppState.pagingInfo=null;
        AppState.pagingInfo=new Pagination();

        // Page 1 is requested directly, without going through the hasMore gate.
        loadAreaBestSellers(1);

        AppCompatButton bellButton = rootView.findViewById(R.id.btn_bell);
        bellButton.setVisibility(View.GONE);

        bellButton.setOnClickListener(v->{
            BellDialog bellDialog = new BellDialog(getContext());
            bellDialog.show();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked, so scrolling back up never sends a request.
                if(dy>0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // Example: with 10 items loaded, 6 attached children and first visible
                    // position 4, 6 + 4 = 10 >= 10, so the next page is requested.
                    if (hasMore && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        hasMore = false;

                        // Passes the page field, which holds the first page number not yet loaded.
                        loadAreaBestSellers(page);
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });

        return rootView;
    }

    private void loadAreaBestSellers(Integer page) {
        Integer provinceId = null;

        // When no province is stored, null is sent in place of a province id.
        if (PreferenceStore.getInstance().contains("province")) {
            provinceId = PreferenceStore.getInstance().getInt("province", 0);
        } else {
            provinceId = null;
        }

        // Asks for ten entries per page, and the threshold of 10 in the callback matches this
        // size.
        repository.getAreaBestSellers(
                getContext(),
                page,
                10,
                provinceId,
                new ApiRepository.AreaBestSellerListener() {
                    @Override
                    public void onResult(boolean success, int statusCode, String message, List<ResultAreaBestSeller> data) {
                        // On failure or a non-200 status, hasMore is set again so the next scroll
                        // retries.
                        if(success && statusCode == 200) {
                            // An empty list leaves the page number and the adapter unchanged.
                            if(data.size()>0) {
                                emptyText.setVisibility(View.GONE);
                                // The qualified name is needed because the method parameter page
                                // shadows the field.
                                AreaBestSellerFragment.this.page++;
                                // The layout manager is attached here, once data has arrived, and
                                // again with the same instance on each later non-empty page.
                                recyclerView.setLayoutManager(layoutManager);
                                // save and restore the scroll position
                                Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
                                recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                                adapter.addAreas(data);
                                adapter.notifyDataSetChanged();
                                // A page of ten means more may follow. A shorter page is taken as
                                // the last one, and the early return keeps hasMore false so the
                                // scroll listener stops requesting.
                                if(data.size()>=10){
                                    endReached = false;
                                    lastPageLoaded = false;
                                }else{
                                    lastPageLoaded = true;
                                    endReached = true;
                                    hasMore=false;
                                    return;
                                }
                            }else{
                                endReached=true;
                            }
                            // Reached after a full page or an empty one, and re-enables the scroll
                            // listener.
                            hasMore = true;
                        } else {
                            hasMore = true;
                        }
                    }
                });
    }
}
