/*
 * Builds the home screen: it inflates the layout, wires buttons and toolbar items that either add
 * other screens on top of R.id.mainContainer or start activities, and fills a list of promoted
 * boxes fetched through ApiRepository. Four spinner groups (listing type, deal type, province and
 * city, category) write every choice into the static filters AppState.listingFilter and
 * AppState.estateListFilter, and the location spinner also writes the saved "province" preference,
 * so screens opened later see these values. onCreateView first copies saved preference values into
 * listingFilter, then builds the spinners, then requests the home boxes, filtered by the saved
 * province if there is one. Selecting a listing type or deal type reloads the categories, and
 * selecting a province loads its cities. Network callbacks arrive later and rebuild the shared
 * AppState lists and the adapters that display them.
 */
package app.ui;

import app.adapter.HomeBoxAdapter;
import app.cache.AppState;
import app.dialog.MessageDialog2;
import app.filter.FilterFragment;
import app.listener.BoxActionListener;
import app.listener.ClickCallback;
import app.net.ExtraPayload;
import app.params.CodeSearchService;
import app.params.WizardStep;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.HomeBox;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.ui.activity.AddEstateActivity;
import com.alveno.apps.ui.activity.InsertEstatesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment. Spinner choices are written into the shared AppState helpers and the
 * "province" preference rather than kept here. AppState.listingFilter is used without a null check,
 * so it must exist before this view is built.
 */
public class HomeFragment extends Fragment {

    /**
     * Set by onCreateView before bindViews runs; every view lookup in this class goes through it,
     * so nothing may call bindViews earlier.
     */
    private View rootView;
    private ImageView headerImage, locationImage, estateTypeImage;
    private Toolbar toolbar;
    /**
     * typesSpinner picks the listing type, typesEstateSpinner the deal type, stateSpinner and
     * citySpinner the province and city, typeSpinner the category, and locationSpinner the saved
     * province that filters the home boxes.
     */
    private Spinner typesSpinner,locationSpinner, typesEstateSpinner, stateSpinner, citySpinner, typeSpinner;
    private AppCompatButton searchButton, orderEstateButton, addVisitorButton, favoriteSellerButton, favoriteJobButton, priceServicesButton, websiteButton, marketerButton;
    private RecyclerView vipRecyclerView;
    /**
     * Created in onCreateView just after bindViews; the marketer card listener only reads it at
     * click time, so it is assigned by then.
     */
    private ApiRepository apiService;
    /**
     * Last ids chosen on the state and city spinners, kept so a reloaded list can reselect the
     * same entry by matching ids. Both start at 0, which is also the id given to the fixed first
     * entry of each list.
     */
    private Integer selectedProvinceId = 0, selectedCityId =0;
    private ImageButton ticketButton;
    private CardView marketerCard;

