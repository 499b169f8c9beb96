/*
 * Edits the user's profile: the stored login fills the name, mobile and photo at once, then the
 * financial report and the role answer fill and show the rest. The province and city spinners and
 * the report load in parallel, and the stored province and city ids they share are applied by
 * whichever answer arrives second. A picked photo's file path waits in photoPath until the next
 * save or avatar delete clears it. Changing the mobile sends a code and hands over to
 * LogInCodeActivity. The adviser flag, set by the role answer, chooses the endpoint that
 * editProfile uses.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import com.asksira.bsimagepicker.BSImagePicker;
import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.ui.activity.LogInCodeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edits the user's profile and photo. The form is filled from the financial report (GET
 * Home/report); an adviser also has the employee count and agency code and saves through the
 * adviser's endpoint. A new mobile number is confirmed by the SMS code in LogInCodeActivity. Every
 * role but a plain user also sends its identity documents from here (UploadDocumentFragment).
 */
public class EditProfileFragment extends Fragment implements BSImagePicker.OnSingleImageSelectedListener,
        BSImagePicker.ImageLoaderDelegate {

    private View rootView;
    private ApiRepository service;
    private ImageView profileImage;
    private EditText nameEdit, lastNameEdit, emailEdit, companyNameEdit, companyPhoneEdit, employeeCountEdit,
            agencyCodeEdit, addressEdit, descriptionEdit, mobileEdit;
    private Spinner stateSpinner, citySpinner;
    /**
     * False until the role answer arrives, so a save made before then goes through the non-adviser
     * path.
     */
    private boolean advisor;
    /** The picked photo's file, sent with the next save; null keeps the current photo. */
    private String photoPath;
    /**
     * The current spinner choice sent with a save; null while the placeholder is chosen or nothing
     * has been picked.
     */
    private Integer provinceId, cityId;
    /** The stored profile's province and city, chosen in the spinners once their lists are in. */
    private Integer storedProvinceId, storedCityId;
    /**
     * Spinner position i + 1 matches list index i, because position 0 is the placeholder.
     */
    private List<ResultProvinces> provinces;

    /** A spinner choice, by position (0 is the "انتخاب" placeholder). */
    private interface Choice {
        void onChosen(int position);
    }

    /**
     * Wraps a spinner listener so that only the chosen position reaches the callback; an empty
     * selection is ignored.
     */
    private static void onChoice(Spinner spinner, Choice choice) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                choice.onChosen(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Province and city spinners; position 0 is the placeholder and stands for no choice. */
    private void setupProvinceSpinners() {
        provinces = new ArrayList<>();
        List<ResultCities> cities = new ArrayList<>();
        // The placeholder list is copied into an ArrayList because ArrayAdapter.add on the
        // fixed-size list from Arrays.asList would throw UnsupportedOperationException.
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, new ArrayList<>(Arrays.asList("انتخاب")));
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, new ArrayList<>(Arrays.asList("انتخاب")));
        stateSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        service.loadProvinces(getContext(), (success, code, result) -> {
            if (success && code == 200) {
                provinces.addAll(result);
                for (ResultProvinces province : result) {
                    provinceAdapter.add(province.getName());
                }
                // Selects the stored province if the profile answer came first; otherwise
                // loadProfile does it when its answer arrives.
                showStoredProvince();
            }
        });
        // Fires both on the user's choice and on setSelection from showStoredProvince, so choosing
        // the stored province also loads its cities. For example, with provinces [id 5, id 8] and
        // a stored id of 8, position 2 is selected and provinceId becomes 8.
        onChoice(stateSpinner, position -> {
            provinceId = position > 0 ? provinces.get(position - 1).getId() : null;
            // Any change of province drops the city choice and the loaded cities, so a city from
            // another province is never sent.
            cityId = null;
            cities.clear();
            cityAdapter.clear();
            cityAdapter.add("انتخاب");
            if (provinceId != null) {
                service.loadCities(getContext(), provinceId, (success, code, result) -> {
                    if (success && code == 200) {
                        cities.addAll(result);
                        for (ResultCities city : result) {
                            cityAdapter.add(city.getName());
                            // The stored city is selected as it is added: getCount() - 1 is its
                            // position because the placeholder sits at 0, so the third city added
                            // gives a count of 4 and position 3.
                            if (city.getId().equals(storedCityId)) {
                                citySpinner.setSelection(cityAdapter.getCount() - 1);
                            }
                        }
                    }
                });
            }
        });
        // The upper bound yields null when the position has no loaded city behind it, as can
        // happen while the list is being refilled.
        onChoice(citySpinner, position ->
                cityId = position > 0 && position <= cities.size() ? cities.get(position - 1).getId() : null);
    }

    /** Chooses the stored province, once both the provinces and the profile are in. */
    private void showStoredProvince() {
        // There is no break, so the last match wins; a null stored id matches nothing and leaves
        // the placeholder chosen.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId().equals(storedProvinceId)) {
                stateSpinner.setSelection(i + 1);
            }
        }
    }

    /**
     * A null path loads null, so Glide shows the placeholder drawable; otherwise the relative path
     * is joined to the site address.
     */
    private void showPhoto(String photoUrl) {
        Glide.with(this).load(photoUrl == null ? null : Constants.siteUrlSlash + photoUrl)
                .placeholder(R.drawable.placeholder_profile).into(profileImage);
    }

    /** Fills the form from the financial report, which carries the profile's fields. */
    private void loadProfile() {
        service.getFinancialReport(getContext(), (success, code, message, report) -> {
            // Skipped when the fragment has been detached before the answer arrives.
            if (success && code == 200 && getContext() != null) {
                nameEdit.setText(report.getFirstName());
                lastNameEdit.setText(report.getLastName());
                companyNameEdit.setText(report.getCompanyName());
                emailEdit.setText(report.getEmail());
                addressEdit.setText(report.getAddress());
                descriptionEdit.setText(report.getDescription());
                companyPhoneEdit.setText(report.getPhoneCenter());
                // Kept for the provinces callback as well, since either answer may come first;
                // whichever is second makes the selection.
                storedProvinceId = report.getProvinceId();
                storedCityId = report.getCityId();
                showStoredProvince();
                // The null checks keep String.valueOf from writing the text "null" into the field.
                if (report.getEmployeeCount() != null) {
                    employeeCountEdit.setText(String.valueOf(report.getEmployeeCount()));
                }
                if (report.getAgencyCode() != null) {
                    agencyCodeEdit.setText(String.valueOf(report.getAgencyCode()));
                }
                showPhoto(report.getPhotoUrl());
            }
        });
        // Company fields are for every role but a plain user; the adviser's fields for advisers.
        service.getRoles(getContext(), (success, code, role) -> {
            if (success && code == 200 && getContext() != null) {
                // The role string chooses what is shown: "User" hides the company block and the
                // documents button, and only "EstateAdvisor" shows the adviser block.
                advisor = role.equals("EstateAdvisor");
                rootView.findViewById(R.id.lil_company).setVisibility(role.equals("User") ? View.GONE : View.VISIBLE);
                rootView.findViewById(R.id.lil_advisor).setVisibility(advisor ? View.VISIBLE : View.GONE);
                rootView.findViewById(R.id.btn_documents).setVisibility(role.equals("User") ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Both required fields are checked before returning so that both errors show at once;
     * whitespace alone counts as empty, though the untrimmed text is what gets sent.
     */
    private void saveProfile() {
        boolean valid = true;
        if (nameEdit.getText().toString().trim().equals("")) {
            nameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
            valid = false;
        }
        if (lastNameEdit.getText().toString().trim().equals("")) {
            lastNameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
            valid = false;
        }
        if (!valid) {
            return;
        }
        // Every field is sent, hidden ones included, with photoPath null meaning the current photo
        // is kept.
        service.editProfile(getContext(), advisor, nameEdit.getText().toString(), lastNameEdit.getText().toString(),
                emailEdit.getText().toString(), provinceId, cityId, addressEdit.getText().toString(),
                descriptionEdit.getText().toString(), companyNameEdit.getText().toString(),
                companyPhoneEdit.getText().toString(), employeeCountEdit.getText().toString(),
                agencyCodeEdit.getText().toString(), photoPath, (success, code, message) -> {
                    if (success && code == 200) {
                        // Cleared after success so the same file is not sent again by a later
                        // save.
                        photoPath = null;
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        getParentFragmentManager().popBackStack();
                    } else {
                        new MessageDialog2(getContext(), "خطا", message).show();
                    }
                });
    }

    /** Sends a code to the new number; LogInCodeActivity checks it and replaces the stored login. */
    private void changeMobile(String currentMobile) {
        String mobile = mobileEdit.getText().toString().trim();
        // Needs exactly 11 characters starting with "09": "09123456789" passes and "9123456789"
        // fails; the characters are not checked for being digits.
        if (mobile.length() != 11 || !mobile.startsWith("09")) {
            mobileEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
            return;
        }
        // Compared with the number in the login stored when the view was created.
        if (mobile.equals(currentMobile)) {
            mobileEdit.setError("شماره موبایل جدید را وارد نمایید.");
            return;
        }
        service.resendCode(getContext(), mobile, (success, code) -> {
            if (success && code == 200) {
                Intent intent = new Intent(getContext(), LogInCodeActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("signUp", false);
                intent.putExtra("changeMobile", true);
                startActivity(intent);
            } else {
                new MessageDialog2(getContext(), "خطا", "ارسال کد به این شماره ممکن نشد.").show();
            }
        });
    }

    @Override
    public void onSingleImageSelected(Uri uri, String tag) {
        // The file path comes from the DATA column of the picked content; it stays empty when the
        // cursor is null, has no row or lacks that column.
        String path = "";
        Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        // A picture with no file path is copied into the cache, so that the save has a file to send.
        if (path.isEmpty()) path = AppState.copyToCache(requireContext(), uri);
        // When the cache copy also yields an empty path, photoPath stays null and the current
        // photo is kept, while the preview still shows the picked image.
        photoPath = path.isEmpty() ? null : path;
        Glide.with(this).load(uri).into(profileImage);
    }

    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        // Used by the image picker sheet to draw its thumbnails.
        Glide.with(this).load(imageUri).into(ivImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_edit_profile, container, false);
        service = new ApiRepository();
        profileImage = rootView.findViewById(R.id.img_profile);
        nameEdit = rootView.findViewById(R.id.edt_name);
        lastNameEdit = rootView.findViewById(R.id.edt_last_name);
        emailEdit = rootView.findViewById(R.id.edt_email);
        companyNameEdit = rootView.findViewById(R.id.edt_company_name);
        companyPhoneEdit = rootView.findViewById(R.id.edt_company_phone);
        employeeCountEdit = rootView.findViewById(R.id.edt_employee_count);
        agencyCodeEdit = rootView.findViewById(R.id.edt_agency_code);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        citySpinner = rootView.findViewById(R.id.spn_city);
        addressEdit = rootView.findViewById(R.id.edt_address);
        descriptionEdit = rootView.findViewById(R.id.edt_desc);
        mobileEdit = rootView.findViewById(R.id.edt_mobile);

        // The stored login shows at once; the report then brings the rest.
        Data login = PreferenceStore.getInstance().get("dataVerify", Data.class);
        nameEdit.setText(login.getFirstName());
        lastNameEdit.setText(login.getLastName());
        mobileEdit.setText(login.getPhoneNumber());
        showPhoto(login.getPhotoUrl());

        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        rootView.findViewById(R.id.btn_change_photo).setOnClickListener(v ->
                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").setTag("avatar").build()
                        .show(getChildFragmentManager(), "picker"));
        // A successful delete also drops any pending pick so that the next save does not upload it
        // again.
        rootView.findViewById(R.id.btn_delete_photo).setOnClickListener(v ->
                service.deleteAvatar(getContext(), (success, code, message) -> {
                    if (success && code == 200) {
                        photoPath = null;
                        showPhoto(null);
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        new MessageDialog2(getContext(), "خطا", message).show();
                    }
                }));
        rootView.findViewById(R.id.btn_change_mobile).setOnClickListener(v -> {
            // Only the mobile change checks the network first; the other requests go out without
            // this check.
            if (AppState.isNetworkConnected(getContext())) {
                changeMobile(login.getPhoneNumber());
            } else {
                Toast.makeText(getContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_SHORT).show();
            }
        });
        rootView.findViewById(R.id.btn_submit).setOnClickListener(v -> saveProfile());
        // The identity documents are sent from here, as the not-approved messages tell the user.
        rootView.findViewById(R.id.btn_documents).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.mainContainer, new UploadDocumentFragment())
                .addToBackStack(null)
                .commit());

        // Runs before loadProfile so the provinces list exists before any call to
        // showStoredProvince from the report answer.
        setupProvinceSpinners();
        loadProfile();
        return rootView;
    }
}
