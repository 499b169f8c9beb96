/*
 * Shows a paged, endlessly scrolling list of listings for the userId extra of the starting intent.
 * onCreate wires the views and adapter, replaces the shared AppState.pagingInfo with a fresh
 * Pagination and requests page 1. The scroll listener then calls loadPage with pageNumber whenever
 * the last item comes into view. loadPage appends each non-empty result to the adapter and
 * advances pageNumber. canLoadMore is cleared before a scroll-triggered request and set again in
 * the callback, so that scrolling does not start the same page twice.
 */
package com.alveno.apps.ui.activity;

import app.adapter.GoodsAdapter3;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Pagination;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListings;

import app.dialog.BellDialog;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;

import java.net.HttpURLConnection;
import java.util.List;

public class EstateAddVisorActivity extends AppCompatActivity {

    GoodsAdapter3 adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    /**
     * Filled on each downward scroll; they are boxed Integers, so they stay null until the first
     * such scroll.
     */
    Integer firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Gate read by the scroll listener: true while another page may be requested and no
     * scroll-triggered request is pending.
     */
    boolean canLoadMore = true;
    FloatingActionButton fab;
    private TextView emptyListView;
    private RecyclerView recyclerView;
    private ApiRepository repository;
    private ImageView backButton;
    private boolean lastPageReached = false;
    private boolean endReached = false;
    /**
     * Next page to request. It starts at 1 and grows by one only after a successful, non-empty
     * page, so a failed or empty request leaves the same number for a retry.
     */
    private int pageNumber = 1;

    /**
     * Requests one page of 10 listings filtered by the userId extra, passing null for every other
     * search argument. The result arrives later in the callback. The intent must carry extras,
     * because getExtras() is used without a check; a missing userId becomes an empty string.
     */
    private void loadPage(Integer pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        repository.searchListings(this, pageNumber, 10, null, null, null, null, null, null, null, null, null, null, null, null, null, getIntent().getExtras().getString("userId",""), new ApiRepository.ListingsCallback() {
            @Override
            public void onResult(boolean success, int httpCode, List<ResultListings> list) {
                progressBar.setVisibility(View.GONE);
                // Set first, so a failed request or a code other than 200 leaves scrolling able to
                // ask again for the same page.
                canLoadMore = true;
                if (success){
                    if (httpCode == HttpURLConnection.HTTP_OK) {
                        if (list.size()>0) {
                            // Qualified with the class name because the parameter pageNumber
                            // shadows the field; for example, after page 1 returns items the field
                            // becomes 2.
                            EstateAddVisorActivity.this.pageNumber++;
                            emptyListView.setVisibility(View.GONE);
                            recyclerView.setLayoutManager(layoutManager);
                            Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            // New items are appended to what the adapter already holds, and the
                            // whole list is then redrawn.
                            adapter.addItems(list);
                            adapter.notifyDataSetChanged();
                            // a full page means more results may follow
                            if (list.size() >= 10) {
                                canLoadMore = true;
                                endReached = false;
                                lastPageReached = false;
                            } else {
                                // Example: a last page of 7 items is below 10, so the scroll
                                // listener never calls loadPage again in this activity.
                                canLoadMore = false;
                                endReached = true;
                                lastPageReached = true;
                            }
                        }else {
                            // An empty page also stops paging, and pageNumber stays where it was.
                            canLoadMore = false;
                            endReached = true;
                        }

                    }
                }

            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_list_vip_estate);
        repository = new ApiRepository();
        pageNumber = 1;
        canLoadMore = true;
        layoutManager = new LinearLayoutManager(this);
        emptyListView = findViewById(R.id.txv_empty_list);
        recyclerView = findViewById(R.id.rec_estate);
        progressBar = findViewById(R.id.main_progress);
        backButton = findViewById(R.id.img_back);
        TextView titleView = findViewById(R.id.txv_title_toolbar);
        fab=findViewById(R.id.floating);
        AppCompatButton bellButton = findViewById(R.id.btn_bell);

        // Fixed toolbar title text.
        titleView.setText("آگهی ها");

        adapter = new GoodsAdapter3(EstateAddVisorActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BellDialog bellDialog=new BellDialog(EstateAddVisorActivity.this);
                bellDialog.show();

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstateFilterFragment filter=new EstateFilterFragment(new ClickCallback(){
                    @Override
                    public void onClick(View view){

                    }
                });
            }
        });

        AppState.pagingInfo = null;
        AppState.pagingInfo = new Pagination();

        loadPage(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger a load.
                if (dy > 0) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();
                    if (canLoadMore) {
                        // Example: with 10 items loaded, first visible position 4 and 6 children
                        // on screen, 4 + 6 = 10 >= 10, so the next page is requested.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the request so that further scroll events, which fire
                            // repeatedly while it is in flight, do not request the same page
                            // again. A failed request or a full page of 10 sets it back to true.
                            canLoadMore = false;
                            loadPage(pageNumber);
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

    }


}
