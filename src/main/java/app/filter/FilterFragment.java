/*
 * Builds a listing-filter screen whose controls take their starting values from
 * AppState.listingFilter and write changes back to it. onCreateView binds the views, makes sure
 * the shared filter and id lists exist, and sets up the type, order, location, buy, send and
 * activity spinners. It then shows the section for the stored ad type, wires the listeners and
 * restores the price, meter and room-count text. Choosing an ad type drives loadCategories and
 * loadTypeSection. Choosing a category loads goods or job types, and choosing a province loads its
 * cities, each through an ApiRepository callback that refills a spinner. Submit copies the typed
 * prices and meters into the filter, pops the fragment and then notifies the callback given to the
 * constructor.
 */
package app.filter;

import app.adapter.FeatureAdapter2;
import app.adapter.FeatureAdapter3;
import app.adapter.YearAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.ThousandsTextWatcher;
import app.listener.ClickCallback;
import app.model.AgencyFragment;
import app.remote.ApiRepository;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.google.gson.Gson;

import com.contrarywind.view.WheelView;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Content.ResultPaymentTypes;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filter screen. Every choice is read from and written to AppState.listingFilter, so the filter
 * state persists across openings and is shared with the caller.
 */
public class FilterFragment extends Fragment {

    /**
     * Inflated layout. bindViews looks up every other view field from it, so onCreateView assigns
     * it before anything else.
     */
    private View rootView;
    private ConstraintLayout estateLayout;
    private ConstraintLayout jobCategoryLayout;
    private ConstraintLayout goodsTypeLayout;
    private EditText minMeterEdit, maxMeterEdit;
    private AppCompatButton roomCountButton;
    /**
     * Grids for features, conditions and building-age ranges. They are filled only when the estate
     * section is shown for ad type 1 or 2.
     */
    private RecyclerView featureRecycler, conditionRecycler, dateRecycler;
    private ImageView backImage;
    private AppCompatButton submitButton;
    private Spinner typeSpinner,orderBySpinner,categorySpinner,goodsTypeSpinner,buyTypeSpinner,jobCategorySpinner,jobTypeSpinner,howToWorkSpinner,paymentTypeSpinner,citySpinner,stateSpinner,sendTypeSpinner;
    private CheckBox vipCheckBox, ladderCheckBox;
    private LinearLayout equipmentLayout, jobLayout;
    private EditText minPriceEdit, maxPriceEdit;
    private FeatureAdapter3 featureAdapter;
    /**
     * Holds whichever grid layout manager was created last. Each recycler gets a fresh instance,
     * because a RecyclerView layout manager can be attached to only one RecyclerView at a time.
     */
    private GridLayoutManager gridLayoutManager;
    private FeatureAdapter2 conditionAdapter;
    /**
     * Invoked by the submit button only after the filter has been updated and this fragment
     * popped, so the callback sees the final filter.
     */
    private final ClickCallback onSubmitListener;
    /**
     * Assigned in onCreateView before any setup step runs. loadTypeSection, loadCategories and the
     * category listener all send their requests through it.
     */
    private ApiRepository repository;

