/*
 * Loads advertisings from the server and, when any come back, shows them in a card. The card holds
 * a ViewPager with a row of dot indicators, one dot per page, and the selected page's dot is drawn
 * active. A repeating handler task then moves the pager forward every two seconds, and onDestroy
 * removes that task. With no results the card is hidden.
 */
package com.alveno.apps.ui.activity;

import app.adapter.AdvertisingPagerAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;

import java.util.List;

public class TestEstateActivity extends AppCompatActivity {
    private AdvertisingPagerAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Number of dots, taken from the adapter's page count so that dot indexes and page positions
     * line up.
     */
    private int dotCount;
    /**
     * Holds one indicator view per page, indexed by page position.
     */
    private ImageView[] dots;
    /**
     * Created in onCreate on the main thread, so the slider runnable runs on that thread and can
     * change the pager.
     */
    private final Handler sliderHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_estate);
        ApiRepository repository = new ApiRepository();
        // The callback runs later, and all pager and dot setup waits for its result.
        repository.getAdvertisings(TestEstateActivity.this, new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, String msg, List<ResultAdvertisings> result) {
                // The adapter is built even for a null or empty list, but it is attached to the
                // pager only when there is at least one item.
                adapter = new AdvertisingPagerAdapter(TestEstateActivity.this, result);
                CardView card_estate = (CardView) findViewById(R.id.card_estate);
                if (result != null && result.size() > 0) {
                    card_estate.setVisibility(View.VISIBLE);
                    viewPager = (ViewPager) findViewById(R.id.viewPager);
                    viewPager.setAdapter(adapter);
                    dotsLayout = (LinearLayout) findViewById(R.id.SliderDots);
                    viewPager.setAdapter(adapter);
                    dotCount = adapter.getCount();
                    dots = new ImageView[dotCount];
                    // Each dot starts with the inactive drawable and 8 px side margins; dot 0 is
                    // then marked active to match the pager's first page.
                    for (int i = 0; i < dotCount; i++) {
                        dots[i] = new ImageView(TestEstateActivity.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(TestEstateActivity.this, R.drawable.deactive));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);
                        dotsLayout.addView(dots[i], params);
                        dots[0].setImageDrawable(ContextCompat.getDrawable(TestEstateActivity.this, R.drawable.active));
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                for (int i = 0; i < dotCount; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(TestEstateActivity.this, R.drawable.deactive));
                                }
                                dots[position].setImageDrawable(ContextCompat.getDrawable(TestEstateActivity.this, R.drawable.active));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                    // Every 2000 ms the pager advances one page and wraps around: with 3 pages,
                    // page 2 goes to 0. The runnable reposts itself, so this repeats until the
                    // activity is destroyed.
                    sliderHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                            sliderHandler.postDelayed(this, 2000);

                        }
                    }, 2000);
                } else {
                    card_estate.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes every pending task on this handler, which stops the self-reposting slider so it
        // no longer changes the pager after the activity is destroyed.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
