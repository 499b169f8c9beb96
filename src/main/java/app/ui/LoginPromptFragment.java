/*
 * Shows a prompt inviting the user to log in, with an advertising slider above it. The view is
 * inflated once and kept in rootView; later onCreateView calls return the kept view and repost the
 * saved sliderUpdate runnable. The login button pushes LoginFragment into mainContainer with a
 * back-stack entry. The slider is filled from getAdvertisings. It gets one dot per page, a
 * page-change listener that highlights the current dot, and a Handler runnable that advances the
 * page every 3 seconds. onDestroy clears all pending handler work.
 */
package app.ui;

import app.adapter.AdvertisingPagerAdapter;
import app.remote.ApiRepository;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;

import java.util.List;

public class LoginPromptFragment extends Fragment {

    /**
     * Kept across view recreation; the null check in onCreateView uses it to decide between
     * building the view and returning the existing one.
     */
    private View rootView;
    private AppCompatButton loginButton;
    /**
     * handler and sliderUpdate are set only when the advertisement list is non-empty. Otherwise
     * both stay null, and the restart branch in onCreateView checks for that.
     */
    private Handler handler;
    private Runnable sliderUpdate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.frg_message_for_login, container,false);
            loginButton = rootView.findViewById(R.id.btn_login);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginFragment fragment = new LoginFragment();
                    // The fragment is added rather than replaced, so this one stays underneath
                    // LoginFragment. The second animation pair plays when back pops the entry.
                    // commitAllowingStateLoss lets the commit proceed even after state has been
                    // saved.
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).add(R.id.mainContainer,fragment).addToBackStack(null).commitAllowingStateLoss();
                }
            });

            // slider
            new ApiRepository().getAdvertisings(this.getContext(), new ApiRepository.AdvertisingsCallback() {
                @Override
                public void onResult(boolean status, int code, String message, List<ResultAdvertisings> infoAdvertisings) {
                    // The response may arrive after the fragment has lost its context. Without
                    // one, the adapter and dot views can't be built, so the callback returns
                    // early.
                    if (getContext() == null) {
                        return;
                    }
                    AdvertisingPagerAdapter pagerAdapter = new AdvertisingPagerAdapter(getContext(), infoAdvertisings);

                    CardView cardView ;
                    cardView = rootView.findViewById(R.id.card_estate);
                    // A null or empty list hides the card and starts no slider, leaving handler
                    // and sliderUpdate null.
                    if (infoAdvertisings != null && infoAdvertisings.size() > 0) {
                        cardView.setVisibility(View.VISIBLE);
                        ViewPager pager = rootView.findViewById(R.id.viewPager);
                        pager.setAdapter(pagerAdapter);

                        LinearLayout sliderDotspanel = (LinearLayout) rootView.findViewById(R.id.SliderDots);
                        pager.setAdapter(pagerAdapter);
                        final int pageCount = pagerAdapter.getCount();

                        // One dot per adapter page: for example, 3 ads give three dots, each
                        // starting inactive.
                        final ImageView[] dots = new ImageView[pageCount];
                        for (int i = 0; i < pageCount; i++) {
                            dots[i] = new ImageView(getContext());
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(8, 0, 8, 0);

                            sliderDotspanel.addView(dots[i], params);
                            // Marks the first page's dot active as the initial state before any
                            // page change fires.
                            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

                            // On each page selection the listener resets every dot to inactive and
                            // then activates the one at the selected position. Any exception while
                            // setting drawables is only logged.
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
                        handler = new Handler();
                        // The modulo wraps the last page back to 0. With 3 pages, page 2 goes to
                        // (2 + 1) % 3 = 0. The runnable reposts itself every 3000 ms until
                        // onDestroy removes it; onCreateView starts it again when the kept view is
                        // reused.
                        final Runnable Update = new Runnable() {
                            public void run() {
                                pager.setCurrentItem((pager.getCurrentItem() + 1) % pagerAdapter.getCount());
                                handler.postDelayed(this, 3000);
                            }
                        };
                        handler.postDelayed(Update, 3000);
                        // Saved so that onCreateView can repost this same runnable when it returns
                        // the kept view.
                        sliderUpdate = Update;

                    }else {
                        cardView.setVisibility(View.GONE);
                    }
                }
            });
        } else if (handler != null && sliderUpdate != null) {
            // The kept view's slider was stopped in onDestroy; start it again.
            handler.removeCallbacks(sliderUpdate);
            handler.postDelayed(sliderUpdate, 3000);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, which stops the
            // self-reposting slider runnable.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
