/*
 * Shows a form that filters an archive by status, deposit type, date range and trace code, reading
 * and writing the shared AppState.archiveFilter. onCreateView binds the views, restores the saved
 * text fields, then builds both spinners, which select their saved positions again. Dates are
 * picked from a Persian calendar dialog and stored as year/month/day strings. The filter button
 * checks the trace code and notifies the ClickCallback; the bottom back button installs a fresh
 * ArchiveFilter before notifying; the top back image only pops the fragment.
 */
package app.filter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.cache.AppState;
import app.listener.ClickCallback;
import app.model.ArchiveFilter;

import com.google.android.material.textfield.TextInputEditText;
import com.alveno.apps.R;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Archive filter screen. Its state lives in AppState.archiveFilter and survives between openings
 * until the back button replaces it.
 */
public class ArchiveFilterFragment extends Fragment {


    private View rootView;

    private Spinner statusSpinner;
    private Spinner typeMoneySpinner;

    private TextInputEditText dateStartEdit;
    private TextInputEditText dateEndEdit;
    private TextInputEditText traceCodeEdit;

    /**
     * Replaced with a new dialog every time a date field is tapped.
     */
    private PersianDatePickerDialog datePicker;
    /**
     * Receives the clicked button view, either the filter button or the bottom back button.
     */
    private ClickCallback callback;
    private ImageView backImage;

    private AppCompatButton filterButton;
    private AppCompatButton backButton;
    public ArchiveFilterFragment(ClickCallback callback) {
        this.callback = callback;
    }



