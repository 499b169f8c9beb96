/*
 * Shows a paged list of equipment listings, 10 per page, once the user's role allows it.
 * onCreateView wires the views and asks for the role. Any role other than Seller builds the list
 * at once. A Seller first gets a document-state check, which decides the adapter mode and whether
 * a notice is shown. setupList creates the adapter and an endless-scroll listener, then loads page
 * 1 after a delay. The listener and the two loaders share the page, isLoading and isLastPage
 * fields: loadMoreItems moves them forward and the loader callbacks settle them when each response
 * arrives.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.EstateListAdapter3;
import app.filter.MyEstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;
import app.paging.EndlessScrollListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEquipmentListing;
import com.alveno.apps.model.Content.ResultStateDocument;

import java.util.List;

public class EquipmentListFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private FloatingActionButton addButton;
    /**
     * Used only for the role and document-state calls in onCreateView; both page loaders create
     * their own ApiRepository instead.
     */
    private ApiRepository api;
    private TextView titleText;
    private ImageView backButton;
    private SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    LinearLayoutManager layoutManager;
    /**
     * loadMore sets this to true. It goes back to false when a full page of 10 arrives or a request
     * fails, so a short or empty page leaves it true and no further page is requested.
     */
    private boolean isLoading = false;
    EstateListAdapter3 adapter;
    /**
     * Becomes true once a page returns fewer than 10 items or none; the scroll listener's
     * isLastPage override reports this value.
     */
    private boolean isLastPage = false;
    private int offset = 0;
    /**
     * One-based page number sent to getEquipmentListings. loadMoreItems raises it before each
     * next-page request, and loadNextPage lowers it again when that request fails.
     */
    private int page = 1;


    /**
     * Fetches page 1 with a page size of 10 and appends it to the adapter. The paging flags are
     * reset first so that an earlier end-of-list state does not carry over. A non-success result
     * or a code other than 200 changes no views and leaves the flags as just reset.
     */
    private void loadFirstPage() {
        Log.d("TAG", "loadFirstPage: ");
        page = 1;
        isLastPage = false;
        isLoading = false;
        ApiRepository api = new ApiRepository();
        api.getEquipmentListings(getContext(),page, 10, new ApiRepository.EquipmentListingCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultEquipmentListing> resultEquipmentListing) {
                if (success) {
                    if (errorCode == 200) {
                        // A non-empty page shows the list. Ten or more items keeps paging open;
                        // for example 10 items keeps it open, while 7 marks the last page and
                        // hides the progress bar.
                        if (resultEquipmentListing.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            adapter.addItems(resultEquipmentListing);
                            progressBar.setVisibility(View.VISIBLE);

                            if (resultEquipmentListing.size() >= 10) {
                                recyclerView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                isLastPage = false;
                                isLoading = false;
                            } else {
                                isLastPage = true;
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty first page swaps the list for the empty-text view and ends
                            // paging before any scroll can ask for more.
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            isLastPage = true;
                        }
                    }
                }
            }
        });
    }


    /**
     * Requests the page number that loadMoreItems has already advanced and appends the result to
     * the items already in the adapter.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + page);
        ApiRepository api = new ApiRepository();
        api.getEquipmentListings(getContext(),page, 10, new ApiRepository.EquipmentListingCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultEquipmentListing> resultEquipmentListing) {
                if (success) {
                    if (errorCode == 200) {
                        if (resultEquipmentListing.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            adapter.addItems(resultEquipmentListing);
                            // A full page of 10 returns early, keeping the progress bar visible
                            // and clearing isLoading so the next scroll can fetch again.
                            if (resultEquipmentListing.size() >= 10) {
                                progressBar.setVisibility(View.VISIBLE);
                                isLastPage = false;
                                isLoading = false;
                                return;
                            }
                        }

                        // Reached for both a short page and an empty one, and either ends paging
                        // and hides the progress bar.
                        isLastPage = true;
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                }
                // Only a failed or non-200 response gets here. The page number is rolled back so
                // the next scroll asks for the same page again; for example, a failed page 3 sets
                // page back to 2, and the next loadMoreItems requests 3 again.
                page--;
                isLoading = false;
            }
        });
    }

    /**
     * Builds the adapter with isSeller passed through and a vertical layout manager, then attaches
     * the endless-scroll listener. Requires recyclerView, emptyText and progressBar to be looked
     * up already, since the loader callbacks touch them.
     */
    private void setupList(boolean isSeller) {
        adapter = new EstateListAdapter3(getContext(), isSeller);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // The overrides below give the listener this fragment's own flags, and loadMoreItems is
        // the hook it calls to fetch more rows.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // isLoading is set and page is raised before the delayed request, so after page 1
                // the first scroll requests page 2.
                isLoading = true;
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });
        // Page 1 is requested one second after setup, posted to the looper of the thread running
        // setupList.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_list_estate, container, false);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        api = new ApiRepository();
        recyclerView = rootView.findViewById(R.id.rec_estate);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        addButton = rootView.findViewById(R.id.floating);
        progressBar = rootView.findViewById(R.id.main_progress);
        emptyText.setVisibility(View.GONE);
        backButton = rootView.findViewById(R.id.img_back);
        titleText.setText("آگهی های تجهیزات و مصالح");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // The list is only set up after the role call succeeds with code 200. On any other result
        // setupList is never called and no adapter is created.
        api.getRoles(getContext(), new ApiRepository.TextCallback() {
            @Override
            public void onResult(boolean success, int errorCode, String message) {
                if (success) {
                    if (errorCode == 200) {
                        if (message.equals("Seller")) {
                            // For a Seller the document state picks the adapter mode. Only an
                            // approved account with approved documents gets true; otherwise the
                            // list is still built with false and emptyText shows a notice.
                            api.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean success, int errorCode, ResultStateDocument resultStateDocument) {
                                    if (success) {
                                        if (errorCode == 200) {
                                            if (resultStateDocument.getIsAccountApprove()) {
                                                if (resultStateDocument.getIsApprove()) {
                                                    setupList(true);
                                                } else {
                                                    setupList(false);
                                                    emptyText.setVisibility(View.VISIBLE);
                                                    emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نمونا بررسی شود");
                                                    resultStateDocument.getIsPending().booleanValue();
                                                    emptyText.setVisibility(View.VISIBLE);
                                                    emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نمونا بررسی شود");
                                                }
                                            } else {
                                                // An account that is not approved gets the list in
                                                // false mode with the profile-review notice,
                                                // whatever the document flags say.
                                                setupList(false);
                                                emptyText.setVisibility(View.VISIBLE);
                                                emptyText.setText("اطلاعات پروفایل کاربری شما در دست بررسی است ، لطفا منتظر بمانید.");
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            setupList(true);
                        }
                    }
                }
            }
        });


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen is added on top of mainContainer with bottom slide animations
                // and a back-stack entry. Its callback detaches and then reattaches this fragment,
                // so the FragmentManager destroys and rebuilds this view; onCreateView runs again
                // and paging restarts from page 1.
                Fragment fragment = new MyEstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Reordering is disabled only on API 26 and above, and only for the
                            // detach transaction.
                            transaction.setReorderingAllowed(false);
                        }
                        transaction.detach(EquipmentListFragment.this).commit();
                        getFragmentManager().beginTransaction().attach(EquipmentListFragment.this).commit();

                    }
                });
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom,
                                R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });


        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        // Pulling to refresh only flashes the indicator: refreshing is set and cleared at once,
        // and no request is made.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setRefreshing(false);
            }
        });

        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return rootView;
    }
}
