/*
 * Fills a detail screen for one listing entirely from the shared AppData.current object, which
 * must already hold the estate, its price statistics, related listings and owner data before this
 * activity starts. onCreate inflates the layout, requests the map fragment, binds views through
 * bindViews, hides every price and contact view, and then turns on only the ones the data
 * supports. setupSlider, setupFeatures, setupOtherEstates and setupGoodsLike each fill one
 * section. Two AuthApi requests, for near places and for the estate phone, report back through
 * callbacks that change visibility again, and the call button repeats the phone request to open a
 * PhoneDialog. Sharing, reporting, favoriting and calling all require a "dataVerify" entry in
 * CacheManager; without it they show a Toast instead.
 */
package com.alveno.apps.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.AuthApi;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Header.HeaderFavoListInsert;

import f9.PhoneDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ss.com.bannerslider.Slider;

import w8.EstateAdapter;
import w8.EmptySliderAdapter;
import w8.FeatureAdapter;
import w8.GoodsAdapter;
import w8.LocationAdapter;
import w8.PropertyAdapter;
import w8.ServiceAdapter;
import w8.SliderAdapter;

import x8.AppData;
import x8.ApiConfig;

import d9.ImageLoader;
import b1.CacheManager;
import f9.ReportDialog;

/**
 * Passes itself to getMapAsync in onCreate, which is why the class implements c6.e_2.
 */
public class DetailsGoods extends AppCompatActivity implements c6.e_2 {

    //component

    private Slider imageSlider;
    /**
     * One AuthApi instance, created in onCreate and reused by the phone, near-place and favorite
     * requests, including the ones sent later from click listeners.
     */
    private AuthApi authApi;
    private androidx.recyclerview.widget.RecyclerView rec_estate_other, rec_goods_like, rec_feature, rec_location;
    private ConstraintLayout constraintLayout_other, constraintLayout15;
    private FullscreenVideoView andExoPlayerView;
    private AppCompatButton btn_chat, btn_call, btn_load_more_estate_other, btn_type, btn_load_more_goods_like;
    private TextView txv_title, txv_desc, txv_price, txv_visited, txv_date, txv_address, txv_empta, txv_title_goods_like,
            txv_price_ejare, txv_title_price_ejare, txv_price_rahn, txv_title_price_rahn, txv_price_title, txv_average,
            txv_title_estate_other, txv_min_price, txv_price_max, txv_price_average2, textView86;
    private ImageView img_back, img_share, img_favorite, img_report, imageView33, img_footer;
    private CardView crd_video, cardView4, crd_near_location, crd_map;
    /**
     * Groups thousands for every price on the screen. With comma grouping, 1250000 becomes
     * 1,250,000, and 1234567890 becomes 1,234,567,890 because the last group size repeats. The
     * pattern has no fraction part, so decimals are rounded away.
     */
    private DecimalFormat formatter;
    /**
     * Holds the last PhoneDialog opened by the call button; each successful call request replaces
     * it with a new dialog.
     */
    private PhoneDialog dialog;
    /**
     * Built only when the near-place request returns a non-empty list.
     */
    private LocationAdapter locationAdapter;

    //otherEstates
    private EstateAdapter estateAdapter;

    //goodsLike
    private GoodsAdapter goodsAdapter;

    /**
     * Only l writes or reads this field.
     */
    private c6.c_2 googleMap;

    /**
     * A two-column grid for rec_feature, whichever adapter setupFeatures attaches.
     */
    private GridLayoutManager manager;

    @Override
    public void l(c6.c_2 map) {
        googleMap = map;
        googleMap.k(new c6.c_2.d_2() {
            @Override
            public void a(LatLng latLng) {
                // The Intent carries no extras and the tapped LatLng is ignored, so ShowGoogleMap
                // gets nothing from this click.
                Intent i = new Intent(DetailsGoods.this, ShowGoogleMap.class);
                startActivity(i);
            }
        });
        googleMap.e().a(false);
        googleMap.e().d(false);
        googleMap.e().e(false);
        googleMap.e().b(false);
        // One LatLng from AppData.current's estate feeds both calls below, so the two always
        // follow the same point.
        LatLng sydney = new LatLng(AppData.current.getEstate().getLatitude(), AppData.current.getEstate().getLongitude());
        googleMap.a(new e6.d_2()
                .t(sydney));
        googleMap.f(c6.b_2.a(
                sydney, (float) 12));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_goods);

