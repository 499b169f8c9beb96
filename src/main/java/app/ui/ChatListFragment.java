/*
 * Shows the user's chat history in a list, with an advertising slider that advances by itself.
 * onCreateView checks whether the preference store holds the "dataVerify" key and shows either the
 * logged-in list or a login prompt. It then requests the history through ApiRepository and sends
 * each successful result into showChats. Pull-to-refresh and a Timer also reach showChats: while
 * the fragment is resumed, the Timer posts loadChats to the main-thread Handler every five
 * seconds. The poll task and the slider's page runnable share that Handler, so clearing its queue
 * in onDestroyView drops whatever either has pending.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.ChatAdapter;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultListChat;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatListFragment extends Fragment {
    private View rootView;
    private RecyclerView chatList;
    private AppCompatButton loginButton;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleText, contentText;
    private ApiRepository chatService;
    private ChatAdapter chatAdapter;
    /**
     * Each onResume builds a new Timer and a new task. A Timer that has been cancelled cannot
     * schedule again, so neither object is reused.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Bound to the Looper of the thread that constructs the fragment. The timer thread posts
     * through it, so loadChats and all view changes run on that thread rather than on the timer's
     * thread.
     */
    private Handler handler = new Handler();

    // Reloads the chat list on the main thread each time the timer fires
    private void createPollTask() {
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so it only hands loadChats to
                // the handler and never touches views directly.
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadChats();
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Requests the history and passes the list to showChats only when status is true and the code
     * is 200. Any other outcome leaves the list on screen as it was.
     */
    private void loadChats() {
        chatService.listChatHistory(getContext(), new ApiRepository.ChatHistoryListListener() {
            @Override
            public void onResult(boolean status, int code, List<ResultListChat> obj) {
                if (status)
                    if (code == HttpURLConnection.HTTP_OK) {
                        showChats(obj);
                    }
            }
        });
    }
    /**
     * obj must be non-null because size() is called on it directly. An empty list hides the
     * RecyclerView and shows the fixed text in titleText. Each non-empty result gets a new adapter,
     * while the layout manager and its scroll position are kept.
     */
    private void showChats(List<ResultListChat> obj) {
        if (obj.size() > 0) {
            titleText.setVisibility(View.GONE);
            chatList.setVisibility(View.VISIBLE);
            // The layout manager's state is captured before the adapter is replaced, so the same
            // position can be restored on the existing manager afterwards. A user scrolled down
            // the list stays near the same row after a poll.
            Parcelable scrollState = chatList.getLayoutManager() != null ? chatList.getLayoutManager().onSaveInstanceState() : null;
            chatAdapter = new ChatAdapter(getContext(), obj);
            chatList.setAdapter(chatAdapter);
            // On the first non-empty result there is no layout manager yet, so a vertical one is
            // installed and there is nothing to restore.
            if (chatList.getLayoutManager() == null)
                chatList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            else if (scrollState != null)
                chatList.getLayoutManager().onRestoreInstanceState(scrollState);
            chatList.setNestedScrollingEnabled(false);
            chatAdapter.notifyDataSetChanged();
        } else {
            // An empty result swaps the list out for the fixed message in titleText. This reuses
            // the same TextView that the logged-out layout shows.
            chatList.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("لیست چت های شما خالی می باشد.");
        }
    }

    /**
     * Schedules the first reload after 1 s and later ones about 5 s apart. Resuming at t=0 gives
     * reloads near 1 s, 6 s and 11 s, until onPause, onStop or onDetach cancels the timer.
     */
    private void startPolling() {
        pollTimer = new Timer();
        createPollTask();
        pollTimer.schedule(pollTask, 1000L, 5000L);

    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle sis) {
        rootView = i.inflate(R.layout.frg_chat, vg, false);

        contentText = rootView.findViewById(R.id.txv_content);

        chatService = new ApiRepository();

        titleText = rootView.findViewById(R.id.txv_title);
        loginButton = rootView.findViewById(R.id.btn_login);
        chatList = rootView.findViewById(R.id.rec_chat);
        // If the "dataVerify" key is present, the list is shown and fetched at once. If it is
        // absent, the login button and prompt texts are shown and no history request is made here.
        if(PreferenceStore.getInstance().contains("dataVerify")){
            loginButton.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            chatList.setVisibility(View.VISIBLE);

            // Uses the same status and 200 check as loadChats before handing the list to
            // showChats.
            chatService.listChatHistory(getContext(), new ApiRepository.ChatHistoryListListener() {
                @Override
                public void onResult(boolean status, int code, List<ResultListChat> obj) {
                    if (status)
                        if (code == HttpURLConnection.HTTP_OK) {
                            showChats(obj);
                        }
                }
            });

        } else {
            loginButton.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            chatList.setVisibility(View.GONE);
        }

        // The login screen is added on top of this one and put on the back stack, so Back returns
        // here. commitAllowingStateLoss lets the click commit even after the activity's state has
        // been saved.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment loginFragment = new LoginFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, loginFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });


        // Requested whatever the login state. The callback does not look at status or code: a null
        // or empty list hides the ad card, and any other list fills the slider.
        chatService.getAdvertisings(getContext(), new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean status, int code, String result, List<ResultAdvertisings> obj) {

                AdvertisingPagerAdapter ads = new AdvertisingPagerAdapter(getContext(), obj);
                CardView holder = rootView.findViewById(R.id.card_estate);
                if (obj != null && obj.size() > 0) {
                    holder.setVisibility(View.VISIBLE);
                    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
                    viewPager.setAdapter(ads);
                    LinearLayout sliderDotspanel = rootView.findViewById(R.id.SliderDots);

                    viewPager.setAdapter(ads);
                    // One dot is made per page. The array is final so that the page-change
                    // listener can read it.
                    int pageCount = ads.getCount();
                    final ImageView[] dots = new ImageView[pageCount];
                    for (int i = 0; i < pageCount; i++) {
                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);
                        sliderDotspanel.addView(dots[i], params);
                        // Dot 0 starts active, matching page 0, which the ViewPager shows first.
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
                                // On selecting page p, every dot is reset to inactive and then dot
                                // p is set active. With four pages, selecting page 2 leaves dots
                                // 0, 1 and 3 inactive.
                                try {
                                    for (int i = 0; i < pageCount; i++) {
                                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                                    }
                                    dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // Advance the slider to the next page every 3 seconds
                    final Runnable Update = new Runnable() {
                        @Override
                        public void run() {
                            // Wraps to the first page after the last. With 3 pages, current page 2
                            // gives (2 + 1) % 3 = 0.
                            int XNum = (viewPager.getCurrentItem() + 1) % ads.getCount();
                            viewPager.setCurrentItem(XNum);
                            // The runnable re-posts itself, so the slider keeps turning until the
                            // handler's queue is cleared in onDestroyView.
                            handler.postDelayed(this, 3000);

                        }
                    };
                    handler.postDelayed(Update, 3000);
                } else {
                    holder.setVisibility(View.GONE);
                }
            }
        });




        // Pull-to-refresh runs the same history request and the same status and 200 check as
        // loadChats.
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.setRefreshing(true);

                        chatService.listChatHistory(getContext(), new ApiRepository.ChatHistoryListListener() {
                            @Override
                            public void onResult(boolean status, int code, List<ResultListChat> obj) {
                                if (status)
                                    if (code == HttpURLConnection.HTTP_OK) {
                                        showChats(obj);
                                    }
                            }
                        });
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending post on the shared handler, both slider steps and queued poll
        // reloads, so none of them reach views of the destroyed layout.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops further runs. Timer.cancel may be called again on a timer that is
        // already cancelled, so onPause, onStop and onDetach can each call it.
        if (pollTimer != null)
            pollTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pollTimer != null)
            pollTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on every resume with a fresh Timer, because the previous one was
        // cancelled on pause.
        startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pollTimer != null)
            pollTimer.cancel();
    }
}
