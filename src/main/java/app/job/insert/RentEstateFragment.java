/*
 * Edits an existing rental listing. onCreateView binds the form, fills it from
 * AppState.currentEstate and AppState.estateIdResult, and starts remote loads (settings, features,
 * conditions, building info, provinces and cities) whose callbacks build the lists, spinners and
 * photo grid. Input reaches the shared AppState.estateInsertHeader in two ways: spinner, map,
 * room-count and link listeners write it as the user edits, and validateForm and the pay handler
 * write the rest at submit time. The header is then sent through repository.updateEstate. The
 * photo grid keeps photoItems and pictureIds in step, with one or two leading tiles ahead of the
 * pictures depending on which grid loadSettings builds. Several check-box listeners are attached
 * before the boxes are prefilled, so prefilling runs the same side effects as a tap.
 */
package app.job.insert;

import app.adapter.BuildingPositionAdapter;
import app.adapter.ConditionAdapter;
import app.adapter.EstateFeatureAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.PossibilityAdapter;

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
import android.widget.LinearLayout;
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
import app.listener.PhotoItemClickListener;
import app.remote.ApiRepository;
import app.activity.LinkViewerActivity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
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
import com.alveno.apps.model.Content.ShortRentInfo;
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
 * RentEstateFragment handles the editing of a rental estate listing.
 * It allows users to:
 * <ul>
 *   <li>Set location via a map picker</li>
 *   <li>Choose province/city/address details</li>
 *   <li>Input rent, mortgage and short-term rental prices</li>
 *   <li>Provide property details (features, condition, building position, view type)</li>
 *   <li>Upload photos and set a virtual tour link</li>
 *   <li>Validate all fields before submitting the listing</li>
 * </ul>
 */
public class RentEstateFragment extends Fragment implements OnMapReadyCallback, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener {

    /**
     * Made visible in loadSettings, together with txvLink, only when the edit-mode photo grid is
     * chosen.
     */
    private ConstraintLayout constraintLayoutLink;
    private RecyclerView recProperty;

    /**
     * recCondition and recLocation are found in their own init methods when their data arrives;
     * recPhoto is bound in bindViews. recHomeType is also found in its init method.
     */
    private RecyclerView recCondition, recLocation, recHomeType, recPhoto;
    private CheckBox chkConvertMortgage;
    private AppCompatButton btnCountRoom;
    private TextView txvMsgPhoto;
    private AppCompatButton btnCancel;

    private AppCompatButton btnPay;
    /**
     * Stays null until loadSettings succeeds and builds one of the two grids.
     */
    PhotoAdapter photoAdapter;
    /**
     * Rows of the photo grid. The plain grid has one leading placeholder entry and the edit grid
     * has two, followed by one entry per picture. Picture k therefore sits at row k + 1 or k + 2.
     */
    List<ErrorResponse> photoItems = new ArrayList<>();
    /**
     * Server ids of the listing's pictures, in grid order without the leading tiles. The add-tile
     * handlers cap it at 15, and it is handed to the header as pics on submit.
     */
    List<String> pictureIds = new ArrayList<>();
    private CheckBox chkNewAge, chkPriceRent, chkFullMortgage, chkPrice;
    private EditText edtPhone, edtDayNormal, edtEndWeek, edtExtraMoney,
            edtDesc, edtAddress, edtTitle, edtMetr, edtYear, edtFavoriteDay, edtUnderMetr, edtStreet, edtPhoneWhatsapp;
    /**
     * Created in onCreateView. DeletePhotoClick and EditPhotoClick reach it through the fragment
     * to call deleteEstatePicture.
     */
    ApiRepository repository;
    private EditText edtMortgage, edtRent, edtLink, edtMortgageMin, edtMortgageMax;
    private LinearLayout rentLayout, headerRentLayout;
    /**
     * spinnerStandard holds the capacity options and spinnerCountPerson the extra-people options;
     * spinnerState and spinnerCity are the province and city pickers.
     */
    private Spinner spinnerCity, spinnerState, spinnerStandard, spinnerCountPerson, spinnerUseFor;
    private TextView txvLink, txvTypeCategory, txvConversionRate;

    private EstateFeatureAdapter featureAdapter;
    private ConditionAdapter conditionAdapter;
    private BuildingPositionAdapter locationAdapter;
    private PossibilityAdapter viewTypeAdapter;

    /**
     * Null until onMapReady runs; updateLocation and onResume only draw on the map once it is set.
     */
    private GoogleMap googleMap;
    /**
     * Either the short-rent info loaded with the estate or a new instance. The capacity and
     * extra-people spinners write into it as the selection changes, and the pay handler adds the
     * four daily prices before attaching it to the header.
     */
    private ShortRentInfo shortRentInfo;
    private AppCompatButton btnSeeLink;
    /**
     * The inflated layout; the init methods look up their RecyclerViews on it, so it must be set
     * before any of them runs.
     */
    private View rootView;
    private ConstraintLayout constraintPrice, constraintMortgage;

