/*
 * Loads one listing by the id passed in the launching intent and fills a scrolling detail screen
 * with it: price blocks, authentication badge, video, features, similar and other listings, nearby
 * places, a static map and contact actions. onCreate() binds the views and hides the optional ones
 * through findViews(). It then starts two independent requests, one for advertisements and one for
 * the listing details. Only a successful details result stores the listing in
 * AppState.currentEstate and runs binder(), which fans out to the setup methods and asks for the
 * map. An auto-advancing advert pager runs on a Handler that onDestroy() clears.
 */
package com.alveno.apps.ui.activity;

import app.adapter.AdvertisingPagerAdapter;
import app.adapter.EstateAdapter;
import app.adapter.FeatureSummaryAdapter;
import app.adapter.FeaturesTypeAdapter;
import app.adapter.GoodsAdapter4;
import app.adapter.NearbyPlacesAdapter;
import app.adapter.PicturePagerAdapter;
import app.adapter.PlaceholderItemConfig;
import app.adapter.PropertyFeatureAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.remote.ApiRepository;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.gms.maps.CameraUpdateFactory;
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

import app.cache.AppState;
import app.cache.Constants;

import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;

import app.dialog.PhoneDialog;
import app.dialog.ReportDialog;

import app.estate.EstateDetail;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import loader.SliderImageLoader;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

import app.prefs.PreferenceStore;

/**
 * Shows one listing whose id arrives in the "Id" intent extra. Nothing is bound until the details
 * request succeeds; until then the screen shows the defaults set in findViews(). binder() and
 * every listener it installs read the shared AppState.currentEstate, not fields of this class.
 */
public class DetailsNotificationActivity extends AppCompatActivity implements OnMapReadyCallback {
    private TextView titleText, addressText, visitedText, descriptionText, dateText, goodsTitle, authBadge, rentPriceText, rentTitle, pledgePriceText, pledgeTitle, priceText, priceTitle, averagePriceText, minPriceText, maxPriceText, averagePriceTitle;
    private DecimalFormat formatter = new DecimalFormat("###,###,###");
    private ImageView addressIcon, imgBack, favoriteImage, reportImage;
    private RecyclerView otherEstateRecycler, goodsRecycler, featuresRecycler, nearLocationRecycler;
    private ApiRepository apiRepository;
    private AppCompatButton loadMoreGoodsButton, typeButton, chatButton, callButton, loadMoreOtherButton;
    private EstateAdapter goodsAdapter;
    private GoodsAdapter4 otherEstateAdapter;
    private TextView otherEstateTitle;
    /**
     * Replaced by a new dialog each time the call button gets a successful phone result; it is
     * null until the first one.
     */
    private PhoneDialog phoneDialog;
    private ConstraintLayout otherLayout, featuresLayout;
    private GridLayoutManager gridLayoutManager_features;
    /**
     * Set in onMapReady(), which only runs after binder() has requested the map.
     */
    private GoogleMap googleMap;
    private Slider slider;
    private NearbyPlacesAdapter nearbyPlacesAdapter;
    private TextView featuresTitle;
    private CardView nearLocationCard, videoCard, mapCard, averagePriceCard;
    private ImageView shareImage, footerImage;
    private FullscreenVideoView videoPlayer;
    /**
     * Keeps the Handler that drives the advert auto-scroll, so onDestroy() can remove its
     * self-reposting runnable. It stays null when no advertisements arrive.
     */
    private Handler advertHandler;

