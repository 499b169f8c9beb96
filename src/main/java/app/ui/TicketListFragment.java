/*
 * Shows the user's ticket list together with an auto-advancing advertising carousel. onCreateView
 * fetches the advertisings and, if any arrive, builds the ViewPager, its dot indicators and a
 * handler that moves to the next page every three seconds. The ticket list is fetched three ways:
 * when the view is created, on every resume and on pull-to-refresh. Each non-empty result goes
 * through showTickets, and an empty one shows the empty-text view. The slider handler is kept in a
 * field so onDestroyView can stop its loop. The add button opens AddTicketFragment, and
 * onActivityResult collects picked media paths.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.TicketAdapter;
import com.jaiselrahman.filepicker.model.MediaFile;
import app.remote.ApiRepository;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultListTicket;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private FloatingActionButton addButton;
    private ApiRepository api;
    private ImageView backButton;
    /**
     * Paths of picked media. The list is recreated in each onCreateView, and onActivityResult
     * appends to it.
     */
    private List<String> mediaPaths;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the handler running the carousel's auto-advance loop so onDestroyView can cancel it;
     * it stays null when no advertisings were shown.
     */
    private Handler sliderHandler;


    /**
     * Replaces the whole list with a new TicketAdapter and a new vertical layout manager on each
     * call. All three ticket loaders end here whenever their result is non-empty.
     */
    private void showTickets(List<ResultListTicket> result) {
        TicketAdapter ticketAdapter = new TicketAdapter(getContext(), result, getActivity());
        recyclerView.setAdapter(ticketAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled. The picked files arrive as a parcelable
        // list under the MEDIA_FILES extra, and only the first file's path is kept.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                List<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (mediaFiles != null) {
                    Toast.makeText(getContext(), "ok", Toast.LENGTH_SHORT).show();
                    mediaPaths.add(mediaFiles.get(0).getPath());
                } else {
                    Toast.makeText(getContext(), "Image not selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_ticket, container, false);
        mediaPaths = new ArrayList<>();
        api = new ApiRepository();
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        recyclerView = rootView.findViewById(R.id.rec_ticket);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        addButton = rootView.findViewById(R.id.floating);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddTicketFragment is added over mainContainer rather than replacing this
                // fragment, under the back-stack name FrgAddTicket, so going back pops it and
                // returns here.
                Fragment fragment = new AddTicketFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right,
                                R.anim.slide_out_left,
                                android.R.anim.slide_in_left,
                                android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, fragment)
                        .addToBackStack("FrgAddTicket")
                        .commitAllowingStateLoss();
            }
        });
        // success and errorCode are not checked here. The carousel card is shown only when the
        // list is non-null and non-empty; otherwise it is hidden.
        api.getAdvertisings(getContext(), new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean success, int errorCode, String errorMessage, List<ResultAdvertisings> resultAdvertisings) {


                AdvertisingPagerAdapter adapter = new AdvertisingPagerAdapter(getContext(), resultAdvertisings);
                CardView cardView = rootView.findViewById(R.id.card_estate);

                if (resultAdvertisings != null && resultAdvertisings.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    ViewPager mViewPager = rootView.findViewById(R.id.viewPager);
                    mViewPager.setAdapter(adapter);
                    LinearLayout pager_indicator = rootView.findViewById(R.id.SliderDots);
                    mViewPager.setAdapter(adapter);
                    // One dot is made per adapter page. Each dot starts with the deactive
                    // drawable, gets 8-pixel side margins and is appended to the indicator row,
                    // and dot 0 is then marked active.
                    int dotsCount = adapter.getCount();
                    final ImageView[] dots = new ImageView[dotsCount];

                    for (int i = 0; i < dotsCount; i++) {
                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));

                        LinearLayout.LayoutParams params_slider = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        params_slider.setMargins(8, 0, 8, 0);
                        pager_indicator.addView(dots[i], params_slider);

                        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                        // A page change listener is added on each loop pass. Each listener resets
                        // every dot to deactive and marks the selected position active, printing
                        // any exception instead of throwing it.
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                try {
                                    for (int i = 0; i < dotsCount; i++) {
                                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                                    }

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

                    // Advance the slider every 3 seconds
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // Moves one page forward and wraps with the modulo; for example, with
                            // 3 pages index 2 goes to (2 + 1) % 3 = 0. The runnable then reposts
                            // itself every 3000 ms until its callbacks are removed.
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                            handler.postDelayed(this, 3000);
                        }
                    };
                    handler.postDelayed(Update, 3000);
                    // Kept so onDestroyView can stop the self-reposting runnable; without that it
                    // would keep driving the ViewPager after the view is gone.
                    sliderHandler = handler;
                } else {
                    cardView.setVisibility(View.GONE);

                }
            }
        });


        // Loads the tickets at view creation. An empty result shows emptyText and hides the list,
        // while a failed or non-200 result leaves both views as they are.
        api.listTickets(getContext(), new ApiRepository.TicketListCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultListTicket> resultListTicket) {
                if (success) {
                    if (errorCode == 200) {
                        if (resultListTicket.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            showTickets(resultListTicket);

                        }
                    }
                }
            }
        });


        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared as soon as any result arrives, before success is
                // checked, so a failed refresh still stops the spinner.
                swipeRefresh.setRefreshing(true);
                api.listTickets(getContext(), new ApiRepository.TicketListCallback() {
                    @Override
                    public void onResult(boolean success, int errorCode, List<ResultListTicket> resultListTicket) {
                        swipeRefresh.setRefreshing(false);
                        if (success) {
                            if (errorCode == 200) {
                                if (resultListTicket.size() == 0) {
                                    emptyText.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    emptyText.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    showTickets(resultListTicket);

                                }
                            }
                        }
                    }
                });
            }
        });

        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return rootView;
    }

    @Override
    public void onResume() {
        // Refetches the tickets on every resume, including the first resume right after
        // onCreateView, so the first display sends two ticket requests.
        api.listTickets(getContext(), new ApiRepository.TicketListCallback() {
            @Override
            public void onResult(boolean success, int errorCode, List<ResultListTicket> resultListTicket) {
                if (success) {
                    if (errorCode == 200) {
                        if (resultListTicket.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            showTickets(resultListTicket);

                        }
                    }
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Passing null as the token removes every pending callback and message on the slider
        // handler, which ends the auto-advance loop along with the view.
        if (sliderHandler != null) {
            sliderHandler.removeCallbacksAndMessages(null);
            sliderHandler = null;
        }
        super.onDestroyView();
    }
}