    /**
     * A spinner position is stored as the status code itself: positions 1 through 5 become status
     * 1 through 5, and position 0 holds the label.
     */
    private void setupStatusSpinner() {
        List<String> statusNames = new ArrayList<String>(); statusNames.add("وضعیت");
        statusNames.add("همه ی موارد");
        statusNames.add("در حال بررسی");
        statusNames.add("ورود به صف واریزی");
        statusNames.add("پرداخت شده");
        statusNames.add("رد شده");
        ArrayAdapter<String> stateAdapter = null;
        stateAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, statusNames) {
            @Override
            public boolean isEnabled(int position) {
                // The label row cannot be chosen from the drop-down, but it still shows as the
                // initial selection.
                if (position == 0) return false; else return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v; tv.setTextColor(Color.BLACK);
                return v;
            }
        };
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is skipped, so attaching the adapter does not overwrite a saved
                // status. The spinner can therefore never set the status back to null.
                if(pos > 0){
                    AppState.archiveFilter.setStatus(pos);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });
        statusSpinner.setAdapter(stateAdapter);
        // A saved status of 3 selects position 3, the same number that was stored.
        if(AppState.archiveFilter.getStatus() != null && AppState.archiveFilter.getStatus() > 0){
            statusSpinner.setSelection(AppState.archiveFilter.getStatus());
        }

    }
    /**
     * Same scheme as the status spinner: positions 1 through 3 are stored as the deposit type, and
     * position 0 is the label.
     */
    private void setupTypeSpinner() {
        List<String> statusNames = new ArrayList<String>(); statusNames.add("نوع واریز");
        statusNames.add("همه ی موارد");
        statusNames.add("واریز به کیف پول");
        statusNames.add("واریز به حساب بانکی");
        ArrayAdapter<String> stateAdapter = null;
        stateAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, statusNames) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false; else return true;
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v; tv.setTextColor(Color.BLACK);
                return v;
            }
        };
        typeMoneySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Skipping position 0 keeps a saved deposit type when the adapter is attached.
                if(pos > 0){
                    AppState.archiveFilter.setDepositType(pos);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });
        typeMoneySpinner.setAdapter(stateAdapter);
        // Restores the saved position only for values above 0, matching what the listener can
        // store.
        if(AppState.archiveFilter.getDepositType() != null && AppState.archiveFilter.getDepositType() > 0){
            typeMoneySpinner.setSelection(AppState.archiveFilter.getDepositType());
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frg_filter_archive, container, false);
        statusSpinner = (Spinner) rootView.findViewById(R.id.spn_status);
        typeMoneySpinner = (Spinner) rootView.findViewById(R.id.spn_type_money);

        dateStartEdit = (TextInputEditText) rootView.findViewById(R.id.edt_date_start);
        dateEndEdit = (TextInputEditText) rootView.findViewById(R.id.edt_date_end);
        traceCodeEdit = (TextInputEditText) rootView.findViewById(R.id.edt_trace_code);

        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        backButton = (AppCompatButton) rootView.findViewById(R.id.btn_back);
        filterButton = (AppCompatButton) rootView.findViewById(R.id.btn_filter);


        // Each field is restored only when a value is saved. The trace code is stored as a number
        // and turned back into text.
        if(AppState.archiveFilter.getStartDate() != null)
            dateStartEdit.setText(AppState.archiveFilter.getStartDate());
        if(AppState.archiveFilter.getEndDate() != null)
            dateEndEdit.setText(AppState.archiveFilter.getEndDate());
        if(AppState.archiveFilter.getTraceCode() != null)
            traceCodeEdit.setText(String.valueOf(AppState.archiveFilter.getTraceCode()));

        // Only pops the fragment: no callback runs and the filter keeps its values.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text clears the trace code. Text that is not a number within int range
                // leaves the screen open without applying the filter.
                String traceText = traceCodeEdit.getText().toString();
                if(traceText.equals(""))
                    AppState.archiveFilter.setTraceCode(null);
                else {
                    try {
                        AppState.archiveFilter.setTraceCode(Integer.valueOf(traceText));
                    } catch (NumberFormatException e) {
                        // Returns before both the callback and the pop, and shows no error.
                        return;
                    }
                }
                // Status, deposit type and dates were already written by their listeners, so only
                // the trace code needed to be stored here.
                callback.onClick(v);
                getFragmentManager().popBackStack();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs after the reset, so AppState.archiveFilter already holds the
                // fresh instance when it is read, and the next opening shows an empty form.
                AppState.archiveFilter = null;
                AppState.archiveFilter = new ArchiveFilter();
                callback.onClick(v);
                getFragmentManager().popBackStack();
            }
        });

        // Built after the text fields are restored. The two spinners keep separate state, so their
        // order does not matter.
        setupStatusSpinner();
        setupTypeSpinner();

        // Not focusable, so a tap opens the date dialog instead of the keyboard and the text
        // changes only through a picked date.
        dateStartEdit.setFocusable(false);
        dateEndEdit.setFocusable(false);

        dateStartEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font is loaded from the assets again on every tap.
                Typeface iranSans = Typeface.createFromAsset(getActivity().getAssets(), "iransansweb_fanum_light.ttf");
                // Configured on each tap; its listener writes the chosen date into the filter and
                // the field.
                datePicker = new PersianDatePickerDialog(getContext())
                        .setPositiveButtonString("باشه")
                        .setNegativeButton("بیخیال")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1399)
                        .setAllButtonsTextSize(12)
                        .setMaxYear(-1)
                        .setInitDate(1400,1,1)
                        .setActionTextColor(Color.GRAY)
                        .setTypeFace(iranSans)
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new PersianPickerListener()
                        {
                            @Override
                            public void onDateSelected(PersianPickerDate persianDate) {
                                // The date is built without zero padding, so month 2 and day 5 end
                                // in "/2/5". fromDate and startDate get the same string, and
                                // startDate is the one shown again when the form reopens.
                                AppState.archiveFilter.setFromDate(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                                AppState.archiveFilter.setStartDate(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                                dateStartEdit.setText(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                            }
                        });
                datePicker.show();
            }
        });
        dateEndEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Typeface iranSans = Typeface.createFromAsset(getActivity().getAssets(), "iransansweb_fanum_light.ttf");
                datePicker = new PersianDatePickerDialog(getContext())
                        .setPositiveButtonString("باشه")
                        .setNegativeButton("بیخیال")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1399)
                        .setAllButtonsTextSize(12)
                        .setMaxYear(-1)
                        .setInitDate(1400,1,1)
                        .setActionTextColor(Color.GRAY)
                        .setTypeFace(iranSans)
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new PersianPickerListener()
                        {
                            @Override
                            public void onDateSelected(PersianPickerDate persianDate) {
                                // Mirrors the start picker: toDate and endDate get the same
                                // unpadded string, and endDate is restored into the field on
                                // reopening.
                                AppState.archiveFilter.setToDate(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                                AppState.archiveFilter.setEndDate(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                                dateEndEdit.setText(persianDate.getPersianYear()+"/"+persianDate.getPersianMonth()+"/"+persianDate.getPersianDay());
                            }
                        });
                datePicker.show();
            }
        });


        return rootView;
    }

}
