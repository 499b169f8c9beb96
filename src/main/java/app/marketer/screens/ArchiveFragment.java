/*
 * Shows a paged list of archive entries for the card in AppState.selectedCardId, under a title
 * built from AppState.tempString. onCreateView wires the RecyclerView to an EndlessScrollListener
 * and posts loadFirstPage after one second. Each later scroll near the end of the list sets
 * loading and posts loadNextPage after another second. The fields page, loading and lastPage are
 * shared by the listener and both loaders: page names the next page to fetch, and the two flags
 * report whether a load is running or the list has ended. Picking a filter detaches and reattaches
 * the fragment, so onCreateView rebuilds the view and paging from page 1.
 */
package app.marketer.screens;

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

import app.adapter.ArchiveAdapter;
import app.cache.AppState;
import app.filter.ArchiveFilterFragment;
import app.listener.ClickCallback;
import app.paging.EndlessScrollListener;
import app.remote.ApiRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultArchive;

import java.util.List;

/**
 * Lists archive entries in pages of 10, filtered by AppState.selectedCardId. Each page is appended
 * to the adapter as the list scrolls.
 */
public class ArchiveFragment extends Fragment {
    private View rootView;
    private RecyclerView recycler;
    private TextView emptyText;
    private ImageView backButton;
    private FloatingActionButton fab;

    //Paging
    ArchiveAdapter adapter;
    /**
     * Footer spinner: it stays visible while a full page of 10 has arrived and more may follow,
     * and is hidden once the last page is known.
     */
    ProgressBar progress;
    LinearLayoutManager layoutManager;
    /**
     * Set by loadMoreItems before the delayed request. It is cleared only when a full page arrives
     * or a next-page request fails, and a short page leaves it true.
     */
    private boolean loading = false;
    /**
     * Becomes true once a page returns fewer than 10 entries or none. It then stays true until
     * onCreateView resets it.
     */
    private boolean lastPage = false;
    private int visibleThreshold = 3;
    /**
     * The 1-based number of the next page to request. It starts at 1 and each non-empty page adds
     * one, so after pages 1 and 2 arrive it holds 3.
     */
    private int page = 1;


    /**
     * Requests page number page, with a page size of 10, for the selected card. A full page keeps
     * paging open, and a short page sets both lastPage and loading so paging stops. An empty
     * result swaps the list for the empty text. A failed call or a non-200 status changes no flag
     * or view.
     */
    private void loadFirstPage() {
        ApiRepository repository = new ApiRepository();
        repository.getArchive(getContext(), page, 10, AppState.selectedCardId, new ApiRepository.ArchiveCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultArchive> resultArchiveList) {
                if (success && statusCode == 200){
                    if (resultArchiveList.size() > 0){
                        recycler.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addArchives(resultArchiveList);
                        page++;
                        // Example: 10 entries means another page may exist, so the spinner stays.
                        // 7 entries means the server had no more, so page becomes 2 and paging
                        // ends.
                        if (resultArchiveList.size() >= 10){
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
     * Runs after loadMoreItems has set loading, and requests the page number currently held in
     * page. A full page clears loading for the next scroll, and a short or empty page ends paging
     * with loading still true. A failed call clears loading without advancing page, so the next
     * scroll asks for the same page again.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + page);
        ApiRepository repository = new ApiRepository();
        repository.getArchive(getContext(), page, 10, AppState.selectedCardId, new ApiRepository.ArchiveCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultArchive> resultArchiveList) {
                // page is advanced here once a non-empty page arrives.
                if (success && statusCode == 200) {
                    // A short page and an empty page both set empty, so they share the end-of-list
                    // handling below. On an empty page, the items already shown stay in the list.
                    boolean empty = false;
                    if (resultArchiveList.size() > 0) {
                        recycler.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addArchives(resultArchiveList);
                        page++;
                        if (resultArchiveList.size() >= 10) {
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
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated anew on each call, so the detach and attach done after filtering
        // produce a fresh, empty adapter and list.
        rootView = inflater.inflate(R.layout.frg_archive, container, false);
        recycler = rootView.findViewById(R.id.rec_archive);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        progress = rootView.findViewById(R.id.main_progress);
        fab = rootView.findViewById(R.id.floating);
        fab.setVisibility(View.GONE);

        backButton = rootView.findViewById(R.id.img_back);
        TextView textView = rootView.findViewById(R.id.txv_title_toolbar);

        // The title shows the fixed prefix followed by AppState.tempString only when that value is
        // set; otherwise the layout's own title text stays.
        if (AppState.tempString != null) {
            textView.setText("آرشیو واریزی های " + AppState.tempString);
            textView.setTextSize(15);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the top entry of the fragment back stack rather than finishing the
                // activity.
                getFragmentManager().popBackStack();
            }
        });

        adapter = new ArchiveAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(true);

        // The overrides hand the current lastPage and loading values to EndlessScrollListener,
        // which decides from them when to call loadMoreItems.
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
                // Setting loading here, before the delay, makes isLoading report true for the
                // whole one-second wait and the request that follows.
                loading = true;
                // page already holds the next page number when loadNextPage reads it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });

        // These resets happen before the first load is posted, so loadFirstPage always reads page
        // 1.
        page = 1;
        lastPage = false;
        loading = false;

        // The first page is fetched one second after the view is built, through a Handler on the
        // thread running onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        },1000);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter screen gets a callback. When it fires, the fragment is detached and
                // attached again, which destroys and recreates this view and reloads the list for
                // AppState.selectedCardId as it then stands.
                ArchiveFilterFragment archiveFilterFragment = new ArchiveFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        // page returns to 1; onCreateView also resets page, lastPage and loading
                        // when the fragment is attached again.
                        page = 1;
                        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Reordering is turned off so the detach and the attach run in order
                            // rather than being reordered together.
                            fragTransaction.setReorderingAllowed(false);
                        }
                        fragTransaction.detach(ArchiveFragment.this)
                                .attach(ArchiveFragment.this)
                                .commit();
                    }
                });
                // The filter screen is added over mainContainer rather than replacing it, and is
                // put on the back stack so back removes it. commitAllowingStateLoss commits even
                // after state has been saved.
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, archiveFilterFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });

        return rootView;
    }
}
