/*
 * Drives the job-listing insert form: onCreateView resets the static per-form state, binds views
 * and starts asynchronous loads whose callbacks build the photo grid, the option grids and the
 * province and city spinners. Picker callbacks upload each chosen image into
 * AppState.uploadedPictures, which DeletePhotoClickListener and DeletePhotoCallback edit through
 * the package-private repository, adapter and photoItems fields. moveMapTo saves coordinates to
 * estateInsertHeader and draws them once onMapReady has stored the map, and onResume redraws from
 * those saved values. The pay button runs validateForm, which copies field text into AppState
 * while checking, then inserts the listing and requests its price to pick a dialog.
 */
package app.estate.insert;

import android.app.ProgressDialog;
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
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Content.SubCategory;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import app.adapter.PaymentTypeAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.SubCategoryAdapter;
import app.adapter.WorkTypeAdapter;
import app.cache.AppState;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.ErrorResponse;
import app.listener.PhotoItemClickListener;
import app.remote.ApiRepository;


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
 * Form for creating a job listing. Field values are written into the static AppState.jobHeader and
 * AppState.buildingJob, so they persist after this fragment is destroyed. Uploaded photo results
 * go into AppState.uploadedPictures, and submitting inserts the listing and then shows either a
 * payment dialog or a success dialog.
 */
public class InsertEstateFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener {
    /**
     * Package-private so DeletePhotoClickListener can call deleteEstatePicture through it. It is
     * created in onCreateView, so it is null until the view has been made.
     */
    ApiRepository estateRepository;
    /**
     * Backing list handed to PhotoAdapter's constructor. loadPhotoSettings puts one or two
     * placeholder entries at its front, so it is indexed by raw adapter position, and
     * DeletePhotoCallback reads it that way.
     */
    List<ErrorResponse> photoItems = new ArrayList<>();
    /**
     * Stays null until onMapReady runs. moveMapTo and onResume check for null so they can be
     * called before the map exists.
     */
    private GoogleMap googleMapController;
    private RecyclerView jobTypeRecycler;
    private RecyclerView howToWorkRecycler;
    private RecyclerView payTypeRecycler;
    private AppCompatButton cancelButton;
    private AppCompatButton payButton;
    private EditText whatsappEdit;
    private EditText phoneEdit;
    private EditText priceEdit;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText addressEdit;
    private EditText streetEdit;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private EditText jobNameEdit;
    private Spinner stateSpinner;
    private Spinner citySpinner;
    private CheckBox priceCheckBox;
    private CheckBox rangeCheckBox;
    private LinearLayout rangeLayout;
    private ConstraintLayout priceLayout;
    private WorkTypeAdapter howToWorkAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private PaymentTypeAdapter paymentTypeAdapter;
    private TextView photoMessageText;
    private ProgressDialog progressDialog;
    private View rootView;
    /**
     * Package-private because the delete classes call remove and leadingTiles on it. It is
     * assigned only inside the getSettings callback, so it stays null until that call succeeds.
     */
    PhotoAdapter photoAdapter;
    private RecyclerView photoRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view lookup in bindViews depends on this inflated root, so this line must come
        // first.
        rootView = inflater.inflate(R.layout.frg_insert_job, container, false);
        // Reset each time the view is created, so a payment type chosen on an earlier visit does
        // not carry over.
        AppState.paymentTypeIndex = 0;
        // buildingJob is static and may already hold a work type from an earlier visit. It only
        // falls back to 0 when none is set, and this is why validateForm's null check on the work
        // type passes by default.
        if (AppState.buildingJob.getWorkType() == null) {
            AppState.buildingJob.setWorkType(0);
        }
        estateRepository = new ApiRepository();
        progressDialog = new ProgressDialog(getContext());

        // A fresh list each time the view is created keeps pictures from an earlier form out of
        // setPics. It also matches the new photo grid, which starts with placeholder tiles only.
        AppState.uploadedPictures = null;
        AppState.uploadedPictures = new ArrayList<>();

        // Must run before the setup calls below, because they and the asynchronous callbacks they
        // start use these view fields.
        bindViews();
        loadPhotoSettings();
        setupHowToWork();
        // Nothing else in this class changes priceLayout's visibility, so the layout stays hidden
        // on this form.
        priceLayout.setVisibility(View.GONE);

        // The child fragment under R.id.map must be a SupportMapFragment, or this cast fails.
        // getMapAsync answers later through onMapReady.
        SupportMapFragment mParentFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // moveMapTo and onResume touch the map only after onMapReady has stored a controller. Before that,
        // coordinates are only saved in AppState.
        mParentFragment.getMapAsync(InsertEstateFragment.this);

