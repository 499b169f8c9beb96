/*
 * Shows the marketer's purchases in a list that loads ten at a time as the user scrolls.
 * onCreateView builds the view once and keeps it in rootView. It attaches an EndlessScrollListener
 * and posts loadFirstPage after one second. Each request near the end of the list sets loading and
 * posts loadNextPage after another second. The listener and both loaders share page, loading and
 * lastPage: page names the next page to fetch, and the two flags report whether more may be
 * requested.
 */
package app.marketer.screens;

import app.adapter.BuyListAdapter;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMarketerBuy;

import java.util.List;

public class IntroCodeFragment extends Fragment {
    private View rootView;
    private RecyclerView recycler;
    private TextView emptyText;
    private ImageView backButton;

    //Paging
    BuyListAdapter adapter;
    /**
     * Shown at the end of the list while more pages may exist. It is hidden once a short or empty
     * page arrives or a next-page request fails.
     */
    ProgressBar progress;
    LinearLayoutManager layoutManager;
    /**
     * True from a scroll-triggered request until a full page arrives or the request fails. A short
     * first page also leaves it true.
     */
    private boolean loading = false;
    private boolean lastPage = false;
    private int visibleThreshold = 3;
    /**
     * The next 1-based page number. It advances by one for each non-empty page, so after a first
     * page of 10 it is 2.
     */
    private int page = 1;


    /**
     * Fetches the first page of 10, passing null as the first filter argument to listMarketerBuys.
     * A full page leaves paging open, and a short one sets lastPage and loading together so no
     * further load is asked for. An empty result shows the empty text in place of the list. A
     * failed call or other status leaves every view and flag untouched.
     */
    private void loadFirstPage() {
        Log.d("TAG", "loadFirstPage: ");
        ApiRepository repository = new ApiRepository();
        repository.listMarketerBuys(getContext(), null, page, 10, new ApiRepository.MarketerBuyListCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultMarketerBuy> resultMarketerBuyList) {
                if (success && statusCode == 200){
                    if (resultMarketerBuyList.size() > 0){
                        recycler.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addBuys(resultMarketerBuyList);
                        page++;
                        // Example: 4 entries arriving on page 1 means no page 2 exists, so page
                        // becomes 2 but paging stops.
                        if (resultMarketerBuyList.size() >= 10){
                            //full page
                            progress.setVisibility(View.VISIBLE);
                            lastPage = false;
                            loading = false;
                        }else {
                            //lastPage
                            lastPage = true;
                            loading = true;
                            progress.setVisibility(View.GONE);
                        }
                    }else {
                        progress.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                        lastPage = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the page held in page. A full page clears loading for the next scroll, and a short
     * or empty page sets lastPage and hides the spinner. A failed call clears loading and hides
     * the spinner without touching page, so a later scroll asks for the same page again.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + page);
        ApiRepository repository = new ApiRepository();
        repository.listMarketerBuys(getContext(), null, page, 10, new ApiRepository.MarketerBuyListCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultMarketerBuy> resultMarketerBuyList) {
                // page is advanced here, only once a non-empty page has arrived.
                if (success && statusCode == 200) {
                    // A short page and an empty page both count as the end of the list here. On an
                    // empty page, the items already shown stay in place.
                    boolean empty = false;
                    if (resultMarketerBuyList.size() > 0) {
                        recycler.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addBuys(resultMarketerBuyList);
                        page++;
                        if (resultMarketerBuyList.size() >= 10) {
                            //full page
                            progress.setVisibility(View.VISIBLE);
                            lastPage = false;
                            loading = false;
                        } else {
                            //lastPage
                            empty = true;
                        }
                    }else {
                        empty = true;
                    }

                    if (empty){
                        //lastPage
                        lastPage = true;
                        progress.setVisibility(View.GONE);
                    }
                } else {
                    loading = false;
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creations, so the list, adapter and paging state survive
        // a return to this screen, and the first load is posted only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_my_intro_code, container, false);
            recycler = rootView.findViewById(R.id.rec_my_intro_code);
            emptyText = rootView.findViewById(R.id.txv_empty_list);
            progress = rootView.findViewById(R.id.main_progress);
            backButton = rootView.findViewById(R.id.img_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });

            adapter = new BuyListAdapter(getContext());
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setAdapter(adapter);
            recycler.setNestedScrollingEnabled(true);

            recycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public boolean isLastPage() {
                    return lastPage;
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                protected void loadMoreItems() {
                    // Set before the delay so the listener sees a load in progress during the
                    // one-second wait.
                    loading = true;
                    // page is advanced by loadNextPage once the requested page has arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    }, 1000);
                }
            });

            // The first fetch runs one second after the view is first built, on a Handler for the
            // thread running onCreateView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage();
                }
            }, 1000);

        }
        return rootView;
    }
}
