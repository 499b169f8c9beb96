/*
 * Shows a sign-up form whose visible fields depend on a role string kept in the fragment
 * arguments, validates the input and sends a registration request, then opens LogInCodeActivity
 * when the request succeeds. onCreateView reads the arguments, inflates the layout, calls
 * bindViews, hides every optional field and then reveals the ones the role needs. For the Seller
 * and Job roles it also starts async loads that fill a type spinner. Selection listeners write
 * sellerTypeId, jobTypeId, advisorType and employeeCount, and the submit handler reads them later
 * when it builds the request header. The "dataVerify" preference decides whether the request is
 * sent at once or only after a confirm dialog. The "phoneMarketer" preference is removed on back,
 * stop and destroy.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.MarketerCode;
import com.alveno.apps.model.Content.ResultCategories;
import com.alveno.apps.model.Content.ResultSellerTypes;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Header.HeaderMarketerRegisterNonFree;
import com.alveno.apps.model.Header.HeaderRegister;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.LogInCodeActivity;

import app.cache.AppState;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMapReadyCallback so the child SupportMapFragment can hand over its map through
 * onMapReady. Until that happens the map field is null, which onResume checks before drawing.
 */
public class SignUpFragment extends Fragment implements OnMapReadyCallback {
    private ConstraintLayout identifierCodeLayout ;
    private TextView stateTitle  ;
    private TextView cityTitle  ;
    private Spinner citySpinner  ;
    private Spinner stateSpinner  ;
    private MessageDialog2 dialog;
    private CheckBox termsCheckBox;
    private ImageView backButton;
    private Intent nextIntent;
    private String role;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText identifierCodeEdit;
    private EditText lastNameEdit;
    private AppCompatButton submitButton;
    private TextView identifierText;
    private SupportMapFragment mapFragment;
    private CardView mapCard;
    private GoogleMap map;
    private Integer initialId = 0;
    private Integer selectedId = initialId;
    private EditText companyNameEdit;
    private TextView companyNameTitle;
    private EditText companyPhoneEdit;
    private TextView companyPhoneTitle;
    /**
     * 1 means agency and 2 means individual advisor; the radio listeners set it, and the header
     * carries it only for the EstateAdvisor role. The default of 1 matches the agency radio being
     * checked in that role's branch.
     */
    private int advisorType = 1;
    private EditText agencyCodeEdit;
    private RadioGroup radioGroup;
    private RadioButton advisorRadio;
    private RadioButton agencyRadio;
    private Spinner countSpinner;
    /**
     * Holds the spinner position (0 to 5), not a headcount. Picking the third label sends 2.
     */
    private int employeeCount = 0;
    private TextView rolesText;
    private TextView agencyTitle;
    private TextView countTitle;
    private AppCompatButton marketerButton;
    private EditText nationalCodeEdit;
    private TextView nationalCodeTitle;

    private TextView marketerMessageText;

    /**
     * Sent to the server only by the MarketerPay registration.
     */
    private String orderId;

    private ApiRepository repository;
    private View rootView;
    /**
     * An empty string means no seller type is chosen, and submit then blocks the Seller role with
     * a warning dialog. The seller selection listener writes this field and jobTypeId below works
     * the same way for the Job role.
     */
    String sellerTypeId = "";
    String jobTypeId = "";

    Spinner sellerSpinner;
    Spinner jobSpinner;
    private TextView jobTitle;
    private TextView sellerTitle;

