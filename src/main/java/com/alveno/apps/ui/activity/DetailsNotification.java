/*
 * Shows the detail page for one listing, chosen by the "Id" extra of the launching intent.
 * onCreate binds the views, hides the optional price, contact and video widgets, then asks
 * AuthApi.loadDetail for the listing. On a result with code 200 it stores the listing in the
 * shared AppData.currentDetail and calls bindEstate, which fills the page, starts further async
 * calls for contact visibility and nearby places, and wires the back, report, favorite, chat and
 * call handlers. Every helper, click handler and the map callback l reads AppData.currentDetail,
 * so none of them may run before that load has stored it.
 */
package com.alveno.apps.ui.activity;

import android.content.Intent;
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

import storage.Storage;

import api.AuthApi;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.NearPlace;
import com.alveno.apps.model.Content.ResultEstatePhone;
import com.alveno.apps.model.Header.HeaderFavoListInsert;

import loader.SliderImageLoader;

import dialog.PhoneDialog;
import dialog.ReportDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ss.com.bannerslider.Slider;

import adapter.BuildingFeatureAdapter;
import adapter.DefaultSliderAdapter;
import adapter.EstateAdapter;
import adapter.FeatureAdapter;
import adapter.GoodsAdapter;
import adapter.JobFeatureAdapter;
import adapter.LocationAdapter;
import adapter.SliderAdapter;

import common.ApiConfig;
import common.AppData;

import entity.EstateDetail;

/**
 * The activity implements c6.e_2 so it can be handed to the map fragment in bindEstate. The fields
 * keep only views bound once in bindViews and adapters rebuilt on each bind. The listing itself is
 * never held here; it is always read back from AppData.currentDetail.
 */
public class DetailsNotification extends AppCompatActivity implements c6.e_2 {

    Slider slider;
    private AuthApi api;
    private PhoneDialog phoneDialog;
    private RecyclerView location_Recycle, goods_like_Recycle, estate_other_Recycle, recycleViewFeature;
    /**
     * The pattern groups digits in threes using the default locale's separator. For example,
     * 2500000 becomes "2,500,000" under a comma locale. Every price on the page goes through this
     * one formatter.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###,###");

    private TextView txv_title, txv_empta, txv_priceTitle, txv_price, txv_ejare, txv_titleEjare, txv_rahn, txv_rahnTitle, txv_address, txv_description, txv_date, txv_average, txv_minPrice, txv_maxPrice, txv_punlished, txv_goods_like, txv_title_estate_other, txv_feature, txv_average2;
    private AppCompatButton btn_chat, btn_load_more_estate_other, btn_load_more_goods_like, btn_call, btn_type;
    private CardView crd_near_location, cardView, crd_map, video_cardView;
    private ImageView img_back, img_favorite, img_share, img_presence, img_report;
    /**
     * Holds the object received in l. It stays null until that callback runs, which can only
     * happen after bindEstate has passed this activity to the map fragment.
     */
    private c6.c_2 map;
    private FullscreenVideoView videoView;
    private EstateAdapter estateAdapter;
    private GoodsAdapter goodsAdapter;
    private LocationAdapter locationAdapter;
    GridLayoutManager gridLayout;
    ConstraintLayout constraintLayout15, constraintLayout_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up in bindViews, and the map fragment id used in bindEstate, must exist
        // in this layout, or findViewById returns null and the later setVisibility calls throw.
        setContentView(R.layout.activity_details_goods);
        api = new AuthApi();
        // bindViews must run before any listener or callback touches a field. It also hides the
        // optional blocks, so they only appear when a branch in bindEstate decides the data
        // justifies them.
        bindViews();
        // Sharing builds its link from AppData.currentDetail, so the button stays disabled until
        // this screen's detail has loaded. Enabling it earlier could share a previously loaded
        // listing or hit a null detail.
        img_share.setEnabled(false);