    /**
     * Looks up every view field from rootView and attaches the two marketer listeners; the
     * remaining listeners are attached in onCreateView.
     */
    private void bindViews() {
        orderEstateButton = rootView.findViewById(R.id.btn_order_estate);
        addVisitorButton = rootView.findViewById(R.id.btn_addVisor);
        favoriteSellerButton = rootView.findViewById(R.id.btn_favorite_seller);
        favoriteJobButton = rootView.findViewById(R.id.btn_favorite_job);
        priceServicesButton = rootView.findViewById(R.id.btn_price_services);
        websiteButton = rootView.findViewById(R.id.btn_website);
        toolbar = rootView.findViewById(R.id.toolbar);
        estateTypeImage = rootView.findViewById(R.id.img_estate_type);
        headerImage = rootView.findViewById(R.id.img_header);
        locationImage = rootView.findViewById(R.id.img_loc);
        marketerButton = rootView.findViewById(R.id.appCompatButton2);
        ticketButton = rootView.findViewById(R.id.imageButton);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        citySpinner = rootView.findViewById(R.id.spn_city);
        typeSpinner = rootView.findViewById(R.id.spn_type);
        searchButton = rootView.findViewById(R.id.btn_search);
        vipRecyclerView = rootView.findViewById(R.id.recyclerView_vip);
        marketerCard = rootView.findViewById(R.id.crd_marketer);
        locationSpinner = rootView.findViewById(R.id.spn_loc);
        typesSpinner = rootView.findViewById(R.id.spn_types);
        typesEstateSpinner = rootView.findViewById(R.id.spn_types_estate);

        // Settings are fetched on each tap, so the server flags at that moment decide whether a
        // registration screen opens at all, and which one.
        marketerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                apiService.getSettings(getContext(), new ApiRepository.SettingsCallback() {
                    @Override
                    public void onResult(boolean isSuccessful, int statusCode, ResultSettings settings) {
                        // A failed call or a status other than 200 does nothing, so the tap shows
                        // no feedback in that case.
                        if (isSuccessful && statusCode == 200) {
                            if (settings.getIsDisableRegisterMarketer()) {
                                new MessageDialog2(getContext(), "هشدار", "در حال حاضر تا اطلاع ثانوی امکان ثبت نام بازاریاب وجود ندارد. ").show();
                            } else {

                                Fragment frg;
                                // When free registration is disabled the package screen opens;
                                // otherwise the sign-up screen opens with the "Marketer" role and
                                // an empty second argument.
                                if(settings.getDisableFreeMarketerRegistration())
                                frg = new MarketerPackageFragment();
                                else
                                frg = new SignUpFragment("Marketer", "");

                                // add keeps the home screen underneath, and addToBackStack lets
                                // Back remove the new screen. commitAllowingStateLoss keeps the
                                // commit from throwing if this network callback runs after the
                                // fragment state has been saved.
                                getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                        .add(R.id.mainContainer, frg)
                                        .addToBackStack(null)
                                        .commitAllowingStateLoss();
                            }



                        }
                    }
                });





            }
        });


        // Runs the same settings check and screen choice as the card, but through a fresh
        // ApiRepository instance rather than apiService.
        marketerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                new ApiRepository().getSettings(getContext(), new ApiRepository.SettingsCallback() {
                    @Override
                    public void onResult(boolean isSuccessful, int statusCode, ResultSettings settings) {
                        if (isSuccessful && statusCode == 200) {
                            if (settings.getIsDisableRegisterMarketer()) {
                                new MessageDialog2(getContext(), "هشدار", "در حال حاضر تا اطلاع ثانوی امکان ثبت نام بازاریاب وجود ندارد. ").show();
                            } else {

                                Fragment frg;
                                if(settings.getDisableFreeMarketerRegistration())
                                    frg = new MarketerPackageFragment();
                                else
                                    frg = new SignUpFragment("Marketer", "");

                                getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                        .add(R.id.mainContainer, frg)
                                        .addToBackStack(null)
                                        .commitAllowingStateLoss();

                            }



                        }
                    }
                });


            }
        });
    }

    /**
     * Shows the promoted boxes, or hides the list when there are none. It runs after each
     * successful home box request, so every call replaces the adapter with one built on the new
     * boxes.
     */
    private void showVipBoxes(HomeBox home) {
        if (home.getBoxs().size() > 0) {
            vipRecyclerView.setVisibility(View.VISIBLE);
            // The adapter reports taps as (idx, actionId, actionExtra). actionId 0 opens
            // actionExtra as a link, 1 opens a screen chosen by idx, and 2 or any other value does
            // nothing.
            HomeBoxAdapter vipAdapter = new HomeBoxAdapter(getContext(), home.getBoxs(), new BoxActionListener() {
                @Override
                public void onBoxAction(Integer idx, Integer actionId, String actionExtra) {
                    if(actionId==0){
                        // A null or empty extra is skipped, because parsing it would give no
                        // usable link.
                        if(actionExtra != null && !actionExtra.equals("")) {
                            try {
                                requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionExtra)));
                            } catch (ActivityNotFoundException e) {
                                // No app can open this link; the tap is ignored.
                            }
                        }

                    }
                    else if(actionId==1){

                        // The candidate screens are created before the switch, which picks at most
                        // one of them.
                        VipEstateListFragment3 vipFoodFrg = new VipEstateListFragment3();
                        EquipmentListFragment vipFurnFrg = new EquipmentListFragment();
                        EstateListFragment2 estateListFragment = new EstateListFragment2();
                        ChildCategoryFragment childCategoryFragment = new ChildCategoryFragment();
                        // trn stays null for case 7 and for any idx outside 1 to 6 or 7, so only
                        // the switch cases that build a transaction reach the commit below.
                        FragmentTransaction trn=null;


                        switch (idx) {

                            // Case 1 creates estateListFilter if it is missing and sets both deal
                            // type and listing type to 1 before the estate list opens. Case 2 does
                            // the same with 2.
                            case 1:
                                if (AppState.estateListFilter == null){
                                    AppState.estateListFilter = new CodeSearchService();
                                }

                                AppState.estateListFilter.setTypeDeal(1);
                                AppState.estateListFilter.setTypeListing(1);

                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer, estateListFragment);

                                break;

                            case 2:

                                if (AppState.estateListFilter == null){
                                    AppState.estateListFilter = new CodeSearchService();
                                }
                                AppState.estateListFilter.setTypeDeal(2);
                                AppState.estateListFilter.setTypeListing(2);
                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer, estateListFragment);

                                break;

                            // Case 3 opens the child category screen without touching any filter.
                            case 3:

                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer,childCategoryFragment);

                                break;

                            case 4:


                                // Cases 4 and 5 open the same equipment list and differ only in
                                // the value given to setCategory, 3 or 4.
                                if(AppState.equipmentCategory == null) AppState.equipmentCategory = new WizardStep();
                                AppState.equipmentCategory.setCategory(3);

                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer, vipFurnFrg);

                                break;

                            case 5:
                                if(AppState.equipmentCategory == null) AppState.equipmentCategory = new WizardStep();
                                AppState.equipmentCategory.setCategory(4);

                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer, vipFurnFrg);
                                break;

                            // Case 6 opens the third VIP list screen without touching any filter.
                            case 6:
                                trn = getFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                        .add(R.id.mainContainer, vipFoodFrg);
                                break;

                            // Case 7 starts an activity directly, so trn stays null and nothing is
                            // committed.
                            case 7:
                                Intent intent = new Intent(getContext(), InsertEstatesActivity.class);
                                startActivity(intent);
                                break;
                        }
                        // One commit covers whichever case built a transaction, all with the same
                        // slide animations and a back stack entry.
                        if(trn != null) trn.addToBackStack(null)
                                .commitAllowingStateLoss();


                    }else if(actionId==2){

                    }
                }
            });
            vipRecyclerView.setAdapter(vipAdapter);
            // A vertical, non-reversed layout; the manager is replaced on each call along with the
            // adapter.
            vipRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            vipRecyclerView.setNestedScrollingEnabled(true);
        } else
            vipRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Order matters here: the layout is inflated and bound first, the saved filter values are
     * restored before any spinner is built, the spinners are built before the first home box
     * request, and the view is returned last.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frg_goods, container, false);
        bindViews();
        apiService = new ApiRepository();
        // The menu must be inflated before findItem below, or both items would be null.
        toolbar.inflateMenu(R.menu.menu_toolbar);
        headerImage = rootView.findViewById(R.id.img_header);

        // Saved listing choices are copied into listingFilter before the spinners are set up, so
        // setup starts from the saved values.
        if(PreferenceStore.getInstance().contains("isEstateListing")){
            AppState.listingFilter.setIsEstateListing(PreferenceStore.getInstance().getBoolean("isEstateListing", false));
        }
        // The saved typeListing is only restored when the restored isEstateListing is null or
        // false; an estate listing keeps whatever typeListing listingFilter already holds.
        if(AppState.listingFilter.getIsEstateListing()==null || !AppState.listingFilter.getIsEstateListing())
            if(PreferenceStore.getInstance().contains("typeListing")){
                AppState.listingFilter.setTypeListing(PreferenceStore.getInstance().getInt("typeListing", 0));
            }
        if(PreferenceStore.getInstance().contains("province")){
            // The saved province also goes into listingFilter, so screens reading it start
            // filtered by the same province as the home boxes.
            AppState.listingFilter.setProvinceId(PreferenceStore.getInstance().getInt("province", 0));
        }


        Menu toolbarMenu = toolbar.getMenu();

        // The search item opens SearchFragment over the home screen; returning true marks the
        // click as handled.
        MenuItem menuItem = toolbarMenu.findItem(R.id.menu_search);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SearchFragment frg = new SearchFragment();

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                return true;
            }
        });
        // The second search item opens CodeSearchFragment the same way.
        MenuItem menuItem2 = toolbarMenu.findItem(R.id.menu_search2);
        menuItem2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CodeSearchFragment frg = new CodeSearchFragment();

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                return true;
            }
        });

        // Tapping the location icon opens the location spinner's dropdown, as if the spinner
        // itself were tapped.
        locationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationSpinner.performClick();
            }
        });

        locationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationSpinner.performClick();
            }
        });
        // The search button opens the VIP estate list over the home screen.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipEstateListFragment frg = new VipEstateListFragment();
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });


        // The filter screen gets a callback that opens the VIP estate list once the user confirms.
        // Its back stack entry is named "FrgAddTicket", so it can be popped by that name.
        ticketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FilterFragment frg = new FilterFragment( new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        VipEstateListFragment frg = new VipEstateListFragment();
                        getFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                        R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                                .add(R.id.mainContainer, frg)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                });
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,
                                R.anim.slide_in_bottom ,R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack("FrgAddTicket")
                        .commitAllowingStateLoss();

            }
        });
        // setupCitySpinner creates the AppState lists that setupProvinceSpinner needs and then
        // calls it, so it must come first. The type spinner's listener uses typesEstateSpinner and
        // setupCategorySpinner.
        setupCitySpinner();
        setupTypeSpinner();

        setupDealSpinner();
        // The deal type spinner and its icon stay hidden until position 1 is chosen on the listing
        // type spinner.
        typesEstateSpinner.setVisibility(View.GONE);
        estateTypeImage.setVisibility(View.GONE);

        // The bundled header drawable is loaded through Glide, with the placeholder shown while it
        // loads and if it fails; the context check avoids loading into a detached fragment.
        if (getContext() != null)
            Glide.with(getContext()).load(getResources().getDrawable(R.drawable.header)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(headerImage);
        // With a saved province the boxes are requested for that id, and estateListFilter takes it
        // if it already exists. Without one the request is unfiltered.
        if(PreferenceStore.getInstance().contains("province")){

            if (AppState.estateListFilter != null) {
                AppState.estateListFilter.setProvince(PreferenceStore.getInstance().getInt("province", 0));
            }
            // The saved province id is passed with two null arguments; only a successful 200
            // response refreshes the boxes.
            apiService.getHomeBox(getContext(), new ApiRepository.HomeBoxCallback() {
                @Override
                public void onResult(boolean isSuccessful, int statusCode, HomeBox result) {
                    if (isSuccessful && statusCode == 200) {
                        showVipBoxes(result);
                    }
                }
            } , PreferenceStore.getInstance().getInt("province", 0),null,null );

        }else{
            // After the unfiltered boxes arrive, the city and type spinners are rebuilt and the
            // header is loaded again. The rebuild reuses the AppState lists: conditionNames is no
            // longer empty, so no second province request is made for stateSpinner, but
            // setupProvinceSpinner runs again and requests provinces for the location spinner.
            apiService.getHomeBox(getContext(), new ApiRepository.HomeBoxCallback() {
                @Override
                public void onResult(boolean isSuccessful, int statusCode, HomeBox result) {
                    if (isSuccessful && statusCode == 200) {
                        showVipBoxes(result);
                        setupCitySpinner();
                        setupTypeSpinner();
                        if (getContext() != null)
                            Glide.with(getContext()).load(getResources().getDrawable(R.drawable.header)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(headerImage);
                    }
                }
            }, null,null,null);
        }

        // Opens the add-estate activity with "edited" set to false.
        orderEstateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AddEstateActivity.class);
                intent.putExtra("edited", false);
                startActivity(intent);

            }
        });


        // This and the next two buttons add their screens with horizontal slide animations rather
        // than the bottom slide used by the search screens.
        addVisitorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AgencyFavoriteFragment frg = new AgencyFavoriteFragment();

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });


        favoriteSellerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoriteSellerFragment frg = new FavoriteSellerFragment();

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });


        favoriteJobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SellerTopOtherFragment frg = new SellerTopOtherFragment();

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .add(R.id.mainContainer, frg)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });


        // This button and the website button open fixed web pages through ACTION_VIEW, letting the
        // system choose the app.
        priceServicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.homes.example/pricing-method"));
                startActivity(intent);

            }
        });

        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.homes.example/blog"));
                startActivity(intent);

            }
        });

        // The callback body is empty, so nothing on this screen changes when this request returns.
        apiService.loadExtraInfo(getContext(), new ApiRepository.ExtraPayloadCallback() {
            @Override
            public void onResult(boolean isSuccessful, int statusCode, String errorMessage, ExtraPayload payload) {

            }
        });

        return rootView;

    }
    /**
     * Fills the location spinner from AppState.cityNames and cityIds. Names carry two fixed labels
     * in front, so name position p matches cityIds index p - 2. For example, provinces with ids 7
     * and 12 give ids [7, 12] and names [label, label, first, second]; a saved province of 12
     * matches index 1 and selects position 3.
     */
    private void setupProvinceSpinner() {
        // The adapter wraps the AppState.cityNames list itself, so the clear and add calls in the
        // callback below change what it shows. It is only attached once the list is filled.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, AppState.cityNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The first entry, the title, is drawn in blue in the dropdown; every other entry
                // is drawn in black.
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.blue_text));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // Every entry stays selectable, including the title, which is why the listener
                // must handle positions 0 and 1.
                return true;
            }
        };
        apiService.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean isSuccessful, int statusCode, List<ResultProvinces> result) {
                // On failure or a status other than 200 the lists and the spinner are left as they
                // were.
                if (isSuccessful && statusCode == 200) {
                    // Both lists are cleared together so names and ids stay two apart for the
                    // whole rebuild.
                    AppState.cityNames.clear();
                    AppState.cityIds.clear();
                    AppState.cityNames.add("استان ها");
                    AppState.cityNames.add("انتخاب همه");

                    for (int i = 0; i < result.size(); i++) {
                        AppState.cityNames.add(result.get(i).getName());
                        AppState.cityIds.add(result.get(i).getId());
                    }


                    locationSpinner.setAdapter(adapter);
                    // Each id is compared with the saved province, and a match selects its name
                    // two positions later.
                    for (int i = 0; i < AppState.cityIds.size(); i++) {
                        if(PreferenceStore.getInstance().contains("province")){
                            if(AppState.cityIds.get(i).equals(PreferenceStore.getInstance().getInt("province", 0))){
                            locationSpinner.setSelection(i + 2);

                            }
                        }
                    }


                    locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {



                            // The first two entries are the title and the "select all" item
                            if (AppState.cityIds.size() > 0 && position > 1) {

                                    // Saving the id makes the next onCreateView restore this
                                    // province into listingFilter and request the boxes for it.
                                    PreferenceStore.getInstance().putInt("province", AppState.cityIds.get(position-2));
                                    if(AppState.estateListFilter == null){
                                        AppState.estateListFilter = new CodeSearchService();
                                    }
                                    AppState.estateListFilter.setProvince(AppState.cityIds.get(position -2));
                                    // The boxes are reloaded for the chosen province.
                                    apiService.getHomeBox(getContext(), new ApiRepository.HomeBoxCallback() {
                                        @Override
                                        public void onResult(boolean isSuccessful, int statusCode, HomeBox result) {
                                            if (isSuccessful && statusCode == 200) {
                                                showVipBoxes(result);
                                            }
                                        }
                                    }, AppState.cityIds.get(position -2),null,null );

                            }else if(position == 1){
                                    // The "select all" entry clears the province everywhere it is
                                    // kept and reloads the boxes unfiltered. Position 0, the
                                    // title, falls through both branches and changes nothing.
                                    if(AppState.listingFilter != null) AppState.listingFilter.setProvinceId(null);
                                    if(AppState.estateListFilter != null) AppState.estateListFilter.setProvince(null);
                                    PreferenceStore.getInstance().remove("province");

                                    apiService.getHomeBox(getContext(), new ApiRepository.HomeBoxCallback() {
                                        @Override
                                        public void onResult(boolean isSuccessful, int statusCode, HomeBox result) {
                                            if (isSuccessful && statusCode == 200) {
                                                showVipBoxes(result);
                                            }
                                        }
                                    }, null,null,null );

                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }

                    });
                }

            }
        });


    }
    /**
     * Builds the state spinner over AppState.conditionNames and conditionIds, filled from
     * loadProvinces, and the city spinner over AppState.provinceNames and provinceIds, filled from
     * loadCities. Choosing a state loads its cities, and the location spinner is set up last.
     * Nothing happens without a context.
     */
    private void setupCitySpinner() {
    if(getContext() != null){
        // All four state and city lists are created together whenever conditionIds is null, so the
        // code assumes the other three exist once conditionIds does.
        if(AppState.conditionIds== null) {
            AppState.conditionNames = new ArrayList<>();
            AppState.provinceNames = new ArrayList<>();
            AppState.provinceIds = new ArrayList<>();
            AppState.conditionIds = new ArrayList<>();
        }

        // These two lists back setupProvinceSpinner, so they must exist before its call at the end
        // of this method.
        if(AppState.cityIds== null) {
            AppState.cityIds = new ArrayList<>();
            AppState.cityNames = new ArrayList<>();
        }
        // The adapter wraps AppState.conditionNames directly, so entries appended by the callback
        // below appear in it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, AppState.conditionNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        // The province request only runs when both lists are empty, which is the first call or a
        // call after a failed request. Each id sits at the same index as its name, starting with
        // the fixed entry of id 0.
        if (AppState.conditionNames.size() <=0 && AppState.conditionIds.size() <= 0){
            AppState.conditionNames.add("همه استان ها");
            AppState.conditionIds.add(0);
            // The city list gets its fixed first entry with id 0 only when it is empty, so cities
            // loaded earlier are kept.
            if (AppState.provinceIds.size() <= 0) {
                AppState.provinceIds.add(0);
                AppState.provinceNames.add("همه شهر ها");
            }
            apiService.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
                @Override
                public void onResult(boolean isSuccessful, int statusCode, List<ResultProvinces> result) {
                    // Provinces are appended after the fixed entry. A province whose id equals
                    // selectedProvinceId is reselected by looking up the position of its name in
                    // the adapter.
                    if (isSuccessful && statusCode == 200) {

                        for (int i = 0; i < result.size(); i++) {
                            AppState.conditionNames.add(result.get(i).getName());
                            AppState.conditionIds.add(result.get(i).getId());
                            if(selectedProvinceId != null && selectedProvinceId.equals( result.get(i).getId())) {
                                stateSpinner.setSelection(adapter.getPosition(result.get(i).getName()));

                            }
                        }

                    } else {
                        // On failure both lists are emptied, fixed entry included, so the next
                        // call to this method seeds them again and repeats the request.
                        AppState.conditionNames.clear();
                        AppState.conditionIds.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            });


        }
        // Wraps AppState.provinceNames, which the state listener rebuilds whenever cities are
        // loaded.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, AppState.provinceNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (AppState.provinceIds.size() != 0 ) {

                    // Position indexes provinceIds directly because names and ids were added in
                    // step. Id 0, the fixed first entry, clears the city in both helpers.
                    // estateListFilter is not created on demand here, so it must already exist.
                    if (AppState.provinceIds.get(position) != 0) {
                        AppState.estateListFilter.setCity(AppState.provinceIds.get(position));
                        AppState.listingFilter.setCityId( AppState.provinceIds.get(position));
                        selectedCityId = AppState.provinceIds.get(position);

                    } else {
                        AppState.estateListFilter.setCity(null);
                        AppState.listingFilter.setCityId(null);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // The listener is attached before the adapter, so the selection the spinner reports once
        // it has an adapter goes through it.
        citySpinner.setAdapter(adapter2);

        // Position indexes conditionIds directly because names and ids are appended in step. The
        // fixed entry with id 0 does nothing, so the previous province stays in the filters.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (AppState.conditionIds.size() != 0 ) {
                    // A real province is written to both filters and remembered, then its cities
                    // are requested. estateListFilter is not created here, so it must already
                    // exist.
                    if (AppState.conditionIds.get(position) != 0) {
                        AppState.estateListFilter.setProvince(AppState.conditionIds.get(position));
                        AppState.listingFilter.setProvinceId(AppState.conditionIds.get(position));
                        selectedProvinceId = AppState.conditionIds.get(position);

                        apiService.loadCities(getContext(), AppState.conditionIds.get(position), new ApiRepository.CitiesCallback() {
                            @Override
                            public void onResult(boolean isSuccessful, int statusCode, List<ResultCities> result) {
                                if (isSuccessful && statusCode == 200) {
                                    // The city lists are rebuilt with a fixed label of id 0 first,
                                    // so the city at result index i appears at position i + 1 and
                                    // names and ids stay aligned.
                                    AppState.provinceNames.clear();
                                    AppState.provinceNames.add("شهر");
                                    AppState.provinceIds.clear();
                                    AppState.provinceIds.add(0);

                                    for (int i = 0; i < result.size(); i++) {
                                        AppState.provinceNames.add(result.get(i).getName());
                                        AppState.provinceIds.add(result.get(i).getId());
                                    }
                                    // Setting the adapter again makes the spinner redraw from the
                                    // rebuilt list.
                                    citySpinner.setAdapter(adapter2);
                                    // The previously chosen city is reselected if it appears among
                                    // the new cities; otherwise the spinner stays at the fixed
                                    // first entry.
                                    for (int i = 0; i < result.size(); i++) {
                                        if (selectedCityId != null && selectedCityId.equals(result.get(i).getId())) {
                                            citySpinner.setSelection(adapter2.getPosition(result.get(i).getName()));

                                        }

                                    }

                                }

                            }
                        });


                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        stateSpinner.setAdapter(adapter);
        // Runs last because it needs the cityIds and cityNames lists created above.
        setupProvinceSpinner();
    }
    }
    /**
     * Loads categories for the current listing type. listingFilter.getTypeListing() of 2 gives flag
     * 1, which requests with listingFilter.getDealType(); 1 gives flag 0. Values of 0 or null pass
     * through unchanged and are sent without the deal type.
     */
    private void setupCategorySpinner() {
        if(getContext() != null) {
            Integer flag = null;
            // Worked values: setupTypeSpinner stores position + 1, so listing type positions 1 to
            // 4 give typeListing 2 to 5 and flags 1 to 4. Only position 1 (typeListing 2, flag 1)
            // takes the deal type branch; position 3 gives typeListing 4 and flag 3, which is
            // requested without a deal type.
            if (AppState.listingFilter.getTypeListing() != null && AppState.listingFilter.getTypeListing() > 0) {
                flag = AppState.listingFilter.getTypeListing() - 1;
            } else
                flag = AppState.listingFilter.getTypeListing();

            if (flag != null && flag == 1) {
                // The deal type may still be null here if no deal position above 0 has been chosen
                // yet.
                apiService.getCategories(getContext(), 1, AppState.listingFilter.getDealType(), new ApiRepository.CategoriesCallback() {
                    @Override
                    public void onResult(boolean isSuccessful, int statusCode, List<ResultCategories> result) {
                        if (isSuccessful && statusCode == 200) {
                            // Fresh lists are created on each success, so an adapter built on the
                            // old lists keeps its old contents until the new adapter is set below.
                            AppState.categoryNames = new ArrayList<>();
                            AppState.featureNames = new ArrayList<>();
                            AppState.featureIds = new ArrayList<>();

                            // The fixed first label shifts names one ahead of ids: spinner
                            // position p reads featureNames and featureIds at index p - 1.
                            AppState.categoryNames.add("همه دسته بندی ها");


                            for (int i = 0; i < result.size(); i++) {
                                AppState.categoryNames.add(result.get(i).getTitle());
                                // featureNames takes each result's id and featureIds its key; the
                                // listener below passes them on as category id and category key.
                                AppState.featureNames.add(result.get(i).getId());
                                AppState.featureIds.add(result.get(i).getKey());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, AppState.categoryNames) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        tv.setTextColor(getResources().getColor(R.color.gray_light_text));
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
                            // The listener is attached before the adapter. Position 0, or an empty
                            // list, clears the category in both filters.
                            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    if (AppState.featureNames.size() > 0 && position > 0) {
                                        if (position > 0) {
                                            AppState.estateListFilter.setEstateUseTypeId(AppState.featureNames.get(position - 1));
                                            AppState.listingFilter.setCategoryId( AppState.featureNames.get(position - 1));
                                            AppState.listingFilter.setCategoryKey(AppState.featureIds.get(position - 1));

                                        }
                                    } else{
                                        AppState.estateListFilter.setEstateUseTypeId(null);
                                        AppState.listingFilter.setCategoryId(null);
                                        AppState.listingFilter.setCategoryKey(null);

                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }

                            });
                            // The new adapter replaces the old one, so the spinner shows only the
                            // categories of this response.
                            typeSpinner.setAdapter(adapter);
                        }
                    }
                });

            } else {
                // Here flag is null, 0, or 2 to 4, and the deal type is always sent as null.
                apiService.getCategories(getContext(), flag, null, new ApiRepository.CategoriesCallback() {
                    @Override
                    public void onResult(boolean isSuccessful, int statusCode, List<ResultCategories> result) {
                        if (isSuccessful && statusCode == 200) {
                            AppState.categoryNames = new ArrayList<>();
                            AppState.featureNames = new ArrayList<>();
                            AppState.featureIds = new ArrayList<>();

                            AppState.categoryNames.add("همه دسته بندی ها");


                            for (int i = 0; i < result.size(); i++) {
                                AppState.categoryNames.add(result.get(i).getTitle());
                                AppState.featureNames.add(result.get(i).getId());
                                AppState.featureIds.add(result.get(i).getKey());
                            }
                            // Context is checked again because this callback can arrive after the
                            // fragment has been detached.
                            if(getContext() != null) {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, AppState.categoryNames) {
                                    @Override
                                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getDropDownView(position, convertView, parent);
                                        TextView tv = (TextView) view;
                                        if (position == 0) {
                                            tv.setTextColor(getResources().getColor(R.color.gray_light_text));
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
                                // Same mapping as the deal type branch: position p selects index p
                                // - 1, and position 0 clears the category.
                                typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (AppState.featureNames.size() > 0 && position > 0) {
                                            if (position > 0) {
                                                AppState.estateListFilter.setEstateUseTypeId(AppState.featureNames.get(position - 1));
                                                AppState.listingFilter.setCategoryId(AppState.featureNames.get(position - 1));
                                                AppState.listingFilter.setCategoryKey(AppState.featureIds.get(position - 1));

                                            }
                                        } else {
                                            AppState.estateListFilter.setEstateUseTypeId(null);
                                            AppState.listingFilter.setCategoryId(null);
                                            AppState.listingFilter.setCategoryKey(null);

                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }

                                });
                                typeSpinner.setAdapter(adapter);
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Offers five fixed listing types. A position above 0 stores position + 1 as typeListing in
     * both filters and shows the category spinner, while position 0 clears the type, deal and
     * category values and hides it. Each selection reloads the categories.
     */
    private void setupTypeSpinner() {
        if(getContext() != null){
            List<String> typesName = new ArrayList<>();
        typesName.add("همه آگهی ها");
        typesName.add("املاک و مستغلات");
        typesName.add("مصالح ساختمانی");
        typesName.add("تاسیسات و تجهیزات");
        typesName.add("مشاغل ساختمان");



        // Both branches color the text black, so every entry looks the same in the dropdown.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, typesName) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.black));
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
        typesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0){

                    // Only position 1 reveals the estate deal spinner. Other types hide it and
                    // reset the estate values. listingFilter's typeListing is cleared in that
                    // branch and then set again below to position + 1.
                    if(position == 1) {
                        // Marking the listing as an estate listing lets the next onCreateView skip
                        // restoring typeListing from the preferences.
                        AppState.listingFilter.setIsEstateListing(true);
                        typesEstateSpinner.setVisibility(View.VISIBLE);
                        estateTypeImage.setVisibility(View.VISIBLE);
                    }else{
                        AppState.listingFilter.setDealType( null);
                        typesEstateSpinner.setVisibility(View.GONE);
                        estateTypeImage.setVisibility(View.GONE);
                        AppState.estateListFilter.setTypeDeal(null);
                        AppState.listingFilter.setTypeListing(null);
                        AppState.listingFilter.setIsEstateListing(null);
                    }
                    // For example, position 4 stores typeListing 5, which setupCategorySpinner
                    // turns into flag 4.
                    AppState.estateListFilter.setTypeListing(position +1);
                    AppState.listingFilter.setTypeListing(position +1);



                    typeSpinner.setVisibility(View.VISIBLE);


                }else{
                    // Hides the deal and category spinners and clears every type, deal and
                    // category value in both filters.
                    typesEstateSpinner.setVisibility(View.GONE);
                    estateTypeImage.setVisibility(View.GONE);

                    AppState.estateListFilter.setTypeListing(null);
                    AppState.estateListFilter.setTypeDeal(null);
                    AppState.listingFilter.setTypeListing(null);
                    AppState.listingFilter.setIsEstateListing(null);
                    AppState.listingFilter.setCategoryKey(null);
                    AppState.listingFilter.setCategory(null);



                    typeSpinner.setVisibility(View.GONE);

                }

                    // An empty list sends the category listener into its clearing branch until the
                    // new categories arrive, so ids for the old type are never used.
                    AppState.featureNames = null;
                    AppState.featureNames = new ArrayList<>();
                // Runs for every position, including 0, where typeListing is null and the
                // categories are requested with a null flag.
                setupCategorySpinner();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // The adapter is set after the listener, so the spinner's first reported selection goes
        // through the listener.
        typesSpinner.setAdapter(adapter);
        }

    }
    /**
     * Offers three fixed deal types; positions 1 and 2 are stored unchanged as the deal type in
     * both filters, and position 0 clears it.
     */
    private void setupDealSpinner() {
        if(getContext() != null) {
            List<String> typesName = new ArrayList<>();
        typesName.add("همه آگهی ها");
        typesName.add("خرید و فروش");
        typesName.add("رهن و اجاره");





        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, typesName) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.black));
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
        typesEstateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer flag;
                // Only a real deal type reloads the categories. With typeListing 2 the reload
                // sends this deal type; for example position 2 requests flag 1 with deal type 2.
                if (position > 0) {
                    flag = position;
                AppState.estateListFilter.setTypeDeal(flag);
                AppState.listingFilter.setDealType(position);
                    setupCategorySpinner();


                } else{
                    // Clearing the deal type does not reload the categories, so the category
                    // spinner keeps its last list.
                    flag = null;
                    AppState.estateListFilter.setTypeDeal(flag);
                    AppState.listingFilter.setDealType(flag);

                }
                // The cleared list makes the category listener clear its values until categories
                // are loaded again.
                AppState.featureNames = null;
                AppState.featureNames = new ArrayList<>();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Set after the listener so the initial selection is handled like any other.
        typesEstateSpinner.setAdapter(adapter);
        }

    }

}
