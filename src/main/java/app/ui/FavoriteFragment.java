/*
 * Shows the ads the user has recently visited, above an auto-advancing slider of advertisements,
 * and lets the user clear the whole visited list. All setup happens once in onCreateView: the view
 * is inflated and cached, then two ApiRepository requests run. One fills the slider and its dot
 * indicators; the other fills visitedList and builds the adapter through setupList. The clear
 * button works on that same visitedList and adapter, so it only acts once the visited list has
 * loaded. The slider's Handler is kept in a field so onDestroy can cancel its repeating task.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.VisitedGoodsAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultVisited;

import app.remote.ApiRepository;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;

import java.util.List;

public class FavoriteFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Stays null until the visited request returns a non-empty list. It is assigned just before
     * setupList creates adapter, so a non-null list means the adapter exists too.
     */
    List<ResultVisited> visitedList;
    VisitedGoodsAdapter adapter;
    private TextView emptyListText, titleText;
    private ImageView backButton;
    ProgressBar progressBar;
    private FloatingActionButton floatingButton;
    private ApiRepository apiService;
    /**
     * Holds the handler of the slider's repeating task. It stays null when the ads reply has not
     * arrived or held no ads.
     */
    private Handler sliderHandler;


    /**
     * Builds a new adapter over the current visitedList and attaches it with a vertical layout. It
     * is called only after the visited request returns items. Nested scrolling is turned off so
     * the list scrolls with its parent layout instead of on its own.
     */
    private void setupList() {
        adapter = new VisitedGoodsAdapter(getContext(), visitedList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. When the fragment's view is created again,
        // for example on returning from the back stack, the cached view is returned and neither
        // the listeners nor the requests run a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.frg_favorite, container, false);
            recyclerView = view.findViewById(R.id.rec_favorite);
            emptyListText = view.findViewById(R.id.txv_empty_list);
            titleText = view.findViewById(R.id.txv_title_toolbar);
            progressBar = view.findViewById(R.id.main_progress);
            titleText.setText("بازدید ها");
            emptyListText.setText("شما از هیچ آگهی اخیرا بازدید نکرده اید.");
            backButton = view.findViewById(R.id.img_back);
            floatingButton = view.findViewById(R.id.floating);
            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // visitedList is null until the visited request succeeds with items, so a list
                    // that has not loaded and an empty one both fall through to the toast.
                    if (visitedList != null && visitedList.size() > 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "آیا می خواهید کل لیست بازدید های اخیر شما حذف گردد؟");
                        // The yes button is looked up on the dialog before it is shown, so that a
                        // tap on it can dismiss the dialog and start the delete request.
                        AppCompatButton yesButton = confirmDialog.findViewById(R.id.btn_yes);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View yesview) {
                                confirmDialog.dismiss();
                                apiService.deleteAllVisited(getContext(),new ApiRepository.MessageCallback3()  {
                                    @Override
                                    public void onResult(boolean status, int responseCode, String month) {
                                        // The server's message is shown whatever the outcome. The
                                        // local list is cleared only when the call succeeded with
                                        // code 200, and notifyDataSetChanged then redraws the now
                                        // empty list.
                                        MessageDialog2 messageDialog = new MessageDialog2(getContext() , " حذف آگهی های اخیر" ,month);
                                        messageDialog.show();
                                        if(status && responseCode == 200 ){
                                            if(visitedList != null){
                                                visitedList.clear();
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                    } else {
                        Toast.makeText(getContext(), "لیست آگهی های اخیر شما خالی می باشد.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().popBackStack();
                }
            });
            // Created after the click listener above is registered. This works because that
            // listener only reaches apiService when tapped, and by then this line has run.
            apiService = new ApiRepository();
            //advertising
            apiService.getAdvertisings(getContext(),new ApiRepository.AdvertisingsCallback() {
                @Override
                public void onResult(boolean status, int responseCode, String month, List<ResultAdvertisings> resultAdvertisings) {
                        // The pager adapter is built before the emptiness check, but it is
                        // attached to the pager only when at least one ad arrived.
                        AdvertisingPagerAdapter advertisingPagerAdapter = new AdvertisingPagerAdapter(getContext(), resultAdvertisings);
                    CardView cardView = view.findViewById(R.id.card_estate);
                    // With ads, the card holding the slider is shown. With a null or empty list it
                    // is hidden instead.
                    if (resultAdvertisings != null && resultAdvertisings.size() > 0) {
                        cardView.setVisibility(View.VISIBLE);
                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                        viewPager.setAdapter(advertisingPagerAdapter);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.SliderDots);


                        viewPager.setAdapter(advertisingPagerAdapter);

                        // One dot per page. For example, with three ads pageCount is 3, dots 0 to
                        // 2 are added with 8 px side margins, and dot 0 is drawn active because
                        // page 0 is shown first.
                        final int pageCount = advertisingPagerAdapter.getCount();
                        final ImageView[] dots = new ImageView[pageCount];
                        for (int i = 0; i < pageCount; i++) {
                            dots[i] = new ImageView(getContext());
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(8, 0, 8, 0);
                            linearLayout.addView(dots[i], layoutParams);

                            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int position) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // highlight only the dot of the shown page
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

                        // move the slider to the next page every 3 seconds
                        final Handler handler = new Handler();
                        // Kept so onDestroy can remove the pending task. Otherwise the runnable
                        // would go on rescheduling itself after the fragment is gone.
                        sliderHandler = handler;
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // Advances one page and wraps to the start: with three pages, from
                                // page 2 the next item is (2 + 1) % 3 = 0. The runnable then posts
                                // itself again, so the cycle continues until its callbacks are
                                // removed.
                                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % advertisingPagerAdapter.getCount());
                                handler.postDelayed(this, 3000);
                            }
                        };
                        handler.postDelayed(Update, 3000);
                    }else{
                        cardView.setVisibility(View.GONE);
                    }

                }
            });
            apiService.getVisited(getContext(), new ApiRepository.VisitedCallback() {
                @Override
                public void onResult(boolean success, int responseCode, List<ResultVisited> visitedModels) {
                    // Only a successful 200 reply hides the progress bar; on failure it stays
                    // visible and nothing else changes. An empty list shows the empty-list text. A
                    // non-empty one becomes visitedList and gets a fresh adapter.
                    if (success && responseCode == 200) {
                        progressBar.setVisibility(View.GONE);
                        if (visitedModels != null) {
                            if (visitedModels.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyListText.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyListText.setVisibility(View.GONE);
                                visitedList = visitedModels;
                                setupList();
                            }
                        }

                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (sliderHandler != null) {
            // Passing null removes every pending callback and message on this handler, which ends
            // the slider's self-posting loop.
            sliderHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


}
