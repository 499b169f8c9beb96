/*
 * Shows the detail screen for the single listing held in AppState.currentEstate, filling views
 * from that shared object and from several ApiRepository requests. onCreate binds every view
 * through bindViews, hides the contact and price views, then reads the listing's fields in a fixed
 * order. Later blocks can overwrite text and visibility set by earlier ones: the category block
 * and then the short-rent block have the last word on the price area and the type label. Callbacks
 * for advertisements, contact data, nearby places and favorites change the screen after onCreate
 * returns, and onMapReady draws the location once the map fragment is ready. A Handler loop
 * rotates the advertisement pager until onDestroy clears it.
 */
package com.alveno.apps.ui.activity;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.EstateAdapter;
import app.adapter.FeatureAdapter;
import app.adapter.FeatureSummaryAdapter;
import app.adapter.FeaturesTypeAdapter;
import app.adapter.GoodsAdapter4;
import app.adapter.NearbyPlacesAdapter;
import app.adapter.PicturePagerAdapter;
import app.adapter.PlaceholderItemConfig;
import app.adapter.PropertyFeatureAdapter;
import app.cache.AppState;
import app.cache.Constants;
import app.dialog.PhoneDialog;
import app.dialog.ReportDialog;
import loader.SliderImageLoader;
import app.remote.ApiRepository;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.ResultAdvertisings;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Header.HeaderFavoListInsert;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Detail screen for a single listing. Everything shown is read from AppState.currentEstate, which
 * must hold an estate before this activity starts.
 */
