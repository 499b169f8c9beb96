/*
 * Builds the screen where a user picks what kind of listing to create and which category it
 * belongs to, then opens the matching form. On first creation it clears and recreates the draft
 * objects held in AppState, asks the server for the user's role and, for most roles, whether their
 * documents and account are approved, and only then reveals the category card. loadCategories
 * fetches every category group once, shows the buy group and wires the tab buttons; showCategories
 * fills the two-column grid and shows the posting price for the first or tapped category. The tab
 * buttons and the category picks set the shared fields type and shortRent, which the submit button
 * reads to choose the next fragment.
 */
package app.estate.insert;

import app.adapter.CategoryAdapter5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.BuildingJob;
import com.alveno.apps.model.Content.EquipmentAndBuildingMaterial;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultCategoriesListing;
import com.alveno.apps.model.Content.ResultSellerEstateTypes;
import com.alveno.apps.model.Content.ResultStateDocument;
import com.alveno.apps.model.Header.HeaderAddEquipmentListing;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.alveno.apps.model.Header.HeaderJob;

import app.remote.ApiRepository;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that sits inside the container with id mainContainer_insert and adds the chosen form
 * fragment on top of itself.
 */
public class InsertOrderFragment extends Fragment {
    private ApiRepository apiClient;
    /**
     * Inflated once and kept, so onCreateView can hand back the same view, with its listeners and
     * loaded state, when the fragment's view is requested again.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private AppCompatButton btnHome, btnJob,rent, btnMaterials, btnEquipment, btnSubmit;
    private TextView txvPriceDiscount,txvPrice,txvMoney,txvTitlePrice,txvMessage;
    private ConstraintLayout constraintLayout;
    private LinearLayout linearLayout;
    private ImageView imgEmpty;
    private CardView cardViewInsertOrder;
    private  View lineDiscount;
    /**
     * Groups digits in threes using the default locale's symbols, so a price of 2500000 is shown
     * as 2,500,000 in an English locale.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###,###");
    /**
     * Replaced by a new instance on every showCategories call, so it always refers to the adapter
     * currently attached to the grid.
     */
    CategoryAdapter5 adapter;
    /**
     * Selected listing kind, read by the submit handler: 1 buy, 2 rent, 3 building materials, 4
     * equipment, 5 job. It starts at 1 to match the buy list shown first.
     */
    private int type=1;
    /**
     * Short-rent flag of the last category shown first or tapped. Only the rent branch of the
     * submit handler passes it on.
     */
    private boolean shortRent = false;
    /**
     * Returns the cached root view. Only the first call resets the drafts, binds views, attaches
     * listeners and starts the role check.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The whole setup sits inside this check, so returning to this fragment does not wipe
        // drafts that later screens have filled in or send a second role request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_insert_order, container, false);

            // Each insert flow starts from empty drafts. Every shared AppState holder is replaced
            // with a fresh object or list, and the video path is cleared.
            AppState.estateInsertHeader = null;
            AppState.estateIdResult = null;
            AppState.videoPath = "";

            AppState.estateInsertHeader=new HeaderEstateInsert();

            AppState.equipmentHeader=null;
            // Must be non-null before submit, because the equipment and material branches of the
            // submit handler call setType on it.
            AppState.equipmentHeader=new HeaderAddEquipmentListing();

            AppState.jobHeader=null;
            AppState.jobHeader=new HeaderJob();

            AppState.equipmentMaterial=null;
            AppState.equipmentMaterial=new EquipmentAndBuildingMaterial();

            AppState.buildingJob=null;
            AppState.buildingJob=new BuildingJob();

            AppState.estateIdResult = new Result();
            AppState.checkedFeatureIds = null;
            // Fresh empty lists, not null, so code that adds checked ids to them can do so without
            // a null check.
            AppState.checkedFeatureIds = new ArrayList<>();

            AppState.checkedConditionIds = null;
            AppState.checkedConditionIds = new ArrayList<>();

            AppState.checkedPositionIds = null;
            AppState.checkedPositionIds = new ArrayList<>();

            AppState.checkedViewTypeIds = null;
            AppState.checkedViewTypeIds = new ArrayList<>();


            // Must run before any listener is attached or visibility is changed, since every view
            // field stays null until findViewById assigns it here.
            bindViews();
            apiClient = new ApiRepository();

            // Chooses the next form from the current type and, for some kinds, writes extra data
            // into AppState before opening it.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment selected=null;
                    switch (type){
                        case 1:
                            selected=new AddEstateFragment();
                            break;

                        case 2:
                            // Passes the short-rent flag of the last category shown first or
                            // tapped, so the rent form can tell short-term from normal rentals.
                            selected=new RentEstateFragment(shortRent);
                            break;

                        case 3:
                            // Types 3 and 4 open the same equipment form. The type stored in the
                            // shared header is the only thing that tells it whether the listing is
                            // building material or equipment.
                            AppState.equipmentHeader.setType(type);
                            selected=new InsertEquipmentFragment();
                            break;

                        case 4:
                            AppState.equipmentHeader.setType(type);
                            selected=new InsertEquipmentFragment();
                            break;

                        case 5:
                            selected=new InsertEstateFragment();
                            break;

                        // Leaves without starting a transaction when type holds any value outside
                        // 1 to 5.
                        default:
                            return;
                    }

                    // Uses add rather than replace, so this fragment stays underneath.
                    // addToBackStack lets Back pop the form and return here with the same tab
                    // selected. The reverse animations play on that pop. commitAllowingStateLoss
                    // commits even if the activity state has already been saved, so the
                    // transaction may be lost if the activity is later restored.
                    getActivity().getSupportFragmentManager().
                            beginTransaction().
                            setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left,
                                    android.R.anim.slide_in_left,android.R.anim.slide_out_right).
                            add(R.id.mainContainer_insert,selected).
                            addToBackStack(null).
                            commitAllowingStateLoss();
                }
            });


            // Everything that leads to posting starts hidden. If the role request fails or returns
            // a non-200 status, these views stay hidden.
            btnEquipment.setVisibility(View.GONE);
            btnHome.setVisibility(View.GONE);
            rent.setVisibility(View.GONE);
            btnMaterials.setVisibility(View.GONE);
            btnJob.setVisibility(View.GONE);
            cardViewInsertOrder.setVisibility(View.GONE);
            apiClient = new ApiRepository();
            // The role arrives as a text value. It chooses which approval checks run and which
            // extra tab buttons become visible.
            apiClient.getRoles(getContext(), new ApiRepository.TextCallback() {
                @Override
                public void onResult(boolean success, int statusCode, String fa) {
                    if (success && statusCode == 200) {

                        // These three roles must pass both approval checks before the category
                        // card appears. A Seller or Job user also gets extra tabs.
                        if(fa.equals("EstateAdvisor") || fa.equals("Job") || fa.equals("Seller")){
                            ///get اطلاعات کاربری
                            apiClient.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean success, int statusCode, ResultStateDocument data) {
                                    // A failed document request or a non-200 status changes
                                    // nothing, so the card stays hidden.
                                    if (success && statusCode == 200) {
                                        // First gate: the identity documents. If they are not
                                        // approved, the else branch below shows the documents
                                        // message instead of the card.
                                        if (data.getIsApprove()) {
                                            // Second gate: the account itself. Only when both
                                            // flags are true does the user see the buy and rent
                                            // tabs and the categories.
                                            if (data.getIsAccountApprove()) {

                                                if(fa.equals("Seller")){
                                                    // Runs on its own callback, so the seller's extra
                                                    // tabs may appear after the card and categories are
                                                    // already visible. Any estate type other than null,
                                                    // 3 or 4 leaves both extra tabs hidden.
                                                    apiClient.getSellerEstateTypes(getContext(), new ApiRepository.SellerEstateTypesCallback() {
                                                        @Override
                                                        public void onEstateTypesResult(boolean success, int statusCode, ResultSellerEstateTypes data) {
                                                            if (success && statusCode == 200) {

                                                                // A seller with no estate type set gets both the
                                                                // equipment and the building-materials tabs. Type 3
                                                                // shows only materials and type 4 only equipment.
                                                                if(data.getEstateType()==null){
                                                                    ///دسترسی به معامله ماشین الات و مصالح ساختمانی
                                                                    btnEquipment.setVisibility(View.VISIBLE);
                                                                    btnMaterials.setVisibility(View.VISIBLE);
                                                                }else if(data.getEstateType()==3){
                                                                    ///دسترسی به مصالح ساختمانی
                                                                    btnEquipment.setVisibility(View.GONE);
                                                                    btnMaterials.setVisibility(View.VISIBLE);

                                                                }
                                                                else if(data.getEstateType()==4){
                                                                    ///دسترسی به معامله ماشین الات
                                                                    btnEquipment.setVisibility(View.VISIBLE);
                                                                    btnMaterials.setVisibility(View.GONE);
                                                                }

                                                            }
                                                        }
                                                    });
                                                }else if (fa.equals("Job")){
                                                    // Job users get the job tab at once, with no extra
                                                    // request.
                                                    btnJob.setVisibility(View.VISIBLE);
                                                }

                                                // Runs for all three roles right after the
                                                // role-specific branch. The request made for a
                                                // Seller does not hold it back.
                                                txvMessage.setVisibility(View.GONE);
                                                imgEmpty.setVisibility(View.GONE);
                                                cardViewInsertOrder.setVisibility(View.VISIBLE);
                                                btnHome.setVisibility(View.VISIBLE);
                                                rent.setVisibility(View.VISIBLE);
                                                loadCategories();
                                            }else {
                                                // Documents are approved but the account is still
                                                // pending. The tabs and card are hidden and a
                                                // pending-review message is shown.
                                                btnHome.setVisibility(View.GONE);
                                                rent.setVisibility(View.GONE);
                                                imgEmpty.setVisibility(View.VISIBLE);
                                                txvMessage.setVisibility(View.VISIBLE);
                                                txvMessage.setText("اطلاعات پروفایل کاربری شما در دست بررسی است ، لطفا منتظر بمانید.");
                                                cardViewInsertOrder.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // Documents are not approved. The card is hidden and
                                            // the user is told to send documents from the profile
                                            // section or wait for review.
                                            btnHome.setVisibility(View.GONE);
                                            rent.setVisibility(View.GONE);
                                            imgEmpty.setVisibility(View.VISIBLE);
                                            cardViewInsertOrder.setVisibility(View.GONE);
                                            txvMessage.setVisibility(View.VISIBLE);
                                            txvMessage.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش " +
                                                    "پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");
                                        }

                                    }
                                }
                            });

                        }else if(fa.equals("Marketer")){
                            // Marketers pass the same two approval checks but never get the
                            // equipment, materials or job tabs, only buy and rent.
                            apiClient.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                                @Override
                                public void onResult(boolean success, int statusCode, ResultStateDocument data) {
                                    if (success && statusCode == 200) {
                                        if (data.getIsApprove()) {
                                            if (data.getIsAccountApprove()) {

                                                // Same result as the approved path above, without
                                                // the role-specific tabs.
                                                cardViewInsertOrder.setVisibility(View.VISIBLE);
                                                btnHome.setVisibility(View.VISIBLE);
                                                rent.setVisibility(View.VISIBLE);
                                                loadCategories();
                                                txvMessage.setVisibility(View.GONE);
                                                imgEmpty.setVisibility(View.GONE);
                                            }else {
                                                btnHome.setVisibility(View.GONE);
                                                rent.setVisibility(View.GONE);
                                                cardViewInsertOrder.setVisibility(View.GONE);
                                                txvMessage.setVisibility(View.VISIBLE);
                                                imgEmpty.setVisibility(View.VISIBLE);
                                                txvMessage.setText("اطلاعات پروفایل کاربری شما در دست بررسی است ، لطفا منتظر بمانید.");
                                            }

                                        } else {
                                            btnHome.setVisibility(View.GONE);
                                            rent.setVisibility(View.GONE);
                                            imgEmpty.setVisibility(View.VISIBLE);
                                            cardViewInsertOrder.setVisibility(View.GONE);
                                            txvMessage.setVisibility(View.VISIBLE);
                                            txvMessage.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش " +
                                                    "پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان آشیانه بررسی شود");
                                        }

                                    }
                                }
                            });

                        }else {
                            // Any other successful role skips both approval checks and shows the
                            // buy and rent tabs and the categories at once.
                            imgEmpty.setVisibility(View.GONE);
                            txvMessage.setVisibility(View.GONE);
                            cardViewInsertOrder.setVisibility(View.VISIBLE);
                            btnHome.setVisibility(View.VISIBLE);
                            rent.setVisibility(View.VISIBLE);
                            loadCategories();
                        }
                    }
                }
            });
        }

        // Returns the same cached view on every call after the first.
        return rootView;
    }

    /**
     * Fetches all category groups in one request, keeps them in five local lists, and attaches the
     * tab listeners only after the data is here. Before it succeeds, the tab buttons have no click
     * listeners.
     */
    private void loadCategories() {
        apiClient.getCategoriesListing(getContext(), new ApiRepository.CategoriesCallback2() {
            @Override
            public void onResult(boolean success, int statusCode, ResultCategoriesListing data) {
                // On failure or a non-200 status, no lists are built and no tab listeners are
                // attached, so the grid stays empty.
                if(success && statusCode == 200) {
                    // A new list for each group. A group the server sends as null ends up as an
                    // empty list, so the tabs never hand null to showCategories.
                    List<ResultCategories> buyList=new ArrayList<>();
                    List<ResultCategories> rentList=new ArrayList<>();
                    List<ResultCategories> materialList=new ArrayList<>();
                    List<ResultCategories> jobList=new ArrayList<>();
                    List<ResultCategories> equipmentList=new ArrayList<>();
                    if(data.getEstateBuyCategories()!=null) {
                        for (int i = 0; i < data.getEstateBuyCategories().size(); i++) {
                            // Each entry is copied into a new ResultCategories holding only id,
                            // title and shortRent, the three fields the grid and price lookup use.
                            ResultCategories temp = new ResultCategories();
                            temp.setId(data.getEstateBuyCategories().get(i).getId());
                            temp.setTitle(data.getEstateBuyCategories().get(i).getTitle());
                            temp.setShortRent(data.getEstateBuyCategories().get(i).getShortRent());
                            buyList.add(temp);
                        }
                    }
                    if(data.getEstateRentCategories()!=null) {
                        for (int i = 0; i < data.getEstateRentCategories().size(); i++) {
                            ResultCategories temp = new ResultCategories();
                            temp.setId(data.getEstateRentCategories().get(i).getId());
                            temp.setTitle(data.getEstateRentCategories().get(i).getTitle());
                            temp.setShortRent(data.getEstateRentCategories().get(i).getShortRent());
                            rentList.add(temp);
                        }
                    }

                    if(data.getBuildingMaterialCategories()!=null) {
                        for (int i = 0; i < data.getBuildingMaterialCategories().size(); i++) {
                            ResultCategories temp = new ResultCategories();
                            temp.setId(data.getBuildingMaterialCategories().get(i).getId());
                            temp.setTitle(data.getBuildingMaterialCategories().get(i).getTitle());
                            temp.setShortRent(data.getBuildingMaterialCategories().get(i).getShortRent());
                            materialList.add(temp);
                        }
                    }


                    if(data.getJobCategories()!=null) {
                        for (int i = 0; i < data.getJobCategories().size(); i++) {
                            ResultCategories temp = new ResultCategories();
                            temp.setId(data.getJobCategories().get(i).getId());
                            temp.setTitle(data.getJobCategories().get(i).getTitle());
                            temp.setShortRent(data.getJobCategories().get(i).getShortRent());
                            jobList.add(temp);
                        }
                    }


                    if(data.getEquipmentCategories()!=null) {
                        for (int i = 0; i < data.getEquipmentCategories().size(); i++) {
                            ResultCategories temp = new ResultCategories();
                            temp.setId(data.getEquipmentCategories().get(i).getId());
                            temp.setTitle(data.getEquipmentCategories().get(i).getTitle());
                            temp.setShortRent(data.getEquipmentCategories().get(i).getShortRent());
                            equipmentList.add(temp);
                        }
                    }

                    // Shows the buy group by default, matching the starting value of type.
                    showCategories(buyList);

                    // Each tab sets type, shows its own list from this response, and marks itself
                    // with the filled background while the other four get the outlined one. The
                    // lists are captured by these listeners, so switching tabs sends no new
                    // request.
                    btnHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Buy tab, type 1.
                            type=1;
                            showCategories(buyList);
                            btnHome.setBackgroundResource(R.drawable.bg_btn_submit);
                            btnEquipment.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnJob.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnMaterials.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            rent.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                        }
                    });

                    rent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rent tab, type 2. Showing the rent list also resets shortRent from
                            // its first category, when that category's flag is not null.
                            type=2;
                            showCategories(rentList);
                            rent.setBackgroundResource(R.drawable.bg_btn_submit);
                            btnEquipment.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnJob.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnMaterials.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnHome.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                        }
                    });

                    btnEquipment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The equipment tab maps to type 4, not 3.
                            type=4;
                            showCategories(equipmentList);
                            btnHome.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnEquipment.setBackgroundResource(R.drawable.bg_btn_submit);
                            btnJob.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnMaterials.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            rent.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                        }
                    });

                    btnMaterials.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The materials tab maps to type 3.
                            type=3;
                            showCategories(materialList);
                            btnHome.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnEquipment.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnJob.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnMaterials.setBackgroundResource(R.drawable.bg_btn_submit);
                            rent.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                        }
                    });

                    btnJob.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Job tab, type 5. The submit handler sends it to the estate insert
                            // fragment.
                            type=5;
                            showCategories(jobList);
                            btnHome.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnEquipment.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            btnJob.setBackgroundResource(R.drawable.bg_btn_submit);
                            btnMaterials.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                            rent.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                        }
                    });

                }
            }
        });

    }

    /**
     * Fills the grid with the given list and, when the list is not empty, treats its first
     * category as the default: it fetches that category's posting price and takes its shortRent
     * flag. With an empty list no price request is made, so the price labels keep what they last
     * showed.
     */
    private void showCategories(List<ResultCategories> categories) {

        if(categories!=null && categories.size()>0){
            // The null argument is passed to the price lookup as is. The callback gives a price
            // and a discount, which may be null.
            apiClient.getAddPriceInfo(getContext(), categories.get(0).getId(), null, new ApiRepository.LongPairCallback() {
                @Override
                public void onResult(boolean success, int statusCode, Long price, Long discount) {
                    if(success && statusCode == 200){
                        // A positive price shows the explanatory line and the formatted amount.
                        // For example, 1200000 is shown as 1,200,000 with the currency word after
                        // it.
                        if (price>0) {
                            txvPrice.setText(" برای ثبت آگهی جدید در نوع " + categories.get(0).getTitle() + " باید مبلغ زیر را پرداخت کنید ");
                            String formatted = formatter.format(price);
                            txvMoney.setText(formatted + " تومان ");
                            txvMoney.setVisibility(View.VISIBLE);
                            txvPrice.setVisibility(View.VISIBLE);
                            txvTitlePrice.setVisibility(View.VISIBLE);

                        } else {
                            // Zero or a negative price hides the explanation line and shows the
                            // free label in the amount field. txvTitlePrice is not changed here,
                            // so it keeps its previous visibility.
                            txvPrice.setVisibility(View.GONE);
                            txvMoney.setVisibility(View.VISIBLE);
                            txvMoney.setText("رایگان");
                        }

                        // A discount row is shown only when the server sends a discount value.
                        // Otherwise the row and its divider are hidden.
                        if (discount!= null) {
                            lineDiscount.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.VISIBLE);
                            String formatted_discount = formatter.format(discount);
                            txvPriceDiscount.setText(formatted_discount + " تومان ");

                        } else {
                            lineDiscount.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // A null flag on the first category leaves shortRent at its previous value, which may
            // come from a category in another tab.
            if(categories.get(0).getShortRent()!=null) {
                shortRent=categories.get(0).getShortRent();
            }
            // Updates the adapter that is still attached, just before the new adapter below
            // replaces it.
            if(adapter!=null){
                adapter.setCategories(categories);
            }

        }

        // A new adapter is built on every call, so each selection listener reports into this
        // fragment's current fields. Picking a category updates shortRent and fetches that
        // category's price.
        adapter = new CategoryAdapter5(getContext(),new CategoryAdapter5.CategorySelectListener() {
            @Override
            public void onCategorySelected(String categoryId, String categoryTitle, boolean categoryShortRent) {
                // Set when the category is tapped, before the price arrives, so a submit right
                // after the tap already uses the new flag.
                shortRent=categoryShortRent;
                // Same price and discount display as the default lookup above, but uses the tapped
                // category's id and title.
                apiClient.getAddPriceInfo(getContext(), categoryId, null, new ApiRepository.LongPairCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, Long price, Long discount) {
                        if(success && statusCode == 200){
                            if (price>0) {
                                txvPrice.setText(" برای ثبت آگهی جدید در نوع " + categoryTitle + " باید مبلغ زیر را پرداخت کنید ");
                                String formatted = formatter.format(price);
                                txvMoney.setText(formatted + " تومان ");
                                txvMoney.setVisibility(View.VISIBLE);
                                txvPrice.setVisibility(View.VISIBLE);
                                txvTitlePrice.setVisibility(View.VISIBLE);
                            } else {
                                txvPrice.setVisibility(View.GONE);
                                txvMoney.setVisibility(View.VISIBLE);
                                txvMoney.setText("رایگان");
                            }

                            if (discount!= null) {
                                lineDiscount.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.VISIBLE);
                                String formatted = formatter.format(discount);
                                txvPriceDiscount.setText(formatted + " تومان ");

                            } else {
                                lineDiscount.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });

        // Attaching the new adapter drops the old one, so the grid shows only the list given to
        // this call.
        recyclerView.setAdapter(adapter);
        // Two columns of category cells.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(grid);
        // Turns off nested scrolling on the grid, so scrolling is handled by the container it sits
        // in.
        recyclerView.setNestedScrollingEnabled(false);

        // Fills the grid even when the list is empty, which clears any categories from the
        // previous tab.
        adapter.setCategories(categories);
    }

    /**
     * Looks up every view field in the inflated root. It must be called only after rootView is
     * set.
     */
    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnHome = rootView.findViewById(R.id.btn_home);
        btnJob = rootView.findViewById(R.id.btn_job);
        btnMaterials = rootView.findViewById(R.id.btn_materials);
        btnEquipment = rootView.findViewById(R.id.btn_equipment);
        lineDiscount=rootView.findViewById(R.id.line_discount);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        constraintLayout = rootView.findViewById(R.id.constraintLayout3);
        linearLayout = rootView.findViewById(R.id.linearLayout8);
        txvMoney = rootView.findViewById(R.id.txv_money);
        txvPriceDiscount= rootView.findViewById(R.id.txv_price_discount);
        txvPrice= rootView.findViewById(R.id.txv_price);
        cardViewInsertOrder = rootView.findViewById(R.id.cardview_insert_order);
        txvMessage=rootView.findViewById(R.id.txv_message);
        txvTitlePrice=rootView.findViewById(R.id.txv_title_price);
        imgEmpty=rootView.findViewById(R.id.img_empty);
        // The rent tab is stored in the field named rent, not in a btn-prefixed field like the
        // other tabs.
        rent= rootView.findViewById(R.id.btn_rent);
    }
}
