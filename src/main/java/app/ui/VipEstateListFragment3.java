/*
 * Shows a paged list of job ads fetched from searchJobs ten at a time, loading the next page as
 * the user scrolls down. hasMorePages acts as a single-request gate: the scroll listener clears it
 * before calling loadJobs(pageNumber). The reply sets it again if a full page of 10 came back or
 * the request failed. pageNumber advances only when a page returns items, so a failed page is
 * asked for again on the next qualifying scroll. The floating button opens a filter screen whose
 * callback empties the back stack and adds HomeFragment.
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

import app.adapter.GoodsAdapter;

import app.cache.AppState;
import app.cache.Pagination;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultJobs;

import app.listener.ClickCallback;

import app.remote.ApiRepository;

import app.dialog.BellDialog;

import app.filter.EstateFilterFragment;

public class VipEstateListFragment3 extends Fragment {
    private View view;
    private RecyclerView jobsList;
    LinearLayoutManager layoutManager;
    GoodsAdapter adapter;
    private ApiRepository apiService;
    ProgressBar progressBar;
    private TextView emptyText;
    private RecyclerView pageCountList;
    private ImageView backButton;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of the next page to request. It is incremented only after a page comes back with
     * items, so after the first page loads the scroll listener asks for page 2.
     */
    private int pageNumber = 1;
    Integer firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Gate for scroll loading. Cleared before each scroll request at 546, and set true again
     * when a full page of 10 arrives or the request fails.
     */
    boolean hasMorePages = true;


    /**
     * Every reply hides the progress bar. A 200 reply with items appends them to the adapter. A
     * reply with fewer than 10 items closes hasMorePages, which ends scroll loading. An empty page
     * leaves hasMorePages as it was: false after a scroll request, true after the first load. A
     * failed reply reopens hasMorePages so the same page can be retried.
     */
    private void loadJobs(Integer pageNo) {
        apiService.searchJobs(getContext(), pageNo, 10, new ApiRepository.JobCallback() {
            @Override
            public void onResult(boolean status, int responseCode, ResultJobs resultJobs) {
                progressBar.setVisibility(View.GONE);
                if (status && responseCode == 200) {
                    if (resultJobs.getJobs().size() > 0) {
                        pageNumber++;
                        emptyText.setVisibility(View.GONE);
                        jobsList.setLayoutManager(layoutManager);
                        Parcelable recyclerViewState;
                        recyclerViewState = jobsList.getLayoutManager().onSaveInstanceState();
                        jobsList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                        adapter.addJobs(resultJobs.getJobs());
                        adapter.notifyDataSetChanged();
                        if (resultJobs.getJobs().size() >= 10) {
                            hasMorePages = true;
                            isLastPage = false;
                            isLoading = false;
                        } else {
                            hasMorePages = false;
                            isLastPage = true;
                            isLoading = true;
                        }
                    } else {
                        isLastPage = true;
                    }

                } else {
                    hasMorePages = true;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        apiService = new ApiRepository();
        // Reset here because the fragment's fields persist if its view is created again, so the
        // list starts from page 1 each time.
        pageNumber = 1;
        hasMorePages = true;
        layoutManager = new LinearLayoutManager(getContext());
        pageCountList = view.findViewById(R.id.rec_count_page);
        emptyText = view.findViewById(R.id.txv_empty_list);
        jobsList = view.findViewById(R.id.rec_estate);
        progressBar = view.findViewById(R.id.main_progress);
        backButton = view.findViewById(R.id.img_back);
        TextView titleText = view.findViewById(R.id.txv_title_toolbar);
        titleText.setText("آگهی های مشاغل ساختمان");
        adapter = new GoodsAdapter(getContext());
        jobsList.setAdapter(adapter);
        jobsList.setNestedScrollingEnabled(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        AppCompatButton bellButton = view.findViewById(R.id.btn_bell);
        bellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BellDialog bellDialog = new BellDialog(getContext());
                bellDialog.show();
            }
        });

        FloatingActionButton floatingActionButton = view.findViewById(R.id.floating);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EstateFilterFragment estateFilterFragment = new EstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // The flag 1 is POP_BACK_STACK_INCLUSIVE. With a null name, every
                        // back-stack entry is popped before HomeFragment is added on top.
                        fragmentManager.popBackStack(null, 1);
                        Fragment fragment = new HomeFragment();
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom, R.anim.slide_out_bottom).add(R.id.mainContainer, fragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                });

                getFragmentManager()
                        .beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, estateFilterFragment)
                        .addToBackStack("FrgAddTicket")
                        .commitAllowingStateLoss();
            }
        });
        // The shared AppState.pagingInfo gets a fresh Pagination each time this view is created.
        AppState.pagingInfo = null;
        AppState.pagingInfo = new Pagination();

        loadJobs(1);

        jobsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a load; upward scrolls and the zero-offset
                // callback are ignored.
                if (dy > 0) //check for scroll down
                {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    if (hasMorePages) {
                        // Loads when the child count plus the first visible position reaches the
                        // item count. For example, with 10 items, 4 children and first position 6,
                        // 4 + 6 = 10 triggers page 2. Clearing hasMorePages first keeps further
                        // scroll events from sending duplicate requests while this one is pending.
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            hasMorePages = false;
                            loadJobs(pageNumber);

                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

        return view;
    }
}
