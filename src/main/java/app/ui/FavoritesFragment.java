/*
 * Shows the user's favorite goods in a vertically paged RecyclerView, with an auto-advancing
 * advertising slider in a card above it. Pages of 10 are fetched through ApiRepository;
 * loadFirstPage resets the paging state, while the scroll listener raises page and calls
 * loadNextPage. The fields page, loading and lastPage are shared by the scroll listener and both
 * load callbacks, so they must be set before each request and updated in its result. The floating
 * button starts the ClearFavoritesClickListener chain, which reads favorites and adapter directly.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.GoodsAdapter5;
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultFavoList;

import java.util.List;

public class FavoritesFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyListText;
    private ImageView backButton;
    private FloatingActionButton fab;
    GoodsAdapter5 adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    /**
     * Set only from a non-empty first page, and read by the clear-favorites listeners to decide
     * whether there is anything to delete.
     */
    List<ResultFavoList> favorites;
    /**
     * Set in onStop and cleared when the view is created, so the next onResume on the same view
     * clears the list and loads it again from the first page.
     */
    private Boolean stopped = false;
    /**
     * Kept in a field so onDestroyView can cancel the slider's repeating step.
     */
    private final Handler sliderHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every new view, so the first onResume after creation does not load; the delayed
        // loadFirstPage below does that instead.
        stopped = false;
        rootView = inflater.inflate(R.layout.frg_favorite, container, false);
        recyclerView = rootView.findViewById(R.id.rec_favorite);
        emptyListText = rootView.findViewById(R.id.txv_empty_list);
        progressBar = rootView.findViewById(R.id.main_progress);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoritesFragment.this.getFragmentManager().popBackStack();
            }
        });

        ApiRepository repository = new ApiRepository();
        repository.getAdvertisings(getContext(), new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean success, int errorCode, String error, List<ResultAdvertisings> result) {
                AdvertisingPagerAdapter viewPagerAdapter = new AdvertisingPagerAdapter(getContext(), result);
                CardView cardView = rootView.findViewById(R.id.card_estate);
                if (result != null && result.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
                    viewPager.setAdapter(viewPagerAdapter);
                    ViewGroup sliderDotspanel = (LinearLayout) rootView.findViewById(R.id.SliderDots);
                    viewPager.setAdapter(viewPagerAdapter);
                    int dotscount = viewPagerAdapter.getCount();
                    final ImageView[] dots = new ImageView[dotscount];
                    for (int i = 0; i < dotscount; i++) {
                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);
                        sliderDotspanel.addView(dots[i], params);
                        // The first dot starts highlighted, because the pager opens on page 0.
                        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));
                        final int pageCount = dotscount;
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            // highlights the dot of the shown page
                            @Override
                            public void onPageSelected(int position) {
                                try {
                                    for (int i = 0; i < pageCount; i++) {

                                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                                    }

                                    // Every dot is greyed first, then only the dot of the selected
                                    // position is lit.
                                    dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }

                    // advances the slider every 3 seconds
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The modulo wraps the slider back to the start: with 3 pages and page
                            // 2 showing, (2 + 1) % 3 = 0.
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPagerAdapter.getCount());
                            // The runnable re-posts itself, so it keeps running until
                            // onDestroyView clears the handler.
                            sliderHandler.postDelayed(this, 3000);
                        }
                    };
                    sliderHandler.postDelayed(runnable, 3000);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        });
        fab = rootView.findViewById(R.id.floating);
        fab.setOnClickListener(new ClearFavoritesClickListener(this,repository));
        adapter = new GoodsAdapter5(getContext());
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
                // Set before the delay, so isLoading reports true while the next page is pending
                // and the same page is not asked for twice.
                loading = true;
                // The page is raised here, and loadNextPage rolls it back if the request fails.
                page = page + 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });

        // The first page is fetched one second after the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 1000);
        return rootView;
    }

    /**
     * True while a page request is pending, and also left true once the last page is known.
     */
    private boolean loading = false;
    /**
     * True once a page returns fewer than 10 items or none at all.
     */
    private boolean lastPage = false;
    private int itemCount = 0;
    /**
     * One-based page number sent to getFavoList; 1 is the first page.
     */
    private int page = 1;


    @Override
    public void onResume() {
        // stopped is true only after onStop on this same view, so returning to the screen clears
        // the list and reloads it from page 1; adapter is null only before onCreateView.
        if (adapter != null && stopped) {
            adapter.clearGoods();
            loadFirstPage();
        }
        super.onResume();
    }


    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post, stopping the self-repeating slider runnable
        // once the view is gone.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void loadFirstPage() {
        // Clearing first and resetting page, lastPage and loading lets this be called again, as
        // onResume does, without old rows or old paging state remaining.
        adapter.clearGoods();
        page = 1;
        lastPage = false;
        loading = false;
        Log.d("TAG", "loadFirstPage: ");

        ApiRepository repository = new ApiRepository();
        repository.getFavoList(getContext(), page, 10, new ApiRepository.FavoListCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultFavoList> result) {
                // On failure nothing changes, and the paging flags stay as reset above.
                if (success && errorCode == 200) {
                    if (result.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyListText.setVisibility(View.GONE);
                        adapter.addAllGoods(result);
                        favorites = result;
                        // A full page of 10 means more may follow, so the progress bar stays
                        // visible and scrolling may load again; for example, 7 items mark the last
                        // page.
                        if (result.size() >= 10) {
                            progressBar.setVisibility(View.VISIBLE);
                            lastPage = false;
                            loading = false;
                        } else {
                            lastPage = true;
                            // loading is left true as well, so the scroll listener sees a request
                            // still in progress.
                            loading = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page swaps the list for the empty-list text.
                        progressBar.setVisibility(View.GONE);
                        emptyListText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        lastPage = true;
                    }
                }
            }
        });
    }


    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + page);
        ApiRepository repository = new ApiRepository();
        repository.getFavoList(getContext(), page, 10, new ApiRepository.FavoListCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultFavoList> result) {
                if (success && errorCode == 200) {
                    // Unlike the first page, these rows are appended to the adapter and are not
                    // stored in favorites.
                    if (result.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyListText.setVisibility(View.GONE);
                        adapter.addAllGoods(result);
                        if (result.size() >= 10) {
                            progressBar.setVisibility(View.VISIBLE);
                            lastPage = false;
                            loading = false;
                        } else {
                            // loading stays true from loadMoreItems, which, together with
                            // lastPage, keeps the scroll listener from loading more.
                            lastPage = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty page ends paging, but the rows already shown are kept.
                        lastPage = true;
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // The failed page is undone so the next scroll asks for it again: if page 3
                    // fails, page goes back to 2 and the next loadMoreItems raises it to 3.
                    page = page - 1;
                    loading = false;
                }
            }
        });
    }

}
