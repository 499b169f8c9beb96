/*
 * Builds a visitor filter form with a search box, a favorite checkbox and two linked province and
 * city spinners, all backed by the shared AppState.sellerFilter. onCreateView binds the views and
 * then calls setupLocationSpinners, which needs both spinner fields bound first. Provinces load
 * once through ApiRepository. Picking a province requests its cities and refills the city spinner,
 * and any province or city already held in the filter is selected again. Submitting or searching
 * hands the filter to the FilterSelectedListener and pops this fragment off the back stack.
 */
package app.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.cache.AppState;
import app.listener.FilterSelectedListener;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultProvinces;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen for visitors. Every choice is written straight into the shared
 * AppState.sellerFilter, so leaving with the back arrow keeps changes made here. Only submit or
 * the search key hands the helper to the callback.
 */
public class AddVisitorFilterFragment extends Fragment {


    private View rootView;

    private EditText searchEditText;
    private CheckBox favoriteCheckBox;
    private Spinner stateSpinner;
    private Spinner citySpinner;

    private AppCompatButton submitButton;
    private ImageView backImage;

    private FilterSelectedListener callback;
    /**
     * Used only as the label of the favorite checkbox, not as a screen heading.
     */
    private String title;

    /**
     * Both values are only stored here; they are used once onCreateView runs.
     */
    public AddVisitorFilterFragment(String title,FilterSelectedListener callback) {
        this.callback = callback;
        this.title = title;
    }



