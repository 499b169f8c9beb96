/*
 * Edits a saved estate listing in a single fragment. onCreateView binds the views, starts the
 * requests that fill the option grids, spinners and photo grid, and ends with fillFields, so the
 * listeners registered before it already react to the saved values. Spinner, checkbox, link and
 * dialog listeners write choices into the shared insert header as they happen. validateForm copies
 * the text fields only when the submit button is pressed, and updateEstate is called after it. The
 * upload settings decide whether one or two placeholder tiles precede the pictures, and that count
 * sets the index shift between a tile and its id used here and by the package's delete listener
 * and callback classes.
 */
package app.job.insert;

import app.adapter.BuildingPositionAdapter;
import app.adapter.EstateFeatureAdapter;
import app.adapter.ConditionAdapter;
import app.adapter.PossibilityAdapter;
import app.adapter.PhotoAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.estate.ErrorResponse;
import com.asksira.bsimagepicker.BSImagePicker;
import app.listener.PhotoItemClickListener;
import app.activity.LinkViewerActivity;
import app.remote.ApiRepository;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.BuildingDoc;
import com.alveno.apps.model.Content.BuildingPosition;
import com.alveno.apps.model.Content.BuildingStructureType;
import com.alveno.apps.model.Content.BuildingViewType;
import com.alveno.apps.model.Content.ResultAddInfo;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Edit form for an existing estate ad. Saved values are read from AppState.estateIdResult and
 * AppState.currentEstate.getEstate(), and user input is written into the shared
 * AppState.estateInsertHeader, which updateEstate sends. Photo tiles live in photos, and the
 * uploaded picture ids live in photoIds.
 */
public class EstateFormFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.OnSelectImageCancelledListener, BSImagePicker.OnSingleImageSelectedListener {
    /**
     * Package-private because the delete listeners call deleteEstatePicture through it. It is
     * created in onCreateView, so it is null until the view is built.
     */
    ApiRepository service;
    /**
     * Null until onMapReady runs. updateMapLocation and onResume skip drawing while it is null,
     * and only the header keeps the coordinates.
     */
    private GoogleMap map;
    private RecyclerView featureRecycler;
    private RecyclerView conditionRecycler;
    private RecyclerView locationRecycler;
    private RecyclerView typeRecycler;
    private RecyclerView photoRecycler;
    private EstateFeatureAdapter featureAdapter;
    private ConditionAdapter conditionAdapter;
    private PossibilityAdapter viewTypeAdapter;
    private BuildingPositionAdapter locationAdapter;
    /**
     * Package-private so the delete callbacks can remove tiles. It is built by setupNewPhotos or
     * setupExistingPhotos once the settings request succeeds, and is null until then.
     */
    PhotoAdapter photoAdapter;
    /**
     * Tiles handed to PhotoAdapter: one or two placeholder ErrorResponse objects first, then one
     * per picture. For a picture tile, code holds a loop index and message holds a server URL or a
     * local file path.
     */
    List<ErrorResponse> photos = new ArrayList<>();
    /**
     * Picture ids in tile order, with no placeholders. On submit the header is given this list as
     * its pictures. The add tile refuses to open the picker once it holds 15.
     */
    List<String> photoIds = new ArrayList<>();
    private Spinner stateSpinner;
    private Spinner citySpinner;
    private Spinner structureSpinner;
    private Spinner documentSpinner;
    private TextView categoryText;
    private EditText streetEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText titleEdit;
    private EditText metrEdit;
    private EditText underMetrEdit;
    private EditText priceEdit;
    private EditText descriptionEdit;
    private EditText yearEdit;
    private EditText linkEdit;
    private EditText whatsappEdit;
    private CheckBox priceCheckBox;
    private CheckBox newAgeCheckBox;
    private TextView linkText;
    private AppCompatButton seeLinkButton;
    private AppCompatButton cancelButton;
    private AppCompatButton countRoomButton;
    private AppCompatButton payButton;
    private TextView photoMessageText;
    private ConstraintLayout priceLayout;
    private ConstraintLayout linkLayout;
    /**
     * Inflated in onCreateView. bindViews and every setup method look their views up in it, so
     * they can only run after inflation.
     */
    private View rootView;

