/*
 * Runs the create-estate form: onCreateView binds the fields, wires the listeners and starts the
 * server loads (provinces, settings, features, conditions, add info), whose callbacks fill
 * spinners, grids and the photo tiles as each reply arrives. Every choice and, on submit, every
 * field value is written into the shared AppState.estateInsertHeader, which the map picker also
 * writes to and which is filled before insertEstate is called. Photos are uploaded as soon as they
 * are picked and their server ids kept in photoIds; validateForm must pass before those ids are
 * copied into the header and the estate stored. The stored estate then goes through showPrice to
 * the payment dialog or the closing message.
 */
package app.estate.insert;

import app.activity.LinkViewerActivity;
import app.adapter.BuildingPositionAdapter;
import app.adapter.ConditionAdapter;
import app.adapter.EstateFeatureAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.PossibilityAdapter;
import app.cache.AppState;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.ErrorResponse;
import app.remote.ApiRepository;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.bsimagepicker.BSImagePicker;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.BuildingDoc;
import com.alveno.apps.model.Content.BuildingStructureType;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form for adding an estate for sale, the create twin of app.job.insert.EstateFormFragment (same
 * layout and rules). Input goes into AppState.estateInsertHeader, which InsertOrderFragment has
 * prepared with the chosen category. On submit the estate is stored (POST Estate) and then its
 * publishing price leads to the payment dialog, as in the rent form.
 */
