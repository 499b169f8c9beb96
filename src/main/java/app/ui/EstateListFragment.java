/*
 * Shows the user's own estate listings in a paged list. When the view is created it asks the
 * server for the user's role. For EstateAdvisor, Job, Seller and Marketer it also fetches the
 * state of the identity documents, and it builds the list enabled only when both the account and
 * the documents are approved; otherwise the list is disabled and a notice is shown. Any other role
 * gets an enabled list at once. setupList resets paging and installs the adapter and a scroll
 * listener. loadFirstPage and loadNextPage fetch pages of 10 and update page, isLoading and
 * isLastPage, which the scroll listener reads.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMyEstates;
import com.alveno.apps.model.Content.ResultStateDocument;

import java.util.List;

import app.adapter.EstateListAdapter2;
import app.filter.MyEstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;
import app.paging.EndlessScrollListener;

public class EstateListFragment extends Fragment {
    private ApiRepository api;
    private TextView titleText;
    private TextView emptyText;
    private RecyclerView recyclerView;
    /**
     * Replaced on every setupList call; the page callbacks append to whichever adapter is current.
     */
    EstateListAdapter2 adapter;
    ProgressBar progressBar;
    private View rootView;
    private FloatingActionButton addButton;
    private ImageView backButton;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    /**
     * True while a next-page request is pending: set in loadMoreItems and cleared by a full page
     * or a failed request.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back empty or with fewer than 10 items.
     */
    private boolean isLastPage = false;
    private int counter = 0;
    /**
     * The one-based page number sent to the server. It is advanced before each next-page request
     * and rolled back if that request fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_list_estate, container, false);
        api = new ApiRepository();
        recyclerView = rootView.findViewById(R.id.rec_estate);
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        addButton = rootView.findViewById(R.id.floating);
        progressBar = rootView.findViewById(R.id.main_progress);
        // The notice stays hidden until a document check or an empty first page shows it.
        emptyText.setVisibility(View.GONE);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        // Nothing is loaded until the role arrives; a failed request or a code other than 200
        // leaves the list unset and the notice hidden.
        api.getRoles(getContext(), new ApiRepository.TextCallback() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, String data) {
                if (isSuccess && responseCode == 200) {
                    switch (data) {
                        case "EstateAdvisor":
                        case "Job":
                        case "Seller":
                            // Job and Seller share one title and EstateAdvisor gets another;
                            // Marketer keeps the title from the layout.
                            if (data.equals("Job") || data.equals("Seller")) {
                                titleText.setText("آگهی های املاک و مستغلات");
                            } else {
                                titleText.setText(" آگهی های آژانس ها ومشاورین املاک");
                            }
                            // The document state decides whether the list is enabled; a failed
                            // request or a code other than 200 sets up no list.
                            api.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean isSuccess, int statusCode, ResultStateDocument document) {
                                    if (isSuccess && statusCode == 200) {
                                        // The if test unboxes this flag, so a successful answer
                                        // must carry a non-null value; the same holds for
                                        // isApprove once the account is approved.
                                        Boolean isAccepted = document.getIsAccountApprove();
                                        if (isAccepted) {
                                            Boolean isApprove = document.getIsApprove();
                                            if (isApprove) {
                                                // Both account and documents are approved: the list
                                                // is enabled, and the return skips the notice that
                                                // follows.
                                                setupList(true);
                                                return;
                                            }

                                            // The account is approved but the documents are not:
                                            // the list is built disabled and the fixed notice is
                                            // shown.
                                            setupList(false);
                                            emptyText.setVisibility(View.VISIBLE);
                                            emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");
                                            document.getIsPending().booleanValue();
                                        } else {
                                            // The account is not approved: the list is disabled,
                                            // and the notice is set right after.
                                            setupList(false);
                                        }
                                        emptyText.setVisibility(View.VISIBLE);
                                        emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");

                                    }
                                }
                            });
                            break;
                        case "Marketer":
                            // Marketer goes through the same document check without touching the
                            // title.
                            api.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean isSuccess, int statusCode, ResultStateDocument document) {
                                    if (isSuccess && statusCode == 200) {
                                        Boolean isAccepted = document.getIsAccountApprove();
                                        if (isAccepted) {
                                            Boolean isApprove = document.getIsApprove();
                                            if (isApprove) {
                                                setupList(true);
                                                return;
                                            }
                                            setupList(false);
                                            emptyText.setVisibility(View.VISIBLE);
                                            emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");
                                            document.getIsPending().booleanValue();
                                        } else {
                                            setupList(false);
                                        }
                                        emptyText.setVisibility(View.VISIBLE);
                                        emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");
                                    }
                                }
                            });
                            break;
                        default:
                            // Roles other than the four named above skip the document check and
                            // get an enabled list.
                            setupList(true);
                            break;
                    }
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter panel's callback detaches and reattaches this fragment, which tears
                // down and recreates its view. onCreateView then runs again, so the role is
                // fetched anew and the list restarts from page 1.
                MyEstateFilterFragment filterFragment = new MyEstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        // setReorderingAllowed(false) is applied only when SDK_INT is at least O;
                        // older devices keep the default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ft.setReorderingAllowed(false);
                        }
                        // Detach and attach are two separate transactions committed in that order,
                        // and they run in that order.
                        ft.detach(EstateListFragment.this).commit();
                        getFragmentManager().beginTransaction().attach(EstateListFragment.this).commit();
                    }
                });
                // The panel is added on top of this fragment in mainContainer rather than
                // replacing it, and it goes on the back stack so Back removes it.
                // commitAllowingStateLoss lets the commit run even after the activity's state is
                // saved; if the activity is later restored, that transaction can be lost.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, filterFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

            }
        });
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);


        return rootView;
    }

    /**
     * Called once per role answer with the enable flag, which goes only to the adapter. It resets
     * paging, so a rebuilt list starts at page 1.
     */
    private void setupList(boolean isEnable) {
        page = 1;
        isLastPage = false;
        isLoading = false;
        adapter = new EstateListAdapter2(getContext(), isEnable);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        // The listener's isLastPage and isLoading read this fragment's fields, so the page
        // callbacks decide when it may ask for more.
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
                // isLoading goes back to false when a full page of 10 arrives or the request fails;
                // a short or empty response leaves it true.
                isLoading = true;
                // The page number is advanced before the request, and loadNextPage sends it.
                // Example: after page 1 the first scroll asks for page 2.
                page = page + 1;
                // The request starts 1000 ms later, on a Handler bound to the looper of the
                // current thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });

        // The first page is requested 1000 ms after the list is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();

            }
        }, 1000);

    }


    /** Uses the page field, which setupList has just reset to 1. */
    private void loadFirstPage() {
        Log.d("TAG", "loadFirstPage: ");
        ApiRepository throughRepository = new ApiRepository();
        // Asks for 10 items, and the size checks below use that same 10 to judge whether more
        // pages exist.
        throughRepository.listMyEstates(getContext(), page, 10, new ApiRepository.EstateListListener() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, List<ResultMyEstates> resultMyEstates) {
                // A failed request or a code other than 200 changes nothing, so the list stays as
                // it was set up.
                if (isSuccess && responseCode == 200) {
                    if (resultMyEstates.size() > 0) {

                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addEstates(resultMyEstates);
                        progressBar.setVisibility(View.VISIBLE);

                        // A full page means more may follow. Example: 10 items keep isLastPage and
                        // isLoading false; 7 items set isLastPage true and hide the spinner.
                        if (resultMyEstates.size() >= 10) {
                            recyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            isLastPage = false;
                            isLoading = false;
                        } else {
                            isLastPage = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page shows the notice in place of the list and stops
                        // paging.
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        isLastPage = true;
                    }
                }
            }
        });
    }

    /**
     * Fetches the page that loadMoreItems has just advanced to and appends its items.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + page);
        ApiRepository throughRepository = new ApiRepository();
        throughRepository.listMyEstates(getContext(), page, 10, new ApiRepository.EstateListListener() {
            @Override
            public void onResult(boolean isSuccess, int responseCode, List<ResultMyEstates> resultMyEstates) {
                if (isSuccess && responseCode == 200) {

                    if (resultMyEstates.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        adapter.addEstates(resultMyEstates);

                        // The same full-page rule as the first page: 10 items keep paging open and
                        // fewer end it.
                        if (resultMyEstates.size() >= 10) {
                            progressBar.setVisibility(View.VISIBLE);
                            isLastPage = false;
                            isLoading = false;
                        } else {
                            isLastPage = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    }else{
                        // An empty page ends paging, and the items already loaded stay.
                        isLastPage = true;
                        progressBar.setVisibility(View.GONE);
                    }

                } else {
                    // A failure undoes the page increment and clears isLoading, so the next scroll
                    // retries the same page. Example: a failed request for page 3 sets page back
                    // to 2, and the retry asks for page 3 again.
                    page = page - 1;
                    isLoading = false;
                }

            }
        });
    }
}
