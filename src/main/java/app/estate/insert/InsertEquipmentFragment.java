/*
 * Builds and submits an equipment listing form, both for a new listing and for editing a stored
 * one. onCreateView binds the views, resets the shared upload list and fills the fields on the
 * edit screen. It then starts several remote loads whose callbacks later build the photo grid, the
 * unit and category grids and the province and city spinners. Picker callbacks upload images and
 * keep grid tiles and uploadedPictures in step, which DeleteImageListener relies on to map a tile
 * back to an id. The pay button runs validateForm, sends the header, then asks for the price and
 * either opens a payment dialog or confirms directly.
 */
package app.estate.insert;

import app.adapter.EstateTypeAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.SellTypeAdapter;
import app.adapter.SendTypeAdapter;
import app.adapter.UnitAdapter;

import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.ErrorResponse;
import app.remote.ApiRepository;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Equipment;
import com.alveno.apps.model.Content.Picture;
import com.alveno.apps.model.Content.ResultTypes;
import com.alveno.apps.model.Content.Unit;
import com.alveno.apps.ui.activity.EditEstatesActivity;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import com.asksira.bsimagepicker.BSImagePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;


/**
 * Screen for creating an equipment listing. Valid field values are written into
 * AppState.equipmentHeader and AppState.equipmentMaterial. Uploaded photo names collect in
 * AppState.uploadedPictures. The pay button submits everything. Several callbacks below arrive
 * asynchronously, so fields may still be null when they run.
 */
public class InsertEquipmentFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener {
    /**
     * Holds the inflated layout. bindViews looks up every view below from it, so it must be set
     * first.
     */
    private View rootView;
    private ConstraintLayout priceLayout;
    private Spinner citySpinner;
    private Spinner stateSpinner;
    private RecyclerView photoList;
    private TextView photoMessage;
    private AppCompatButton cancelButton;
    private AppCompatButton payButton;
    private RecyclerView goodsTypeList;
    private RecyclerView sendTypeList;
    private RecyclerView sellTypeList;
    private RecyclerView unitList;
    private CheckBox priceCheckBox;
    private EditText whatsappInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText descInput;
    private EditText priceInput;
    private EditText streetInput;
    private EditText titleInput;
    /**
     * Null until onMapReady runs. onResume checks it before moving the marker.
     */
    private GoogleMap googleMap;
    private EstateTypeAdapter goodsTypeAdapter;
    private SellTypeAdapter sellTypeAdapter;
    private UnitAdapter unitAdapter;
    private SendTypeAdapter sendTypeAdapter;
    /**
     * Package-visible so DeleteImageListener can call deleteEstatePicture on it. It is created in
     * onCreateView before any remote call is made.
     */
    ApiRepository estateService;
    /**
     * Backing list shared with PhotoAdapter. It starts with one or two placeholder entries, added
     * in setupPhotoSection, so adapter positions are offset from AppState.uploadedPictures indices.
     */
    List<ErrorResponse> photos = new ArrayList<>();
    /**
     * Null until the getSettings response in setupPhotoSection arrives. The picker and delete
     * callbacks are reached only through clicks on this adapter's own tiles, so they run after it
     * exists.
     */
    PhotoAdapter photoAdapter;
    private ProgressDialog progressDialog;


    /**
     * Fills the sell-type grid with three fixed labels in two columns. This method never sets
     * AppState.equipmentMaterial's sell type itself, yet that value is what validateForm checks.
     */
    private void setupSellTypes() {

        List<String> sellTypeList = new ArrayList<>();
        sellTypeList.add("نقدی و اقساطی");
        sellTypeList.add("نقدی");
        sellTypeList.add("اقساطی");

        this.sellTypeAdapter = new SellTypeAdapter(getContext());
        this.sellTypeList.setAdapter(sellTypeAdapter);
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        this.sellTypeList.setLayoutManager(grid);
        // Nested scrolling is off, so the grid moves with the page instead of scrolling on its
        // own.
        this.sellTypeList.setNestedScrollingEnabled(false);
        sellTypeAdapter.setItems(sellTypeList);
    }