    /**
     * Fills every listing-dependent view from AppState.currentEstate and installs the listeners
     * that need the listing. It must run only after that field has been set, and onCreate() calls
     * it only from the successful details callback. Views that findViews() hid stay hidden unless
     * a branch here turns them visible.
     */
    private void binder() {

        // The map is requested only here, after the details have arrived, because onMapReady()
        // reads the listing's coordinates from AppState.currentEstate.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // A null approval flag skips the badge block entirely, so the badge keeps whatever the
        // layout defines.
        if(AppState.currentEstate.getIsEmtaApproved() != null) {

            // Approved listings get the green background with an icon on the right; unapproved
            // ones get the red background and no icon call. In both cases the visible text depends
            // on the role. An EstateAdvisor shows the badge in any category. Job and Seller show
            // it only when the category is above 2, so a Seller listing in category 1 gets the
            // colour but no visibility change or text.
            if (AppState.currentEstate.getIsEmtaApproved()) {

                authBadge.setBackgroundResource(R.drawable.bg_green_auth);
                authBadge.setCompoundDrawablesWithIntrinsicBounds(/*left*/0, /*top*/0, /*right*/R.drawable.ic_auth_logo, /*bottom*/0);
                authBadge.setTextColor(getResources().getColor(R.color.white));
                if (AppState.currentEstate.getRole().equals("EstateAdvisor")) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("مشاور املاک احراز هویت شده");
                } else if (AppState.currentEstate.getRole().equals("Job") && AppState.currentEstate.getInfo().getCategory() > 2) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("مشاغل احراز هویت شده");
                } else if (AppState.currentEstate.getRole().equals("Seller") && AppState.currentEstate.getInfo().getCategory() > 2) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("فروشنده احراز هویت شده");
                }


            } else {
                authBadge.setBackgroundResource(R.drawable.bg_red_auth);
                authBadge.setTextColor(getResources().getColor(R.color.white));
                if (AppState.currentEstate.getRole().equals("EstateAdvisor")) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("مشاور املاک احراز هویت نشده");
                } else if (AppState.currentEstate.getRole().equals("Job") && AppState.currentEstate.getInfo().getCategory() > 2) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("مشاغل احراز هویت نشده");
                } else if (AppState.currentEstate.getRole().equals("Seller") && AppState.currentEstate.getInfo().getCategory() > 2) {
                    authBadge.setVisibility(View.VISIBLE);
                    authBadge.setText("فروشنده احراز هویت نشده");
                }
            }
        }

        // The initial icon reflects the server's favourite flag. The favourite click listener
        // below flips both this flag and the icon locally.
        if(AppState.currentEstate.getIsFavo()) {
            favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_favorites);
        }

        // The video appears only for a non-null, non-empty path. That path is appended to
        // Constants.siteUrl, so it is expected to be relative to the site root.
        if (AppState.currentEstate.getInfo().getVideoUrl() != null && !AppState.currentEstate.getInfo().getVideoUrl().equals("")) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoCard.setVisibility(View.VISIBLE);
            videoPlayer.videoUrl(Constants.siteUrl + AppState.currentEstate.getInfo().getVideoUrl());
        } else {
            videoPlayer.setVisibility(View.GONE);
            videoCard.setVisibility(View.GONE);
        }

        // This phone request runs at bind time with false as its third argument, and its data is
        // ignored. Only the outcome matters: a 200 success reveals the address and its icon, and
        // anything else hides them.
        apiRepository.loadEstatePhone(this, AppState.currentEstate.getInfo().getEstateId(), false, new ApiRepository.EstatePhoneCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultEstatePhone data) {
                if(success && statusCode == 200) {
                    addressText.setVisibility(View.VISIBLE);
                    addressIcon.setVisibility(View.VISIBLE);
                } else {
                    addressIcon.setVisibility(View.GONE);
                    addressText.setVisibility(View.GONE);
                }
                // The map card copies the address icon and the chat button copies the address
                // text. Since both were just set to the same value, all four views end up shown or
                // hidden together.
                mapCard.setVisibility(addressIcon.getVisibility());
                chatButton.setVisibility(addressText.getVisibility());
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stored "dataVerify" entry in PreferenceStore is treated as being logged in.
                // The favourite, chat, call and share actions use the same check, and each shows a
                // toast instead of acting when it is missing.
                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    ReportDialog dialog = new ReportDialog
                            (
                                    DetailsNotificationActivity.this, AppState.currentEstate.getInfo().getEstateId(),
                                    AppState.currentEstate.getInfo().getTitle(), AppState.currentEstate.getInfo().getCode()
                            );
                    dialog.show();
                } else {
                    Toast.makeText(DetailsNotificationActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    // The same add request is sent whether or not the listing is already a
                    // favourite. On a 200 result the server message is toasted and the local flag
                    // and icon are flipped. Any other result changes nothing and shows nothing.
                    final HeaderFavoListInsert headerFavoListInsert = new HeaderFavoListInsert();
                    headerFavoListInsert.setEstateId(AppState.currentEstate.getInfo().getEstateId());
                    apiRepository.addFavorite(DetailsNotificationActivity.this, headerFavoListInsert, new ApiRepository.MessageCallback3() {

                        @Override
                        public void onResult(boolean success, int statusCode, String message) {

                            if (success && statusCode == 200) {
                                Toast.makeText(DetailsNotificationActivity.this, message, Toast.LENGTH_LONG).show();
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
                    Toast.makeText(DetailsNotificationActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The card is hidden first, so the listing keeps it hidden unless it passes every check.
        // For example, a min price of 0 or a category-2 listing leaves it hidden even when the
        // other two values are positive.
        averagePriceCard.setVisibility(View.GONE);
        if(AppState.currentEstate.getAveragePrice().getMinPrice() != null && AppState.currentEstate.getAveragePrice().getMaxPrice() != null
                && AppState.currentEstate.getAveragePrice().getAveragePrice() != null && AppState.currentEstate.getAveragePrice().getMinPrice() > 0 &&
                AppState.currentEstate.getAveragePrice().getMaxPrice() > 0 && AppState.currentEstate.getAveragePrice().getAveragePrice() > 0 &&
                AppState.currentEstate.getInfo().getCategory() == 1) {
            // The title combines the listing's city and area titles around a dash. The three
            // amounts go through AppState.formatPrice.
            averagePriceTitle.setText("میانگین قیمت در " + AppState.currentEstate.getInfo().getCityTitle() + " - "+ AppState.currentEstate.getInfo().getAreaTitle());
            averagePriceText.setText(AppState.formatPrice(AppState.currentEstate.getAveragePrice().getAveragePrice()));
            minPriceText.setText(AppState.formatPrice(AppState.currentEstate.getAveragePrice().getMinPrice()));
            maxPriceText.setText(AppState.formatPrice(AppState.currentEstate.getAveragePrice().getMaxPrice()));
            averagePriceCard.setVisibility(View.VISIBLE);
        }



        // Joins the feature titles, each preceded by a space, so ["A","B"] becomes " A B" and an
        // empty list gives an empty string.
        String allTag = "";
        for (int i = 0; i < AppState.currentEstate.getInfo().getFeatureTitles().size(); i++)
            allTag = allTag + " " + AppState.currentEstate.getInfo().getFeatureTitles().get(i);
        TextView textView = (TextView) findViewById(R.id.txv_content);
        textView.setText(allTag);

        titleText.setText(AppState.currentEstate.getInfo().getTitle());
        addressText.setText(AppState.currentEstate.getInfo().getAddress());
        descriptionText.setText(AppState.currentEstate.getInfo().getDescription());
        // Appends a fixed suffix to the raw visit count; no number formatting is applied.
        visitedText.setText(AppState.currentEstate.getInfo().getVisitCount() + " بازدید ");
        // Buy price takes precedence: a positive buy price shows the formatted amount, otherwise
        // the buy agreement flag shows a fixed label. Only when neither applies are the mortgage
        // and rent blocks tried, and those two are independent, so both can appear. Because every
        // price view starts GONE, a listing matching no branch shows no price at all.
        if (AppState.currentEstate.getInfo().getPriceBuy() != null && AppState.currentEstate.getInfo().getPriceBuy() > 0) {
            priceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getPriceBuy()));
            priceText.setVisibility(View.VISIBLE);
            priceTitle.setVisibility(View.VISIBLE);
        } else if (AppState.currentEstate.getInfo().getIsAgreementPriceBuy()) {
            priceText.setText("توافقی");
            priceTitle.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
        } else {
            // Mortgage checks the amount before its agreement flag.
            if (AppState.currentEstate.getInfo().getPriceMortgage() != null && AppState.currentEstate.getInfo().getPriceMortgage() > 0) {
                pledgePriceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getPriceMortgage()));
                pledgePriceText.setVisibility(View.VISIBLE);
                pledgeTitle.setVisibility(View.VISIBLE);
            } else if (AppState.currentEstate.getInfo().getIsAgreementPriceMortgage()) {
                pledgePriceText.setText("توافقی");
                pledgeTitle.setVisibility(View.VISIBLE);
                pledgePriceText.setVisibility(View.VISIBLE);
            }

            // Rent checks its agreement flag before the amount, so a listing with the flag set and
            // a rent of 500 shows the label, not 500.
            if (AppState.currentEstate.getInfo().getIsAgreementPriceRent()) {
                rentPriceText.setText("توافقی");
                rentTitle.setVisibility(View.VISIBLE);
                rentPriceText.setVisibility(View.VISIBLE);
            } else if (AppState.currentEstate.getInfo().getPriceRent() != null && AppState.currentEstate.getInfo().getPriceRent() > 0) {
                rentPriceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getPriceRent()));
                rentPriceText.setVisibility(View.VISIBLE);
                rentTitle.setVisibility(View.VISIBLE);
            }
        }

        // These four setup calls read AppState.currentEstate directly and depend only on it, so
        // their relative order does not matter.
        setupSlider();
        setupFeatures();
        setupOtherEstates();
        setupGoodsLike();

        // For categories below 3 the card is shown while the request is pending and re-decided
        // when it returns. It stays visible only when the result has at least one group and every
        // group has a non-empty item list. For example, with three groups where one has an empty
        // list, the whole card is hidden.
        nearLocationCard.setVisibility(View.GONE);
        if(AppState.currentEstate.getInfo().getCategory() < 3) {
            nearLocationCard.setVisibility(View.VISIBLE);
            apiRepository.getNearPlaces(this, AppState.currentEstate.getInfo().getEstateId(), new ApiRepository.NearPlaceCallback() {
                @Override
                public void onResult(boolean success, int statusCode, String message, List<NearPlace> data) {
                    if ((success && statusCode == 200) && data != null && data.size() > 0) {
                        Boolean check = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getItems() == null || data.get(i).getItems().size() == 0) {
                                check = true;
                            }
                        }
                        if (!check) {
                            nearLocationCard.setVisibility(View.VISIBLE);
                            setupNearLocations(data);
                        } else {
                            nearLocationCard.setVisibility(View.GONE);
                        }
                    } else {
                        nearLocationCard.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The creation timestamp is parsed with the device's default time zone, and any text after
        // the seconds is ignored by DateFormat.parse. It is then converted to the Persian calendar
        // and formatted with PersianDateFormat's default pattern. A parse failure only logs and
        // leaves dateText as it was.
        if (AppState.currentEstate.getInfo().getCreateDate() != null) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(AppState.currentEstate.getInfo().getCreateDate());
                PersianDateFormat dateFormatter = new PersianDateFormat();

                PersianDate persianDate = new PersianDate(date);
                dateText.setText(dateFormatter.format(persianDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // The category sets the type label. Categories 3 and 4 also take their price from the
        // equipment info, and 5 from the job info, writing into priceText after the buy and rent
        // logic above has run.
        if (AppState.currentEstate.getInfo().getCategory() != null) {
            if (AppState.currentEstate.getInfo().getCategory() == 1) {
                typeButton.setText("فروشی");
            } else if (AppState.currentEstate.getInfo().getCategory() == 2) {
                typeButton.setText("اجاره و رهن");
            } else if (AppState.currentEstate.getInfo().getCategory() == 3) {
                typeButton.setText("مصالح ساختمانی");
                // A null or zero equipment price falls back to the agreement flag. If that flag is
                // false as well, nothing is written here.
                if(AppState.currentEstate.getInfo().getEquipmentInfo().getPrice() == null || AppState.currentEstate.getInfo().getEquipmentInfo().getPrice() == 0) {
                    if (AppState.currentEstate.getInfo().getEquipmentInfo().getIsAgreementPrice()) {
                        priceText.setText("توافقی");
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    priceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getEquipmentInfo().getPrice()));
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppState.currentEstate.getInfo().getCategory() == 4) {
                typeButton.setText("تاسیسات و تجهیزات");
                if(AppState.currentEstate.getInfo().getEquipmentInfo().getPrice() == null || AppState.currentEstate.getInfo().getEquipmentInfo().getPrice() == 0) {
                    if (AppState.currentEstate.getInfo().getEquipmentInfo().getIsAgreementPrice()) {
                        priceText.setText("توافقی");
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    priceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getEquipmentInfo().getPrice()));
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppState.currentEstate.getInfo().getCategory() == 5) {
                typeButton.setText("مشاغل ساختمان");
                // Job pricing order: a non-zero fixed price wins, then the agreement flag. After
                // that comes a range built from both bounds when both are non-zero, and finally
                // whichever single bound is non-zero. For example, price 0, no agreement, max 500
                // and min null shows the formatted 500.
                if(AppState.currentEstate.getInfo().getJobInfo().getPrice() == null || AppState.currentEstate.getInfo().getJobInfo().getPrice() == 0){
                    if(AppState.currentEstate.getInfo().getJobInfo().getIsAgreementPrice()){
                        priceText.setText("توافقی");
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    } else if(AppState.currentEstate.getInfo().getJobInfo().getMaxPrice() != null && AppState.currentEstate.getInfo().getJobInfo().getMaxPrice() != 0
                            && AppState.currentEstate.getInfo().getJobInfo().getMinPrice() != null && AppState.currentEstate.getInfo().getJobInfo().getMinPrice() != 0){
                        String min = AppState.formatPrice(AppState.currentEstate.getInfo().getJobInfo().getMaxPrice());
                        String max = AppState.formatPrice(AppState.currentEstate.getInfo().getJobInfo().getMinPrice());
                        priceText.setText("از " + max + " تا " + min);
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    } else if(AppState.currentEstate.getInfo().getJobInfo().getMaxPrice() != null  && AppState.currentEstate.getInfo().getJobInfo().getMaxPrice() != 0){
                        String max = AppState.formatPrice(AppState.currentEstate.getInfo().getJobInfo().getMaxPrice());
                        priceText.setText(max);
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    } else if(AppState.currentEstate.getInfo().getJobInfo().getMinPrice() != null  && AppState.currentEstate.getInfo().getJobInfo().getMinPrice() != 0){
                        String min = AppState.formatPrice(AppState.currentEstate.getInfo().getJobInfo().getMinPrice());
                        priceText.setText(min);
                        priceText.setVisibility(View.VISIBLE);
                        priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    priceText.setText(AppState.formatPrice(AppState.currentEstate.getInfo().getJobInfo().getPrice()));
                    priceText.setVisibility(View.VISIBLE);
                    priceTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        // Chatting needs a stored login, and is refused when the stored user's id equals the
        // listing owner's id. The chat is keyed by the owner id, which is passed as both chatId
        // and receiverId.
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DetailsNotificationActivity.this, ChatDetailsActivity.class);
                if (!PreferenceStore.getInstance().contains("dataVerify")) {
                    Toast.makeText(DetailsNotificationActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The stored login object supplies the user id that is compared with the listing
                // owner.
                Data objData = PreferenceStore.getInstance().get("dataVerify", Data.class);
                if (!objData.getId().equals(AppState.currentEstate.getInfo().getOwnerId())) {

                    intent.putExtra("chatId", AppState.currentEstate.getInfo().getOwnerId());
                    intent.putExtra("receiverId", AppState.currentEstate.getInfo().getOwnerId());
                    intent.putExtra("isReplay", false);
                    startActivity(intent);
                } else {
                    Toast.makeText(DetailsNotificationActivity.this, "خطا در دسترسی چت، این آگهی را خود شما ثبت کرده اید، نمی توانید چت کنید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The contact button repeats the phone request with true as the third argument. Unlike the
        // bind-time request it also opens the dialog with the returned data.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PreferenceStore.getInstance().contains("dataVerify")) {
                    apiRepository.loadEstatePhone(DetailsNotificationActivity.this, AppState.currentEstate.getInfo().getEstateId(), true, new ApiRepository.EstatePhoneCallback() {
                        @Override
                        public void onResult(boolean success, int statusCode, ResultEstatePhone data) {
                            // A 200 result shows the address, map and chat, then opens PhoneDialog
                            // with the phone data plus the listing category and code. Any other
                            // result hides all four views, even if the bind-time request had shown
                            // them.
                            if(success && statusCode == 200) {
                                addressText.setVisibility(View.VISIBLE);
                                addressIcon.setVisibility(View.VISIBLE);
                                mapCard.setVisibility(View.VISIBLE);
                                chatButton.setVisibility(View.VISIBLE);

                                chatButton.setVisibility(View.VISIBLE);
                                phoneDialog = new PhoneDialog(DetailsNotificationActivity.this, data, AppState.currentEstate.getInfo().getCategory(), AppState.currentEstate.getInfo().getCode());
                                phoneDialog.show();
                            } else {
                                addressText.setVisibility(View.GONE);
                                addressIcon.setVisibility(View.GONE);
                                mapCard.setVisibility(View.GONE);
                                chatButton.setVisibility(View.GONE);

                                chatButton.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    Toast.makeText(DetailsNotificationActivity.this, "برای نمایش اطلاعات تماس ، باید وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The other-listings row is shown only for a non-empty list, as a horizontal list titled with
     * the server-provided title. The load-more listener is installed in both cases; it opens
     * EstateOtherActivity without any extras.
     */
    private void setupOtherEstates() {

        if(AppState.currentEstate.getEstateOther() != null && AppState.currentEstate.getEstateOther().getEstates() != null && AppState.currentEstate.getEstateOther().getEstates().size() > 0) {
            otherEstateTitle.setText(AppState.currentEstate.getEstateOther().getTitle());
            otherEstateRecycler.setVisibility(View.VISIBLE);
            otherEstateTitle.setVisibility(View.VISIBLE);
            loadMoreOtherButton.setVisibility(View.VISIBLE);
            otherEstateAdapter = new GoodsAdapter4(this, AppState.currentEstate.getEstateOther().getEstates());
            otherEstateRecycler.setAdapter(otherEstateAdapter);
            otherEstateRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        } else {
            otherEstateRecycler.setVisibility(View.GONE);
            otherEstateTitle.setVisibility(View.GONE);
            loadMoreOtherButton.setVisibility(View.GONE);
        }
        loadMoreOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DetailsNotificationActivity.this, EstateOtherActivity.class));
            }
        });

    }

    /**
     * Picks the feature adapter by category: PropertyFeatureAdapter for 1 and 2,
     * FeaturesTypeAdapter for 3 and 4, FeatureSummaryAdapter for 5. None is handed a list here.
     * Only categories 1 and 2 make the features layout visible; 3 to 5 hide it while still
     * attaching an adapter. Any other category attaches no adapter.
     */
    private void setupFeatures() {
        RecyclerView.Adapter<?> featureAdapter;
        if(AppState.currentEstate.getInfo().getCategory() == 1 || AppState.currentEstate.getInfo().getCategory() == 2){
            featuresLayout.setVisibility(View.VISIBLE);
            featuresTitle.setText("امکانات و ویژگی های کلی");
            featureAdapter = new PropertyFeatureAdapter(this);
            featuresRecycler.setAdapter(featureAdapter);
        } else if(AppState.currentEstate.getInfo().getCategory() == 3 || AppState.currentEstate.getInfo().getCategory() == 4){
            featuresLayout.setVisibility(View.GONE);
            featuresTitle.setText("خصوصیات و ویژگی ها");
            featureAdapter = new FeaturesTypeAdapter(this);
            featuresRecycler.setAdapter(featureAdapter);
        } else if(AppState.currentEstate.getInfo().getCategory() == 5) {
            featuresTitle.setText("خصوصیات و ویژگی ها");
            featuresLayout.setVisibility(View.GONE);
            featureAdapter = new FeatureSummaryAdapter(this);
            featuresRecycler.setAdapter(featureAdapter);
        }


        // The two-column grid is installed for every category, including those that attach no
        // adapter.
        gridLayoutManager_features = new GridLayoutManager(this, 2);
        featuresRecycler.setLayoutManager(gridLayoutManager_features);
    }

    /**
     * Similar listings are shown as a horizontal list only when the list is non-null and
     * non-empty. The load-more button stays hidden in both branches.
     */
    private void setupGoodsLike() {

        if (AppState.currentEstate.getEstateSimilar() != null && AppState.currentEstate.getEstateSimilar().size() > 0) {
            goodsRecycler.setVisibility(View.VISIBLE);
            goodsTitle.setVisibility(View.VISIBLE);
            loadMoreGoodsButton.setVisibility(View.GONE);
            goodsAdapter = new EstateAdapter(this, AppState.currentEstate.getEstateSimilar());
            goodsRecycler.setAdapter(goodsAdapter);
            goodsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        } else {
            goodsRecycler.setVisibility(View.GONE);
            goodsTitle.setVisibility(View.GONE);
            loadMoreGoodsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The recycler is looked up again on each call rather than in findViews(). It is called only
     * when every nearby group has items.
     */
    private void setupNearLocations(List<NearPlace> stringList) {
        nearbyPlacesAdapter = new NearbyPlacesAdapter(this, stringList);
        nearLocationRecycler = findViewById(R.id.rec_location);

        nearLocationRecycler.setAdapter(nearbyPlacesAdapter);
        nearLocationRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Slider.init registers the image loader before an adapter is attached. Listings with images
     * get PicturePagerAdapter; an empty image list gets PlaceholderItemConfig instead.
     */
    private void setupSlider() {
        slider = findViewById(R.id.slider);
        Slider.init(new SliderImageLoader(this));
        if (AppState.currentEstate.getInfo().getImages().size() > 0)
            slider.setAdapter(new PicturePagerAdapter());
        else
            slider.setAdapter(new PlaceholderItemConfig());

        // An interval of 0 is passed to the slider instead of a timed one. A slide tap opens
        // SliderActivity only when the listing has images, so tapping the placeholder does
        // nothing.
        slider.setInterval(0);
        slider.setOnSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int position) {
                if (AppState.currentEstate.getInfo().getImages().size() > 0)
                    startActivity(new Intent(DetailsNotificationActivity.this, SliderActivity.class));
            }
        });
    }

    /**
     * Binds every view field and hides the contact, price and video views. These hidden states are
     * the defaults binder() relies on, because most of its branches only turn views visible. It
     * must run right after setContentView() and before any listener or callback touches the
     * fields.
     */
    private void findViews() {
        footerImage = findViewById(R.id.img_footer);
        authBadge = findViewById(R.id.txv_empta);
        shareImage = findViewById(R.id.img_share);
        otherLayout = findViewById(R.id.constraintLayout_other);
        loadMoreOtherButton = findViewById(R.id.btn_load_more_estate_other);
        otherEstateTitle = findViewById(R.id.txv_title_estate_other);
        otherEstateRecycler = findViewById(R.id.rec_estate_other);
        goodsRecycler = findViewById(R.id.rec_goods_like);
        featuresRecycler = findViewById(R.id.rec_feature);
        featuresTitle = findViewById(R.id.textView86);
        featuresLayout = findViewById(R.id.constraintLayout15);
        videoCard = findViewById(R.id.crd_video);
        averagePriceCard = findViewById(R.id.cardView4);
        chatButton = findViewById(R.id.btn_chat);
        callButton = findViewById(R.id.btn_call);
        imgBack = findViewById(R.id.img_back);
        averagePriceTitle = findViewById(R.id.txv_average);
        rentPriceText = findViewById(R.id.txv_price_ejare);
        rentTitle = findViewById(R.id.txv_title_price_ejare);
        pledgePriceText = findViewById(R.id.txv_price_rahn);
        pledgeTitle = findViewById(R.id.txv_title_price_rahn);
        priceText = findViewById(R.id.txv_price);
        priceTitle = findViewById(R.id.txv_price_title);
        nearLocationCard = findViewById(R.id.crd_near_location);
        titleText = findViewById(R.id.txv_title);
        addressText = findViewById(R.id.txv_address);
        visitedText = findViewById(R.id.txv_visited);
        descriptionText = findViewById(R.id.txv_desc);
        dateText = findViewById(R.id.txv_date);
        addressIcon = findViewById(R.id.imageView33);
        typeButton = findViewById(R.id.btn_type);
        mapCard = findViewById(R.id.crd_map);
        goodsTitle = findViewById(R.id.txv_title_goods_like);
        loadMoreGoodsButton = findViewById(R.id.btn_load_more_goods_like);
        averagePriceText = findViewById(R.id.txv_price_average2);
        minPriceText = findViewById(R.id.txv_min_price);
        maxPriceText = findViewById(R.id.txv_price_max);
        favoriteImage = findViewById(R.id.img_favorite);
        reportImage = findViewById(R.id.img_report);
        videoPlayer = findViewById(R.id.andExoPlayerView);
        mapCard.setVisibility(View.GONE);
        addressText.setVisibility(View.GONE);
        addressIcon.setVisibility(View.GONE);
        chatButton.setVisibility(View.GONE);

        rentPriceText.setVisibility(View.GONE);
        rentTitle.setVisibility(View.GONE);
        pledgePriceText.setVisibility(View.GONE);
        pledgeTitle.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);
        priceTitle.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        videoCard.setVisibility(View.GONE);
    }

    /**
     * Called once the map fragment requested in binder() is ready. Scroll and zoom gestures, the
     * compass and the toolbar are turned off so the map acts as a fixed preview. A tap opens
     * ShowGoogleMapActivity instead.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(DetailsNotificationActivity.this, ShowGoogleMapActivity.class));
            }
        });

        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The marker and camera use the listing's stored coordinates at zoom level 12.
        LatLng latLng = new LatLng
                (
                        AppState.currentEstate.getInfo().getLatitude(), AppState.currentEstate.getInfo().getLongitude()
                );
        googleMap.addMarker(new MarkerOptions()
                .position(latLng));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_goods);
        apiRepository = new ApiRepository();
        findViews();
        shareImage.setEnabled(false);

        footerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-app.example/blog/news-magazine"));
                startActivity(webIntent);
            }
        });

        // The advert adapter is built from whatever comes back, but the card becomes visible only
        // for a non-empty list. The status and success values are not checked.
        apiRepository.getAdvertisings(this, new ApiRepository.AdvertisingsCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String message, List<ResultAdvertisings> data) {
                AdvertisingPagerAdapter advertisingPagerAdapter = new AdvertisingPagerAdapter(DetailsNotificationActivity.this, data);
                CardView cardView = findViewById(R.id.card_estate);
                if(data != null && data.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    ViewPager viewPager = findViewById(R.id.viewPager);
                    viewPager.setAdapter(advertisingPagerAdapter);

                    LinearLayout mLinearLayout = findViewById(R.id.SliderDots);
                    viewPager.setAdapter(advertisingPagerAdapter);
                    // One dot per page is added to the dot strip, each with 8-pixel side margins,
                    // and the first dot is marked active. On a page change every dot is reset to
                    // inactive before the selected one is marked active.
                    int dotsCount = advertisingPagerAdapter.getCount();
                    ImageView[] dots = new ImageView[dotsCount];
                    for (int i = 0; i < dotsCount; i++) {

                        dots[i] = new ImageView(DetailsNotificationActivity.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(DetailsNotificationActivity.this, R.drawable.deactive));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        params.setMargins(8, 0, 8, 0);

                        mLinearLayout.addView(dots[i], params);

                        dots[0].setImageDrawable(ContextCompat.getDrawable(DetailsNotificationActivity.this, R.drawable.active));

                        // Create On PageChange Listener so the
                        // dot color can be updated based on the page.

                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                            @Override
                            public void onPageScrollStateChanged(int state) { }

                            @Override
                            public void onPageSelected(int position) {
                                for (int j = 0; j < dotsCount; j++) {
                                    dots[j].setImageDrawable(ContextCompat.getDrawable(DetailsNotificationActivity.this, R.drawable.deactive));
                                }

                                dots[position].setImageDrawable(ContextCompat.getDrawable(DetailsNotificationActivity.this, R.drawable.active));
                            }
                        });

                    }

                    // Advances the advert pager every 3000 ms and wraps with a modulo, so with 3
                    // pages the page after index 2 is (2+1)%3 = 0. The runnable reposts itself
                    // indefinitely, which is why the handler is kept in advertHandler for
                    // onDestroy().
                    final Handler handler = new Handler();
                    advertHandler = handler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % advertisingPagerAdapter.getCount());
                            handler.postDelayed(this, 3000);
                        }
                    }, 3000);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        });

        // The listing id comes from the "Id" extra, with an empty string as the default. Storing
        // the result in AppState.currentEstate must come before binder(), since binder() reads
        // nothing else. A failed request leaves the defaults from findViews() and sharing
        // disabled.
        apiRepository.getEstateDetails(this, getIntent().getExtras().getString("Id", ""), new ApiRepository.DetailsCallback() {
            @Override
            public void onDetailsResult(boolean success, int statusCode, EstateDetail data) {
                if(success && statusCode == 200) {
                    AppState.currentEstate = data;
                    binder();
                    shareImage.setEnabled(true);
                }
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When logged in, builds a plain-text send intent whose subject is the app name
                // and whose text is a link ending in the listing code, then shows it in a chooser.
                // Any exception is only logged.
                if (PreferenceStore.getInstance().contains("dataVerify")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String shareMessage = "https://www.estate-app.example/detail/" + AppState.currentEstate.getInfo().getCode();
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(DetailsNotificationActivity.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message on the advert handler, stopping the
        // self-reposting scroll runnable before the activity is torn down.
        if (advertHandler != null) {
            advertHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
