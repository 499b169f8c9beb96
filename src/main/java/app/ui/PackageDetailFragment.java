/*
 * Shows the payments made with one bought package, loaded ten at a time from
 * listPackageTransactions and appended to a TransactionsAdapter. onCreateView builds the views,
 * resets page to 1 and requests the first page. After that, only the scroll listener calls
 * loadPage again, and only while hasMore is set. Each successful reply adds its rows, moves page
 * forward and shows or hides the empty text. Because hasMore starts false, scrolling during the
 * first request cannot start a second one.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TransactionsAdapter;
import app.cache.AppState;
import app.remote.ApiRepository;

import com.alveno.apps.R;

/**
 * The payments made with one bought discount package, whose id PackageListAdapter leaves in
 * AppState.selectedPackage. Pages of 10 load as the list is scrolled to its end.
 */
public class PackageDetailFragment extends Fragment {

    private static final int PAGE_SIZE = 10;

    private ApiRepository service;
    private TransactionsAdapter adapter;
    private ProgressBar progressBar;
    private TextView emptyText;
    private int page = 1;
    /** Set while the last page was full, so the next one may hold more; cleared during a load. */
    private boolean hasMore = false;

    private void loadPage() {
        progressBar.setVisibility(View.VISIBLE);
        // The package id comes from AppState.selectedPackage, so that must be set before this
        // fragment opens; page and PAGE_SIZE choose the slice to fetch.
        service.listPackageTransactions(getContext(), AppState.selectedPackage.getEstateId(), page, PAGE_SIZE, (success, code, result) -> {
            progressBar.setVisibility(View.GONE);
            if (success && code == 200) {
                adapter.addItems(result);
                // A full page of 10 rows may have a successor, while 7 rows ends paging. A last
                // page of exactly 10 costs one more request, which returns fewer rows and stops
                // paging.
                hasMore = result.size() >= PAGE_SIZE;
                page++;
                emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_package_detail, container, false);
        service = new ApiRepository();
        progressBar = rootView.findViewById(R.id.main_progress);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());

        RecyclerView transactionList = rootView.findViewById(R.id.rec_transactions);
        transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TransactionsAdapter(getContext());
        transactionList.setAdapter(adapter);
        transactionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. hasMore is cleared before loading so
                // that repeated scroll events at the bottom cannot request the same page twice.
                if (dy > 0 && hasMore && !recyclerView.canScrollVertically(1)) {
                    hasMore = false;
                    loadPage();
                }
            }
        });
        page = 1;
        loadPage();
        return rootView;
    }
}
