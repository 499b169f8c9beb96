/*
 * Shows a paged message list with endless scrolling, an empty-state text, a pull-to-refresh
 * control and an advertising slider. The view is built once and kept in rootView. On that first
 * build an EndlessScrollListener is attached, and loadFirstPage is posted after one second.
 * Further pages go through loadMoreItems, which sets loading, increments currentPage and calls
 * loadNextPage a second later. The load callbacks then update loading and lastPage, which the
 * listener reads back through isLoading and isLastPage. Pages hold 10 items; paging stops on a
 * page with fewer than 10, or once currentPage reaches maxPage. The slider is rebuilt on every
 * onCreateView and stopped in onDestroyView.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.MessageAdapter;
import app.remote.ApiRepository;
import app.paging.EndlessScrollListener;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultMessage;

import java.util.List;

public class MessageListFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private View rootView;
    ProgressBar progressBar;
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;
    private ImageView backButton;

    private SwipeRefreshLayout refreshLayout;

    /**
     * A single handler owns the slider runnable, so both the rebuild in the advert callback and
     * onDestroyView can clear its queue.
     */
    private final Handler sliderHandler = new Handler();

    /**
     * loading and lastPage are shared with the scroll listener through isLoading and isLastPage,
     * and set by the load callbacks.
     */
    private boolean loading = false;
    private boolean lastPage = false;
    /**
     * Upper page bound: when loadNextPage succeeds with items for page 3, lastPage is set and no
     * loading row is shown.
     */
    private int maxPage = 3;
    /**
     * A 1-based page number sent to loadMessages. It is advanced in loadMoreItems before each
     * next-page request and stepped back when that request fails.
     */
    private int currentPage = 1;

    /**
     * Fills the list with page currentPage, which is 1 on first build. With 10 or more items it
     * clears loading and lastPage and shows the progress bar, so scrolling can fetch more. With 1
     * to 9 items it sets both flags, which stops paging. With none, the empty text replaces the
     * list. A failed request changes nothing.
     */
    private void loadFirstPage() {
        Log.d("TAG", "loadFirstPage: ");
        new ApiRepository().loadMessages(getContext(), currentPage, 10, new ApiRepository.MessageListener() {
            @Override
            public void onResult(boolean status, int code, ResultMessage info) {
                if (status && code == 200){
                    if (info.getMessages().size() > 0){
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addMessages(info.getMessages());
                            if (info.getMessages().size() >= 10) {
                                progressBar.setVisibility(View.VISIBLE);
                                lastPage = false;
                                loading = false;
                            } else {
                                lastPage = true;
                                loading = true;
                                progressBar.setVisibility(View.GONE);
                            }
                    }else {
                        progressBar.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        lastPage = true;
                    }
                }
            }
        });
    }

    /**
     * Appends page currentPage, which loadMoreItems has already advanced. Two blocks handle the
     * same successful result in turn. The first block matches loadFirstPage but leaves the empty
     * text alone on an empty page. Worked case: page 3 returns 10 items. The first block sets
     * lastPage and loading false; the second then sees currentPage equal maxPage and sets lastPage
     * true.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + currentPage);
        new ApiRepository().loadMessages(getContext(), currentPage, 10, new ApiRepository.MessageListener() {
            @Override
            public void onResult(boolean status, int code, ResultMessage info) {
                if (status && code == 200) {
                    if (info.getMessages().size() > 0) {

                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        adapter.addMessages(info.getMessages());
                            if (info.getMessages().size() >= 10) {
                                progressBar.setVisibility(View.VISIBLE);
                                lastPage = false;
                                loading = false;
                            } else {
                                lastPage = true;
                                progressBar.setVisibility(View.GONE);
                            }
                    } else {
                        lastPage = true;
                        progressBar.setVisibility(View.GONE);
                    }
                }

                // Runs after the first block on the same result, so its progress-bar and lastPage
                // settings override those above. Unless currentPage equals maxPage, the adapter is
                // asked to show its loading row.
                if (status && code == 200) {
                    if (info.getMessages().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        if (currentPage == maxPage) {
                            lastPage = true;
                        } else
                            adapter.showLoading();
                    } else {
                        // An empty page clears loading here; the first block has already set
                        // lastPage true.
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                    }
                }

                // A failed page steps currentPage back and clears loading, so the next scroll
                // retries it.
                if (!(status && code == 200)) {
                    currentPage -= 1;
                    loading = false;
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first build creates the list, adapter, scroll listener and first-page request.
        // A reused view keeps its items and paging state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_message, container,false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_message);
            emptyText = rootView.findViewById(R.id.txv_empty_list);
            progressBar = rootView.findViewById(R.id.main_progress);
            backButton = (ImageView) rootView.findViewById(R.id.img_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
            adapter = new MessageAdapter(getContext());

            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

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
                    // loading is raised before the delayed request, so isLoading reports true
                    // during the one-second wait and until a callback clears it. currentPage is
                    // advanced now so that loadNextPage requests the new page.
                    loading = true;
                    currentPage += 1;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    }, 1000);
                }
            });

            // The first page is fetched one second after the view is built, through a new Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage();
                }
            }, 1000);

        }

        // Runs on every onCreateView, including reuse. The refresh listener turns the spinner on
        // and straight back off, with no data request.
        refreshLayout =  rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshLayout.setRefreshing(true);

                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // slider
        new ApiRepository().getAdvertisings(this.getContext(), new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean status, int code, String message, List<ResultAdvertisings> infoAdvertisings) {
                // Runs on every onCreateView, so a reused view has its slider, dots and runnable
                // rebuilt from a fresh response.
                AdvertisingPagerAdapter pagerAdapter = new AdvertisingPagerAdapter(getContext(), infoAdvertisings);

                CardView cardView ;
                cardView = rootView.findViewById(R.id.card_estate);
                if (infoAdvertisings != null && infoAdvertisings.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    ViewPager pager = rootView.findViewById(R.id.viewPager);
                    pager.setAdapter(pagerAdapter);

                    LinearLayout sliderDotspanel = (LinearLayout) rootView.findViewById(R.id.SliderDots);
                    // Clears dots left by a previous build, so a reused view does not stack a
                    // second row; with 3 ads the panel holds exactly 3 dots after each rebuild.
                    sliderDotspanel.removeAllViews();
                    pager.setAdapter(pagerAdapter);
                    final int pageCount = pagerAdapter.getCount();

                    final ImageView[] dots = new ImageView[pageCount];
                    for (int i = 0; i < pageCount; i++) {
                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);

                        sliderDotspanel.addView(dots[i], params);
                        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int position) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                try {
                                    for (int i = 0; i < pageCount; i++) {
                                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                                    }
                                    dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }

                    // advance the slider every 3 seconds
                    sliderHandler.removeCallbacksAndMessages(null);
                    // The queue was emptied just above, so a rebuilt slider replaces any earlier
                    // runnable instead of running beside it. With 4 pages the runnable moves page
                    // 3 to (3 + 1) % 4 = 0 and then reposts itself every 3000 ms.
                    final Runnable Update = new Runnable() {
                        public void run() {
                            pager.setCurrentItem((pager.getCurrentItem() + 1) % pagerAdapter.getCount());
                            sliderHandler.postDelayed(this, 3000);
                        }
                    };
                    sliderHandler.postDelayed(Update, 3000);

                }else {
                    cardView.setVisibility(View.GONE);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the self-reposting slider when the view is torn down. For the kept rootView, the
        // slider starts again from the advert callback in the next onCreateView.
        sliderHandler.removeCallbacksAndMessages(null);
    }


        }