    // Checks the required fields and copies the entered values into the insert header
    private boolean validateForm() {
        // Collects the labels of missing fields for the final dialog. Title is checked first and
        // sets the string outright. Every later check appends its label, with a different trailing
        // separator depending on whether lostPart was still empty.
        String lostPart = "";
        // Ten pass flags; submit needs all of them. The street check records its result in the
        // flag named type.
        boolean title = false;
        boolean phone = false;
        boolean address = false;
        boolean description = false;
        boolean match = false;
        boolean provinceb = false;
        boolean cityb = false;
        boolean documentb = false;
        boolean price = false;
        boolean type = false;
        // Type is set to 1 on every validation, whatever the saved estate holds.
        AppState.estateInsertHeader.setType(1);

        // Each field is written into the shared header as it passes, so a failed validation still
        // leaves those writes in place. Trim only decides emptiness; the untrimmed text is what
        // gets stored.
        if (titleEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setTitle(titleEdit.getText().toString());
            title = true;
        } else {
            titleEdit.setError("این فیلد اجباری می باشد.");
            lostPart = "" + "عنوان، ";

        }
        // A filled phone must be 11 characters after trimming and start with 09, so a 10-character
        // number gets the field error. An invalid number is marked on the field only and is not
        // added to lostPart, yet its false flag still blocks submit.
        if (phoneEdit.getText().toString().trim().length() > 0) {
            if (!(phoneEdit.getText().toString().trim().length() == 11 && phoneEdit.getText().toString().substring(0, 2).equals("09"))) {
                phoneEdit.setError("شماره تلفن همراه نامعتبر است!");
            } else {
                AppState.estateInsertHeader.setPhoneNumber(phoneEdit.getText().toString());
                phone = true;
            }
        } else {
            if (lostPart.equals("")) {
                lostPart += "شماره تلفن ";
            } else {
                lostPart += "شماره تلفن، ";
            }
            phoneEdit.setError("این فیلد اجباری می باشد.");
        }
        // Optional: an empty field writes nothing, so the header keeps whatever value it held
        // before.
        if (whatsappEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setWatsupPhoneNumber(whatsappEdit.getText().toString());
        }
        if (descriptionEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setDescription(descriptionEdit.getText().toString());
            description = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "توضیحات ";
            } else {
                lostPart += "توضیحات، ";
            }
            descriptionEdit.setError("این فیلد اجباری می باشد.");
        }
        if (streetEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setStreet(streetEdit.getText().toString());
            // A filled street is what sets the flag named type.
            type = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "خیابان ";
            } else {
                lostPart += "خیابان، ";
            }
            streetEdit.setError("این فیلد اجباری می باشد.");
        }
        if (addressEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAddress(addressEdit.getText().toString());
            address = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "آدرس ";
            } else {
                lostPart += "آدرس، ";
            }
            addressEdit.setError("این فیلد اجباری می باشد.");
        }
        // Optional numbers. Empty fields leave the header's earlier value, and Integer.valueOf
        // throws NumberFormatException on text that is not a plain int.
        if (metrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setMetr(Integer.valueOf(metrEdit.getText().toString()));
        }
        if (underMetrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setUnderMetr(Integer.valueOf(underMetrEdit.getText().toString()));
        }
        if (yearEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAge(Integer.valueOf(yearEdit.getText().toString()));
        }
        // Agreement price when the box is checked; an empty price counts as missing
        if ((priceEdit.getText().toString().trim().length() <= 1 && priceCheckBox.isChecked()) || priceEdit.getText().toString().trim().length() == 0) {
            // Reached with empty text, or with at most one character while the box is checked. The
            // checkbox listener writes "0", so checked plus "0" takes the agreement branch with
            // price 0. Empty text with the box unchecked is reported as missing.
            if (!priceCheckBox.isChecked()) {
                if (lostPart.equals("")) {
                    lostPart += "قیمت ";
                } else {
                    lostPart += "قیمت، ";
                }
                priceEdit.setError("این فیلد اجباری می باشد.");
            } else {
                AppState.estateInsertHeader.setPriceBuy(0L);
                AppState.estateInsertHeader.setAgreementPriceBuy(true);
                price = true;
            }
        } else {
            // Any longer text counts as a real price and clears the agreement flag, even with the
            // box checked. The text passes through AppState.digitsOnly before Long.parseLong,
            // because ThousandsTextWatcher is attached to this field.
            AppState.estateInsertHeader.setPriceBuy(Long.parseLong(AppState.digitsOnly(priceEdit.getText().toString())));
            AppState.estateInsertHeader.setAgreementPriceBuy(false);
            price = true;
        }
        // These four ids are not read from views. The spinner listeners and the preselection in
        // setupDocuments and setupStructureTypes store them in the header, and choosing a province
        // resets the city to null.
        if (AppState.estateInsertHeader.getProvinceId() != null) {
            provinceb = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "استان ";
            } else {
                lostPart += "استان، ";
            }
        }
        if (AppState.estateInsertHeader.getCityId() != null) {
            cityb = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "شهر ";
            } else {
                lostPart += "شهر، ";
            }
        }
        if (AppState.estateInsertHeader.getBuildingDocumentId() != null) {
            documentb = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "نوع سند ";
            } else {
                lostPart += "نوع سند، ";
            }
        }
        if (AppState.estateInsertHeader.getBuildingStructureTypeId() != null) {
            match = true;
        } else {
            if (lostPart.equals("")) {
                lostPart += "نوع سازه ";
            } else {
                lostPart += "نوع سازه، ";
            }
        }
        // Even with every check passed, submit is refused when the header holds both a non-empty
        // video id and a non-empty virtual tour link. The link watcher writes that link on every
        // edit, including the saved link set by fillFields.
        if (title && phone && description && address && price && match && documentb && provinceb && cityb && type) {
            if (AppState.estateInsertHeader.getVideoId() != null && !AppState.estateInsertHeader.getVideoId().equals("") && AppState.estateInsertHeader.getVirtualTourVideoUrl() != null && !AppState.estateInsertHeader.getVirtualTourVideoUrl().equals("")) {
                new MessageDialog2(getContext(), "خطا", "در صورتی که میخواهید  لینک مشاهده مجازی ساختمان قرار دهید  ابتدا ویدیو بارگذاری شده را حذف کنید").show();
                return false;
            } else {
                return true;
            }
        } else {
            // Only missing fields are listed here; an invalid phone number adds nothing to
            // lostPart.
            new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + lostPart + "برای ثبت آگهی الزامی می باشد.").show();
            return false;
        }

    }

    /**
     * Stores the coordinates in the header first, so they are kept even while the map is not
     * ready. With a map, it clears every marker, adds one at the point and zooms to 17, closer
     * than the 12 used by onMapReady and onResume.
     */
    private void updateMapLocation(Double latitude, Double longitude) {
        AppState.estateInsertHeader.setLatitude(latitude);
        AppState.estateInsertHeader.setLongitude(longitude);
        if (map != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            map.clear();
            map.addMarker(new MarkerOptions().position(latLng));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    /**
     * Copies the saved estate into the views. Numeric values of 0 are left blank, so a saved metr
     * of 0 shows an empty field. The checkboxes are set before the year and price text. Their
     * listeners, when registered, write "0" into the linked field (the new-age one also sets the
     * header flag), and a non-zero saved value then overwrites that "0".
     */
    private void fillFields() {
        if (AppState.currentEstate.getEstate().getWatsupPhoneNumber() != null) {
            whatsappEdit.setText(AppState.currentEstate.getEstate().getWatsupPhoneNumber());
        }
        if (AppState.currentEstate.getEstate().getVirtualTourVideoUrl() != null) {
            // Setting this text fires the link watcher, which copies the saved URL into the
            // header.
            linkEdit.setText(AppState.currentEstate.getEstate().getVirtualTourVideoUrl());
        }
        if (AppState.currentEstate.getEstate().getTitle() != null) {
            titleEdit.setText(AppState.currentEstate.getEstate().getTitle());
        }
        if (AppState.currentEstate.getEstate().getPhoneNumber() != null) {
            phoneEdit.setText(AppState.currentEstate.getEstate().getPhoneNumber());
        }
        if (AppState.currentEstate.getEstate().getNewAge() != null) {
            if (AppState.currentEstate.getEstate().getNewAge()) {
                newAgeCheckBox.setChecked(true);
            } else {
                newAgeCheckBox.setChecked(false);
            }
        }
        if (AppState.currentEstate.getEstate().getIsAgreementPriceBuy() != null) {
            if (AppState.currentEstate.getEstate().getIsAgreementPriceBuy()) {
                priceCheckBox.setChecked(true);
            } else {
                priceCheckBox.setChecked(false);
            }
        }

        if (AppState.currentEstate.getEstate().getAge() != null && AppState.currentEstate.getEstate().getAge() != 0) {
            yearEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getAge()));
        }
        if (AppState.currentEstate.getEstate().getMetr() != null && AppState.currentEstate.getEstate().getMetr() != 0) {
            metrEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getMetr()));
        }
        if (AppState.currentEstate.getEstate().getUnderMetr() != null && AppState.currentEstate.getEstate().getUnderMetr() != 0) {
            underMetrEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getUnderMetr()));
        }
        if (AppState.currentEstate.getEstate().getPriceBuy() != null && AppState.currentEstate.getEstate().getPriceBuy() != 0) {
            priceEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getPriceBuy()));
        }

        if (AppState.currentEstate.getEstate().getAddress() != null) {
            addressEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getAddress()));
        }
        if (AppState.currentEstate.getEstate().getDescription() != null) {
            descriptionEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getDescription()));
        }
        // The room count also goes into the header here because validateForm never reads
        // countRoomButton; otherwise only the room dialog sets it.
        if (AppState.currentEstate.getEstate().getCountRoom() != null) {
            countRoomButton.setText(String.valueOf(AppState.currentEstate.getEstate().getCountRoom()));
            AppState.estateInsertHeader.setCountRoom(AppState.currentEstate.getEstate().getCountRoom());
        }
        if (AppState.currentEstate.getEstate().getStreet() != null) {
            streetEdit.setText(String.valueOf(AppState.currentEstate.getEstate().getStreet()));
        }

    }

    /**
     * Shows a six-row wheel for the room count. The wheel starts at the button's number minus one,
     * or at row 2 when the button is empty. Confirming stores the row index plus one, so the last
     * row stores 6.
     */
    private void showRoomCountDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.pickerview_dialog_destination);
        wheelView.setCyclic(false);
        wheelView.setCyclic(false);

        wheelView.setTextSize(18);
        wheelView.setTypeface(AppState.iconTypeface);
        List<String> rows = new ArrayList<>();
        // Integer.valueOf needs the button text to be a plain number, which fillFields and the
        // confirm handler both write.
        if (countRoomButton.getText().toString().equals("")) {
            wheelView.setCurrentItem(2);
        } else {
            wheelView.setCurrentItem(Integer.valueOf(countRoomButton.getText().toString()) - 1);
        }
        rows.add("1 خوابه");
        rows.add("2 خوابه");
        rows.add("3  خوابه");
        rows.add("4 خوابه");
        rows.add("5 خوابه");
        rows.add("بیش از 6 خوابه");
        wheelView.setAdapter(new ArrayWheelAdapter<>(rows));

        AppCompatButton go = (AppCompatButton) dialog.findViewById(R.id.btn_dialog_orginator_go);
        AppCompatButton back = (AppCompatButton) dialog.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, the fourth row has index 3, so 4 goes into both the button and the
                // header.
                countRoomButton.setText(String.valueOf(wheelView.getCurrentItem() + 1));
                AppState.estateInsertHeader.setCountRoom(wheelView.getCurrentItem() + 1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Bottom sheet for a picture tile in the one-placeholder grid built by setupNewPhotos. Delete
     * goes to NewPhotoDeleteListener, which maps the tile to photoIds[position - 1]. Edit opens a
     * single-select picker tagged with the tile position.
     */
    private void showNewPhotoOptions(final Integer position) {

        final DialogPlus sheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ConstraintLayout deleteButton = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout editButton = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new NewPhotoDeleteListener(this, position, sheet));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the only link between this tile and the upload result. It must stay
                // the decimal tile position, because onSingleImageSelected runs Integer.parseInt
                // on it.
                BSImagePicker imagePickerDialog = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().setTag("" + position).build();
                imagePickerDialog.show(getChildFragmentManager(), "picker");
                sheet.dismiss();

            }
        });

        sheet.show();
    }

    /**
     * Same sheet for the two-placeholder grid of setupExistingPhotos. Only the delete handler
     * differs: ExistingPhotoDeleteListener maps the tile to photoIds[position - 2].
     */
    private void showExistingPhotoOptions(final Integer position) {

        final DialogPlus sheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ConstraintLayout deleteButton = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout editButton = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new ExistingPhotoDeleteListener(this, position, sheet));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BSImagePicker imagePickerDialog = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().setTag("" + position).build();
                imagePickerDialog.show(getChildFragmentManager(), "picker");
                sheet.dismiss();

            }
        });

        sheet.show();
    }

    /**
     * Builds the grid with one placeholder tile at index 0, which opens the multi-select picker,
     * followed by the saved pictures. Tile k and photoIds[k - 1] describe the same picture, the
     * shift used by NewPhotoDeleteListener and NewPhotoDeleteCallback.
     */
    private void setupNewPhotos() {
        ErrorResponse photoId = new ErrorResponse();
        photos.add(photoId);


        // Null pictures leave only the placeholder. Ids and tiles are appended in the same loop,
        // so they stay aligned. code gets the picture index, and message gets the full URL built
        // from Constants.siteUrl.
        if (AppState.estateIdResult.getPictures() != null) {
            for (int i = 0; i < AppState.estateIdResult.getPictures().size(); i++) {
                photoIds.add(AppState.estateIdResult.getPictures().get(i).getId());

                ErrorResponse imageUrl = new ErrorResponse();
                imageUrl.setCode(i);
                imageUrl.setMessage(Constants.siteUrl + AppState.estateIdResult.getPictures().get(i).getPicUrl());

                photos.add(imageUrl);
            }
        }

        photoAdapter = new PhotoAdapter(getContext(), false, photos, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // The picker is blocked when photoIds holds 15 or more entries. Otherwise up
                    // to 15 - size more may be picked. For example, with 10 pictures, 5 more can
                    // be selected.
                    if (photoIds.size() >= 15) {
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        BSImagePicker imagePickerDialog = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - photoIds.size()).setTag("tagImage").build();
                        imagePickerDialog.show(getChildFragmentManager(), "picker");
                    }
                } else {
                    // Any other position opens the options sheet for that tile.
                    showNewPhotoOptions(position);
                }

            }
        });
        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        photoRecycler.setLayoutManager(layoutManager1);
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * Requests the settings and picks the photo layout: either the two-placeholder grid with the
     * link field shown, or the one-placeholder grid. This choice fixes the tile-to-id shift for
     * every later edit or delete. A failed request builds nothing and leaves photoAdapter null.
     */
    private void checkUploadSettings() {
        service.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultSettings resultSettings) {
                if (success) {
                    // When video upload is allowed for all estates, the two-placeholder grid is
                    // used directly. Otherwise the branch chosen by the VIP and ladder permissions
                    // sets a hint text. The link field and two-placeholder grid then appear only
                    // if this estate has a matching status. For example, with only ladder uploads
                    // allowed, a VIP estate that is not a ladder gets the one-placeholder grid.
                    if (!resultSettings.getIsAllowUploadVideoEstate()) {
                        if (resultSettings.getIsAllowUploadVideoVipEstate() && resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            photoMessageText.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (AppState.estateIdResult.getIsVip() || AppState.estateIdResult.getIsLadder()) {
                                linkLayout.setVisibility(View.VISIBLE);
                                linkText.setVisibility(View.VISIBLE);
                                setupExistingPhotos();
                            } else
                                setupNewPhotos();
                        } else if (resultSettings.getIsAllowUploadVideoVipEstate()) {
                            photoMessageText.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (AppState.estateIdResult.getIsVip()) {
                                linkLayout.setVisibility(View.VISIBLE);
                                linkText.setVisibility(View.VISIBLE);
                                setupExistingPhotos();
                            } else
                                setupNewPhotos();

                        } else if (resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            photoMessageText.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (AppState.estateIdResult.getIsLadder()) {
                                linkLayout.setVisibility(View.VISIBLE);
                                linkText.setVisibility(View.VISIBLE);
                                setupExistingPhotos();
                            } else
                                setupNewPhotos();
                        } else {
                            setupNewPhotos();
                        }
                    } else {
                        linkLayout.setVisibility(View.VISIBLE);
                        linkText.setVisibility(View.VISIBLE);
                        setupExistingPhotos();
                    }
                }
            }
        });
    }

    /**
     * Each option grid finds its own recycler in rootView and uses two columns, so these setup
     * methods need the inflated view. All four adapters are passed true.
     */
    private void setupConditions(List<ResultConditions> resultConditions) {
        conditionRecycler = (RecyclerView) rootView.findViewById(R.id.rec_condition);
        conditionAdapter = new ConditionAdapter(getContext(), resultConditions, true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        conditionRecycler.setLayoutManager(layoutManager);
        conditionRecycler.setAdapter(conditionAdapter);

    }

    /**
     * Fed the building positions from the add-info callback.
     */
    private void setupLocations(List<BuildingPosition> buildingPositions) {
        locationRecycler = (RecyclerView) rootView.findViewById(R.id.rec_loc);
        locationAdapter = new BuildingPositionAdapter(getContext(), buildingPositions, true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        locationRecycler.setLayoutManager(layoutManager);
        locationRecycler.setAdapter(locationAdapter);

    }

    /**
     * Called from the features callback before conditions are requested, so the feature grid
     * always fills first.
     */
    private void setupFeatures(List<ResultFeatures> resultFeatures) {
        featureRecycler = (RecyclerView) rootView.findViewById(R.id.rec_property);
        featureAdapter = new EstateFeatureAdapter(getContext(), resultFeatures, true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        featureRecycler.setLayoutManager(layoutManager);
        featureRecycler.setAdapter(featureAdapter);

    }

    /**
     * Also fed from the add-info callback.
     */
    private void setupViewTypes(List<BuildingViewType> buildingViewTypes) {
        typeRecycler = (RecyclerView) rootView.findViewById(R.id.rec_type_home);
        viewTypeAdapter = new PossibilityAdapter(getContext(), buildingViewTypes, true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        typeRecycler.setLayoutManager(layoutManager);
        typeRecycler.setAdapter(viewTypeAdapter);

    }

    /**
     * Fills the document spinner with a placeholder at index 0 and one title per document, so
     * position p maps to buildingDocs[p - 1]. The saved document id is preselected at i + 1 and
     * written into the header directly, so validation sees it even before the listener fires.
     */
    private void setupDocuments(final List<BuildingDoc> buildingDocs) {
        final List<String> documents = new ArrayList<>();
        documents.add("انتخاب");
        for (int i = 0; i < buildingDocs.size(); i++) {
            documents.add(buildingDocs.get(i).getTitle());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, documents) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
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
        // Looks the chosen title up rather than using the index. With duplicate titles the last
        // matching document wins, and the placeholder sets nothing unless a document shares its
        // title.
        documentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < buildingDocs.size(); i++) {
                    if (documents.get(position).equals(buildingDocs.get(i).getTitle())) {
                        AppState.estateInsertHeader.setBuildingDocumentId(buildingDocs.get(i).getId());
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        documentSpinner.setAdapter(adapter);

        if (AppState.estateIdResult.getBuildingDocumentId() != null) {
            for (int i = 0; i < buildingDocs.size(); i++) {
                if (AppState.estateIdResult.getBuildingDocumentId().equals(buildingDocs.get(i).getId())) {
                    AppState.estateInsertHeader.setBuildingDocumentId(buildingDocs.get(i).getId());
                    documentSpinner.setSelection(i + 1);
                }
            }
        }
    }

    /**
     * Loads the provinces and, on each province choice, its cities. Names and id lists carry a
     * placeholder with id 0 at index 0, but the result lists do not, so coordinates are read at
     * position - 1. For example, with provinces [placeholder, A, B], choosing position 2 reads
     * provinceids[2] and provinceResult[1], both from B.
     */
    private void setupProvinceSpinners() {
        // A separate repository instance, not the service field.
        final ApiRepository repository = new ApiRepository();
        final List<String> provinces = new ArrayList<>();
        final List<Integer> provinceids = new ArrayList<>();
        final List<Integer> cityids = new ArrayList<>();
        final List<ResultCities> cityResult = new ArrayList<>();
        final List<ResultProvinces> provinceResult = new ArrayList<>();
        provinces.add("انتخاب");
        provinceids.add(0);
        // cityids starts with its placeholder so the city listener's check holds before any cities
        // load.
        cityids.add(0);
        // The adapter wraps the provinces list itself. Names added later by loadProvinces appear
        // once it is notified, without building a new adapter.
        final ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, provinces) {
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


        repository.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultProvinces> result) {
                if (success && statusCode == 200) {
                    for (int i = 0; i < result.size(); i++) {
                        provinces.add(result.get(i).getName());
                        provinceids.add(result.get(i).getId());
                        provinceResult.add(result.get(i));
                    }
                    provinceAdapter.notifyDataSetChanged();
                    // The list grew in place, so a notify is enough. Selecting the saved province
                    // by name fires the province listener when the position changes, and that
                    // listener then loads its cities.
                    stateSpinner.setSelection(provinceAdapter.getPosition(AppState.estateIdResult.getProvince().getName()));

                }

            }
        });
        final List<String> cityNames = new ArrayList<>();
        cityNames.add("انتخاب");
        final ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, cityNames) {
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
        citySpinner.setAdapter(cityAdapter);

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Id 0 marks the placeholder, so picking it neither sets a city nor moves the map.
                // A real row stores the city id and moves the map to cityResult[position - 1].
                if (cityids.size() != 0 && cityids.get(position) != 0) {
                    AppState.estateInsertHeader.setCityId(cityids.get(position));
                    updateMapLocation(cityResult.get(position - 1).getLatitude(), cityResult.get(position - 1).getLongitude());

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real province stores its id and clears the city, so validation asks for a city
                // again. It then moves the map to the province and reloads its cities.
                if (provinceids.size() != 0 && provinceids.get(position) != 0) {
                    AppState.estateInsertHeader.setProvinceId(provinceids.get(position));
                    AppState.estateInsertHeader.setCityId(null);
                    updateMapLocation(provinceResult.get(position - 1).getLatitude(), provinceResult.get(position - 1).getLongitude());
                    repository.loadCities(getContext(), provinceids.get(position), new ApiRepository.CitiesCallback() {
                        @Override
                        public void onResult(boolean success, int statusCode, List<ResultCities> result) {
                            if (success && statusCode == 200) {
                                // Lists are cleared and refilled in place, because cityAdapter
                                // wraps cityNames and the listeners hold these same list objects.
                                // The adapter is set again to redraw, then the saved estate's city
                                // is selected by name.
                                cityResult.clear();
                                cityNames.clear();
                                cityNames.add("انتخاب");
                                cityids.clear();
                                cityids.add(0);
                                for (int i = 0; i < result.size(); i++) {
                                    cityNames.add(result.get(i).getName());
                                    cityids.add(result.get(i).getId());
                                    cityResult.add(result.get(i));
                                }
                                citySpinner.setAdapter(cityAdapter);
                                citySpinner.setSelection(cityAdapter.getPosition(AppState.estateIdResult.getCity().getName()));
                            }
                        }
                    });

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter is attached only after both listeners exist.
        stateSpinner.setAdapter(provinceAdapter);

    }

    /**
     * Same pattern as setupDocuments for structure types: a placeholder at 0, lookup by title, and
     * the saved id preselected at i + 1 and written straight into the header.
     */
    private void setupStructureTypes(final List<BuildingStructureType> buildingStructureTypes) {
        final List<String> structures = new ArrayList<>();
        structures.add("انتخاب");
        for (int i = 0; i < buildingStructureTypes.size(); i++) {
            structures.add(buildingStructureTypes.get(i).getTitle());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, structures) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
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
        structureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < buildingStructureTypes.size(); i++) {
                    if (structures.get(position).equals(buildingStructureTypes.get(i).getTitle())) {
                        AppState.estateInsertHeader.setBuildingStructureTypeId(buildingStructureTypes.get(i).getId());
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        structureSpinner.setAdapter(adapter);
        if (AppState.estateIdResult.getBuildingStructureTypeId() != null) {

            for (int i = 0; i < buildingStructureTypes.size(); i++) {
                if (AppState.estateIdResult.getBuildingStructureTypeId().equals(buildingStructureTypes.get(i).getId())) {
                    AppState.estateInsertHeader.setBuildingStructureTypeId(buildingStructureTypes.get(i).getId());
                    structureSpinner.setSelection(i + 1);
                }
            }
        }

    }

    // Two placeholder tiles precede the photos; tile 1 opens the picker
    private void setupExistingPhotos() {
        ErrorResponse photoId = new ErrorResponse();
        // The same empty object fills both placeholder slots.
        photos.add(photoId);
        photos.add(photoId);

        // Tile k pairs with photoIds[k - 2], the shift used by ExistingPhotoDeleteListener and its
        // callback.
        if (AppState.estateIdResult.getPictures() != null) {
            for (int i = 0; i < AppState.estateIdResult.getPictures().size(); i++) {
                photoIds.add(AppState.estateIdResult.getPictures().get(i).getId());

                ErrorResponse imageUrl = new ErrorResponse();
                imageUrl.setCode(i);
                imageUrl.setMessage(Constants.siteUrl + AppState.estateIdResult.getPictures().get(i).getPicUrl());

                photos.add(imageUrl);
            }
        }

        // PhotoAdapter gets true here, where setupNewPhotos passes false.
        photoAdapter = new PhotoAdapter(getContext(), true, photos, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 1) {
                    if (photoIds.size() >= 15) {
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        BSImagePicker imagePickerDialog = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - photoIds.size()).setTag("tagImage").build();
                        imagePickerDialog.show(getChildFragmentManager(), "picker");
                    }
                } else {
                    // Other positions open the options sheet for the two-placeholder layout.
                    showExistingPhotoOptions(position);
                }

            }
        });
        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        photoRecycler.setLayoutManager(layoutManager1);
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * Looks up every view field except the four option recyclers, which their setup methods find
     * themselves. It must run before any listener or setup touches a view.
     */
    private void bindViews() {
        whatsappEdit = (EditText) rootView.findViewById(R.id.edt_phone_whatsapp);
        categoryText = (TextView) rootView.findViewById(R.id.txv_type_category);
        streetEdit = (EditText) rootView.findViewById(R.id.edt_street);
        photoRecycler = (RecyclerView) rootView.findViewById(R.id.rec_photo);
        priceCheckBox = (CheckBox) rootView.findViewById(R.id.chk_price);
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_phone);
        descriptionEdit = (EditText) rootView.findViewById(R.id.edt_desc);
        addressEdit = (EditText) rootView.findViewById(R.id.edt_address);
        titleEdit = (EditText) rootView.findViewById(R.id.edt_title);
        metrEdit = (EditText) rootView.findViewById(R.id.edt_metr);
        priceEdit = (EditText) rootView.findViewById(R.id.edt_price);
        yearEdit = (EditText) rootView.findViewById(R.id.edt_year);
        cancelButton = (AppCompatButton) rootView.findViewById(R.id.btn_cancel);
        payButton = (AppCompatButton) rootView.findViewById(R.id.btn_pay);
        citySpinner = (Spinner) rootView.findViewById(R.id.spn_city);
        stateSpinner = (Spinner) rootView.findViewById(R.id.spn_state);
        documentSpinner = (Spinner) rootView.findViewById(R.id.spn_document);
        structureSpinner = (Spinner) rootView.findViewById(R.id.spn_structure);
        countRoomButton = (AppCompatButton) rootView.findViewById(R.id.btn_count_room);
        priceLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_price);
        photoMessageText = (TextView) rootView.findViewById(R.id.txv_msg_photo);
        newAgeCheckBox = (CheckBox) rootView.findViewById(R.id.chk_new_age);
        seeLinkButton = (AppCompatButton) rootView.findViewById(R.id.btn_see_link);
        linkEdit = (EditText) rootView.findViewById(R.id.edt_link);
        linkText = (TextView) rootView.findViewById(R.id.txv_link);
        underMetrEdit = (EditText) rootView.findViewById(R.id.edt_under_metr);
        linkLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_link);

    }

    /**
     * Resolves a picked content Uri to a file path through the MediaStore DATA column. Returns ""
     * when there is no content resolver. A picture with no cursor, no row or no DATA column is
     * copied into the cache (AppState.copyToCache).
     */
    public String getRealPath(Uri uri) {
        String path = "";
        // getActivity() is called here, so the fragment has to be attached when a pick result
        // arrives.
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (cursor.moveToFirst() && idx >= 0) {
                        path = cursor.getString(idx);
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if reading the column
                    // throws.
                    cursor.close();
                }
            }
        }
        return path.isEmpty() ? AppState.copyToCache(getContext(), uri) : path;
    }

    /**
     * Stores the map for later redraws and makes it a static preview: gestures are off, and a tap
     * opens GoogleMapActivity instead. The marker uses the header's coordinates, or fixed default
     * coordinates when either is null or both are 0. onCreateView copied the saved coordinates
     * into the header before requesting the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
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
        LatLng latLng;
        if (AppState.estateInsertHeader.getLatitude() == null || AppState.estateInsertHeader.getLongitude() == null) {

            latLng = new LatLng(32.65246, 51.67462);

        } else {
            if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                latLng = new LatLng(32.65246, 51.67462);
            } else {
                latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            }
        }

        map.addMarker(new MarkerOptions().position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

    }

    /**
     * BSImagePicker calls this to draw its thumbnails; Glide loads the Uri into the given view.
     */
    @Override
    public void loadImage(Uri imageUri, ImageView imageView) {
        Glide.with(getContext())
                .load(imageUri)
                .into(imageView);
    }

    /**
     * Each picked image is uploaded on its own. A successful upload adds its tile and appends the
     * returned id to photoIds together, so tiles and ids keep the same order.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uriList, String tag) {
        for (int i = 0; i < uriList.size(); i++) {
            final ErrorResponse imageUrl = new ErrorResponse();
            // message holds the resolved local path, and code holds the index within this batch,
            // not the tile position.
            imageUrl.setMessage(getRealPath(uriList.get(i)));
            imageUrl.setCode(i);

            service.uploadImage(getContext(), imageUrl.getMessage(), true, new ApiRepository.InsertCallback() {
                @Override
                public void onResult(boolean success, int statusCode, boolean finished, String message) {
                    if (success && statusCode == 200 && finished) {
                        photoAdapter.add(imageUrl);
                        photoIds.add(message);

                    } else {
                        // A failed upload shows the status code as the title with the server
                        // message, and adds neither a tile nor an id.
                        new MessageDialog2(getContext(), String.valueOf(statusCode), message).show();
                    }
                }
            });
        }


    }

    /**
     * Cancelling the picker changes nothing.
     */
    @Override
    public void onCancelled(boolean success, String tag) {

    }

    @Override
    public void onSingleImageSelected(Uri uri, String tag) {

        // The tag carries the tile position. A successful upload replaces that tile's picture and
        // its id in photoIds.
        final int position = Integer.parseInt(tag);
        // Only the option sheets open a single-select picker, and they set the tile position as
        // its tag, so the parse above gets a number.
        final String path = getRealPath(uri);
        service.uploadImage(getContext(), path, true, new ApiRepository.InsertCallback() {
            @Override
            public void onResult(boolean success, int statusCode, boolean finished, String message) {
                if (success && statusCode == 200 && finished) {
                    Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                    // The tile's message switches from the server URL to the local path.
                    photos.get(position).setMessage(path);
                    // photos.size() - photoIds.size() is the placeholder count, 1 or 2 depending
                    // on the grid. For example, two placeholders and three pictures give 5 - 3 =
                    // 2, so tile 3 replaces photoIds[1].
                    photoIds.set(position - (photos.size() - photoIds.size()), message);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    new MessageDialog2(getContext(), String.valueOf(statusCode), message).show();
                }
            }
        });


        // This refresh runs right away; the tile and id only change inside the upload callback.
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the screen in this order: repository, layout, saved coordinates, views, settings
     * request, listeners, map, spinners, option requests, and finally fillFields. fillFields comes
     * last so the checkbox listeners and the link watcher registered above react to the saved
     * values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        service = new ApiRepository();
        rootView = inflater.inflate(R.layout.frg_add_estate, container, false);
        // The saved coordinates go into the header first, so onMapReady and the submit fallback
        // start from the saved location.
        AppState.estateInsertHeader.setLatitude(AppState.estateIdResult.getLatitude());
        AppState.estateInsertHeader.setLongitude(AppState.estateIdResult.getLongitude());
        bindViews();
        // The photo grid is built inside this request's callback, not here.
        checkUploadSettings();
        // payButton gets the edit-mode label, and the category label, priceLayout and cancel
        // button are hidden.
        payButton.setText("اعمال تغییرات");
        categoryText.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        newAgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking writes "0" into the year and locks it, so validateForm sends age 0.
                // Unchecking clears and unlocks the year. The header's newAge flag follows each
                // change.
                if (isChecked) {
                    yearEdit.setText(String.valueOf(0));
                    yearEdit.setEnabled(false);
                    AppState.estateInsertHeader.setNewAge(true);
                } else {
                    yearEdit.setEnabled(true);
                    yearEdit.setText("");
                    AppState.estateInsertHeader.setNewAge(false);
                }

            }
        });
        countRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomCountDialog();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully valid form is sent. The header receives photoIds itself as its
                // picture list, then missing data falls back to the saved estate.
                if (validateForm()) {
                    AppState.estateInsertHeader.setPics(photoIds);
                    // Coordinates fall back to the saved estate when both are null or both are 0.
                    if (AppState.estateInsertHeader.getLatitude() == null && AppState.estateInsertHeader.getLongitude() == null) {
                        AppState.estateInsertHeader.setLatitude(AppState.estateIdResult.getLatitude());
                        AppState.estateInsertHeader.setLongitude(AppState.estateIdResult.getLongitude());
                    } else {
                        if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                            AppState.estateInsertHeader.setLatitude(AppState.estateIdResult.getLatitude());
                            AppState.estateInsertHeader.setLongitude(AppState.estateIdResult.getLongitude());
                        }
                    }
                    // Video id and URL come from the saved estate only while the header has none.
                    if (AppState.estateInsertHeader.getVideoId() == null) {
                        AppState.estateInsertHeader.setVideoId(AppState.estateIdResult.getVideoId());
                    }
                    if (AppState.estateInsertHeader.getVideoUrl() == null) {
                        AppState.estateInsertHeader.setVideoUrl(AppState.estateIdResult.getVideoUrl());
                    }
                    service.updateEstate(getContext(), new ApiRepository.InsertCallback() {
                        @Override
                        public void onResult(boolean success, int statusCode, boolean finished, String message) {
                            Dialog dialog;
                            // Three outcomes. A 200 success with finished shows a dialog that
                            // cannot be cancelled, and its OK button closes this activity and
                            // restarts MainActivity. A 200 success without finished shows a
                            // warning with the server message. Any other result shows the status
                            // code as the title.
                            if (success && statusCode == 200) {

                                if (finished) {

                                    final MessageDialog2 confirmDialog = new MessageDialog2(getContext(), " نتیجه ویرایش آگهی", message);
                                    dialog = confirmDialog;
                                    Button back = (Button) dialog.findViewById(R.id.btn_ok);
                                    dialog.setCancelable(false);

                                    back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmDialog.dismiss();
                                            getActivity().finish();


                                            Intent intent = new Intent(v.getContext(), MainActivity.class);
                                            // NEW_TASK with CLEAR_TASK removes the task's existing
                                            // activities before MainActivity starts, so back does
                                            // not return to the form.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    dialog = new MessageDialog2(getContext(), "هشدار", message);
                                }
                            } else {
                                dialog = new MessageDialog2(getContext(), String.valueOf(statusCode), message);
                            }
                            dialog.show();
                        }
                    });
                }
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called back once the map has loaded.
        mapFragment.getMapAsync(this);
        // Runs whether or not the network check below passes.
        setupProvinceSpinners();

        // Without a connection none of the option requests run, and the price field gets neither
        // its thousands watcher nor its checkbox listener.
        if (AppState.isNetworkConnected(getContext())) {

            service.getFeatures(getContext(), new ApiRepository.FeaturesCallback() {
                @Override
                public void onResult(boolean success, int statusCode, List<ResultFeatures> result) {

                    if (success && statusCode == 200) {
                        setupFeatures(result);
                        // Conditions are requested only after the features succeed.
                        service.loadConditions(getContext(), 1, new ApiRepository.ConditionsCallback() {
                            @Override
                            public void onResult(boolean success, int statusCode, List<ResultConditions> result) {
                                if (success && statusCode == 200) {
                                    setupConditions(result);
                                }
                            }
                        });
                    }
                }
            });
            service.getAddInfo(getContext(), 1, new ApiRepository.AddInfoCallback() {
                @Override
                public void onResult(boolean success, int statusCode, ResultAddInfo result) {
                    // One response fills the location and view-type grids and both spinners, then
                    // makes the two spinners visible.
                    if (success && statusCode == 200) {
                        setupLocations(result.getBuildingPositions());
                        setupViewTypes(result.getBuildingViewTypes());
                        setupDocuments(result.getBuildingDocs());
                        setupStructureTypes(result.getBuildingStructureTypes());
                        documentSpinner.setVisibility(View.VISIBLE);
                        structureSpinner.setVisibility(View.VISIBLE);

                    }
                }
            });

            // Attached before fillFields, so the saved price text also passes through it.
            priceEdit.addTextChangedListener(new ThousandsTextWatcher(priceEdit));

            priceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking replaces the price with "0", locks the field and clears its error;
                    // validateForm treats that text as an agreement price. Unchecking clears and
                    // unlocks the field.
                    if (isChecked) {
                        priceEdit.setEnabled(false);
                        priceEdit.setText(String.valueOf(0));
                        priceEdit.setError(null);
                    } else {
                        priceEdit.setEnabled(true);
                        priceEdit.setText("");
                    }
                }
            });
        }
        linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the header's virtual tour URL, including fillFields' setText
                // and clearing the field to "". validateForm checks this URL against the video id.
                AppState.estateInsertHeader.setVirtualTourVideoUrl(s.toString());
            }
        });
        seeLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text only shows a toast. Otherwise the text goes to LinkViewerActivity
                // under the key link.
                if (!linkEdit.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(getContext(), LinkViewerActivity.class);
                    intent.putExtra("link", linkEdit.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "لینکی وارد نشده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fillFields();
        return rootView;
    }


    /**
     * Redraws the marker from the header each time the fragment resumes, so any change to the
     * header's coordinates while it was not resumed shows on return. It repeats onMapReady's
     * fallback to default coordinates and zoom 12, clearing the old marker first. Before the map
     * is ready nothing is drawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (map != null) {
            LatLng latLng;
            if (AppState.estateInsertHeader.getLatitude() == null || AppState.estateInsertHeader.getLongitude() == null) {
                latLng = new LatLng(32.65246, 51.67462);
            } else {
                if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                    latLng = new LatLng(32.65246, 51.67462);
                } else {
                    latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                }
            }

            map.clear();
            map.addMarker(new MarkerOptions().position(latLng));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    }


}