    /**
     * Only stores the submit callback. Views, repository and filter state are prepared later in
     * onCreateView.
     */
    public FilterFragment(ClickCallback onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    // Shows the section that matches the selected ad type and, after a type switch, resets the
    // fields of the other sections
    private void loadTypeSection(boolean typeChanged) {
        // A null ad type means no type is chosen. The else branch then hides both type sections.
        if (AppState.listingFilter.getAdType() != null) {
            switch (AppState.listingFilter.getAdType()) {
                case 1:
                case 2: {
                    // A type switch clears the fields that belong to other ad types, so it sends
                    // none of them.
                    if (typeChanged) {
                        AppState.listingFilter.setBuyType(null);
                        AppState.listingFilter.setSendType(null);
                        AppState.listingFilter.setTypeKey(null);
                        AppState.listingFilter.setCategoryKey(null);
                        AppState.listingFilter.setActivityScope(null);
                        AppState.listingFilter.setCategoryId(null);
                        AppState.listingFilter.setRoomCount(null);
                        AppState.listingFilter.setMaxMeter(null);
                        AppState.listingFilter.setMinMeter(null);
                    }
                    // The estate types show only the estate section. jobLayout is hidden again by
                    // the shared statement after the switch.
                    estateLayout.setVisibility(View.VISIBLE);
                    equipmentLayout.setVisibility(View.GONE);
                    jobLayout.setVisibility(View.GONE);

                    // Features cached in AppState after one successful load are reused. The
                    // request only goes out when that cache is null or empty.
                    if (AppState.features != null && AppState.features.size() != 0) {
                        featureAdapter = new FeatureAdapter3(getContext(),AppState.features);
                        featureRecycler.setAdapter(featureAdapter);
                        gridLayoutManager = new GridLayoutManager(getContext(),2);
                        featureRecycler.setLayoutManager(gridLayoutManager);
                    } else {
                        repository.getFeatures(getContext(), new ApiRepository.FeaturesCallback() {
                            @Override
                            public void onResult(boolean state, int code, List<ResultFeatures> result) {
                                // Only a successful result with code 200 is cached and bound. On
                                // any other result the grid keeps whatever adapter it already had.
                                if (state && code == 200) {
                                    AppState.features = result;
                                    featureAdapter = new FeatureAdapter3(getContext(), result);
                                    featureRecycler.setAdapter(featureAdapter);
                                    gridLayoutManager = new GridLayoutManager(getContext(), 2);
                                    featureRecycler.setLayoutManager(gridLayoutManager);
                                }
                            }
                        });
                    }
                    // Conditions use the same cache-or-fetch pattern as features, with their own
                    // cache in AppState.conditions and their own adapter type.
                    if (AppState.conditions != null && AppState.conditions.size() != 0) {
                        conditionAdapter = new FeatureAdapter2(getContext(),AppState.conditions);
                        conditionRecycler.setAdapter(conditionAdapter);
                        gridLayoutManager = new GridLayoutManager(getContext(),2);
                        conditionRecycler.setLayoutManager(gridLayoutManager);
                    } else {
                        repository.getConditions(getContext(), new ApiRepository.ConditionsCallback() {
                            @Override
                            public void onResult(boolean state, int code, List<ResultConditions> result) {
                                if (state && code == 200) {
                                    AppState.conditions = result;
                                    conditionAdapter = new FeatureAdapter2(getContext(), result);
                                    conditionRecycler.setAdapter(conditionAdapter);
                                    gridLayoutManager = new GridLayoutManager(getContext(), 2);
                                    conditionRecycler.setLayoutManager(gridLayoutManager);
                                }
                            }
                        });
                    }

                    // The building-age choices are a fixed list of seven labels. It is rebuilt on
                    // every call and needs no request.
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add("همه");
                    arrayList.add("2 تا 5");
                    arrayList.add("5 تا 10");
                    arrayList.add("10 تا 15");
                    arrayList.add("15 تا 20");
                    arrayList.add("20 به بالا");
                    arrayList.add("نوساز");
                    YearAdapter yearAdapter = new YearAdapter(getContext(), arrayList);
                    dateRecycler.setAdapter(yearAdapter);
                    gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    dateRecycler.setLayoutManager(gridLayoutManager);
                }
                // Breaking here leads to the trailing statement that hides jobLayout, which the
                // estate section never uses.
                break;
                // Types 3 and 4 share the equipment section. They clear the same per-type fields
                // on a switch, and jobLayout is hidden after the switch.
                case 3:
                case 4: {
                    if (typeChanged) {
                        AppState.listingFilter.setBuyType(null);
                        AppState.listingFilter.setSendType(null);
                        AppState.listingFilter.setTypeKey(null);
                        AppState.listingFilter.setCategoryKey(null);
                        AppState.listingFilter.setActivityScope(null);
                        AppState.listingFilter.setCategoryId(null);
                        AppState.listingFilter.setRoomCount(null);
                        AppState.listingFilter.setMaxMeter(null);
                        AppState.listingFilter.setMinMeter(null);
                    }
                    estateLayout.setVisibility(View.GONE);
                    equipmentLayout.setVisibility(View.VISIBLE);
                }
                break;
                // Type 5 shows only the job section. It requests the payment types from the server
                // each time the section is loaded, with no cache.
                case 5: {
                    if (typeChanged) {
                        AppState.listingFilter.setBuyType(null);
                        AppState.listingFilter.setSendType(null);
                        AppState.listingFilter.setTypeKey(null);
                        AppState.listingFilter.setCategoryKey(null);
                        AppState.listingFilter.setActivityScope(null);
                        AppState.listingFilter.setCategoryId(null);
                        AppState.listingFilter.setRoomCount(null);
                        AppState.listingFilter.setMaxMeter(null);
                        AppState.listingFilter.setMinMeter(null);
                    }
                    estateLayout.setVisibility(View.GONE);
                    equipmentLayout.setVisibility(View.GONE);
                    jobLayout.setVisibility(View.VISIBLE);
                    repository.getPaymentTypes(getContext(), new ApiRepository.PaymentTypeCallback() {
                        @Override
                        public void onResult(boolean state, int code, List<ResultPaymentTypes> result) {
                            // The getContext check skips binding when the fragment was detached
                            // before the response arrived, since building the spinner adapter
                            // needs a context.
                            if (state && code == 200 && getContext() != null) {
                                bindPaymentTypeSpinner(result);
                            }
                        }
                    });
                }
                // Returns instead of breaking, so the final hide of jobLayout below cannot undo
                // the visibility just set for type 5.
                return;
                // Any type outside 1 to 5 hides the estate and equipment sections and clears
                // nothing. jobLayout is hidden after the switch.
                default: {
                    estateLayout.setVisibility(View.GONE);
                    equipmentLayout.setVisibility(View.GONE);
                }break;
            }
        } else {
            estateLayout.setVisibility(View.GONE);
            equipmentLayout.setVisibility(View.GONE);
        }
        // Reached by every path except type 5, which returns early.
        jobLayout.setVisibility(View.GONE);
    }

    /**
     * Wires the back, submit, check-box and room-count controls. onCreateView calls it after the
     * spinners are set up and before the stored prices, meters and room count are written into the
     * views.
     */
    private void bindListeners() {

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without copying the price or meter text and without calling the submit
                // callback. Spinner and check-box changes were already stored in the filter as
                // they happened.
                getFragmentManager().popBackStack();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the free-text fields are copied here. Every spinner and check box stored
                // its value through its own listener when the user changed it.
                if(AppState.listingFilter.getAdType()!=null){
                    switch (AppState.listingFilter.getAdType()){
                        case 1:{
                            // An empty meter field leaves the stored meter unchanged, while an
                            // empty price field below clears its stored price to null.
                            if(minMeterEdit.getText().toString().trim().length()>0){
                                // Meter text is parsed as typed with Integer.valueOf, so an entry
                                // of 120 is stored as 120 square meters.
                                AppState.listingFilter.setMinMeter(Integer.valueOf(minMeterEdit.getText().toString()));
                            }
                            if(maxMeterEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMaxMeter(Integer.valueOf(maxMeterEdit.getText().toString()));
                            }
                            if(minPriceEdit.getText().toString().trim().length()>0){
                                // Price text goes through AppState.digitsOnly before
                                // Long.parseLong, since this field carries a ThousandsTextWatcher.
                                // Ad type 1 writes the sale-price pair.
                                AppState.listingFilter.setMinSalePrice(Long.parseLong(AppState.digitsOnly(minPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMinSalePrice(null);
                            }
                            if(maxPriceEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMaxSalePrice(Long.parseLong(AppState.digitsOnly(maxPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMaxSalePrice(null);
                            }
                        }break;
                        case 2:{
                            if(minMeterEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMinMeter(Integer.valueOf(minMeterEdit.getText().toString()));
                            }
                            if(maxMeterEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMaxMeter(Integer.valueOf(maxMeterEdit.getText().toString()));
                            }
                            if(minPriceEdit.getText().toString().trim().length()>0){
                                // Ad type 2 fills the rent-price pair instead, from the same two
                                // edit fields.
                                AppState.listingFilter.setMinRentPrice(Long.parseLong(AppState.digitsOnly(minPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMinRentPrice(null);
                            }
                            if(maxPriceEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMaxRentPrice(Long.parseLong(AppState.digitsOnly(maxPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMaxRentPrice(null);
                            }
                        }break;
                        case 3:
                        case 4:
                        case 5:{
                            if(minPriceEdit.getText().toString().trim().length()>0){
                                // Types 3, 4 and 5 share the generic min and max price fields.
                                // They never touch the meter fields, which loadTypeSection cleared
                                // on a type switch.
                                AppState.listingFilter.setMinPrice(Long.parseLong(AppState.digitsOnly(minPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMinPrice(null);
                            }
                            if(maxPriceEdit.getText().toString().trim().length()>0){
                                AppState.listingFilter.setMaxPrice(Long.parseLong(AppState.digitsOnly(maxPriceEdit.getText().toString())));
                            }else{
                                AppState.listingFilter.setMaxPrice(null);
                            }
                        }break;
                        // A type outside 1 to 5 copies no text fields. A null type skips the
                        // switch entirely.
                        default:break;
                    }
                }
                // Logs the whole filter, serialized with Gson, at error level under a fixed tag.
                Log.e("TAG", "filter: "+new Gson().toJson(AppState.listingFilter) );
                // The fragment is popped before the callback runs, so the callback acts on the
                // filter exactly as updated above.
                getFragmentManager().popBackStack();
                onSubmitListener.onClick(v);
            }
        });

        // The check boxes are restored before their listeners are attached, so the restore does
        // not write back into the filter. A null flag leaves the box at its layout default.
        if(AppState.listingFilter.getLadder()!=null){
            ladderCheckBox.setChecked(AppState.listingFilter.getLadder());
        }

        if(AppState.listingFilter.getVip()!=null){
            vipCheckBox.setChecked(AppState.listingFilter.getVip());
        }

        // Every toggle stores a plain true or false. After any toggle the flag is non-null and is
        // restored on the next opening.
        ladderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppState.listingFilter.setLadder(b);
            }
        });

        vipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppState.listingFilter.setVip(b);
            }
        });

        // The room count is chosen in a dialog rather than typed. showRoomCountDialog stores it in
        // the filter directly.
        roomCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomCountDialog();
            }
        });
    }

    // Maps the selected ad type to the parent type and id sent with the category request
    private void loadCategories(Integer id) {
        // parentType stays null for position 0 and for any value outside 1 to 5.
        Integer parentType=null;
        // The caller passes an int spinner position, so unboxing id in the switch cannot meet
        // null. Example: position 2 sends parentType 1 with id 2, while position 4 sends
        // parentType 3 with id null. Only positions 1 and 2 keep their id.
        switch (id){
            case 0:{
                id=null;
            }break;
            case 1:{
                parentType=1;
            }break;
            case 2:{
                parentType=1;
            }break;
            case 3:{
                parentType=2;
                id=null;
            }break;
            case 4:{
                parentType=3;
                id=null;
            }break;
            case 5:{
                parentType=4;
                id=null;
            }break;
            default:{
                id=null;
            }break;
        }

        // The request is sent even for position 0, with both parentType and id null.
        repository.getCategories(getContext(), parentType, id, new ApiRepository.CategoriesCallback() {
            @Override
            public void onResult(boolean state, int code, List<ResultCategories> result) {
                // Skipped when the fragment is no longer attached, because bindCategorySpinner
                // builds an adapter from getContext.
                if(state&&code==200&&getContext()!=null){
                    bindCategorySpinner(result);
                }
            }
        });
    }

    /**
     * Opens a wheel picker of six bedroom counts. The chosen wheel index plus one becomes the
     * stored room count.
     */
    private void showRoomCountDialog() {
        final Dialog dialog = new Dialog(getContext());
        // requestFeature has to run before setContentView, because Android only accepts window
        // features before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        // A transparent background removes the default dialog window background, so only the
        // dialog layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WheelView wheel = (WheelView) dialog.findViewById(R.id.pickerview_dialog_destination);
        wheel.setCyclic(false);
        wheel.setTextSize(18);
        wheel.setTypeface(AppState.iconTypeface);
        List<String> roomList = new ArrayList<>();
        // An empty button text starts the wheel at index 2. The index is set here, before the
        // adapter is attached below.
        if(roomCountButton.getText().toString().equals("")){
            wheel.setCurrentItem(2);
        }
        // Index i stands for i plus one bedrooms. The last entry, at index 5, is stored as 6.
        roomList.add("1 خوابه");
        roomList.add("2 خوابه");
        roomList.add("3  خوابه");
        roomList.add("4 خوابه");
        roomList.add("5 خوابه");
        roomList.add("بیش از 6 خوابه");
        wheel.setAdapter(new ArrayWheelAdapter<>(roomList));
        final AppCompatButton goButton = (AppCompatButton) dialog.findViewById(R.id.btn_dialog_orginator_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: wheel index 2 stores a room count of 3. The plain number written to the
                // button is replaced by the dismiss listener as soon as dismiss runs.
                roomCountButton.setText(String.valueOf(wheel.getCurrentItem()  + 1));
                AppState.listingFilter.setRoomCount(wheel.getCurrentItem()  + 1);
                dialog.dismiss();
            }
        });

        final AppCompatButton backButton = (AppCompatButton) dialog.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Cancelable, so a touch outside or the back key also dismisses the dialog without storing
        // a new count.
        dialog.setCancelable(true);
        dialog.show();
        // The listener is attached after show, but it still runs for every later dismissal,
        // whether from Go, Back or a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A null or zero count shows the placeholder label. Otherwise the count is shown
                // with the bedroom suffix, the same format onCreateView uses when restoring.
                if(AppState.listingFilter.getRoomCount()!=null&&AppState.listingFilter.getRoomCount()!=0){
                    roomCountButton.setText(AppState.listingFilter.getRoomCount()+" اتاق خواب ");
                }else {
                    roomCountButton.setText("تعداد اتاق");
                }
            }
        });
    }

    /**
     * Fills the category spinner from the server list and selects the entry that matches the
     * category stored in the filter.
     */
    private void bindCategorySpinner(List<ResultCategories> result) {

        // Both names default to the placeholder text, which is also the first list entry.
        // getPosition on an unmatched name therefore returns 0 and the hint stays selected.
        String categoryName="دسته بندی";
        String idCategoryName="دسته بندی";
        // Three lists indexed by spinner position hold titles, string ids and integer keys. Each
        // starts with a placeholder at index 0: the hint text, an empty id and key 0.
        List<String> stringList=new ArrayList<>();
        List<String> idList=new ArrayList<>();
        List<Integer> integerList=new ArrayList<>();
        stringList.add("دسته بندی");
        idList.add("");
        integerList.add(0);
        // A null result leaves only the placeholder, so the spinner shows just the hint.
        if(result!=null){
            for (int i=0;i<result.size();i++){
                stringList.add(result.get(i).getTitle());
                idList.add(result.get(i).getId());
                integerList.add(result.get(i).getKey());
                // Both the id match and the key match are tracked. After the adapter is set, ad
                // types 1 and 2 restore by string id and the other types by integer key.
                if(AppState.listingFilter.getCategoryId()!=null&&AppState.listingFilter.getCategoryId().equals(result.get(i).getId())){
                    idCategoryName=result.get(i).getTitle();
                }
                if(AppState.listingFilter.getCategoryKey()!=null&&AppState.listingFilter.getCategoryKey().equals(result.get(i).getKey())){
                    categoryName=result.get(i).getTitle();
                }
            }
        }
        final String finalIdCategoryName = idCategoryName;
        final String finalCategoryName = categoryName;
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real category stores both its id and its key. Position 0 clears only the id
                // and leaves the stored key as it was.
                if (position > 0) {
                    AppState.listingFilter.setCategoryId(idList.get(position));
                    AppState.listingFilter.setCategoryKey(integerList.get(position));
                    // A chosen category triggers a type request keyed by its id: job types for ad
                    // type 5, goods types for 3 and 4, and none for 1 and 2.
                    if(AppState.listingFilter.getAdType()!=null&&AppState.listingFilter.getAdType()==5){
                        repository.getTypes(getContext(), AppState.listingFilter.getCategoryId(), new ApiRepository.TypesCallback() {
                            @Override
                            public void onResult(boolean state, int code, List<ResultTypes> result) {
                                if(state&&code==200&&getContext()!=null){
                                    bindJobTypeSpinner(result);
                                }
                            }
                        });
                    }else if(AppState.listingFilter.getAdType()!=null&&AppState.listingFilter.getAdType()==3||AppState.listingFilter.getAdType()!=null&&AppState.listingFilter.getAdType()==4){
                        repository.getTypes(getContext(), AppState.listingFilter.getCategoryId(), new ApiRepository.TypesCallback() {
                            @Override
                            public void onResult(boolean state, int code, List<ResultTypes> result) {
                                if(state&&code==200&&getContext()!=null){
                                    bindGoodsTypeSpinner(result);
                                }
                            }
                        });
                    }
                } else {
                    AppState.listingFilter.setCategoryId(null);
                }

                // Visibility is decided after the id update above. For types 1 and 2 with a
                // category chosen, no branch matches and both layouts keep their current
                // visibility.
                if(AppState.listingFilter.getAdType()!=null&&AppState.listingFilter.getAdType()==5&&AppState.listingFilter.getCategoryId()!=null){
                    jobCategoryLayout.setVisibility(View.VISIBLE);
                } else if(AppState.listingFilter.getAdType()!=null&&AppState.listingFilter.getCategoryId()!=null
                        &&AppState.listingFilter.getAdType()==3||AppState.listingFilter.getAdType()!=null
                        &&AppState.listingFilter.getCategoryId()!=null&&AppState.listingFilter.getAdType()==4){
                    // The same precedence applies: type 3 or type 4, each with a category chosen.
                    goodsTypeLayout.setVisibility(View.VISIBLE);
                } else if(AppState.listingFilter.getAdType()==null||AppState.listingFilter.getCategoryId()==null) {
                    jobCategoryLayout.setVisibility(View.GONE);
                    goodsTypeLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The listener is attached before the adapter. The restoring setSelection below is
        // therefore delivered to it, which reloads the goods or job types for the restored
        // category.
        categorySpinner.setAdapter(arrayAdapter);
        if(AppState.listingFilter.getAdType()!=null) {
            if (AppState.listingFilter.getAdType() == 1 || AppState.listingFilter.getAdType() == 2) {
                // getPosition returns the first entry whose title equals the name, so duplicate
                // titles resolve to the earliest one. With no ad type stored, no selection is
                // made.
                categorySpinner.setSelection(arrayAdapter.getPosition(finalIdCategoryName));
            } else {
                categorySpinner.setSelection(arrayAdapter.getPosition(finalCategoryName));
            }
        }
    }

    /**
     * Positions 1 to 4 are stored directly as the activity scope. The hint at position 0 leaves
     * the stored value unchanged, so it cannot be cleared from here.
     */
    private void setupHowToWorkSpinner() {
        List<String> stringList=new ArrayList<>();
        stringList.add("نحوه فعالیت");
        stringList.add("سراسری");
        stringList.add("استانی");
        stringList.add("شهری");
        stringList.add("منطقه ای");
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        howToWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    AppState.listingFilter.setActivityScope(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        howToWorkSpinner.setAdapter(arrayAdapter);
        if(AppState.listingFilter.getActivityScope()!=null){
            // Restores by index, the inverse of storing the position. A stored scope of 2 selects
            // the third entry.
            howToWorkSpinner.setSelection(AppState.listingFilter.getActivityScope());
        }
    }

    private void setupOrderSpinner() {
        // Does nothing when the fragment has no context, since the adapter needs one.
        if(getContext()!=null) {
            List<String> stringList = new ArrayList<>();
            stringList.add("مرتب سازی براساس");
            stringList.add("جدید ترین");
            stringList.add("قدیمی ترین");
            stringList.add("بیشترین قیمت");
            stringList.add("کمترین قیمت");
            stringList.add("بیشترین بازدید");
            stringList.add("کمترین بازدید");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList) {
                // Unlike the hint spinners, every entry, the first included, is selectable and
                // drawn black.
                @Override
                public boolean isEnabled(int position) {

                    return true;
                }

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

            };
            orderBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears the order to null, so picking the first entry removes any
                    // ordering. Positions 1 to 6 are stored as they are.
                    if (position > 0) {
                        AppState.listingFilter.setOrderBy(position);
                    } else {
                        AppState.listingFilter.setOrderBy(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            orderBySpinner.setAdapter(arrayAdapter);
            if (AppState.listingFilter.getOrderBy() != null) {
                // Restores by index. A stored value of 3 selects the fourth entry.
                orderBySpinner.setSelection(AppState.listingFilter.getOrderBy());
            }
        }
    }

    /**
     * Builds titles and server keys with a placeholder at index 0. It is called only from the
     * type-5 payment request in loadTypeSection, once that request succeeds.
     */
    private void bindPaymentTypeSpinner(List<ResultPaymentTypes> result) {
        List<String> stringList=new ArrayList<>();
        List<Integer> integerList=new ArrayList<>();
        stringList.add("نحوه پرداخت");
        integerList.add(0);
        for (int i=0;i<result.size();i++){
            stringList.add(result.get(i).getTitle());
            integerList.add(result.get(i).getKey());
        }
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 leaves the stored payment type unchanged. Any other position stores
                // the server key at the same index.
                if (position > 0) {
                    AppState.listingFilter.setPaymentType(integerList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        paymentTypeSpinner.setAdapter(arrayAdapter);
    }

    /**
     * Builds the province and city spinners and loads the provinces. Every province choice chains
     * a city request, and stored ids are restored by matching names.
     */
    private void setupLocationSpinners() {
        // This method uses its own ApiRepository instance for both the province and city requests.
        ApiRepository repository= new ApiRepository();

        // These lists are indexed by spinner position. The id lists start with a 0 sentinel for
        // the placeholder entries, and the adapters wrap the label lists directly, so changes show
        // once the adapter is notified or set again.
        List<String> provinceStringListModel=new ArrayList<>();
        List<Integer> provinceIntegerList=new ArrayList<>();
        List<Integer> cityIntegerList=new ArrayList<>();
        List<ResultCities> cityModels=new ArrayList<>();
        List<ResultProvinces> provinceModels=new ArrayList<>();
        provinceStringListModel.add("استان");
        provinceIntegerList.add(0);
        cityIntegerList.add(0);
        ArrayAdapter<String> provinceArrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, provinceStringListModel){
            @Override
            public boolean isEnabled(int position){
                return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

        };
        // The adapter already wraps the label list, so filling that list in the callback and
        // notifying the adapter is enough to show the provinces.
        repository.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean state, int code, List<ResultProvinces> result) {
                if(state&&code==200){
                    String provinceName="";
                    for (int i=0;i<result.size();i++){
                        provinceStringListModel.add(result.get(i).getName());
                        provinceIntegerList.add(result.get(i).getId());
                        provinceModels.add(result.get(i));
                        // Remembers the stored province's name. Selection is restored by name,
                        // since positions only exist once the list has been filled.
                        if(AppState.listingFilter.getProvinceId()!=null&&AppState.listingFilter.getProvinceId().equals(result.get(i).getId())){
                            provinceName=result.get(i).getName();
                        }
                    }
                    provinceArrayAdapter.notifyDataSetChanged();
                    if(!provinceName.equals("")){
                        // Selecting the stored province is delivered to the province listener,
                        // which then loads that province's cities.
                        stateSpinner.setSelection(provinceArrayAdapter.getPosition(provinceName));
                    }
                }
            }
        });
        List<String> cityStringListModel=new ArrayList<>();
        cityStringListModel.add("شهر");
        ArrayAdapter<String> cityArrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, cityStringListModel){
            @Override
            public boolean isEnabled(int position){
                return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

        };

        // The city spinner holds only its placeholder until a province is chosen and its cities
        // arrive.
        citySpinner.setAdapter(cityArrayAdapter);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Skips the placeholder, whose sentinel id is 0, so choosing it leaves the stored
                // city unchanged.
                if (cityIntegerList.size()!=0&&cityIntegerList.get(i)!=0) {
                    AppState.listingFilter.setCityId(cityIntegerList.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (provinceIntegerList.size()!=0&&provinceIntegerList.get(i)!=0) {
                    // Choosing a different province drops the stored city, so a city from the old
                    // province is not kept. Re-selecting the stored province keeps the city, so
                    // the restore below can find it.
                    if (!provinceIntegerList.get(i).equals(AppState.listingFilter.getProvinceId())) {
                        AppState.listingFilter.setCityId(null);
                    }
                    AppState.listingFilter.setProvinceId(provinceIntegerList.get(i));
                    // Each province choice sends a fresh request, and its callback rebuilds the
                    // city lists in place.
                    repository.loadCities(getContext(), provinceIntegerList.get(i), new ApiRepository.CitiesCallback() {
                        @Override
                        public void onResult(boolean state, int code, List<ResultCities> result) {
                            if(state&&code==200){
                                // All three lists are cleared and restarted with the placeholder
                                // and sentinel, so each label stays at the same position as its
                                // id.
                                cityModels.clear();
                                cityStringListModel.clear();
                                cityStringListModel.add("شهر");
                                cityIntegerList.clear();
                                cityIntegerList.add(0);
                                String cName="";
                                for (int i=0;i<result.size();i++){
                                    cityStringListModel.add(result.get(i).getName());
                                    cityIntegerList.add(result.get(i).getId());
                                    cityModels.add(result.get(i));
                                    if(AppState.listingFilter.getCityId()!=null&&AppState.listingFilter.getCityId().equals(result.get(i).getId())){
                                        cName=result.get(i).getName();
                                    }
                                }
                                // Setting the adapter again makes the spinner show the rebuilt
                                // list.
                                citySpinner.setAdapter(cityArrayAdapter);
                                if(!cName.equals("")){
                                    // Restores the stored city by name. After a province change
                                    // the city id was cleared, so cName stays empty and the
                                    // placeholder remains.
                                    citySpinner.setSelection(cityArrayAdapter.getPosition(cName));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The province adapter is attached last, after both listeners are in place.
        stateSpinner.setAdapter(provinceArrayAdapter);
    }

    /**
     * Every position, 0 included, is stored as buyType. Entry 0 is disabled in the dropdown, but
     * the spinner can still hold it, for example on first display.
     */
    private void setupBuyTypeSpinner() {

        List<String> stringList=new ArrayList<>();
        stringList.add("نقدی و اقساطی");
        stringList.add("نقدی");
        stringList.add("اقساطی");
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

        };
        buyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppState.listingFilter.setBuyType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        buyTypeSpinner.setAdapter(arrayAdapter);
        if (AppState.listingFilter.getBuyType() != null) {
            // Restores by index, the inverse of storing the raw position.
            buyTypeSpinner.setSelection(AppState.listingFilter.getBuyType());
        }
    }

    /**
     * Fills the goods-type spinner from the types loaded for the chosen category and selects the
     * title of the stored type key.
     */
    private void bindGoodsTypeSpinner(List<ResultTypes> typesModels) {

        // Defaults to the placeholder, so a key with no match resolves to position 0.
        String typeName="نوع کالا";
        List<String> stringList=new ArrayList<>();
        List<String> idsList=new ArrayList<>();
        List<Integer> keyList=new ArrayList<>();

        stringList.add("نوع کالا");
        idsList.add("");
        keyList.add(0);
        for (int i=0;i<typesModels.size();i++){
            stringList.add(typesModels.get(i).getTitle());
            idsList.add(typesModels.get(i).getId());
            keyList.add(typesModels.get(i).getKey());
            if(AppState.listingFilter.getTypeKey()!=null&&AppState.listingFilter.getTypeKey().equals(typesModels.get(i).getKey())){
                typeName=typesModels.get(i).getTitle();
            }
        }
        final String finalTypeName = typeName;
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        goodsTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the type key, unlike the send-type and activity spinners,
                // which keep their value.
                if (position > 0) {
                    AppState.listingFilter.setTypeKey(keyList.get(position));
                }else{
                    AppState.listingFilter.setTypeKey(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        goodsTypeSpinner.setAdapter(arrayAdapter);
        // Restores only when a key is stored. The match is by title, so a key missing from this
        // category's list falls back to the placeholder.
        if (AppState.listingFilter.getTypeKey() != null) {
            goodsTypeSpinner.setSelection(arrayAdapter.getPosition(finalTypeName));
        }
    }

    /**
     * Works like bindGoodsTypeSpinner but fills jobCategorySpinner with its own placeholder. Both
     * spinners write the same typeKey field in the filter.
     */
    private void bindJobTypeSpinner(List<ResultTypes> typesModels) {
        String typeName="نوع شغل-حرفه";
        List<String> stringList=new ArrayList<>();
        List<String> idsList=new ArrayList<>();
        List<Integer> keyList=new ArrayList<>();

        stringList.add("نوع شغل-حرفه");
        idsList.add("");
        keyList.add(0);
        for (int i=0;i<typesModels.size();i++){
            stringList.add(typesModels.get(i).getTitle());
            idsList.add(typesModels.get(i).getId());
            keyList.add(typesModels.get(i).getKey());
            if(AppState.listingFilter.getTypeKey()!=null&&AppState.listingFilter.getTypeKey().equals(typesModels.get(i).getKey())){
                typeName=typesModels.get(i).getTitle();
            }
        }
        final String finalTypeName = typeName;
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        jobCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    AppState.listingFilter.setTypeKey(keyList.get(position));
                }else{
                    AppState.listingFilter.setTypeKey(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        jobCategorySpinner.setAdapter(arrayAdapter);
        if (AppState.listingFilter.getTypeKey() != null) {
            jobCategorySpinner.setSelection(arrayAdapter.getPosition(finalTypeName));
        }
    }

    /**
     * Positions 1 to 4 are stored as the send type, and the hint leaves the stored value
     * unchanged. The value is restored below by index.
     */
    private void setupSendTypeSpinner() {
        List<String> stringList=new ArrayList<>();
        stringList.add("نحوه ارسال");
        stringList.add("سراسری");
        stringList.add("استانی");
        stringList.add("شهری");
        stringList.add("منطقه ای");
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        sendTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    AppState.listingFilter.setSendType(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sendTypeSpinner.setAdapter(arrayAdapter);
        if (AppState.listingFilter.getSendType() != null) {
            sendTypeSpinner.setSelection(AppState.listingFilter.getSendType());
        }
    }

    /**
     * Spinner positions 0 to 5 are the ad types. Position 0 covers all listings, and positions 1
     * to 5 are the types that the other methods branch on.
     */
    private void setupTypeSpinner() {
        if(getContext()!=null) {
            List<String> stringList = new ArrayList<>();
            stringList.add("همه ی آگهی ها");
            stringList.add("خرید و فروش املاک");
            stringList.add("رهن و اجاره املاک");
            stringList.add("مصالح ساختمانی");
            stringList.add("تاسیسات و تجهیزات");
            stringList.add("مشاغل ساختمان");
            // Every entry, the first included, is selectable and drawn black. Choosing position 0
            // means no type and stores null.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, stringList) {
                @Override
                public boolean isEnabled(int position) {
                    if (position == 0)
                    {
                        return true;
                    } else {
                        return true;
                    }
                }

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

            };
            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Called with the raw position before the ad type is stored. The category
                    // request goes out first, then on a type switch loadTypeSection clears the
                    // category id and key synchronously, before that request's callback runs.
                    Integer previousType = AppState.listingFilter.getAdType();
                    loadCategories(position);
                    if (position > 0) {
                        // The price fields are shown only once a type is chosen, because submit
                        // stores prices into per-type fields.
                        AppState.listingFilter.setAdType(position);
                        maxPriceEdit.setVisibility(View.VISIBLE);
                        minPriceEdit.setVisibility(View.VISIBLE);
                    } else {
                        maxPriceEdit.setVisibility(View.GONE);
                        minPriceEdit.setVisibility(View.GONE);
                        AppState.listingFilter.setAdType(null);
                    }
                    // Counts as a change whenever the stored type differs, including a move from
                    // null to a type or back.
                    loadTypeSection(!Objects.equals(previousType, AppState.listingFilter.getAdType()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The listener is attached before the adapter, so the restoring setSelection is
            // delivered to it. That re-runs loadCategories and loadTypeSection for the stored
            // type, and since the type is unchanged, its fields are kept.
            typeSpinner.setAdapter(arrayAdapter);
            if (AppState.listingFilter.getAdType() != null) {
                typeSpinner.setSelection(AppState.listingFilter.getAdType());
            }
        }
    }

    /**
     * Looks up every view field from rootView. It must run before any setup step touches a view.
     */
    private void bindViews() {
        jobCategoryLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_category_job);
        goodsTypeLayout = (ConstraintLayout) rootView.findViewById(R.id.constraint_type_goods);
        dateRecycler = rootView.findViewById(R.id.rec_date);
        minMeterEdit = rootView.findViewById(R.id.edt_min_metr);
        maxMeterEdit = rootView.findViewById(R.id.edt_max_metr);
        featureRecycler = rootView.findViewById(R.id.rec_feature);
        conditionRecycler = (RecyclerView) rootView.findViewById(R.id.rec_condition);
        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        submitButton = (AppCompatButton) rootView.findViewById(R.id.btn_submit);
        ladderCheckBox = (CheckBox) rootView.findViewById(R.id.chk_ladder);
        typeSpinner = (Spinner) rootView.findViewById(R.id.spn_type);
        vipCheckBox = (CheckBox) rootView.findViewById(R.id.chk_vip);
        equipmentLayout = (LinearLayout) rootView.findViewById(R.id.lil_equipment);
        jobLayout = (LinearLayout) rootView.findViewById(R.id.lil_job);
        estateLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_estate);
        orderBySpinner = (Spinner) rootView.findViewById(R.id.spn_order_by);
        stateSpinner = (Spinner) rootView.findViewById(R.id.spn_state);
        citySpinner = (Spinner) rootView.findViewById(R.id.spn_city);
        minPriceEdit = rootView.findViewById(R.id.edt_min_price);
        maxPriceEdit = rootView.findViewById(R.id.edt_max_price);
        goodsTypeSpinner = (Spinner) rootView.findViewById(R.id.spn_type_goods);
        categorySpinner = rootView.findViewById(R.id.spn_category);
        buyTypeSpinner = rootView.findViewById(R.id.spn_type_buy);
        sendTypeSpinner = rootView.findViewById(R.id.spn_send_type);
        jobCategorySpinner = rootView.findViewById(R.id.spn_category_job);
        jobTypeSpinner = rootView.findViewById(R.id.spn_job_type);
        howToWorkSpinner = rootView.findViewById(R.id.spn_how_to_work);
        paymentTypeSpinner = rootView.findViewById(R.id.spn_type_payment);
        roomCountButton = (AppCompatButton) rootView.findViewById(R.id.btn_count_room);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_filter_listings, container, false);

        // Views come first, since every later step reads the view fields.
        bindViews();

        // Creates the shared filter only when absent. An existing filter keeps its values and
        // drives every restore step below.
        if (AppState.listingFilter == null) {
            AppState.listingFilter = new AgencyFragment();
        }

        // Ensures the shared feature and condition id lists exist as empty lists before any grid
        // can be shown.
        if(AppState.filterFeatureIds==null){
            AppState.filterFeatureIds=new ArrayList<>();
        }

        if(AppState.filterConditionIds==null){
            AppState.filterConditionIds=new ArrayList<>();
        }

        // Must be assigned before setupTypeSpinner and loadTypeSection, which send requests
        // through it.
        repository=new ApiRepository();
        // The watchers are attached before the restore below. Restored prices go through them
        // because setText fires text-change listeners.
        minPriceEdit.addTextChangedListener(new ThousandsTextWatcher(minPriceEdit));
        maxPriceEdit.addTextChangedListener(new ThousandsTextWatcher(maxPriceEdit));
        // Every section and both price fields start hidden. loadTypeSection and the type listener
        // show what the stored type needs.
        equipmentLayout.setVisibility(View.GONE);
        jobLayout.setVisibility(View.GONE);
        estateLayout.setVisibility(View.GONE);
        jobCategoryLayout.setVisibility(View.GONE);
        goodsTypeLayout.setVisibility(View.GONE);
        minPriceEdit.setVisibility(View.GONE);
        maxPriceEdit.setVisibility(View.GONE);
        setupTypeSpinner();
        setupOrderSpinner();
        setupLocationSpinners();
        setupBuyTypeSpinner();
        setupSendTypeSpinner();
        setupHowToWorkSpinner();
        // Runs after the type spinner is set up. It shows the stored type's section and keeps the
        // meters, room count, category and the other per-type fields for the restore steps below.
        loadTypeSection(false);
        bindListeners();

        // Each ad type restores its own price pair, mirroring where submit stored it.
        if(AppState.listingFilter.getAdType()!=null){
            switch (AppState.listingFilter.getAdType()){
                case 1:{
                    if (AppState.listingFilter.getMinSalePrice() != null) {
                        // setText here fires the ThousandsTextWatcher added above.
                        minPriceEdit.setText(String.valueOf(AppState.listingFilter.getMinSalePrice()));
                    }
                    if (AppState.listingFilter.getMaxSalePrice() != null) {
                        maxPriceEdit.setText(String.valueOf(AppState.listingFilter.getMaxSalePrice()));
                    }
                }break;
                case 2:{
                    if (AppState.listingFilter.getMinRentPrice() != null) {
                        minPriceEdit.setText(String.valueOf(AppState.listingFilter.getMinRentPrice()));
                    }
                    if (AppState.listingFilter.getMaxRentPrice() != null) {
                        maxPriceEdit.setText(String.valueOf(AppState.listingFilter.getMaxRentPrice()));
                    }
                }break;
                case 3:
                case 4:
                case 5:{
                    if (AppState.listingFilter.getMinPrice() != null) {
                        minPriceEdit.setText(String.valueOf(AppState.listingFilter.getMinPrice()));
                    }
                    if (AppState.listingFilter.getMaxPrice() != null) {
                        maxPriceEdit.setText(String.valueOf(AppState.listingFilter.getMaxPrice()));
                    }
                }break;
                // A stored type of 0 clears all six price fields instead of restoring any.
                case 0:{
                    AppState.listingFilter.setMinPrice(null);
                    AppState.listingFilter.setMaxPrice(null);
                    AppState.listingFilter.setMinRentPrice(null);
                    AppState.listingFilter.setMaxRentPrice(null);
                    AppState.listingFilter.setMinSalePrice(null);
                    AppState.listingFilter.setMaxSalePrice(null);
                }break;
                default:break;
            }
        }

        // Meters and room count are restored whatever the type. For types 3 to 5 they were already
        // cleared when that type was chosen.
        if (AppState.listingFilter.getMinMeter() != null) {
            minMeterEdit.setText(String.valueOf(AppState.listingFilter.getMinMeter()));
        }

        if (AppState.listingFilter.getMaxMeter() != null) {
            maxMeterEdit.setText(String.valueOf(AppState.listingFilter.getMaxMeter()));
        }

        if(AppState.listingFilter.getRoomCount()!=null){
            // Uses the same text format as the room-count dialog's dismiss listener, so the button
            // looks the same after a restore as after a choice.
            roomCountButton.setText(AppState.listingFilter.getRoomCount()+" اتاق خواب ");
        }

        return rootView;
    }
}
