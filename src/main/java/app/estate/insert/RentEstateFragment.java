/*
 * Builds the form for publishing a rental property listing, in either a long-term mode (mortgage
 * plus monthly rent) or a daily-rent mode set by the constructor flag. onCreateView binds the
 * views, wires the listeners and starts server requests whose callbacks fill the option lists, the
 * spinners and the photo grid. Most inputs are copied into the shared AppState.estateInsertHeader
 * object, some while the user edits and the rest when the pay button is pressed. Photos are
 * uploaded as soon as they are picked, and the URLs the server returns are kept in photoUrls and
 * handed to the header on submit. Submitting validates the form, inserts the listing, asks for its
 * price and then shows a payment or confirmation dialog, while an embedded map shows one marker
 * for the chosen province, city or stored coordinates.
 */
package app.estate.insert;

import app.activity.LinkViewerActivity;
import app.adapter.BuildingPositionAdapter;
import app.adapter.ConditionAdapter;
import app.adapter.DetailsCategoryAdapter;
import app.adapter.EstateFeatureAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.PossibilityAdapter;
import app.cache.AppState;
import app.cache.ThousandsTextWatcher;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.ErrorResponse;
import app.listener.PhotoItemClickListener;
import app.remote.ApiRepository;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.contrarywind.view.WheelView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.BuildingPosition;
import com.alveno.apps.model.Content.BuildingViewType;
import com.alveno.apps.model.Content.ResultAddInfo;
import com.alveno.apps.model.Content.ResultCities;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultFeatures;
import com.alveno.apps.model.Content.ResultProvinces;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Content.ResultTypes;
import com.alveno.apps.model.Content.ShortRentInfo;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.MainActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.asksira.bsimagepicker.BSImagePicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Serves as the map-ready callback and as the image picker's selection, cancel and image-loading
 * delegate, so the child map fragment and the picker sheets shown through getChildFragmentManager
 * call back into this instance.
 */
public class RentEstateFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener {
    /**
     * Created only in the settings callback inside applyVideoSettings, so it stays null until that
     * response arrives with success; the photo callbacks below call it directly.
     */
    PhotoAdapter photoAdapter;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView locationList;
    private BuildingPositionAdapter locationAdapter;
    private RecyclerView homeTypeList;
    private PossibilityAdapter homeTypeAdapter;
    private RecyclerView propertyList;
    private EstateFeatureAdapter propertyAdapter;
    private RecyclerView conditionList;
    private ConditionAdapter conditionAdapter;
    private AppCompatButton cancelButton, payButton;
    private DetailsCategoryAdapter userTypeAdapter;
    private CheckBox priceCheckBox, fullMortgageCheckBox, convertMortgageCheckBox, rentPriceCheckBox, newAgeCheckBox, sendCountryCheckBox, sendEstateCheckBox;
    private ConstraintLayout priceLayout, linkLayout, mortgageLayout;
    private EditText phoneEdit, whatsappEdit, linkEdit, descEdit, addressEdit, mortgageMinEdit, mortgageMaxEdit, titleEdit, metrEdit, underMetrEdit, yearEdit, rentEdit, mortgageEdit, streetEdit;
    private AppCompatButton roomCountButton, seeLinkButton;
    private TextView photoMessageText, linkText, convertTitleText, rentRateText;
    private GoogleMap map;
    private Spinner citySpinner, stateSpinner, personSpinner, standardSpinner, useForSpinner;
    ApiRepository estateRepository;
    private LinearLayout rentLayout, headerRentLayout;
    private RecyclerView photoList;
    /**
     * Backing list shared with photoAdapter. It starts with one or two empty placeholder entries
     * added in applyVideoSettings, and successful uploads are appended after them, so grid
     * positions include these leading entries.
     */
    List<ErrorResponse> photos = new ArrayList<>();
    /**
     * Server-returned URLs of finished uploads. For a grid position p, the matching URL is at p
     * minus photoAdapter.leadingTiles(), which the delete path relies on. The add-photo handlers
     * cap the count at 15, and the pay handler hands the list to the header.
     */
    List<String> photoUrls = new ArrayList<>();
    /**
     * Groups digits in threes with the default locale's grouping separator, e.g. 1500000 becomes
     * "1,500,000" in an English locale; used for the advisor-sending prices shown on the
     * checkboxes.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private EditText normalDayEdit, weekEndEdit, favoriteDayEdit, extraMoneyEdit;
    /**
     * Daily-rent details. The capacity and extra-people spinners write into it on selection, and
     * the pay handler adds the four daily prices before attaching it to the header, so it must
     * exist before the spinners are set up.
     */
    private ShortRentInfo shortRentInfo;
    private boolean isDailyRent;

