/*
 * Shows a swipeable image gallery with a row of indicator dots. onCreate binds an
 * ImagePagerAdapter to the ViewPager and builds one ImageView dot per page from the adapter's
 * count. It also adds page-change listeners that redraw the dots when the selected page changes.
 * pageCount and dotViews are the state that the setup loop and the listeners share.
 */
package com.alveno.apps.ui.activity;

import app.adapter.ImagePagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.R;

public class SliderActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;

    private LinearLayout dotsContainer;
    private ImageView[] dotViews;
    /**
     * Read once from the adapter in onCreate; the dots are not rebuilt if the count changes later.
     */
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pagerAdapter = new ImagePagerAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        dotsContainer = (LinearLayout) findViewById(R.id.SliderDots);
        viewPager.setAdapter(pagerAdapter);
        pageCount = pagerAdapter.getCount();
        dotViews = new ImageView[pageCount];
        // one indicator dot per page; the selected page's dot is shown as active
        for (int position = 0; position < pageCount; ++position) {
            dotViews[position] = new ImageView(this);
            dotViews[position].setImageDrawable(ContextCompat.getDrawable(SliderActivity.this, R.drawable.deactive));
            // -2 is LayoutParams.WRAP_CONTENT for both width and height. The side margins of 8 raw
            // pixels keep the dots apart.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(8, 0, 8, 0);
            dotsContainer.addView(dotViews[position], layoutParams);
            // Page 0 starts with the active dot, matching the pager's first page.
            dotViews[0].setImageDrawable(ContextCompat.getDrawable(SliderActivity.this, R.drawable.active));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int scrolledPosition, float positionOffset, int positionOffsetPixels) {
                }

                // Every dot is first reset to inactive, then the dot at selectedPosition is made
                // active. For example, selecting page 2 of 4 leaves dots 0, 1 and 3 inactive.
                public void onPageSelected(int selectedPosition) {
                    for (int i = 0; i < pageCount; ++i) {
                        dotViews[i].setImageDrawable(ContextCompat.getDrawable(SliderActivity.this, R.drawable.deactive));
                    }
                    dotViews[selectedPosition].setImageDrawable(ContextCompat.getDrawable(SliderActivity.this, R.drawable.active));
                }
            });
        }
    }
}