public class DetailsGoodsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * priceContainer holds the regular price views and is hidden when the short-rent section is
     * shown; shortRentContainer starts hidden and is shown only for short-rent listings;
     * featureContainer's visibility is decided per category in showFeatures.
     */
    private ConstraintLayout otherContainer, shortRentContainer, priceContainer, featureContainer;
    /**
     * mapCard starts hidden and becomes visible only after a successful contact request, so the
     * map preview appears together with the address and phone icon; priceCard holds the area price
     * averages and convertPriceCard the deposit-to-rent converter.
     */
    private CardView videoCard, priceCard, mapCard, convertPriceCard, nearLocationCard;
    /**
     * typeButton is used here only as a label whose text names the listing's category, or short
     * rent when that block runs last.
     */
    private AppCompatButton chatButton, callButton, loadMoreEstateButton, loadMoreGoodsButton, typeButton;
    private ImageView backImage, shareImage, favoriteImage, reportImage, phoneImage, footerImage;
    /**
     * Each of these text/title pairs is hidden in onCreate and shown again, both views together,
     * only when the listing has a positive amount or the matching agreement flag.
     */
    private TextView rentPriceText, rentPriceTitle, depositPriceText, depositPriceTitle, priceText,
            priceTitle;
    /**
     * Assigned in setupSlider rather than in bindViews.
     */
    private Slider bannerSlider;
    /**
     * nearLocationRecycler is not set by bindViews; showNearLocations looks it up when nearby
     * places arrive, so it stays null until then.
     */
    private RecyclerView goodsLikeRecycler, estateOtherRecycler, featureRecycler, nearLocationRecycler;
    private EstateAdapter goodsLikeAdapter;
    private GoodsAdapter4 estateOtherAdapter;
    /**
     * Receives the listing's video path joined to Constants.siteUrl when a video path exists.
     */
    private FullscreenVideoView videoPlayer;
    /**
     * Rebuilt as a two-column grid on every showFeatures call.
     */
    private GridLayoutManager featureLayoutManager;
    /**
     * Replaced by a new dialog on each successful call-button request.
     */
    private PhoneDialog phoneDialog;
    private TextView titleText;
    private TextView addressText, estateOtherTitle, featureTitle,
            goodsLikeTitle, authBadge;
    private TextView visitedText;
    private TextView descText;
    private TextView dateText;
    /**
     * Set in onMapReady; null until the map fragment delivers the map.
     */
    private GoogleMap googleMap;
    /**
     * Issues every network request on this screen; it is created in onCreate before any of them.
     */
    private ApiRepository presenter;
    private TextView averageText, averagePriceText, minPriceText, maxPriceText;
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * its runnables run on that thread, where changing the pager is allowed. onDestroy removes
     * everything queued on it.
     */
    private final Handler advertHandler = new Handler();
    private NearbyPlacesAdapter nearLocationAdapter;
    /**
     * Its progress is a deposit amount in the same unit as getDeposit, bounded by the convertible
     * mortgage minimum and maximum.
     */
    private SeekBar priceSeekBar;
    /**
     * depositText and rentText belong to the converter card and change as the seek bar moves;
     * depositPriceText and rentPriceText in the main price area keep the listing's stored values.
     */
    private TextView depositText, rentText, maxDepositText, minDepositText, minRentText, maxRentText,
            normalDayPriceText, weekEndPriceText, specialDayPriceText, extraPersonPriceText;

    /**
     * Builds the whole screen in one pass. The order of the blocks below matters, because later
     * ones overwrite the price texts, their visibility and the type label set by earlier ones.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the map fragment lookup and bindViews, which both
        // search it.
        setContentView(R.layout.activity_details_goods);

        // The cast expects the layout to contain a SupportMapFragment with this id; a missing
        // fragment would make the next call throw a NullPointerException.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The map arrives asynchronously through onMapReady, which may run after the rest of
        // onCreate has finished.
        mapFragment.getMapAsync(this);

        presenter = new ApiRepository();

        // Must run before any view field is touched below; each of those fields is null until
        // findViewById fills it here.
        bindViews();
        // Short-rent prices and the map stay hidden until later blocks or the contact callback
        // decide to show them.
        shortRentContainer.setVisibility(View.GONE);
        mapCard.setVisibility(View.GONE);


        // Address, phone icon and chat button are hidden until the contact request below reports
        // success.
        addressText.setVisibility(View.GONE);
        phoneImage.setVisibility(View.GONE);
        chatButton.setVisibility(View.GONE);

        // All three price pairs start hidden; the price blocks further down show only the ones
        // that have a value.
        rentPriceText.setVisibility(View.GONE);
        rentPriceTitle.setVisibility(View.GONE);

        depositPriceText.setVisibility(View.GONE);
        depositPriceTitle.setVisibility(View.GONE);

        priceText.setVisibility(View.GONE);
        priceTitle.setVisibility(View.GONE);


        // The converter card needs the convertible flag and both a deposit and a rent, because the
        // seek bar listener does arithmetic on both values.
        if (AppState.currentEstate.getEstate().getIsConvertablePrice() && AppState.currentEstate.getEstate().getDeposit() != null && AppState.currentEstate.getEstate().getRent() != null) {
            convertPriceCard.setVisibility(View.VISIBLE);

            // A positive deposit is shown as a formatted amount; with no positive deposit the
            // agreement label is used only when the mortgage agreement flag is set, otherwise the
            // view keeps its layout text.
            if (AppState.currentEstate.getEstate().getDeposit() != null && AppState.currentEstate.getEstate().getDeposit() > 0) {
                String out = AppState.formatPrice(AppState.currentEstate.getEstate().getDeposit());
                depositText.setText(out);
            } else if (AppState.currentEstate.getEstate().getIsAgreementPriceMortgage()) depositText.setText("توافقی");
            // For rent the agreement flag is checked first, so it wins over a stored positive
            // rent.
            if (AppState.currentEstate.getEstate().getIsAgreementPriceRent()) rentText.setText("توافقی");
            else if (AppState.currentEstate.getEstate().getRent() != null && AppState.currentEstate.getEstate().getRent() > 0) {
                String out = AppState.formatPrice(AppState.currentEstate.getEstate().getRent());
                rentText.setText(out);
            }

            // Range labels are formatPrice output followed by a fixed word; both rent limits and
            // both mortgage limits are formatted without a null check here.
            maxRentText.setText(AppState.formatPrice(AppState.currentEstate.getEstate().getMaxRent()) + " اجاره ");
            minRentText.setText(AppState.formatPrice(AppState.currentEstate.getEstate().getMinRent()) + " اجاره ");

            minDepositText.setText(AppState.formatPrice(AppState.currentEstate.getEstate().getMinPriceConvertableMortgage()) + " رهن ");
            maxDepositText.setText(AppState.formatPrice(AppState.currentEstate.getEstate().getMaxPriceConvertableMortgage()) + " رهن ");


            // Math.toIntExact throws ArithmeticException when the value is outside the int range,
            // so the mortgage limits and the current mortgage price must fit in an int for the
            // card to be built.
            priceSeekBar.setMax(Math.toIntExact(AppState.currentEstate.getEstate().getMaxPriceConvertableMortgage()));
            // SeekBar.setMin exists only from API 26, so older devices keep the default minimum of
            // 0 and the bar starts at zero there. The minimum is read from
            // getMinPriceConvertableMortgage1, a different getter from the one behind the minimum
            // label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                priceSeekBar.setMin(Math.toIntExact(AppState.currentEstate.getEstate().getMinPriceConvertableMortgage1()));
            // Starts the bar at the listing's mortgage price, which triggers onProgressChanged
            // once if it differs from the current progress.
            priceSeekBar.setProgress(Math.toIntExact(AppState.currentEstate.getEstate().getPriceMortgage()));

            // Recomputes the converter's rent each time the bar moves, whether the user or code
            // moved it.
            priceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                    // each million of deposit above or below the base deposit changes the rent by the convert rate
                    long O_value = AppState.currentEstate.getEstate().getBaseConversionRateRent();
                    // Example above the base: deposit 100,000,000, rent 5,000,000, rate 100,000
                    // and progress 130,000,000 give 30 steps, so rent 5,000,000 - 3,000,000 =
                    // 2,000,000, raised to getMinRent if it falls below it.
                    if (progress > AppState.currentEstate.getEstate().getDeposit()) {
                        // The subtraction and division are done on whole numbers, so partial
                        // millions are dropped before Math.round sees the value: a difference of
                        // 1,500,000 counts as one step.
                        long res = (long) Math.round((progress - AppState.currentEstate.getEstate().getDeposit()) / 1000000);
                        long rentCost = AppState.currentEstate.getEstate().getRent() - O_value * res;
                        // A null minimum rent leaves the computed rent unclamped, so it can go to
                        // zero or below.
                        if (AppState.currentEstate.getEstate().getMinRent() != null && rentCost < AppState.currentEstate.getEstate().getMinRent())
                            rentCost = AppState.currentEstate.getEstate().getMinRent();
                        // Writes each computed rent to the error log under the tag TAG.
                        Log.e("TAG", "onProgressChanged: " + rentCost);
                        rentText.setText(AppState.formatPrice(rentCost));

                        // The deposit label is shown in whole millions, for example progress
                        // 130,400,000 displays as 130.
                        Integer x = progress / 1000000;
                        depositText.setText(x + " میلیون تومان ");
                    } else {
                        // Example at or below the base: deposit 100,000,000, rent 5,000,000, rate
                        // 100,000 and progress 80,000,000 give 20 steps, so rent 5,000,000 +
                        // 2,000,000 = 7,000,000, lowered to getMaxRent if it exceeds it.
                        long res = (long) Math.round((AppState.currentEstate.getEstate().getDeposit() - progress) / 1000000);
                        long rentCost = AppState.currentEstate.getEstate().getRent() + O_value * res;
                        // A null maximum rent leaves the increased rent unclamped.
                        if (AppState.currentEstate.getEstate().getMaxRent() != null && rentCost > AppState.currentEstate.getEstate().getMaxRent())
                            rentCost = AppState.currentEstate.getEstate().getMaxRent();
                        Log.e("TAG", "onProgressChanged: " + rentCost);
                        rentText.setText(AppState.formatPrice(rentCost));
                    }


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekbar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekbar) {
                }
            });
        } else {
            // Without a convertible price the converter card is removed from the layout entirely.
            convertPriceCard.setVisibility(View.GONE);
        }


        // Requests the advertisement list; the card, pager and dots are only set up in this
        // callback.
        presenter.getAdvertisings(this, new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, String message, List<ResultAdvertisings> advertisings) {
                final AdvertisingPagerAdapter advertisingPagerAdapter = new AdvertisingPagerAdapter(DetailsGoodsActivity.this, advertisings);

                final CardView cardViewEstate = findViewById(R.id.card_estate);
                // A null or empty list hides the advertisement card, and no auto-advance is
                // scheduled in that case.
                if (advertisings != null && advertisings.size() > 0) {
                    cardViewEstate.setVisibility(View.VISIBLE);
                    final ViewPager pager = findViewById(R.id.viewPager);
                    pager.setAdapter(advertisingPagerAdapter);

                    LinearLayout sliderDotspanel;
                    final int dotscount;
                    final ImageView[] dots;

                    sliderDotspanel = findViewById(R.id.SliderDots);
                    pager.setAdapter(advertisingPagerAdapter);

                    // One dot ImageView is created per adapter page, for example three pages give
                    // three dots.
                    dotscount = advertisingPagerAdapter.getCount();
                    dots = new ImageView[dotscount];

                    for (int i = 0; i < dotscount; i++) {

                        dots[i] = new ImageView(DetailsGoodsActivity.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(DetailsGoodsActivity.this, R.drawable.deactive));


                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins are given in raw pixels, not density-independent units.
                        params.setMargins(8, 0, 8, 0);

                        sliderDotspanel.addView(dots[i], params);

                        // The first dot starts as the active one, matching the pager's initial
                        // page 0.
                        dots[0].setImageDrawable(ContextCompat.getDrawable(DetailsGoodsActivity.this, R.drawable.active));

                        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int position) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                // Resets every dot to inactive and then marks the selected page,
                                // so one dot is active after each page change.
                                for (int i = 0; i < dotscount; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(DetailsGoodsActivity.this, R.drawable.deactive));
                                }

                                dots[position].setImageDrawable(ContextCompat.getDrawable(DetailsGoodsActivity.this, R.drawable.active));

                            }
                        });
                    }

                    // Starts a self-repeating task that moves the pager forward every 3000 ms.
                    advertHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The modulo wraps the last page back to the first: with three pages
                            // the sequence is 0, 1, 2, 0.
                            pager.setCurrentItem((pager.getCurrentItem() + 1) % advertisingPagerAdapter.getCount());
                            // Re-posts the same runnable, so the loop continues until onDestroy
                            // removes the Handler's callbacks.
                            advertHandler.postDelayed(this, 3000);
                        }
                    }, 3000);
                } else cardViewEstate.setVisibility(View.GONE);
            }
        });
        // A null approval flag leaves the badge exactly as the layout defined it.
        if (AppState.currentEstate.getIsEmtaApproved() != null) {
            // Approved listings get the green background and the auth icon on the right-hand side
            // of the badge.
            if (AppState.currentEstate.getIsEmtaApproved()) {
                authBadge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                authBadge.setBackgroundResource(R.drawable.bg_green_auth);
                authBadge.setTextColor(getResources().getColor(R.color.white));
                // Estate advisors see the badge in every category; advisor type 1 selects the
                // agency wording, any other or null type the advisor wording.
                if (AppState.currentEstate.getUserType().equals("EstateAdvisor")) {
                    authBadge.setVisibility(View.VISIBLE);
                    if (AppState.currentEstate.getEstateAdvisorType() != null && AppState.currentEstate.getEstateAdvisorType() == 1)
                        authBadge.setText("آژانس املاک احراز هویت شده");
                    else
                        authBadge.setText("مشاور املاک احراز هویت شده");
                } else if (AppState.currentEstate.getUserType().equals("Job")) {
                    // For Job and Seller users the badge is shown only when the category is above
                    // 2, that is for categories 3 to 5.
                    if (AppState.currentEstate.getEstate().getCategory() > 2) {
                        authBadge.setVisibility(View.VISIBLE);
                        authBadge.setText("مشاغل احراز هویت شده");

                    }
                } else if (AppState.currentEstate.getUserType().equals("Seller")) {
                    if (AppState.currentEstate.getEstate().getCategory() > 2) {
                        authBadge.setVisibility(View.VISIBLE);
                        authBadge.setText("فروشنده احراز هویت شده");

                    }
                }
            } else {

                // Unapproved listings use the red background; the right-hand icon is not set in
                // this branch.
                authBadge.setBackgroundResource(R.drawable.bg_red_auth);
                authBadge.setTextColor(getResources().getColor(R.color.white));
                if (AppState.currentEstate.getUserType().equals("EstateAdvisor")) {
                    authBadge.setVisibility(View.VISIBLE);
                    if (AppState.currentEstate.getEstateAdvisorType() != null && AppState.currentEstate.getEstateAdvisorType() == 1)
                        authBadge.setText("آژانس املاک احراز هویت نشده");
                    else
                        authBadge.setText("مشاور املاک احراز هویت نشده");
                } else if (AppState.currentEstate.getUserType().equals("Job")) {
                    if (AppState.currentEstate.getEstate().getCategory() > 2) {
                        authBadge.setVisibility(View.VISIBLE);
                        authBadge.setText("مشاغل احراز هویت نشده");

                    }
                } else if (AppState.currentEstate.getUserType().equals("Seller")) {
                    if (AppState.currentEstate.getEstate().getCategory() > 2) {
                        authBadge.setVisibility(View.VISIBLE);
                        authBadge.setText("فروشنده احراز هویت نشده");

                    }
                }
            }
        }


        // The footer image opens a fixed web page through ACTION_VIEW, handled by whatever app the
        // device chooses for it.
        footerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estates.example/blog/news-magazine")));
            }
        });
        // The initial icon follows the cached favorite flag; the click handler below keeps icon
        // and flag in step.
        if (AppState.currentEstate.getIsFavo()) {
            favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_favorites);
        }


        // A null or empty video URL hides both the player and its card. Playback uses that path
        // under Constants.siteUrl.
        if (AppState.currentEstate.getEstate().getVideoUrl() == null || AppState.currentEstate.getEstate().getVideoUrl().equals("")) {
            videoPlayer.setVisibility(View.GONE);
            videoCard.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            videoCard.setVisibility(View.VISIBLE);
            videoPlayer.videoUrl(Constants.siteUrl + AppState.currentEstate.getEstate().getVideoUrl());
        }


        // Startup contact request; its result is used only to show or hide the contact views, the
        // returned phone data is not used here.
        presenter.loadEstatePhone(DetailsGoodsActivity.this, AppState.currentEstate.getEstate().getId(), false, new ApiRepository.EstatePhoneCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, ResultEstatePhone obj) {
                // Any failure or non-200 status hides the address, phone icon, map card and chat
                // button together.
                if (!isSuccess || statusCode != 200) {
                    addressText.setVisibility(View.GONE);
                    phoneImage.setVisibility(View.GONE);
                    mapCard.setVisibility(View.GONE);
                    chatButton.setVisibility(View.GONE);
                } else {
                    addressText.setVisibility(View.VISIBLE);

                    phoneImage.setVisibility(View.VISIBLE);
                    mapCard.setVisibility(View.VISIBLE);
                    chatButton.setVisibility(View.VISIBLE);

                }
            }
        });


        // Sharing requires the stored login marker; the shared text is a detail link ending in the
        // listing code.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presence of the "dataVerify" entry in PreferenceStore is treated as being
                // logged in throughout this screen.
                if (app.prefs.PreferenceStore.getInstance().contains("dataVerify")) {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.estates.example/detail/" + AppState.currentEstate.getEstate().getCode());
                        startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
                    } catch (Exception e) {
                        // A failure while building or starting the chooser is only printed;
                        // nothing is shown to the user.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(DetailsGoodsActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen; the previous activity in the back stack becomes visible.
                finish();
            }
        });

        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report dialog receives the listing id, title and code, and is opened only
                // for a logged-in user.
                if (app.prefs.PreferenceStore.getInstance().contains("dataVerify")) {
                    new ReportDialog(DetailsGoodsActivity.this, AppState.currentEstate.getEstate().getId(), AppState.currentEstate.getEstate().getTitle(), AppState.currentEstate.getEstate().getCode()).show();
                } else {
                    Toast.makeText(DetailsGoodsActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same addFavorite request is sent whether the listing is currently marked or
                // not.
                if (app.prefs.PreferenceStore.getInstance().contains("dataVerify")) {

                    HeaderFavoListInsert favoInsert = new HeaderFavoListInsert();
                    favoInsert.setEstateId(AppState.currentEstate.getEstate().getId());
                    presenter.addFavorite(DetailsGoodsActivity.this, favoInsert, new ApiRepository.MessageCallback3() {
                        @Override
                        public void onResult(boolean isSuccess, int statusCode, String obj) {
                            // Only a 200 success shows the server's message and flips the flag;
                            // any other result leaves icon and flag unchanged.
                            if (isSuccess && statusCode == 200) {
                                Toast.makeText(DetailsGoodsActivity.this, obj, Toast.LENGTH_LONG).show();
                                // The flag is flipped on the shared AppState.currentEstate, so
                                // later readers of that object see the new favorite state.
                                if (AppState.currentEstate.getIsFavo()) {
                                    AppState.currentEstate.setIsFavo(false);
                                    favoriteImage.setImageResource(R.drawable.ic_favorites);
                                } else {
                                    AppState.currentEstate.setIsFavo(true);
                                    favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
                                }
                            }
                        }
                    });

                } else {
                    Toast.makeText(DetailsGoodsActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // The average-price card starts hidden and is shown only when the conditions below hold.
        priceCard.setVisibility(View.GONE);

        // Requires non-null, positive minimum, maximum and average prices and category 1; a zero
        // in any of them hides the card.
        if (AppState.currentEstate.getPriceAverage().getMinPrice() != null && AppState.currentEstate.getPriceAverage().getMaxPrice() != null &&
                AppState.currentEstate.getPriceAverage().getAveragePrice() != null &&
                AppState.currentEstate.getPriceAverage().getMinPrice() > 0 && AppState.currentEstate.getPriceAverage().getMaxPrice() > 0 &&
                AppState.currentEstate.getPriceAverage().getAveragePrice() > 0 &&
                AppState.currentEstate.getEstate().getCategory() == 1) {
            // The heading combines the city title and area title with a separator dash.
            averageText.setText("میانگین قیمت در " + AppState.currentEstate.getEstate().getCityTitle() + " - " + AppState.currentEstate.getEstate().getAreaTitle());
            String out = AppState.formatPrice(AppState.currentEstate.getPriceAverage().getAveragePrice());
            averagePriceText.setText(out);
            String out2 = AppState.formatPrice(AppState.currentEstate.getPriceAverage().getMinPrice());
            minPriceText.setText(out2);
            String out3 = AppState.formatPrice(AppState.currentEstate.getPriceAverage().getMaxPrice());
            maxPriceText.setText(out3);
            priceCard.setVisibility(View.VISIBLE);
        }


        // Each feature title gets a leading space, so ["A", "B"] becomes " A B"; an empty list
        // yields an empty text.
        String out = "";
        for (int i = 0; i < AppState.currentEstate.getEstate().getFeatureTitles().size(); i++) {
            out += " ";
            out += AppState.currentEstate.getEstate().getFeatureTitles().get(i);
        }
        ((TextView) findViewById(R.id.txv_content)).setText(out);


        // Title, address and description are written without null checks.
        titleText.setText(AppState.currentEstate.getEstate().getTitle());
        addressText.setText(AppState.currentEstate.getEstate().getAddress());
        descText.setText(AppState.currentEstate.getEstate().getDescription());
        // The visit count is followed by a fixed word.
        visitedText.setText(AppState.currentEstate.getEstate().getVisitCount() + " بازدید ");


        // A positive buy price wins; otherwise the buy agreement flag; only when neither applies
        // are deposit and rent considered.
        if (AppState.currentEstate.getEstate().getPriceBuy() != null && AppState.currentEstate.getEstate().getPriceBuy() > 0) {
            String out4 = AppState.formatPrice(AppState.currentEstate.getEstate().getPriceBuy());
            priceText.setText(out4);
            priceText.setVisibility(View.VISIBLE);
            priceTitle.setVisibility(View.VISIBLE);
        } else if (AppState.currentEstate.getEstate().getIsAgreementPriceBuy()) {
            priceText.setText("توافقی");
            priceTitle.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
        } else {
            // Deposit and rent are checked independently, so one, both or neither may appear.
            if (AppState.currentEstate.getEstate().getDeposit() != null && AppState.currentEstate.getEstate().getDeposit() > 0) {
                String out4 = AppState.formatPrice(AppState.currentEstate.getEstate().getDeposit());
                depositPriceText.setText(out4);
                depositPriceText.setVisibility(View.VISIBLE);
                depositPriceTitle.setVisibility(View.VISIBLE);
            } else if (AppState.currentEstate.getEstate().getIsAgreementPriceMortgage()) {
                depositPriceText.setText("توافقی");
                depositPriceTitle.setVisibility(View.VISIBLE);
                depositPriceText.setVisibility(View.VISIBLE);
            }

            // As in the converter card, the rent agreement flag is checked before the stored rent
            // amount.
            if (AppState.currentEstate.getEstate().getIsAgreementPriceRent()) {
                rentPriceText.setText("توافقی");
                rentPriceTitle.setVisibility(View.VISIBLE);
                rentPriceText.setVisibility(View.VISIBLE);
            } else if (AppState.currentEstate.getEstate().getRent() != null && AppState.currentEstate.getEstate().getRent() > 0) {
                String out4 = AppState.formatPrice(AppState.currentEstate.getEstate().getRent());
                rentPriceText.setText(out4);
                rentPriceText.setVisibility(View.VISIBLE);
                rentPriceTitle.setVisibility(View.VISIBLE);
            }
        }


        // These helpers read AppState.currentEstate and the views bound above, so they have to run
        // after bindViews.
        setupSlider();

        showFeatures();

        showEstateOther();

        showGoodsLike();

        // Hidden first so that categories 3 and above never show the nearby places card.
        nearLocationCard.setVisibility(View.GONE);

        // Only categories 1 and 2 request nearby places; the card is shown optimistically and
        // hidden again if the request returns nothing usable.
        if (AppState.currentEstate.getEstate().getCategory() < 3) {
            nearLocationCard.setVisibility(View.VISIBLE);
            presenter.getNearPlaces(this, AppState.currentEstate.getEstate().getId(), new ApiRepository.NearPlaceCallback() {
                @Override
                public void onResult(boolean isSuccess, int statusCode, String message, List<NearPlace> obj) {
                    // Requires success, status 200 and a non-empty list before the adapter is
                    // built.
                    if (isSuccess && statusCode == 200 && obj != null && obj.size() > 0) {
                        nearLocationCard.setVisibility(View.VISIBLE);
                        showNearLocations(obj);
                    } else nearLocationCard.setVisibility(View.GONE);

                }
            });
        }


        // A null creation date leaves dateText with its layout text.
        if (AppState.currentEstate.getEstate().getCreateDate() != null) {
            // Locale.ENGLISH keeps parsing independent of the device locale's digits and symbols.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

            try {

                // DateFormat.parse reads from the start of the string and ignores anything after
                // the seconds, such as fractional seconds or a zone suffix.
                Date d = sdf.parse(AppState.currentEstate.getEstate().getCreateDate());
                PersianDateFormat formatter = new PersianDateFormat();
                // The parsed instant is converted to the Persian calendar and printed with
                // PersianDateFormat's default pattern.
                PersianDate pdate = new PersianDate(d);
                String formatedDate = formatter.format(pdate);

                dateText.setText(formatedDate);

            } catch (ParseException e) {
                // A parse failure is only printed, leaving dateText unchanged.
                e.printStackTrace();
            }
        }


        // Sets the type label per category 1 to 5; categories 3 and 4 read the goods price,
        // category 5 the job price, and these can overwrite priceText set by the buy-price block
        // above.
        if (AppState.currentEstate.getEstate().getCategory() != null) {
            if (AppState.currentEstate.getEstate().getCategory() == 1)
                typeButton.setText("فروشی");
            else if (AppState.currentEstate.getEstate().getCategory() == 2)
                typeButton.setText("اجاره و رهن");
            else if (AppState.currentEstate.getEstate().getCategory() == 3) {
                typeButton.setText("مصالح ساختمانی");
                // A null or zero goods price falls back to the agreement label only when the goods
                // agreement flag is set; otherwise the price views keep their current state.
                if (AppState.currentEstate.getEstate().getGoods().getPrice() == null || AppState.currentEstate.getEstate().getGoods().getPrice() == 0) {
                    if (AppState.currentEstate.getEstate().getGoods().getIsAgreementPrice()) {
                        priceText.setText("توافقی");
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    String out5 = AppState.formatPrice(AppState.currentEstate.getEstate().getGoods().getPrice());
                    priceText.setText(out5);
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppState.currentEstate.getEstate().getCategory() == 4) {
                typeButton.setText("تاسیسات و تجهیزات");
                if (AppState.currentEstate.getEstate().getGoods().getPrice() == null || AppState.currentEstate.getEstate().getGoods().getPrice() == 0) {
                    if (AppState.currentEstate.getEstate().getGoods().getIsAgreementPrice()) {
                        priceText.setText("توافقی");
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    String out5 = AppState.formatPrice(AppState.currentEstate.getEstate().getGoods().getPrice());
                    priceText.setText(out5);
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppState.currentEstate.getEstate().getCategory() == 5) {
                typeButton.setText("مشاغل ساختمان");
                // A null or zero job price falls back, in order, to the agreement label, a
                // min-to-max range, the maximum alone, then the minimum alone.
                if (AppState.currentEstate.getEstate().getJob().getPrice() == null || AppState.currentEstate.getEstate().getJob().getPrice() == 0) {
                    // the price stays hidden when the job has no price of any kind
                    boolean hasPrice = true;
                    if (AppState.currentEstate.getEstate().getJob().getIsAgreementPrice()) {
                        priceText.setText("توافقی");
                    } else if (AppState.currentEstate.getEstate().getJob().getMaxPrice() != null && AppState.currentEstate.getEstate().getJob().getMaxPrice() != 0 && AppState.currentEstate.getEstate().getJob().getMinPrice() != null && AppState.currentEstate.getEstate().getJob().getMinPrice() != 0) {
                        // Example: minimum 2,000,000 and maximum 5,000,000 give a range text built
                        // from both formatted amounts, minimum first.
                        String maxCost = AppState.formatPrice(AppState.currentEstate.getEstate().getJob().getMaxPrice());
                        String minCost = AppState.formatPrice(AppState.currentEstate.getEstate().getJob().getMinPrice());
                        String out5 = "از " + minCost + " تا " + maxCost;
                        priceText.setText(out5);
                    } else if (AppState.currentEstate.getEstate().getJob().getMaxPrice() != null && AppState.currentEstate.getEstate().getJob().getMaxPrice() != 0) {
                        // Only the maximum is positive, so it is shown alone.
                        String out5 = AppState.formatPrice(AppState.currentEstate.getEstate().getJob().getMaxPrice());
                        priceText.setText(out5);
                    } else if (AppState.currentEstate.getEstate().getJob().getMinPrice() != null && AppState.currentEstate.getEstate().getJob().getMinPrice() != 0) {
                        String out5 = AppState.formatPrice(AppState.currentEstate.getEstate().getJob().getMinPrice());
                        priceText.setText(out5);
                    } else {
                        // No agreement flag and no positive bound leaves the price views hidden.
                        hasPrice = false;
                    }
                    if (hasPrice) {
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    String out5 = AppState.formatPrice(AppState.currentEstate.getEstate().getJob().getPrice());
                    priceText.setText(out5);
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after the category block, so for short-rent listings its type label replaces the
        // one set above and the regular price container is hidden.
        if (AppState.currentEstate.getEstate().getIsShortRent() && AppState.currentEstate.getEstate().getShortRent() != null) {
            shortRentContainer.setVisibility(View.VISIBLE);
            priceContainer.setVisibility(View.GONE);


            typeButton.setText("اجاره کوتاه مدت");
            // Each of the four short-rent prices shows the agreement label when null and the
            // formatted amount otherwise.
            if (AppState.currentEstate.getEstate().getShortRent().getNormalDaysPrice() == null) normalDayPriceText.setText("توافقی");
            else {
                String out1 = AppState.formatPrice(AppState.currentEstate.getEstate().getShortRent().getNormalDaysPrice());
                normalDayPriceText.setText(out1);
            }
            if (AppState.currentEstate.getEstate().getShortRent().getWeekEndPrice() == null)
                weekEndPriceText.setText("توافقی");
            else {
                String out1 = AppState.formatPrice(AppState.currentEstate.getEstate().getShortRent().getWeekEndPrice());
                weekEndPriceText.setText(out1);
            }

            if (AppState.currentEstate.getEstate().getShortRent().getSpecialDaysPrice() == null)
                specialDayPriceText.setText("توافقی");
            else {
                String out1 = AppState.formatPrice(AppState.currentEstate.getEstate().getShortRent().getSpecialDaysPrice());
                specialDayPriceText.setText(out1);
            }

            if (AppState.currentEstate.getEstate().getShortRent().getExtraPersonPrice() == null)
                extraPersonPriceText.setText("توافقی");
            else {
                String out1 = AppState.formatPrice(AppState.currentEstate.getEstate().getShortRent().getExtraPersonPrice());
                extraPersonPriceText.setText(out1);
            }
        }

        // Chat is refused for users without the stored login and for the listing's own owner.
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsGoodsActivity.this, ChatDetailsActivity.class);
                if (!app.prefs.PreferenceStore.getInstance().contains("dataVerify")) {
                    Toast.makeText(DetailsGoodsActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Read only after the contains check above, so the stored Data is expected to
                // exist; its id is compared with the listing owner's id.
                Data data = app.prefs.PreferenceStore.getInstance().get("dataVerify", Data.class);
                // Chat needs a stored login, and is refused when the stored user id equals the
                // listing owner's id. Both chatId and receiverId carry the owner's id.
                if (!data.getId().equals(AppState.currentEstate.getEstate().getUserId())) {
                    intent.putExtra("chatId", AppState.currentEstate.getEstate().getUserId());
                    intent.putExtra("receiverId", AppState.currentEstate.getEstate().getUserId());
                    intent.putExtra("isReplay", false);
                    startActivity(intent);

                } else
                    Toast.makeText(DetailsGoodsActivity.this, "خطا در دسترسی چت، این آگهی را خود شما ثبت کرده اید، نمی توانید چت کنید.", Toast.LENGTH_LONG).show();

            }
        });

        // Unlike the startup request, this one passes true and on success opens the contact dialog
        // with the returned data.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.prefs.PreferenceStore.getInstance().contains("dataVerify")) {
                    presenter.loadEstatePhone(DetailsGoodsActivity.this, AppState.currentEstate.getEstate().getId(), true, new ApiRepository.EstatePhoneCallback() {
                        @Override
                        public void onResult(boolean isSuccess, int statusCode, ResultEstatePhone obj) {
                            // A failure here hides the contact views the same way the startup
                            // request does.
                            if (!isSuccess || statusCode != 200) {
                                addressText.setVisibility(View.GONE);
                                phoneImage.setVisibility(View.GONE);
                                mapCard.setVisibility(View.GONE);
                                chatButton.setVisibility(View.GONE);
                            } else {
                                addressText.setVisibility(View.VISIBLE);

                                phoneImage.setVisibility(View.VISIBLE);
                                mapCard.setVisibility(View.VISIBLE);
                                chatButton.setVisibility(View.VISIBLE);
                                chatButton.setVisibility(View.VISIBLE);

                                // The dialog receives the returned contact data plus the listing's
                                // category and code.
                                phoneDialog = new PhoneDialog(DetailsGoodsActivity.this, obj, AppState.currentEstate.getEstate().getCategory(), AppState.currentEstate.getEstate().getCode());
                                phoneDialog.show();


                            }
                        }
                    });

                } else {
                    // Without the stored login only a short toast is shown and no request is made.
                    Toast.makeText(DetailsGoodsActivity.this, "برای نمایش اطلاعات تماس ، باید وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Shows the other-listings row only when the container, its list and at least one entry are
     * present.
     */
    private void showEstateOther() {
        if (AppState.currentEstate.getEstateOther() != null && AppState.currentEstate.getEstateOther().getEstates() != null && AppState.currentEstate.getEstateOther().getEstates().size() > 0) {
            estateOtherTitle.setText(AppState.currentEstate.getEstateOther().getTitle());
            estateOtherRecycler.setVisibility(View.VISIBLE);
            estateOtherTitle.setVisibility(View.VISIBLE);
            loadMoreEstateButton.setVisibility(View.VISIBLE);
            // The horizontal adapter shares the list held by AppState.currentEstate rather than a
            // separate copy made here.
            estateOtherAdapter = new GoodsAdapter4(DetailsGoodsActivity.this, AppState.currentEstate.getEstateOther().getEstates());
            estateOtherRecycler.setAdapter(estateOtherAdapter);
            estateOtherRecycler.setLayoutManager(new LinearLayoutManager(DetailsGoodsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            estateOtherRecycler.setVisibility(View.GONE);
            estateOtherTitle.setVisibility(View.GONE);
            loadMoreEstateButton.setVisibility(View.GONE);
        }
        // The click listener is attached in both branches; when the button is hidden it simply
        // cannot be clicked.
        loadMoreEstateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full other-listings screen without extras.
                Intent intent = new Intent(DetailsGoodsActivity.this, EstateOtherActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Chooses the feature adapter by category: short-rent category 2 uses the property adapter,
     * categories 1 and 2 the general adapter, 3 and 4 the type adapter, and 5 the summary adapter.
     */
    private void showFeatures() {
        // The short-rent check comes first, because category 2 would otherwise match the general
        // branch below.
        if (AppState.currentEstate.getEstate().getCategory() == 2 && AppState.currentEstate.getEstate().getIsShortRent() && AppState.currentEstate.getEstate().getShortRent() != null) {
            featureContainer.setVisibility(View.VISIBLE);
            featureTitle.setText("امکانات و ویژگی های کلی");
            PropertyFeatureAdapter propertyFeatureAdapter = new PropertyFeatureAdapter(DetailsGoodsActivity.this);
            featureRecycler.setAdapter(propertyFeatureAdapter);
        } else if (AppState.currentEstate.getEstate().getCategory() == 1 || AppState.currentEstate.getEstate().getCategory() == 2) {
            featureContainer.setVisibility(View.VISIBLE);
            featureTitle.setText("امکانات و ویژگی های کلی");
            FeatureAdapter featureAdapter = new FeatureAdapter(DetailsGoodsActivity.this);
            featureRecycler.setAdapter(featureAdapter);
        } else if (AppState.currentEstate.getEstate().getCategory() == 3 || AppState.currentEstate.getEstate().getCategory() == 4) {
            // For categories 3 to 5 the container is hidden even though an adapter is still
            // attached to the recycler.
            featureContainer.setVisibility(View.GONE);
            featureTitle.setText("خصوصیات و ویژگی ها");
            FeaturesTypeAdapter featuresTypeAdapter = new FeaturesTypeAdapter(DetailsGoodsActivity.this);
            featureRecycler.setAdapter(featuresTypeAdapter);
        } else if (AppState.currentEstate.getEstate().getCategory() == 5) {

            featureTitle.setText("خصوصیات و ویژگی ها");
            featureContainer.setVisibility(View.GONE);
            FeatureSummaryAdapter featureSummaryAdapter = new FeatureSummaryAdapter(DetailsGoodsActivity.this);
            featureRecycler.setAdapter(featureSummaryAdapter);
        }

        // The two-column grid is set for every category, including those where no adapter was
        // attached.
        featureLayoutManager = new GridLayoutManager(DetailsGoodsActivity.this, 2);
        featureRecycler.setLayoutManager(featureLayoutManager);
    }


    /**
     * Shows the similar-listings row only when the list is non-null and non-empty.
     */
    private void showGoodsLike() {
        if (AppState.currentEstate.getEstateSimilar() != null && AppState.currentEstate.getEstateSimilar().size() > 0) {
            goodsLikeRecycler.setVisibility(View.VISIBLE);
            goodsLikeTitle.setVisibility(View.VISIBLE);
            // The load-more button for similar listings is hidden in both branches.
            loadMoreGoodsButton.setVisibility(View.GONE);
            goodsLikeAdapter = new EstateAdapter(DetailsGoodsActivity.this, AppState.currentEstate.getEstateSimilar());
            goodsLikeRecycler.setAdapter(goodsLikeAdapter);
            goodsLikeRecycler.setLayoutManager(new LinearLayoutManager(DetailsGoodsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            goodsLikeRecycler.setVisibility(View.GONE);
            goodsLikeTitle.setVisibility(View.GONE);
            loadMoreGoodsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical list of nearby places; called from the near-places callback with a
     * non-empty list.
     */
    private void showNearLocations(List<NearPlace> obj) {
        nearLocationAdapter = new NearbyPlacesAdapter(DetailsGoodsActivity.this, obj);
        // The recycler is looked up here on each call because bindViews does not bind it.
        nearLocationRecycler = findViewById(R.id.rec_location);
        nearLocationRecycler.setAdapter(nearLocationAdapter);
        nearLocationRecycler.setLayoutManager(new LinearLayoutManager(DetailsGoodsActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    private void setupSlider() {
        bannerSlider = findViewById(R.id.slider);
        // Registers the image loader with the slider library before any adapter is attached.
        Slider.init(new SliderImageLoader(DetailsGoodsActivity.this));
        // Listings without images get the placeholder adapter instead of the picture adapter.
        if (AppState.currentEstate.getEstate().getImages().size() > 0)
            bannerSlider.setAdapter(new PicturePagerAdapter());
        else
            bannerSlider.setAdapter(new PlaceholderItemConfig());
        bannerSlider.setInterval(0);
        bannerSlider.setOnSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int i) {
                // Taps open the full-screen slider only when images exist, so tapping the
                // placeholder does nothing.
                if (AppState.currentEstate.getEstate().getImages().size() > 0) {
                    Intent intent = new Intent(DetailsGoodsActivity.this, SliderActivity.class);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Looks up every view field used by onCreate; any view missing from the layout leaves its
     * field null.
     */
    private void bindViews() {
        priceContainer = findViewById(R.id.constraintLayout_price);
        normalDayPriceText = findViewById(R.id.txv_normal_day);
        specialDayPriceText = findViewById(R.id.txv_favorite_day);
        weekEndPriceText = findViewById(R.id.txv_end_week);
        extraPersonPriceText = findViewById(R.id.txv_extra_people);
        shortRentContainer = findViewById(R.id.constraint_short_rent);
        depositText = findViewById(R.id.txv_rahn);
        rentText = findViewById(R.id.txv_ejare);
        minDepositText = findViewById(R.id.txv_min_rahn);
        maxDepositText = findViewById(R.id.txv_max_rahn);
        minRentText = findViewById(R.id.txv_min_ejare);
        maxRentText = findViewById(R.id.txv_max_ejare);
        priceSeekBar = findViewById(R.id.seekbar);
        convertPriceCard = findViewById(R.id.card_convert_price);
        authBadge = findViewById(R.id.txv_empta);
        shareImage = findViewById(R.id.img_share);
        otherContainer = findViewById(R.id.constraintLayout_other);
        loadMoreEstateButton = findViewById(R.id.btn_load_more_estate_other);
        estateOtherTitle = findViewById(R.id.txv_title_estate_other);
        estateOtherRecycler = findViewById(R.id.rec_estate_other);
        goodsLikeRecycler = findViewById(R.id.rec_goods_like);
        featureRecycler = findViewById(R.id.rec_feature);
        featureTitle = findViewById(R.id.textView86);
        featureContainer = findViewById(R.id.constraintLayout15);
        videoCard = findViewById(R.id.crd_video);
        priceCard = findViewById(R.id.cardView4);
        chatButton = findViewById(R.id.btn_chat);
        callButton = findViewById(R.id.btn_call);
        backImage = findViewById(R.id.img_back);
        averageText = findViewById(R.id.txv_average);

        rentPriceText = findViewById(R.id.txv_price_ejare);
        rentPriceTitle = findViewById(R.id.txv_title_price_ejare);

        depositPriceText = findViewById(R.id.txv_price_rahn);
        depositPriceTitle = findViewById(R.id.txv_title_price_rahn);

        priceText = findViewById(R.id.txv_price);
        priceTitle = findViewById(R.id.txv_price_title);

        nearLocationCard = findViewById(R.id.crd_near_location);


        titleText = findViewById(R.id.txv_title);
        addressText = findViewById(R.id.txv_address);
        visitedText = findViewById(R.id.txv_visited);
        descText = findViewById(R.id.txv_desc);
        dateText = findViewById(R.id.txv_date);

        phoneImage = findViewById(R.id.imageView33);

        typeButton = findViewById(R.id.btn_type);

        mapCard = findViewById(R.id.crd_map);
        goodsLikeTitle = findViewById(R.id.txv_title_goods_like);
        loadMoreGoodsButton = findViewById(R.id.btn_load_more_goods_like);

        averagePriceText = findViewById(R.id.txv_price_average2);
        minPriceText = findViewById(R.id.txv_min_price);
        maxPriceText = findViewById(R.id.txv_price_max);

        favoriteImage = findViewById(R.id.img_favorite);
        reportImage = findViewById(R.id.img_report);
        videoPlayer = findViewById(R.id.andExoPlayerView);
        footerImage = findViewById(R.id.img_footer);
    }

    @Override
    protected void onDestroy() {
        // Removes the self-repeating advertisement task; without this it would keep re-posting
        // itself and holding the activity after destruction.
        advertHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Turns the map into a fixed preview of the listing location; tapping it opens the full map
     * screen.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // A map tap opens ShowGoogleMapActivity without extras.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {

                Intent intent = new Intent(DetailsGoodsActivity.this, ShowGoogleMapActivity.class);
                startActivity(intent);


            }
        });


        // Compass, scroll, zoom and toolbar are disabled so the small preview does not react to
        // gestures apart from the tap handler above.
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Latitude and longitude are read from the listing and unboxed without null checks.
        LatLng latLng = new LatLng(AppState.currentEstate.getEstate().getLatitude(), AppState.currentEstate.getEstate().getLongitude());
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        googleMap.addMarker(markerOptions);
        // Centers the camera on the marker at zoom level 12.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F));

    }
}