    /**
     * Stores role and orderId in the arguments Bundle as well as the fields. A fragment rebuilt
     * through the no-argument constructor then still has them, and onCreateView reads them back
     * from the arguments.
     */
    public SignUpFragment(String role ,String orderId) {
        this.role = role ;
        this.orderId = orderId;
        Bundle args = new Bundle();
        args.putString("role", role);
        args.putString("orderId", orderId);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public SignUpFragment() {
    }

    /**
     * Fills the employee-count spinner with six fixed labels and stores the chosen position in
     * employeeCount. It must run after bindViews, because countSpinner is dereferenced directly.
     * The listener is attached before the adapter, so the first selection the spinner reports once
     * the adapter is set also reaches employeeCount.
     */
    private void setupCountSpinner() {
        List<String> spinnerArray =  new ArrayList<>();
        spinnerArray.add("بدون مشاور");
        spinnerArray.add("۱ الی ۶ نفر");

        spinnerArray.add("۶ الی ۱۲ نفر");
        spinnerArray.add("۱۲ الی ۱۸ نفر");
        spinnerArray.add("۱۸ الی ۲۴ نفر");
        spinnerArray.add("۲۴ الی ۵۰ نفر");


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), R.layout. simple_spinner_item, spinnerArray) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Forces black text in the dropdown rows only. The collapsed view keeps the
                // layout's own styling.
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        countSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                employeeCount = position ;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        countSpinner.setAdapter(adapter);

    }

    /**
     * The titles list starts with a placeholder at index 0 while ids starts empty. Spinner
     * position p therefore matches ids.get(p - 1). The fixed arguments 4 and null are passed to
     * the repository unchanged.
     */
    private void loadJobTypes(){
        ArrayList<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        titles.add("انتخاب");
        repository.getCategories(getContext(), 4 , null, new CategoriesLoadCallback(this, titles , ids));
    }

    /**
     * Receives the category list and shares the titles and ids lists with the adapter and listener
     * it creates. On failure or a non-200 status no adapter is set, so jobTypeId stays empty and
     * submit for the Job role shows the missing-type warning.
     */
    class CategoriesLoadCallback implements ApiRepository.CategoriesCallback {
        final SignUpFragment signUpFragment ;

        final List<String> ids ;
        final List<String> titles ;

        CategoriesLoadCallback(SignUpFragment fragment , List<String> titles , List<String> ids){
            this.signUpFragment = fragment;
            this.ids = ids;
            this.titles = titles ;
        }

        @Override
        public void onResult(boolean success, int statusCode, List<ResultCategories> result) {

            if (success && statusCode == 200 ){

                // Appends titles and ids in the same order, which keeps the one-place offset that
                // the placeholder creates. For example, result item 0 lands at title index 1 and
                // id index 0.
                for(int i = 0; i < result.size() ; i++){
                    titles.add(result.get(i).getTitle());
                    ids.add(result.get(i).getId());
                }
                // The adapter wraps the same titles list that was just filled, placeholder
                // included.
                CategoryAdapter adapter = new CategoryAdapter(this , signUpFragment.getContext(), R.layout.simple_spinner_item, titles);
                signUpFragment.jobSpinner.setOnItemSelectedListener(new CategorySelectionListener(this));
                signUpFragment.jobSpinner.setAdapter(adapter);


            }



        }

        class CategoryAdapter  extends ArrayAdapter<String>{
            final CategoriesLoadCallback callback ;
            CategoryAdapter(CategoriesLoadCallback cb, @NonNull Context context, int resource, @NonNull List<String> objects) {
                super(context, resource, objects);
                callback = cb ;

            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Position 0 is the placeholder, so it gets the light grey hint color while real
                // entries are black.
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(callback.signUpFragment.getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // The placeholder stays selectable, and choosing it clears the id through the
                // listener.
                return true;
            }

        }

        class CategorySelectionListener implements AdapterView.OnItemSelectedListener{

            final CategoriesLoadCallback callback ;
            CategorySelectionListener(CategoriesLoadCallback cb){
                callback = cb ;
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a spinner position to an id by skipping the placeholder. Position 3 reads
                // ids.get(2), and position 0 resets jobTypeId to empty so submit treats it as no
                // choice.
                if(position > 0){
                    signUpFragment.jobTypeId = callback.ids.get(position-1);
                }
                else
                    signUpFragment.jobTypeId = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }



    }


    /**
     * Works the same way as loadJobTypes, but for seller types. The placeholder at titles index 0
     * shifts each id by one place.
     */
    private void loadSellerTypes(){
        ArrayList<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        titles.add("انتخاب");
        repository.getSellerTypes(getContext(), new SellerTypesLoadCallback(this, titles , ids));
    }

    /**
     * On a successful 200 response it appends the returned titles and ids and installs the adapter
     * and listener on sellerSpinner. Any other outcome leaves the spinner empty and sellerTypeId
     * blank, which makes submit refuse the Seller role.
     */
    class SellerTypesLoadCallback implements ApiRepository.SellerTypesCallback {
        final SignUpFragment signUpFragment ;

        final List<String> ids ;
        final List<String> titles ;

        SellerTypesLoadCallback(SignUpFragment fragment , List<String> titles , List<String> ids){
            this.signUpFragment = fragment;
            this.ids = ids;
            this.titles = titles ;
        }
        @Override
        public void onSellerTypesResult(boolean success, int statusCode, List<ResultSellerTypes> result) {
            if (success && statusCode == 200 ){
                for(int i = 0; i < result.size() ; i++){
                    titles.add(result.get(i).getTitle());
                    ids.add(result.get(i).getId());
                }

                SellerTypeAdapter adapter = new SellerTypeAdapter(this , signUpFragment.getContext(), R.layout.simple_spinner_item, titles);
                signUpFragment.sellerSpinner.setOnItemSelectedListener(new SellerTypeSelectionListener(this));
                signUpFragment.sellerSpinner.setAdapter(adapter);
            }
        }


        class SellerTypeAdapter  extends ArrayAdapter<String>{
            final SellerTypesLoadCallback callback ;
            SellerTypeAdapter(SellerTypesLoadCallback cb, @NonNull Context context, int resource, @NonNull List<String> objects) {
                super(context, resource, objects);
                callback = cb ;

            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Greys out only the placeholder row at position 0.
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(callback.signUpFragment.getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }

        }

        class SellerTypeSelectionListener implements AdapterView.OnItemSelectedListener{

            final SellerTypesLoadCallback callback ;
            SellerTypeSelectionListener(SellerTypesLoadCallback cb){
                callback = cb ;
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p selects ids.get(p - 1). For example, position 1 picks the first
                // returned seller type and position 0 clears the choice.
                if(position > 0){
                    signUpFragment.sellerTypeId = callback.ids.get(position-1);
                }
                else
                    signUpFragment.sellerTypeId = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }

    }


    /**
     * Resolves every widget from rootView, so it must run after inflation and before onCreateView
     * touches any field. findViewById returns null for an id that is not in frg_signup, and the
     * later calls on that widget would then throw.
     */
    private void bindViews(){
        agencyTitle = rootView.findViewById(R.id.txv_agency);
        agencyCodeEdit = rootView.findViewById(R.id.edt_code_agency);
        countTitle = rootView.findViewById(R.id.txv_count);
        countSpinner = rootView.findViewById(R.id.spn_count);

        radioGroup =  rootView.findViewById(R.id.gp_radio);
        advisorRadio = rootView.findViewById(R.id.radio_addvisor);
        agencyRadio = rootView.findViewById(R.id.radio_agency);

        identifierCodeLayout = rootView.findViewById(R.id.constraintLayoutIdentifierCode);
        marketerMessageText = rootView.findViewById(R.id.txv_msg_code);

        sellerSpinner = rootView.findViewById(R.id.spn_seller);
        jobSpinner = rootView.findViewById(R.id.spn_job);
        jobTitle = rootView.findViewById(R.id.txv_job);
        sellerTitle = rootView.findViewById(R.id.txv_seller);

        stateTitle = rootView.findViewById(R.id.txv_state);
        cityTitle = rootView.findViewById(R.id.txv_city);
        citySpinner = rootView.findViewById(R.id.spn_city);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        identifierText = rootView.findViewById(R.id.txv_identifier);
        mapCard = (CardView) rootView.findViewById(R.id.crd_map);
        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        rolesText = (TextView) rootView.findViewById(R.id.see_roles);
        submitButton = (AppCompatButton) rootView.findViewById(R.id.btn_submit);
        termsCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox_terms);
        nationalCodeEdit = rootView.findViewById(R.id.edt_national_code);
        mobileEdit = rootView.findViewById(R.id.edt_mobile);

        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        identifierCodeEdit = rootView.findViewById(R.id.edt_identifiercode);
        lastNameEdit = rootView.findViewById(R.id.edt_last_name);
        companyPhoneEdit = rootView.findViewById(R.id.edt_company_phone);
        companyNameEdit = rootView.findViewById(R.id.edt_company_name);
        companyNameTitle = rootView.findViewById(R.id.txv_title_company_name);
        companyPhoneTitle = rootView.findViewById(R.id.txv_title_company_phone);
        marketerButton = (AppCompatButton) rootView.findViewById(R.id.btn_marketer);
        nationalCodeTitle = rootView.findViewById(R.id.txv_national_code);
    }

    /**
     * Keeps the map for onResume, puts a marker at a fixed point with zoom 12, and turns off
     * compass, scroll, zoom gestures and the toolbar. The card therefore works as a still preview,
     * and a tap on view_map opens GoogleMapActivity instead.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {

        map = googleMap;
        LatLng latLng = new LatLng(32.661343, 51.680374);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        map.addMarker(markerOptions);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Role and orderId are read from the arguments rather than the fields, because a rebuilt
        // fragment has only its arguments. requireArguments throws when none were set, and role
        // must be non-null because every branch below calls role.equals on it.
        role = requireArguments().getString("role");
        orderId = requireArguments().getString("orderId");
        rootView = inflater.inflate(R.layout.frg_signup, container, false);
        bindViews();
        repository = new ApiRepository() ;

        rootView.findViewById(R.id.view_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoogleMapActivity.class));
            }
        });

        // The map fragment has to be a child declared in frg_signup with the id map. getMapAsync
        // later calls back onMapReady on this fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(SignUpFragment.this);

        // Hides every optional field first, so each role branch only has to reveal its own fields.
        // A role that matches no branch keeps just the base fields.
        radioGroup.setVisibility(View.GONE);
        nationalCodeTitle.setVisibility(View.GONE);
        nationalCodeEdit.setVisibility(View.GONE);
        mapCard.setVisibility(View.GONE);
        companyPhoneEdit.setVisibility(View.GONE);
        companyPhoneTitle.setVisibility(View.GONE);
        citySpinner.setVisibility(View.GONE);
        stateSpinner.setVisibility(View.GONE);
        cityTitle.setVisibility(View.GONE);
        stateTitle.setVisibility(View.GONE);
        companyNameEdit.setVisibility(View.GONE);
        companyNameTitle.setVisibility(View.GONE);
        agencyTitle.setVisibility(View.GONE);
        agencyCodeEdit.setVisibility(View.GONE);


        // Matches role by exact, case-sensitive comparison against User, EstateAdvisor, Marketer
        // or MarketerPay, Seller and Job.
        if(role.equals("User")) {
            identifierCodeEdit.setVisibility(View.VISIBLE);
            identifierCodeLayout.setVisibility(View.VISIBLE);
            identifierText.setVisibility(View.VISIBLE);
            companyNameTitle.setVisibility(View.GONE);
            companyNameEdit.setVisibility(View.GONE);
        }
        else if(role.equals("EstateAdvisor")) {
            setupCountSpinner();
            countSpinner.setVisibility(View.VISIBLE);
            countTitle.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            // The agency radio's listener is attached further down, so this check does not run it.
            // That is why this branch shows the agency fields itself, and advisorType keeps its
            // default of 1.
            agencyRadio.setChecked(true);
            companyNameTitle.setText("نام آژانس");
            identifierCodeEdit.setVisibility(View.VISIBLE);
            identifierCodeLayout.setVisibility(View.VISIBLE);
            identifierText.setVisibility(View.VISIBLE);
            companyNameTitle.setVisibility(View.VISIBLE);
            companyNameEdit.setVisibility(View.VISIBLE);
        }
        else if(role.equals("Marketer") || role.equals("MarketerPay")) {
            identifierCodeEdit.setVisibility(View.GONE);
            identifierCodeLayout.setVisibility(View.GONE);
            identifierText.setVisibility(View.GONE);
            companyNameTitle.setVisibility(View.GONE);
            companyNameEdit.setVisibility(View.GONE);
        }
        else if (role.equals("Seller")) {
            companyNameTitle.setText("نام برند یا فروشگاه");
            companyNameTitle.setVisibility(View.VISIBLE);
            companyNameEdit.setVisibility(View.VISIBLE);

            identifierCodeEdit.setVisibility(View.VISIBLE);
            identifierCodeLayout.setVisibility(View.VISIBLE);
            identifierText.setVisibility(View.VISIBLE);
            sellerTitle.setVisibility(View.VISIBLE);
            sellerSpinner.setVisibility(View.VISIBLE);

            // The seller spinner stays empty until the async callback installs its adapter.
            loadSellerTypes();

        }
        else if (role.equals("Job")) {
            identifierCodeEdit.setVisibility(View.VISIBLE);
            identifierCodeLayout.setVisibility(View.VISIBLE);
            identifierText.setVisibility(View.VISIBLE);
            jobTitle.setVisibility(View.VISIBLE);
            jobSpinner.setVisibility(View.VISIBLE);

            loadJobTypes();
        }

        // Hides city and state again after the role branches, so none of those branches can leave
        // them visible.
        citySpinner.setVisibility(View.GONE);
        cityTitle.setVisibility(View.GONE);
        stateSpinner.setVisibility(View.GONE);
        stateTitle.setVisibility(View.GONE);



        // Stays hidden unless the settings callback below reports the marketer-code search as
        // enabled.
        marketerButton.setVisibility(View.GONE);





        // Only a change to checked is handled. The RadioGroup unchecks the other button, whose
        // listener then gets false and does nothing. This branch sets type 1, shows the agency
        // name and employee count, hides the agency code field and swaps the button styles.
        agencyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    advisorType = 1 ;

                    companyNameTitle.setText("نام آژانس");
                    companyNameTitle.setVisibility(View.VISIBLE);
                    companyNameEdit.setVisibility(View.VISIBLE);
                    countTitle.setVisibility(View.VISIBLE);
                    countSpinner.setVisibility(View.VISIBLE);

                    agencyTitle.setVisibility(View.GONE);
                    agencyCodeEdit.setVisibility(View.GONE);

                    agencyRadio.setBackgroundResource(R.drawable.bg_btn_blue);
                    agencyRadio.setTextColor(getResources().getColor(R.color.white));
                    advisorRadio.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                    advisorRadio.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });
        // Sets type 2, hides the company name and count, and shows the agency code field. Because
        // submit checks advisorRadio.isChecked, an empty agency code fails validation only in this
        // mode.
        advisorRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    advisorType = 2 ;
                    companyNameTitle.setText("نام برند يا آژانس محل فعالیت");
                    companyNameTitle.setVisibility(View.GONE);
                    companyNameEdit.setVisibility(View.GONE);
                    countTitle.setVisibility(View.GONE);
                    countSpinner.setVisibility(View.GONE);

                    agencyTitle.setVisibility(View.VISIBLE);
                    agencyCodeEdit.setVisibility(View.VISIBLE);

                    advisorRadio .setBackgroundResource(R.drawable.bg_btn_blue);
                    advisorRadio .setTextColor(getResources().getColor(R.color.white));
                    agencyRadio.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                    agencyRadio.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });

        // Shows the marketer button only when the settings flag is true on a 200 response. A
        // failed request leaves the button hidden as it was set above.
        repository.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultSettings result) {
                if (success && statusCode == 200 ) {
                    if (result.getEnabledSearchMarketerCodeTop()) {
                        marketerButton.setVisibility(View.VISIBLE);
                    } else
                        marketerButton.setVisibility(View.GONE);
                    result.getDisableFreeMarketerRegistration().booleanValue();
                }
            }
        });
        // Asks the repository for a marketer code, and on success writes its key into
        // identifierCodeEdit. The field and the button are then disabled, so the code can't be
        // edited or fetched again, and a message shows the marketer's first and last name. On
        // failure nothing changes and the button can be pressed again.
        marketerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repository.getMarketerCode(getContext(), new ApiRepository.MarketerCodeCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, String message, MarketerCode result) {
                        if (success && statusCode == 200 ) {
                            marketerButton.setEnabled(false);
                            marketerButton.setBackgroundResource(R.drawable.bg_btn_enabled);
                            identifierCodeEdit.setText(result.getMarketerKey());
                            identifierCodeEdit.setEnabled(false);
                            marketerMessageText.setVisibility(View.VISIBLE);
                            marketerMessageText.setText("استفاده از کد بازاریابی "+result.getFirstName()+" "+result.getLastName());
                        }
                    }
                });
            }
        });

        // Opens the terms page with an ACTION_VIEW intent, which leaves the page to whichever app
        // handles the link.
        rolesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-app.example/term"));
                startActivity(browserIntent);
            }
        });


        // Removes the phoneMarketer preference before popping this fragment off the back stack,
        // the same cleanup that onStop and onDestroy do.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PreferenceStore.getInstance().remove("phoneMarketer");
                getFragmentManager().popBackStack();
            }
        });

        // All field checks run even after one fails, so every field error shows at once. allValid
        // only records whether any check failed.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean allValid = true ;

                // Trimming means a name made only of spaces counts as empty.
                if(nameEdit.getText().toString().trim().equals("")) {
                    nameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                    allValid = false;
                }
                if(lastNameEdit.getText().toString().trim().equals("")) {
                    lastNameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                    allValid = false;
                }

                if(advisorRadio.isChecked() && agencyCodeEdit.getText().toString().trim().equals("")) {
                    agencyCodeEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                    allValid = false;
                }

                if(mobileEdit.getText().toString().trim().equals("")) {
                    mobileEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                    allValid = false;
                }
                else if (mobileEdit.getText().toString().length() != 11 || !mobileEdit.getText().toString().substring(0, 2).equals("09")) {
                    mobileEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
                    allValid = false;
                }

                // The Job and Seller conditions can't both hold, so at most one warning dialog
                // opens per tap.
                if(role.equals("Job") && jobTypeId.equals("")){
                    dialog = new MessageDialog2(getContext(),"هشدار","برای ثبت نام در برنامه باید حتما ، نوع مشاغل ساختمانی خود را مشخص نمایید.");
                    dialog.show();
                    allValid = false;
                }
                else if(role.equals("Seller") && sellerTypeId.equals("")){
                    dialog = new MessageDialog2(getContext(),"هشدار","برای ثبت نام در برنامه باید حتما ، نوع فروشنده را مشخص نمایید.");
                    dialog.show();
                    allValid = false;
                }

                // Without the "dataVerify" flag, and for a paid marketer's order, the form
                // registers straight away. Otherwise the same header goes through a confirm dialog
                // first, and the flag is removed only when the user confirms.
                if(!PreferenceStore.getInstance().contains("dataVerify") || role.equals("MarketerPay")) {
                    // The checks nest in the order validation, then the terms box, then the
                    // network. A validation failure shows only the field errors and no dialog.
                    if (allValid  ) {

                        if (termsCheckBox.isChecked()) {

                            if (AppState.isNetworkConnected(getContext())) {

                                // A paid marketer uses a separate header that carries orderId and
                                // no role; every other role uses HeaderRegister.
                                if(!role.equals("MarketerPay")) {

                                    HeaderRegister header = new HeaderRegister();
                                    // Role codes written to the header are User 0, EstateAdvisor
                                    // 1, Marketer 2, Seller 3 and Job 4. Only EstateAdvisor sends
                                    // advisor type, employee count and agency code.
                                    if(role.equals("EstateAdvisor"))  {
                                        header.setRole(1);
                                        header.setEstateAdvisorType(advisorType);
                                        header.setEmployeeCount(employeeCount);
                                        header.setAgencyCode(agencyCodeEdit.getText().toString());
                                        header.setCompanyName(companyNameEdit.getText().toString());
                                        header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                    }
                                    if(role.equals("Job"))  {
                                        header.setRole(4);
                                        header.setCompanyName(companyNameEdit.getText().toString());
                                        header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                        header.setJobTypeId(jobTypeId);
                                    }

                                    if(role.equals("Seller"))  {
                                        header.setRole(3);
                                        header.setCompanyName(companyNameEdit.getText().toString());
                                        header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                        header.setSellerTypeId(sellerTypeId);
                                    }
                                    if (role.equals("Marketer"))
                                        header.setRole(2);
                                    if (role.equals("User"))
                                        header.setRole(0);

                                    // Always true here, because this point is reached only with
                                    // the terms box checked.
                                    header.setApproveRules(true);
                                    header.setPhoneNumber(mobileEdit.getText().toString());
                                    header.setNationalCode(nationalCodeEdit.getText().toString());
                                    header.setFirstName(nameEdit.getText().toString());
                                    header.setLastName(lastNameEdit.getText().toString());
                                    // An exception while setting the identifier code is only
                                    // printed, and the registration goes on without it.
                                    try {
                                        header.setIdentifierCode(identifierCodeEdit.getText().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // On a 200 response with a true result it opens
                                    // LogInCodeActivity with the mobile number, signUp set to true
                                    // and changeMobile set to false. Otherwise it shows the server
                                    // message in an error dialog and the form stays open for
                                    // another try.
                                    repository.register(getContext(), header, new ApiRepository.InsertCallback() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, boolean result,String message) {
                                            if (success && statusCode == 200 && result) {
                                                nextIntent = new Intent(getContext(), LogInCodeActivity.class);
                                                nextIntent.putExtra("mobile", mobileEdit.getText().toString());
                                                nextIntent.putExtra("signUp", true);
                                                nextIntent.putExtra("changeMobile", false);
                                                startActivity(nextIntent);
                                            } else {
                                                dialog = new MessageDialog2(getContext(), "خطا", message);
                                                dialog.show();
                                            }
                                        }
                                    });
                                }
                                else{
                                    // The paid-marketer header takes only personal fields, the
                                    // rules approval and orderId, and sends no identifier code.
                                    // The identifier field is hidden at this point.
                                    HeaderMarketerRegisterNonFree header = new HeaderMarketerRegisterNonFree();
                                    header.setApproveRules(true);
                                    header.setPhoneNumber(mobileEdit.getText().toString());
                                    header.setNationalCode(nationalCodeEdit.getText().toString());
                                    header.setFirstName(nameEdit.getText().toString());
                                    header.setLastName(lastNameEdit.getText().toString());
                                    header.setOrderId(orderId);
                                    identifierCodeEdit.setVisibility(View.GONE);

                                    repository.registerMarketer(getContext(), header, new ApiRepository.MessageCallback3() {
                                        @Override
                                        public void onResult(boolean success, int statusCode, String result) {
                                            if (success && statusCode == 200 ) {
                                                nextIntent = new Intent(getContext(), LogInCodeActivity.class);
                                                nextIntent.putExtra("mobile", mobileEdit.getText().toString());
                                                nextIntent.putExtra("signUp", true);
                                                nextIntent.putExtra("changeMobile", false);
                                                startActivity(nextIntent);
                                            } else {
                                                // The status code is added to the dialog title so
                                                // that failures on this path can be told apart.
                                                MessageDialog2 dialog = new MessageDialog2(getContext(), " خطا " + statusCode, result);
                                                dialog.show();
                                            }
                                        }
                                    });
                                }
                            } else {
                                Toast.makeText(getContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dialog = new MessageDialog2(getContext(), "هشدار", "برای ثبت نام در برنامه باید حتما ، تیک با قوانین موافقم را بزنید.");
                            dialog.show();
                        }
                    }
                }
                else{
                    if (allValid) {
                        if(termsCheckBox.isChecked()) {
                            if (AppState.isNetworkConnected(getContext())) {

                                // The header is built from the field values at this moment, before
                                // the dialog opens. Edits made while the confirm dialog is showing
                                // are not sent.
                                HeaderRegister header = new HeaderRegister();

                                if(role.equals("EstateAdvisor"))  {
                                    header.setEstateAdvisorType(advisorType);
                                    header.setAgencyCode(agencyCodeEdit.getText().toString());
                                    header.setRole(1);
                                    header.setEmployeeCount(employeeCount);
                                    header.setCompanyName(companyNameEdit.getText().toString());
                                    header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                }


                                if(role.equals("Job"))  {
                                    header.setRole(4);
                                    header.setCompanyName(companyNameEdit.getText().toString());
                                    header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                    header.setJobTypeId(jobTypeId);
                                }

                                if(role.equals("Seller"))  {
                                    header.setRole(3);
                                    header.setCompanyName(companyNameEdit.getText().toString());
                                    header.setPhoneCenter(companyPhoneEdit.getText().toString());
                                    header.setSellerTypeId(sellerTypeId);
                                }

                                if (role.equals("Marketer"))
                                    header.setRole(2);
                                // A User registration sends an explicit null city and province.
                                if (role.equals("User")){
                                    header.setRole(0);
                                    header.setCityId(null);
                                    header.setProvinceId(null);
                                }


                                header.setApproveRules(true);
                                header.setPhoneNumber(mobileEdit.getText().toString());
                                header.setNationalCode(nationalCodeEdit.getText().toString());
                                header.setFirstName(nameEdit.getText().toString());
                                header.setLastName(lastNameEdit.getText().toString());
                                try {
                                    header.setIdentifierCode(identifierCodeEdit.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only the yes button gets a handler. Closing the dialog any other
                                // way leaves dataVerify set, so the next submit shows the dialog
                                // again.
                                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                                AppCompatButton yesButton = confirmDialog.findViewById(R.id.btn_yes);

                                yesButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        confirmDialog.dismiss();
                                        // The flag is removed before the request is sent, whatever
                                        // its result. After a failed request, the next submit goes
                                        // straight to the direct registration path without asking.
                                        PreferenceStore.getInstance().remove("dataVerify");
                                        repository.register(getContext(), header, new ApiRepository.InsertCallback() {
                                            @Override
                                            public void onResult(boolean success, int statusCode, boolean result, String message) {
                                                if (success && statusCode == 200 && result) {
                                                    nextIntent = new Intent(getContext(), LogInCodeActivity.class);
                                                    nextIntent.putExtra("mobile", mobileEdit.getText().toString());
                                                    nextIntent.putExtra("signUp", true);
                                                    nextIntent.putExtra("changeMobile", false);
                                                    startActivity(nextIntent);
                                                } else {
                                                    dialog = new MessageDialog2(getContext(), "خطا", message);
                                                    dialog.show();

                                                }
                                            }
                                        });
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                Toast.makeText(getContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            dialog = new MessageDialog2(getContext(), "هشدار", "برای ثبت نام در برنامه باید حتما ، تیک با قوانین موافقم را بزنید.");
                            dialog.show();
                        }
                    }
                }
            }
        });



        return rootView;
    }


    /**
     * Clears the phoneMarketer preference when the fragment is destroyed, as the back button and
     * onStop also do.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.getInstance().remove("phoneMarketer");
    }

    /**
     * Reads a location from the shared AppState.estateInsertHeader and, when both coordinates are
     * non-null and non-zero and the map is ready, adds a marker and zooms to 17. A zero coordinate
     * counts as unset. Markers are never removed, so each qualifying resume adds one more.
     */
    @Override
    public void onResume() {
        if (AppState.estateInsertHeader != null
                && AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null
                && map != null
                && AppState.estateInsertHeader.getLatitude() != 0 && AppState.estateInsertHeader.getLongitude() != 0) {
            LatLng latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng);
            map.addMarker(markerOptions);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
        super.onResume();
    }

    /**
     * Also removes phoneMarketer on stop, so the value doesn't outlast the fragment being visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        PreferenceStore.getInstance().remove("phoneMarketer");
    }

}