    /**
     * Validates the entire form before submitting the rental estate data.
     * Checks title, phone, description, street, address, price, province, city and required fields for short-term rental if applicable.
     *
     * @return true if form is valid, false otherwise
     */
    private boolean validateForm() {
        // Collects the labels of missing fields. Most checks append their label bare while msg is
        // still empty, and with a trailing separator otherwise; the title check always adds the
        // separator. The list is wrapped into one sentence at the end.
        String msg = "";
        boolean check_advertiser_title, check_user_phone, check_description, check_price_rent,
                check_address, check_head_province, check_head_city, check_head_street, check_mortage_min;
        // Starts true and only the convertible-price check can clear it, so it passes whenever the
        // convert box is unchecked.
        check_mortage_min = true;
        // The header is filled as a side effect while checking. Values of valid fields stay in
        // AppState.estateInsertHeader even when the method returns false, and the type is reset to
        // 2 on every call.
        AppState.estateInsertHeader.setType(2);
        // A field counts as empty after trimming, but the untrimmed text is what gets stored.
        if (edtTitle.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setTitle(edtTitle.getText().toString());
            check_advertiser_title = true;
        } else {
            edtTitle.setError("این فیلد اجباری می باشد.");
            check_advertiser_title = false;
            msg += "عنوان، ";
        }

        // Phone, description, street and address follow the same pattern as the title: store the
        // text and pass, or mark the field with an error and add its label.
        if (edtPhone.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setPhoneNumber(edtPhone.getText().toString());
            check_user_phone = true;
        } else {
            if (msg.equals("")) {
                msg += "شماره تلفن ";
            } else {
                msg += "شماره تلفن، ";
            }
            edtPhone.setError("این فیلد اجباری می باشد.");

            check_user_phone = false;
        }

        if (edtDesc.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setDescription(edtDesc.getText().toString());
            check_description = true;
        } else {
            if (msg.equals("")) {
                msg += "توضیحات ";
            } else {
                msg += "توضیحات، ";
            }
            edtDesc.setError("این فیلد اجباری می باشد.");

            check_description = false;
        }
        // Optional field: it is only stored when non-blank, so a blanked box leaves any earlier
        // header value in place.
        if (edtPhoneWhatsapp.getText().toString().trim().length() > 0)
            AppState.estateInsertHeader.setWatsupPhoneNumber(edtPhoneWhatsapp.getText().toString());

        if (edtStreet.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setStreet(edtStreet.getText().toString());
            check_head_street = true;
        } else {
            if (msg.equals("")) {
                msg += "خیابان ";
            } else {
                msg += "خیابان، ";
            }
            edtStreet.setError("این فیلد اجباری می باشد.");

            check_head_street = false;
        }

        if (edtAddress.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAddress(edtAddress.getText().toString());
            check_address = true;
        } else {
            if (msg.equals("")) {
                msg += "آدرس ";
            } else {
                msg += "آدرس، ";
            }
            edtAddress.setError("این فیلد اجباری می باشد.");

            check_address = false;
        }

        // Only matters when the convertible-price box is checked; then the minimum-mortgage field
        // must not be blank.
        if (chkConvertMortgage.isChecked() && edtMortgageMin.getText().toString().trim().equals(""))

        {
            if (edtMortgageMin.getText().toString().trim().equals("")) {
                if (msg.equals("")) {
                    msg += "مبلغ تبدیلی رهن ";
                } else {
                    msg += "مبلغ تبدیلی رهن، ";
                }

                edtMortgageMin.setError("این فیلد اجباری می باشد.");
                check_mortage_min = false;
            }

        }
        // Area, under-area and age are optional and are parsed with Integer.valueOf on the raw
        // text, unlike the money fields, which pass through AppState.digitsOnly before parsing.
        if (edtMetr.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setMetr(Integer.valueOf(edtMetr.getText().toString()));
        }
        if (edtUnderMetr.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setUnderMetr(Integer.valueOf(edtUnderMetr.getText().toString()));
        }
        if (edtYear.getText().toString().trim().length() > 0) {
            AppState.estateInsertHeader.setAge(Integer.valueOf(edtYear.getText().toString()));
        }
        // These three flags follow their boxes on every call, so unchecking a box clears the
        // value the header held.
        if (chkPriceRent.isChecked()) {
            AppState.estateInsertHeader.setAgreementPriceRent(true);
        } else {
            AppState.estateInsertHeader.setAgreementPriceRent(false);
        }
        if (chkFullMortgage.isChecked()) {
            AppState.estateInsertHeader.setMortgage(true);
        } else {
            AppState.estateInsertHeader.setMortgage(false);
        }
        if (chkPrice.isChecked()) {
            AppState.estateInsertHeader.setAgreementPriceMortgage(true);
        } else {
            AppState.estateInsertHeader.setAgreementPriceMortgage(false);
        }

        // The price check passes with any one of these: a mortgage amount, a rent amount, or
        // either agreement box checked. Only the mortgage is stored here; the rent is stored by
        // the pay handler after validation succeeds.
        if (edtMortgage.getText().toString().trim().length() > 0 || edtRent.getText().toString().trim().length() > 0 || chkPriceRent.isChecked() || chkPrice.isChecked()

        ) {
            if (edtMortgage.getText().toString().trim().length() > 0) {
                AppState.estateInsertHeader.setPriceMortgage(Long.valueOf(AppState.digitsOnly(edtMortgage.getText().toString())));
            }
            check_price_rent = true;
        } else {
            // For a short-term listing the price label is left out of msg, but both fields still
            // get error marks. The short-term block below then overwrites check_price_rent.
            if (!Boolean.TRUE.equals(AppState.currentEstate.getEstate().getShortTermRent())) {
                if (msg.equals("")) {
                    msg += "قیمت ";
                } else {
                    msg += "قیمت، ";
                }
            }

            edtMortgage.setError("این فیلد اجباری می باشد.");
            edtRent.setError("این فیلد اجباری می باشد.");
            check_price_rent = false;
        }
        // Province and city are read from the header, not from the spinners. The spinner listeners
        // fill them, and choosing a new province resets the city to null, so a new city must be
        // picked before this passes.
        if (AppState.estateInsertHeader.getProvinceId() != null) {
            check_head_province = true;
        } else {
            if (msg.equals("")) {
                msg += "استان ";
            } else {
                msg += "استان، ";
            }

            check_head_province = false;
        }
        if (AppState.estateInsertHeader.getCityId() != null) {
            check_head_city = true;
        } else {
            if (msg.equals("")) {
                msg += "شهر ";
            } else {
                msg += "شهر، ";
            }

            check_head_city = false;
        }

        // For short-term rentals the daily prices replace the rent/mortgage price check
        if (AppState.currentEstate.getEstate().getShortTermRent() != null && AppState.currentEstate.getEstate().getShortTermRent()) {

            // All four daily-price fields are checked even after one fails, so each blank field
            // gets its own error mark and label. The result replaces the rent/mortgage price check
            // for short-term listings.
            boolean userError = false;
            if (edtEndWeek.getText().toString().trim().equals("")) {
                edtEndWeek.setError("این فیلد الزامی می باشد.");
                userError = true;
                if (msg.equals("")) {
                    msg += "قیمت اخر هفته ";
                } else {
                    msg += "قیمت اخر هفته، ";
                }

            }
            if (edtFavoriteDay.getText().toString().trim().equals("")) {
                edtFavoriteDay.setError("این فیلد الزامی می باشد.");
                userError = true;
                if (msg.equals("")) {
                    msg += "قیمت روز های خاص ";
                } else {
                    msg += "قیمت روز های خاص، ";
                }

            }
            if (edtDayNormal.getText().toString().trim().equals("")) {
                edtDayNormal.setError("این فیلد الزامی می باشد.");
                userError = true;
                if (msg.equals("")) {
                    msg += "قیمت روزهای عادی ";
                } else {
                    msg += "قیمت روز های عادی، ";
                }

            }
            if (edtExtraMoney.getText().toString().trim().equals("")) {
                edtExtraMoney.setError("این فیلد الزامی می باشد.");
                userError = true;
                if (msg.equals("")) {
                    msg += "هزینه هرنفر اضافه ";
                } else {
                    msg += "هزینه هرنفر اضافه، ";
                }
            }
            // Example: only the weekend price is blank, so userError is true and check_price_rent
            // becomes false, whatever the rent and mortgage check decided above.
            check_price_rent = !userError;
        }

        // All nine flags must hold before the video/link conflict is checked.
        if (check_advertiser_title && check_description && check_user_phone &&
                check_address && check_price_rent && check_head_province &&
                check_head_city && check_head_street && check_mortage_min) {

            // A valid form is still refused when the header holds both a non-empty video id and a
            // non-empty virtual tour link. The link box writes its text into the header on every
            // edit, so typing a link is enough to trigger this.
            if (AppState.estateInsertHeader.getVideoId() != null && AppState.estateInsertHeader.getVideoId().equals("") == false && AppState.estateInsertHeader.getVirtualTourVideoUrl() != null && AppState.estateInsertHeader.getVirtualTourVideoUrl().equals("") == false) {
                new MessageDialog2(getContext(),"خطا",
                        "در صورتی که میخواهید  لینک مشاهده مجازی ساختمان قرار دهید  ابتدا ویدیو بارگذاری شده را حذف کنید").show();

                return false;
            } else {
                return true;
            }
        } else {
            // The collected labels are wrapped into a single sentence and shown in one error
            // dialog.
            msg = "وارد نمودن " + msg + "برای ثبت آگهی الزامی می باشد.";
            new MessageDialog2(getContext(),"خطا در ثبت آگهی",  msg).show();
            return false;
        }
    }