        // findFragmentById looks in the layout just inflated, so this lookup has to follow
        // setContentView.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        authApi = new AuthApi();
        bindViews();

        // The map card, address, imageView33, chat button and all three price rows start hidden.
        // Later blocks and the phone callback turn on only those the data supports, so a listing
        // with no prices shows no price row at all.
        crd_map.setVisibility(View.GONE);
        txv_address.setVisibility(View.GONE);
        imageView33.setVisibility(View.GONE);
        btn_chat.setVisibility(View.GONE);
        txv_price_ejare.setVisibility(View.GONE);
        txv_title_price_ejare.setVisibility(View.GONE);
        txv_price_rahn.setVisibility(View.GONE);
        txv_title_price_rahn.setVisibility(View.GONE);
        txv_price.setVisibility(View.GONE);
        txv_price_title.setVisibility(View.GONE);

        // A null verification flag leaves txv_empta exactly as the layout defines it. True or
        // false restyles it with a green or red background and white text. Text and visibility are
        // set only for the owner types EstateAdvisor, Job and Seller; any other type keeps the
        // restyled view with its layout text and visibility.
        if (AppData.current.getOwnerVerified() != null) {

            if (AppData.current.getOwnerVerified()) {
                // Only the verified branch adds ic_auth_logo, in the right-hand drawable slot.
                txv_empta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                txv_empta.setBackgroundResource(R.drawable.bg_green_auth);
                txv_empta.setTextColor(getResources().getColor(R.color.white));

                if (AppData.current.getOwnerType().equals("EstateAdvisor")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاور املاک احراز هویت شده");
                } else if (AppData.current.getOwnerType().equals("Job")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاغل احراز هویت شده");
                } else if (AppData.current.getOwnerType().equals("Seller")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("فروشنده احراز هویت شده");
                }

            } else {
                txv_empta.setBackgroundResource(R.drawable.bg_red_auth);
                txv_empta.setTextColor(getResources().getColor(R.color.white));

                if (AppData.current.getOwnerType().equals("EstateAdvisor")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاور املاک احراز هویت نشده");
                } else if (AppData.current.getOwnerType().equals("Job")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاغل احراز هویت نشده");
                } else if (AppData.current.getOwnerType().equals("Seller")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("فروشنده احراز هویت نشده");
                }

            }

        }

