/*
 * Shows one of the owner's own estate listings, reading the estate and price statistics from the
 * shared AppData.instance, and lets the owner act on it. onCreate binds views and hides the map,
 * address, chat and action controls. It then picks the status label style and the button
 * visibility from the estate status code, the "edited" intent extra and the day counts left until
 * the expiry, ladder and VIP end dates. Click handlers call AuthApi asynchronously, and their
 * callbacks open PaymentDialog, MessageDialog, PhoneDialog or other activities and update views.
 * Every date string here is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, in device local time.
 */
package com.alveno.apps.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.Storage;

import b9.AuthApi;

import c6.c_2;
import c6.e_2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.alveno.apps.model.Header.HeaderFavoListInsert;

import d9.ImageLoader;

import f9.MessageDialog;
import f9.PaymentDialog;
import f9.PhoneDialog;

import ic.DateInput;
import ic.TimeAgoFormatter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ss.com.bannerslider.Slider;

import w8.EmptySliderAdapter;
import w8.FeatureAdapter;
import w8.GoodsAdapter;
import w8.ImageSliderAdapter;
import w8.LocationAdapter;

import x8.AppData;

/**
 * Implements e_2 so that l() receives the c_2 object kept in googleMap; onCreate passes this
 * activity to the map fragment.
 */
public class DetailsMyEstate extends AppCompatActivity implements e_2 {
    private AppCompatButton chatButton;
    private AppCompatButton callButton;
    private Slider slider;
    private TextView titleText;
    private TextView addressText;
    private TextView visitedText;
    private TextView descriptionText;
    private TextView dateText;
    private TextView salePriceText;
    private TextView depositPriceText;
    private TextView rentPriceText;
    private AppCompatButton typeButton;
    private CardView mapCard;
    private ImageView backImage;
    private TextView averageText;
    private TextView averagePriceText;
    private TextView maxPriceText;
    private TextView minPriceText;
    private ImageView addressIcon;
    private RecyclerView featureList, locationList, goodsLikeList;
    private GridLayoutManager featureLayoutManager;
    private CheckBox soldCheckBox;
    /**
     * Groups digits in threes using the default locale's separator, so 1250000 becomes 1,250,000
     * in an English locale; shared by the price statistics and the sale, deposit and rent prices.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private FeatureAdapter featureAdapter;
    private TextView salePriceTitle;
    private TextView depositPriceTitle;
    private TextView rentPriceTitle;
    private CardView nearLocationCard;
    private LocationAdapter locationAdapter;
    private GoodsAdapter goodsAdapter;
    private TextView goodsLikeTitle;
    private AppCompatButton loadMoreGoodsButton;
    /**
     * Assigned only in l(), so it stays null until that callback arrives.
     */
    private c_2 googleMap;
    private ImageView favoriteImage;
    /**
     * Created in bindViews; every network action in this screen goes through it except the delete
     * request.
     */
    private AuthApi estateController;
    private PhoneDialog phoneDialog;
    private TextView remainingDateText;
    private AppCompatButton extensionButton, payButton, editButton, vipButton, deleteButton, ladderButton;
    private TextView statusText;
    /**
     * isEdited is replaced in onCreate by the "edited" extra and picks which visibility branch
     * runs; isPremium feeds the ladder and VIP checks in the edited branch.
     */
    boolean isEdited = true, isPremium = true;