public class AddEstateFragment extends Fragment implements OnMapReadyCallback,
        BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate {

    /**
     * pickPhotos compares this with photoIds, so only finished uploads count, not the leading
     * tiles or photos still uploading.
     */
    private static final int MAX_PHOTOS = 15;

    private View rootView;
    private ApiRepository service;
    /**
     * Null until onMapReady; showLocation returns early while it is null, and onMapReady draws
     * whatever point the header holds by then.
     */
    private GoogleMap map;
    private PhotoAdapter photoAdapter;
    /** The grid's items: one or two leading tiles (see setupPhotos), then the picked photos. */
    private final List<ErrorResponse> photos = new ArrayList<>();
    /** Server picture id of each photo tile whose upload succeeded, in upload order. */
    private final Map<ErrorResponse, String> photoIds = new LinkedHashMap<>();
    private EditText titleEdit, priceEdit, metrEdit, underMetrEdit, yearEdit, descriptionEdit, phoneEdit,
            whatsappEdit, streetEdit, addressEdit, linkEdit;
    private CheckBox priceCheckBox, newAgeCheckBox;
    private Spinner documentSpinner, structureSpinner, stateSpinner, citySpinner;
    private AppCompatButton countRoomButton;
    private TextView photoMessageText;
    private RecyclerView photoRecycler;
    /** The rooms chosen in the wheel, null until chosen. */
    private Integer roomCount;

    /** A spinner choice, by position (0 is the "انتخاب" placeholder). */
    private interface Choice {
        void onChosen(int position);
    }

    /**
     * Position 0 is the placeholder, so each handler maps position p to list index p - 1 and
     * treats 0 as no choice.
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

    /** A spinner adapter holding just the placeholder; the entries are added after it. */
    private ArrayAdapter<String> placeholderAdapter() {
        // The list is copied into a new ArrayList because Arrays.asList is fixed-size and
        // ArrayAdapter.add and clear would throw UnsupportedOperationException on it.
        return new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, new ArrayList<>(Arrays.asList("انتخاب")));
    }

    /** A blank required field is marked and its name added to missing. */
    private static boolean required(EditText edit, String name, StringBuilder missing) {
        // Trimmed, so a field holding only spaces counts as blank and gets the error.
        if (edit.getText().toString().trim().length() > 0) {
            return true;
        }
        edit.setError("این فیلد اجباری می باشد.");
        // Names are joined with a Persian comma, e.g. a blank title and a blank street give
        // "عنوان، خیابان" in the single error dialog.
        missing.append(missing.length() == 0 ? "" : "، ").append(name);
        return false;
    }

    /**
     * Like required, but for ids the spinners put into the header; there is no field to mark, so
     * only the name is added.
     */
    private static boolean chosen(Object value, String name, StringBuilder missing) {
        if (value != null) {
            return true;
        }
        missing.append(missing.length() == 0 ? "" : "، ").append(name);
        return false;
    }

    /**
     * Checks the required fields, as the edit form does, and copies the form into the header.
     * The optional numbers are copied only when filled.
     */
    private boolean validateForm() {
        // The type is set to 1 on the shared header on every submit, even one that then fails
        // validation.
        AppState.estateInsertHeader.setType(1);
        StringBuilder missing = new StringBuilder();
        // The checks are joined with &= and not &&, so every field is checked and all missing
        // names are gathered in one pass, e.g. a blank title and a blank street are both marked.
        boolean ok = required(titleEdit, "عنوان", missing);
        ok &= required(phoneEdit, "شماره تلفن", missing);
        ok &= required(descriptionEdit, "توضیحات", missing);
        ok &= required(streetEdit, "خیابان", missing);
        ok &= required(addressEdit, "آدرس", missing);
        // With the by-agreement box ticked the price field is skipped, since it then holds the
        // locked 0.
        if (!priceCheckBox.isChecked()) {
            ok &= required(priceEdit, "قیمت", missing);
        }
        ok &= chosen(AppState.estateInsertHeader.getProvinceId(), "استان", missing);
        ok &= chosen(AppState.estateInsertHeader.getCityId(), "شهر", missing);
        ok &= chosen(AppState.estateInsertHeader.getBuildingDocumentId(), "نوع سند", missing);
        ok &= chosen(AppState.estateInsertHeader.getBuildingStructureTypeId(), "نوع سازه", missing);
        String phone = phoneEdit.getText().toString().trim();
        // A blank phone has already been reported as missing; this only rejects a filled one that
        // is not 11 characters starting with 09, e.g. 0912345.
        if (phone.length() > 0 && !(phone.length() == 11 && phone.startsWith("09"))) {
            phoneEdit.setError("شماره تلفن همراه نامعتبر است!");
            ok = false;
        }
        // The dialog lists only missing fields; a bad phone alone marks its field and returns
        // false without a dialog.
        if (missing.length() > 0) {
            new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + missing + " برای ثبت آگهی الزامی می باشد.").show();
        }
        if (!ok) {
            return false;
        }
        // A video and a virtual tour link do not go together.
        if (AppState.estateInsertHeader.getVideoId() != null && !AppState.estateInsertHeader.getVideoId().equals("")
                && AppState.estateInsertHeader.getVirtualTourVideoUrl() != null && !AppState.estateInsertHeader.getVirtualTourVideoUrl().equals("")) {
            new MessageDialog2(getContext(), "خطا", "در صورتی که میخواهید  لینک مشاهده مجازی ساختمان قرار دهید  ابتدا ویدیو بارگذاری شده را حذف کنید").show();
            return false;
        }
        // Reached only when every check passed, so nothing is copied into the header by a failed
        // submit apart from the type.
        AppState.estateInsertHeader.setTitle(titleEdit.getText().toString());
        AppState.estateInsertHeader.setPhoneNumber(phone);
        AppState.estateInsertHeader.setWatsupPhoneNumber(whatsappEdit.getText().toString());
        AppState.estateInsertHeader.setDescription(descriptionEdit.getText().toString());
        AppState.estateInsertHeader.setStreet(streetEdit.getText().toString());
        AppState.estateInsertHeader.setAddress(addressEdit.getText().toString());
        // Optional numbers are set only when filled, so an empty area, underground area or age
        // leaves whatever value the header already held.
        if (metrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setMetr(Integer.valueOf(metrEdit.getText().toString().trim()));
        }
        if (underMetrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setUnderMetr(Integer.valueOf(underMetrEdit.getText().toString().trim()));
        }
        if (yearEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAge(Integer.valueOf(yearEdit.getText().toString().trim()));
        }
        // A ticked price box means the price is by agreement.
        AppState.estateInsertHeader.setAgreementPriceBuy(priceCheckBox.isChecked());
        // The price text carries thousands separators from ThousandsTextWatcher, and digitsOnly is
        // applied before parsing, e.g. "1,250,000" becomes 1250000.
        AppState.estateInsertHeader.setPriceBuy(priceCheckBox.isChecked() ? 0L
                : Long.parseLong(AppState.digitsOnly(priceEdit.getText().toString())));
        return true;
    }

    /** Stores the location in the header and shows it once the map is there. */
    private void updateMapLocation(Double latitude, Double longitude) {
        // The point goes into the header first, so it is kept even while the map is not ready yet.
        AppState.estateInsertHeader.setLatitude(latitude);
        AppState.estateInsertHeader.setLongitude(longitude);
        showLocation();
    }

    /** Marks the header's location, or the default point while it has none (or 0,0). */
    private void showLocation() {
        if (map == null) {
            return;
        }
        Double latitude = AppState.estateInsertHeader.getLatitude();
        Double longitude = AppState.estateInsertHeader.getLongitude();
        // Missing coordinates, or exactly 0,0, count as no location and the fixed default point is
        // shown instead.
        LatLng location = latitude == null || longitude == null || (latitude == 0 && longitude == 0)
                ? new LatLng(32.65246, 51.67462) : new LatLng(latitude, longitude);
        // Clearing first removes the earlier marker, so only one point is ever shown.
        map.clear();
        map.addMarker(new MarkerOptions().position(location));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
    }

    /** Room-count wheel: row i stands for i + 1 rooms. */
    private void showRoomCountDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WheelView wheelView = dialog.findViewById(R.id.pickerview_dialog_destination);
        wheelView.setCyclic(false);
        wheelView.setTextSize(18);
        wheelView.setTypeface(AppState.iconTypeface);
        // Six rows, so the stored count runs from 1 to 6; the last row is stored as 6.
        wheelView.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("1 خوابه", "2 خوابه", "3  خوابه", "4 خوابه", "5 خوابه", "بیش از 6 خوابه")));
        // With no choice yet the wheel opens on row 2, i.e. three rooms; otherwise on the current
        // count's row, e.g. roomCount 4 opens row 3.
        wheelView.setCurrentItem(roomCount == null ? 2 : roomCount - 1);
        dialog.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_dialog_orginator_go).setOnClickListener(v -> {
            // The row index is turned back into a count here, e.g. row 0 becomes 1 room, and
            // written to the button and the header together.
            roomCount = wheelView.getCurrentItem() + 1;
            countRoomButton.setText(String.valueOf(roomCount));
            AppState.estateInsertHeader.setCountRoom(roomCount);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Each option grid has two columns; rootView is already inflated, since these calls come from
     * callbacks started in onCreateView.
     */
    private void showGrid(int recyclerId, RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = rootView.findViewById(recyclerId);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setAdapter(adapter);
    }

    /**
     * Position p maps to docs.get(p - 1); going back to the placeholder clears the id, so
     * validateForm then reports the document as missing.
     */
    private void setupDocuments(List<BuildingDoc> docs) {
        ArrayAdapter<String> adapter = placeholderAdapter();
        for (BuildingDoc doc : docs) {
            adapter.add(doc.getTitle());
        }
        documentSpinner.setAdapter(adapter);
        onChoice(documentSpinner, position ->
                AppState.estateInsertHeader.setBuildingDocumentId(position > 0 ? docs.get(position - 1).getId() : null));
        // The spinner is made visible only once the server's list has arrived and its adapter is
        // set.
        documentSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * The same position-to-index rule as setupDocuments, for the structure type id.
     */
    private void setupStructureTypes(List<BuildingStructureType> types) {
        ArrayAdapter<String> adapter = placeholderAdapter();
        for (BuildingStructureType type : types) {
            adapter.add(type.getTitle());
        }
        structureSpinner.setAdapter(adapter);
        onChoice(structureSpinner, position ->
                AppState.estateInsertHeader.setBuildingStructureTypeId(position > 0 ? types.get(position - 1).getId() : null));
        structureSpinner.setVisibility(View.VISIBLE);
    }

    /** Province and city spinners; a choice stores its id and moves the map to it. */
    private void setupProvinceSpinners() {
        // These lists are filled by callbacks after the spinners already exist, and the listeners
        // read them by position - 1, so list order must match adapter order.
        List<ResultProvinces> provinces = new ArrayList<>();
        List<ResultCities> cities = new ArrayList<>();
        ArrayAdapter<String> provinceAdapter = placeholderAdapter();
        ArrayAdapter<String> cityAdapter = placeholderAdapter();
        stateSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        // Provinces arrive asynchronously; until then the spinner holds only the placeholder and a
        // choice cannot be made.
        service.loadProvinces(getContext(), (success, code, result) -> {
            if (success && code == 200) {
                provinces.addAll(result);
                for (ResultProvinces province : result) {
                    provinceAdapter.add(province.getName());
                }
            }
        });
        onChoice(stateSpinner, position -> {
            if (position == 0) {
                return;
            }
            ResultProvinces province = provinces.get(position - 1);
            AppState.estateInsertHeader.setProvinceId(province.getId());
            // A new province clears the city id, so a city of the previous province is never sent
            // with it and must be picked again.
            AppState.estateInsertHeader.setCityId(null);
            updateMapLocation(province.getLatitude(), province.getLongitude());
            // The province's own point is shown at once; the city list for it is then fetched and
            // replaces the previous one.
            service.loadCities(getContext(), province.getId(), (success, code, result) -> {
                if (success && code == 200) {
                    // The list and the adapter are rebuilt together, placeholder first, so
                    // position - 1 keeps pointing at the matching city.
                    cities.clear();
                    cities.addAll(result);
                    cityAdapter.clear();
                    cityAdapter.add("انتخاب");
                    for (ResultCities city : result) {
                        cityAdapter.add(city.getName());
                    }
                    // Moves back to the placeholder, which the city listener ignores, matching the
                    // cleared city id.
                    citySpinner.setSelection(0);
                }
            });
        });
        onChoice(citySpinner, position -> {
            if (position > 0) {
                ResultCities city = cities.get(position - 1);
                AppState.estateInsertHeader.setCityId(city.getId());
                updateMapLocation(city.getLatitude(), city.getLongitude());
            }
        });
    }

    /**
     * The photo grid. With video allowed, tile 0 uploads a video (PhotoAdapter starts
     * SendVideoActivity) and tile 1 adds photos; otherwise tile 0 adds photos.
     */
    private void setupPhotos(boolean videoAllowed) {
        // Index of the add-photos tile: 1 when a video tile comes first, else 0; every tile after
        // it is a picked photo.
        int addTile = videoAllowed ? 1 : 0;
        // One placeholder object fills the leading slot or slots; it is never put into photoIds,
        // so it is never uploaded or deleted.
        ErrorResponse tile = new ErrorResponse();
        photos.add(tile);
        if (videoAllowed) {
            photos.add(tile);
        }
        photoAdapter = new PhotoAdapter(getContext(), videoAllowed, photos, (view, position) -> {
            // With video allowed, a tap on position 0 is not handled here.
            if (position == addTile) {
                pickPhotos();
            } else if (position > addTile) {
                showPhotoOptions(photos.get(position));
            }
        });
        photoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoRecycler.setAdapter(photoAdapter);
    }

    private void pickPhotos() {
        // Counts only finished uploads, and the picker is limited to what remains, e.g. 12
        // uploaded photos leave 3 to select.
        if (photoIds.size() >= MAX_PHOTOS) {
            Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
            return;
        }
        new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").isMultiSelect()
                .setMaximumMultiSelectCount(MAX_PHOTOS - photoIds.size()).setTag("tagImage").build()
                .show(getChildFragmentManager(), "picker");
    }

    /** The sheet of an uploaded photo: deleting it removes the picture on the server, then the tile. */
    private void showPhotoOptions(ErrorResponse photo) {
        DialogPlus sheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo))
                .setGravity(Gravity.BOTTOM).setCancelable(true).create();
        // Editing is hidden, so the sheet only offers deleting.
        sheet.findViewById(R.id.constraintLayout_edit_image).setVisibility(View.GONE);
        sheet.findViewById(R.id.constraintLayout_delete_image).setOnClickListener(v -> {
            sheet.dismiss();
            // A tile with no id, such as one still uploading, has nothing on the server to delete,
            // so the tap only closes the sheet.
            String pictureId = photoIds.get(photo);
            if (pictureId == null) {
                return;
            }
            service.deleteEstatePicture(getContext(), pictureId, (success, code, message) -> {
                if (success && code == 200) {
                    // Removed from the id map as well as the grid, so the pickPhotos count and the
                    // ids sent on submit no longer include it.
                    photoIds.remove(photo);
                    photoAdapter.remove(photo);
                } else {
                    new MessageDialog2(getContext(), String.valueOf(code), message).show();
                }
            });
        });
        sheet.show();
    }

    /** The file path of a picked image (the MediaStore DATA column), or else of its copy in the cache. */
    private String getRealPath(Uri uri) {
        // Left empty when no DATA path is found, which sends the image on to copyToCache.
        String path = "";
        Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // getColumnIndex returns -1 when the provider has no DATA column, so that case is
            // checked before reading it.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return path.isEmpty() ? AppState.copyToCache(requireContext(), uri) : path;
    }

    /** Each picked image gets its tile at once and is uploaded; a failed upload takes its tile away. */
    @Override
    public void onMultiImageSelected(List<Uri> uriList, String tag) {
        // Each uri gets its own ErrorResponse, used both as its grid tile and as its key in
        // photoIds; its message field holds the file path.
        for (Uri uri : uriList) {
            ErrorResponse photo = new ErrorResponse();
            photo.setMessage(getRealPath(uri));
            photoAdapter.add(photo);
            // Uploads run side by side, so photoIds keeps the order in which they finish, which
            // may differ from the order picked.
            service.uploadImage(getContext(), photo.getMessage(), false, (success, code, stored, message) -> {
                if (success && code == 200 && stored) {
                    // On success the callback's message is the server picture id, which is what
                    // gets sent with the estate.
                    photoIds.put(photo, message);
                } else {
                    // A failed upload loses its tile at once, so only uploaded photos stay in the
                    // grid.
                    photoAdapter.remove(photo);
                    new MessageDialog2(getContext(), String.valueOf(code), message).show();
                }
            });
        }
    }

    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        // BSImagePicker calls this to draw each thumbnail in its sheet.
        Glide.with(getContext()).load(imageUri).into(ivImage);
    }

    /** Tapping the small map opens the map picker, which writes its point into the header. */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Any tap opens GoogleMapActivity; onResume redraws the point it leaves in the header.
        map.setOnMapClickListener(latLng -> startActivity(new Intent(getContext(), GoogleMapActivity.class)));
        showLocation();
    }

    /**
     * After the estate is stored: its publishing price opens the payment dialog, whose back button
     * leaves the estate unpaid in the user's list; with no price the listing is free.
     */
    private void showPrice(String estateId) {
        // The publishing price depends on the estate use chosen before this form and on the stored
        // estate's id.
        service.getAddPriceInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(), estateId, (success, code, price, discount) -> {
            if (!success || code != 200) {
                return;
            }
            // A discount alone is enough to open payment, e.g. no price with a 5000 discount; a
            // null price or discount is passed as 0.
            if (discount != null || (price != null && price > 0)) {
                PaymentDialog payDialog = new PaymentDialog(getContext(), price == null ? 0 : price,
                        discount == null ? 0 : discount, "AddEstate", estateId, null);
                // The back button's default close is replaced, so leaving payment still ends in
                // the closing message.
                payDialog.findViewById(R.id.btn_back).setOnClickListener(v -> {
                    payDialog.dismiss();
                    showDone("آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                });
                payDialog.show();
            } else {
                showDone("ثبت آگهی با موفقیت انجام شد.");
            }
        });
    }

    /** The closing message; its button starts MainActivity afresh, so Back cannot return to the form. */
    private void showDone(String text) {
        MessageDialog2 confirmDialog = new MessageDialog2(getContext(), "ثبت آگهی", text);
        // Not cancelable, so the button that restarts MainActivity is the only way out.
        confirmDialog.setCancelable(false);
        confirmDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            confirmDialog.dismiss();
            Intent mainIntent = new Intent(getContext(), MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the current task, the one holding
            // this form included.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        });
        confirmDialog.show();
    }

    private void bindViews() {
        titleEdit = rootView.findViewById(R.id.edt_title);
        priceEdit = rootView.findViewById(R.id.edt_price);
        priceCheckBox = rootView.findViewById(R.id.chk_price);
        metrEdit = rootView.findViewById(R.id.edt_metr);
        underMetrEdit = rootView.findViewById(R.id.edt_under_metr);
        yearEdit = rootView.findViewById(R.id.edt_year);
        newAgeCheckBox = rootView.findViewById(R.id.chk_new_age);
        countRoomButton = rootView.findViewById(R.id.btn_count_room);
        documentSpinner = rootView.findViewById(R.id.spn_document);
        structureSpinner = rootView.findViewById(R.id.spn_structure);
        descriptionEdit = rootView.findViewById(R.id.edt_desc);
        phoneEdit = rootView.findViewById(R.id.edt_phone);
        whatsappEdit = rootView.findViewById(R.id.edt_phone_whatsapp);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        citySpinner = rootView.findViewById(R.id.spn_city);
        streetEdit = rootView.findViewById(R.id.edt_street);
        addressEdit = rootView.findViewById(R.id.edt_address);
        photoMessageText = rootView.findViewById(R.id.txv_msg_photo);
        photoRecycler = rootView.findViewById(R.id.rec_photo);
        linkEdit = rootView.findViewById(R.id.edt_link);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_add_estate, container, false);
        service = new ApiRepository();
        bindViews();
        rootView.findViewById(R.id.txv_type_category).setVisibility(View.GONE);

        // Separators are added while typing; validateForm strips them again before parsing.
        priceEdit.addTextChangedListener(new ThousandsTextWatcher(priceEdit));
        // By agreement: the price is fixed at 0 and locked.
        priceCheckBox.setOnCheckedChangeListener((button, checked) -> {
            // Ticking fixes the text at "0" and locks it; unticking empties it so a real price
            // must be typed.
            priceEdit.setEnabled(!checked);
            priceEdit.setText(checked ? "0" : "");
            // Clears a required-field error left from an earlier failed submit.
            priceEdit.setError(null);
        });
        // A new building has age 0.
        newAgeCheckBox.setOnCheckedChangeListener((button, checked) -> {
            yearEdit.setEnabled(!checked);
            yearEdit.setText(checked ? "0" : "");
            // Only the flag goes into the header here; the age itself is copied from yearEdit in
            // validateForm, so a ticked box sends age 0.
            AppState.estateInsertHeader.setNewAge(checked);
        });
        countRoomButton.setOnClickListener(v -> showRoomCountDialog());
        linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change goes into the header at once, so validateForm's video-or-link check
                // sees the latest text without reading the field.
                AppState.estateInsertHeader.setVirtualTourVideoUrl(s.toString());
            }
        });
        rootView.findViewById(R.id.btn_see_link).setOnClickListener(v -> {
            // A link of only spaces counts as none and shows the toast instead of opening the
            // viewer.
            if (!linkEdit.getText().toString().trim().equals("")) {
                startActivity(new Intent(getContext(), LinkViewerActivity.class).putExtra("link", linkEdit.getText().toString()));
            } else {
                Toast.makeText(getContext(), "لینکی وارد نشده است.", Toast.LENGTH_SHORT).show();
            }
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        rootView.findViewById(R.id.btn_pay).setOnClickListener(v -> {
            if (validateForm()) {
                // Only ids of finished uploads go with the estate, in the order those uploads
                // finished.
                AppState.estateInsertHeader.setPics(new ArrayList<>(photoIds.values()));
                service.insertEstate(getContext(), (success, code, added, message) -> {
                    // On success the message carries the new estate's id, which showPrice needs; a
                    // 200 reply with added false gets a warning title, any other failure an error
                    // title.
                    if (success && code == 200 && added) {
                        showPrice(message);
                    } else {
                        new MessageDialog2(getContext(), success && code == 200 ? "هشدار" : "خطا", message).show();
                    }
                });
            }
        });

        setupProvinceSpinners();
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // The video tile and the virtual tour link come with the video setting; otherwise the text
        // tells how a video becomes possible.
        service.getSettings(getContext(), (success, code, settings) -> {
            // Without settings the photo grid is never built, since setupPhotos is called only
            // from here.
            if (!success) {
                return;
            }
            boolean videoAllowed = settings.getIsAllowUploadVideoEstate();
            if (videoAllowed) {
                rootView.findViewById(R.id.constraintLayout_link).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.txv_link).setVisibility(View.VISIBLE);
            } else if (settings.getIsAllowUploadVideoVipEstate() && settings.getIsAllowUploadVideoLadderEstate()) {
                photoMessageText.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
            } else if (settings.getIsAllowUploadVideoLadderEstate()) {
                photoMessageText.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
            } else if (settings.getIsAllowUploadVideoVipEstate()) {
                photoMessageText.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
            }
            // Runs after the settings reply because the tile layout, and so addTile, depends on
            // whether video is allowed.
            setupPhotos(videoAllowed);
        });
        service.getFeatures(getContext(), (success, code, features) -> {
            if (success && code == 200) {
                showGrid(R.id.rec_property, new EstateFeatureAdapter(getContext(), features, false));
            }
        });
        service.loadConditions(getContext(), 1, (success, code, conditions) -> {
            if (success && code == 200) {
                showGrid(R.id.rec_condition, new ConditionAdapter(getContext(), conditions, false));
            }
        });
        // Add info of type 1 fills the position and view-type grids and the document and structure
        // spinners; until it arrives no document or structure can be chosen and validateForm
        // reports them missing.
        service.getAddInfo(getContext(), 1, (success, code, info) -> {
            if (success && code == 200) {
                showGrid(R.id.rec_loc, new BuildingPositionAdapter(getContext(), info.getBuildingPositions(), false));
                showGrid(R.id.rec_type_home, new PossibilityAdapter(getContext(), info.getBuildingViewTypes(), false));
                setupDocuments(info.getBuildingDocs());
                setupStructureTypes(info.getBuildingStructureTypes());
            }
        });
        return rootView;
    }

    /** The map picker may have changed the location while this form was away. */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the header, since GoogleMapActivity may have stored a new point while this
        // form was in the background.
        showLocation();
    }
}