    /**
     * Called from the getTypes response with the categories for the header's estate use, shown in
     * one column. validateForm later checks getEstateTypeId on the header, which is not set here.
     */
    private void setupGoodsTypes(List<ResultTypes> list) {

        this.goodsTypeAdapter = new EstateTypeAdapter(getContext());
        this.goodsTypeList.setAdapter(goodsTypeAdapter);
        GridLayoutManager grid = new GridLayoutManager(getContext(), 1);
        this.goodsTypeList.setLayoutManager(grid);
        this.goodsTypeList.setNestedScrollingEnabled(false);
        goodsTypeAdapter.setItems(list);
    }

    /**
     * Same two-column grid setup as the sell types, with four fixed labels.
     */
    private void setupSendTypes() {
        List<String> goods = new ArrayList<>();
        goods.add("سراسری");
        goods.add("استانی");
        goods.add("شهری");
        goods.add("منطقه ای");
        this.sendTypeAdapter = new SendTypeAdapter(getContext());
        this.sendTypeList.setAdapter(sendTypeAdapter);
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        this.sendTypeList.setLayoutManager(grid);
        this.sendTypeList.setNestedScrollingEnabled(false);
        sendTypeAdapter.setItems(goods);
    }

    /**
     * Called from the loadEquipment response. onCreateView resets AppState.unitIndex to 0 before
     * this list exists.
     */
    private void setupUnits(List<Unit> list) {

        this.unitAdapter = new UnitAdapter(getContext());
        this.unitList.setAdapter(unitAdapter);
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2);
        this.unitList.setLayoutManager(grid);
        this.unitList.setNestedScrollingEnabled(false);
        unitAdapter.setItems(list);
    }

    /**
     * Must run before fillFields and every setup method, since all of them write to these views.
     * findViewById returns null for any id that frg_insert_equipment lacks.
     */
    private void bindViews() {
        priceLayout = rootView.findViewById(R.id.constraintLayout_price);
        citySpinner = rootView.findViewById(R.id.spn_city);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        photoMessage = rootView.findViewById(R.id.txv_msg_photo);
        photoList = rootView.findViewById(R.id.rec_photo);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        payButton = rootView.findViewById(R.id.btn_pay);
        goodsTypeList = rootView.findViewById(R.id.rec_type_goods);
        sendTypeList = rootView.findViewById(R.id.rec_send_type);
        sellTypeList = rootView.findViewById(R.id.rec_sell_type);
        unitList = rootView.findViewById(R.id.rec_unit);
        priceCheckBox = rootView.findViewById(R.id.chk_price);
        whatsappInput = rootView.findViewById(R.id.edt_phone_whatsapp);
        phoneInput = rootView.findViewById(R.id.edt_phone);
        addressInput = rootView.findViewById(R.id.edt_address);
        descInput = rootView.findViewById(R.id.edt_desc);
        priceInput = rootView.findViewById(R.id.edt_price);
        streetInput = rootView.findViewById(R.id.edt_street);
        titleInput = rootView.findViewById(R.id.edt_title);
    }

    /**
     * Checks every field in turn with no early return. Each empty input gets its own error mark,
     * and every valid value is written to AppState.equipmentHeader or equipmentMaterial even when
     * the form fails overall. Missing field labels are gathered in errorText for a single dialog.
     * The result is true only when all ten flags are set. WhatsApp is optional and has no flag.
     */
    private boolean validateForm() {
        boolean goodsType = false, state = false, city = false, description = false, sell_type = false, price = false, phone = false, address = false, title = false, street = false;
        String errorText = "";
        // The text is checked trimmed but stored as typed, so leading or trailing spaces stay in
        // the header.
        if (titleInput.getText().toString().trim().length() > 0) {
            AppState.equipmentHeader.setTitle(titleInput.getText().toString());
            title = true;
        } else {
            titleInput.setError("این فیلد اجباری می باشد.");
            errorText = errorText + "عنوان، ";
        }

        if (phoneInput.getText().toString().trim().length() > 0) {
            // A mobile number passes only with 11 characters after trimming and a leading 09. A
            // wrong number only marks the field: phone stays false, so the form fails, but no
            // label is added to errorText.
            if (phoneInput.getText().toString().trim().length() == 11 && (phoneInput.getText().toString().substring(0, 2)).equals("09")) {
                AppState.equipmentHeader.setPhoneNumber(phoneInput.getText().toString());
                phone = true;
            } else {
                phoneInput.setError("شماره تلفن همراه نامعتبر است!");
            }
        } else {
            // Each later label is added with a trailing space when errorText is still empty, and
            // with the separator otherwise. The title label always carries the separator. Example:
            // with only description and street missing, errorText is the description label plus a
            // space, then the street label plus the separator.
            if (errorText.equals(""))
                errorText = errorText + "شماره تلفن ";
            else errorText = errorText + "شماره تلفن، ";
            phoneInput.setError("این فیلد اجباری می باشد.");
        }

        if (!whatsappInput.getText().toString().trim().equals("")) {
            AppState.equipmentHeader.setWatsupPhoneNumber(whatsappInput.getText().toString());
        }

        if (descInput.getText().toString().trim().length() > 0) {
            AppState.equipmentHeader.setDescription(descInput.getText().toString());
            description = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "توضیحات ";
            else errorText = errorText + "توضیحات، ";
            descInput.setError("این فیلد اجباری می باشد.");
        }

        if (streetInput.getText().toString().trim().length() > 0) {
            AppState.equipmentHeader.setStreet(streetInput.getText().toString());
            street = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "خیابان ";
            else errorText = errorText + "خیابان، ";

            streetInput.setError("این فیلد اجباری می باشد.");
        }

        if (addressInput.getText().toString().trim().length() > 0) {
            AppState.equipmentHeader.setAddress(addressInput.getText().toString());
            address = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "آدرس ";
            else errorText = errorText + "آدرس، ";

            addressInput.setError("این فیلد اجباری می باشد.");
        }

        // The price counts only with at least two non-space characters and the agreement box
        // unchecked. For example, "5" fails this test and, with the box unchecked, is reported as
        // missing. The text goes through AppState.digitsOnly before Long.parseLong.
        if (!priceInput.getText().toString().trim().equals("") && priceInput.getText().toString().trim().length() > 1 && !priceCheckBox.isChecked()) {
            AppState.equipmentMaterial.setPrice(Long.parseLong(AppState.digitsOnly(priceInput.getText().toString())));
            AppState.equipmentMaterial.setIsAgreementPrice(false);
            price = true;
        } else {
            // A checked agreement box makes the price text irrelevant: the price is stored as 0
            // and flagged as an agreement price.
            if (!priceCheckBox.isChecked()) {
                if (errorText.equals(""))
                    errorText = errorText + "قیمت ";
                else errorText = errorText + "قیمت، ";
                priceInput.setError("این فیلد اجباری می باشد.");
            } else {
                AppState.equipmentMaterial.setPrice(0L);
                AppState.equipmentMaterial.setIsAgreementPrice(true);
                price = true;
            }
        }

        // This value and the three after it are never read from views here. They come from the
        // adapters and spinners. A province change clears the city, so a city must be picked again
        // after it.
        if (AppState.equipmentMaterial.getSellType() != null) {
            sell_type = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "نحوه فروش ";
            else errorText = errorText + "نحوه فروش، ";
        }

        if (AppState.equipmentHeader.getEstateTypeId() != null) {
            goodsType = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "نوع کالا ";
            else errorText = errorText + "نوع کالا، ";
        }

        if (AppState.equipmentHeader.getProvinceId() != null) {
            state = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "استان ";
            else errorText = errorText + "استان، ";
        }

        if (AppState.equipmentHeader.getCityId() != null) {
            city = true;
        } else {
            if (errorText.equals(""))
                errorText = errorText + "شهر ";
            else errorText = errorText + "شهر، ";
        }
        // Coordinates come from estateInsertHeader, the same header that onMapReady and onResume
        // read. They are copied only when both are present; otherwise the equipment header keeps
        // what it had.
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            AppState.equipmentHeader.setLatitude(AppState.estateInsertHeader.getLatitude());
            AppState.equipmentHeader.setLongitude(AppState.estateInsertHeader.getLongitude());
        }
        // SendVideoActivity keeps the uploaded video's id on estateInsertHeader too.
        AppState.equipmentHeader.setVideoId(AppState.estateInsertHeader.getVideoId());

        // All ten checks must pass. When the only failure is an invalid phone number, the dialog
        // message is built around an empty errorText.
        if (title && phone && description && street && address && price && state && city && sell_type && goodsType)
            return true;
        else {
            MessageDialog2 messageDialog = new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + errorText + "برای ثبت آگهی الزامی می باشد.");
            messageDialog.show();
            return false;
        }
    }

    /**
     * Opens a bottom sheet for the tile at the given adapter position. Only the delete row stays
     * visible. DeleteImageListener receives the position and the sheet, so it can map the tile to
     * its uploadedPictures entry and close the sheet.
     */
    private void showPhotoOptions(Integer position) {
        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_edit_photo))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ConstraintLayout lls_delete = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout lls_edit = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_edit_image);
        lls_edit.setVisibility(View.GONE);

        lls_delete.setOnClickListener(new DeleteImageListener(this, position, dialog));

        lls_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                        .useFrontCamera()
                        .setTag("" + position)
                        .build().show(getChildFragmentManager(), "picker");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the upload settings and builds the photo grid only when they arrive; if the call
     * fails, photoAdapter stays null and the grid stays empty. Video permission gives two leading
     * placeholders with the add tile at position 1; otherwise one placeholder with the add tile at
     * position 0. Any other position opens the options sheet for that photo.
     */
    private void setupPhotoSection() {
        estateService.getSettings(getContext(), (succeed, code, result) -> {
            if (succeed) {
                if (result.getIsAllowUploadVideoEstate()) {
                    // The same placeholder object fills both leading slots. photos is the
                    // adapter's backing list, so these entries sit ahead of every uploaded tile.
                    ErrorResponse error = new ErrorResponse();
                    photos.add(error);
                    photos.add(error);
                    photoAdapter = new PhotoAdapter(getContext(), true, photos, (view, position) -> {
                        if (position == 1) {
                            // At most 15 uploads are allowed. The picker limit is 15 minus the
                            // current count, e.g. 10 uploaded gives a limit of 5.
                            if (AppState.uploadedPictures.size() == 15) {
                                Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                            } else {
                                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                        .useFrontCamera()
                                        .isMultiSelect()
                                        .setMaximumMultiSelectCount((15 - AppState.uploadedPictures.size()))
                                        .setTag("tagImage")
                                        .build().show(getChildFragmentManager(), "picker");
                            }
                        } else {
                            showPhotoOptions(position);
                        }
                    });
                    GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
                    photoList.setLayoutManager(grid);
                    photoList.setAdapter(photoAdapter);
                } else {
                    // Without video upload a single placeholder leads the grid, so adapter
                    // position 0 is the add tile.
                    ErrorResponse error = new ErrorResponse();
                    photos.add(error);
                    photoAdapter = new PhotoAdapter(getContext(), false, photos, (view, position) -> {

                        if (position == 0) {
                            if (AppState.uploadedPictures.size() == 15) {
                                Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                            } else {
                                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                        .useFrontCamera()
                                        .isMultiSelect()
                                        .setMaximumMultiSelectCount((15 - AppState.uploadedPictures.size()))
                                        .setTag("tagImage")
                                        .build().show(getChildFragmentManager(), "picker");
                            }
                        } else {
                            showPhotoOptions(position);
                        }
                    });
                    GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
                    photoList.setLayoutManager(grid);
                    photoList.setAdapter(photoAdapter);
                    // The hint text is set only in this branch and depends on which paid upgrades
                    // allow a video. With neither flag, the layout's default text stays.
                    if (result.getIsAllowUploadVideoLadderEstate() && result.getIsAllowUploadVideoVipEstate()) {
                        photoMessage.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                    } else if (result.getIsAllowUploadVideoLadderEstate()) {
                        photoMessage.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                    } else if (result.getIsAllowUploadVideoVipEstate()) {
                        photoMessage.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                    }
                }
                // On the edit screen the stored pictures are tiled only now, after photoAdapter
                // exists. fillFields already added their ids to uploadedPictures during
                // onCreateView in the same order, so tile and id positions match.
                if (getActivity() instanceof EditEstatesActivity) {
                    showStoredPictures();
                }
            }
        });
    }

    /**
     * On the edit screen the form opens on a stored listing (AppState.editEquipmentInfo, which the
     * owner's list loaded): its id, category and entries go into the header and the fields, and
     * its pictures into uploadedPictures, so a save keeps them.
     */
    private void fillFields() {
        // Reads only the Equipment part. The price fields come from AppState.equipmentMaterial as
        // it already stands, not from this object.
        Equipment equipment = AppState.editEquipmentInfo.getEquipment();
        AppState.equipmentHeader.setId(equipment.getId());
        AppState.equipmentHeader.setType(equipment.getType());
        AppState.equipmentHeader.setEstateUseId(equipment.getEstateUseId());
        // The use id is also put on estateInsertHeader because the pay flow passes
        // estateInsertHeader.getEstateUseId to getAddPriceInfo.
        AppState.estateInsertHeader.setEstateUseId(equipment.getEstateUseId());
        titleInput.setText(equipment.getTitle());
        phoneInput.setText(equipment.getPhoneNumber());
        whatsappInput.setText(equipment.getWatsupPhoneNumber());
        descInput.setText(equipment.getDescription());
        streetInput.setText(equipment.getStreet());
        addressInput.setText(equipment.getAddress());
        // Boolean.TRUE.equals treats a null flag as false. setChecked here runs before
        // onCreateView attaches the checkbox listener, so it does not disable or reset the price
        // field.
        if (Boolean.TRUE.equals(AppState.equipmentMaterial.getIsAgreementPrice())) {
            priceCheckBox.setChecked(true);
        } else if (AppState.equipmentMaterial.getPrice() != null) {
            priceInput.setText(String.valueOf(AppState.equipmentMaterial.getPrice()));
        }
        // uploadedPictures was emptied just before in onCreateView, so after this loop it holds
        // exactly the stored ids.
        for (Picture picture : AppState.editEquipmentInfo.getPictures()) {
            AppState.uploadedPictures.add(picture.getId());
        }
    }

    /** The stored pictures' tiles, after the leading tiles, in the order of uploadedPictures. */
    private void showStoredPictures() {
        // Tile messages carry the full URL, Constants.siteUrl plus the stored path, for display,
        // while uploadedPictures holds the ids.
        for (Picture picture : AppState.editEquipmentInfo.getPictures()) {
            ErrorResponse tile = new ErrorResponse();
            tile.setMessage(Constants.siteUrl + picture.getPicUrl());
            photoAdapter.add(tile);
        }
    }

    /**
     * Sets up the two spinners with parallel lists: state with stateId for provinces, and cities
     * with cityId for cities. Index 0 of each is the placeholder with id 0, so spinner position n
     * maps straight to id index n. For example, picking the third province reads its id from
     * stateId.get(3).
     */
    private void setupLocationSpinners() {

        // A separate ApiRepository from estateService. The lambdas below keep using it.
        ApiRepository rx = new ApiRepository();
        List<String> state = new ArrayList<>();
        List<Integer> stateId = new ArrayList<>();
        List<Integer> cityId = new ArrayList<>();

        state.add("انتخاب");
        stateId.add(0);
        cityId.add(0);

        // Provinces arrive asynchronously and are appended to the list the state adapter wraps.
        // notifyDataSetChanged runs only if the adapter is already set; otherwise the spinner
        // reads the names when setAdapter runs.
        rx.loadProvinces(getContext(), (succeed, code, list) -> {
            if (succeed) {
                if (code == 200) {
                    for (int i = 0; i < list.size(); i++) {
                        state.add(list.get(i).getName());
                        stateId.add(list.get(i).getId());
                    }
                    if (stateSpinner.getAdapter() != null) {
                        ((ArrayAdapter<?>) stateSpinner.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        });

        List<String> cities = new ArrayList<>();
        cities.add("انتخاب");

        // Grey text marks the placeholder row in the drop-down. Every row stays selectable, the
        // placeholder included, and the selection listeners ignore id 0.
        ArrayAdapter<String> stateArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, state) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);

                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        ArrayAdapter<String> cityArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, cities) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    tv.setTextColor(Color.BLACK);

                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        // The city adapter starts with only the placeholder. It is set again after each city load
        // so the spinner redraws from the refilled list.
        citySpinner.setAdapter(cityArrayAdapter);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder, whose id is 0, leaves the stored city unchanged.
                if (cityId.size() != 0) {
                    if (cityId.get(position) != 0)
                        AppState.equipmentHeader.setCityId(cityId.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a real province stores it, clears the city and loads that province's
                // cities. Choosing the placeholder changes nothing.
                if (stateId.size() != 0) {
                    if (stateId.get(position) != 0) {
                        AppState.equipmentHeader.setProvinceId(stateId.get(position));
                        AppState.equipmentHeader.setCityId(null);
                        rx.loadCities(getContext(), stateId.get(position), (succeed, code, list) -> {
                            if (succeed) {
                                if (code == 200) {
                                    // cities is the list the city adapter wraps, so clearing and
                                    // refilling it in place changes the adapter's data without
                                    // creating a new adapter.
                                    cities.clear();
                                    cities.add("انتخاب");
                                    // keep the ids aligned with the refreshed city names
                                    cityId.clear();
                                    cityId.add(0);
                                    for (int i = 0; i < list.size(); i++) {
                                        cities.add(list.get(i).getName());
                                        cityId.add(list.get(i).getId());
                                    }
                                    citySpinner.setAdapter(cityArrayAdapter);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The state adapter is set only after both selection listeners are in place.
        stateSpinner.setAdapter(stateArrayAdapter);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                startActivity(new Intent(getContext(), GoogleMapActivity.class));
            }
        });
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        LatLng latLng;
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                latLng = new LatLng(32.65246, 51.67462);
            } else {
                latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            }
        } else {
            latLng = new LatLng(32.65246, 51.67462);
        }
        this.googleMap.addMarker(new MarkerOptions().position(latLng));
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
    }

    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        Glide.with(getContext())
                .load(imageUri)
                .into(ivImage);
    }

    /**
     * Several images picked at once. Each is uploaded separately. Only an upload whose three
     * result flags are all true adds its tile to the grid and the returned name to
     * uploadedPictures, together. A failed upload adds neither.
     */
    @Override
    public void onMultiImageSelected(@NonNull List<Uri> uris, String tag) {
        for (int i = 0; i < uris.size(); i++) {
            ErrorResponse error = new ErrorResponse();
            error.setMessage(getPathFromUri(uris.get(i)));
            // The code records the image's index within this selection.
            error.setCode(i);

            // Each upload starts inside the loop, and its result is applied when its callback
            // runs. The tile and the name are appended in the same step, so a tile's position
            // minus the leading tiles stays equal to its name's index in uploadedPictures.
            estateService.uploadImage(getContext(), error.getMessage(), false, (succeed, code, hasError, message) -> {
                if (succeed && code == 200 && hasError) {
                    photoAdapter.add(error);
                    AppState.uploadedPictures.add(message);
                } else {
                    MessageDialog2 messageDialog = new MessageDialog2(getContext(), String.valueOf(code), message);
                    messageDialog.show();
                }
            });
        }
    }

    /**
     * Cancelling the picker needs no action. The grid and the upload list are left untouched.
     */
    @Override
    public void onCancelled(boolean succeed, String message) {

    }

    /**
     * Uploads one picked image by its resolved path. On the same three-flag success, the returned
     * name is appended to uploadedPictures and the grid is redrawn.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag) {
        String path = getPathFromUri(uri);
        estateService.uploadImage(getContext(), path, false, (succeed, code, hasError, message) -> {
            if (succeed && code == 200 && hasError) {
                Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                AppState.uploadedPictures.add(message);
                photoAdapter.notifyDataSetChanged();
            } else {
                MessageDialog2 messageDialog = new MessageDialog2(getContext(), String.valueOf(code), message);
                messageDialog.show();
            }
        });
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Every fresh view starts with an empty uploadedPictures and unitIndex 0. The picker and delete
     * callbacks expect uploadedPictures to be non-null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // uploadedPictures is replaced before fillFields, which refills it on the edit screen, so
        // names from an earlier form do not carry over.
        rootView = inflater.inflate(R.layout.frg_insert_equipment, container, false);
        AppState.uploadedPictures = null;
        AppState.uploadedPictures = new ArrayList<>();
        estateService = new ApiRepository();
        progressDialog = new ProgressDialog(getContext());
        AppState.unitIndex = 0;
        // Order matters here. Views are bound before fillFields writes to them, and fillFields
        // adds the stored ids before setupPhotoSection later adds their tiles.
        bindViews();
        if (getActivity() instanceof EditEstatesActivity) {
            fillFields();
        }
        setupPhotoSection();
        setupSendTypes();
        setupSellTypes();
        priceLayout.setVisibility(View.GONE);
        // getMapAsync calls onMapReady later, and googleMap is null until then. If no fragment has
        // the id map, findFragmentById returns null and this call throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        setupLocationSpinners();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only pops the back stack. Values already written into AppState stay
                // there.
                getFragmentManager().popBackStack();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validateForm passes, and that pass has already written
                // the field values into the headers.
                if (validateForm()) {
                    // Right before the request, the header gets the uploadedPictures list itself
                    // and the material object.
                    AppState.equipmentHeader.setPics(AppState.uploadedPictures);
                    AppState.equipmentHeader.setEquipmentAndBuildingMaterial(AppState.equipmentMaterial);

                    new Gson().toJson(AppState.equipmentHeader);

                    // On a 200 response with success_ true, result_ is passed on as the listing
                    // reference to getAddPriceInfo and PaymentDialog. Otherwise result_ is shown
                    // as the message text, under one of two titles depending on whether the
                    // request succeeded with success_ false.
                    estateService.addEquipmentListing(getContext(),AppState.equipmentHeader, (succeed, code, success_, result_) -> {
                        if (succeed && code == 200) {
                            if (success_) {
                                // The price lookup uses estateInsertHeader's use id. If it fails
                                // or returns another code, no dialog follows.
                                estateService.getAddPriceInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(), result_, (succeed_, code_, _priceBeforDiscount, _priceDiscount) -> {
                                    if (succeed_) {
                                        if (code_ == 200) {
                                            // A discount price means the payment dialog shows both
                                            // amounts. Without one, a base price above 0 shows the
                                            // dialog with 0 as the discount. A null base price, or
                                            // one of 0 or less, means nothing is due and success is
                                            // confirmed directly.
                                            if (_priceDiscount != null) {
                                                PaymentDialog dialog = new PaymentDialog(getContext(), _priceBeforDiscount, _priceDiscount, "AddEstate", result_, null);
                                                // The dialog's back button closes it and shows a
                                                // notice that cannot be cancelled. Its OK button
                                                // restarts MainActivity in a cleared task, so Back
                                                // cannot return to this form.
                                                AppCompatButton lls_bank_select = dialog.findViewById(R.id.btn_back);
                                                lls_bank_select.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        MessageDialog2 confirmDialog = new MessageDialog2(getContext(), "ثبت آگهی", "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                        Button btn_ok = confirmDialog.findViewById(R.id.btn_ok);
                                                        confirmDialog.setCancelable(false);
                                                        btn_ok.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                confirmDialog.dismiss();
                                                                Intent i = new Intent(getContext(), MainActivity.class);
                                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                getContext().startActivity(i);
                                                            }
                                                        });
                                                        confirmDialog.show();
                                                    }
                                                });
                                                dialog.show();
                                            }else{
                                                // Here the discount is null. For example, a base of
                                                // 50000 opens the dialog with 50000 and 0, followed
                                                // by the same back-button flow as above.
                                                if(_priceBeforDiscount != null && _priceBeforDiscount > 0){
                                                    if(_priceBeforDiscount > 0){
                                                        PaymentDialog dialog = new PaymentDialog(getContext(), _priceBeforDiscount, 0L, "AddEstate", result_, null);
                                                        dialog.show();
                                                        AppCompatButton lls_bank_select = dialog.findViewById(R.id.btn_back);
                                                        lls_bank_select.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                                MessageDialog2 confirmDialog = new MessageDialog2(getContext(), "ثبت آگهی", "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                                Button btn_ok = confirmDialog.findViewById(R.id.btn_ok);
                                                                confirmDialog.setCancelable(false);
                                                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        confirmDialog.dismiss();
                                                                        Intent i = new Intent(getContext(), MainActivity.class);
                                                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        getContext().startActivity(i);
                                                                    }
                                                                });
                                                                confirmDialog.show();
                                                            }
                                                        });


                                                    }
                                                } else {
                                                    // A null or non-positive base means no payment is
                                                    // due, so only the success notice and the same
                                                    // MainActivity restart follow.
                                                    MessageDialog2 confirmDialog = new MessageDialog2(getContext(), "ثبت آگهی", "ثبت آگهی با موفقیت انجام شد.");
                                                    Button btn_ok = confirmDialog.findViewById(R.id.btn_ok);
                                                    confirmDialog.setCancelable(false);
                                                    btn_ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            confirmDialog.dismiss();
                                                            Intent i = new Intent(getContext(), MainActivity.class);
                                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            getContext().startActivity(i);
                                                        }
                                                    });
                                                    confirmDialog.show();
                                                }

                                            }
                                        }
                                    }
                                });

                            } else {
                                MessageDialog2 messageDialog = new MessageDialog2(getContext(), "هشدار", result_);
                                messageDialog.show();
                            }
                        } else {
                            MessageDialog2 messageDialog = new MessageDialog2(getContext(), "خطا", result_);
                            messageDialog.show();
                        }
                    });
                }
            }

        });

        // Units and categories load alongside the settings call. Each grid is built only on a
        // successful 200 response; otherwise it stays empty and its adapter field stays null.
        estateService.loadEquipment(getContext(), (succeed, code, result) -> {
            if (succeed) {
                if (code == 200) {
                    setupUnits(result.getUnits());
                }
            }
        });

        // The category request uses the header's estate use id as it stands now. On the edit
        // screen, fillFields has just set it.
        estateService.getTypes(getContext(), AppState.equipmentHeader.getEstateUseId(), (succeed, code, result) -> {
            if (succeed) {
                if (code == 200) {
                    setupGoodsTypes(result);
                }
            }
        });

        // validateForm passes this field's text through AppState.digitsOnly before parsing it.
        priceInput.addTextChangedListener(new ThousandsTextWatcher(priceInput));

        // Checking the agreement box locks the price at 0 and clears its error. Unchecking
        // re-enables the field and empties it for a new entry. validateForm decides from the box,
        // not from this text.
        priceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        return rootView;
    }

    /**
     * Re-centres the map on return from the map screen. googleMap is null until onMapReady runs, so the
     * first resume is skipped and onMapReady places the initial marker. Unlike onMapReady, a (0, 0)
     * pair is used as it is.
     */
    @Override
    public void onResume() {
        if (AppState.estateInsertHeader != null) {
            if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                if (googleMap != null) {
                    LatLng latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                    // clear removes the earlier marker, so only the current point is shown.
                    googleMap.clear();
                    googleMap.addMarker(new MarkerOptions().position(latLng));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
                }
            }
        }
        super.onResume();
    }

    /**
     * Resolves a content Uri to the DATA column of its first row. Returns an empty string when no
     * resolver is available. A picture with no cursor, no row or no DATA column is copied into the
     * cache (AppState.copyToCache).
     */
    public String getPathFromUri(Uri contentUri) {
        ContentResolver cr;
        if (getActivity().getContentResolver() != null) {
            cr = getActivity().getContentResolver();
        } else {
            return "";
        }
        // All columns are requested, but only DATA is read.
        Cursor cursor = cr.query(contentUri, null, null, null, null);
        if (cursor == null) {
            return AppState.copyToCache(getContext(), contentUri);
        } else {
            String recordPath = "";
            if (cursor.moveToFirst()) {
                // getColumnIndex gives -1 when DATA is absent, and the check below leaves the path
                // empty in that case.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx >= 0) {
                    recordPath = cursor.getString(idx);
                }
            }
            // The cursor is closed before any cache copy, on every path where it is non-null.
            cursor.close();
            return recordPath.isEmpty() ? AppState.copyToCache(getContext(), contentUri) : recordPath;
        }
    }
}