    /**
     * Formats the current moment in the exact pattern daysBetween parses, so the result can be
     * compared with server date strings; there is no zone suffix, so both sides are read as device
     * local time.
     */
    private String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Returns end minus start in whole days, truncated toward zero: 36 hours apart gives 1, and an
     * end 36 hours earlier gives -1. If either string fails to parse, the stack trace is printed
     * and 0 is returned. Callers check the server strings for null before calling.
     */
    public static long daysBetween(String startDate, String endDate) {
        long difference = 0;
        Date date1, date2;
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date1 = dates.parse(startDate);
            date2 = dates.parse(endDate);
            difference = convertDifference(date1, date2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }

    /**
     * The millisecond gap is negative when end is before start; TimeUnit.convert drops the
     * remainder, so 23 hours converts to 0 days.
     */
    private static long convertDifference(Date start, Date end, TimeUnit timeUnit) {
        long diff = end.getTime() - start.getTime();
        return timeUnit.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the feature list as a two-column grid; the adapter gets only the context here, not
     * any estate data.
     */
    private void initFeatureList() {

        featureAdapter = new FeatureAdapter(this);
        featureList = (RecyclerView) findViewById(R.id.rec_feature);
        featureList.setAdapter(featureAdapter);
        featureLayoutManager = new GridLayoutManager(this, 2);
        featureList.setLayoutManager(featureLayoutManager);
    }

    /**
     * Reads goodsLikeTitle and loadMoreGoodsButton, so bindViews must already have run. An empty
     * goods-like list hides the whole section. Otherwise it shows a horizontal list; the load-more
     * button is hidden in both cases.
     */
    private void initGoodsLike() {
        goodsLikeList = (RecyclerView) findViewById(R.id.rec_goods_like);
        if (AppData.instance.getGoodsLike().size() <= 0) {
            goodsLikeList.setVisibility(View.GONE);
            goodsLikeTitle.setVisibility(View.GONE);
            loadMoreGoodsButton.setVisibility(View.GONE);
        } else {
            goodsLikeList.setVisibility(View.VISIBLE);
            goodsLikeTitle.setVisibility(View.VISIBLE);
            loadMoreGoodsButton.setVisibility(View.GONE);
            goodsAdapter = new GoodsAdapter(this, AppData.instance.getGoodsLike());
            goodsLikeList.setAdapter(goodsAdapter);
            goodsLikeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Called only from the near-places callback with a non-empty list; each call builds a new
     * adapter and layout manager for the same RecyclerView.
     */
    private void initLocationList(List<NearPlace> nearPlaces) {

        locationAdapter = new LocationAdapter(this, nearPlaces);
        locationList = (RecyclerView) findViewById(R.id.rec_location);
        locationList.setAdapter(locationAdapter);
        locationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Uses the image adapter when the estate has at least one image and the empty adapter
     * otherwise. A slide click opens SliderActivity only when images exist, so tapping the
     * placeholder does nothing.
     */
    private void initSlider() {
        slider = (Slider) findViewById(R.id.slider);
        Slider.c(new ImageLoader(this));

        if (AppData.instance.getEstate().getImages().size() > 0) {
            slider.setAdapter(new ImageSliderAdapter());
        } else {
            slider.setAdapter(new EmptySliderAdapter());
        }
        slider.setInterval(0);
        slider.setOnSlideClickListener(new lc.b_2() {
            @Override
            public void a(int position) {
                if (AppData.instance.getEstate().getImages().size() > 0)
                    startActivity(new Intent(DetailsMyEstate.this, SliderActivity.class));
            }
        });
    }

    /**
     * Must run before any other setup in onCreate, because every later step reads these fields. It
     * also creates the AuthApi instance the handlers share.
     */
    private void bindViews() {
        remainingDateText = findViewById(R.id.txv_date2);
        statusText = findViewById(R.id.txv_status);
        estateController = new AuthApi();
        soldCheckBox = findViewById(R.id.chk_sold);
        deleteButton = findViewById(R.id.btn_delete);
        vipButton = findViewById(R.id.btn_vip);
        extensionButton = findViewById(R.id.btn_extention);
        payButton = findViewById(R.id.btn_pay);
        ladderButton = findViewById(R.id.btn_ladder);
        editButton = findViewById(R.id.btn_edit);
        chatButton = findViewById(R.id.btn_chat);
        callButton = findViewById(R.id.btn_call);
        backImage = findViewById(R.id.img_back);
        averageText = findViewById(R.id.txv_average);
        rentPriceText = findViewById(R.id.txv_price_ejare);
        rentPriceTitle = findViewById(R.id.txv_title_price_ejare);
        depositPriceText = findViewById(R.id.txv_price_rahn);
        depositPriceTitle = findViewById(R.id.txv_title_price_rahn);
        salePriceText = findViewById(R.id.txv_price);
        salePriceTitle = findViewById(R.id.txv_price_title);
        nearLocationCard = findViewById(R.id.crd_near_location);
        titleText = findViewById(R.id.txv_title);
        addressText = findViewById(R.id.txv_address);
        visitedText = findViewById(R.id.txv_visited);
        descriptionText = findViewById(R.id.txv_desc);
        dateText = findViewById(R.id.txv_date);
        addressIcon = findViewById(R.id.imageView33);
        typeButton = findViewById(R.id.btn_type);
        mapCard = findViewById(R.id.crd_map);
        goodsLikeTitle = findViewById(R.id.txv_title_goods_like);
        loadMoreGoodsButton = findViewById(R.id.btn_load_more_goods_like);
        averagePriceText = findViewById(R.id.txv_price_average2);
        minPriceText = findViewById(R.id.txv_min_price);
        maxPriceText = findViewById(R.id.txv_price_max);
        favoriteImage = findViewById(R.id.img_favorite);
    }

    /**
     * Keeps the map object and registers a listener that opens ShowGoogleMap for any LatLng passed
     * to it. It then passes false to four members reached through e(). Finally it builds a LatLng
     * from the estate's latitude and longitude and hands it to a() through e6.d_2 and to f()
     * through c6.b_2 with 12f.
     */
    @Override
    public void l(c_2 map) {
        this.googleMap = map;

        this.googleMap.k(new c_2.d_2() {
            @Override
            public void a(LatLng point) {
                startActivity(new Intent(DetailsMyEstate.this, ShowGoogleMap.class));
            }
        });

        this.googleMap.e().a(false);
        this.googleMap.e().d(false);
        this.googleMap.e().e(false);
        this.googleMap.e().b(false);

        LatLng latLng = new LatLng(AppData.instance.getEstate().getLatitude(), AppData.instance.getEstate().getLongitude());

        this.googleMap.a(new e6.d_2().t(latLng));
        this.googleMap.f(c6.b_2.a(latLng, 12f));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_my_estate);
        // The cast needs R.id.map in this layout to be a SupportMapFragment; this activity is
        // handed to it so that l() can later be called.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.h(this);
        bindViews();

        // Address, map and chat stay hidden until a phone request succeeds; the fetchPhone call
        // further down decides the address and map.
        mapCard.setVisibility(View.GONE);
        addressText.setVisibility(View.GONE);
        addressIcon.setVisibility(View.GONE);
        chatButton.setVisibility(View.GONE);

        // When the extras lack the "edited" key, the default true selects the fuller branch below.
        isEdited = getIntent().getExtras().getBoolean("edited", true);
        // Every action control starts hidden; the status switch below then reveals the ones that
        // apply.
        vipButton.setVisibility(View.GONE);
        extensionButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        ladderButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        soldCheckBox.setVisibility(View.GONE);

        // Branch for isEdited false: the switch sets the status label and its colors. Right after
        // it, VIP, extension, pay, ladder and edit are hidden again whatever the case. So in this
        // branch only the delete button, the sold checkbox and the label keep what the switch
        // chose.
        if (!isEdited) {
            // Status codes 0 to 5 each get their own label text, background drawable and text
            // color. Any other value only reveals delete and edit and leaves the label as the
            // layout set it.
            switch (AppData.instance.getEstate().getStatus()) {
                case 0: {
                    statusText.setText("در انتظار تایید آگهی");
                    payButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.INVISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_yellow));
                    statusText.setTextColor(getResources().getColor(R.color.yellow_status));
                    break;
                }
                case 1: {
                    statusText.setText("بررسی مجدد آگهی");
                    vipButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                    ladderButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_gray));
                    statusText.setTextColor(getResources().getColor(R.color.gray_status));
                    break;
                }
                case 2: {
                    statusText.setText("تایید شده");
                    payButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    soldCheckBox.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_success_status));
                    statusText.setTextColor(getResources().getColor(R.color.green_status));
                    break;
                }
                case 3: {
                    statusText.setText("آگهی رد شده ");
                    editButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_red));
                    statusText.setTextColor(getResources().getColor(R.color.red_status));
                    break;
                }
                case 4: {
                    statusText.setText("در انتظار پرداخت ");
                    soldCheckBox.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_blue));
                    statusText.setTextColor(getResources().getColor(R.color.blue_status));
                    break;
                }
                case 5: {
                    statusText.setText("در حال بررسی آگهی ");
                    soldCheckBox.setVisibility(View.INVISIBLE);
                    payButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_yellow));
                    statusText.setTextColor(getResources().getColor(R.color.yellow_status));
                    break;
                }
                // Unknown status codes get no label or color change.
                default: {
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // These run after every case, so they override the VISIBLE values the cases set for
            // pay and edit.
            vipButton.setVisibility(View.GONE);
            extensionButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            ladderButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);

        } else {
            vipButton.setVisibility(View.GONE);
            ladderButton.setVisibility(View.GONE);
            extensionButton.setVisibility(View.GONE);

            // Same code-to-label mapping as the other branch; keep the two in step when changing a
            // status.
            switch (AppData.instance.getEstate().getStatus()) {
                case 0: {
                    statusText.setText("در انتظار تایید آگهی");
                    payButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.INVISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_yellow));
                    statusText.setTextColor(getResources().getColor(R.color.yellow_status));
                    break;
                }
                case 1: {
                    statusText.setText("بررسی مجدد آگهی");
                    vipButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.GONE);
                    ladderButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_gray));
                    statusText.setTextColor(getResources().getColor(R.color.gray_status));
                    break;
                }
                case 2: {
                    statusText.setText("تایید شده");
                    payButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    soldCheckBox.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_success_status));
                    statusText.setTextColor(getResources().getColor(R.color.green_status));
                    break;
                }
                case 3: {
                    statusText.setText("آگهی رد شده ");
                    editButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                    soldCheckBox.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_red));
                    statusText.setTextColor(getResources().getColor(R.color.red_status));
                    break;
                }
                case 4: {
                    statusText.setText("در انتظار پرداخت ");
                    soldCheckBox.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                    payButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_blue));
                    statusText.setTextColor(getResources().getColor(R.color.blue_status));
                    break;
                }
                case 5: {
                    statusText.setText("در حال بررسی آگهی ");
                    soldCheckBox.setVisibility(View.INVISIBLE);
                    payButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_yellow));
                    statusText.setTextColor(getResources().getColor(R.color.yellow_status));
                    break;
                }
                default: {
                    deleteButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    break;
                }
            }

            if (AppData.instance.getEstate().isPremium())
                isPremium = true;

            // Only a non-premium estate with status 2 keeps the extension button in its earlier
            // state here. The expiry block below can still reveal it, so this sets only a starting
            // state.
            if (AppData.instance.getEstate().getStatus() != 2 || AppData.instance.getEstate().isPremium()) {
                extensionButton.setVisibility(View.GONE);
            }

            // Ladder button for status 2. It is shown when isPremium is true, or when expiry is
            // more than 5 whole days away, as long as the estate is not already laddered. A
            // laddered estate also shows it once its ladder end is reached: a ladder end 12 hours
            // ahead truncates to lday 0, which counts as ended.
            if (AppData.instance.getEstate().getStatus() == 2) {
                try {
                    String premiumDate = AppData.instance.getEstate().getExpireDate();
                    String ladderdate = AppData.instance.getEstate().getLadderEndDate();
                    long day = 0;
                    long lday = 0;

                    // The null checks keep daysBetween from being handed a missing date; the day
                    // counts then stay 0.
                    if (premiumDate != null)
                        day = daysBetween(getCurrentDateTime(), AppData.instance.getEstate().getExpireDate());

                    if (ladderdate != null)
                        lday = daysBetween(getCurrentDateTime(), AppData.instance.getEstate().getLadderEndDate());

                    // With isPremium true the first condition holds regardless of the day count,
                    // so only the isLadder flag decides between the two branches.
                    if ((isPremium || (premiumDate != null && day > 5)) && !AppData.instance.getEstate().isLadder()) {
                        ladderButton.setVisibility(View.VISIBLE);
                    } else if (AppData.instance.getEstate().isLadder() && lday <= 0) {
                        ladderButton.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Shows whole days left until expiry. Truncation means an expiry 12 hours past gives 0
            // and still shows a count; only expiry a full day or more past gives a negative value
            // and the expired text.
            if (AppData.instance.getEstate().getExpireDate() != null) {
                long remaining = daysBetween(getCurrentDateTime(), AppData.instance.getEstate().getExpireDate());

                remainingDateText.setText(remaining >= 0 ? remaining + " روز " : "منقضی شده");

                // Status 4 always hides extension. Otherwise it is shown for a premium estate or
                // one with fewer than 5 days left: remaining 4 shows it, while remaining 5 leaves
                // the earlier setting.
                if (AppData.instance.getEstate().getStatus() != 4) {
                    if (AppData.instance.getEstate().isPremium() || remaining < 5) {
                        extensionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    extensionButton.setVisibility(View.GONE);
                }
            } else {
                // With no expiry date there is nothing to extend, so the button is hidden and a
                // fixed text replaces the day count.
                extensionButton.setVisibility(View.GONE);
                remainingDateText.setText("هیچوقت");
            }

            // VIP button, using the same rule as the ladder button but with the VIP end date and
            // the isVip flag; a VIP end date under a day ahead gives vipday 0 and counts as ended.
            if (AppData.instance.getEstate().getStatus() == 2) {
                try {
                    String premiumDate = AppData.instance.getEstate().getExpireDate();
                    String vipDate = AppData.instance.getEstate().getVipEndDate();

                    long day = 0;
                    long vipday = 0;

                    if (premiumDate != null)
                        day = daysBetween(getCurrentDateTime(), AppData.instance.getEstate().getExpireDate());

                    if (vipDate != null)
                        vipday = daysBetween(getCurrentDateTime(), AppData.instance.getEstate().getVipEndDate());

                    if ((isPremium || (premiumDate != null && day > 5)) && !AppData.instance.getEstate().isVip()) {
                        vipButton.setVisibility(View.VISIBLE);
                    } else if (AppData.instance.getEstate().isVip() && vipday <= 0) {
                        vipButton.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Asks the server for the listing price using the estate code. Only a 200 result opens the
        // payment dialog of type "AddEstate" for the estate id, with a null discount sent as 0.
        // Other outcomes show nothing.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //GET ESTATE PRICE
                estateController.payEstate(DetailsMyEstate.this, AppData.instance.getEstate().getEstateCode(), null, new AuthApi.ResultCallback() {
                    @Override
                    public void onResult(boolean success, int status, Long total, Long discounted) {
                        if (success) {
                            if (status == 200) {
                                if (discounted != null) {
                                    PaymentDialog paymentDialog = new PaymentDialog(DetailsMyEstate.this, total, discounted, "AddEstate", AppData.instance.getEstate().getEstateId(), null);
                                    paymentDialog.show();
                                } else {
                                    PaymentDialog paymentDialog = new PaymentDialog(DetailsMyEstate.this, total, 0L, "AddEstate", AppData.instance.getEstate().getEstateId(), null);
                                    paymentDialog.show();
                                }
                            }
                        }
                    }
                });

            }
        });

        // Sends the checkbox's new state to the server on every change, including changes made
        // from code. The result callbacks are empty, so the box keeps whatever state it was given.
        soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (soldCheckBox.isChecked()) {
                    estateController.setSold(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), true, new AuthApi.StatusCallback() {
                        @Override
                        public void onResult(boolean success, int status) {

                        }
                    });
                } else {
                    estateController.setSold(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), false, new AuthApi.StatusCallback() {
                        @Override
                        public void onResult(boolean success, int status) {

                        }
                    });
                }

            }
        });

        // Requests the extension price. On 200 with a non-null total, a positive total for a
        // non-premium estate opens a payment dialog of type "ExEstate". A total of 0, or a premium
        // estate, renews directly through renewEstate, which on 200 shows a message and hides this
        // button.
        extensionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estateController.extendEstate(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), new AuthApi.ResultCallback() {
                    @Override
                    public void onResult(boolean success, int status, Long total, Long discounted) {
                        if (success) {
                            if (status == 200) {
                                if (total != null) {
                                    if (total > 0 && !AppData.instance.getEstate().isPremium()) {
                                        if (discounted != null) {
                                            PaymentDialog paymentDialog = new PaymentDialog(DetailsMyEstate.this, total, discounted, "ExEstate", AppData.instance.getEstate().getEstateId(), null);
                                            paymentDialog.show();
                                        } else {
                                            PaymentDialog paymentDialog = new PaymentDialog(DetailsMyEstate.this, total, 0L, "ExEstate", AppData.instance.getEstate().getEstateId(), null);
                                            paymentDialog.show();
                                        }
                                    } else {

                                        estateController.renewEstate(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), new AuthApi.StatusCallback() {
                                            @Override
                                            public void onResult(boolean success, int status) {
                                                if (success) {
                                                    if (status == 200) {
                                                        new MessageDialog(DetailsMyEstate.this, "نتیحه تمدید آگهی", "آگهی شما با موفقیت تمدید شد.").show();
                                                        extensionButton.setVisibility(View.GONE);
                                                    }

                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        // Shows time since the start date. Hours and minutes come from the raw millisecond gap
        // modulo 24 and 60: 90,061,000 ms gives 1 hour and 1 minute. Days come from
        // Period.getDays, which counts only the day part, so a 40-day gap read as 1 month 9 days
        // shows 9.
        if (AppData.instance.getEstate().getStartDate() != null) {
            SimpleDateFormat simpleDateFormat = null;
            Date date2 = null;
            Date date1 = null;
            try {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                date1 = simpleDateFormat.parse(AppData.instance.getEstate().getStartDate());
                date2 = simpleDateFormat.parse(getCurrentDateTime());

                long difference = date2.getTime() - date1.getTime();
                long seconds = difference / 1000 % 60;
                long minutes = difference / (60 * 1000) % 60;
                long hours = difference / (60 * 60 * 1000) % 24;

                // java.time needs API 26, so on older devices dateText is not set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //NOTE: API level 26 and up.
                    LocalDate d1 = date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    LocalDate d2 = date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    Period diff = Period.between(d1, d2);
                    dateText.setText((diff.getDays()) + " روز و " + hours + " ساعت و " + minutes + " دقیقه " + "پیش ");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The sold listener is already registered, so setChecked(true) here fires it and sends
        // setSold(true) for the current estate. setChecked(false) on the initially unchecked box
        // fires nothing. A null sold flag leaves the box unchanged.
        if (AppData.instance.getEstate().isSold() != null) {
            if (AppData.instance.getEstate().isSold()) {
                soldCheckBox.setChecked(true);
            } else {
                soldCheckBox.setChecked(false);
            }
        }

        // Fetches the full estate for editing. On 200 it clears the shared AppData edit state
        // (headerEstateInsert, selectedResult, editKey) and stores a fresh HeaderEstateInsert. It
        // then sets selectedResult to the fetched result and opens EditEstates with the estate
        // type as the "type" extra.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estateController.fetchEstateForEdit(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), new AuthApi.EstateCallback() {
                    @Override
                    public void onResult(boolean success, int status, Result estateResult) {
                        if (success) {
                            if (status == 200) {
                                AppData.headerEstateInsert = null;
                                AppData.selectedResult = null;
                                AppData.editKey = "";

                                AppData.headerEstateInsert = new HeaderEstateInsert();
                                AppData.selectedResult = new Result();

                                Intent intent = new Intent(DetailsMyEstate.this, EditEstates.class);

                                AppData.selectedResult = estateResult;
                                intent.putExtra("type", AppData.instance.getEstate().getType());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        });

        // requestLadder takes no estate id. The price end and the discount come from the server's
        // ResultPrice_Vip, a null discount becomes 0, and the dialog gets type "ladder" plus this
        // estate's id.
        ladderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estateController.requestLadder(DetailsMyEstate.this, new AuthApi.VipCallback() {
                    @Override
                    public void onResult(boolean success, int status, ResultPrice_Vip price_vip) {
                        if (success) {
                            if (status == 200) {
                                PaymentDialog paymentDialog;
                                if (price_vip.getPriceDiscount() != null) {
                                    paymentDialog = new PaymentDialog(DetailsMyEstate.this, price_vip.getPriceEnd(), price_vip.getPriceDiscount(), "ladder", AppData.instance.getEstate().getEstateId(), null);
                                } else {
                                    paymentDialog = new PaymentDialog(DetailsMyEstate.this, price_vip.getPriceEnd(), 0L, "ladder", AppData.instance.getEstate().getEstateId(), null);
                                }

                                paymentDialog.show();
                            }

                        }
                    }
                });
            }
        });

        // Same flow as the ladder button, but uses requestVip and payment type "vip".
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estateController.requestVip(DetailsMyEstate.this, new AuthApi.VipCallback() {
                    @Override
                    public void onResult(boolean success, int status, ResultPrice_Vip price_vip) {
                        if (success) {
                            if (status == 200) {
                                PaymentDialog paymentDialog;
                                if (price_vip.getPriceDiscount() != null) {
                                    paymentDialog = new PaymentDialog(DetailsMyEstate.this, price_vip.getPriceEnd(), price_vip.getPriceDiscount(), "vip", AppData.instance.getEstate().getEstateId(), null);

                                } else {
                                    paymentDialog = new PaymentDialog(DetailsMyEstate.this, price_vip.getPriceEnd(), 0L, "vip", AppData.instance.getEstate().getEstateId(), null);
                                }
                                paymentDialog.show();
                            }


                        }
                    }
                });
            }
        });
        // Builds a title-less confirmation dialog with a transparent background, full width and
        // content height, so the layout's own shape is what shows.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(DetailsMyEstate.this);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_question_delete_estate);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                AppCompatButton submitBtn = (AppCompatButton) dialog.findViewById(R.id.btn_submit);
                AppCompatButton backButton = (AppCompatButton) dialog.findViewById(R.id.btn_back);
                Spinner spinnerDesc = dialog.findViewById(R.id.spn_desc);

                // The spinner starts on the first entry, so getSelectedItem below is never empty;
                // the chosen text is sent as the delete reason.
                List<String> list = new ArrayList<>();
                list.add("منصرف شدن از فروش");
                list.add("از روش دیگری فروخته شد.");
                list.add("از طریق آشیانه فروخته شد یا اجاره دادم.");
                list.add("از خدمات آشیانه راضی نبودم.");
                list.add("از خدمات آشیانه راضی بودم.");
                // Every drop-down row is drawn black, and isEnabled returning true keeps every
                // reason selectable.
                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(DetailsMyEstate.this, R.layout.simple_spinner_item, list) {
                    @Override
                    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            tv.setTextColor(Color.BLACK);

                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        return true;
                    }
                };
                spinnerDesc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                               long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinnerDesc.setAdapter(dataAdapter2);
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the delete request through a separate AuthApi instance. The server
                        // message is shown and the dialog dismissed whatever the outcome, and the
                        // activity closes only on success with status 200.
                        new AuthApi().deleteEstate(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), spinnerDesc.getSelectedItem().toString(), new AuthApi.StringCallback() {
                            @Override
                            public void onResult(boolean success, int status, String message) {
                                new MessageDialog(DetailsMyEstate.this, "نتیجه درخواست شما", message).show();
                                dialog.dismiss();
                                if (success) {
                                    if (status == 200) {
                                        finish();
                                    }
                                }

                            }
                        });

                    }
                });
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Sets the starting icon from the shared favorite flag; the favorite click handler keeps
        // the icon and the flag in step afterwards.
        if (AppData.instance.isFavorite()) {
            favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            favoriteImage.setImageResource(R.drawable.ic_favorites);
        }

        // Initial phone request with false as the flag. Success reveals the address and map, and
        // any failure hides them again; the phone data itself is not used here.
        estateController.fetchPhone(this, AppData.instance.getEstate().getEstateId(), false, new AuthApi.PhoneCallback() {
            @Override
            public void onResult(boolean success, int status, ResultEstatePhone phone) {
                if (success && status == 200) {
                    addressText.setVisibility(View.VISIBLE);
                    addressIcon.setVisibility(View.VISIBLE);
                    mapCard.setVisibility(View.VISIBLE);
                } else {
                    addressIcon.setVisibility(View.GONE);
                    addressText.setVisibility(View.GONE);
                    mapCard.setVisibility(View.GONE);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Requires a stored "dataVerify" entry, or only a toast is shown. After a 200 toggle the
        // local favorite flag is flipped and the icon follows that flag, not anything in the
        // server message.
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Storage.getInstance().contains("dataVerify")) {
                    HeaderFavoListInsert headerFavoListInsert = new HeaderFavoListInsert();
                    headerFavoListInsert.setEstateId(AppData.instance.getEstate().getEstateId());
                    estateController.toggleFavorite(DetailsMyEstate.this, headerFavoListInsert, new AuthApi.StringCallback() {
                        @Override
                        public void onResult(boolean success, int status, String message) {
                            if (success) {
                                if (status == 200) {
                                    Toast.makeText(DetailsMyEstate.this, message, Toast.LENGTH_LONG).show();
                                    if (AppData.instance.isFavorite()) {
                                        AppData.instance.setFavorite(false);
                                        favoriteImage.setImageResource(R.drawable.ic_favorites);
                                    } else {
                                        AppData.instance.setFavorite(true);
                                        favoriteImage.setImageResource(R.drawable.ic_favorite_yellow);
                                    }
                                }
                            }
                        }
                    });

                } else {
                    Toast.makeText(DetailsMyEstate.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The heading joins the estate's city and region with a dash.
        averageText.setText("میانگین قیمت در " + AppData.instance.getEstate().getCity() + " - " + AppData.instance.getEstate().getRegion());

        // Each statistic shows "-" when null or not positive, so an average of 0 prints "-", not
        // "0".
        if (AppData.instance.getPriceStats().getAveragePrice() != null) {
            if (AppData.instance.getPriceStats().getAveragePrice() > 0) {
                String price = priceFormat.format(AppData.instance.getPriceStats().getAveragePrice());
                averagePriceText.setText(price);
            } else {
                averagePriceText.setText("-");
            }
        } else {
            averagePriceText.setText("-");
        }

        if (AppData.instance.getPriceStats().getMinPrice() != null) {
            if (AppData.instance.getPriceStats().getMinPrice() > 0) {
                String price = priceFormat.format(AppData.instance.getPriceStats().getMinPrice());
                minPriceText.setText(price);
            } else {
                minPriceText.setText("-");
            }
        } else {
            minPriceText.setText("-");
        }

        if (AppData.instance.getPriceStats().getMaxPrice() != null) {
            if (AppData.instance.getPriceStats().getMaxPrice() > 0) {
                String price = priceFormat.format(AppData.instance.getPriceStats().getMaxPrice());
                maxPriceText.setText(price);
            } else {
                maxPriceText.setText("-");
            }
        } else {
            maxPriceText.setText("-");
        }

        // Joins features with a space before each one, so ["a", "b"] becomes " a b" with a leading
        // space.
        String value = "";
        for (int i = 0; i < AppData.instance.getEstate().getFeatures().size(); i++) {
            value = value + " ";
            value = value + AppData.instance.getEstate().getFeatures().get(i);
        }
        ((TextView) findViewById(R.id.txv_content)).setText(value);

        titleText.setText(AppData.instance.getEstate().getTitle());
        addressText.setText(AppData.instance.getEstate().getAddress());
        descriptionText.setText(AppData.instance.getEstate().getDescription());
        visitedText.setText(AppData.instance.getEstate().getVisitCount() + " بازدید ");

        // Type 1 and type 2 get their own label; any other type, or null, leaves the button text
        // from the layout.
        if (AppData.instance.getEstate().getType() != null) {
            if (AppData.instance.getEstate().getType() == 1) {
                typeButton.setText("فروشی");
            } else if (AppData.instance.getEstate().getType() == 2) {
                typeButton.setText("اجاره و رهن");
            }
        }

        // A null price hides the value and its title; a positive one is grouped and followed by
        // the toman suffix, so 1500000 shows as 1,500,000 toman. Deposit and rent below follow the
        // same rule.
        if (AppData.instance.getEstate().getSalePrice() != null) {
            if (AppData.instance.getEstate().getSalePrice() > 0) {
                String price = priceFormat.format(AppData.instance.getEstate().getSalePrice());
                salePriceText.setText(price + " تومان ");
                salePriceText.setVisibility(View.VISIBLE);
                salePriceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            salePriceText.setVisibility(View.GONE);
            salePriceTitle.setVisibility(View.GONE);
        }

        if (AppData.instance.getEstate().getDepositPrice() != null) {
            if (AppData.instance.getEstate().getDepositPrice() > 0) {
                String price = priceFormat.format(AppData.instance.getEstate().getDepositPrice());
                depositPriceText.setText(price + " تومان ");
                depositPriceText.setVisibility(View.VISIBLE);
                depositPriceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            depositPriceText.setVisibility(View.GONE);
            depositPriceTitle.setVisibility(View.GONE);
        }

        if (AppData.instance.getEstate().getRentPrice() != null) {
            if (AppData.instance.getEstate().getRentPrice() > 0) {
                String price = priceFormat.format(AppData.instance.getEstate().getRentPrice());
                rentPriceText.setText(price + " تومان ");
                rentPriceText.setVisibility(View.VISIBLE);
                rentPriceTitle.setVisibility(View.VISIBLE);
            }
        } else {
            rentPriceText.setVisibility(View.GONE);
            rentPriceTitle.setVisibility(View.GONE);
        }

        // These come after bindViews and the goods title lookup, which initGoodsLike needs, and
        // they read the same shared estate.
        initSlider();
        initFeatureList();
        initGoodsLike();

        // The near-location card is shown only for a 200 result with at least one place; the list
        // is built inside the callback, so it appears after the network returns.
        estateController.fetchNearPlaces(this, AppData.instance.getEstate().getEstateId(), new AuthApi.NearPlaceCallback() {
            @Override
            public void onResult(boolean success, int status, String message, List<NearPlace> nearPlaces) {
                if (success && status == 200 && nearPlaces.size() > 0) {
                    nearLocationCard.setVisibility(View.VISIBLE);
                    initLocationList(nearPlaces);
                } else {
                    nearLocationCard.setVisibility(View.GONE);
                }
            }
        });

        // When a creation date exists, this relative-time text replaces whatever the start-date
        // block wrote into dateText, because it runs later.
        if (AppData.instance.getEstate().getCreatedAt() != null) {
            SimpleDateFormat sdf = null;
            Date d1 = null;
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                d1 = sdf.parse(AppData.instance.getEstate().getCreatedAt());

                TimeAgoFormatter timeAgo = new TimeAgoFormatter();
                dateText.setText(timeAgo.format(new DateInput(d1)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Uses the stored Data when present, otherwise an empty Data. If its id differs from the
        // estate id, it opens ChatDetails with the estate id as both chat and receiver id and
        // isReplay false. Otherwise only a toast is shown.
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsMyEstate.this, ChatDetails.class);
                Data data = new Data();

                data = Storage.getInstance().contains("dataVerify") ? Storage.getInstance().read("dataVerify", Data.class) : data;
                boolean isMine = data.getId().equals(AppData.instance.getEstate().getEstateId());

                if (!isMine) {
                    intent.putExtra("chatId", AppData.instance.getEstate().getEstateId());
                    intent.putExtra("receiverId", AppData.instance.getEstate().getEstateId());
                    intent.putExtra("isReplay", false);

                    startActivity(intent);
                } else {
                    Toast.makeText(DetailsMyEstate.this, "خطا در دسترسی چت، این آگهی را خود شما ثبت کرده اید، نمی توانید چت کنید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Needs a stored "dataVerify" entry. fetchPhone is called with true; a 200 result reveals
        // address, map and chat and opens PhoneDialog with the phone, estate type and category,
        // and any failure hides those views again.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Storage.getInstance().contains("dataVerify")) {
                    estateController.fetchPhone(DetailsMyEstate.this, AppData.instance.getEstate().getEstateId(), true, new AuthApi.PhoneCallback() {
                        @Override
                        public void onResult(boolean success, int status, ResultEstatePhone phone) {
                            if (success && status == 200) {
                                addressText.setVisibility(View.VISIBLE);
                                addressIcon.setVisibility(View.VISIBLE);
                                mapCard.setVisibility(View.VISIBLE);
                                chatButton.setVisibility(View.VISIBLE);
                                chatButton.setVisibility(View.VISIBLE);
                                phoneDialog = new PhoneDialog(DetailsMyEstate.this, phone, AppData.instance.getEstate().getType(), AppData.instance.getEstate().getCategory());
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
                    Toast.makeText(DetailsMyEstate.this, "برای نمایش اطلاعات تماس ، باید وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