        // The "Id" extra defaults to an empty string when absent. Any result other than success
        // with code 200 leaves the page in the hidden state set by bindViews, and share stays
        // disabled.
        api.loadDetail(DetailsNotification.this, getIntent().getExtras().getString("Id", ""), new AuthApi.DetailCallback() {
            @Override
            public void onResult(boolean success, int code, EstateDetail data) {
                if (success && code == 200) {
                    // The detail is stored before bindEstate because bindEstate, its helpers and
                    // all the click handlers read the shared field rather than the callback
                    // argument.
                    AppData.currentDetail = data;
                    bindEstate();
                    img_share.setEnabled(true);
                }
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presence of the "dataVerify" key in Storage serves as the logged-in test
                // throughout this class. Without it, a toast asks the user to log in first and
                // nothing is shared.
                if (Storage.instance().contains("dataVerify")) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        // The shared text is a fixed base link with the listing's code appended,
                        // so the code must be present on the loaded estate.
                        String shareMessage = "https://www.estate-listings.example/detail/" + AppData.currentDetail.getEstate().getCode();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // The chooser lets the user pick the receiving app. Any exception while
                        // building or starting the intent is caught, and only its stack trace is
                        // printed.
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(DetailsNotification.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Fills the whole page from AppData.currentDetail after a successful load. Each call creates
     * new adapters and registers click listeners again, replacing the earlier ones. It also starts
     * two async requests, for the contact widgets and for nearby places, whose callbacks change
     * visibility later.
     */
    private void bindEstate() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The activity is passed to the map fragment here. Only from this point can l be invoked,
        // which is why l can rely on the detail being stored.
        mapFragment.h(DetailsNotification.this);

        // isLoggedIn returns a Boolean, so null skips the badge entirely and leaves txv_empta as
        // the layout defines it. True selects the green background with the auth icon; false
        // selects the red background with no icon change. In both branches the label comes from
        // the user type, and only the three listed types make the badge visible.
        if (AppData.currentDetail.isLoggedIn() != null) {
            if (AppData.currentDetail.isLoggedIn()) {

                txv_empta.setBackgroundResource(R.drawable.bg_green_auth);
                txv_empta.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                txv_empta.setTextColor(getResources().getColor(R.color.white));
                if (AppData.currentDetail.getUserType().equals("EstateAdvisor")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاور املاک احراز هویت شده");
                } else if (AppData.currentDetail.getUserType().equals("Job")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاغل احراز هویت شده");
                } else if (AppData.currentDetail.getUserType().equals("Seller")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("فروشنده احراز هویت شده");
                }
            } else {
                txv_empta.setBackgroundResource(R.drawable.bg_red_auth);
                txv_empta.setTextColor(getResources().getColor(R.color.white));
                if (AppData.currentDetail.getUserType().equals("EstateAdvisor")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاور املاک احراز هویت نشده");
                } else if (AppData.currentDetail.getUserType().equals("Job")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("مشاغل احراز هویت نشده");
                } else if (AppData.currentDetail.getUserType().equals("Seller")) {
                    txv_empta.setVisibility(View.VISIBLE);
                    txv_empta.setText("فروشنده احراز هویت نشده");
                }
            }
        }

        // The icon reflects the favorite flag as loaded. From then on it follows the local flag,
        // which the favorite handler flips.
        if (AppData.currentDetail.isFavorite()) {
            img_favorite.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            img_favorite.setImageResource(R.drawable.ic_favorites);
        }


        // The video block is shown only when the URL is non-null and non-empty. The player is then
        // given ApiConfig.baseUrl joined to the video file name.
        if ((AppData.currentDetail.getEstate().getVideoUrl() != null) && (!AppData.currentDetail.getEstate().getVideoUrl().equals(""))) {
            videoView.setVisibility(View.VISIBLE);
            video_cardView.setVisibility(View.VISIBLE);
            this.videoView.E(ApiConfig.baseUrl + AppData.currentDetail.getEstate().getVideoFileName());
        } else {
            videoView.setVisibility(View.GONE);
            video_cardView.setVisibility(View.GONE);
        }

        // This lookup passes false, unlike the call button's lookup, which passes true. Its result
        // only decides whether the address and the contact widgets are shown.
        api.loadPhone(DetailsNotification.this, AppData.currentDetail.getEstate().getId(), false, new AuthApi.PhoneCallback() {
            @Override
            public void onResult(boolean success, int code, ResultEstatePhone data) {
                if (success && code == 200) {
                    txv_address.setVisibility(View.VISIBLE);
                    img_presence.setVisibility(View.VISIBLE);
                } else {
                    img_presence.setVisibility(View.GONE);
                    txv_address.setVisibility(View.GONE);
                }
                // The map card and the chat button copy img_presence's visibility. This keeps all
                // four contact widgets in step: all VISIBLE on a 200 result, all GONE otherwise.
                crd_map.setVisibility(img_presence.getVisibility());
                btn_chat.setVisibility(img_presence.getVisibility());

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
                // Reporting requires login. The dialog receives the listing's id, title and code.
                if (Storage.instance().contains("dataVerify")) {
                    ReportDialog reportDialog = new ReportDialog(DetailsNotification.this, AppData.currentDetail.getEstate().getId(), AppData.currentDetail.getEstate().getTitle(), AppData.currentDetail.getEstate().getCode());
                    reportDialog.show();
                } else Toast.makeText(DetailsNotification.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
            }
        });

        img_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Storage.instance().contains("dataVerify")) {
                    HeaderFavoListInsert favoriteListForInsert = new HeaderFavoListInsert();
                    favoriteListForInsert.setEstateId(AppData.currentDetail.getEstate().getId());
                    // The same addFavorite call is made whether or not the listing is already a
                    // favorite. On a 200 result the server's message is toasted and the local flag
                    // and icon are flipped. Any other result leaves both unchanged.
                    api.addFavorite(DetailsNotification.this, favoriteListForInsert, new AuthApi.FavoriteCallback() {
                        @Override
                        public void onResult(boolean success, int code, String message) {
                            if (success && code == 200) {
                                Toast.makeText(DetailsNotification.this, message, Toast.LENGTH_LONG).show();
                                if (AppData.currentDetail.isFavorite()) {
                                    AppData.currentDetail.setFavorite(false);
                                    img_favorite.setImageResource(R.drawable.ic_favorites);
                                } else {
                                    AppData.currentDetail.setFavorite(true);
                                    img_favorite.setImageResource(R.drawable.ic_favorite_yellow);
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(DetailsNotification.this, "لطفا ابتدا، وارد برنامه شوید.", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The average-price card is hidden first, so a repeated bind cannot leave a stale card
        // visible. It is shown only when min, max and average are all non-null and positive and
        // the estate type is 1. For example, a minimum of 0 keeps it hidden.
        cardView.setVisibility(View.GONE);
        if (AppData.currentDetail.getPriceInfo().getMinPrice() != null && AppData.currentDetail.getPriceInfo().getMaxPrice() != null && AppData.currentDetail.getPriceInfo().getAveragePrice() != null && AppData.currentDetail.getPriceInfo().getMinPrice() > 0 && AppData.currentDetail.getPriceInfo().getMaxPrice() > 0 && AppData.currentDetail.getPriceInfo().getAveragePrice() > 0
                && AppData.currentDetail.getEstate().getType()==1) {
            // The heading appends the city and neighborhood, separated by a dash, to a fixed
            // prefix.
            txv_average.setText("میانگین قیمت در " + AppData.currentDetail.getEstate().getCity() + " - " + AppData.currentDetail.getEstate().getNeighborhood());

            String average = formatter.format(AppData.currentDetail.getPriceInfo().getAveragePrice());
            txv_average2.setText(average);

            String minpr = formatter.format(AppData.currentDetail.getPriceInfo().getMinPrice());
            txv_minPrice.setText(minpr);

            String maxpr = formatter.format(AppData.currentDetail.getPriceInfo().getMaxPrice());
            txv_maxPrice.setText(maxpr);

            cardView.setVisibility(View.VISIBLE);
        }

        // Each feature is prefixed with a space. For example, ["A","B"] yields " A B" with a
        // leading space, and an empty list yields an empty string.
        String item = "";
        for (int i = 0; i < AppData.currentDetail.getEstate().getFeatures().size(); i++) {
            item += " " + AppData.currentDetail.getEstate().getFeatures().get(i);
        }
        TextView txv_content = findViewById(R.id.txv_content);
        txv_content.setText(item);

        txv_title.setText(AppData.currentDetail.getEstate().getTitle());
        txv_address.setText(AppData.currentDetail.getEstate().getAddress());
        txv_description.setText(AppData.currentDetail.getEstate().getDescription());
        // The visit count is shown with a fixed suffix; no formatter is applied, so large counts
        // appear without grouping.
        txv_punlished.setText(AppData.currentDetail.getEstate().getVisitedCount() + " بازدید ");

        // A positive sale price takes priority, then the price-agreement flag. Only when neither
        // applies are deposit and rent checked, and they are independent, so both rows can show.
        // For example, a price of 1500000 shows "1,500,000" followed by the currency word. For
        // deposit, a positive amount wins over its agreement flag. For rent, the agreement flag is
        // checked before the amount.
        if (AppData.currentDetail.getEstate().getPrice() != null && AppData.currentDetail.getEstate().getPrice() > 0) {
            String price = formatter.format(AppData.currentDetail.getEstate().getPrice());
            txv_price.setText(price + " تومان ");
            txv_price.setVisibility(View.VISIBLE);
            txv_priceTitle.setVisibility(View.VISIBLE);
        } else if (AppData.currentDetail.getEstate().isPriceAgreement()) {
            txv_price.setText("توافقی");
            txv_priceTitle.setVisibility(View.VISIBLE);
            txv_price.setVisibility(View.VISIBLE);
        } else {
            if (AppData.currentDetail.getEstate().getDepositPrice() != null && AppData.currentDetail.getEstate().getDepositPrice() > 0) {
                String depositPrice = formatter.format(AppData.currentDetail.getEstate().getDepositPrice());
                txv_rahn.setText(depositPrice + " تومان ");
                txv_rahn.setVisibility(View.VISIBLE);
                txv_rahnTitle.setVisibility(View.VISIBLE);
            } else if (AppData.currentDetail.getEstate().isDepositAgreement()) {
                txv_rahn.setText("توافقی");
                txv_rahnTitle.setVisibility(View.VISIBLE);
                txv_rahn.setVisibility(View.VISIBLE);
            }
            if (AppData.currentDetail.getEstate().isRentAgreement()) {
                txv_ejare.setText("توافقی");
                txv_titleEjare.setVisibility(View.VISIBLE);
                txv_ejare.setVisibility(View.VISIBLE);
            } else if (AppData.currentDetail.getEstate().getRentPrice() != null && AppData.currentDetail.getEstate().getRentPrice() > 0) {
                String rentPrice = formatter.format(AppData.currentDetail.getEstate().getRentPrice());
                txv_ejare.setText(rentPrice + " تومان ");
                txv_ejare.setVisibility(View.VISIBLE);
                txv_titleEjare.setVisibility(View.VISIBLE);
            }
        }


        // Each of these helpers reads AppData.currentDetail directly and sets its own section's
        // visibility.
        setupSlider();
        setupFeatures();

        setupOtherEstates();

        setupGoodsLike();

        // The card is hidden first, then shown for types below 3 while the request runs. The
        // callback hides it again unless the list is non-empty, the code is 200 and every category
        // has items.
        crd_near_location.setVisibility(View.GONE);
        if(AppData.currentDetail.getEstate().getType() < 3 ) {
            crd_near_location.setVisibility(View.VISIBLE);
            api.loadNearPlaces(DetailsNotification.this, AppData.currentDetail.getEstate().getId(), new AuthApi.NearPlacesCallback() {
                @Override
                public void onResult(boolean success, int code, String message, List<NearPlace> data) {
                    if (success && code == 200 && data != null && data.size() > 0) {

                        // The card stays hidden if any place category came back without items
                        Boolean finded = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getItems() == null || data.get(i).getItems().size() == 0)
                                finded = true;
                        }
                        if (!finded) {
                            crd_near_location.setVisibility(View.VISIBLE);
                            setupNearLocations(data);
                        } else crd_near_location.setVisibility(View.GONE);
                    } else {
                        crd_near_location.setVisibility(View.GONE);
                    }
                }
            });

        }
        // The date string is parsed with SimpleDateFormat in the device's default time zone. The
        // parsed Date is wrapped in ic.a_2 and formatted through ic.b_2. On a ParseException the
        // stack trace is printed and txv_date keeps its previous text.
        if (AppData.currentDetail.getEstate().getDate() != null) {
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(AppData.currentDetail.getEstate().getDate());
                ic.b_2 df = new ic.b_2();
                ic.a_2 today = new ic.a_2(date);
                txv_date.setText(df.a(today));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // This block sets the type label. For types 3 to 5 it also rewrites txv_price from
        // buildingInfo or jobInfo. Because it runs after the estate price block, its text replaces
        // anything set there.
        if (AppData.currentDetail.getEstate().getType() != null) {
            if (AppData.currentDetail.getEstate().getType() == 1) {
                btn_type.setText("فروشی");
            } else if (AppData.currentDetail.getEstate().getType() == 2) {
                btn_type.setText("اجاره و رهن");
            } else if (AppData.currentDetail.getEstate().getType() == 3) {
                btn_type.setText("مصالح ساختمانی");
                if (AppData.currentDetail.getEstate().getBuildingInfo().getPrice() != null && AppData.currentDetail.getEstate().getBuildingInfo().getPrice() != 0) {
                    String Buildingprice = formatter.format(AppData.currentDetail.getEstate().getBuildingInfo().getPrice());
                    txv_price.setText(Buildingprice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                } else if (AppData.currentDetail.getEstate().getBuildingInfo().getIsAgreementPrice()) {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppData.currentDetail.getEstate().getType() == 4) {
                btn_type.setText("تاسیسات و تجهیزات");
                if (AppData.currentDetail.getEstate().getBuildingInfo().getPrice() != null && AppData.currentDetail.getEstate().getBuildingInfo().getPrice() != 0) {
                    String Buildingprice = formatter.format(AppData.currentDetail.getEstate().getBuildingInfo().getPrice());
                    txv_price.setText(Buildingprice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                } else if (AppData.currentDetail.getEstate().getBuildingInfo().getIsAgreementPrice()) {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                }
            } else if (AppData.currentDetail.getEstate().getType() == 5) {
                btn_type.setText("مشاغل ساختمان");
                // For type 5, a nonzero job price wins. Otherwise, if the price is not marked as
                // agreement, both bounds nonzero show a range; for example, min 100000 and max
                // 300000 show 100,000 to 300,000 with the currency word. If only one bound is
                // nonzero, that single amount is shown. With neither bound set, txv_price keeps
                // whatever the earlier block gave it.
                if (AppData.currentDetail.getEstate().getJobInfo().getPrice() != null && AppData.currentDetail.getEstate().getJobInfo().getPrice() != 0) {
                    String Buildingprice = formatter.format(AppData.currentDetail.getEstate().getJobInfo().getPrice());
                    txv_price.setText(Buildingprice + " تومان ");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                } else if (!AppData.currentDetail.getEstate().getJobInfo().getIsAgreementPrice()) {
                    if (AppData.currentDetail.getEstate().getJobInfo().getMaxPrice() != null && AppData.currentDetail.getEstate().getJobInfo().getMaxPrice() != 0 && AppData.currentDetail.getEstate().getJobInfo().getMinPrice() != null && AppData.currentDetail.getEstate().getJobInfo().getMinPrice() != 0) {
                        String MaxPrice = formatter.format(AppData.currentDetail.getEstate().getJobInfo().getMaxPrice());
                        String minPrice = formatter.format(AppData.currentDetail.getEstate().getJobInfo().getMinPrice());
                        txv_price.setText("از " + minPrice + " تومان  تا " + MaxPrice + " تومان ");
                        txv_price.setVisibility(View.VISIBLE);
                        txv_priceTitle.setVisibility(View.VISIBLE);
                    } else if (AppData.currentDetail.getEstate().getJobInfo().getMaxPrice() != null && AppData.currentDetail.getEstate().getJobInfo().getMaxPrice() != 0) {
                        String MaxPrice = formatter.format(AppData.currentDetail.getEstate().getJobInfo().getMaxPrice());
                        txv_price.setText(MaxPrice + " تومان ");
                        txv_price.setVisibility(View.VISIBLE);
                        txv_priceTitle.setVisibility(View.VISIBLE);
                    } else if (AppData.currentDetail.getEstate().getJobInfo().getMinPrice() != null && AppData.currentDetail.getEstate().getJobInfo().getMinPrice() != 0) {
                        String minPrice = formatter.format(AppData.currentDetail.getEstate().getJobInfo().getMinPrice());
                        txv_price.setText(minPrice + " تومان ");
                        txv_price.setVisibility(View.VISIBLE);
                        txv_priceTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    txv_price.setText("توافقی");
                    txv_price.setVisibility(View.VISIBLE);
                    txv_priceTitle.setVisibility(View.VISIBLE);
                }
            }
        }


        // A logged-out user gets an empty Data object for the comparison. The owner id is sent as
        // both chatId and receiverId, with isReplay false. When the user's id equals the owner id,
        // a toast is shown instead of opening the chat.
        btn_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsNotification.this,ChatDetails.class);
                Data currentUser = new Data();
                if (Storage.instance().contains("dataVerify"))
                    currentUser = (Data) Storage.instance().getObject("dataVerify",Data.class);

                if(!currentUser.getId().equals(AppData.currentDetail.getEstate().getOwnerId())){
                    intent.putExtra("chatId", AppData.currentDetail.getEstate().getOwnerId());
                    intent.putExtra("receiverId", AppData.currentDetail.getEstate().getOwnerId());
                    intent.putExtra("isReplay", false);
                    startActivity(intent);
                }else Toast.makeText(DetailsNotification.this, "خطا در دسترسی چت، این آگهی را خود شما ثبت کرده اید، نمی توانید چت کنید.", Toast.LENGTH_LONG).show();

            }
        });

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Storage.instance().contains("dataVerify")) {

                    // This lookup passes true. On a 200 result it shows all the contact widgets
                    // and opens a PhoneDialog with the returned phone data, the estate type and
                    // the code. Any other result hides the same widgets again.
                    api.loadPhone(DetailsNotification.this, AppData.currentDetail.getEstate().getId(), true, new AuthApi.PhoneCallback() {
                        @Override
                        public void onResult(boolean success, int code, ResultEstatePhone data) {
                            if (success && code == 200) {
                                txv_address.setVisibility(View.VISIBLE);
                                img_presence.setVisibility(View.VISIBLE);
                                crd_map.setVisibility(View.VISIBLE);
                                btn_chat.setVisibility(View.VISIBLE);
                                btn_chat.setVisibility(View.VISIBLE);
                                phoneDialog = new PhoneDialog(DetailsNotification.this, data,AppData.currentDetail.getEstate().getType(),AppData.currentDetail.getEstate().getCode());
                                phoneDialog.show();
                            } else {
                                txv_address.setVisibility(View.GONE);
                                img_presence.setVisibility(View.GONE);
                                crd_map.setVisibility(View.GONE);
                                btn_chat.setVisibility(View.GONE);
                                btn_chat.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    Toast.makeText(DetailsNotification.this, "برای نمایش اطلاعات تماس ، باید وارد حساب کاربری خود شوید.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The section appears only when the other-section object and its estate list exist and the
     * list is non-empty. The list scrolls horizontally. The load-more listener is attached in
     * every case, but a GONE button cannot be clicked.
     */
    private void setupOtherEstates() {
        if (AppData.currentDetail.getOtherSection() != null && AppData.currentDetail.getOtherSection().getEstates() != null && AppData.currentDetail.getOtherSection().getEstates().size() > 0) {
            txv_title_estate_other.setText(AppData.currentDetail.getOtherSection().getTitle());
            estate_other_Recycle.setVisibility(View.VISIBLE);
            txv_title_estate_other.setVisibility(View.VISIBLE);
            btn_load_more_estate_other.setVisibility(View.VISIBLE);
            estateAdapter = new EstateAdapter(this, AppData.currentDetail.getOtherSection().getEstates());
            estate_other_Recycle.setAdapter(estateAdapter);
            estate_other_Recycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        } else {
            estate_other_Recycle.setVisibility(View.GONE);
            txv_title_estate_other.setVisibility(View.GONE);
            btn_load_more_estate_other.setVisibility(View.GONE);
        }
        btn_load_more_estate_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EstateOther is started with no extras.
                Intent intent = new Intent(DetailsNotification.this, EstateOther.class);
                startActivity(intent);
            }
        });


    }

    /**
     * The adapter is chosen by estate type: 1 and 2 show constraintLayout15, while 3 to 5 hide it
     * and use the building or job adapters. A type outside 1 to 5 sets no adapter, but still
     * receives the two-column grid below.
     */
    private void setupFeatures() {
        if (AppData.currentDetail.getEstate().getType() == 1 || AppData.currentDetail.getEstate().getType() == 2) {
            constraintLayout15.setVisibility(View.VISIBLE);
            txv_feature.setText("امکانات و ویژگی های کلی");
            FeatureAdapter featureAdapter = new FeatureAdapter(this);
            recycleViewFeature.setAdapter(featureAdapter);
        } else if (AppData.currentDetail.getEstate().getType() == 3 || AppData.currentDetail.getEstate().getType() == 4) {
            constraintLayout15.setVisibility(View.GONE);
            txv_feature.setText("خصوصیات و ویژگی ها");
            BuildingFeatureAdapter buildingFeatureAdapter = new BuildingFeatureAdapter(this);
            recycleViewFeature.setAdapter(buildingFeatureAdapter);
        } else if (AppData.currentDetail.getEstate().getType() == 5) {
            txv_feature.setText("خصوصیات و ویژگی ها");
            constraintLayout15.setVisibility(View.GONE);
            JobFeatureAdapter jobFeatureAdapter = new JobFeatureAdapter(this);
            recycleViewFeature.setAdapter(jobFeatureAdapter);
        }

        gridLayout = new GridLayoutManager(this, 2);
        recycleViewFeature.setLayoutManager(gridLayout);
    }

    /**
     * When the list is null or empty, the whole section is hidden. When it has items, the list and
     * title are shown, yet the load-more button is kept GONE in both cases.
     */
    private void setupGoodsLike() {
        if (AppData.currentDetail.getGoodsLikeList() == null || AppData.currentDetail.getGoodsLikeList().size() == 0) {
            goods_like_Recycle.setVisibility(View.GONE);
            txv_goods_like.setVisibility(View.GONE);
            btn_load_more_goods_like.setVisibility(View.GONE);
        } else {

            goods_like_Recycle.setVisibility(View.VISIBLE);
            txv_goods_like.setVisibility(View.VISIBLE);
            btn_load_more_goods_like.setVisibility(View.GONE);

            goodsAdapter = new GoodsAdapter(this, AppData.currentDetail.getGoodsLikeList());
            goods_like_Recycle.setAdapter(goodsAdapter);
            goods_like_Recycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }

    }


    /**
     * The RecyclerView is looked up here on each call rather than in bindViews. It is only called
     * from the near-places callback after every category was found to have items.
     */
    private void setupNearLocations(List<NearPlace> locationList) {
        locationAdapter = new LocationAdapter(this, locationList);
        location_Recycle = findViewById(R.id.rec_location);
        location_Recycle.setAdapter(locationAdapter);
        location_Recycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * SliderImageLoader is passed to Slider.c before any adapter is set. Neither adapter receives
     * the image list. The default adapter is used when the estate has no images.
     */
    private void setupSlider() {
        slider = findViewById(R.id.slider);
        Slider.c(new SliderImageLoader(this));
        if (AppData.currentDetail.getEstate().getImages().size() > 0)
            slider.setAdapter(new SliderAdapter());
        else slider.setAdapter(new DefaultSliderAdapter());
        slider.setInterval(0);
        slider.setOnSlideClickListener(new lc.b_2() {
            @Override
            public void a(int position) {
                // Taps open SliderActivity only when images exist, so taps on the default slide do
                // nothing. SliderActivity is started without extras.
                if (AppData.currentDetail.getEstate().getImages().size() > 0) {
                    Intent intent = new Intent(DetailsNotification.this, SliderActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds every view once. It then hides the map card, the address, the presence icon, the chat
     * button, every price, rent and deposit row, and the video. Each of these is shown again only
     * by a specific branch in bindEstate or in the phone callbacks.
     */
    private void bindViews() {
        txv_empta = findViewById(R.id.txv_empta);
        img_share = findViewById(R.id.img_share);
        constraintLayout_other = findViewById(R.id.constraintLayout_other);
        btn_load_more_estate_other = findViewById(R.id.btn_load_more_estate_other);
        txv_title_estate_other = findViewById(R.id.txv_title_estate_other);
        estate_other_Recycle = findViewById(R.id.rec_estate_other);
        goods_like_Recycle = findViewById(R.id.rec_goods_like);
        recycleViewFeature = findViewById(R.id.rec_feature);
        txv_feature = findViewById(R.id.textView86);
        constraintLayout15 = findViewById(R.id.constraintLayout15);
        video_cardView = findViewById(R.id.crd_video);
        cardView = findViewById(R.id.cardView4);
        btn_chat = findViewById(R.id.btn_chat);
        btn_call = findViewById(R.id.btn_call);
        img_back = findViewById(R.id.img_back);
        txv_average = findViewById(R.id.txv_average);
        txv_ejare = findViewById(R.id.txv_price_ejare);
        txv_titleEjare = findViewById(R.id.txv_title_price_ejare);
        txv_rahn = findViewById(R.id.txv_price_rahn);
        txv_rahnTitle = findViewById(R.id.txv_title_price_rahn);
        txv_price = findViewById(R.id.txv_price);
        txv_priceTitle = findViewById(R.id.txv_price_title);
        crd_near_location = findViewById(R.id.crd_near_location);
        txv_title = findViewById(R.id.txv_title);
        txv_address = findViewById(R.id.txv_address);
        txv_punlished = findViewById(R.id.txv_visited);
        txv_description = findViewById(R.id.txv_desc);
        txv_date = findViewById(R.id.txv_date);
        img_presence = findViewById(R.id.imageView33);
        btn_type = findViewById(R.id.btn_type);
        crd_map = findViewById(R.id.crd_map);
        txv_goods_like = findViewById(R.id.txv_title_goods_like);
        btn_load_more_goods_like = findViewById(R.id.btn_load_more_goods_like);
        txv_average2 = findViewById(R.id.txv_price_average2);
        txv_minPrice = findViewById(R.id.txv_min_price);
        txv_maxPrice = findViewById(R.id.txv_price_max);
        img_favorite = findViewById(R.id.img_favorite);
        img_report = findViewById(R.id.img_report);
        videoView = findViewById(R.id.andExoPlayerView);

        crd_map.setVisibility(View.GONE);
        txv_address.setVisibility(View.GONE);
        img_presence.setVisibility(View.GONE);
        btn_chat.setVisibility(View.GONE);
        txv_ejare.setVisibility(View.GONE);
        txv_titleEjare.setVisibility(View.GONE);
        txv_rahn.setVisibility(View.GONE);
        txv_rahnTitle.setVisibility(View.GONE);
        txv_price.setVisibility(View.GONE);
        txv_priceTitle.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        video_cardView.setVisibility(View.GONE);

    }


    @Override
    public void l(c6.c_2 map) {
        this.map = map;
        map.k(new c6.c_2.d_2() {
            @Override
            public void a(LatLng latLng) {
                Intent intent = new Intent(DetailsNotification.this, ShowGoogleMap.class);
                startActivity(intent);
            }
        });
        // Turn off the map's built-in UI controls
        this.map.e().a(false);
        this.map.e().d(false);
        this.map.e().e(false);
        this.map.e().b(false);
        // The same point is used for the builder passed to a and for c6.b_2.a with 12f.
        LatLng latLng = new LatLng(AppData.currentDetail.getEstate().getLatitude(), AppData.currentDetail.getEstate().getLongitude());
        e6.d_2 builder = new e6.d_2().
                t(latLng);
        this.map.a(builder);
        this.map.f(c6.b_2.a(latLng, 12f));
    }
}
