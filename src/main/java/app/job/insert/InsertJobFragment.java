/*
 * Runs the edit form for a job ad, with most of its state held in fields of AppState. onCreateView
 * binds views, builds the photo grid, starts async loads of provinces and payment types, attaches
 * listeners and prefills the fields last, in that order. The photo grid keeps two parallel lists:
 * pictureItems for tiles and pictureIds for server ids, offset by one or two leading placeholder
 * tiles. The picker callbacks and the delete listener classes update both lists through that
 * offset. Submit runs validateForm, which copies inputs into AppState, then sends the job through
 * updateJob.
 */
package app.job.insert;

import app.adapter.PaymentTypeAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.WorkTypeAdapter;
import app.cache.AppState;
import app.cache.Constants;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.estate.ErrorResponse;
import app.listener.PhotoItemClickListener;
import app.remote.ApiRepository;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.PaymentType;
import com.alveno.apps.model.Content.ResultAddInfoJob;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import com.asksira.bsimagepicker.BSImagePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Edit screen for an existing job ad. Fields are prefilled from AppState.editJobInfo, edits go
 * into AppState.jobHeader and AppState.buildingJob, and submit sends jobHeader through updateJob.
 */
public class InsertJobFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.OnSingleImageSelectedListener,
        BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener {
    /**
     * Package-private so the delete listener classes can call deleteEstatePicture through the
     * fragment.
     */
    ApiRepository apiClient;
    /**
     * Tiles backing photoAdapter. One or two placeholder tiles come first, then one per picture,
     * whose message is a site URL for existing pictures or a local path for uploads.
     */
    List<ErrorResponse> pictureItems = new ArrayList<>();
    /**
     * Server ids in tile order. An id's index is its tile position minus the number of placeholder
     * tiles (1 or 2). The add-tile click caps this list at 15 entries.
     */
    List<String> pictureIds = new ArrayList();
    /**
     * Package-private because both delete callbacks remove tiles through it.
     */
    PhotoAdapter photoAdapter;
    private View rootView;
    private TextView jobTypeLabel;
    private RecyclerView payTypeList;
    private RecyclerView howToWorkList;
    private PaymentTypeAdapter payTypeAdapter;
    private WorkTypeAdapter workTypeAdapter;
    private RecyclerView jobTypeList;
    private TextView photoMessage;
    private RecyclerView photoList;
    private android.widget.Spinner citySpinner, provinceSpinner;
    private AppCompatButton cancelButton, submitButton;
    private EditText jobNameInput;
    private EditText titleInput;
    private EditText phoneInput;
    private CheckBox agreementCheckBox;
    private EditText whatsappInput, descriptionInput, streetInput, addressInput;
    private EditText priceInput, maxPriceInput, minPriceInput;
    private CheckBox rangeCheckBox;
    private LinearLayout priceLayout;
    private ConstraintLayout priceContainer;
    /**
     * Stays null until onMapReady runs, so updateMapLocation and onResume only redraw once it is
     * set.
     */
    private GoogleMap map;

    /**
     * Used by the one-placeholder grid. The edit row is hidden, so only delete is reachable, and
     * it goes through PlainPhotoDeleteListener with its position - 1 offset.
     */
    private void showPhotoDeleteDialog(Integer position) {
        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ConstraintLayout deleteButton = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout editButton = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_edit_image);
        editButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new PlainPhotoDeleteListener(this, position, dialog));
        // The grid position travels as the picker's tag and is parsed back in
        // onSingleImageSelected.
        editButton.setOnClickListener(v -> {
            BSImagePicker fragment = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                    .useFrontCamera().setTag(position + "").build();
            fragment.show(InsertJobFragment.this.getChildFragmentManager(), "picker");
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Used by the two-placeholder grid. Here the edit row is visible, and delete goes through
     * EditablePhotoDeleteListener with its position - 2 offset.
     */
    private void showPhotoEditDialog(Integer position) {
        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ConstraintLayout deleteButton = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout editButton = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_edit_image);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new EditablePhotoDeleteListener(this, position, dialog));
        // A single-select picker, so its result arrives in onSingleImageSelected, with the tag
        // naming the tile to replace.
        editButton.setOnClickListener(v -> {
            BSImagePicker fragment = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                    .useFrontCamera().setTag(position + "").build();
            fragment.show(InsertJobFragment.this.getChildFragmentManager(), "picker");
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Builds the grid with one placeholder tile at position 0. Each existing picture adds its id
     * and a tile holding siteUrl + picUrl in the same order. Example: 3 pictures give 4 tiles and
     * 3 ids, and tile 2 pairs with id 1.
     */
    private void setupPhotoGrid() {
        ErrorResponse addphoto = new ErrorResponse();
        pictureItems.add(addphoto);
        // With no picture list, only the placeholder tile is shown.
        if (AppState.editJobInfo.getPictures() != null) {
            for (int i = 0; i < AppState.editJobInfo.getPictures().size(); i++) {
                pictureIds.add(AppState.editJobInfo.getPictures().get(i).getId());
                ErrorResponse currentPhotoItem = new ErrorResponse();
                currentPhotoItem.setIndex(i);
                currentPhotoItem.setMessage(Constants.siteUrl +
                        AppState.editJobInfo.getPictures().get(i).getPicUrl());
                pictureItems.add(currentPhotoItem);
            }
        }
        // Passes false where setupPhotoGridWithVideo passes true; the other difference is the
        // click handling below.
        photoAdapter = new PhotoAdapter(getContext(), false,
                pictureItems, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the add tile, and every other position opens the delete sheet.
                if (position == 0) {
                    // pictureIds counts both existing and newly uploaded pictures. The picker may
                    // take only the remaining slots, so 12 ids allow at most 3 picks.
                    if (pictureIds.size() == 15) {
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        BSImagePicker newImagePick = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                .useFrontCamera()
                                .isMultiSelect()
                                .setMaximumMultiSelectCount(15 - pictureIds.size())
                                .setTag("tagImage").build();
                        newImagePick.show(getChildFragmentManager(), "picker");
                    }
                } else {
                    showPhotoDeleteDialog(position);
                }
            }
        });
        GridLayoutManager photoLayoutManager = new GridLayoutManager(getContext(), 3);
        photoList.setLayoutManager(photoLayoutManager);
        photoList.setAdapter(photoAdapter);
    }

    /**
     * Chooses the grid. The two-placeholder grid is used when video is allowed outright, or when
     * an allowed upgrade path (VIP, ladder or both) is already active on the job. Otherwise the
     * one-placeholder grid is used. Exactly one setup method runs per call.
     */
    private void updateVideoPhotoRules() {
        if (!AppState.editJobInfo.getInfo().getIsAllowVideoEstate()) {//بدون ویدیو
            // When both paths can unlock video, either an existing VIP or an existing ladder is
            // enough.
            if (AppState.editJobInfo.getInfo().getIsAllowVideoVipEstate() &&
                    AppState.editJobInfo.getInfo().getIsAllowVideoLaddderEstate()) {//ویپ یا نردبان کردن
                photoMessage.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                if (AppState.editJobInfo.getInfo().getIsExisitVipEstate() ||
                        AppState.editJobInfo.getInfo().getIsExisitLaddderEstate()) {
                    setupPhotoGridWithVideo();
                } else {
                    setupPhotoGrid();
                }
            } else if (AppState.editJobInfo.getInfo().getIsAllowVideoVipEstate()) {//فقط ویپ
                photoMessage.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                if (AppState.editJobInfo.getInfo().getIsExisitVipEstate()) {
                    setupPhotoGridWithVideo();
                } else {
                    setupPhotoGrid();
                }
            } else if (AppState.editJobInfo.getInfo().getIsAllowVideoLaddderEstate()) {//فقط نردبان
                photoMessage.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                if (AppState.editJobInfo.getInfo().getIsExisitLaddderEstate()) {
                    setupPhotoGridWithVideo();
                } else {
                    setupPhotoGrid();
                }
            } else {//هیچ برنامه ای ندارد
                setupPhotoGrid();
            }
        } else {
            // Video allowed directly: no message is set.
            setupPhotoGridWithVideo();
        }
    }

    /**
     * Fills the work-type list with four fixed labels in a two-column grid. Nested scrolling is
     * off so the list scrolls with its parent.
     */
    private void setupWorkTypes() {
        final List<String> workTypes = new ArrayList<>();
        workTypes.add("سراسری");
        workTypes.add("استانی");
        workTypes.add("شهری");
        workTypes.add("منطقه ای");
        workTypeAdapter = new WorkTypeAdapter(getContext());
        howToWorkList.setAdapter(workTypeAdapter);
        GridLayoutManager jobTypeLayoutManager = new GridLayoutManager(getContext(), 2);
        howToWorkList.setLayoutManager(jobTypeLayoutManager);
        howToWorkList.setNestedScrollingEnabled(false);
        workTypeAdapter.setItems(workTypes);
    }

    /**
     * Sets paymentTypeIndex to the position of the job's current payment type. The last match wins,
     * and with no match or a null id, paymentTypeIndex is left unchanged.
     */
    private void setupPaymentTypes(List<PaymentType> paymentTypes) {
        for (int i = 0; i < paymentTypes.size(); i++) {
            if (AppState.buildingJob.getPaymentTypeId() != null) {
                if (AppState.buildingJob.getPaymentTypeId().equals(paymentTypes.get(i).getId())) {
                    AppState.paymentTypeIndex = i;
                }
            }
        }
        // paymentTypeIndex is assigned before the adapter is created and receives the list.
        payTypeAdapter = new PaymentTypeAdapter(getContext());
        payTypeList.setAdapter(payTypeAdapter);
        GridLayoutManager jobTypeLayoutManager = new GridLayoutManager(getContext(), 2);
        payTypeList.setLayoutManager(jobTypeLayoutManager);
        payTypeList.setNestedScrollingEnabled(false);
        payTypeAdapter.setPaymentTypes(paymentTypes);
    }

    /**
     * Each level keeps parallel lists: labels, ids and loaded models. The label and id lists start
     * with a placeholder entry with id 0, while the model lists have no placeholder, so a model
     * sits at spinner position - 1. Provinces load once, and picking a province loads its cities.
     */
    private void setupLocationSpinners() {
        // This separate client is used for both the province and city requests.
        ApiRepository client = new ApiRepository();
        List<String> provinces = new ArrayList<>();
        List<Integer> pId = new ArrayList<>();
        List<Integer> cId = new ArrayList<>();
        List<ResultCities> cities = new ArrayList<>();
        List<ResultProvinces> provinces1 = new ArrayList<>();
        provinces.add("انتخاب");
        // Id 0 marks the placeholder, and both selection listeners return early on it.
        pId.add(0);
        cId.add(0);
        // Every entry is enabled, and drop-down rows are drawn with black text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(), R.layout.simple_spinner_item, provinces) {
            @Override
            public boolean isEnabled(int position) {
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

        // Runs asynchronously and appends into the list the adapter wraps, so notifyDataSetChanged
        // is enough to show the new rows. The edited job's province is matched by id but selected
        // by name, so with duplicate names getPosition picks the first one.
        client.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean success, int status, List<ResultProvinces> provincesList) {
                if (success && status == 200) {
                    String province = "";
                    for (int i = 0; i < provincesList.size(); i++) {
                        provinces.add(provincesList.get(i).getName());
                        pId.add(provincesList.get(i).getId());
                        provinces1.add(provincesList.get(i));

                        if (AppState.editJobInfo.getJob().getProvinceId().equals(provincesList.get(i).getId())) {
                            province = provincesList.get(i).getName();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An empty name means no province matched, and the spinner stays on the
                    // placeholder.
                    if (!province.equals("")) {
                        // Changing the selection fires the province listener below, which loads
                        // that province's cities.
                        provinceSpinner.setSelection(adapter.getPosition(province));
                    }
                }
            }
        });
        final List<String> cityList = new ArrayList<>();
        cityList.add("انتخاب");
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.simple_spinner_item, cityList) {
            @Override
            public boolean isEnabled(int position) {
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
        // Until a province is chosen, only the placeholder is shown.
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cId.size() != 0) {
                    // The placeholder leaves jobHeader's city id as it is.
                    if (cId.get(position) == 0)
                        return;
                    AppState.jobHeader.setCityId(cId.get(position));
                    // cities has no placeholder, so position 3 reads cities.get(2).
                    updateMapLocation(cities.get(position - 1).getLatitude(), cities.get(position - 1).getLongitude());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (pId.size() != 0) {
                    if (pId.get(position) == 0)
                        return;
                    // The city id is cleared so a city from the previous province is never kept.
                    // validateForm then requires a new city choice.
                    AppState.jobHeader.setProvinceId(pId.get(position));
                    AppState.jobHeader.setCityId(null);
                    // Moves the map to the province first; a chosen city later moves it again.
                    updateMapLocation(provinces1.get(position - 1).getLatitude(), provinces1.get(position - 1).getLongitude());
                    client.loadCities(getContext(), pId.get(position), new ApiRepository.CitiesCallback() {
                        @Override
                        public void onResult(boolean success, int status, List<ResultCities> citiesList) {
                            if (success && status == 200) {

                                // The lists are rebuilt in place because cityAdapter wraps
                                // cityList. cId restarts with the placeholder 0 so positions stay
                                // aligned with cityList.
                                cities.clear();
                                cityList.clear();
                                cId.clear();
                                cId.add(0);
                                cityList.add("انتخاب");
                                String city = "";
                                for (int i = 0; i < citiesList.size(); i++) {
                                    cityList.add(citiesList.get(i).getName());
                                    cId.add(citiesList.get(i).getId());
                                    cities.add(citiesList.get(i));

                                    if (AppState.editJobInfo.getJob().getCityId().equals(citiesList.get(i).getId())) {
                                        city = citiesList.get(i).getName();
                                    }
                                }
                                // Setting the same adapter again redraws the spinner from the
                                // rebuilt list.
                                citySpinner.setAdapter(cityAdapter);
                                // The edited job's city is preselected by name, which fires the
                                // city listener to set the city id and move the map. After the
                                // user picks another province, no city matches and the city id
                                // stays null.
                                if (!city.equals("")) {
                                    citySpinner.setSelection(cityAdapter.getPosition(city));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter is attached after the listener is set, and provinces fill it once
        // loadProvinces returns.
        provinceSpinner.setAdapter(adapter);
    }

    /**
     * Same as setupPhotoGrid, but with two placeholder tiles, so position 1 is the add tile and
     * ids are offset by 2. Example: 2 pictures give 4 tiles, and tile 3 pairs with id 1.
     */
    private void setupPhotoGridWithVideo() {
        ErrorResponse addphoto = new ErrorResponse();
        // The same placeholder object fills both leading positions.
        pictureItems.add(addphoto);
        pictureItems.add(addphoto);
        if (AppState.editJobInfo.getPictures() != null) {
            for (int i = 0; i < AppState.editJobInfo.getPictures().size(); i++) {
                pictureIds.add(AppState.editJobInfo.getPictures().get(i).getId());
                ErrorResponse currentPhotoItem = new ErrorResponse();
                currentPhotoItem.setIndex(i);
                currentPhotoItem.setMessage(Constants.siteUrl +
                        AppState.editJobInfo.getPictures().get(i).getPicUrl());
                pictureItems.add(currentPhotoItem);
            }
        }
        this.photoAdapter = new PhotoAdapter(this.getContext(), true,
                pictureItems, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions other than 1 open the sheet that offers both edit and delete.
                if (position == 1) {
                    if (pictureIds.size() == 15)
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    else {
                        BSImagePicker newImagePick = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                .useFrontCamera()
                                .isMultiSelect()
                                .setMaximumMultiSelectCount(15 - pictureIds.size())
                                .setTag("tagImage").build();
                        newImagePick.show(getChildFragmentManager(), "picker");
                    }
                } else {
                    showPhotoEditDialog(position);
                }
            }
        });
        GridLayoutManager photoLayoutManager = new GridLayoutManager(getContext(), 3);
        this.photoList.setLayoutManager(photoLayoutManager);
        this.photoList.setAdapter(this.photoAdapter);
    }

    /**
     * Must run right after inflation, since every setup method reads these fields. The layout's
     * chk_price is the agreement box and btn_pay is the submit button.
     */
    private void bindViews() {
        this.jobTypeLabel = rootView.findViewById(R.id.txv_job_type);
        this.jobTypeList = rootView.findViewById(R.id.rec_job_type);
        this.howToWorkList = rootView.findViewById(R.id.rec_how_to_work);
        this.payTypeList = rootView.findViewById(R.id.rec_pay_type);
        this.jobTypeList = rootView.findViewById(R.id.rec_job_type);
        priceContainer = rootView.findViewById(R.id.constraintLayout_price);
        citySpinner = rootView.findViewById(R.id.spn_city);
        provinceSpinner = rootView.findViewById(R.id.spn_state);
        photoMessage = rootView.findViewById(R.id.txv_msg_photo);
        photoList = rootView.findViewById(R.id.rec_photo);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        submitButton = rootView.findViewById(R.id.btn_pay);
        jobNameInput = rootView.findViewById(R.id.edt_job_name);
        agreementCheckBox = rootView.findViewById(R.id.chk_price);
        whatsappInput = rootView.findViewById(R.id.edt_phone_whatsapp);
        phoneInput = rootView.findViewById(R.id.edt_phone);
        addressInput = rootView.findViewById(R.id.edt_address);
        descriptionInput = rootView.findViewById(R.id.edt_desc);
        priceInput = rootView.findViewById(R.id.edt_price);
        streetInput = rootView.findViewById(R.id.edt_street);
        titleInput = rootView.findViewById(R.id.edt_title);
        priceLayout = rootView.findViewById(R.id.lil_price);
        maxPriceInput = rootView.findViewById(R.id.edt_price_max);
        minPriceInput = rootView.findViewById(R.id.edt_price_min);
        rangeCheckBox = rootView.findViewById(R.id.chk_renge);
    }

    /**
     * Checks the form and copies every valid field into jobHeader or buildingJob, even when the
     * overall result is false. Names of missing required fields are joined into one message, and a
     * single dialog lists them. Job name and WhatsApp number are optional.
     */
    private boolean validateForm() {
        boolean titleState = false, phoneState = false, descState = false, streetState = false, addressState = false, priceState = false, ctState = false,
                prState = false, estateTypeState = false, workTypeState = false;
        String message = "";
        AppState.jobHeader.setType(5);
        if (jobNameInput.getText().toString().trim().length() > 0) {
            AppState.buildingJob.setJobName(jobNameInput.getText().toString());
        }
        if (titleInput.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setTitle(titleInput.getText().toString());
            titleState = true;
        } else {
            message += "عنوان، ";
            titleInput.setError("این فیلد اجباری می باشد.");
            titleState = false;
        }
        if (phoneInput.getText().toString().trim().length() > 0) {
            // Accepts 11 characters after trimming that begin with "09", so "09123456789" passes
            // and "9123456789" fails.
            if (phoneInput.getText().toString().trim().length() == 11 && phoneInput.getText().toString().substring(0, 2).equals("09")) {
                AppState.jobHeader.setPhoneNumber(phoneInput.getText().toString());
                phoneState = true;
            } else {
                // An invalid number sets the field error but adds nothing to message, unlike an
                // empty one.
                phoneInput.setError("شماره تلفن همراه نامعتبر است!");
                phoneState = false;
            }
        } else {
            // A name is followed by "، " when message already holds text, otherwise by a space.
            if (message.equals(""))
                message += "شماره تلفن ";
            else
                message += "شماره تلفن، ";
            phoneInput.setError("این فیلد اجباری می باشد.");
            phoneState = false;
        }

        if (!whatsappInput.getText().toString().trim().equals("")) {
            AppState.jobHeader.setWatsupPhoneNumber(whatsappInput.getText().toString());
        }
        if (descriptionInput.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setDescription(descriptionInput.getText().toString());
            descState = true;
        } else {
            if (message.equals(""))
                message += "توضیحات ";
            else
                message += "توضیحات، ";
            descriptionInput.setError("این فیلد اجباری می باشد.");
            descState = false;
        }
        if (streetInput.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setStreet(streetInput.getText().toString());
            streetState = true;
        } else {
            if (message.equals(""))
                message += "خیابان ";
            else
                message += "خیابان، ";
            streetInput.setError("این فیلد اجباری می باشد.");
            streetState = false;
        }
        if (addressInput.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setAddress(addressInput.getText().toString());
            addressState = true;
        } else {
            if (message.equals(""))
                message += "آدرس ";
            else
                message += "آدرس، ";
            addressInput.setError("این فیلد اجباری می باشد.");
            addressState = false;
        }
        // A single price needs more than one character after trimming, so "5" is rejected. It
        // counts only while the agreement and range boxes are unchecked.
        AppState.buildingJob.setIsAgreementPrice(false);
        if (!priceInput.getText().toString().trim().equals("") && priceInput.getText().toString().trim().length() > 1
                && !agreementCheckBox.isChecked() && !rangeCheckBox.isChecked()) {
            priceState = true;
            // Only the single price is parsed here; the min and max fields are read only in the
            // range branch.
            AppState.buildingJob.setPrice(Long.parseLong(AppState.digitsOnly(priceInput.getText().toString())));
        } else {
            // The agreement box is checked before the range box, so when both are ticked the price
            // becomes 0 with the agreement flag set.
            if (agreementCheckBox.isChecked()) {
                priceState = true;
                AppState.buildingJob.setPrice(0L);
                AppState.buildingJob.setIsAgreementPrice(true);

            } else {
                if (rangeCheckBox.isChecked()) {
                    priceState = false;

                    // Either bound alone is enough for priceState; each needs more than one
                    // character, like the single price.
                    if (!maxPriceInput.getText().toString().trim().equals("") && maxPriceInput.getText().toString().trim().length() > 1) {
                        priceState = true;
                        AppState.buildingJob.setMaxPrice(Long.parseLong(AppState.digitsOnly(maxPriceInput.getText().toString())));
                    }
                    if (!minPriceInput.getText().toString().trim().equals("") && minPriceInput.getText().toString().trim().length() > 1) {
                        priceState = true;
                        AppState.buildingJob.setMinPrice(Long.parseLong(AppState.digitsOnly(minPriceInput.getText().toString())));
                    }

                    if (!priceState) {
                        message += "قیمت ";
                    }

                } else {
                    // Reached when neither box is checked and the price is empty or one character
                    // long.
                    if (message.equals(""))
                        message += "قیمت ";
                    else
                        message += "قیمت، ";
                    priceInput.setError("این فیلد اجباری می باشد.");
                    priceState = false;
                }
            }
        }
        // onCreateView sets workType to 0 when it is null.
        if (AppState.buildingJob.getWorkType() != null) {
            workTypeState = true;
        } else {
            if (message.equals(""))
                message += "نحوه فروش ";
            else
                message += "نحوه فروش، ";
            workTypeState = false;
        }
        // Nothing in this fragment sets estateTypeId, so it must already be on jobHeader.
        if (AppState.jobHeader.getEstateTypeId() != null) {
            estateTypeState = true;
        } else {
            if (message.equals(""))
                message += "نوع کالا ";
            else
                message += "نوع کالا، ";
            estateTypeState = false;
        }
        if (AppState.jobHeader.getProvinceId() != null) {
            prState = true;
        } else {
            if (message.equals(""))
                message += "استان ";
            else
                message += "استان، ";
            prState = false;
        }
        // Set only by the city listener, and cleared whenever a province is chosen.
        if (AppState.jobHeader.getCityId() != null) {
            ctState = true;
        } else {
            if (message.equals(""))
                message += "شهر ";
            else
                message += "شهر، ";
            ctState = false;
        }
        // Coordinates are copied only when both are present; they are not among the required
        // fields.
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            AppState.jobHeader.setLatitude(AppState.estateInsertHeader.getLatitude());
            AppState.jobHeader.setLongitude(AppState.estateInsertHeader.getLongitude());
        }
        // All ten flags must hold. The returned value gates the updateJob call in the submit
        // listener.
        if (!(titleState && phoneState && descState && streetState
                && addressState && priceState && ctState && prState && workTypeState && estateTypeState
        )) {
            new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + message + "برای ثبت آگهی الزامی می باشد.").show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the coordinates in estateInsertHeader even when the map isn't ready, so onMapReady
     * and validateForm still see them. A ready map is cleared and shows one marker at zoom 17.
     */
    private void updateMapLocation(Double lat, Double lng) {
        AppState.estateInsertHeader.setLatitude(lat);
        AppState.estateInsertHeader.setLongitude(lng);
        if (map != null) {
            LatLng geolocation = new LatLng(lat, lng);
            map.clear();
            map.addMarker(new MarkerOptions().position(geolocation));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(geolocation, 17));//زوم
        }
    }

    /**
     * Runs last in onCreateView, after the checkbox listeners and price watchers are attached.
     * Calls to setChecked therefore run those listeners, and setText passes through the watchers.
     */
    private void populateFields() {
        // The job id lets updateJob target the existing ad.
        AppState.jobHeader.setId(AppState.editJobInfo.getJob().getId());
        if (AppState.editJobInfo.getJob().getBuildingJob().getRangePrice()) {
            rangeCheckBox.setChecked(true);
        } else {
            // If the box is already unchecked, no change happens and the range listener does not
            // run.
            rangeCheckBox.setChecked(false);
        }
        if (AppState.editJobInfo.getJob().getBuildingJob().getMinPrice() != null) {
            minPriceInput.setText(String.valueOf(AppState.editJobInfo.getJob().getBuildingJob().getMinPrice()));
        }
        if (AppState.editJobInfo.getJob().getBuildingJob().getMaxPrice() != null) {
            maxPriceInput.setText(String.valueOf(AppState.editJobInfo.getJob().getBuildingJob().getMaxPrice()));
        }
        if (AppState.editJobInfo.getJob().getBuildingJob().getJobName() != null) {
            jobNameInput.setText(AppState.editJobInfo.getJob().getBuildingJob().getJobName());
        }
        if (AppState.editJobInfo.getJob().getTitle() != null) {
            titleInput.setText(AppState.editJobInfo.getJob().getTitle());
        }
        if (AppState.editJobInfo.getJob().getPhoneNumber() != null) {
            phoneInput.setText(AppState.editJobInfo.getJob().getPhoneNumber());
        }
        if (AppState.editJobInfo.getJob().getWatsupPhoneNumber() != null) {
            whatsappInput.setText(AppState.editJobInfo.getJob().getWatsupPhoneNumber());
        }
        // The Boolean may be null, so it is checked before unboxing.
        if (AppState.editJobInfo.getJob().getBuildingJob().getIsAgreementPrice() != null) {
            if (AppState.editJobInfo.getJob().getBuildingJob().getIsAgreementPrice()) {
                agreementCheckBox.setChecked(true);
            }
        }
        // Runs after the agreement box, so a stored price replaces the "0" that the agreement
        // listener writes.
        if (AppState.editJobInfo.getJob().getBuildingJob().getPrice() != null) {
            priceInput.setText(String.valueOf(AppState.editJobInfo.getJob().getBuildingJob().getPrice()));
        }
        if (AppState.editJobInfo.getJob().getAddress() != null) {
            addressInput.setText(String.valueOf(AppState.editJobInfo.getJob().getAddress()));
        }
        if (AppState.editJobInfo.getJob().getDescription() != null) {
            descriptionInput.setText(String.valueOf(AppState.editJobInfo.getJob().getDescription()));
        }
        if (AppState.editJobInfo.getJob().getStreet() != null) {
            streetInput.setText(String.valueOf(AppState.editJobInfo.getJob().getStreet()));
        }
    }

    /**
     * Sets up the map as a static preview with gestures and toolbar off. A tap opens
     * GoogleMapActivity, and onResume redraws the marker when the fragment returns.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(getContext(), GoogleMapActivity.class));
            }
        });
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        LatLng geolocation = null;
        if (AppState.estateInsertHeader.getLatitude() != null
                && AppState.estateInsertHeader.getLongitude() != null) {
            // Missing coordinates, or both exactly 0, fall back to a fixed default point.
            if (AppState.estateInsertHeader.getLatitude() == 0 &&
                    AppState.estateInsertHeader.getLongitude() == 0) {
                geolocation = new LatLng(32.65246, 51.67462);
            } else {
                geolocation = new LatLng(AppState.estateInsertHeader.getLatitude()
                        , AppState.estateInsertHeader.getLongitude());
            }
        } else {
            geolocation = new LatLng(32.65246, 51.67462);
        }
        map.addMarker(new MarkerOptions().position(geolocation));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(geolocation, 17));
    }

    /**
     * Image-loader delegate the picker calls to draw its thumbnails through Glide.
     */
    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        Glide.with(getContext())
                .load(imageUri)
                .into(ivImage);
    }

    /**
     * Each picked image is uploaded on its own. A successful upload adds its tile and its id
     * together, so tiles and pictureIds keep the same order.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uris, String tag) {
        for (int i = 0; i < uris.size(); i++) {
            final ErrorResponse currentPhotoItem = new ErrorResponse();
            // The tile holds the local path for display; the server id arrives only in the
            // callback.
            currentPhotoItem.setMessage(getRealPath(uris.get(i)));
            currentPhotoItem.setIndex(i);
            apiClient.uploadImage(getContext(), currentPhotoItem.getMessage(), true, new ApiRepository.InsertCallback() {
                @Override
                public void onResult(boolean success, int statusCode, boolean edited, String message) {
                    // The upload counts only when success, status 200 and edited all hold; message
                    // then carries the new picture id. Otherwise nothing is added, and the status
                    // code becomes the dialog title.
                    if (success && statusCode == 200 && edited) {
                        photoAdapter.add(currentPhotoItem);
                        pictureIds.add(message);
                    } else {
                        new MessageDialog2(getContext(), String.valueOf(statusCode), message).show();
                    }
                }
            });
        }
    }

    /**
     * No state changes before a pick, so a cancelled pick needs no handling.
     */
    @Override
    public void onCancelled(boolean pickedSuccessfully, String tag) {

    }

    /**
     * The tag is the grid position of the tile being replaced. A successful upload replaces that
     * tile's id and image.
     */
    @Override
    public void onSingleImageSelected(Uri imageUri, String tag) {
        String realPath = getRealPath(imageUri);
        // Edit is offered only in the grid with two leading tiles, so the id index is position - 2.
        final int position = Integer.parseInt(tag);
        apiClient.uploadImage(getContext(), realPath, true, new ApiRepository.InsertCallback() {
            @Override
            public void onResult(boolean success, int statusCode, boolean edited, String message) {
                if (success && statusCode == 200 && edited) {
                    Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                    // The new id replaces the old one at the same index, so pictureIds keeps its
                    // length and order.
                    pictureIds.set(position - 2, message);
                    // The tile switches to the local file path for its thumbnail.
                    pictureItems.get(position).setMessage(realPath);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    new MessageDialog2(getContext(), String.valueOf(statusCode), message).show();
                }
            }
        });
        // Redraws at once; the tile's content changes only when the callback runs.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One client serves uploads, deletes, payment-type loading and updateJob.
        rootView = inflater.inflate(R.layout.frg_insert_job, container, false);
        apiClient = new ApiRepository();
        // buildingJob is read from jobHeader here, and submit writes it back with setBuildingJob.
        AppState.buildingJob = AppState.jobHeader.getBuildingJob();
        if (AppState.buildingJob.getWorkType() == null)
            AppState.buildingJob.setWorkType(0);
        // Views are bound before any setup method touches them.
        bindViews();
        updateVideoPhotoRules();
        setupWorkTypes();
        // In edit mode the submit button is relabelled, and cancel, the job-type list and the
        // price container are hidden.
        submitButton.setText("ثبت تغییرات");
        cancelButton.setVisibility(View.GONE);
        jobTypeList.setVisibility(View.GONE);
        jobTypeLabel.setVisibility(View.GONE);
        priceContainer.setVisibility(View.GONE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously and calls back into onMapReady; until then map is null.
        mapFragment.getMapAsync(this);
        setupLocationSpinners();
        // Payment types depend on estateInsertHeader's estate-use id. On failure no payment
        // adapter is set.
        apiClient.loadJobInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(), new ApiRepository.AddJobInfoCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultAddInfoJob addEstateResponse) {
                if (success && statusCode == 200) {
                    setupPaymentTypes(addEstateResponse.getPaymentTypes());
                }
            }
        });
        cancelButton.setOnClickListener(v -> getFragmentManager().popBackStack());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    // validateForm has already filled jobHeader, so only the current id list and
                    // buildingJob are attached before the request.
                    AppState.jobHeader.setPics(pictureIds);
                    AppState.jobHeader.setBuildingJob(AppState.buildingJob);
                    apiClient.updateJob(InsertJobFragment.this.getContext(),
                            AppState.jobHeader, new ApiRepository.InsertCallback() {
                                @Override
                                public void onResult(boolean success, int statusCode, boolean edited, String message) {
                                    Dialog dialog;
                                    // The reply has three outcomes: success with edited, success
                                    // without it, and failure. Each builds one dialog, shown after
                                    // the branches.
                                    if (success && statusCode == 200) {
                                        if (edited) {
                                            final MessageDialog2 confirmDialog = new MessageDialog2(getContext(), "ویرایش آگهی", "ویرایش آگهی با موفقیت انجام شد.");
                                            dialog = confirmDialog;
                                            Button btn = dialog.findViewById(R.id.btn_ok);
                                            // Only the OK button closes the success dialog, so the
                                            // restart below always runs.
                                            dialog.setCancelable(false);
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDialog.dismiss();
                                                    Intent i = new Intent(getContext(), MainActivity.class);
                                                    // NEW_TASK with CLEAR_TASK restarts MainActivity in
                                                    // a fresh task, so back cannot return to this form.
                                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    getContext().startActivity(i);
                                                }
                                            });
                                        } else {
                                            dialog = new MessageDialog2(getContext(), "هشدار", message);
                                        }
                                    } else {
                                        dialog = new MessageDialog2(getContext(), "خطا", message);
                                    }
                                    dialog.show();
                                }
                            });
                }
            }
        });
        // The watchers are attached before populateFields, so prefilled prices also pass through
        // them.
        priceInput.addTextChangedListener(new ThousandsTextWatcher(priceInput));
        minPriceInput.addTextChangedListener(new ThousandsTextWatcher(minPriceInput));
        maxPriceInput.addTextChangedListener(new ThousandsTextWatcher(maxPriceInput));
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking disables the price input, writes "0" and clears its error.
                // validateForm's agreement branch doesn't read the field, and unchecking empties
                // it.
                if (isChecked) {
                    priceInput.setEnabled(false);
                    priceInput.setText(String.valueOf(0));
                    priceInput.setError(null);
                } else {
                    priceInput.setEnabled(true);
                    priceInput.setText("");
                }
            }
        });
        rangeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Swaps the single price input for the min/max layout and records the choice on
                // buildingJob.
                if (isChecked) {
                    AppState.buildingJob.setRangePrice(true);
                    priceInput.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);
                } else {
                    AppState.buildingJob.setRangePrice(false);
                    priceLayout.setVisibility(View.GONE);
                    priceInput.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs last so the listeners above react to its setChecked calls.
        populateFields();
        return this.rootView;
    }

    @Override
    public void onResume() {

        // Redraws from whatever coordinates estateInsertHeader holds when the fragment resumes,
        // such as after the map tap opened GoogleMapActivity. If the map isn't ready yet,
        // onMapReady draws it instead.
        if (AppState.estateInsertHeader != null
                && AppState.estateInsertHeader.getLatitude() != null
                && AppState.estateInsertHeader.getLongitude() != null) {
            if (map != null) {
                LatLng geolocation = new LatLng(AppState.estateInsertHeader.getLatitude()
                        , AppState.estateInsertHeader.getLongitude());
                map.clear();
                map.addMarker(new MarkerOptions().position(geolocation));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(geolocation, 17));
            }
        }
        super.onResume();
    }

    /**
     * Returns the first row's MediaStore DATA column, or "" when there is no resolver. A picture
     * with no cursor, no row or no DATA column is copied into the cache (AppState.copyToCache).
     * The cursor is closed before returning.
     */
    public String getRealPath(Uri uri) {
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int idx;
                // getColumnIndex returns -1 when the column is absent, so idx >= 0 guards the
                // read.
                idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : "";
                cursor.close();
                return path.isEmpty() ? AppState.copyToCache(getContext(), uri) : path;
            } else
                return AppState.copyToCache(getContext(), uri);
        } else
            return "";
    }
}
