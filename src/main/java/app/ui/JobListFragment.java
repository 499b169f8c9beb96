/*
 * Shows the user's job listings in pages of 10 with endless scrolling, after first asking the
 * server for the user's role. For the "Job" role, the document state decides whether MyJobsAdapter
 * is editable and which warning text appears. Any other role gets an editable list at once.
 * setupList wires the adapter, the layout manager and an EndlessScrollListener, then loads page 1
 * after one second. The listener's loadMoreItems raises page and calls loadNextPage after another
 * second. Both loaders and the listener read and write page, isLoading and isLastPage as their
 * shared paging state.
 */
package app.ui;

import app.adapter.MyJobsAdapter;
import app.filter.MyEstateFilterFragment;
import app.listener.ClickCallback;
import app.paging.EndlessScrollListener;
import app.remote.ApiRepository;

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
import com.alveno.apps.model.Content.ResultMyJobs;
import com.alveno.apps.model.Content.ResultStateDocument;

import java.net.HttpURLConnection;
import java.util.List;

public class JobListFragment extends Fragment {
    private View rootView;
    private RecyclerView jobList;
    private FloatingActionButton addButton;
    private TextView emptyText,titleText;
    private ImageView backButton;
    ProgressBar progressBar;
    LinearLayoutManager layoutManager;
    MyJobsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ApiRepository service;
    /**
     * isLoading is reported to the scroll listener while a request is pending. isLastPage closes
     * paging after a short or empty page. page is the 1-based number sent to getMyJobs.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int totalLoaded = 0;
    private int page = 1;
    /**
     * Fetches page 1 after setupList, with a page size of 10, and appends the result to the
     * adapter.
     */
    private void loadFirstPage() {
        Log.d("TAG","loadFirstPage: ");
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.getMyJobs(getContext(), page, 10, new ApiRepository.JobsCallback() {
            @Override
            public void onResult(boolean status, int code, List<ResultMyJobs> obj) {
                if (status) {
                    if (code == HttpURLConnection.HTTP_OK) {
                        if (obj.size() > 0) {
                            jobList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);

                            adapter.addJobs(obj);
                            progressBar.setVisibility(View.VISIBLE);
                            // A full page of 10 means more may follow. For example, 10 items keep
                            // paging open, while 7 items set isLastPage and hide the progress bar.
                            if (obj.size() >= 10) {
                                jobList.setVisibility(View.VISIBLE);

                                progressBar.setVisibility(View.VISIBLE);
                                isLastPage = false;
                                // isLoading is cleared here. After a short or empty page,
                                // isLastPage is already true. On a failed next-page call or a
                                // code other than 200, loadNextPage steps page back and clears
                                // isLoading so that page is requested again.
                                isLoading = false;
                            } else {
                                isLastPage = true;
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Zero jobs on the first page shows the empty text and closes paging.
                            emptyText.setVisibility(View.VISIBLE);
                            jobList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            isLastPage = true;
                        }
                    }
                }
            }
        });
    }
    /**
     * Runs with page already raised by loadMoreItems, so it asks for the page after the last one
     * added.
     */
    private void loadNextPage() {
        Log.d("TAG","loadNextPage: " + page);
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.getMyJobs(getContext(), page, 10, new ApiRepository.JobsCallback() {
            @Override
            public void onResult(boolean status, int code, List<ResultMyJobs> obj) {
                if (status) {
                    if (code == HttpURLConnection.HTTP_OK) {
                        // An empty later page closes paging but keeps the list visible, because
                        // earlier items remain in the adapter.
                        if (obj.size() > 0) {
                            jobList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);

                            progressBar.setVisibility(View.VISIBLE);
                            adapter.addJobs(obj);
                            if (obj.size() >= 10) {
                                progressBar.setVisibility(View.VISIBLE);
                                isLastPage = false;
                                isLoading = false;
                            } else {
                                isLastPage = true;
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            isLastPage = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
                // On failure, page is stepped back so the same number is asked for next time. If
                // page 3 fails, it becomes 2, and the next loadMoreItems requests 3 again.
                if (!status || code != HttpURLConnection.HTTP_OK) {
                    page = page - 1;
                    isLoading = false;
                }
            }
        });
    }
    /**
     * Called once the role or document check finishes. Nothing loads before that. page and the
     * paging flags are reset, so each call starts again from page 1.
     */
    private void setupList(boolean isEditable) {
        page = 1;
        isLoading = false;
        isLastPage = false;
        totalLoaded = 0;
        // A new adapter is made on each call, so running setupList again replaces any items
        // already loaded.
        adapter = new MyJobsAdapter(getContext(), isEditable);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        jobList.setLayoutManager(layoutManager);
        jobList.setItemAnimator(new DefaultItemAnimator());
        jobList.setAdapter(adapter);
        jobList.setNestedScrollingEnabled(true);
        // The overrides expose the fields above, so the listener always sees the current paging
        // state.
        jobList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // isLoading is set at once, not when the delayed call starts, so isLoading()
                // reports true during the one-second wait.
                isLoading = true;
                page = page + 1;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });

        // The first page is also requested after a one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle sis) {
        rootView = i.inflate(R.layout.frg_list_estate, vg, false);
        service = new ApiRepository();
        titleText = rootView.findViewById(R.id.txv_title_toolbar);
        jobList = rootView.findViewById(R.id.rec_estate);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        addButton = rootView.findViewById(R.id.floating);
        progressBar = rootView.findViewById(R.id.main_progress);
        emptyText.setVisibility(View.GONE);
        backButton = rootView.findViewById(R.id.img_back);
        titleText.setText("آگهی های مشاغل ساختمان");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        // No list is set up until this role call returns. If it fails or returns a code other than
        // 200, setupList is not called from here.
        service.getRoles(getContext(), new ApiRepository.TextCallback() {
            @Override
            public void onResult(boolean status, int code, String obj) {
                if (status) {
                    if (code == HttpURLConnection.HTTP_OK) {
                        // Job accounts need approved documents before the list becomes editable
                        if(obj.equals("Job")){
                            service.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean status, int code, ResultStateDocument obj) {
                                    if (status) {
                                        if (code == HttpURLConnection.HTTP_OK) {
                                            // There are three outcomes. Account and documents
                                            // approved gives an editable list. Account approved
                                            // but documents not gives a read-only list plus the
                                            // documents message. Account not approved gives a
                                            // read-only list plus the profile-review message.
                                            if (obj.getIsAccountApprove()) {
                                                if (obj.getIsApprove()) {
                                                    setupList(true);
                                                } else {
                                                    setupList(false);
                                                    emptyText.setVisibility(View.VISIBLE);
                                                    emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان کاوان بررسی شود");
                                                    if (obj.getIsPending()) {
                                                        emptyText.setVisibility(View.VISIBLE);
                                                        emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان کاوان بررسی شود");
                                                    } else {
                                                        emptyText.setVisibility(View.VISIBLE);
                                                        emptyText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان کاوان بررسی شود");
                                                    }
                                                }
                                            } else {
                                                setupList(false);
                                                emptyText.setVisibility(View.VISIBLE);
                                                emptyText.setText("اطلاعات پروفایل کاربری شما در دست بررسی است ، لطفا منتظر بمانید.");
                                            }
                                        }
                                    }
                                }
                            });
                        }else{
                            // Any role other than "Job" skips the document check and gets an
                            // editable list.
                            setupList(true);
                        }
                    }
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen gets a callback that detaches and then reattaches this
                // fragment. This rebuilds its view and so runs onCreateView again, including the
                // role check and setupList.
                MyEstateFilterFragment frg = new MyEstateFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View v) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            transaction.setReorderingAllowed(false);
                        }
                        transaction.detach(JobListFragment.this)
                                .commit();
                        getFragmentManager().beginTransaction().attach(JobListFragment.this)
                                .commit();
                    }
                });

                // The filter screen slides up over this one and sits on the back stack, so Back
                // dismisses it.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frg).addToBackStack(null).commitAllowingStateLoss();

            }
        });

        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.setRefreshing(true);

                        refreshLayout.setRefreshing(false);
                    }
                }
        );
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );
        return rootView;
    }
}