    /**
     * Stores the mode both in the field and in the argument bundle. A fragment the framework
     * recreates through the no-argument constructor gets the flag back from the arguments in
     * onCreateView.
     */
    public RentEstateFragment(boolean isDailyRent) {
        this.isDailyRent = isDailyRent;
        Bundle args = new Bundle();
        args.putBoolean("isDailyRent", isDailyRent);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public RentEstateFragment() {
    }

    /**
     * Checks the required fields, writes each valid value into the header as it goes, and collects
     * the label of each missing field in msg. On failure it shows one dialog listing those labels
     * and returns false. Values that passed are already written even when the method fails. After
     * the field checks pass, it also returns false when the header holds both an uploaded video id
     * and a virtual-tour link.
     */
    private boolean validateForm() {
        // The type is set to 2 on every validation, before any check; the same value 2 is passed
        // to loadConditions and getAddInfo in onCreateView.
        AppState.estateInsertHeader.setType(2);

        // Labels are appended in the order of the checks below. The final dialog wraps msg between
        // a fixed prefix and a fixed suffix.
        String msg = "";
        // One flag per group of checks, and a check only ever clears its flag. Several checks
        // share a flag: street and address both clear isVali6, province and city both clear
        // isVali5, and the four daily prices all clear isVali8.
        boolean isVali1 = true;
        boolean isVali2 = true;
        boolean isVali3 = true;
        boolean isVali4 = true;
        boolean isVali5 = true;
        boolean isVali6 = true;
        boolean isVali7 = true;
        boolean isVali8 = true;
        boolean isVali9 = true;
        boolean isOK = true;

        // Whitespace-only text counts as missing because of the trim, but the text stored in the
        // header is the untrimmed text.
        if (titleEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setTitle(titleEdit.getText().toString());
        } else {
            msg += "عنوان، ";
            titleEdit.setError("این فیلد اجباری می باشد.");
            isVali1 = false;
        }
        // The WhatsApp number is optional and is stored unchecked, even when empty.
        AppState.estateInsertHeader.setWatsupPhoneNumber(whatsappEdit.getText().toString());
        if (phoneEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setPhoneNumber(phoneEdit.getText().toString());
        } else {
            msg += msg.equals("") ? "شماره تلفن " : "شماره تلفن، ";
            phoneEdit.setError("این فیلد اجباری می باشد.");
            isVali2 = false;
        }
        if (descEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setDescription(descEdit.getText().toString());
        } else {
            msg += msg.equals("") ? "توضیحات " : "توضیحات، ";
            descEdit.setError("این فیلد اجباری می باشد.");
            isVali3 = false;
        }

        if (streetEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setStreet(streetEdit.getText().toString());
        } else {
            msg += msg.equals("") ? "خیابان " : "خیابان، ";
            streetEdit.setError("این فیلد اجباری می باشد.");
            isVali6 = false;
        }

        if (addressEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAddress(addressEdit.getText().toString());
        } else {
            msg += msg.equals("") ? "آدرس " : "آدرس، ";
            addressEdit.setError("این فیلد اجباری می باشد.");
            isVali6 = false;
        }

        // Area, under-area and age are optional and are written only when present. Integer.valueOf
        // throws NumberFormatException for text that is not a plain integer within int range, and
        // nothing here catches it.
        if (metrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setMetr(Integer.valueOf(metrEdit.getText().toString()));
        }
        if (underMetrEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setUnderMetr(Integer.valueOf(underMetrEdit.getText().toString()));
        }
        if (yearEdit.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAge(Integer.valueOf(yearEdit.getText().toString()));
        }
        // The price group passes if either price field has text or either zero-price checkbox is
        // checked. Checking priceCheckBox or rentPriceCheckBox also writes "0" into its field, so
        // that field then parses to 0. The text goes through AppState.digitsOnly before
        // Long.parseLong, because these fields carry a ThousandsTextWatcher.
        if (mortgageEdit.getText().toString().trim().length() > 0 || rentEdit.getText().toString().trim().length() > 0 || rentPriceCheckBox.isChecked() || priceCheckBox.isChecked()) {
            if (mortgageEdit.getText().toString().length() > 0) {
                AppState.estateInsertHeader.setPriceMortgage(Long.parseLong(AppState.digitsOnly(mortgageEdit.getText().toString())));
            }
            if (rentEdit.getText().toString().length() > 0) {
                AppState.estateInsertHeader.setPriceRent(Long.parseLong(AppState.digitsOnly(rentEdit.getText().toString())));
            }
        } else {
            // In daily mode the price label is left out of msg, yet both field errors are still
            // set and isVali4 is cleared. The daily block below then overwrites isVali4 with
            // isVali8, so only the daily prices decide that group.
            if (!isDailyRent) {
                msg += msg.equals("") ? "قیمت " : "قیمت، ";
            }
            mortgageEdit.setError("این فیلد الزامی می باشد.");
            rentEdit.setError("این فیلد الزامی می باشد.");
            isVali4 = false;
        }

        // Province and city are read from the header, not from the spinners. The spinner listeners
        // in setupCitySpinners set them, and choosing a new province resets the city to null, so a
        // city must be picked again after every province change.
        if (AppState.estateInsertHeader.getProvinceId() != null) {
        } else {
            msg += msg.equals("") ? "استان " : "استان، ";
            isVali5 = false;
        }

        if (AppState.estateInsertHeader.getCityId() != null) {
        } else {
            msg += msg.equals("") ? "شهر " : "شهر، ";
            isVali5 = false;
        }
        // Only the minimum conversion field is required when conversion is on; mortgageMaxEdit may
        // stay empty.
        if (convertMortgageCheckBox.isChecked()) {
            if (mortgageMinEdit.getText().toString().trim().equals("")) {
                if (mortgageMinEdit.getText().toString().trim().equals("")) {
                    msg += msg.equals("") ? "مبلغ تبدیلی رهن " : "مبلغ تبدیلی رهن، ";
                    mortgageMinEdit.setError("این فیلد اجباری می باشد.");
                }
                isVali7 = false;
            }
        }
        // In daily mode all four daily price fields are required, and each empty field gets its
        // own error and label.
        if (isDailyRent) {
            if (weekEndEdit.getText().toString().trim().equals("")) {
                weekEndEdit.setError("این فیلد الزامی می باشد.");
                msg += msg.equals("") ? "قیمت اخر هفته " : "قیمت اخر هفته، ";
                isVali8 = false;
            }
            if (favoriteDayEdit.getText().toString().trim().equals("")) {
                favoriteDayEdit.setError("این فیلد الزامی می باشد.");
                msg += msg.equals("") ? "قیمت روز های خاص " : "قیمت روز های خاص، ";
                isVali8 = false;
            }
            if (normalDayEdit.getText().toString().trim().equals("")) {
                normalDayEdit.setError("این فیلد الزامی می باشد.");
                msg += msg.equals("") ? "قیمت روزهای عادی " : "قیمت روز های عادی، ";
                isVali8 = false;
            }
            if (extraMoneyEdit.getText().toString().trim().equals("")) {
                extraMoneyEdit.setError("این فیلد الزامی می باشد.");
                msg += msg.equals("") ? "هزینه هرنفر اضافه " : "هزینه هرنفر اضافه، ";
                isVali8 = false;
            }
            // for daily rent the daily prices take the place of the rent/mortgage price check
            isVali4 = isVali8;
        }

        // isVali9 starts true and no check changes it, so the result depends on the other eight
        // flags.
        isOK = isVali1 && isVali2 && isVali3 && isVali4
                && isVali5 && isVali6 && isVali7 && isVali8 && isVali9;
        if (!isOK) {
            new MessageDialog2(getContext(), "خطا در ثبت آگهی", "وارد نمودن " + msg + "برای ثبت آگهی الزامی می باشد.").show();
        } else {
            // This runs only after the field checks pass. The link part comes from linkEdit's
            // watcher, which writes the header on every edit; the video id is not set anywhere in
            // this class.
            if ((AppState.estateInsertHeader.getVideoId() != null && !AppState.estateInsertHeader.getVideoId().equals("")) && (AppState.estateInsertHeader.getVirtualTourVideoUrl() != null && !AppState.estateInsertHeader.getVirtualTourVideoUrl().equals(""))) {
                new MessageDialog2(getContext(), "خطا", "در صورتی که میخواهید  لینک مشاهده مجازی ساختمان قرار دهید " +
                        " ابتدا ویدیو بارگذاری شده را حذف کنید").show();
                return false;
            }
        }

        return isOK;
    }

    /**
     * Writes the coordinates into the header first, whether or not the map exists yet. The spinner
     * listeners can fire before onMapReady; in that case nothing is drawn here, and onMapReady or
     * onResume later draw a marker from the header values. When the map is ready, every marker is
     * cleared and one is placed at zoom 17.
     */
    private void setMapLocation(Double lat, Double lng) {
        AppState.estateInsertHeader.setLatitude(lat);
        AppState.estateInsertHeader.setLongitude(lng);
        if (map != null) {
            LatLng location = new LatLng(lat, lng);
            map.clear();
            map.addMarker(new MarkerOptions()
                    .position(location));
            // Zoom in the Google Map
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
        }
    }

    /**
     * Shows a non-cycling wheel of six room labels, where wheel index i stands for i + 1 rooms.
     * With an empty button the wheel starts at index 2, i.e. 3 rooms; otherwise it starts at the
     * button's number minus one. Confirming writes index + 1 to both the button and the header,
     * e.g. the last label, index 5, gives 6.
     */
    private void showRoomCountDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WheelView wheelView = dialog.findViewById(R.id.pickerview_dialog_destination);
        wheelView.setCyclic(false);
        wheelView.setCyclic(false);
        wheelView.setTextSize(18);
        wheelView.setTypeface(AppState.iconTypeface);
        List<String> scroll = new ArrayList<>();
        if (roomCountButton.getText().toString().equals("")) {
            wheelView.setCurrentItem(2);
        } else {
            // The button text is set only by the confirm handler below, and only to a number, so
            // parsing it here gives back the last confirmed count.
            wheelView.setCurrentItem(Integer.valueOf(roomCountButton.getText().toString()) - 1);
        }
        scroll.add("1 خوابه");
        scroll.add("2 خوابه");
        scroll.add("3  خوابه");
        scroll.add("4 خوابه");
        scroll.add("5 خوابه");
        scroll.add("بیش از 6 خوابه");
        wheelView.setAdapter(new ArrayWheelAdapter<>(scroll));
        AppCompatButton go = (AppCompatButton) dialog.findViewById(R.id.btn_dialog_orginator_go);
        AppCompatButton back = (AppCompatButton) dialog.findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The room count reaches the header only through this confirm button. Back, or cancelling
        // the dialog, leaves both the header and the button unchanged.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomCountButton.setText((String.valueOf(wheelView.getCurrentItem() + 1)));
                AppState.estateInsertHeader.setCountRoom(wheelView.getCurrentItem() + 1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Opens a bottom sheet for the photo at grid position position. The edit option is hidden, so
     * only delete can be reached. The URL index is the grid position minus the leading placeholder
     * tiles, e.g. with two leading tiles, position 3 deletes photoUrls[1].
     */
    private void showPhotoEditDialog(Integer position) {
        // A content height of -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet is only as
        // tall as its layout.
        DialogPlus bottomSheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(-2).create();
        ConstraintLayout linDelete = (ConstraintLayout) bottomSheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout linEdit = (ConstraintLayout) bottomSheet.findViewById(R.id.constraintLayout_edit_image);
        linEdit.setVisibility(View.GONE);
        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo and its URL are removed only when the server reports success with
                // code 200. The sheet is closed as soon as the option is tapped, whatever the
                // outcome.
                estateRepository.deleteEstatePicture(getContext(), photoUrls.get(position - photoAdapter.leadingTiles()), new ApiRepository.MessageCallback3() {
                    @Override
                    public void onResult(boolean isSuccess, int errorCode, String message) {
                        if (isSuccess && errorCode == 200) {
                            MessageDialog2 dialog3 = new MessageDialog2(getContext(), "موفقیت آمیز", message);
                            dialog3.show();
                            // The tile is taken from photos at the same grid position and removed
                            // through the adapter, and the URL is removed at the shifted index,
                            // keeping the two lists aligned.
                            photoAdapter.remove(photos.get(position));
                            photoUrls.remove(position - photoAdapter.leadingTiles());
                            bottomSheet.dismiss();
                        } else {
                            bottomSheet.dismiss();
                            MessageDialog2 messageDialog2 = new MessageDialog2(getContext(), String.valueOf(errorCode), message);
                            messageDialog2.show();
                        }
                    }
                });
                bottomSheet.dismiss();
            }
        });
        linEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-image picker tagged with the grid position as text; the selection
                // comes back through onSingleImageSelected.
                BSImagePicker.Builder asd = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider");
                asd.useFrontCamera().setTag(position + "").build().show(getChildFragmentManager(), "picker");
                bottomSheet.dismiss();
            }
        });

        bottomSheet.show();
    }

    /**
     * Fetches the settings and builds the photo grid from them. When video upload is allowed there
     * are two placeholder entries and the add-photo tile is at position 1; otherwise there is one
     * placeholder and the add tile is at position 0. A tap on any other position opens the delete
     * sheet. If the request fails, no adapter is created and the grid stays empty.
     */
    private void applyVideoSettings() {
        estateRepository.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, ResultSettings resultSettings) {
                if (isSuccess) {
                    if (resultSettings.getIsAllowUploadVideoEstate()) {
                        linkLayout.setVisibility(View.VISIBLE);
                        linkText.setVisibility(View.VISIBLE);
                        ErrorResponse response = new ErrorResponse();
                        // The same placeholder object fills both leading slots. Photo tiles start
                        // at position 2.
                        photos.add(response);
                        photos.add(response);
                        photoAdapter = new PhotoAdapter(getContext(), true, photos, new PhotoItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The add-photo check compares against 15 only when the tile is
                                // tapped. Uploads still in flight are not yet in photoUrls, so
                                // they are not counted.
                                if (position == 1) {
                                    // The limit of 15 counts only URLs of finished uploads, so
                                    // photos still uploading are not counted.
                                    if (photoUrls.size() == 15) {
                                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        BSImagePicker.Builder builder = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider");
                                        // The number handed to the builder is 15 - uploaded
                                        // count. For example, with 4 uploaded URLs it gets 11.
                                        builder.useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - (photoUrls.size())).setTag("tagImage").build().show(getChildFragmentManager(), "picker");
                                    }
                                } else {
                                    showPhotoEditDialog(position);
                                }
                            }
                        });
                        gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        photoList.setLayoutManager(gridLayoutManager);
                        photoList.setAdapter(photoAdapter);
                    } else {
                        // Without video, a single placeholder sits at position 0 and photo tiles
                        // start at position 1.
                        ErrorResponse response = new ErrorResponse();
                        photos.add(response);
                        photoAdapter = new PhotoAdapter(getContext(), false, photos, new PhotoItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (position == 0) {
                                    if (photoUrls.size() == 15) {
                                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        BSImagePicker.Builder builder = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider");
                                        // Same 15-photo cap and remaining allowance as the video
                                        // branch, with the add tile at position 0.
                                        builder.useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - (photoUrls.size())).setTag("tagImage").build().show(getChildFragmentManager(), "picker");
                                    }
                                } else {
                                    showPhotoEditDialog(position);
                                }
                            }
                        });
                        gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        photoList.setLayoutManager(gridLayoutManager);
                        photoList.setAdapter(photoAdapter);

                        // Picks the hint under the photos from the settings flags, checked in
                        // order; when no flag matches, the text keeps the layout's value.
                        if (resultSettings.getIsAllowUploadVideoEstate() && resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            photoMessageText.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                        } else if (resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            photoMessageText.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                        } else if (resultSettings.getIsAllowUploadVideoVipEstate()) {
                            photoMessageText.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                        }
                    }
                }
            }
        });
    }

    /**
     * Each of the five show methods here looks up its RecyclerView and installs a new adapter with
     * a two-column grid. They all reassign the shared gridLayoutManager field, so that field holds
     * only the last manager created, while each list keeps its own.
     */
    private void showConditions(List<ResultConditions> conditions) {
        conditionList = rootView.findViewById(R.id.rec_condition);
        conditionAdapter = new ConditionAdapter(getContext(), conditions, false);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        conditionList.setLayoutManager(gridLayoutManager);
        conditionList.setAdapter(conditionAdapter);

    }

    private void showLocations(List<BuildingPosition> locs) {
        locationList = rootView.findViewById(R.id.rec_loc);
        locationAdapter = new BuildingPositionAdapter(getContext(), locs, false);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        locationList.setLayoutManager(gridLayoutManager);
        locationList.setAdapter(locationAdapter);
    }

    private void showFeatures(List<ResultFeatures> features) {
        propertyList = rootView.findViewById(R.id.rec_property);
        propertyAdapter = new EstateFeatureAdapter(getContext(), features, false);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        propertyList.setLayoutManager(gridLayoutManager);
        propertyList.setAdapter(propertyAdapter);
    }

    private void showHomeTypes(List<BuildingViewType> homeTypes) {
        homeTypeList = rootView.findViewById(R.id.rec_type_home);
        homeTypeAdapter = new PossibilityAdapter(getContext(), homeTypes, false);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        homeTypeList.setLayoutManager(gridLayoutManager);
        homeTypeList.setAdapter(homeTypeAdapter);
    }

    /**
     * Here the adapter is set before the layout manager, and the list is looked up locally instead
     * of kept in a field.
     */
    private void showUserTypes(List<ResultTypes> types) {
        userTypeAdapter = new DetailsCategoryAdapter(getContext(), types);
        RecyclerView uereTypeRecycler = rootView.findViewById(R.id.rec_type_user);
        uereTypeRecycler.setAdapter(userTypeAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        uereTypeRecycler.setLayoutManager(gridLayoutManager);

    }

    /**
     * Position 0 is a placeholder that cannot be picked from the dropdown and is drawn grey.
     * Picking position p > 0 stores the label text at p as the extra-people count, e.g. position 3
     * stores the third person label. The placeholder stores null.
     */
    private void setupPersonSpinner() {
        List<String> persons = new ArrayList<>();
        persons.add("انتخاب");
        persons.add("1 نفر");
        persons.add("2 نفر");
        persons.add("3 نفر");
        persons.add("4 نفر");
        persons.add("5 نفر");
        persons.add("6 نفر");
        persons.add("7 نفر");
        persons.add("8 نفر");
        persons.add("9 نفر");
        persons.add("10 نفر");
        persons.add("11 نفر");
        persons.add("12 نفر");
        persons.add("13 نفر");
        persons.add("14 نفر");
        persons.add("15 نفر");
        persons.add("16 نفر");
        persons.add("17 نفر");
        persons.add("18 نفر");
        persons.add("19 نفر");
        persons.add("20 نفر");
        persons.add("21 نفر");
        persons.add("22 نفر");
        persons.add("23 نفر");
        persons.add("24 نفر");
        persons.add("25 نفر");
        persons.add("26 نفر");
        persons.add("27 نفر");
        persons.add("28 نفر");
        persons.add("29 نفر");
        persons.add("30 نفر و بیشتر");
        // isEnabled only blocks picking the placeholder from the open dropdown. Setting the
        // adapter still shows position 0 as the initial selection.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, persons) {
            @Override
            // Disable click on 1st category in dropdown
            public boolean isEnabled(int position) {
                return (position != 0);
            }

            // Change strings to Grey
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView v = (TextView) row;
                v.setTextColor((position == 0) ? getResources().getColor(R.color.gray_light_text) : Color.BLACK);
                return row;
            }
        };
        personSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                // The stored value is the display string itself, not a number, so changing these
                // labels changes what is sent.
                shortRentInfo.setExtraPeopleCount(position > 0 ? persons.get(position) : null);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });

        // Refresh Spinner
        personSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Same placeholder pattern as setupPersonSpinner, with 50 person labels, writing the label
     * text to the capacity and null for the placeholder.
     */
    private void setupCapacitySpinner() {
        List<String> persons = new ArrayList<>();
        persons.add("انتخاب");
        persons.add("1 نفر");
        persons.add("2 نفر");
        persons.add("3 نفر");
        persons.add("4 نفر");
        persons.add("5 نفر");
        persons.add("6 نفر");
        persons.add("7 نفر");
        persons.add("8 نفر");
        persons.add("9 نفر");
        persons.add("10 نفر");
        persons.add("11 نفر");
        persons.add("12 نفر");
        persons.add("13 نفر");
        persons.add("14 نفر");
        persons.add("15 نفر");
        persons.add("16 نفر");
        persons.add("17 نفر");
        persons.add("18 نفر");
        persons.add("19 نفر");
        persons.add("20 نفر");
        persons.add("21 نفر");
        persons.add("22 نفر");
        persons.add("23 نفر");
        persons.add("24 نفر");
        persons.add("25 نفر");
        persons.add("26 نفر");
        persons.add("27 نفر");
        persons.add("28 نفر");
        persons.add("29 نفر");
        persons.add("30 نفر");
        persons.add("31 نفر");
        persons.add("32 نفر");
        persons.add("33 نفر");
        persons.add("34 نفر");
        persons.add("35 نفر");
        persons.add("36 نفر");
        persons.add("37 نفر");
        persons.add("38 نفر");
        persons.add("39 نفر");
        persons.add("40 نفر");
        persons.add("41 نفر");
        persons.add("42 نفر");
        persons.add("43 نفر");
        persons.add("44 نفر");
        persons.add("45 نفر");
        persons.add("46 نفر");
        persons.add("47 نفر");
        persons.add("48 نفر");
        persons.add("49 نفر");
        persons.add("50 نفر");
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, persons) {
            @Override
            // Disable click on 1st category in dropdown
            public boolean isEnabled(int position) {
                return (position != 0);
            }

            // Change strings to Grey
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView v = (TextView) row;
                v.setTextColor((position == 0) ? getResources().getColor(R.color.gray_light_text) : Color.BLACK);
                return row;
            }
        };
        standardSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                shortRentInfo.setCapacity(position > 0 ? persons.get(position) : null);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });

        // Refresh Spinner
        standardSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Keeps parallel lists for the spinners. provinces and ProvinceIds (and cities and cityIds)
     * start with a placeholder whose id is 0, while resultProvinces and resultCitieses have no
     * placeholder, so spinner position p maps to ids[p] and to the result entry at p - 1.
     * Provinces load asynchronously into the same lists the adapter wraps. Picking a province
     * loads its cities, which refill the city lists in place.
     */
    private void setupCitySpinners() {
        ApiRepository citiesRepository = new ApiRepository();
        List<String> provinces = new ArrayList<>();
        List<Integer> ProvinceIds = new ArrayList<>();
        List<Integer> cityIds = new ArrayList<>();
        List<ResultProvinces> resultProvinces = new ArrayList<>();
        List<ResultCities> resultCitieses = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        provinces.add("انتخاب");
        ProvinceIds.add(0);
        cityIds.add(0);
        citiesRepository.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, List<ResultProvinces> provinceList) {
                if (isSuccess && errorCode == 200) {
                    for (int i = 0; i < provinceList.size(); i++) {
                        provinces.add(provinceList.get(i).getName());
                        ProvinceIds.add(provinceList.get(i).getId());
                        resultProvinces.add(provinceList.get(i));
                    }
                    // The province adapter may not be attached yet when this callback runs. The
                    // lists are filled either way, so the adapter set at the end of this method
                    // still shows the loaded provinces.
                    if (stateSpinner.getAdapter() != null) {
                        ((ArrayAdapter<?>) stateSpinner.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        });
        cities.add("انتخاب");

        // Unlike the other spinners, every row here can be picked, including the greyed
        // placeholder. Picking the placeholder is ignored through its id 0, so the header keeps
        // the previous province or city.
        ArrayAdapter spinnerArrayAdapterProvince = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, provinces) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            // Change strings to Grey
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView v = (TextView) row;
                v.setTextColor((position == 0) ? getResources().getColor(R.color.gray_light_text) : Color.BLACK);
                return row;
            }
        };
        ArrayAdapter spinnerArrayAdapterCities = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, cities) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            // Change strings to Grey
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView v = (TextView) row;
                v.setTextColor((position == 0) ? getResources().getColor(R.color.gray_light_text) : Color.BLACK);
                return row;
            }
        };
        citySpinner.setAdapter(spinnerArrayAdapterCities);
        citySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with cities loaded, position 2 stores cityIds[2] and centres the map on
                // resultCitieses[1]. Before any city list loads, cityIds holds only the
                // placeholder 0, so nothing happens.
                if (cityIds.size() != 0) {
                    if (cityIds.get(position) != 0) {
                        AppState.estateInsertHeader.setCityId(cityIds.get(position));
                        setMapLocation(resultCitieses.get(position - 1).getLatitude(), resultCitieses.get(position - 1).getLongitude());
                    }
                }

            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
            }
        });

        stateSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                if (ProvinceIds.size() != 0) {
                    if (ProvinceIds.get(position) != 0) {
                        AppState.estateInsertHeader.setProvinceId(ProvinceIds.get(position));
                        // Clearing the city here makes validateForm report it as missing until a
                        // city of the new province is picked.
                        AppState.estateInsertHeader.setCityId(null);
                        setMapLocation(resultProvinces.get(position - 1).getLatitude(), resultProvinces.get(position - 1).getLongitude());
                        citiesRepository.loadCities(getContext(), ProvinceIds.get(position), new ApiRepository.CitiesCallback() {
                            @Override
                            public void onResult(boolean isSuccess, int errorCode, List<ResultCities> cityList) {
                                if (isSuccess && errorCode == 200) {
                                    // The lists are cleared and refilled in place because both
                                    // adapters hold references to these exact lists. Setting the
                                    // city adapter again makes the spinner show the new entries.
                                    resultCitieses.clear();
                                    cityIds.clear();
                                    cityIds.add(0);
                                    cities.clear();
                                    cities.add("انتخاب");
                                    for (int i = 0; i < cityList.size(); i++) {
                                        cities.add(cityList.get(i).getName());
                                        cityIds.add(cityList.get(i).getId());
                                        resultCitieses.add(cityList.get(i));
                                    }
                                    citySpinner.setAdapter(spinnerArrayAdapterCities);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
            }
        });
        stateSpinner.setAdapter(spinnerArrayAdapterProvince);
    }

    /**
     * Picking position p > 0 stores p - 1, so the three options map to 0, 1 and 2. The placeholder
     * writes nothing and leaves the earlier value in the header.
     */
    private void setupUseForSpinner() {
        List<String> useFor = new ArrayList<>();

        useFor.add("انتخاب");
        useFor.add("مجرد");
        useFor.add("خانواده");
        useFor.add("هردو");
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, useFor) {
            @Override
            // Disable click on 1st category in dropdown
            public boolean isEnabled(int position) {
                return (position != 0);
            }

            // Change strings to Grey
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = super.getDropDownView(position, convertView, parent);
                TextView v = (TextView) row;
                v.setTextColor((position == 0) ? getResources().getColor(R.color.gray_light_text) : Color.BLACK);
                return row;
            }
        };
        useForSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                if (position > 0) {
                    AppState.estateInsertHeader.setSuitableFor(position - 1);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });

        // Refresh Spinner
        useForSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Must run after rootView is inflated and before any setup method or listener, since they all
     * read these fields.
     */
    private void bindViews() {
        rentRateText = rootView.findViewById(R.id.textView23);
        rentLayout = rootView.findViewById(R.id.lil_rent);
        headerRentLayout = rootView.findViewById(R.id.lil_header_rent);
        normalDayEdit = rootView.findViewById(R.id.edt_day_normal);
        weekEndEdit = rootView.findViewById(R.id.edt_end_week);
        favoriteDayEdit = rootView.findViewById(R.id.edt_favorite_day);
        extraMoneyEdit = rootView.findViewById(R.id.edt_extra_money);
        standardSpinner = rootView.findViewById(R.id.spn_standard);
        personSpinner = rootView.findViewById(R.id.spn_count_person);
        convertTitleText = rootView.findViewById(R.id.txv_title_convert_mortage);
        convertMortgageCheckBox = rootView.findViewById(R.id.chk_convert_mortage);
        mortgageLayout = rootView.findViewById(R.id.constraint_mortage);
        mortgageMinEdit = rootView.findViewById(R.id.edt_mortgage_min);
        mortgageMaxEdit = rootView.findViewById(R.id.edt_mortgage_max);
        useForSpinner = rootView.findViewById(R.id.spn_use_for);
        sendCountryCheckBox = rootView.findViewById(R.id.chk_send_estate_country);
        sendEstateCheckBox = rootView.findViewById(R.id.chk_send_estate);
        whatsappEdit = rootView.findViewById(R.id.edt_phone_whatsapp);
        streetEdit = rootView.findViewById(R.id.edt_street);
        photoList = rootView.findViewById(R.id.rec_photo);
        citySpinner = rootView.findViewById(R.id.spn_city);
        stateSpinner = rootView.findViewById(R.id.spn_state);
        roomCountButton = rootView.findViewById(R.id.btn_count_room);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        payButton = rootView.findViewById(R.id.btn_pay);
        priceLayout = rootView.findViewById(R.id.constraintLayout_price);
        priceCheckBox = rootView.findViewById(R.id.chk_price);
        fullMortgageCheckBox = rootView.findViewById(R.id.chk_full_mortgage);
        newAgeCheckBox = rootView.findViewById(R.id.chk_new_age);
        rentPriceCheckBox = rootView.findViewById(R.id.chk_price_rent);
        phoneEdit = rootView.findViewById(R.id.edt_phone);
        descEdit = rootView.findViewById(R.id.edt_desc);
        addressEdit = rootView.findViewById(R.id.edt_address);
        titleEdit = rootView.findViewById(R.id.edt_title);
        metrEdit = rootView.findViewById(R.id.edt_metr);
        underMetrEdit = rootView.findViewById(R.id.edt_under_metr);
        yearEdit = rootView.findViewById(R.id.edt_year);
        rentEdit = rootView.findViewById(R.id.edt_rent);
        mortgageEdit = rootView.findViewById(R.id.edt_mortgage);
        photoMessageText = rootView.findViewById(R.id.txv_msg_photo);
        seeLinkButton = rootView.findViewById(R.id.btn_see_link);
        linkEdit = rootView.findViewById(R.id.edt_link);
        linkText = rootView.findViewById(R.id.txv_link);
        linkLayout = rootView.findViewById(R.id.constraintLayout_link);
    }

    /**
     * Returns the MediaStore DATA column of the first row for the Uri. Returns "" when there is no
     * content resolver. A picture with no cursor, no row or no DATA column is copied into the cache
     * (AppState.copyToCache).
     */
    public String getRealPath(Uri uri) {
        String ret = "";
        if (getActivity().getContentResolver() != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // getColumnIndex returns -1 when the query result has no DATA column, which the
                // idx check guards.
                int idx = cursor.getColumnIndex(ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0)
                    ret = cursor.getString(idx);
                cursor.close();
            }
        }
        return ret.isEmpty() ? AppState.copyToCache(getContext(), uri) : ret;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map reference becomes non-null only here, which setMapLocation and onResume check
        // before drawing.
        map = googleMap;
        // The embedded map is a static preview: gestures, compass and toolbar are off, and any tap
        // opens GoogleMapActivity instead.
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
        LatLng location;
        // Uses the header coordinates when both are present and not both zero. Otherwise it falls
        // back to a fixed coordinate pair, so (0, 0) counts as unset here.
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            if (AppState.estateInsertHeader.getLatitude() == 0 && AppState.estateInsertHeader.getLongitude() == 0) {
                location = new LatLng(32.65246, 51.67462);
            } else {
                location = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            }

        } else {
            location = new LatLng(32.65246, 51.67462);
        }
        map.addMarker(new MarkerOptions()
                .position(location));
        // Zoom in the Google Map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
    }

    /**
     * Called by the picker to draw its thumbnails; Glide loads the content Uri into the given
     * view.
     */
    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        Glide.with(getContext()).load(imageUri).into(ivImage);
    }

    /**
     * Each chosen image is uploaded on its own. Only an upload that succeeds with code 200 and isOk
     * adds its tile (with the file path) and its entry in photoUrls, together.
     */
    @Override
    public void onMultiImageSelected(List<Uri> imagesUrys, String s) {
        // Tiles and URLs are appended together in the order the upload callbacks arrive. This
        // keeps URL i matched with the tile at i plus the leading placeholders, which the delete
        // path relies on. The code field holds the index within this batch, and the tile's message
        // holds the local file path.
        for (int i = 0; i < imagesUrys.size(); i++) {
            final ErrorResponse response = new ErrorResponse();
            response.setMessage(getRealPath(imagesUrys.get(i)));
            response.setCode(i);
            estateRepository.uploadImage(getContext(), response.getMessage(), false, new ApiRepository.InsertCallback() {
                @Override
                public void onResult(boolean isSuccess, int errorCode, boolean isOk, String message) {
                    if (isSuccess && errorCode == 200 && isOk) {
                        photoAdapter.add(response);
                        photoUrls.add(message);
                    } else {
                        MessageDialog2 messageDialog2 = new MessageDialog2(getContext(), String.valueOf(errorCode), message);
                        messageDialog2.show();
                    }
                }
            });
        }
    }

    /**
     * Cancelling the picker changes nothing; the grid and photoUrls stay as they were.
     */
    @Override
    public void onCancelled(boolean isSuccess, String message) {

    }

    /**
     * Uploads one image and, on success, appends only its URL and refreshes the grid. The photos
     * list is not changed here, and the picker tag in s is not read.
     */
    @Override
    public void onSingleImageSelected(Uri imageUri, String s) {
        String pathName = getRealPath(imageUri);
        estateRepository.uploadImage(getContext(), pathName, false, new ApiRepository.InsertCallback() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, boolean isOk, String message) {
                if (isSuccess && errorCode == 200 && isOk) {
                    Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                    photoUrls.add(message);
                    photoAdapter.notifyDataSetChanged();

                } else {
                    MessageDialog2 messageDialog2 = new MessageDialog2(getContext(), String.valueOf(errorCode), message);
                    messageDialog2.show();
                }
            }
        });
        // This refresh runs right after the upload starts, before its result arrives.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters here: the mode is read from the arguments, the views are bound, shortRentInfo
     * is created before the spinners that write to it, and listeners are attached before the
     * remote lists load. The network-dependent lists and the three price checkbox listeners are
     * set up only when a connection exists at creation time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, which the
        // flag-taking constructor prevents.
        isDailyRent = requireArguments().getBoolean("isDailyRent");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_rent, container, false);

        estateRepository = new ApiRepository();
        bindViews();

        shortRentInfo = new ShortRentInfo();
        setupUseForSpinner();
        setupPersonSpinner();
        setupCapacitySpinner();

        // The cancel button is hidden even though it gets a listener below, and the conversion
        // block stays hidden until its checkbox is checked.
        cancelButton.setVisibility(View.GONE);
        mortgageLayout.setVisibility(View.GONE);
        // Daily mode hides the monthly rent block and shows the daily prices header; long-term
        // mode does the reverse.
        if (isDailyRent) {
            rentLayout.setVisibility(View.GONE);
            headerRentLayout.setVisibility(View.VISIBLE);
        } else {
            headerRentLayout.setVisibility(View.GONE);
            rentLayout.setVisibility(View.VISIBLE);
        }
        estateRepository.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, ResultSettings resultSettings) {
                if (isSuccess) {
                    // Shows the server's base conversion rate per million, formatted by
                    // AppState.formatPrice. On failure the text keeps its layout value.
                    rentRateText.setText("((فرمول نرخ تبدیل رهن واجاره هر۱میلیون تومان " + AppState.formatPrice(resultSettings.getBaseConversionRateRent()) + " می باشد))");
                }
            }
        });
        // Conversion needs both a mortgage and a rent amount. If either is empty, a warning is
        // shown and the box is unchecked again. The local b is then cleared so this call hides the
        // block, and setChecked(false) also re-enters the listener with false.
        convertMortgageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (mortgageEdit.getText().toString().trim().equals("")) {
                        mortgageEdit.setError("این فیلد الزامی می باشد.");
                        new MessageDialog2(getContext(), "هشدار", "لطفا قیمت رهن را وارد کنید.").show();
                        convertMortgageCheckBox.setChecked(false);
                        b = false;
                    } else
                        //check  rent amount
                        if ((rentEdit.getText().toString().trim().equals(""))) {
                            new MessageDialog2(getContext(), "هشدار", "لطفا قیمت اجاره را وارد کنید.").show();
                            convertMortgageCheckBox.setChecked(false);
                            rentEdit.setError("این فیلد الزامی می باشد.");
                            b = false;
                        }
                }
                if (b) {
                    mortgageLayout.setVisibility(View.VISIBLE);
                } else {
                    mortgageLayout.setVisibility(View.GONE);
                }
            }
        });
        // The two advisor-sending checkboxes write straight into the header on every change; they
        // are not read again on submit.
        sendEstateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppState.estateInsertHeader.setSendedEstateAdvisorsArea(b);
            }
        });
        sendCountryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppState.estateInsertHeader.setSendedEstateAdvisorsCountry(b);
            }
        });
        newAgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking new-build writes "0" into the year field and locks it, so validateForm
                // stores age 0. Unchecking clears the field, so no age is written until one is
                // typed again.
                if (b) {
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
        // Every money field gets a thousands watcher, so each of them goes through
        // AppState.digitsOnly before parsing.
        mortgageMinEdit.addTextChangedListener(new ThousandsTextWatcher(mortgageMinEdit));
        mortgageMaxEdit.addTextChangedListener(new ThousandsTextWatcher(mortgageMaxEdit));
        rentEdit.addTextChangedListener(new ThousandsTextWatcher(rentEdit));
        mortgageEdit.addTextChangedListener(new ThousandsTextWatcher(mortgageEdit));
        normalDayEdit.addTextChangedListener(new ThousandsTextWatcher(normalDayEdit));
        weekEndEdit.addTextChangedListener(new ThousandsTextWatcher(weekEndEdit));
        favoriteDayEdit.addTextChangedListener(new ThousandsTextWatcher(favoriteDayEdit));
        extraMoneyEdit.addTextChangedListener(new ThousandsTextWatcher(extraMoneyEdit));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous fragment in the back stack; the button itself is hidden
                // above.
                getFragmentManager().popBackStack();
            }
        });
        priceLayout.setVisibility(View.GONE);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless validateForm passes. After it passes, the photo URLs, the
                // conversion flag and the optional money fields are added, and then the listing is
                // inserted.
                if (validateForm()) {
                    AppState.estateInsertHeader.setPics(photoUrls);
                    AppState.estateInsertHeader.setConvertablePrice(convertMortgageCheckBox.isChecked());
                    // The daily prices are parsed whenever their fields have text, in either mode;
                    // empty fields leave the earlier value in shortRentInfo.
                    if (!extraMoneyEdit.getText().toString().trim().equals("")) {
                        shortRentInfo.setExtraPersonPrice(Long.parseLong(AppState.digitsOnly(extraMoneyEdit.getText().toString())));
                    }
                    if (!normalDayEdit.getText().toString().trim().equals("")) {
                        shortRentInfo.setNormalDaysPrice(Long.parseLong(AppState.digitsOnly(normalDayEdit.getText().toString())));
                    }
                    if (!favoriteDayEdit.getText().toString().trim().equals("")) {
                        shortRentInfo.setSpecialDaysPrice(Long.parseLong(AppState.digitsOnly(favoriteDayEdit.getText().toString())));
                    }
                    if (!weekEndEdit.getText().toString().trim().equals("")) {
                        shortRentInfo.setWeekEndPrice(Long.parseLong(AppState.digitsOnly(weekEndEdit.getText().toString())));
                    }
                    // The minimum conversion field is stored as the convertible mortgage and the
                    // maximum field as the convertible rent, each only when it has text.
                    if (!mortgageMinEdit.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setConvertablePriceMortgage(Long.parseLong(AppState.digitsOnly(mortgageMinEdit.getText().toString())));
                    }
                    if (!mortgageMaxEdit.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setConvertablePriceRent(Long.parseLong(AppState.digitsOnly(mortgageMaxEdit.getText().toString())));
                    }
                    AppState.estateInsertHeader.setShortRentInfo(shortRentInfo);
                    // On success with isOk, the returned message string is passed on as is to
                    // getAddPriceInfo and to PaymentDialog. isOk false shows the server message as
                    // a warning, and any other failure shows it as an error.
                    estateRepository.insertEstate(getContext(), new ApiRepository.InsertCallback() {
                        @Override
                        public void onResult(boolean isSuccess, int errorCode, boolean isOk, String message) {
                            if (isSuccess && errorCode == 200) {
                                if (isOk) {
                                    // Three outcomes follow: a non-null price opens the payment
                                    // dialog with that price, a null price with a key above 0
                                    // opens it with price 0, and a null key and price shows a
                                    // plain success dialog. A null price with a key of 0 or less,
                                    // or a failed lookup, shows nothing.
                                    estateRepository.getAddPriceInfo(getContext(), AppState.estateInsertHeader.getEstateUseId(), message, new ApiRepository.LongPairCallback() {
                                        @Override
                                        public void onResult(boolean isSuccess, int errorCode, Long key, Long price) {
                                            if (isSuccess && errorCode == 200) {
                                                if (price != null) {
                                                    final PaymentDialog payDialog = new PaymentDialog(getContext(), key, price, "AddEstate", message, null);

                                                    // The payment dialog's back button gets a new
                                                    // handler: it closes the dialog and shows a
                                                    // confirmation that cannot be cancelled, so leaving
                                                    // goes through its OK button.
                                                    AppCompatButton back = (AppCompatButton) payDialog.findViewById(R.id.btn_back);
                                                    back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            payDialog.dismiss();
                                                            final MessageDialog2 confirmDialog = new MessageDialog2(getContext(),
                                                                    "ثبت آگهی", "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                            Button btnOk = confirmDialog.findViewById(R.id.btn_ok);
                                                            confirmDialog.setCancelable(false);
                                                            btnOk.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    confirmDialog.dismiss();
                                                                    Intent mainIntent = new Intent(getContext(), MainActivity.class);
                                                                    // NEW_TASK with CLEAR_TASK starts MainActivity on a
                                                                    // cleared task, so Back cannot return to this form
                                                                    // after the listing is saved.
                                                                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                    getContext().startActivity(mainIntent);
                                                                }
                                                            });
                                                            confirmDialog.show();
                                                        }
                                                    });
                                                    payDialog.show();
                                                } else if (key != null) {
                                                    if (key > 0) {
                                                        // Same flow as the priced dialog, with a price of 0.
                                                        // Here the back button is looked up after show().
                                                        final PaymentDialog payDialog = new PaymentDialog(getContext(), key, Long.valueOf(0), "AddEstate", message, null);
                                                        payDialog.show();
                                                        AppCompatButton back = (AppCompatButton) payDialog.findViewById(R.id.btn_back);
                                                        back.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                payDialog.dismiss();
                                                                final MessageDialog2 confirmDialog = new MessageDialog2(getContext(),
                                                                        "ثبت آگهی", "آگهی شما ثبت شد و در لیست اگهی های شما قرار گرفت، لطفا جهت انتشار آگهی نسبت به پرداخت آن اقدام نمایید.");
                                                                Button btnOk = confirmDialog.findViewById(R.id.btn_ok);
                                                                confirmDialog.setCancelable(false);
                                                                btnOk.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        confirmDialog.dismiss();
                                                                        Intent mainIntent = new Intent(getContext(), MainActivity.class);
                                                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        getContext().startActivity(mainIntent);
                                                                    }
                                                                });
                                                                confirmDialog.show();
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // With neither key nor price, the listing counts as
                                                    // published, and OK goes straight to MainActivity on
                                                    // a cleared task.
                                                    final MessageDialog2 confirmDialog = new MessageDialog2(getContext(),
                                                            "ثبت آگهی", "ثبت آگهی با موفقیت انجام شد.");
                                                    Button btnOk = confirmDialog.findViewById(R.id.btn_ok);
                                                    confirmDialog.setCancelable(false);
                                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            confirmDialog.dismiss();
                                                            Intent mainIntent = new Intent(getContext(), MainActivity.class);
                                                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            getContext().startActivity(mainIntent);
                                                        }
                                                    });
                                                    confirmDialog.show();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    MessageDialog2 dialog = new MessageDialog2(getContext(), "هشدار", message);
                                    dialog.show();
                                }
                            } else {
                                MessageDialog2 dialog = new MessageDialog2(getContext(), "خطا", message);
                                dialog.show();
                            }
                        }
                    });
                }
            }
        });
        roomCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room count reaches the header only through this dialog; validateForm does
                // not check it.
                showRoomCountDialog();
            }
        });
        linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit updates the virtual-tour link in the header, including clearing it to
                // an empty string. validateForm compares this value with the uploaded video id.
                AppState.estateInsertHeader.setVirtualTourVideoUrl(editable.toString());
            }
        });
        seeLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast; otherwise the untrimmed link is
                // sent to LinkViewerActivity under the "link" extra.
                if (!linkEdit.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(getContext(), LinkViewerActivity.class);
                    intent.putExtra("link", linkEdit.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "لینکی وارد نشده است.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        setupCitySpinners();
        // The layout must hold a SupportMapFragment with id map as a child fragment. getMapAsync
        // later calls onMapReady on this fragment.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        // Connectivity is checked once, at creation. When offline, none of the lists below load
        // and the zero-price and full-mortgage checkboxes get no listeners.
        if (AppState.isNetworkConnected(getContext())) {
            estateRepository.getFeatures(getContext(), new ApiRepository.FeaturesCallback() {
                @Override
                public void onResult(boolean isSuccess, int errorCode, List<ResultFeatures> resultFeatures) {
                    if (isSuccess && errorCode == 200) {
                        showFeatures(resultFeatures);
                        // Conditions are requested only after the features succeed, so a failed
                        // features call also leaves the conditions list empty.
                        estateRepository.loadConditions(getContext(), 2, new ApiRepository.ConditionsCallback() {
                            @Override
                            public void onResult(boolean isSuccess, int errorCode, List<ResultConditions> resultConditions) {
                                if (isSuccess && errorCode == 200) {
                                    showConditions(resultConditions);
                                }
                            }
                        });
                    }
                }
            });

            // Fills the position and view-type lists. Both advisor checkboxes are shown in every
            // success case, and the price is appended only when it is positive, e.g. 250000 is
            // shown as "250,000" in an English locale. On failure their visibility stays as in the
            // layout.
            estateRepository.getAddInfo(getContext(), 2, new ApiRepository.AddInfoCallback() {
                @Override
                public void onResult(boolean isSuccess, int errorCode, ResultAddInfo resultAddInfo) {
                    if (isSuccess && errorCode == 200) {
                        showLocations(resultAddInfo.getBuildingPositions());
                        showHomeTypes(resultAddInfo.getBuildingViewTypes());
                        if (resultAddInfo.getSendedEstateAdvisorsAreaPrice() != null && resultAddInfo.getSendedEstateAdvisorsAreaPrice() > 0) {
                            String price = priceFormat.format(resultAddInfo.getSendedEstateAdvisorsAreaPrice());
                            sendEstateCheckBox.setText(" ارسال آگهی به کل مشاورین املاک آشیانه دراستان و شهرستان محل ملک (" + price + " تومان)");
                            sendEstateCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            sendEstateCheckBox.setVisibility(View.VISIBLE);
                            sendEstateCheckBox.setText(" ارسال آگهی به کل مشاورین املاک آشیانه دراستان و شهرستان محل ملک ");
                        }
                        if (resultAddInfo.getSendedEstateAdvisorsCountryPrice() != null && resultAddInfo.getSendedEstateAdvisorsCountryPrice() > 0) {
                            String price = priceFormat.format(resultAddInfo.getSendedEstateAdvisorsCountryPrice());
                            sendCountryCheckBox.setText(" ارسال آگهی به کل مشاورین املاک آشیانه در سرتاسر کشور (" + price + " تومان)");
                            sendCountryCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            sendCountryCheckBox.setVisibility(View.VISIBLE);
                            sendCountryCheckBox.setText(" ارسال آگهی به کل مشاورین املاک آشیانه درسرتاسر کشور ");
                        }
                    }
                }
            });
            applyVideoSettings();

            // Loads the user types for the estate type id already in the header.
            estateRepository.getTypes(getContext(), AppState.estateInsertHeader.getEstateTypeId(), new ApiRepository.TypesCallback() {
                @Override
                public void onResult(boolean isSuccess, int errorCode, List<ResultTypes> resultTypes) {
                    if (isSuccess && errorCode == 200) {
                        showUserTypes(resultTypes);
                    }
                }
            });

            priceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking locks the mortgage field at "0" and clears its error, so the price
                    // group passes and parses a mortgage of 0. Unchecking unlocks the field and
                    // empties it.
                    if (isChecked) {
                        mortgageEdit.setEnabled(false);
                        mortgageEdit.setText(String.valueOf(0));
                        mortgageEdit.setError(null);
                        mortgageEdit.setText(String.valueOf(0));
                    } else {
                        mortgageEdit.setEnabled(true);
                        mortgageEdit.setText("");
                    }
                }
            });
            rentPriceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same pattern for rent: checking locks it at "0", and unchecking unlocks and
                    // empties it.
                    if (isChecked) {
                        rentEdit.setEnabled(false);
                        rentEdit.setText(String.valueOf(0));
                        rentEdit.setError(null);
                    } else {
                        rentEdit.setEnabled(true);
                        rentEdit.setText("");
                    }
                }
            });
            fullMortgageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Full mortgage forces rent to "0" and locks both the rent field and the rent
                    // zero-price checkbox. Unchecking unlocks them but leaves the "0" in the
                    // field.
                    if (isChecked) {
                        rentEdit.setText("0");
                        rentPriceCheckBox.setEnabled(false);
                        rentEdit.setEnabled(false);
                    } else {
                        rentEdit.setEnabled(true);
                        rentEdit.setError(null);
                        rentPriceCheckBox.setEnabled(true);
                    }
                }
            });

        }

        return rootView;
    }


    /**
     * Each resume redraws the one marker from the header coordinates, if there are any. Before
     * onMapReady the map is null and nothing is drawn here. Unlike onMapReady, coordinates of (0,
     * 0) are not replaced by the fallback.
     */
    @Override
    public void onResume() {
        if (AppState.estateInsertHeader != null) {
            if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                if (map != null) {
                    LatLng location = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                    map.clear();
                    map.addMarker(new MarkerOptions()
                            .position(location));
                    // Zoom in the Google Map
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17));
                }
            }
        }
        super.onResume();
    }
}