    /**
     * Updates latitude and longitude in AppState and moves map marker to selected location.
     *
     * @param latitude  Selected latitude
     * @param longitude Selected longitude
     */
    private void updateLocation(Double latitude, Double longitude) {
        // The coordinates are stored even when the map is not ready yet, so submit sends the
        // picked place either way.
        AppState.estateInsertHeader.setLatitude(latitude);
        AppState.estateInsertHeader.setLongitude(longitude);
        if (googleMap != null) {

            LatLng latLng;

            latLng = new LatLng(latitude, longitude);
            // Zoom 17 is used for province/city picks; onMapReady and onResume use 12.
            googleMap.clear();
            // The map is cleared first so that only the newest marker remains.
            googleMap.addMarker(new MarkerOptions().position(latLng));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

        }
    }
    /**
     * Pre-fills form fields if the estate data already exists in AppState cache.
     */
    private void populateFields() {
        // Copies saved values from AppState.currentEstate into the form. Null values, and zero for
        // numbers, leave the field as it was.
        if (AppState.currentEstate.getEstate().getWatsupPhoneNumber() != null)

            edtPhoneWhatsapp.setText(AppState.currentEstate.getEstate().getWatsupPhoneNumber());

        if (AppState.currentEstate.getEstate().getVirtualTourVideoUrl() != null)

            edtLink.setText(AppState.currentEstate.getEstate().getVirtualTourVideoUrl());
        if (AppState.currentEstate.getEstate().getTitle() != null) {
            edtTitle.setText(AppState.currentEstate.getEstate().getTitle());

        }
        if (AppState.currentEstate.getEstate().getPhoneNumber() != null) {
            edtPhone.setText(AppState.currentEstate.getEstate().getPhoneNumber());
        }
        // chkNewAge's listener is already attached, so checking it here also writes 0 into
        // edtYear, disables that field and sets newAge on the header. The age block below then
        // overwrites the year when a non-zero age is stored.
        if (AppState.currentEstate.getEstate().getNewAge() != null) {
            if (AppState.currentEstate.getEstate().getNewAge()) {
                chkNewAge.setChecked(true);

            } else {
                chkNewAge.setChecked(false);
            }
        }
        if (AppState.currentEstate.getEstate().getAge() != null && AppState.currentEstate.getEstate().getAge() != 0) {
            edtYear.setText(String.valueOf(AppState.currentEstate.getEstate().getAge()));
        }

        // These boxes are only ever checked here, never unchecked. When their listeners were
        // attached (network up at creation), checking chkPriceRent also locks edtRent at 0. A
        // non-zero stored rent set further down then replaces that 0.
        if (AppState.currentEstate.getEstate().getIsAgreementPriceRent() != null && AppState.currentEstate.getEstate().getIsAgreementPriceRent()) {
            chkPriceRent.setChecked(true);
        }
        if (AppState.currentEstate.getEstate().getIsAgreementPriceMortgage() != null && AppState.currentEstate.getEstate().getIsAgreementPriceMortgage()) {
            chkPrice.setChecked(true);
        }
        // With its listener attached, checking full mortgage also forces edtRent to "0" and
        // disables both the rent field and the agreed-rent box.
        if (AppState.currentEstate.getEstate().getIsMortgage() != null && AppState.currentEstate.getEstate().getIsMortgage()) {
            chkFullMortgage.setChecked(true);
        }
        // Zero is treated as unset for the prices and areas, so a stored 0 leaves the field blank.
        if (AppState.currentEstate.getEstate().getPriceRent() != null && AppState.currentEstate.getEstate().getPriceRent() != 0) {
            edtRent.setText(String.valueOf(AppState.currentEstate.getEstate().getPriceRent()));
        }
        if (AppState.currentEstate.getEstate().getPriceMortgage() != null && AppState.currentEstate.getEstate().getPriceMortgage() != 0) {
            edtMortgage.setText(String.valueOf(AppState.currentEstate.getEstate().getPriceMortgage()));
        }
        if (AppState.currentEstate.getEstate().getMetr() != null && AppState.currentEstate.getEstate().getMetr() != 0) {
            edtMetr.setText(String.valueOf(AppState.currentEstate.getEstate().getMetr()));
        }
        if (AppState.currentEstate.getEstate().getUnderMetr() != null && AppState.currentEstate.getEstate().getUnderMetr() != 0) {
            edtUnderMetr.setText(String.valueOf(AppState.currentEstate.getEstate().getUnderMetr()));
        }

        if (AppState.currentEstate.getEstate().getAddress() != null) {
            edtAddress.setText(String.valueOf(AppState.currentEstate.getEstate().getAddress()));
        }

        if (AppState.currentEstate.getEstate().getDescription() != null) {
            edtDesc.setText(String.valueOf(AppState.currentEstate.getEstate().getDescription()));
        }
        // The room count goes into the header as well as the button, because otherwise only the
        // room dialog writes it.
        if (AppState.currentEstate.getEstate().getCountRoom() != null) {
            btnCountRoom.setText(String.valueOf(AppState.currentEstate.getEstate().getCountRoom()));
            AppState.estateInsertHeader.setCountRoom(AppState.currentEstate.getEstate().getCountRoom());
        }
        if (AppState.currentEstate.getEstate().getStreet() != null) {
            edtStreet.setText(String.valueOf(AppState.currentEstate.getEstate().getStreet()));
        }


    }

