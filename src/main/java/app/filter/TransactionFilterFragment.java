/*
 * Builds the transaction filter screen: two payment switches, start and end date fields filled
 * from a Persian date picker dialog, and a payment-code field. onCreateView restores every control
 * from AppState.transactionFilter. The date pickers write into that filter as soon as a date is
 * chosen. The filter button notifies the listener, copies the code and both switch states into the
 * filter, then pops the screen. The back button replaces the filter with a new CallbackHolder,
 * notifies the listener and pops.
 */
package app.filter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.cache.AppState;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import app.listener.ClickCallback;
import app.model.CallbackHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.alveno.apps.R;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen for transactions. State lives in AppState.transactionFilter, so reopening restores
 * the switches, dates and payment code. The back button replaces it with a fresh CallbackHolder.
 */
public class TransactionFilterFragment extends Fragment {


    private ImageView imgBack;
    private AppCompatButton btnFilter, btnBack;
    private TextInputEditText edtDateStart;
    private TextInputEditText edtDateEnd;
    private TextInputEditText edtCodePay;
    private View rootView;
    private ClickCallback listener;
    private SwitchButton swbPayMobile, swbPayWallet;
    private TextView txvPayMobile, txvPayWallet;
    /**
     * Holds whichever dialog was opened last; each tap on a date field builds a new one and
     * overwrites this field.
     */
    private PersianDatePickerDialog datePicker;

    /**
     * Both buttons call this listener without a null check, so it must be non-null.
     */
    public TransactionFilterFragment(ClickCallback listener) {
        this.listener = listener;
    }

    List<String> options = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_filter_transaction, container, false);
        imgBack = rootView.findViewById(R.id.img_back);
        edtDateStart = rootView.findViewById(R.id.edt_date_start);
        edtDateEnd = rootView.findViewById(R.id.edt_date_end);
        edtCodePay = rootView.findViewById(R.id.edt_code_pay);
        btnBack = rootView.findViewById(R.id.btn_back);
        btnFilter = rootView.findViewById(R.id.btn_filter);
        swbPayMobile = rootView.findViewById(R.id.swb_pay_mobile);
        swbPayWallet = rootView.findViewById(R.id.swb_pay_wallet);
        txvPayMobile = rootView.findViewById(R.id.txv_pay_mobile);
        txvPayWallet = rootView.findViewById(R.id.txv_pay_wallet);

        // Switch positions come straight from the stored booleans, so a new CallbackHolder shows
        // whatever its defaults are.
        if (AppState.transactionFilter.isWallet()) {
            swbPayWallet.setChecked(true);
        } else {
            swbPayWallet.setChecked(false);
        }
        if (AppState.transactionFilter.isMobile()) {
            swbPayMobile.setChecked(true);
        } else {
            swbPayMobile.setChecked(false);
        }
        // Each date field is filled only when a stored value exists; otherwise the field keeps its
        // layout text.
        if (AppState.transactionFilter.getStartDate() != null)
            edtDateStart.setText(AppState.transactionFilter.getStartDate());
        if (AppState.transactionFilter.getEndDate() != null)
            edtDateEnd.setText(AppState.transactionFilter.getEndDate());

        if (AppState.transactionFilter.getCodePay() != null)
            edtCodePay.setText(String.valueOf(AppState.transactionFilter.getCodePay()));


        // Tapping a label toggles its switch, which gives the user a larger touch area.
        txvPayMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swbPayMobile.setChecked(swbPayMobile.isChecked() ? false : true);
            }
        });

        txvPayWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swbPayWallet.setChecked(swbPayWallet.isChecked() ? false : true);
            }
        });

        // The back arrow pops without calling the listener and without copying the switches or the
        // code. Dates that were already picked stay in the filter.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        if (AppState.transactionFilter.getCodePay() != null && !AppState.transactionFilter.getCodePay().equals(""))
            edtCodePay.setText(AppState.transactionFilter.getCodePay());

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // An empty field is not written, so a previously saved code remains after the user
                // clears the field.
                if (!edtCodePay.getText().toString().equals(""))
                    AppState.transactionFilter.setCodePay(edtCodePay.getText().toString());
                // The switch states reach the filter only here, so toggles made before leaving
                // through the back arrow are not kept.
                if (swbPayWallet.isChecked()) {
                    AppState.transactionFilter.setWallet(true);
                } else {
                    AppState.transactionFilter.setWallet(false);

                }
                if (swbPayMobile.isChecked()) {
                    AppState.transactionFilter.setMobile(true);

                } else {
                    AppState.transactionFilter.setMobile(false);

                }

                getFragmentManager().popBackStack();

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.transactionFilter = null;
                // A fresh holder clears the dates, code and switches for the next time the screen
                // opens.
                AppState.transactionFilter = new CallbackHolder();

                listener.onClick(v);
                getFragmentManager().popBackStack();

            }
        });

        // With focus off, tapping the field does not open the keyboard; the click listeners below
        // open the date picker instead.
        edtDateStart.setFocusable(false);
        edtDateEnd.setFocusable(false);

        edtDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typeface is loaded from assets again on every tap, because each tap builds a
                // new dialog.
                final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iransansweb_fanum_light.ttf");
                datePicker = new PersianDatePickerDialog(getContext())
                        .setPositiveButtonString("باشه")
                        .setNegativeButton("بیخیال")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1399)
                        .setAllButtonsTextSize(12)
                        .setMaxYear(-1)
                        .setInitDate(1400, 1, 1)
                        .setActionTextColor(Color.GRAY)
                        .setTypeFace(typeface)
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new PersianPickerListener() {
                            @Override
                            public void onDateSelected(PersianPickerDate persianCalendar) {
                                // Two values are stored: AppState.formatDate turns the Gregorian
                                // date into the timestamp, and the Persian year/month/day joined
                                // by slashes becomes the display text. Parts are not zero-padded,
                                // so month 3 and day 7 end in "/3/7".
                                AppState.transactionFilter.setStartTimestamp(AppState.formatDate(persianCalendar.getGregorianDate()));
                                AppState.transactionFilter.setStartDisplay(persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay());
                                edtDateStart.setText(persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay());
                            }
                        });
                datePicker.show();
            }
        });

        // Mirrors the start-date picker, but writes only the end fields.
        edtDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "iransansweb_fanum_light.ttf");
                datePicker = new PersianDatePickerDialog(getContext())
                        .setPositiveButtonString("باشه")
                        .setNegativeButton("بیخیال")
                        .setTodayButton("امروز")
                        .setTodayButtonVisible(true)
                        .setMinYear(1399)
                        .setAllButtonsTextSize(12)
                        .setMaxYear(-1)
                        .setInitDate(1400, 1, 1)
                        .setActionTextColor(Color.GRAY)
                        .setTypeFace(typeface)
                        .setTitleType(2)
                        .setShowInBottomSheet(true)
                        .setListener(new PersianPickerListener() {
                            @Override
                            public void onDateSelected(PersianPickerDate persianCalendar) {
                                // Same two-value storage as the start date: a formatted Gregorian
                                // timestamp plus an unpadded Persian display string, also put into
                                // the field.
                                AppState.transactionFilter.setEndTimestamp(AppState.formatDate(persianCalendar.getGregorianDate()));
                                AppState.transactionFilter.setEndDisplay(persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay());
                                edtDateEnd.setText(persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay());
                            }
                        });
                datePicker.show();
            }
        });
        return rootView;
    }


}