        setupLocationSpinners();
        // Sub-categories and payment types come from one request keyed by estateUseId. If it fails
        // or returns a code other than 200, both recyclers are left without adapters and no
        // message is shown.
        estateRepository.loadJobInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(),
                (boolean succeed, int code, ResultAddInfoJob result) -> {
                    if (succeed)
                        if (code == 200) {
                            setupSubCategories(result.getSubCategories());
                            setupPaymentTypes(result.getPaymentTypes());
                        }
                });
        // Leaves the screen without clearing the static AppState objects, so their values remain
        // for the next form.
        cancelButton.setOnClickListener((View view) -> {
            getFragmentManager().popBackStack();
        });

        // validateForm both checks the fields and writes them into jobHeader and buildingJob, so
        // the header must not be sent before it returns true.
        payButton.setOnClickListener((View view) -> {
            if (validateForm()) {
                // uploadedPictures holds only the results of successful uploads, so failed uploads
                // are silently left out of the submitted listing.
                AppState.jobHeader.setPics(AppState.uploadedPictures);
                // buildingJob is attached after validateForm has set its price, agreement and
                // job-name fields.
                AppState.jobHeader.setBuildingJob(AppState.buildingJob);
                // On a successful insert, the returned message string is passed on as an argument
                // to getAddPriceInfo and to PaymentDialog, not only shown as text.
                estateRepository.insertJob(getContext(), AppState.jobHeader,
                        (succeed, code, isInserted, message) -> {
                            if (succeed) {
                                if (code == 200) {
                                    // When the server answers 200 but reports the listing as not
                                    // inserted, its message is shown as a warning and the form
                                    // stays open.
                                    if (isInserted)
                                        estateRepository.getAddPriceInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(), message,
                                                (succeed2, code2, cash, ladder) -> {
                                                    // If the price request fails or returns a code other
                                                    // than 200, no dialog appears and the user stays on
                                                    // the form.
                                                    if (succeed2)
                                                        if (code2 == 200) {

                                                            // Order matters here: a non-null ladder wins even
                                                            // when cash is also set. The cash-only dialog gets
                                                            // 0L in place of the ladder. When there is no ladder
                                                            // and no positive cash, no payment is needed and only
                                                            // the success dialog appears.
                                                            if (ladder != null) {
                                                                // Ladder branch: the dialog gets both the cash value
                                                                // and the ladder value, and its back button is
                                                                // rewired below.
                                                                PaymentDialog paymentDialog = new PaymentDialog(getContext(),
                                                                        cash, ladder, "AddEstate",
                                                                        message, null);
                                                                // The back button is looked up inside the payment
                                                                // dialog's own layout. Its handler is replaced so
                                                                // that backing out leads to the notice dialog and
                                                                // then restarts MainActivity, instead of just
                                                                // closing.
                                                                AppCompatButton btnBack = paymentDialog.findViewById(R.id.btn_back);
                                                                btnBack.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        paymentDialog.dismiss();

                                                                        MessageDialog2 userDialog = new MessageDialog2(getContext(), "ثبت آگهی",
                                                                                "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                                        Button btnOK = userDialog.findViewById(R.id.btn_ok);
                                                                        // Because this dialog cannot be cancelled, the OK
                                                                        // button is the only way out, and it always ends in
                                                                        // the MainActivity restart.
                                                                        userDialog.setCancelable(false);

                                                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                userDialog.dismiss();
                                                                                // NEW_TASK together with CLEAR_TASK clears the
                                                                                // current task, so MainActivity becomes its only
                                                                                // activity and the user cannot go back to this
                                                                                // finished form.
                                                                                Intent intent = new Intent(getContext(), MainActivity.class);
                                                                                // set the new task and clear flags
                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                getContext().startActivity(intent);

                                                                            }
                                                                        });
                                                                        userDialog.show();
                                                                    }
                                                                });
                                                                // Shown only after the back button has been wired.
                                                                // The cash-only branch below shows first and wires
                                                                // afterwards.
                                                                paymentDialog.show();
                                                            } else if (cash != null && cash > 0) {
                                                                if (cash > 0) {
                                                                    PaymentDialog paymentDialog = new PaymentDialog(getContext(),
                                                                            cash, 0L, "AddEstate",
                                                                            message, null);
                                                                    // Shown before its back button is looked up.
                                                                    // findViewById on the dialog returns the same button
                                                                    // either way.
                                                                    paymentDialog.show();
                                                                    AppCompatButton btnBack = paymentDialog.findViewById(R.id.btn_back);
                                                                    btnBack.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            paymentDialog.dismiss();

                                                                            MessageDialog2 userDialog = new MessageDialog2(getContext(), "ثبت آگهی",
                                                                                    "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                                            Button btnOK = userDialog.findViewById(R.id.btn_ok);
                                                                            userDialog.setCancelable(false);

                                                                            btnOK.setOnClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View view) {
                                                                                    userDialog.dismiss();
                                                                                    Intent intent = new Intent(getContext(), MainActivity.class);
                                                                                    // set the new task and clear flags
                                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                    getContext().startActivity(intent);

                                                                                }
                                                                            });
                                                                            userDialog.show();
                                                                        }
                                                                    });
                                                                }
                                                            } else {
                                                                // Reached when the ladder is null and cash is null
                                                                // or not positive. For example, cash 0 with no
                                                                // ladder lands here.
                                                                MessageDialog2 userDialog = new MessageDialog2(getContext(), "ثبت آگهی",
                                                                        "ثبت آگهی با موفقیت انجام شد.");
                                                                Button btnOK = userDialog.findViewById(R.id.btn_ok);
                                                                userDialog.setCancelable(false);
                                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        userDialog.dismiss();
                                                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                                                        // set the new task and clear flags
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        getContext().startActivity(intent);

                                                                    }
                                                                });
                                                                userDialog.show();
                                                            }
                                                        }
                                                });
                                    else
                                        new MessageDialog2(getContext(), "هشدار", message).show();
                                } else {
                                    // The request went through but the server code was not 200, so
                                    // the server's message is shown as an error.
                                    MessageDialog2 dialog = new MessageDialog2(getContext(), "خطا", message);
                                    dialog.show();
                                }
                            } else {
                                // The request itself failed, and the same error dialog is shown
                                // with whatever message came back.
                                MessageDialog2 dialog = new MessageDialog2(getContext(), "خطا", message);
                                dialog.show();
                            }
                        });
            }

        });

        // Each watcher formats only its own field. Because of this, validateForm passes the text
        // through AppState.digitsOnly before Long.parseLong.
        priceEdit.addTextChangedListener(new ThousandsTextWatcher(priceEdit));
        minPriceEdit.addTextChangedListener(new ThousandsTextWatcher(minPriceEdit));
        maxPriceEdit.addTextChangedListener(new ThousandsTextWatcher(maxPriceEdit));

        // Checking the box sets the price to "0" and disables editing. validateForm then takes the
        // agreement-price branch, because the first price branch needs this box to be unchecked.
        priceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    priceEdit.setEnabled(false);
                    priceEdit.setText(String.valueOf(0));
                    priceEdit.setError(null);
                } else {
                    priceEdit.setEnabled(true);
                    // Unchecking empties the field, so the user must enter a price again before
                    // validateForm accepts one.
                    priceEdit.setText("");
                }

            }
        });

        // rangePrice is written to buildingJob at toggle time, not in validateForm. The
        // single-price field and the range fields swap visibility so only one is shown.
        rangeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    AppState.buildingJob.setRangePrice(true);
                    priceEdit.setVisibility(View.GONE);
                    rangeLayout.setVisibility(View.VISIBLE);
                } else {
                    AppState.buildingJob.setRangePrice(false);
                    rangeLayout.setVisibility(View.GONE);
                    priceEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }

    /**
     * The grid's layout depends on the settings response. With video upload allowed, there are two
     * leading placeholder tiles and the picker is at position 1. Otherwise there is one tile and
     * the picker is at position 0. If succeed is false, no adapter is made and the grid stays
     * empty.
     */
    private void loadPhotoSettings() {
        estateRepository.getSettings(getContext(), (boolean succeed, int code, ResultSettings result) -> {
            if (succeed) {
                if (result.getIsAllowUploadVideoEstate()) {
                    ErrorResponse photo = new ErrorResponse();
                    // The same placeholder object fills both leading slots, so photoItems starts
                    // with two entries.
                    photoItems.add(photo);
                    photoItems.add(photo);
                    // Every position other than 1 goes to showPhotoOptions, and that position is
                    // raw, including the leading tiles.
                    photoAdapter = new PhotoAdapter(getContext(), true, photoItems, new PhotoItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // this item opens the picker, the others are uploaded photos
                            if (position == 1) {
                                // Limit of 15 uploads. The picker builder receives 15 minus the
                                // current count; for example, 10 uploaded photos gives 5.
                                if (AppState.uploadedPictures.size() >= 15) {
                                    Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT)
                                            .show();
                                } else
                                    new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                            .useFrontCamera()
                                            .isMultiSelect()
                                            .setMaximumMultiSelectCount(15 - AppState.uploadedPictures.size())
                                            .setTag("tagImage")
                                            .build()
                                            .show(getChildFragmentManager(), "picker");
                            } else
                                showPhotoOptions(position);
                        }
                    });

                    // Three columns. Both branches build the same layout manager and attach the
                    // adapter the same way.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    photoRecycler.setLayoutManager(layoutManager);
                    photoRecycler.setAdapter(photoAdapter);
                } else {
                    // A single placeholder tile, so the leading-tile offset is one in this branch.
                    ErrorResponse photo = new ErrorResponse();
                    photoItems.add(photo);
                    photoAdapter = new PhotoAdapter(getContext(), false, photoItems, new PhotoItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Here the picker is at position 0. It has the same 15-upload limit,
                            // and the same remaining count is passed to the builder.
                            if (position == 0) {
                                if (AppState.uploadedPictures.size() >= 15) {
                                    Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT)
                                            .show();
                                } else
                                    new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                            .useFrontCamera()
                                            .isMultiSelect()
                                            .setMaximumMultiSelectCount(15 - AppState.uploadedPictures.size())
                                            .setTag("tagImage")
                                            .build()
                                            .show(getChildFragmentManager(), "picker");
                            } else
                                showPhotoOptions(position);
                        }
                    });
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    photoRecycler.setLayoutManager(layoutManager);
                    photoRecycler.setAdapter(photoAdapter);
                    // The hint is set only when video upload is not allowed. Which text appears
                    // depends on the ladder and VIP flags. If neither flag is set, the text from
                    // the layout stays.
                    if (result.getIsAllowUploadVideoLadderEstate() && result.getIsAllowUploadVideoVipEstate())
                        photoMessageText.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                    else if (result.getIsAllowUploadVideoLadderEstate())
                        photoMessageText.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                    else if (result.getIsAllowUploadVideoVipEstate())
                        photoMessageText.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                }
            }
        });
    }

    /**
     * Four fixed labels go into a two-column grid. With nested scrolling off, the grid scrolls
     * with the surrounding form instead of on its own.
     */
    private void setupHowToWork() {
        List<String> workTypes = new ArrayList<>();
        workTypes.add("سراسری");
        workTypes.add("استانی");
        workTypes.add("شهری");
        workTypes.add("منطقه ای");
        howToWorkAdapter = new WorkTypeAdapter(getContext());
        howToWorkRecycler.setAdapter(howToWorkAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        howToWorkRecycler.setLayoutManager(layoutManager);
        howToWorkRecycler.setNestedScrollingEnabled(false);
        howToWorkAdapter.setItems(workTypes);
    }

    /**
     * Called only from the loadJobInfo success path. The single-column grid lists the
     * sub-categories exactly as the server sent them.
     */
    private void setupSubCategories(List<SubCategory> subCategories) {
        subCategoryAdapter = new SubCategoryAdapter(getContext());
        jobTypeRecycler.setAdapter(subCategoryAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        jobTypeRecycler.setLayoutManager(layoutManager);
        jobTypeRecycler.setNestedScrollingEnabled(false);
        subCategoryAdapter.setSubCategories(subCategories);
    }

    /**
     * Also called only from the loadJobInfo success path. Payment types are shown in two columns.
     */
    private void setupPaymentTypes(List<PaymentType> paymentTypes) {
        paymentTypeAdapter = new PaymentTypeAdapter(getContext());
        payTypeRecycler.setAdapter(paymentTypeAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        payTypeRecycler.setLayoutManager(layoutManager);
        payTypeRecycler.setNestedScrollingEnabled(false);
        paymentTypeAdapter.setPaymentTypes(paymentTypes);
    }

    /**
     * Opens a bottom sheet for one photo tile. The raw adapter position goes unchanged to
     * DeletePhotoClickListener, which subtracts the leading tiles itself.
     */
    private void showPhotoOptions(Integer position) {

        DialogPlus sheet = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_edit_photo))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ConstraintLayout constraintLayout = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);
        // The edit row is hidden, so delete is the only option the user can reach, even though the
        // edit handler below is still attached.
        constraintLayout2.setVisibility(View.GONE);
        // The listener gets the sheet so it can close it as soon as the delete request is sent.
        constraintLayout.setOnClickListener(new DeletePhotoClickListener(this, position, sheet));
        constraintLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the tile position as a string. onSingleImageSelected does not
                // read it and appends the upload to the end of uploadedPictures.
                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                        .useFrontCamera()
                        .setTag("" + String.valueOf(position))
                        .build()
                        .show(getChildFragmentManager(), "picker");
                sheet.dismiss();

            }
        });

        sheet.show();
    }

    /**
     * Keeps three lists for each spinner: names, ids and full result objects. Index 0 of the name
     * and id lists is a placeholder with id 0, so spinner position p maps to result object p - 1.
     * For example, selecting position 3 reads provinceData.get(2).
     */
    private void setupLocationSpinners() {
        // A separate repository instance, captured by both the province and the city callbacks
        // below.
        ApiRepository locationRepository = new ApiRepository();
        List<String> provinces = new ArrayList<>();
        List<Integer> provincesId = new ArrayList<>();

        List<Integer> citiesId = new ArrayList<>();

        List<ResultProvinces> provinceData = new ArrayList<>();
        List<ResultCities> cityData = new ArrayList<>();

        // index 0 of every list is the "select" placeholder
        provinces.add("انتخاب");
        provincesId.add(0);

        citiesId.add(0);

        // The adapter wraps this same provinces list, so appending to the list and then notifying
        // is enough to show the loaded names.
        locationRepository.loadProvinces(getContext(),
                (succeed, code, result) -> {
                    if (succeed)
                        if (code == 200) {
                            for (int i = 0; i < result.size(); i++) {
                                provinces.add(result.get(i).getName());
                                provincesId.add(result.get(i).getId());
                                provinceData.add(result.get(i));
                            }
                            // The null check covers a callback that arrives before setAdapter
                            // further down. If that happens, the names are already in the list
                            // when the adapter is attached.
                            if (stateSpinner.getAdapter() != null) {
                                ((ArrayAdapter<?>) stateSpinner.getAdapter()).notifyDataSetChanged();
                            }
                        }
                });
        List<String> cities = new ArrayList<>();
        cities.add("انتخاب");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), R.layout.simple_spinner_item, provinces) {
            // Every row is selectable, including the placeholder. The listeners ignore the
            // placeholder by its id of 0, not by disabling the row.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(
                    int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The placeholder row is drawn in a lighter color so it looks like a hint rather
                // than a real choice.
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Wraps the cities list, which the province callback clears and refills in place, so this
        // adapter is reused for every province.
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(
                getContext(), R.layout.simple_spinner_item, cities) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(
                    int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Set first with only the placeholder, so the city spinner has its single "select" row
        // before any province is chosen.
        citySpinner.setAdapter(citiesAdapter);

        // Choosing a real city stores its id and moves the map to that city. For example, position
        // 2 uses citiesId.get(2) and cityData.get(1).
        AdapterView.OnItemSelectedListener cityListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // This guards the citiesId lookup. The placeholder id of 0 skips both the store
                // and the map move.
                if (citiesId.size() != 0)
                    if (citiesId.get(position) != 0) {
                        AppState.jobHeader.setCityId(citiesId.get(position));
                        moveMapTo(cityData.get(position - 1).getLatitude(),
                                cityData.get(position - 1).getLongitude());
                    }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        };
        citySpinner.setOnItemSelectedListener(cityListener);
        AdapterView.OnItemSelectedListener provinceListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // A real province stores its id and moves the map to it. It then loads that
                // province's cities into the shared lists.
                if (provincesId.size() != 0) {
                    if (provincesId.get(position) != 0) {
                        AppState.jobHeader.setProvinceId(provincesId.get(position));
                        // Clearing the city forces a new city choice, so validateForm rejects a
                        // city left over from another province.
                        AppState.jobHeader.setCityId(null);
                        moveMapTo(provinceData.get(position - 1).getLatitude(),
                                provinceData.get(position - 1).getLongitude());
                        locationRepository.loadCities(getContext(), provincesId.get(position),
                                (succeed, code, result) -> {
                                    if (succeed)
                                        if (code == 200) {
                                            // All three lists are rebuilt together with the
                                            // placeholder put back at index 0, so the position - 1
                                            // offset in cityListener stays correct.
                                            cityData.clear();
                                            cities.clear();
                                            cities.add("انتخاب");
                                            citiesId.clear();
                                            citiesId.add(0);
                                            for (int i = 0; i < result.size(); i++) {
                                                cities.add(result.get(i).getName());
                                                citiesId.add(result.get(i).getId());
                                                cityData.add(result.get(i));
                                            }
                                            // Setting the adapter again refreshes the rows and
                                            // resets the selection to position 0, which is the
                                            // placeholder, so no city stays selected.
                                            citySpinner.setAdapter(citiesAdapter);
                                        }
                                });
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        };
        // The listener is attached after the adapter. The first selection event reports the
        // placeholder at position 0, which the id check ignores.
        stateSpinner.setAdapter(adapter);
        stateSpinner.setOnItemSelectedListener(provinceListener);
    }

    /**
     * Only finds views in rootView. It has to run after inflation and before any setup code that
     * uses these fields.
     */
    private void bindViews() {
        jobTypeRecycler = rootView.findViewById(R.id.rec_job_type);
        howToWorkRecycler = rootView.findViewById(R.id.rec_how_to_work);
        payTypeRecycler = rootView.findViewById(R.id.rec_pay_type);

        jobTypeRecycler = rootView.findViewById(R.id.rec_job_type);
        priceLayout = rootView.findViewById(R.id.constraintLayout_price);

        citySpinner = rootView.findViewById(R.id.spn_city);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        photoMessageText = rootView.findViewById(R.id.txv_msg_photo);
        photoRecycler = rootView.findViewById(R.id.rec_photo);


        cancelButton = rootView.findViewById(R.id.btn_cancel);
        payButton = rootView.findViewById(R.id.btn_pay);
        jobNameEdit = rootView.findViewById(R.id.edt_job_name);
        priceCheckBox = rootView.findViewById(R.id.chk_price);
        whatsappEdit = rootView.findViewById(R.id.edt_phone_whatsapp);
        phoneEdit = rootView.findViewById(R.id.edt_phone);
        addressEdit = rootView.findViewById(R.id.edt_address);
        descriptionEdit = rootView.findViewById(R.id.edt_desc);
        priceEdit = rootView.findViewById(R.id.edt_price);
        streetEdit = rootView.findViewById(R.id.edt_street);
        titleEdit = rootView.findViewById(R.id.edt_title);

        rangeLayout = rootView.findViewById(R.id.lil_price);
        maxPriceEdit = rootView.findViewById(R.id.edt_price_max);
        minPriceEdit = rootView.findViewById(R.id.edt_price_min);
        rangeCheckBox = rootView.findViewById(R.id.chk_renge);

    }

    /**
     * Checks the fields in a fixed order and writes each valid value into AppState as it goes, so
     * those writes happen even when the form ends up invalid. Each missing required field adds its
     * name to requiredFields. At the end, one dialog lists every missing field.
     */
    private boolean validateForm() {
        boolean isFormValid = true;
        // The type is set to 5 on every call, before any field is checked.
        AppState.jobHeader.setType(5);
        String requiredFields = "";

        // The job name is optional. A blank field leaves whatever buildingJob already held.
        if (jobNameEdit.getText().toString().trim().length() > 0) {
            AppState.buildingJob.setJobName(jobNameEdit.getText().toString());
        }

        if (titleEdit.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setTitle(titleEdit.getText().toString());
        } else {
            isFormValid = false;
            requiredFields += "عنوان، ";
            titleEdit.setError("این فیلد اجباری می باشد.");
        }

        if (phoneEdit.getText().toString().trim().length() > 0) {
            // A valid number has exactly 11 characters after trimming and starts with "09". For
            // example, 09123456789 passes and 9123456789 fails. An invalid number sets only the
            // field error and adds nothing to requiredFields.
            if (phoneEdit.getText().toString().trim().length() != 11 || !phoneEdit.getText().toString().substring(0, 2).equals("09")) {
                isFormValid = false;
                phoneEdit.setError("شماره تلفن همراه نامعتبر است!");
            } else
                AppState.jobHeader.setPhoneNumber(phoneEdit.getText().toString());
        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "شماره تلفن ";
            else
                requiredFields += "شماره تلفن، ";
            phoneEdit.setError("این فیلد اجباری می باشد.");
        }
        // The WhatsApp number is optional and is stored without any format check.
        if (!whatsappEdit.getText().toString().trim().equals(""))
            AppState.jobHeader.setWatsupPhoneNumber(whatsappEdit.getText().toString());

        if (descriptionEdit.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setDescription(descriptionEdit.getText().toString());
        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "توضیحات ";
            else
                requiredFields += "توضیحات، ";
            descriptionEdit.setError("این فیلد اجباری می باشد.");
        }

        if (streetEdit.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setStreet(streetEdit.getText().toString());
        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "خیابان ";
            else
                requiredFields += "خیابان، ";
            streetEdit.setError("این فیلد اجباری می باشد.");
        }

        if (addressEdit.getText().toString().trim().length() > 0) {
            AppState.jobHeader.setAddress(addressEdit.getText().toString());
        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "آدرس ";
            else
                requiredFields += "آدرس، ";
            addressEdit.setError("این فیلد اجباری می باشد.");
        }

        // The price branches are tried in order: a typed price of two or more characters with the
        // agreement box unchecked, then the agreement box, then the range, and otherwise the price
        // is missing. A single-digit price such as "5" falls through to the later branches.
        if (!priceEdit.getText().toString().trim().equals("") && priceEdit.getText().toString().trim().length() > 1 && !priceCheckBox.isChecked()) {
            AppState.buildingJob.setPrice(Long.parseLong(AppState.digitsOnly(priceEdit.getText().toString())));
            AppState.buildingJob.setIsAgreementPrice(false);
        } else if (priceCheckBox.isChecked()) {
            AppState.buildingJob.setPrice(0L);
            AppState.buildingJob.setIsAgreementPrice(true);
        } else if (rangeCheckBox.isChecked()) {
            AppState.buildingJob.setIsAgreementPrice(false);
            // In range mode, either bound is enough. A bound of a single character is ignored,
            // just like a single-digit price.
            boolean isPriceValid = false;
            if (!maxPriceEdit.getText().toString().trim().equals("") && maxPriceEdit.getText().toString().trim().length() > 1) {
                AppState.buildingJob.setMaxPrice(Long.parseLong(AppState.digitsOnly(maxPriceEdit.getText().toString())));
                isPriceValid = true;
            }
            if (!minPriceEdit.getText().toString().trim().equals("") && minPriceEdit.getText().toString().trim().length() > 1) {
                AppState.buildingJob.setMinPrice(Long.parseLong(AppState.digitsOnly(minPriceEdit.getText().toString())));
                isPriceValid = true;
            }
            if (!isPriceValid) {
                isFormValid = false;
                if (requiredFields.equals(""))
                    requiredFields += "قیمت ";
                else
                    requiredFields += "قیمت، ";
                // When neither bound is valid, the error is shown on the minimum field only.
                minPriceEdit.setError("این فیلد اجباری می باشد.");
            }
        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "قیمت ";
            else
                requiredFields += "قیمت، ";
            priceEdit.setError("این فیلد اجباری می باشد.");
        }

        // The work type, estate type, province and city checks show no field error. They only add
        // a name to the dialog's list.
        if (AppState.buildingJob.getWorkType() != null) {

        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "نحوه فروش ";
            else
                requiredFields += "نحوه فروش، ";
        }
        if (AppState.jobHeader.getEstateTypeId() != null) {

        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "نوع کالا ";
            else
                requiredFields += "نوع کالا، ";

        }

        if (AppState.jobHeader.getProvinceId() != null) {

        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "استان ";
            else
                requiredFields += "استان، ";
        }

        // This fails after any province change until a new city is chosen, because the province
        // listener clears cityId.
        if (AppState.jobHeader.getCityId() != null) {


        } else {
            isFormValid = false;
            if (requiredFields.equals(""))
                requiredFields += "شهر ";
            else
                requiredFields += "شهر، ";
        }

        // Coordinates are copied only when both are set. They are the values moveMapTo stored when
        // a province or city was chosen.
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            AppState.jobHeader.setLatitude(AppState.estateInsertHeader.getLatitude());
            AppState.jobHeader.setLongitude(AppState.estateInsertHeader.getLongitude());
        }
        // SendVideoActivity keeps the uploaded video's id on estateInsertHeader too.
        AppState.jobHeader.setVideoId(AppState.estateInsertHeader.getVideoId());

        // The dialog appears only for an invalid form. The caller uses the return value to decide
        // whether to submit.
        if (!isFormValid) {
            MessageDialog2 dialog = new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + requiredFields + "برای ثبت آگهی الزامی می باشد.");
            dialog.show();
        }
        return isFormValid;
    }

    /**
     * The coordinates are saved before the null check, so validateForm and onMapReady can use them
     * even when no map exists yet.
     */
    private void moveMapTo(Double latitude, Double longitude) {
        AppState.estateInsertHeader.setLatitude(latitude);
        AppState.estateInsertHeader.setLongitude(longitude);
        // The controller is null until onMapReady runs.
        if (googleMapController != null) {
            LatLng location = new LatLng(latitude, longitude);
            // Clearing first removes the earlier marker, so the map shows one marker for the
            // latest choice at zoom 17.
            googleMapController.clear();
            googleMapController.addMarker(new MarkerOptions().position(location));
            googleMapController.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));
        }

    }

    /**
     * The embedded map is a fixed preview. Its gestures are off, and a tap opens
     * GoogleMapActivity. onResume redraws from estateInsertHeader when the user returns.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMapController = googleMap;
        googleMapController.setOnMapClickListener(new GoogleMap.OnMapClickListener() {


            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(getContext(), GoogleMapActivity.class));
            }
        });
        googleMapController.getUiSettings().setCompassEnabled(false);
        googleMapController.getUiSettings().setScrollGesturesEnabled(false);
        googleMapController.getUiSettings().setZoomGesturesEnabled(false);
        googleMapController.getUiSettings().setMapToolbarEnabled(false);
        LatLng location;
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            // A 0,0 pair is treated the same as no coordinates, and the map falls back to the
            // fixed default point.
            if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                location = new LatLng(32.652460, 51.674620);
            } else
                location = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
        } else {
            location = new LatLng(32.652460, 51.674620);
        }
        googleMapController.addMarker(new MarkerOptions().position(location));

        googleMapController.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));
    }

    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        // The picker calls this for its thumbnails, and Glide loads each URI into the given view.
        Glide.with(getContext()).load(imageUri).into(ivImage);
    }

    /**
     * Each chosen image is uploaded separately. Only a successful upload adds its tile and its
     * uploadedPictures entry, together, so tiles and uploadedPictures keep the same order.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uris, String s) {
        // Each URI gets its own ErrorResponse tile. The batch index goes into the code field and
        // the file path into the message field.
        for (int i = 0; i < uris.size(); i++) {
            ErrorResponse photo = new ErrorResponse();
            photo.setMessage(getRealPathFromUri(uris.get(i)));
            photo.setCode(i);
            estateRepository.uploadImage(getContext(), photo.getMessage(), false,
                    (boolean succeed, int code, boolean uploaded, String result) -> {
                        // The tile and the uploadedPictures entry are added only on success. A
                        // failure shows the server code and result in a dialog instead.
                        if (succeed && code == 200 && uploaded) {
                            photoAdapter.add(photo);
                            AppState.uploadedPictures.add(result);
                        } else
                            new MessageDialog2(getContext(), String.valueOf(code), result).show();
                    });
        }
    }

    /**
     * Cancelling the picker leaves the grid and uploadedPictures unchanged.
     */
    @Override
    public void onCancelled(boolean isMultiPick, String s) {

    }

    /**
     * Single-image result: uploads it and appends the result to uploadedPictures on success. No new
     * tile is added here.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String s) {

        // The path comes from the MediaStore data column, or from a cached copy when that column
        // is not available.
        String path = getRealPathFromUri(uri);
        estateRepository.uploadImage(getContext(), path, false,
                (boolean succeed, int code, boolean uploaded, String result) -> {
                    if (succeed && code == 200 && uploaded) {
                        Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                        AppState.uploadedPictures.add(result);
                        photoAdapter.notifyDataSetChanged();

                    } else
                        new MessageDialog2(getContext(), String.valueOf(code), result).show();
                });
        // This refresh runs at once, before the upload finishes. The success callback refreshes
        // again after adding the result.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Redraws the marker when returning, for example from GoogleMapActivity. It needs both the
        // saved coordinates and a map that onMapReady has already stored.
        if (AppState.estateInsertHeader != null)
            if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                if (googleMapController != null) {
                    LatLng location = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                    googleMapController.clear();
                    googleMapController.addMarker(new MarkerOptions().position(location));
                    googleMapController.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));
                }
            }
        super.onResume();
    }

    /**
     * Queries the content resolver for the URI's first row and returns its image data column when
     * that column exists. The finally block closes the cursor even when the method returns from
     * inside the try.
     */
    public String getRealPathFromUri(Uri contentUri) {
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (idx >= 0)
                            return cursor.getString(idx);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // A picture with no cursor, no row or no DATA column is copied into the cache, and the
        // copy is uploaded.
        return AppState.copyToCache(getContext(), contentUri);
    }
}
