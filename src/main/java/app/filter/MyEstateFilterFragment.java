/*
 * Builds a filter screen for the user's own estates, with a type spinner and a search box.
 * onCreateView restores the previous text and type from AppState.myEstatesFilter. The filter
 * button notifies the listener, saves the text and the spinner position, then pops the screen. The
 * reset button replaces the filter with a new EstateFilter, notifies the listener and pops.
 * Spinner positions and the stored type index differ by one because position 0 is a hint row.
 */
package app.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.cache.AppState;
import app.listener.ClickCallback;
import app.model.EstateFilter;

import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen for the user's own estates. State lives in AppState.myEstatesFilter, so reopening
 * the screen restores the previous search text and type.
 */
public class MyEstateFilterFragment extends Fragment {


    private ImageView imgBack;
    private Spinner spnType;
    private EditText edtSearch;
    private AppCompatButton btnFilter, btnBack;
    private View rootView;
    private ClickCallback listener;

    /**
     * Both buttons call this listener without a null check, so it must be non-null.
     */
    public MyEstateFilterFragment(ClickCallback listener) {
        this.listener = listener;
    }

    /**
     * Four entries. isEnabled turns position 0 into a hint that cannot be picked from the
     * dropdown.
     */
    private void setupTypeSpinner() {

        List<String> list = new ArrayList<>();

        list.add("نوع آگهی");
        list.add("هردو");
        list.add("خرید");
        list.add("اجاره یا رهن");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, list) {

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Both branches set black, so every dropdown row looks the same.
                if (position == 0) {
                    tv.setTextColor(Color.BLACK);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 1 and 2 are passed on, to AppState.estateInsertHeader.setType.
                // The hint row and position 3 do nothing here.
                if (position == 1 || position == 2) {

                    AppState.estateInsertHeader.setType(position);

                } else {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Setting the adapter makes the spinner report its first selection, position 0, which the
        // check above ignores.
        spnType.setAdapter(dataAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_filter_my_estate, container, false);
        spnType = rootView.findViewById(R.id.spn_type);
        imgBack = rootView.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        setupTypeSpinner();
        edtSearch = rootView.findViewById(R.id.edt_search);
        btnBack = rootView.findViewById(R.id.btn_back);
        btnFilter = rootView.findViewById(R.id.btn_filter);

        // A null or empty stored text leaves the field as the layout defines it.
        if (AppState.myEstatesFilter.getSearchText() != null && !AppState.myEstatesFilter.getSearchText().equals("")) {
            edtSearch.setText(AppState.myEstatesFilter.getSearchText());
        }
        if (AppState.myEstatesFilter.getTypeIndex() != null) {

            // The stored index plus one gives the spinner position. A stored 0 selects position 1,
            // and a stored -1 (hint saved) selects the hint row.
            spnType.setSelection(AppState.myEstatesFilter.getTypeIndex() + 1);
        }

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onClick(v);

                // An empty box is not saved, so an earlier search text stays in the filter after
                // the user clears the field.
                if (!edtSearch.getText().toString().equals("")) {
                    AppState.myEstatesFilter.setSearchText(edtSearch.getText().toString());
                }
                // Stored one lower than the position: position 2 is saved as 1, and the hint row
                // as -1.
                AppState.myEstatesFilter.setTypeIndex(spnType.getSelectedItemPosition() - 1);
                getFragmentManager().popBackStack();

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the object means the next opening of this screen shows no text and the
                // hint row.
                AppState.myEstatesFilter = null;
                AppState.myEstatesFilter = new EstateFilter();
                listener.onClick(v);
                getFragmentManager().popBackStack();

            }
        });


        return rootView;
    }

}