    /**
     * Displays a dialog for selecting the number of rooms.
     */
    private void showRoomCountDialog() {
        // Shows a wheel of room-count choices in a borderless dialog; only the confirm button
        // writes the choice back.
        final Dialog dialog = new Dialog(getContext());
        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WheelView wheelView = dialog.findViewById(R.id.pickerview_dialog_destination);

        wheelView.setCyclic(false);
        wheelView.setCyclic(false);
        wheelView.setTextSize(18);
        wheelView.setTypeface(AppState.iconTypeface);
        final List<String> roomCountItem = new ArrayList<>();
        // The wheel opens on the current count minus one: button text "3" gives item 2. An empty
        // button also opens on item 2, the third entry.
        wheelView.setCurrentItem(btnCountRoom.getText().toString().equals("") ? 2 : Integer.valueOf(btnCountRoom.getText().toString()) - 1);

        // Six entries in order, so wheel item k always means k + 1, the last entry included.
        roomCountItem.add("1 خوابه");
        roomCountItem.add("2 خوابه");
        roomCountItem.add("3  خوابه");
        roomCountItem.add("4 خوابه");
        roomCountItem.add("5 خوابه");
        roomCountItem.add("بیش از 6 خوابه");


        wheelView.setAdapter(new ArrayWheelAdapter<>(roomCountItem));


        AppCompatButton btnGo = dialog.findViewById(R.id.btn_dialog_orginator_go);
        AppCompatButton btnBack = dialog.findViewById(R.id.btn_back);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Item index plus one is the stored count. For example, item 4 writes 5 into both
                // the button text and the header.
                btnCountRoom.setText(String.valueOf(wheelView.getCurrentItem() + 1));
                AppState.estateInsertHeader.setCountRoom(wheelView.getCurrentItem() + 1);
                dialog.dismiss();
            }
        });
        // Back, tapping outside and the back key all dismiss without writing anything.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Opens the bottom sheet for a picture tile of the plain grid. Delete goes through
     * DeletePhotoClick, which maps the tile position to pictureIds[position - 1].
     */
    private void showPhotoOptions(Integer position) {
        final DialogPlus sheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Both options are looked up inside the sheet's content view, which was inflated from
        // dialog_edit_photo.
        ConstraintLayout constraintLayout_delete = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout constraintLayout_edit = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);
        constraintLayout_edit.setVisibility(View.VISIBLE);

        constraintLayout_delete.setOnClickListener(new DeletePhotoClick(this, position, sheet));
        constraintLayout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile position travels as the picker tag. onSingleImageSelected parses it
                // back to know which tile and which id to replace.
                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().setTag("" + String.valueOf(position)).build()
                        .show(getChildFragmentManager(), "picker");


                sheet.dismiss();
            }
        });


        sheet.show();

    }

    /**
     * Same sheet for the edit-mode grid. There, two leading tiles make EditPhotoClick use
     * pictureIds[position - 2].
     */
    private void showExistingPhotoOptions(Integer position) {
        final DialogPlus sheet = DialogPlus.newDialog(getContext()).setContentHolder(new ViewHolder(R.layout.dialog_edit_photo)).setGravity(Gravity.BOTTOM).setCancelable(true).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ConstraintLayout constraintLayout_delete = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
        ConstraintLayout constraintLayout_edit = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);
        constraintLayout_edit.setVisibility(View.VISIBLE);

        constraintLayout_delete.setOnClickListener(new EditPhotoClick(this, position, sheet));
        constraintLayout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as in the plain grid: the tag carries the tile position for
                // onSingleImageSelected.
                new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().setTag("" + String.valueOf(position)).build()
                        .show(getChildFragmentManager(), "picker");


                sheet.dismiss();
            }
        });


        sheet.show();

    }

    private void initPhotoAdapter() {
        // An empty entry at row 0 stands for the add tile. The picture with index i therefore
        // lands at row i + 1, while its id stays at pictureIds index i.
        ErrorResponse responses = new ErrorResponse();
        photoItems.add(responses);

        if (AppState.estateIdResult.getPictures() != null) {
            for (int i = 0; i < AppState.estateIdResult.getPictures().size(); i++) {
                pictureIds.add(AppState.estateIdResult.getPictures().get(i).getId());
                ErrorResponse item = new ErrorResponse();
                item.setIndex(i);
                // The server's picture path is joined to Constants.siteUrl to form the address the
                // tile loads.
                item.setPath(Constants.siteUrl + AppState.estateIdResult.getPictures().get(i).getPicUrl());
                photoItems.add(item);
            }
        }

        photoAdapter = new PhotoAdapter(getContext(), false, photoItems, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row 0 opens the multi-select picker; every other row opens the options sheet for
                // that picture.
                if (position == 0) {
                    // pictureIds is capped at 15. The picker is given 15 minus the current count,
                    // e.g. 10 ids → 5.
                    if (pictureIds.size() == 15) {
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - pictureIds.size()).setTag("tagImage").build()
                                .show(getChildFragmentManager(), "picker");
                    }

                } else {

                    showPhotoOptions(position);
                }
            }
        });

        // Three tiles per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recPhoto.setLayoutManager(gridLayoutManager);
        recPhoto.setAdapter(photoAdapter);
    }

    /**
     * Chooses which photo grid to build from the server settings. When video upload is allowed in
     * general, or the listing already has a VIP or ladder status that the settings allow video
     * for, the link box is shown and the edit-mode grid is built. Otherwise the plain grid is
     * built and the method returns early. On a failed request neither grid is built, so
     * photoAdapter stays null.
     */
    private void loadSettings(){
        repository.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean was_successful, int response_type,ResultSettings resultSettings) {
                if (was_successful){
                    // The base conversion rate from the settings is formatted with
                    // AppState.formatPrice into the hint text.
                    txvConversionRate.setText("((فرمول نرخ تبدیل رهن واجاره هر۱میلیون تومان " + AppState.formatPrice(resultSettings.getBaseConversionRateRent()) + " می باشد))");
                    if (!resultSettings.getIsAllowUploadVideoEstate()) {
                        // Example: general upload is off, VIP and ladder are both allowed, and the
                        // listing is ladder but not VIP. The inner test fails, so control falls
                        // through to the link box and the edit-mode grid.
                        if (resultSettings.getIsAllowUploadVideoVipEstate() && resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            txvMsgPhoto.setText("با ویژه یا نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (!AppState.estateIdResult.getIsVip() && !AppState.estateIdResult.getIsLadder()) {
                                initPhotoAdapter();
                                return;
                            }
                        } else if (resultSettings.getIsAllowUploadVideoVipEstate()) {
                            txvMsgPhoto.setText("با  ویژه کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (!AppState.estateIdResult.getIsVip()) {
                                initPhotoAdapter();
                                return;
                            }
                        } else if (resultSettings.getIsAllowUploadVideoLadderEstate()) {
                            txvMsgPhoto.setText("با  نردبان کردن آگهی خود میتوانید یک ویدیو 1 دقیقه ای بارگذاری کنید");
                            if (!AppState.estateIdResult.getIsLadder()) {
                                initPhotoAdapter();
                                return;
                            }

                        } else {
                            // No video route is allowed at all, so the plain grid is used.
                            initPhotoAdapter();
                            return;
                        }
                    }
                    // Reached only when video is allowed for this listing.
                    constraintLayoutLink.setVisibility(View.VISIBLE);
                    txvLink.setVisibility(View.VISIBLE);

                    initPhotoAdapterEditMode();
                }
            }
        });
    }
    /**
     * Called from the conditions callback, which only runs after features load successfully. Items
     * are laid out two per row.
     */
    private void initConditionList(List<ResultConditions> resultCondition) {
        recCondition = rootView.findViewById(R.id.rec_condition);
        conditionAdapter = new ConditionAdapter(getContext(), resultCondition, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recCondition.setLayoutManager(gridLayoutManager);
        recCondition.setAdapter(conditionAdapter);
    }

    /**
     * Called from the getAddInfo callback together with initViewTypeList; two items per row.
     */
    private void initLocationList(List<BuildingPosition> resultLocation) {
        recLocation = rootView.findViewById(R.id.rec_loc);
        locationAdapter = new BuildingPositionAdapter(getContext(), resultLocation, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recLocation.setLayoutManager(gridLayoutManager);
        recLocation.setAdapter(locationAdapter);
    }

    /**
     * Called from the features callback before conditions are requested.
     */
    private void initFeatureList(List<ResultFeatures> resultFeatures) {
        recProperty = rootView.findViewById(R.id.rec_property);

        featureAdapter = new EstateFeatureAdapter(getContext(), resultFeatures, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recProperty.setLayoutManager(gridLayoutManager);
        recProperty.setAdapter(featureAdapter);
    }

    private void initViewTypeList(List<BuildingViewType> buildingViewTypes) {
        recHomeType = rootView.findViewById(R.id.rec_type_home);
        viewTypeAdapter = new PossibilityAdapter(getContext(), buildingViewTypes, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recHomeType.setLayoutManager(gridLayoutManager);
        recHomeType.setAdapter(viewTypeAdapter);

    }

    /**
     * Row 0 is a placeholder that cannot be chosen and is drawn grey; the other rows are counts,
     * the last one open-ended.
     */
    private void initExtraPeopleSpinner() {

        final List<String> people_count_options = new ArrayList<>();
        people_count_options.add("انتخاب");
        people_count_options.add("1 نفر");
        people_count_options.add("2 نفر");
        people_count_options.add("3 نفر");
        people_count_options.add("4 نفر");
        people_count_options.add("5 نفر");
        people_count_options.add("6 نفر");
        people_count_options.add("7 نفر");
        people_count_options.add("8 نفر");
        people_count_options.add("9 نفر");
        people_count_options.add("10 نفر");
        people_count_options.add("11 نفر");
        people_count_options.add("12 نفر");
        people_count_options.add("13 نفر");
        people_count_options.add("14 نفر");
        people_count_options.add("15 نفر");
        people_count_options.add("16 نفر");
        people_count_options.add("17 نفر");
        people_count_options.add("18 نفر");
        people_count_options.add("19 نفر");
        people_count_options.add("20 نفر");
        people_count_options.add("21 نفر");
        people_count_options.add("22 نفر");
        people_count_options.add("23 نفر");
        people_count_options.add("24 نفر");
        people_count_options.add("25 نفر");
        people_count_options.add("26 نفر");
        people_count_options.add("27 نفر");
        people_count_options.add("28 نفر");
        people_count_options.add("29 نفر");
        people_count_options.add("30 نفر و بیشتر");

        ArrayAdapter<String> spinnerUserForAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, people_count_options) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        spinnerCountPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The option text itself, not its index, goes into shortRentInfo; the placeholder
                // row stores null.
                shortRentInfo.setExtraPeopleCount(i > 0 ? people_count_options.get(i) : null);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The listener is attached before the adapter, and the saved value is restored afterwards.
        spinnerCountPerson.setAdapter(spinnerUserForAdapter);

        // The stored text is restored by exact match. A value not in the list leaves the
        // placeholder selected.
        if (AppState.estateIdResult.getShortRentInfo() != null && AppState.estateIdResult.getShortRentInfo().getExtraPeopleCount() != null) {
            for (int i = 0; i < people_count_options.size(); i++) {
                if (people_count_options.get(i).equals(AppState.estateIdResult.getShortRentInfo().getExtraPeopleCount())) {
                    spinnerCountPerson.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same scheme as the extra-people spinner: a disabled grey placeholder at row 0, then counts 1
     * to 50, with the chosen text stored as shortRentInfo's capacity.
     */
    private void initCapacitySpinner() {

        final List<String> capacity_options = new ArrayList<>();
        capacity_options.add("انتخاب");
        capacity_options.add("1 نفر");
        capacity_options.add("2 نفر");
        capacity_options.add("3 نفر");
        capacity_options.add("4 نفر");
        capacity_options.add("5 نفر");
        capacity_options.add("6 نفر");
        capacity_options.add("7 نفر");
        capacity_options.add("8 نفر");
        capacity_options.add("9 نفر");
        capacity_options.add("10 نفر");
        capacity_options.add("11 نفر");
        capacity_options.add("12 نفر");
        capacity_options.add("13 نفر");
        capacity_options.add("14 نفر");
        capacity_options.add("15 نفر");
        capacity_options.add("16 نفر");
        capacity_options.add("17 نفر");
        capacity_options.add("18 نفر");
        capacity_options.add("19 نفر");
        capacity_options.add("20 نفر");
        capacity_options.add("21 نفر");
        capacity_options.add("22 نفر");
        capacity_options.add("23 نفر");
        capacity_options.add("24 نفر");
        capacity_options.add("25 نفر");
        capacity_options.add("26 نفر");
        capacity_options.add("27 نفر");
        capacity_options.add("28 نفر");
        capacity_options.add("29 نفر");
        capacity_options.add("30 نفر");
        capacity_options.add("31 نفر");
        capacity_options.add("32 نفر");
        capacity_options.add("33 نفر");
        capacity_options.add("34 نفر");
        capacity_options.add("35 نفر");
        capacity_options.add("36 نفر");
        capacity_options.add("37 نفر");
        capacity_options.add("38 نفر");
        capacity_options.add("39 نفر");
        capacity_options.add("40 نفر");
        capacity_options.add("41 نفر");
        capacity_options.add("42 نفر");
        capacity_options.add("43 نفر");
        capacity_options.add("44 نفر");
        capacity_options.add("45 نفر");
        capacity_options.add("46 نفر");
        capacity_options.add("47 نفر");
        capacity_options.add("48 نفر");
        capacity_options.add("49 نفر");
        capacity_options.add("50 نفر");

        ArrayAdapter<String> capacity_adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, capacity_options) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        spinnerStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Row 0 stores null; for example, row 4 stores the fourth count's text.
                shortRentInfo.setCapacity(i > 0 ? capacity_options.get(i) : null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerStandard.setAdapter(capacity_adapter);

        // Restored by exact text match after the adapter is attached.
        if (AppState.estateIdResult.getShortRentInfo() != null && AppState.estateIdResult.getShortRentInfo().getCapacity() != null) {
            for (int i = 0; i < capacity_options.size(); i++) {
                if (capacity_options.get(i).equals(AppState.estateIdResult.getShortRentInfo().getCapacity())) {
                    spinnerStandard.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Fills the province spinner from loadProvinces and reloads the city spinner for each chosen
     * province. Names, ids and result objects are kept in parallel lists. The name and id lists
     * carry a placeholder at index 0 with id 0, while provinceMode and cityMode have no
     * placeholder, hence the i - 1 when coordinates are read.
     */
    private void initCityProvinceSpinners() {
        // A local repository is used here, separate from the field.
        final ApiRepository repository = new ApiRepository();
        final List<String> provinceCity = new ArrayList<>();
        final List<Integer> provinceId = new ArrayList<>();
        final List<Integer> cityId = new ArrayList<>();
        final List<ResultCities> cityMode = new ArrayList<>();
        final List<ResultProvinces> provinceMode = new ArrayList<>();
        provinceCity.add("انتخاب");
        provinceId.add(0);
        cityId.add(0);
        // Unlike the other spinners, the placeholder row stays selectable; choosing it is ignored
        // by the listener because its id is 0.
        final ArrayAdapter<String> addressAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, provinceCity) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

        };
        repository.loadProvinces(getContext(), new ApiRepository.ProvincesCallback() {
            @Override
            public void onResult(boolean was_successful, int response_type, List<ResultProvinces> result_provinces) {
                // Provinces are appended to the list already backing addressAdapter, so no new
                // adapter is needed; the adapter is notified of the new rows.
                if (was_successful && response_type == 200) {
                    // Row i of the province spinner matches provinceId[i] and provinceMode[i - 1]
                    // because every list gets one entry per result.
                    for (int i = 0; i < result_provinces.size(); i++) {
                        provinceCity.add(result_provinces.get(i).getName());
                        provinceId.add(result_provinces.get(i).getId());
                        provinceMode.add(result_provinces.get(i));
                    }
                    addressAdapter.notifyDataSetChanged();
                    // Selects the estate's saved province by name; the resulting selection runs
                    // the province listener, which loads that province's cities.
                    spinnerState.setSelection(addressAdapter.getPosition(AppState.estateIdResult.getProvince().getName()));
                }
            }
        });

        // The city list starts with only the placeholder; real names arrive once a province is
        // chosen.
        final List<String> areaNames = new ArrayList<>();
        areaNames.add("انتخاب");
        final ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, areaNames) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextColor(Color.BLACK);
                return mView;
            }

        };
        spinnerCity.setAdapter(spinnerAdapter1);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Skips the placeholder (id 0). For example, row 3 stores cityId[3] and moves the
                // map to the coordinates of cityMode[2].
                if (cityId.size() != 0 && (cityId.get(i) != 0)) {
                    AppState.estateInsertHeader.setCityId(cityId.get(i));


                    updateLocation(cityMode.get(i - 1).getLatitude(), cityMode.get(i - 1).getLongitude());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Any province whose id is 0 would be treated like the placeholder and ignored.
                if (provinceId.size() != 0 && (provinceId.get(i) != 0)) {
                    // A new province clears the header's city, so validateForm reports the city
                    // until one is picked again.
                    AppState.estateInsertHeader.setProvinceId(provinceId.get(i));
                    AppState.estateInsertHeader.setCityId(null);
                    updateLocation(provinceMode.get(i - 1).getLatitude(), provinceMode.get(i - 1).getLongitude());
                    // Cities load per province, and each answer rebuilds the city lists in place.
                    repository.loadCities(getContext(), provinceId.get(i), new ApiRepository.CitiesCallback() {
                        @Override
                        public void onResult(boolean was_successful, int response_type, List<ResultCities> result_cities) {
                            if (was_successful && response_type == 200) {
                                // The three city lists are cleared and rebuilt together, so
                                // spinner row i keeps matching cityId[i] and cityMode[i - 1].
                                cityMode.clear();
                                areaNames.clear();
                                areaNames.add("انتخاب");
                                cityId.clear();
                                cityId.add(0);
                                for (int i = 0; i < result_cities.size(); i++) {
                                    areaNames.add(result_cities.get(i).getName());
                                    cityId.add(result_cities.get(i).getId());
                                    cityMode.add(result_cities.get(i));

                                }
                                // Setting the same adapter again makes the spinner read the
                                // rebuilt areaNames list; the estate's saved city is then looked
                                // up by name.
                                spinnerCity.setAdapter(spinnerAdapter1);
                                spinnerCity.setSelection(spinnerAdapter1.getPosition(AppState.estateIdResult.getCity().getName()));
                            }
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The adapter is attached last, after both listeners are in place.
        spinnerState.setAdapter(addressAdapter);

    }

    /**
     * Rows 1 to 3 map to header values 0 to 2. The placeholder row is ignored, which leaves any
     * earlier value in place.
     */
    private void initSuitableForSpinner() {

        final List<String> suit_options = new ArrayList<>();
        suit_options.add("انتخاب");
        suit_options.add("مجرد");
        suit_options.add("خانواده");
        suit_options.add("هردو");
        ArrayAdapter<String> spinnerUserForAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, suit_options) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(getResources().getColor(R.color.gray_light_text));
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        spinnerUseFor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i > 0) {
                    AppState.estateInsertHeader.setSuitableFor(i - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerUseFor.setAdapter(spinnerUserForAdapter);

        if (AppState.estateIdResult.getSuitableFor() != null) {
            // The stored value plus one gives the row: 1 selects row 2.
            spinnerUseFor.setSelection(AppState.estateIdResult.getSuitableFor() + 1);

        }

    }

    /**
     * Works like initPhotoAdapter but with two leading entries (the same empty object added
     * twice). Picture i therefore lands at row i + 2, and row 1 is the add tile.
     */
    private void initPhotoAdapterEditMode() {
        ErrorResponse responses = new ErrorResponse();
        photoItems.add(responses);
        photoItems.add(responses);

        if (AppState.estateIdResult.getPictures() != null) {

            for (int i = 0; i < AppState.estateIdResult.getPictures().size(); i++) {
                pictureIds.add(AppState.estateIdResult.getPictures().get(i).getId());
                ErrorResponse item = new ErrorResponse();
                item.setIndex(i);
                item.setPath(Constants.siteUrl + AppState.estateIdResult.getPictures().get(i).getPicUrl());
                photoItems.add(item);
            }
        }

        photoAdapter = new PhotoAdapter(getContext(), true, photoItems, new PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row 1 opens the multi-select picker under the same 15-picture cap, with the
                // remaining room as its limit, e.g. 12 ids → 3.
                if (position == 1) {
                    if (pictureIds.size() == 15) {
                        Toast.makeText(getContext(), "تعداد عکس های اضافه شده بیش از حد مجاز می باشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider").useFrontCamera().isMultiSelect().setMaximumMultiSelectCount(15 - pictureIds.size()).setTag("tagImage").build()
                                .show(getChildFragmentManager(), "picker");
                    }

                } else {

                    // Every other row opens the edit-mode sheet, whose delete uses
                    // pictureIds[position - 2].
                    showExistingPhotoOptions(position);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recPhoto.setLayoutManager(gridLayoutManager);
        recPhoto.setAdapter(photoAdapter);
    }

    /**
     * Must run before any init method or listener in onCreateView touches these fields. The
     * condition, location, feature and view-type lists are found in their own init methods
     * instead.
     */
    private void bindViews() {
        txvConversionRate=rootView.findViewById(R.id.textView23);
        rentLayout = rootView.findViewById(R.id.lil_rent);
        headerRentLayout = rootView.findViewById(R.id.lil_header_rent);
        edtDayNormal = rootView.findViewById(R.id.edt_day_normal);
        edtEndWeek = rootView.findViewById(R.id.edt_end_week);
        edtFavoriteDay = rootView.findViewById(R.id.edt_favorite_day);
        edtExtraMoney = rootView.findViewById(R.id.edt_extra_money);
        spinnerStandard = rootView.findViewById(R.id.spn_standard);
        spinnerCountPerson = rootView.findViewById(R.id.spn_count_person);
        chkConvertMortgage = rootView.findViewById(R.id.chk_convert_mortage);
        constraintMortgage = rootView.findViewById(R.id.constraint_mortage);
        edtMortgageMin = rootView.findViewById(R.id.edt_mortgage_min);
        edtMortgageMax = rootView.findViewById(R.id.edt_mortgage_max);
        spinnerUseFor = rootView.findViewById(R.id.spn_use_for);
        edtPhoneWhatsapp = rootView.findViewById(R.id.edt_phone_whatsapp);
        txvTypeCategory = rootView.findViewById(R.id.txv_type_category);
        edtStreet = rootView.findViewById(R.id.edt_street);
        edtUnderMetr = rootView.findViewById(R.id.edt_under_metr);
        recPhoto = rootView.findViewById(R.id.rec_photo);
        spinnerCity = rootView.findViewById(R.id.spn_city);
        spinnerState = rootView.findViewById(R.id.spn_state);
        btnCountRoom = rootView.findViewById(R.id.btn_count_room);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnPay = rootView.findViewById(R.id.btn_pay);
        constraintPrice = rootView.findViewById(R.id.constraintLayout_price);
        chkPrice = rootView.findViewById(R.id.chk_price);
        chkFullMortgage = rootView.findViewById(R.id.chk_full_mortgage);
        chkPriceRent = rootView.findViewById(R.id.chk_price_rent);
        edtPhone = rootView.findViewById(R.id.edt_phone);
        edtDesc = rootView.findViewById(R.id.edt_desc);
        edtAddress = rootView.findViewById(R.id.edt_address);
        edtTitle = rootView.findViewById(R.id.edt_title);
        edtMetr = rootView.findViewById(R.id.edt_metr);
        edtYear = rootView.findViewById(R.id.edt_year);
        edtRent = rootView.findViewById(R.id.edt_rent);
        edtMortgage = rootView.findViewById(R.id.edt_mortgage);
        txvMsgPhoto = rootView.findViewById(R.id.txv_msg_photo);
        chkNewAge = rootView.findViewById(R.id.chk_new_age);
        btnSeeLink = rootView.findViewById(R.id.btn_see_link);
        edtLink = rootView.findViewById(R.id.edt_link);
        txvLink=rootView.findViewById(R.id.txv_link);
        constraintLayoutLink =rootView.findViewById(R.id.constraintLayout_link);


    }


    /**
     * Returns the DATA column of the first row for the uri, or "" when there is no content
     * resolver. A picture with no cursor, no row or no such column is copied into the cache
     * (AppState.copyToCache).
     */
    public String getPathFromUri(Uri uri) {


        String picturePath = "";
        Cursor cursor;
        // getActivity() is dereferenced directly, so this needs the fragment to be attached.
        if (getActivity().getContentResolver() != null) {
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // getColumnIndex gives -1 when the cursor lacks the column, hence the check
                    // before reading.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    // The cursor is closed on every path, including a failed read.
                    cursor.close();
                }
            }
        }
        return picturePath.isEmpty() ? AppState.copyToCache(getContext(), uri) : picturePath;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The embedded map is a preview. Gestures, compass and toolbar are off, and any tap opens
        // GoogleMapActivity instead.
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
        // A missing position, or both coordinates exactly 0.0, falls back to a fixed default
        // point.
        if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
            if (AppState.estateInsertHeader.getLatitude().doubleValue() == 0.0 && AppState.estateInsertHeader.getLongitude().doubleValue() == 0.0) {

                latLng = new LatLng(32.652460, 51.674620);
            } else {
                latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
            }
        } else {

            latLng = new LatLng(32.652460, 51.674620);
        }

        this.googleMap.addMarker(new MarkerOptions().position(latLng));
        // Zoom 12 is used here, against 17 in updateLocation.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));


    }


    @Override
    public void loadImage(Uri imageUri, ImageView imageView) {
        // Picker thumbnails are loaded with Glide.
        Glide.with(getContext()).load(imageUri).into(imageView);
    }


    /**
     * Uploads each picked image separately; a successful upload adds its tile and its id together.
     */
    @Override
    public void onMultiImageSelected(List<Uri> uri, String tag) {
        // Each uri is resolved to a file path before its upload. The uploads are asynchronous, so
        // the loop returns before any row is added.
        for (int i = 0; i < uri.size(); i++) {

            final ErrorResponse item = new ErrorResponse();
            item.setPath(getPathFromUri(uri.get(i)));
            // The index is the position within this batch, not within the grid.
            item.setIndex(i);

            // Only a successful upload adds the row and its id to pictureIds, together, so both
            // stay in step.
            repository.uploadImage(getContext(), item.getPath(), true, new ApiRepository.InsertCallback() {
                @Override
                public void onResult(boolean was_successful, int response_type, boolean result, String message) {
                    if (was_successful && response_type == 200 && result) {
                        // The success message carries the new picture id. Rows and ids are
                        // appended in callback order.
                        photoAdapter.add(item);
                        pictureIds.add(message);
                    } else {
                        new MessageDialog2(getContext(), String.valueOf(response_type), message).show();
                    }
                }
            });
        }


    }

    /**
     * Cancelling the picker leaves the form unchanged.
     */
    @Override
    public void onCancelled(boolean was_successful, String message) {

    }

    /**
     * Uploads the image picked through a tile's edit option. The tag carries the tile position; a
     * successful upload replaces that tile's picture and its id in pictureIds.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag) {

        String photoAddress = getPathFromUri(uri);
        // The tag is the tile position set by the options sheet's edit action, e.g. "3" for row 3.
        final int position = Integer.parseInt(tag);

        repository.uploadImage(getContext(), photoAddress, true, new ApiRepository.InsertCallback() {
            @Override
            public void onResult(boolean was_successful, int response_type, boolean result, String message) {
                if (was_successful && response_type == 200 && result) {
                    Toast.makeText(getContext(), "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                    // The tile shows the local file path. The id at the matching slot (tile
                    // position minus the adapter's leading tiles) is replaced by the id from the
                    // message; with one leading tile, row 3 updates pictureIds[2].
                    photoItems.get(position).setPath(photoAddress);
                    pictureIds.set(position - photoAdapter.leadingTiles(), message);
                    photoAdapter.notifyDataSetChanged();

                } else {
                    new MessageDialog2(getContext(), String.valueOf(response_type), message).show();
                }

            }
        });
        // Runs right after the request is sent, before the upload result arrives.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_rent, container, false);

        // Must exist before the spinners, the settings load and the photo sheets use it.
        repository = new ApiRepository();
        bindViews();
        // shortRentInfo is set before the spinner setup, because those listeners write into it.
        shortRentInfo = new ShortRentInfo();

        if (AppState.estateIdResult.getShortRentInfo() != null)
            shortRentInfo = AppState.estateIdResult.getShortRentInfo();

        initSuitableForSpinner();
        initExtraPeopleSpinner();
        initCapacitySpinner();
        // Short-term listings swap the rent/mortgage block for the daily-price block and prefill
        // the four daily prices from the estate's short-rent data.
        if (AppState.currentEstate.getEstate().getShortTermRent() != null && AppState.currentEstate.getEstate().getShortTermRent()) {
            rentLayout.setVisibility(View.GONE);
            headerRentLayout.setVisibility(View.VISIBLE);
            edtFavoriteDay.setText(String.valueOf(AppState.currentEstate.getEstate().getShortRent().getSpecialDaysPrice()));
            edtEndWeek.setText(String.valueOf(AppState.currentEstate.getEstate().getShortRent().getWeekEndPrice()));
            edtExtraMoney.setText(String.valueOf(AppState.currentEstate.getEstate().getShortRent().getExtraPersonPrice()));
            edtDayNormal.setText(String.valueOf(AppState.currentEstate.getEstate().getShortRent().getNormalDaysPrice()));

        } else {
            headerRentLayout.setVisibility(View.GONE);
            rentLayout.setVisibility(View.VISIBLE);
        }

        // Edit-mode adjustments: the cancel button is hidden, the pay button is relabelled, and
        // the category label and the convertible-mortgage panel are hidden until the convert box
        // is checked.
        btnCancel.setVisibility(View.GONE);
        // The header starts from the estate's saved coordinates, which onMapReady and onResume
        // then draw.
        AppState.estateInsertHeader.setLatitude(AppState.estateIdResult.getLatitude());
        AppState.estateInsertHeader.setLongitude(AppState.estateIdResult.getLongitude());
        btnPay.setText("اعمال تغییرات");
        txvTypeCategory.setVisibility(View.GONE);
        constraintMortgage.setVisibility(View.GONE);
        chkNewAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new building forces age 0 and locks the year field; unchecking clears the
                // field for entry.
                if (isChecked) {
                    edtYear.setText(String.valueOf(0));
                    edtYear.setEnabled(false);
                    AppState.estateInsertHeader.setNewAge(true);
                } else {
                    edtYear.setEnabled(true);
                    edtYear.setText("");
                    AppState.estateInsertHeader.setNewAge(false);
                }
            }
        });


        // Every money field gets a ThousandsTextWatcher, and every one of them is parsed through
        // AppState.digitsOnly on submit.
        edtMortgageMin.addTextChangedListener(new ThousandsTextWatcher(edtMortgageMin));
        edtMortgageMax.addTextChangedListener(new ThousandsTextWatcher(edtMortgageMax));
        edtRent.addTextChangedListener(new ThousandsTextWatcher(edtRent));
        edtMortgage.addTextChangedListener(new ThousandsTextWatcher(edtMortgage));
        edtDayNormal.addTextChangedListener(new ThousandsTextWatcher(edtDayNormal));
        edtEndWeek.addTextChangedListener(new ThousandsTextWatcher(edtEndWeek));
        edtFavoriteDay.addTextChangedListener(new ThousandsTextWatcher(edtFavoriteDay));
        edtExtraMoney.addTextChangedListener(new ThousandsTextWatcher(edtExtraMoney));

        constraintPrice.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });


        // Convertible amounts are prefilled only for listings marked convertible, and zero counts
        // as unset.
        if (AppState.currentEstate.getEstate().getIsConvertablePrice())
        {

            if (AppState.currentEstate.getEstate().getConvertablePriceMortgage() != null && AppState.currentEstate.getEstate().getConvertablePriceMortgage() != 0) {
                edtMortgageMin.setText(String.valueOf(AppState.currentEstate.getEstate().getConvertablePriceMortgage()));
            }
            if (AppState.currentEstate.getEstate().getConvertablePriceRent() != null && AppState.currentEstate.getEstate().getConvertablePriceRent() != 0) {
                edtMortgageMax.setText(String.valueOf(AppState.currentEstate.getEstate().getConvertablePriceRent()));
            }

        }
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent unless validateForm passes, and by then it has already stored
                // most text fields and flags in the header.
                if (validateForm()) {
                    AppState.estateInsertHeader.setConvertablePrice(chkConvertMortgage.isChecked());
                    // Money fields are reduced to digits before parsing. A blank field leaves the
                    // header or shortRentInfo value as it was.
                    if (!edtRent.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setPriceRent(Long.valueOf(AppState.digitsOnly(edtRent.getText().toString())));
                    }
                    if (!edtMortgage.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setPriceMortgage(Long.valueOf(AppState.digitsOnly(edtMortgage.getText().toString())));
                    }

                    if (!edtExtraMoney.getText().toString().trim().equals("")) {
                        shortRentInfo.setExtraPersonPrice(Long.valueOf(AppState.digitsOnly(edtExtraMoney.getText().toString())));
                    }
                    if (!edtDayNormal.getText().toString().trim().equals("")) {
                        shortRentInfo.setNormalDaysPrice(Long.valueOf(AppState.digitsOnly(edtDayNormal.getText().toString())));
                    }
                    if (!edtFavoriteDay.getText().toString().trim().equals("")) {
                        shortRentInfo.setSpecialDaysPrice(Long.valueOf(AppState.digitsOnly(edtFavoriteDay.getText().toString())));
                    }
                    if (!edtEndWeek.getText().toString().trim().equals("")) {
                        shortRentInfo.setWeekEndPrice(Long.valueOf(AppState.digitsOnly(edtEndWeek.getText().toString())));
                    }
                    if (!edtMortgageMin.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setConvertablePriceMortgage(Long.valueOf(AppState.digitsOnly(edtMortgageMin.getText().toString())));
                    }

                    if (!edtMortgageMax.getText().toString().trim().equals("")) {
                        AppState.estateInsertHeader.setConvertablePriceRent(Long.valueOf(AppState.digitsOnly(edtMortgageMax.getText().toString())));
                    }
                    // The daily prices gathered above travel inside shortRentInfo, and the current
                    // picture ids go with the header.
                    AppState.estateInsertHeader.setShortRentInfo(shortRentInfo);

                    AppState.estateInsertHeader.setPics(pictureIds);

                    // When the header has no usable position (both null, or both 0.0), the
                    // coordinates loaded with the estate are restored.
                    if ((AppState.estateInsertHeader.getLatitude() == null && AppState.estateInsertHeader.getLongitude() == null) || (AppState.estateInsertHeader.getLatitude().doubleValue() == 0.0 && AppState.estateInsertHeader.getLongitude().doubleValue() == 0.0))
                    {
                        AppState.estateInsertHeader.setLatitude(AppState.estateIdResult.getLatitude());
                        AppState.estateInsertHeader.setLongitude(AppState.estateIdResult.getLongitude());
                    }
                    // The video id and url fall back to the estate's saved values when nothing new
                    // was set.
                    if(AppState.estateInsertHeader.getVideoId()==null)
                        AppState.estateInsertHeader.setVideoId(AppState.estateIdResult.getVideoId());
                    if(AppState.estateInsertHeader.getVideoUrl()==null)
                        AppState.estateInsertHeader.setVideoUrl(AppState.estateIdResult.getVideoUrl());
                    repository.updateEstate(getContext(), new ApiRepository.InsertCallback() {
                        @Override
                        public void onResult(boolean was_successful, int response_type, boolean result, String message) {
                            Dialog dialog;
                            // Three outcomes. Success with result true shows a non-cancellable
                            // dialog whose OK restarts MainActivity. Success with result false
                            // shows a warning with the message. Any other answer shows the
                            // response code as the title.
                            if (was_successful && response_type == 200) {
                                if (result) {

                                    final MessageDialog2 dialog2 = new MessageDialog2(getContext(), " نتیجه ویرایش آگهی", message);
                                    dialog = dialog2;

                                    // MessageDialog2's own OK button is looked up by id so its
                                    // click handler can be replaced.
                                    final Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
                                    dialog.setCancelable(false);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog2.dismiss();
                                            Intent intent = new Intent(view.getContext(), MainActivity.class);
                                            // NEW_TASK with CLEAR_TASK drops the current task's
                                            // activities, so back does not return to the form.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    dialog = new MessageDialog2(getContext(), "هشدار", message);
                                }
                            } else {

                                dialog = new MessageDialog2(getContext(), String.valueOf(response_type), message);
                            }
                            dialog.show();

                        }
                    });
                }
            }
        });

        edtLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is mirrored into the header, so validateForm sees the link without
                // reading this field.
                AppState.estateInsertHeader.setVirtualTourVideoUrl(editable.toString());
            }
        });
        btnSeeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens LinkViewerActivity with the untrimmed link; a blank box only shows a
                // toast.
                if (!edtLink.getText().toString().trim().equals("")) {
                    Intent intent = new Intent(getContext(), LinkViewerActivity.class);
                    intent.putExtra("link", edtLink.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "لینکی وارد نشده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCountRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRoomCountDialog();
            }
        });

        // Runs after the map-independent setup; province and city selection move the map only once
        // it is ready.
        initCityProvinceSpinners();

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later with the map; the map fragment must exist in the inflated
        // layout.
        mapFragment.getMapAsync(this);
        // The feature, condition, building-info and settings loads, and the three price check-box
        // listeners, are only set up when the network is connected at creation. Otherwise those
        // lists and the photo grid stay empty, and the boxes have no side effects.
        if (AppState.isNetworkConnected(getContext())) {
            repository.getFeatures(getContext(), new ApiRepository.FeaturesCallback() {
                @Override
                public void onResult(boolean was_successful, int response_type, List<ResultFeatures> result_features) {
                    if (was_successful && response_type == 200) {

                        initFeatureList(result_features);
                        // Conditions are requested only after features succeed, with the same
                        // argument 2 as getAddInfo.
                        repository.loadConditions(getContext(), 2, new ApiRepository.ConditionsCallback() {
                            @Override
                            public void onResult(boolean was_successful, int response_type, List<ResultConditions> result_conditions) {
                                if (was_successful && response_type == 200) {
                                    initConditionList(result_conditions);
                                }
                            }
                        });
                    }
                }
            });
            repository.getAddInfo(getContext(), 2, new ApiRepository.AddInfoCallback() {
                @Override
                public void onResult(boolean was_successful, int response_type, ResultAddInfo resultAddInfo) {
                    if (was_successful && response_type == 200) {

                        initLocationList(resultAddInfo.getBuildingPositions());
                        initViewTypeList(resultAddInfo.getBuildingViewTypes());
                    }
                }
            });
            loadSettings();

            chkPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An agreed mortgage price locks the mortgage field at 0 and clears its error;
                    // unchecking empties the field for entry.
                    if (isChecked) {
                        edtMortgage.setEnabled(false);
                        edtMortgage.setText(String.valueOf(0));
                        edtMortgage.setError(null);
                    } else {
                        edtMortgage.setEnabled(true);
                        edtMortgage.setText("");

                    }
                }
            });
            chkPriceRent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An agreed rent locks the rent field at 0 and clears its error; unchecking
                    // empties it again.
                    if (isChecked) {
                        edtRent.setEnabled(false);
                        edtRent.setText(String.valueOf(0));
                        edtRent.setError(null);
                    } else {
                        edtRent.setEnabled(true);
                        edtRent.setText("");

                    }
                }
            });
            chkFullMortgage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Full mortgage forces the rent to 0 and locks both the rent field and the
                    // agreed-rent box. Unchecking unlocks them but keeps the 0.
                    if (isChecked) {
                        edtRent.setText("0");
                        chkPriceRent.setEnabled(false);
                        edtRent.setEnabled(false);
                    } else {
                        edtRent.setEnabled(true);
                        edtRent.setError(null);
                        chkPriceRent.setEnabled(true);
                    }
                }
            });

        }
        // Prefilling runs after the check-box listeners above, so boxes it checks apply their side
        // effects. It runs before the convert-box listener, so that listener fires only on the
        // explicit call at the end.
        populateFields();
        chkConvertMortgage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the convert box requires a mortgage amount first, then a rent amount. A
                // missing one shows a warning and unchecks the box, which re-enters this listener
                // with false and hides the panel.
                if (isChecked) {
                    boolean check_error = false;
                    if (edtMortgage.getText().toString().trim().equals("")) {
                        check_error = true;
                        edtMortgage.setError("این فیلد الزامی می باشد.");
                        new MessageDialog2(getContext(), "هشدار", "لطفا قیمت رهن را وارد کنید.").show();
                    } else {
                        if (edtRent.getText().toString().trim().equals("")) {

                            check_error = true;
                            new MessageDialog2(getContext(), "هشدار", "لطفا قیمت اجاره را وارد کنید.").show();
                            edtRent.setError("این فیلد الزامی می باشد.");
                        }
                    }
                    if (check_error) {
                        chkConvertMortgage.setChecked(false);

                    } else {
                        // Valid case: the min/max panel is shown and the method returns before the
                        // hide below.
                        constraintMortgage.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                constraintMortgage.setVisibility(View.GONE);
            }
        });
        // Runs after populateFields, so the mortgage and rent fields already hold the estate's
        // prices when the listener checks them.
        if(AppState.currentEstate.getEstate().getIsConvertablePrice())
            chkConvertMortgage.setChecked(true);
        return rootView;
    }

    /**
     * Re-reads the header coordinates each time the fragment resumes, with the same 0,0 fallback
     * as onMapReady.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (googleMap != null) {

            LatLng latLng;
            if (AppState.estateInsertHeader.getLatitude() != null && AppState.estateInsertHeader.getLongitude() != null) {
                if (AppState.estateInsertHeader.getLatitude().doubleValue() == 0.0 && AppState.estateInsertHeader.getLongitude().doubleValue() == 0.0) {

                    latLng = new LatLng(32.652460, 51.674620);
                } else {
                    latLng = new LatLng(AppState.estateInsertHeader.getLatitude(), AppState.estateInsertHeader.getLongitude());
                }
            } else {

                latLng = new LatLng(32.652460, 51.674620);
            }

            // Clearing first keeps a single marker even after updateLocation drew one at another
            // zoom.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    }
}
