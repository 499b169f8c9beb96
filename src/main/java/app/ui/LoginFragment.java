/*
 * Shows the login screen: a mobile number field, submit and sign-up buttons, a back button and a
 * rotating advertising slider. onCreateView inflates the view once and keeps it in rootView.
 * bindViews must run before setupListeners, which attaches listeners to the views it finds. A
 * valid number is sent to the login service, and on success LogInCodeActivity is opened with that
 * number. The slider is filled by a separate advertisings request and advances every 3 seconds
 * through the Handler and Runnable kept in sliderHandler and sliderUpdate. onDestroy stops it, and
 * the reuse branch of onCreateView starts it again.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.ui.activity.LogInCodeActivity;

import java.util.List;

import app.adapter.AdvertisingPagerAdapter;
import app.cache.AppState;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

public class LoginFragment extends Fragment {

    private View rootView;
    private TextInputEditText mobileInput;
    private Intent intent;
    private ImageView backButton;
    private ApiRepository service;
    private AppCompatButton signUpButton, submitButton;
    /**
     * Set only after advertisings arrive with at least one item. onDestroy and the reuse branch of
     * onCreateView use these fields to stop and restart the slider, and both skip that while they
     * are still null.
     */
    private Handler sliderHandler;
    private Runnable sliderUpdate;


    private void setupListeners() {

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching exactly 11 characters, the length the submit check requires, hides the
                // soft keyboard.
                if (s.toString().length() == 11) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mobileInput.getWindowToken(),
                            0);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A valid number has exactly 11 characters and starts with "09". The length test
                // runs first, so substring always has at least two characters to read.
                if (mobileInput.getText().toString().length() == 11 && mobileInput.getText().toString().substring(0, 2).equals("09")) {
                    // With no connection, no request is sent and a long toast is shown instead.
                    if (AppState.isNetworkConnected(getContext())) {
                        service = new ApiRepository();
                        service.logIn(getContext(), mobileInput.getText().toString(), new ApiRepository.MessageCallback3() {

                            @Override
                            public void onResult(boolean success, int statusCode, String message) {
                                // The response can arrive after the fragment is detached, when
                                // getContext returns null. The callback then does nothing.
                                if (getContext() == null) return;
                                if (success && statusCode == 200) {
                                    // The number is read from the field again when the response
                                    // arrives, and is passed with signUp and changeMobile both
                                    // false.
                                    intent = new Intent(getContext(), LogInCodeActivity.class);
                                    intent.putExtra("mobile", mobileInput.getText().toString());
                                    intent.putExtra("signUp", false);
                                    intent.putExtra("changeMobile", false);
                                    startActivity(intent);
                                } else {
                                    // Any failure, including a success flag with a status other
                                    // than 200, shows the server's message in a dialog.
                                    new MessageDialog2(getContext(), "خطا", message).show();
                                }
                            }
                        });
                    } else
                        Toast.makeText(getContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
                } else {
                    mobileInput.setError("لطفا شماره موبایل معتبر وارد نمایید.");
                }
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newFragment = new SignupRoleFragment();
                // The sign-up screen is added over mainContainer with slide animations and placed
                // on the back stack, so Back returns here.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, newFragment)
                        .addToBackStack(null).commitAllowingStateLoss();

            }
        });
    }

    private void bindViews() {
        signUpButton = rootView.findViewById(R.id.btn_signup);
        submitButton = rootView.findViewById(R.id.btn_submit);
        mobileInput = rootView.findViewById(R.id.edt_mobile);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated, bound and wired only on the first call. Later calls return the
        // same view without fetching advertisings again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_login, container, false);
            bindViews();
            setupListeners();
            backButton = rootView.findViewById(R.id.img_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
            ApiRepository service = new ApiRepository();
            // The advertisings request is made once per fragment instance, at the first inflation.
            service.getAdvertisings(getContext(), new ApiRepository.AdvertisingsCallback() {
                @Override
                public void onResult(boolean success, int statusCode, String message, List<ResultAdvertisings> results) {
                    if (getContext() == null) return;
                    AdvertisingPagerAdapter pagerAdapter = new AdvertisingPagerAdapter(getContext(), results);
                    CardView card = rootView.findViewById(R.id.card_estate);
                    // With a null or empty list the card is hidden, and no dots, pager listener or
                    // timer are created.
                    if (results != null && results.size() > 0) {
                        card.setVisibility(View.VISIBLE);
                        final ViewPager viewPager = rootView.findViewById(R.id.viewPager);
                        viewPager.setAdapter(pagerAdapter);

        final LinearLayout sliderDotspanel = rootView.findViewById(R.id.SliderDots);

        viewPager.setAdapter(pagerAdapter);
        // One dot is made per pager page, with 8-pixel side margins, and the first is marked
        // active.
        final int dotscount = pagerAdapter.getCount();
        final ImageView[] dots = new ImageView[dotscount];

        for (int i = 0; i < dotscount; i++) {

            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);

            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Every dot is reset before the selected one is marked, so a single dot
                        // shows as active. Any exception here is printed and the page change goes
                        // on.
                        for (int i = 0; i < dotscount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.deactive));
                        }

                        dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                // The modulo wraps from the last page back to the first. With 4 pages, item 3
                // moves to item 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pagerAdapter.getCount());
                // Re-posting itself keeps the rotation running every 3 seconds after the first
                // delayed post, until onDestroy removes it; onCreateView starts it again when the
                // kept view is reused.
                handler.postDelayed(this, 3000);
            }
        };
        // The first advance comes 3 seconds after the advertisings are shown.
        handler.postDelayed(runnable, 3000);
        // Kept in fields so onDestroy and a later onCreateView can reach this Handler and
        // Runnable.
        sliderHandler = handler;
        sliderUpdate = runnable;


                    } else
                        card.setVisibility(View.GONE);
                }
            });
        } else if (sliderHandler != null) {
            // The kept view's slider was stopped in onDestroy; start it again.
            sliderHandler.removeCallbacks(sliderUpdate);
            // Posting right after removeCallbacks leaves at most one rotation queued, so the
            // slider cannot advance twice per interval if a post was still pending.
            sliderHandler.postDelayed(sliderUpdate, 3000);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The handler stays null when no advertisings were shown, and then there is nothing queued
        // to remove.
        if (sliderHandler != null) {
            sliderHandler.removeCallbacks(sliderUpdate);
        }
        super.onDestroy();
    }

}