    /**
     * Index 0 of every list is a placeholder with id 0, so a spinner position maps straight to a
     * list index: the province at position 3 has its id at provinceIds.get(3). The adapters and
     * listeners capture these local lists, and the network callbacks change them in place rather
     * than replacing them.
     */
    private void setupLocationSpinners() {
        ApiRepository apiRepository =new ApiRepository();
        List<String> statusNames = new ArrayList<String>(); statusNames.add("استان");
        List<Integer> provinceIds = new ArrayList<Integer>(); provinceIds.add(0);
        List<Integer> cityIds = new ArrayList<Integer>(); cityIds.add(0);
        List<ResultProvinces> resultProvinces = new ArrayList<>();
        List<ResultCities> resultCities = new ArrayList<>();
        // The adapter wraps statusNames itself, so rows appended later show up once it is
        // notified; drop-down rows are drawn in black.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, statusNames) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return true; else return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v; tv.setTextColor(Color.BLACK);
                return v;
            }
        };
        // Runs asynchronously. A failed load or any code other than 200 leaves only the
        // placeholder in the province list.
        apiRepository.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean isLoaded, int code, List<ResultProvinces> data) {
                String state = "";
                if(isLoaded && code == 200){
                    for (int i = 0; i < data.size(); i++) {
                        statusNames.add(data.get(i).getName());
                        provinceIds.add(data.get(i).getId());
                        resultProvinces.add(data.get(i));
                        // Records the name of the province whose id matches the saved one; ids are
                        // compared with equals because they are boxed Integers.
                        if(AppState.sellerFilter.getProvinceId()!= null && AppState.sellerFilter.getProvinceId().equals( data.get(i).getId()))
                            state = data.get(i).getName();

                    }
                    // Without this notification the spinner keeps showing only the placeholder
                    // row.
                    stateAdapter.notifyDataSetChanged();
                    if(!state.equals("")){
                        // getPosition finds the first entry with that name, so if two provinces
                        // share a name the first one is chosen. The selection fires the province
                        // listener below, which then loads that province's cities.
                        stateSpinner.setSelection(stateAdapter.getPosition(state));
                    }
                }
            }
        });

        List<String> cityNames = new ArrayList<String>(); cityNames.add("شهر");
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, cityNames) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return true; else return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v; tv.setTextColor(Color.BLACK);
                return v;
            }
        };
        // Attached at once so the city spinner shows its placeholder before any province is
        // picked.
        citySpinner.setAdapter(cityAdapter);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is the placeholder, so selecting it, including the automatic
                // selection when the adapter is attached, leaves the saved city alone.
                if(cityIds.size() == 0 || cityIds.get(pos) == 0)
                    return;
                AppState.sellerFilter.setCityId(cityIds.get(pos));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The automatic selection of position 0 when the adapter is attached below does
                // nothing, so a saved province is not overwritten by the placeholder.
                if(provinceIds.size() == 0 || provinceIds.get(pos) == 0)
                    return;
                // Switching to a different province drops the saved city so it cannot refer to a
                // city of another province. Selecting the same province again keeps it, which lets
                // the restored city be found below.
                if(!provinceIds.get(pos).equals(AppState.sellerFilter.getProvinceId()))
                    AppState.sellerFilter.setCityId(null);
                AppState.sellerFilter.setProvinceId(provinceIds.get(pos));
                // Each selection sends a new request, and each successful reply rebuilds the city
                // lists from scratch.
                apiRepository.loadCities(getContext(), provinceIds.get(pos), new ApiRepository.CitiesCallback() {
                    @Override
                    public void onResult(boolean isLoaded, int code, List<ResultCities> data) {
                        String city = "";
                        if(isLoaded && code == 200){
                            // All three lists are cleared so a reply never mixes cities of two
                            // provinces.
                            resultCities.clear();
                            cityNames.clear();
                            cityNames.add("شهر");
                            // ids must stay aligned with the names list, including the hint at index 0
                            cityIds.clear();
                            cityIds.add(0);
                            for (int i = 0; i < data.size(); i++) {
                                cityNames.add(data.get(i).getName());
                                cityIds.add(data.get(i).getId());
                                resultCities.add(data.get(i));
                                // Same boxed-Integer comparison as for provinces, here against the
                                // saved city id.
                                if(AppState.sellerFilter.getCityId()!= null && AppState.sellerFilter.getCityId().equals( data.get(i).getId()))
                                    city = data.get(i).getName();
                            }
                            // Re-setting the adapter makes the spinner reload the refilled list
                            // and go back to position 0, unless a saved city is found and selected
                            // next.
                            citySpinner.setAdapter(cityAdapter);
                            if(!city.equals("")){
                                citySpinner.setSelection(cityAdapter.getPosition(city));
                            }
                        }
                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });
        // Attached after both listeners exist, so the first selection event reaches the province
        // listener.
        stateSpinner.setAdapter(stateAdapter);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frg_filter_addvisor, container, false);
        searchEditText = (EditText) rootView.findViewById(R.id.edt_search);
        favoriteCheckBox = (CheckBox) rootView.findViewById(R.id.chk_favorite);
        stateSpinner = (Spinner) rootView.findViewById(R.id.spn_state);
        citySpinner = (Spinner) rootView.findViewById(R.id.spn_city);
        submitButton = (AppCompatButton) rootView.findViewById(R.id.btn_submit);
        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        favoriteCheckBox.setText(title);

        // Restored before the change listener is attached, so restoring the saved value does not
        // write it back through the listener.
        favoriteCheckBox.setChecked(AppState.sellerFilter.isFavorite());
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops without calling the callback.
                getFragmentManager().popBackStack();
            }
        });
        favoriteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppState.sellerFilter.setFavorite(isChecked);
            }
        });

        setupLocationSpinners();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the checkbox and stores the current search text, even when it is empty,
                // before notifying.
                AppState.sellerFilter.setFavorite(favoriteCheckBox.isChecked());
                AppState.sellerFilter.setSearchText(searchEditText.getText().toString());
                callback.onFilterSelected(AppState.sellerFilter);
                getFragmentManager().popBackStack();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; any other action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text must be longer than one character: "a " trims to "a"
                    // (length 1) and shows the error, while " ab " passes and is stored untrimmed.
                    if(searchEditText.getText().toString().trim().length() > 1){
                        hideKeyboard();
                        AppState.sellerFilter.setSearchText(searchEditText.getText().toString());
                        callback.onFilterSelected(AppState.sellerFilter);
                        getFragmentManager().popBackStack();
                    }else{
                        searchEditText.setError("کاراکتر های وارد شده کمتر از حد مجاز می باشد.");
                    }

                    return true;
                }
                return false;
            }
        });

        return rootView;
    }


    /**
     * Toggles the soft keyboard through InputMethodManager rather than hiding it for a specific
     * window.
     */
    public void hideKeyboard(){
        InputMethodManager inputMgr = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(1, 0);
    }
}
