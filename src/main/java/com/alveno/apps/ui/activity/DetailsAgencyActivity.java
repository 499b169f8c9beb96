/*
 * Shows one seller's or agency's profile and a paged list of their estates, fetched by the userId
 * in the launching intent. onCreate binds the views, sets up the estate list and requests page 1.
 * loadAgency fills the header, role badge, contact links and advisor list from each answer and
 * appends that page's estates. A downward scroll near the end of the list calls loadAgency again.
 * The scroll listener and the response callback share the fields page and canLoadMore. Each
 * loadAgency call also refetches the advertising slider, whose timer runs on sliderHandler and is
 * cancelled in onDestroy.
 */
package com.alveno.apps.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.GoodsAdapter3;
import app.adapter.SellerAgencyAdapter;
import app.cache.Constants;
import com.bumptech.glide.Glide;
import app.remote.ApiRepository;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultHomeProfileSeller;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailsAgencyActivity extends AppCompatActivity {
    private TextView advisorTitleText;
    private ShimmerFrameLayout shimmerLayout;
    private AppCompatButton showDetailsButton;
    private AppCompatButton authButton;
    private GoodsAdapter3 estatesAdapter;
    private RecyclerView advertisingList;
    private RecyclerView advisorList;
    private CardView descriptionCard;
    private TextView descriptionText;
    private TextView companyNameText;
    private TextView addressText;
    private TextView visitCountText;
    private TextView mobileText;
    private TextView phoneCenterText;
    private TextView nameText;
    private TextView dateText;
    private TextView toolbarTitleText;
    private ImageView addressIcon;
    private CircleImageView logoImage;
    private ImageView bannerImage;
    private ImageView backImage;
    private AppCompatButton loadMoreButton;
    private String userId;
    private ApiRepository apiClient;
    /**
     * Created while the activity object is constructed, so it posts to the main thread's looper;
     * the slider's auto-advance loop runs on it, and it is the handle used to cancel that loop.
     */
    private final Handler sliderHandler = new Handler();
    /**
     * Page to request next, starting at 1; only a response with estates increases it, so a failed
     * response leaves it unchanged and the next request repeats that page.
     */
    private int page = 1;
    /**
     * Shared with the scroll listener, which reads its positions to decide when the end of the
     * list has been reached.
     */
    LinearLayoutManager layoutManager;
    /**
     * Scratch values written by the scroll listener on each downward scroll; nothing else reads
     * them.
     */
    Integer firstVisibleItem, totalItemCount, visibleItemCount;
    /**
     * This gate blocks duplicate page requests. A scroll-triggered load clears it, and a response
     * with estates sets it again. An empty page leaves it false, so scrolling asks for nothing
     * more; a failed response sets it back to true.
     */
    boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_details_agency);
        // Must run after setContentView, because the lookups in initViews search the inflated
        // layout, and every later step uses the views it binds.
        initViews();
        canLoadMore = true;
        // This instance serves every profile request; the advertising request in loadAgency
        // creates its own repository.
        apiClient = new ApiRepository();
        layoutManager = new LinearLayoutManager(this);
        advertisingList.setLayoutManager(layoutManager);
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // "userId" key falls back to the default given here, which is then sent with every profile
        // request.
        userId = getIntent().getExtras().getString("userId", "");
        advertisingList.setNestedScrollingEnabled(true);
        // Created once and only appended to, so it collects the estates of every page loaded so
        // far.
        estatesAdapter = new GoodsAdapter3(this);
        advertisingList.setAdapter(estatesAdapter);
        backImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requests the first page before the scroll listener is attached; page is still 1 here,
        // and only the response callback advances it.
        loadAgency(page);
        advertisingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward move (dy > 0) can trigger paging; upward or zero movement does
                // nothing.
                if (dy > 0) //check for scroll down
                {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();

                    if (canLoadMore == true) {
                        // True when the last adapter item is on screen: with first visible 7, 3
                        // children and 10 items, 7 + 3 = 10 >= 10 requests a page, while first
                        // visible 5 gives 8 and waits.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the call so further scroll events during the request
                            // cannot start a second request for the same page.
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");
                            loadAgency(page);
                        }
                    }
                }
            }
        });
        // Opens EstateAddVisorActivity and passes on the same userId; paging of the estate list is
        // driven only by the scroll listener.
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsAgencyActivity.this, EstateAddVisorActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of the seller profile and, independently, the advertising list, and both
     * answers update the views in their callbacks. pageIndex is the page the server should return,
     * and the estates in that answer are appended after earlier pages, never replacing them.
     */
    private void loadAgency(Integer pageIndex) {
        // Shown for the duration of the request and hidden as soon as any answer arrives,
        // successful or not.
        shimmerLayout.setVisibility(View.VISIBLE);
        apiClient.getSellerProfile(this, userId, pageIndex, new ApiRepository.HomeProfileSellerCallback() {
            @Override
            public void onResult(boolean success, int error, String errorMessage, final ResultHomeProfileSeller profile) {
                shimmerLayout.setVisibility(View.GONE);
                canLoadMore = true;
                if (success) {
                    // Views change only when the call succeeded and the status is 200; any other
                    // outcome just hides the shimmer and leaves the screen as it was.
                    if (error == 200) {
                        if (profile.getBannerImageUrl() != null && !profile.getBannerImageUrl().trim().equals("")) {
                            // Image paths from the server are appended to Constants.siteUrl, and
                            // the placeholder drawable shows while Glide loads.
                            Glide.with(DetailsAgencyActivity.this).load(Constants.siteUrl + profile.getBannerImageUrl()).placeholder(R.drawable.placeholder).into(bannerImage);
                            bannerImage.setVisibility(View.VISIBLE);
                        } else {
                            bannerImage.setVisibility(View.GONE);
                        }
                        // String.valueOf keeps setText from treating the int count as a resource
                        // id.
                        visitCountText.setText(String.valueOf(profile.getEstateCount()));
                        descriptionText.setText(profile.getDescription());
                        companyNameText.setText(profile.getBrandName());
                        // Both parts must be non-null; if either is missing the name row is hidden
                        // rather than showing a partial name.
                        if (profile.getFirstName() != null && profile.getLastName() != null) {
                            nameText.setVisibility(View.VISIBLE);
                            nameText.setText(profile.getFirstName() + " " + profile.getLastName());
                        } else {
                            nameText.setVisibility(View.GONE);
                        }
                        // The toolbar title is a fixed prefix followed by the brand name, rebuilt
                        // on every successful page.
                        toolbarTitleText.setText("مشخصات و آگهی های " + profile.getBrandName());
                        // A whitespace-only address counts as empty, and the icon follows the text
                        // so that neither is shown alone.
                        if (profile.getBrandAddress() != null && !profile.getBrandAddress().trim().equals("")) {
                            addressText.setText(profile.getBrandAddress());
                            addressText.setVisibility(View.VISIBLE);
                            addressIcon.setVisibility(View.VISIBLE);
                        } else {
                            addressText.setVisibility(View.GONE);
                            addressIcon.setVisibility(View.GONE);
                        }
                        mobileText.setText(profile.getPhoneNumber());
                        phoneCenterText.setText(profile.getBrandPhone());
                        if (profile.getDescription() != null && !profile.getDescription().trim().equals("")) {
                            descriptionCard.setVisibility(View.VISIBLE);
                        } else {
                            descriptionCard.setVisibility(View.GONE);
                        }
                        // Hidden on every successful load; no code in this class shows it again.
                        showDetailsButton.setVisibility(View.GONE);
                        // Default logo: the brand logo if set, otherwise Constants.logoUrl. The
                        // Seller and Job branches below load into the same view again, and Glide's
                        // later request into a view replaces the earlier one.
                        if (profile.getBrandLogo() != null && !profile.getBrandLogo().equals("")) {
                            Glide.with(DetailsAgencyActivity.this)
                                    .load(Constants.siteUrl + profile.getBrandLogo())
                                    .placeholder(R.drawable.placeholder)
                                    .into(logoImage);
                        } else {
                            Glide.with(DetailsAgencyActivity.this)
                                    .load(Constants.logoUrl)
                                    .placeholder(R.drawable.placeholder)
                                    .into(logoImage);
                        }
                        // 1: seller, 2: job, 0: any other role (estate advisor)
                        int roleType;
                        // getRole() must be non-null here. Seller and Job repeat the logo choice
                        // with their own fallback icon URL and set roleType to 1 and 2; any other
                        // role keeps the default logo and gets 0.
                        if (profile.getRole().equals("Seller")) {
                            if (profile.getBrandLogo() != null && !profile.getBrandLogo().equals("")) {
                                Glide.with(DetailsAgencyActivity.this)
                                        .load(Constants.siteUrl + profile.getBrandLogo())
                                        .placeholder(R.drawable.placeholder)
                                        .into(logoImage);
                            } else {
                                Glide.with(DetailsAgencyActivity.this)
                                        .load(Constants.masalehIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(logoImage);
                            }
                            roleType = 1;
                        } else if (profile.getRole().equals("Job")) {
                            if (profile.getBrandLogo() != null && !profile.getBrandLogo().equals("")) {
                                Glide.with(DetailsAgencyActivity.this)
                                        .load(Constants.siteUrl + profile.getBrandLogo())
                                        .placeholder(R.drawable.placeholder)
                                        .into(logoImage);
                            } else {
                                Glide.with(DetailsAgencyActivity.this)
                                        .load(Constants.jobIconUrl)
                                        .placeholder(R.drawable.placeholder)
                                        .into(logoImage);
                            }
                            roleType = 2;
                        } else {
                            roleType = 0;
                        }
                        // Chooses the badge by role and approval: a non-approved profile gets a
                        // red background, and an approved one gets a green background plus an icon
                        // on the right side. All three branches set white text.
                        switch (roleType) {
                            case 1:
                                if (profile.getIsEmtaApproved() == false) {
                                    authButton.setText("فروشنده احراز هویت نشده");
                                    authButton.setBackgroundResource(R.drawable.bg_red_auth);
                                } else {
                                    authButton.setText("فروشنده احراز هویت شده");
                                    authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                                    authButton.setBackgroundResource(R.drawable.bg_green_auth);
                                }
                                authButton.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 0:
                                if (profile.getIsEmtaApproved() == false) {
                                    // getEstateAdvisorType() equal to 1 selects the first wording,
                                    // while null or any other value selects the second; the null
                                    // check stops an absent value from being unboxed.
                                    if (profile.getEstateAdvisorType() != null && profile.getEstateAdvisorType() == 1) {
                                        authButton.setText("آژانس املاک احراز هویت نشده");
                                    } else {
                                        authButton.setText("مشاور املاک احراز هویت نشده");
                                    }
                                    authButton.setBackgroundResource(R.drawable.bg_red_auth);
                                } else {
                                    if (profile.getEstateAdvisorType() != null && profile.getEstateAdvisorType() == 1) {
                                        authButton.setText("آژانس املاک احراز هویت شده");
                                    } else {
                                        authButton.setText("مشاور املاک احراز هویت شده");
                                    }
                                    authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                                    authButton.setBackgroundResource(R.drawable.bg_green_auth);
                                }
                                authButton.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 2:
                                if (profile.getIsEmtaApproved() == false) {
                                    authButton.setText("مشاغل احراز هویت نشده");
                                    authButton.setBackgroundResource(R.drawable.bg_red_auth);
                                } else {
                                    authButton.setText("مشاغل احراز هویت شده");
                                    authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                                    authButton.setBackgroundResource(R.drawable.bg_green_auth);
                                }
                                authButton.setTextColor(getResources().getColor(R.color.white));
                                break;
                        }
                        // The dial listeners are replaced on each successful load, so they always
                        // use the numbers from the latest response.
                        mobileText.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call; any exception, such as no app
                                    // handling the intent, is printed instead of crashing the
                                    // screen.
                                    Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", profile.getPhoneNumber(), null));
                                    startActivity(phoneCallIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        phoneCenterText.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", profile.getBrandPhone(), null));
                                    startActivity(phoneCallIntent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        // A null or empty advisor list leaves that section's visibility as it was;
                        // otherwise a new horizontal adapter, given roleType, replaces any earlier
                        // one and receives the advisors.
                        if (profile.getEstateAdvisors() != null && profile.getEstateAdvisors().size() > 0) {
                            advisorList.setVisibility(View.VISIBLE);
                            advisorTitleText.setVisibility(View.VISIBLE);
                            // set up the RecyclerView
                            advisorList.setLayoutManager(new LinearLayoutManager(DetailsAgencyActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            SellerAgencyAdapter sellerAgencyAdapter = new SellerAgencyAdapter(DetailsAgencyActivity.this, roleType);
                            advisorList.setAdapter(sellerAgencyAdapter);
                            sellerAgencyAdapter.addSellers(profile.getEstateAdvisors());
                        }
                        // Each non-empty page moves page on by one: after page 1 returns items,
                        // the next scroll requests page 2, and addItems appends to what earlier
                        // pages added.
                        if (profile.getEstates() != null && profile.getEstates().size() > 0) {
                            page++;
                            Parcelable recyclerViewState;
                            recyclerViewState = advertisingList.getLayoutManager().onSaveInstanceState(); //save recyclerview state
                            advertisingList.getLayoutManager().onRestoreInstanceState(recyclerViewState); //restore recyclerview state
                            estatesAdapter.addItems(profile.getEstates());
                            estatesAdapter.notifyDataSetChanged();
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                        }
                    }
                }
            }
        });
        // Runs on every loadAgency call, so the slider is rebuilt with each page request; it does
        // not wait for or depend on the profile answer.
        new ApiRepository().getAdvertisings(this, new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean success, int error, String errorMessage, List<ResultAdvertisings> resultAdvertisings) {
                AdvertisingPagerAdapter adapter = new AdvertisingPagerAdapter(DetailsAgencyActivity.this, resultAdvertisings);
                CardView advertisinCard = findViewById(R.id.card_estate);
                // A null or empty answer hides the advertising card instead of building the
                // slider.
                if (resultAdvertisings != null && resultAdvertisings.size() > 0) {
                    advertisinCard.setVisibility(View.VISIBLE);
                    final ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
                    pager.setAdapter(adapter);
                    LinearLayout sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
                    // The pager and dot panel outlive each call, so old dots and old page-change
                    // listeners are removed before new ones are added.
                    sliderDotspanel.removeAllViews();
                    pager.clearOnPageChangeListeners();
                    pager.setAdapter(adapter);
                    // One dot per adapter page; the first starts active, and the listener switches
                    // the active dot to the selected position.
                    final int dotscount = adapter.getCount();
                    final ImageView[] dots = new ImageView[dotscount];
                    for (int i = 0; i < dotscount; i++) {
                        dots[i] = new ImageView(DetailsAgencyActivity.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(DetailsAgencyActivity.this, R.drawable.deactive));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 0, 8, 0);
                        sliderDotspanel.addView(dots[i], params);
                        dots[0].setImageDrawable(ContextCompat.getDrawable(DetailsAgencyActivity.this, R.drawable.active));
                        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageSelected(int position) {

                                // Resets every dot, then marks only the selected one, so exactly
                                // one dot is active after each page change.
                                for (int i = 0; i < dotscount; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(DetailsAgencyActivity.this, R.drawable.deactive));
                                }

                                dots[position].setImageDrawable(ContextCompat.getDrawable(DetailsAgencyActivity.this, R.drawable.active));

                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {

                            }
                        });
                    }
                    // Cancels any loop left from an earlier call so that only one auto-advance
                    // timer runs on sliderHandler.
                    sliderHandler.removeCallbacksAndMessages(null);

                    sliderHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Advances one page every 3000 ms and wraps with the modulo: with 4
                            // pages, page 3 goes to (3 + 1) % 4 = 0. The runnable reposts itself,
                            // so it keeps running until its callbacks are removed.
                            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
                            sliderHandler.postDelayed(this, 3000);
                        }
                    }, 3000);
                } else {
                    advertisinCard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting slider runnable so that it does not keep running and touching
        // the pager after the activity is gone.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Binds each view field from activity_details_agency; an id not found in that layout leaves
     * its field null.
     */
    private void initViews() {
        loadMoreButton = (AppCompatButton) findViewById(R.id.btn_load_more);
        advisorList = (RecyclerView) findViewById(R.id.rec_list_estate_advisor);
        addressIcon = (ImageView) findViewById(R.id.imageView40);
        nameText = (TextView) findViewById(R.id.txv_name);
        bannerImage = (ImageView) findViewById(R.id.img_banner);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.layout_shimmer);
        advertisingList = (RecyclerView) findViewById(R.id.rec_list_advertising);
        logoImage = (CircleImageView) findViewById(R.id.circle_center);
        backImage = (ImageView) findViewById(R.id.img_back);
        companyNameText = (TextView) findViewById(R.id.txv_company_name);
        addressText = (TextView) findViewById(R.id.txv_address);
        descriptionText = (TextView) findViewById(R.id.txv_desc);
        dateText = (TextView) findViewById(R.id.txv_date);
        visitCountText = (TextView) findViewById(R.id.txv_visit);
        toolbarTitleText = (TextView) findViewById(R.id.txv_title_toolbar);
        descriptionCard = (CardView) findViewById(R.id.cardView_desc);
        mobileText = (TextView) findViewById(R.id.txv_mobile);
        phoneCenterText = (TextView) findViewById(R.id.txv_phone_center);
        showDetailsButton = (AppCompatButton) findViewById(R.id.btn_show_details);
        authButton = (AppCompatButton) findViewById(R.id.btn_auth);
        advisorTitleText = (TextView) findViewById(R.id.txv_title_addvisor);
    }
}