        img_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listing.example/blog/news"));
                startActivity(web);
            }
        });

        // The icon mirrors the cached isFavorite flag; the favorite click handler keeps the two in
        // step after each successful request.
        if (AppData.current.isFavorite()) {
            img_favorite.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            img_favorite.setImageResource(R.drawable.ic_favorites);
        }

        // A non-empty video URL only decides whether the player and its card show. The string
        // passed to the player's E is ApiConfig.videoBaseUrl followed by the video id, not this
        // URL.
        if (AppData.current.getEstate().getVideoUrl() != null &&
                !AppData.current.getEstate().getVideoUrl().equals("")) {
            andExoPlayerView.setVisibility(View.VISIBLE);
            crd_video.setVisibility(View.VISIBLE);
            andExoPlayerView.E(ApiConfig.videoBaseUrl + AppData.current.getEstate().getVideoId());
        } else {
            andExoPlayerView.setVisibility(View.GONE);
            crd_video.setVisibility(View.GONE);
        }


        // First phone request, passed false. Its result is neither stored nor shown; only its
        // success decides whether the address, imageView33, the map card and the chat button
        // appear.
        authApi.fetchEstatePhone(DetailsGoods.this, AppData.current.getEstate().getId(), false, new AuthApi.OnEstatePhoneResult() {
            @Override
            public void onResult(boolean success, int statusCode, ResultEstatePhone result) {
                if (success && statusCode == 200) {
                    txv_address.setVisibility(View.VISIBLE);
                    imageView33.setVisibility(View.VISIBLE);
                } else {
                    imageView33.setVisibility(View.GONE);
                    txv_address.setVisibility(View.GONE);
                }
                // Copying txv_address's visibility keeps the map card and the chat button in step
                // with the address in both branches.
                crd_map.setVisibility(txv_address.getVisibility());
                btn_chat.setVisibility(txv_address.getVisibility());
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "dataVerify" cache key gates sharing; without it only the Toast runs.
                if (CacheManager.getInstance().contains("dataVerify")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                        // The share text is a fixed prefix followed by the estate's share code; a
                        // null code would append the text "null", as Java string concatenation
                        // does.
                        String shareMessage = "https://www.listing.example/detail/" + AppData.current.getEstate().getShareCode();

                        i.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // Any exception while building or starting the chooser is caught and only
                        // printed, so the screen stays open.
                        startActivity(Intent.createChooser(i, getString(R.string.app_name)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(DetailsGoods.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CacheManager.getInstance().contains("dataVerify")) {
                    // Uses the same cache gate as share; the dialog receives the estate id, title
                    // and share code.
                    ReportDialog dialog = new ReportDialog(DetailsGoods.this, AppData.current.getEstate().getId(),
                            AppData.current.getEstate().getTitle(), AppData.current.getEstate().getShareCode());
                    dialog.show();
                } else {
                    Toast.makeText(DetailsGoods.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        img_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CacheManager.getInstance().contains("dataVerify")) {

                    // The request carries only the estate id, and the same addFavorite call is
                    // sent whether the listing is currently a favorite or not. The local flag is
                    // flipped only when the request succeeds.
                    HeaderFavoListInsert headerFavoListInsert = new HeaderFavoListInsert();
                    headerFavoListInsert.setEstateId(AppData.current.getEstate().getId());

                    authApi.addFavorite(DetailsGoods.this, headerFavoListInsert, new AuthApi.OnFavoriteResult() {
                        @Override
                        public void onResult(boolean success, int statusCode, String msg) {
                            // Only success with status 200 flips the flag and icon and shows the
                            // server message; on any failure nothing visible changes. For example,
                            // a flag of true plus a successful reply becomes false with the
                            // ic_favorites icon.
                            if (success && statusCode == 200) {
                                Toast.makeText(DetailsGoods.this, msg, Toast.LENGTH_LONG).show();
                                if (AppData.current.isFavorite()) {
                                    AppData.current.setFavorite(false);
                                    img_favorite.setImageResource(R.drawable.ic_favorites);
                                } else {
                                    AppData.current.setFavorite(true);
                                    img_favorite.setImageResource(R.drawable.ic_favorite_yellow);
                                }
                            }
                        }
                    });

                } else {
                    Toast.makeText(DetailsGoods.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The price-stat card stays hidden unless min, max and average are all non-null and above
        // zero and the estate type is 1; a zero or missing value in any of them keeps it hidden.
        cardView4.setVisibility(View.GONE);

        if (AppData.current.getPriceStats().getMinPrice() != null &&
                AppData.current.getPriceStats().getMaxPrice() != null &&
                AppData.current.getPriceStats().getAveragePrice() != null &&
                AppData.current.getPriceStats().getMinPrice() > 0 &&
                AppData.current.getPriceStats().getMaxPrice() > 0 &&
                AppData.current.getPriceStats().getAveragePrice() > 0 && AppData.current.getEstate().getEstateType() == 1
        ) {
            txv_average.setText("میانگین قیمت در " + AppData.current.getEstate().getCity() + " - " +
                    AppData.current.getEstate().getRegion());

            // minPrice first holds the formatted average and is then reused for the minimum.
            String minPrice = formatter.format(AppData.current.getPriceStats().getAveragePrice());
            txv_price_average2.setText(minPrice);

            minPrice = formatter.format(AppData.current.getPriceStats().getMinPrice());
            txv_min_price.setText(minPrice);

            String maxPrice = formatter.format(AppData.current.getPriceStats().getMaxPrice());
            txv_price_max.setText(maxPrice);

            cardView4.setVisibility(View.VISIBLE);

        }

        // Each tag is prefixed with a space: tags a and b give " a b" with a leading space, and an
        // empty list leaves the text empty.
        String tag = "";
        for (int i = 0; i < AppData.current.getEstate().getTags().size(); i++) {

            tag = tag + " ";
            tag = tag + AppData.current.getEstate().getTags().get(i);
        }
        // txv_content is not a field, so it is looked up here and used only once.
        final TextView textView = (TextView) findViewById(R.id.txv_content);
        textView.setText(tag);

        txv_title.setText(AppData.current.getEstate().getTitle());
        txv_address.setText(AppData.current.getEstate().getAddress());
        txv_desc.setText(AppData.current.getEstate().getDescription());
        // The visited count is joined by string concatenation, not through formatter, so it shows
        // without grouping.
        txv_visited.setText(AppData.current.getEstate().getVisitedCount() + " بازدید ");

        // The single price is checked first: a positive price wins, otherwise the agreement flag
        // shows the fixed label. Only when neither applies are deposit and rent checked, and those
        // two are independent, so both rows can show at once.
        if (AppData.current.getEstate().getPrice() != null && AppData.current.getEstate().getPrice() > 0) {
            String price = formatter.format(AppData.current.getEstate().getPrice());
            txv_price.setText(price + " تومان ");

            txv_price.setVisibility(View.VISIBLE);
            txv_price_title.setVisibility(View.VISIBLE);

        } else if (AppData.current.getEstate().isAgreementPrice()) {

            txv_price.setText("توافقی");
            txv_price_title.setVisibility(View.VISIBLE);
            txv_price.setVisibility(View.VISIBLE);

        } else {
            // Deposit checks the amount before its agreement flag, so a positive deposit hides the
            // flag's label even when the flag is set.
            if (AppData.current.getEstate().getDepositPrice() != null && AppData.current.getEstate().getDepositPrice() > 0) {

                String depositPrice = formatter.format(AppData.current.getEstate().getDepositPrice());
                txv_price_rahn.setText(depositPrice + " تومان ");

                txv_price_rahn.setVisibility(View.VISIBLE);
                txv_title_price_rahn.setVisibility(View.VISIBLE);
            } else if (AppData.current.getEstate().isDepositAgreement()) {

                txv_price_rahn.setText("توافقی");
                txv_title_price_rahn.setVisibility(View.VISIBLE);
                txv_price_rahn.setVisibility(View.VISIBLE);
            }

            // Rent checks the agreement flag first, the reverse of the deposit order. With a rent
            // price of 2000000 and the agreement flag set, the label wins and 2,000,000 is never
            // shown.
            if (AppData.current.getEstate().isRentAgreement()) {

                txv_price_ejare.setText("توافقی");
                txv_title_price_ejare.setVisibility(View.VISIBLE);
                txv_price_ejare.setVisibility(View.VISIBLE);
            } else if (AppData.current.getEstate().getRentPrice() != null && AppData.current.getEstate().getRentPrice() > 0) {

                String ejare = formatter.format(AppData.current.getEstate().getRentPrice());
                txv_price_ejare.setText(ejare + " تومان ");
                txv_price_ejare.setVisibility(View.VISIBLE);
                txv_title_price_ejare.setVisibility(View.VISIBLE);

            }

        }

        // Each of these fills one section from AppData.current and sets that section's visibility.
        setupSlider();
        setupFeatures();
        setupOtherEstates();
        setupGoodsLike();

        // The near-places card is hidden for types 3 and above. For types below 3 it is shown at
        // once, then hidden again by the callback unless the request returns 200 with a non-empty
        // list.
        crd_near_location.setVisibility(View.GONE);

        if (AppData.current.getEstate().getEstateType() < 3) {

            crd_near_location.setVisibility(View.VISIBLE);

            authApi.fetchNearPlaces(DetailsGoods.this, AppData.current.getEstate().getId(), new AuthApi.OnNearPlacesResult() {
                @Override
                public void onResult(boolean success, int statusCode, String msg, List<NearPlace> nearPlaceList) {

                    if (success && statusCode == 200 && nearPlaceList != null && nearPlaceList.size() > 0) {

                        crd_near_location.setVisibility(View.VISIBLE);
                        setupNearLocations(nearPlaceList);

                    } else {
                        crd_near_location.setVisibility(View.GONE);
                    }

                }
            });

        }

        // The pattern has no zone, so the default time zone applies. parse(String) ignores text
        // after the seconds, so a fraction or zone suffix is dropped rather than rejected. On a
        // ParseException, txv_date keeps its layout text and only the stack trace is printed.
        if (AppData.current.getEstate().getCreatedAt() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d2 = null;
            try {
                d2 = dateFormat.parse(AppData.current.getEstate().getCreatedAt());

                ic.b_2 pdf = new ic.b_2();
                ic.a_2 pdate = new ic.a_2(d2);
                txv_date.setText(pdf.a(pdate));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //----------- type button -------------------------

        if (AppData.current.getEstate().getEstateType() != null) {

            if (AppData.current.getEstate().getEstateType() == 1) {
                btn_type.setText("فروشی");

            } else if (AppData.current.getEstate().getEstateType() == 2) {
                btn_type.setText("اجاره و رهن");

            } else if (AppData.current.getEstate().getEstateType() == 3) {
                btn_type.setText("مصالح ساختمانی");

                // Types 3 and 4 read the sale details: a non-zero price beats the agreement flag.
                // With neither, txv_price keeps whatever the earlier block set.
                if (AppData.current.getEstate().getSaleDetails().getPrice() != null &&
                        AppData.current.getEstate().getSaleDetails().getPrice() != 0) {

                    String price = formatter.format(AppData.current.getEstate().getSaleDetails().getPrice());

                    txv_price.setText(price + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                } else if (AppData.current.getEstate().getSaleDetails().getIsAgreementPrice()) {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);
                }

            } else if (AppData.current.getEstate().getEstateType() == 4) {
                btn_type.setText("تاسیسات و تجهیزات");

                if (AppData.current.getEstate().getSaleDetails().getPrice() != null &&
                        AppData.current.getEstate().getSaleDetails().getPrice() != 0) {

                    String price = formatter.format(AppData.current.getEstate().getSaleDetails().getPrice());

                    txv_price.setText(price + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                } else if (AppData.current.getEstate().getSaleDetails().getIsAgreementPrice()) {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);
                }

            } else if (AppData.current.getEstate().getEstateType() == 5) {
                btn_type.setText("مشاغل ساختمان");

                // Type 5 reads the rent details in this order: non-zero price, agreement flag, a
                // range when min and max are both non-zero, max only, min only. Example: price 0,
                // no agreement, min 100000 and max 500000 give the range text with 100,000 before
                // 500,000. With min 0, only 500,000 is shown.
                if (AppData.current.getEstate().getRentDetails().getPrice() != null &&
                        AppData.current.getEstate().getRentDetails().getPrice() != 0) {

                    String price = formatter.format(AppData.current.getEstate().getRentDetails().getPrice());

                    txv_price.setText(price + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                } else if (AppData.current.getEstate().getRentDetails().getIsAgreementPrice()) {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);
                } else if (AppData.current.getEstate().getRentDetails().getMaxPrice() != null &&
                        AppData.current.getEstate().getRentDetails().getMaxPrice() != 0 &&
                        AppData.current.getEstate().getRentDetails().getMinPrice() != null &&
                        AppData.current.getEstate().getRentDetails().getMinPrice() != 0) {

                    String maxPrice = formatter.format(AppData.current.getEstate().getRentDetails().getMaxPrice());
                    String minPrice = formatter.format(AppData.current.getEstate().getRentDetails().getMinPrice());

                    txv_price.setText("از " + minPrice + " تومان  " + "تا " + maxPrice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                } else if (AppData.current.getEstate().getRentDetails().getMaxPrice() != null &&
                        AppData.current.getEstate().getRentDetails().getMaxPrice() != 0) {

                    String maxPrice = formatter.format(AppData.current.getEstate().getRentDetails().getMaxPrice());
                    txv_price.setText(maxPrice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                } else if (AppData.current.getEstate().getRentDetails().getMinPrice() != null &&
                        AppData.current.getEstate().getRentDetails().getMinPrice() != 0) {

                    String minPrice = formatter.format(AppData.current.getEstate().getRentDetails().getMinPrice());
                    txv_price.setText(minPrice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_price_title.setVisibility(View.VISIBLE);

                }

            }

        }

        // -------------go chat ------------------------------

        btn_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no "dataVerify" entry, a new empty Data is compared instead of the cached
                // one. ChatDetails starts only when the viewer's id differs from the estate's
                // owner id, with the owner id sent as both chatId and receiverId and isReplay
                // false. Matching ids show the Toast instead.
                Intent i = new Intent(DetailsGoods.this, ChatDetails.class);
                Data data = new Data();

                if (CacheManager.getInstance().contains("dataVerify")) {

                    data = CacheManager.getInstance().get("dataVerify", Data.class);
                }

                if (!data.getId().equals(AppData.current.getEstate().getOwnerId())) {

                    i.putExtra("chatId", AppData.current.getEstate().getOwnerId());
                    i.putExtra("receiverId", AppData.current.getEstate().getOwnerId());
                    i.putExtra("isReplay", false);
                    startActivity(i);

                } else {
                    Toast.makeText(DetailsGoods.this, "خطا در دسترسی چت، این آگهی را خود شما ثبت کرده اید، نمی توانید چت کنید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // -------------call ------------------------------

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second phone request, passed true and gated by the cache key. Success reveals
                // the same four views as the first request and opens a PhoneDialog with the
                // result, estate type and share code. Failure hides them again, even if the first
                // request had shown them.
                if (CacheManager.getInstance().contains("dataVerify")) {

                    authApi.fetchEstatePhone(DetailsGoods.this, AppData.current.getEstate().getId(), true, new AuthApi.OnEstatePhoneResult() {
                        @Override
                        public void onResult(boolean success, int statusCode, ResultEstatePhone result) {
                            if (success && statusCode == 200) {

                                txv_address.setVisibility(View.VISIBLE);
                                imageView33.setVisibility(View.VISIBLE);
                                crd_map.setVisibility(View.VISIBLE);
                                btn_chat.setVisibility(View.VISIBLE);
                                btn_chat.setVisibility(View.VISIBLE);
                                dialog = new PhoneDialog(DetailsGoods.this, result,
                                        AppData.current.getEstate().getEstateType(),
                                        AppData.current.getEstate().getShareCode());
                                dialog.show();

                            } else {
                                txv_address.setVisibility(View.GONE);
                                imageView33.setVisibility(View.GONE);
                                crd_map.setVisibility(View.GONE);
                                btn_chat.setVisibility(View.GONE);
                                btn_chat.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    Toast.makeText(DetailsGoods.this, "برای نمایش اطلاعات تماس ، باید وارد حساب کاربری خود شوید.",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Attaches SliderAdapter when the estate has images and EmptySliderAdapter otherwise; neither
     * receives data through its constructor. A tap opens SliderActivity only when images exist, so
     * tapping the empty placeholder does nothing.
     */
    private void setupSlider() {

        imageSlider = findViewById(R.id.slider);
        // Slider.c receives the ImageLoader before any adapter is set on the slider.
        Slider.c(new ImageLoader(this));

        if (AppData.current.getEstate().getImages().size() > 0) {
            imageSlider.setAdapter(new SliderAdapter());
        } else {
            imageSlider.setAdapter(new EmptySliderAdapter());
        }

        imageSlider.setInterval(0);

        imageSlider.setOnSlideClickListener(new lc.b_2() {
            @Override
            public void a(int position) {
                if (AppData.current.getEstate().getImages().size() > 0) {
                    Intent intent = new Intent(DetailsGoods.this, SliderActivity.class);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Picks the adapter by estate type: FeatureAdapter with constraintLayout15 shown for types 1
     * and 2, PropertyAdapter for 3 and 4, ServiceAdapter for 5, with constraintLayout15 hidden for
     * 3 to 5. Any other type attaches no adapter and leaves constraintLayout15 and textView86 as
     * the layout set them.
     */
    private void setupFeatures() {

        if (AppData.current.getEstate().getEstateType() == 1 || AppData.current.getEstate().getEstateType() == 2) {

            constraintLayout15.setVisibility(View.VISIBLE);
            textView86.setText("امکانات و ویژگی های کلی");

            FeatureAdapter featureAdapter = new FeatureAdapter(DetailsGoods.this);
            rec_feature.setAdapter(featureAdapter);

        } else if (AppData.current.getEstate().getEstateType() == 3 || AppData.current.getEstate().getEstateType() == 4) {
            // مصالح ساختمانی و تاسیسات
            constraintLayout15.setVisibility(View.GONE);
            textView86.setText("خصوصیات و ویژگی ها");
            PropertyAdapter propertyAdapter = new PropertyAdapter(DetailsGoods.this);
            rec_feature.setAdapter(propertyAdapter);

        } else if (AppData.current.getEstate().getEstateType() == 5) {
            // مشاغل
            textView86.setText("خصوصیات و ویژگی ها");
            constraintLayout15.setVisibility(View.GONE);

            ServiceAdapter serviceAdapter = new ServiceAdapter(DetailsGoods.this);
            rec_feature.setAdapter(serviceAdapter);

        }

        // The grid is set in every case, even when no adapter was attached and the list stays
        // empty.
        manager = new GridLayoutManager(DetailsGoods.this, 2);
        rec_feature.setLayoutManager(manager);
    }

    /**
     * Needs a non-null wrapper, a non-null list and at least one estate before showing the section
     * and its title. The click listener is attached in both branches, and EstateOther is started
     * without extras.
     */
    private void setupOtherEstates() {

        if (AppData.current.getOtherEstates() != null &&
                AppData.current.getOtherEstates().getEstates() != null && AppData.current.getOtherEstates().getEstates().size() > 0) {

            txv_title_estate_other.setText(AppData.current.getOtherEstates().getTitle());
            rec_estate_other.setVisibility(View.VISIBLE);
            txv_title_estate_other.setVisibility(View.VISIBLE);
            btn_load_more_estate_other.setVisibility(View.VISIBLE);

            estateAdapter = new EstateAdapter(DetailsGoods.this, AppData.current.getOtherEstates().getEstates());
            rec_estate_other.setAdapter(estateAdapter);
            rec_estate_other.setLayoutManager(new LinearLayoutManager(DetailsGoods.this, LinearLayoutManager.HORIZONTAL, false));

        } else {
            rec_estate_other.setVisibility(View.GONE);
            txv_title_estate_other.setVisibility(View.GONE);
            btn_load_more_estate_other.setVisibility(View.GONE);
        }

        btn_load_more_estate_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(DetailsGoods.this, EstateOther.class);
                startActivity(i);
            }
        });

    }

    /**
     * The load-more button is hidden in both branches, so this section never offers it; only the
     * list and its title depend on the data.
     */
    private void setupGoodsLike() {

        if (AppData.current.getGoodsLike() != null && AppData.current.getGoodsLike().size() > 0) {

            rec_goods_like.setVisibility(View.VISIBLE);
            txv_title_goods_like.setVisibility(View.VISIBLE);
            btn_load_more_goods_like.setVisibility(View.GONE);

            goodsAdapter = new GoodsAdapter(DetailsGoods.this, AppData.current.getGoodsLike());
            rec_goods_like.setAdapter(goodsAdapter);
            rec_goods_like.setLayoutManager(new LinearLayoutManager(DetailsGoods.this, LinearLayoutManager.HORIZONTAL, false));

        } else {
            rec_goods_like.setVisibility(View.GONE);
            txv_title_goods_like.setVisibility(View.GONE);
            btn_load_more_goods_like.setVisibility(View.GONE);
        }

    }

    /**
     * rec_location is not bound in bindViews, so it is looked up here. This runs only from the
     * near-place callback, and only with a non-empty list.
     */
    private void setupNearLocations(List<NearPlace> nearPlaceList) {
        locationAdapter = new LocationAdapter(DetailsGoods.this, nearPlaceList);
        rec_location = findViewById(R.id.rec_location);
        rec_location.setAdapter(locationAdapter);
        rec_location.setLayoutManager(new LinearLayoutManager(DetailsGoods.this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Must run after setContentView. It binds every view field except imageSlider and
     * rec_location, which setupSlider and setupNearLocations look up themselves.
     */
    private void bindViews() {
        txv_empta = findViewById(R.id.txv_empta);
        img_share = findViewById(R.id.img_share);
        constraintLayout_other = findViewById(R.id.constraintLayout_other);
        btn_load_more_estate_other = findViewById(R.id.btn_load_more_estate_other);
        txv_title_estate_other = findViewById(R.id.txv_title_estate_other);
        rec_estate_other = findViewById(R.id.rec_estate_other);
        rec_goods_like = findViewById(R.id.rec_goods_like);
        rec_feature = findViewById(R.id.rec_feature);
        textView86 = findViewById(R.id.textView86);
        constraintLayout15 = findViewById(R.id.constraintLayout15);
        crd_video = findViewById(R.id.crd_video);
        cardView4 = findViewById(R.id.cardView4);
        btn_chat = findViewById(R.id.btn_chat);
        btn_call = findViewById(R.id.btn_call);
        img_back = findViewById(R.id.img_back);
        txv_average = findViewById(R.id.txv_average);
        txv_price_ejare = findViewById(R.id.txv_price_ejare);
        txv_title_price_ejare = findViewById(R.id.txv_title_price_ejare);
        txv_price_rahn = findViewById(R.id.txv_price_rahn);
        txv_title_price_rahn = findViewById(R.id.txv_title_price_rahn);
        txv_price = findViewById(R.id.txv_price);
        txv_price_title = findViewById(R.id.txv_price_title);
        crd_near_location = findViewById(R.id.crd_near_location);
        txv_title = findViewById(R.id.txv_title);
        txv_address = findViewById(R.id.txv_address);
        txv_visited = findViewById(R.id.txv_visited);
        txv_desc = findViewById(R.id.txv_desc);
        txv_date = findViewById(R.id.txv_date);
        imageView33 = findViewById(R.id.imageView33);
        btn_type = findViewById(R.id.btn_type);

        crd_map = findViewById(R.id.crd_map);

        txv_title_goods_like = findViewById(R.id.txv_title_goods_like);
        btn_load_more_goods_like = findViewById(R.id.btn_load_more_goods_like);

        txv_price_average2 = findViewById(R.id.txv_price_average2);
        txv_min_price = findViewById(R.id.txv_min_price);
        txv_price_max = findViewById(R.id.txv_price_max);

        img_favorite = findViewById(R.id.img_favorite);

        img_report = findViewById(R.id.img_report);
        andExoPlayerView = findViewById(R.id.andExoPlayerView);

        img_footer = findViewById(R.id.img_footer);
    }

    /**
     * Android creates activities through this no-argument constructor, so formatter is ready
     * before onCreate; no views exist yet at this point.
     */
    public DetailsGoods() {
        formatter = new DecimalFormat("###,###,###");
    }

}
