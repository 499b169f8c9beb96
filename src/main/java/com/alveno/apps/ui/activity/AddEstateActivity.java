/*
 * Shows a form for creating or editing an advertising entry, checks its input and sends it through
 * ApiRepository. onCreate binds the views, wires the listeners and then branches on the intent's
 * "edited" extra. Edit mode loads the stored entry and sends an edit request; add mode loads
 * prices and banner choices, sends an add request and then opens a PaymentDialog. Picked images
 * arrive through the BSImagePicker callbacks this activity implements, are uploaded, and the
 * returned URL is kept in uploadedPicUrl. The fields imagePath, uploadedPicUrl, bannerPicUrl and
 * bannerId are written by network callbacks and banner selection and read when preview or submit
 * is pressed, while PreferenceStore decides in onCreate and onResume whether submit or the login
 * and signup buttons show.
 */
package com.alveno.apps.ui.activity;

import app.adapter.BannerAdapter;
import app.adapter.BannerEstateAdapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.ThousandsTextWatcher;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.AddAdvertising;
import com.alveno.apps.model.Content.AdvertisingEditInfo;
import com.alveno.apps.model.Content.Banner;
import com.alveno.apps.model.Content.ResultAdvertisingAddInfo;
import com.alveno.apps.model.Header.HeaderAdvertising;
import com.alveno.apps.model.Header.HeaderEditAdvertising;

import app.remote.ApiRepository;

import app.prefs.PreferenceStore;

import com.asksira.bsimagepicker.BSImagePicker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.dialog.BannerPreviewDialog;
import app.dialog.LoginDialog;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.dialog.SignupDialog;

public class AddEstateActivity extends AppCompatActivity implements BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener, BSImagePicker.OnSingleImageSelectedListener {
    private ImageView backButton, imageFile;
    private SwitchCompat giftSwitch;
    private EditText titleEdit, priceEdit, phoneEdit, descriptionEdit, linkEdit;
    private TextView minPriceText;
    private TextView loginHintText, clickPriceText, visitPriceText, descriptionText, linkTitleText;
    private LinearLayout buttonLayout;
    private ConstraintLayout uploadFileLayout;
    private AppCompatButton showFormButton, loginButton, signupButton, submitButton;
    private RecyclerView bannerList, bannerTypeList;
    private BannerEstateAdapter bannerAdapter;
    private BannerAdapter bannerTypeAdapter;
    private RadioButton clickRadio, visitedRadio;
    /**
     * Labels for the two-column grid in bannerAdapter; created in the constructor and filled once
     * in onCreate.
     */
    private List<String> pageTitles;
    private ApiRepository advertisingApi;
    /**
     * Groups digits by three for the price lines, e.g. 1500000 formats as "1,500,000", with the
     * separator taken from the default locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    /**
     * imagePath holds the stored picture URL in edit mode.
     * uploadedPicUrl is set only by a successful upload. Add mode sends uploadedPicUrl and edit
     * mode sends it too once set, else imagePath.
     */
    private String imagePath = "", uploadedPicUrl, bannerPicUrl, bannerId;

    /**
     * The list is created here so onCreate can append to it without a null check.
     */
    public AddEstateActivity() {
        pageTitles = new ArrayList<>();
    }

    /**
     * Used with String.matches in isLinkValid, so the whole trimmed link must match the pattern;
     * text that only contains a URL somewhere inside it fails.
     */
    String URL_PATTERN = "\\b((?:https?://|www\\d{0,3}[.]|[a-z0-9.\\-]+[.][a-z]{2,4}/)(?:[^\\s()<>]+|\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\))+(?:\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\)|[^\\s`!()\\[\\]{};:'\".,<>?«»“”‘’]))";

    // An empty link counts as valid; otherwise it has to look like a URL.
    private boolean isLinkValid() {
        String link = linkEdit.getText().toString().trim();
        return link.trim().length() <= 0 || link.matches(URL_PATTERN);
    }

    /**
     * Must run before anything else in onCreate, since every listener and visibility call that
     * follows uses these fields.
     */
    private void bindViews() {
        loginButton = findViewById(R.id.btn_login);
        signupButton = findViewById(R.id.btn_signup);
        loginHintText = findViewById(R.id.txv_login);
        buttonLayout = findViewById(R.id.lil_btn);
        linkTitleText = findViewById(R.id.txv_title_link);
        imageFile = findViewById(R.id.img_file);
        minPriceText = findViewById(R.id.txv_min_price);
        clickPriceText = findViewById(R.id.txv_click_price);
        visitPriceText = findViewById(R.id.txv_visit_price);
        priceEdit = findViewById(R.id.edt_price);
        titleEdit = findViewById(R.id.edt_title);
        linkEdit = findViewById(R.id.edt_link);
        phoneEdit = findViewById(R.id.edt_phone);
        descriptionEdit = findViewById(R.id.edt_desc);
        giftSwitch = findViewById(R.id.switch_banner);
        descriptionText = findViewById(R.id.txv_desc);
        clickRadio = findViewById(R.id.radio_click);
        visitedRadio = findViewById(R.id.radio_visited);
        backButton = findViewById(R.id.img_back);
        uploadFileLayout = findViewById(R.id.constraint_upload_file);
        submitButton = findViewById(R.id.btn_submit);
        showFormButton = findViewById(R.id.btn_show_form);
        bannerList = findViewById(R.id.recyclerView_banner);
        bannerTypeList = findViewById(R.id.recyclerView_banner_type);
    }

    /**
     * toggleSoftInput flips the current keyboard state instead of forcing it open, so each call
     * from onResume can show or hide it depending on its state at that moment.
     */
    public void showKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * This resolves a content URI through the MediaStore DATA column. It returns null when the
     * query yields no row; with no cursor at all, a file URI gives its own path.
     */
    public String getFilePath(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        // Without a cursor a file URI already carries a usable path; any other scheme gives null,
        // and the caller then drops the selection.
        if (cursor == null) return "file".equals(contentUri.getScheme()) ? contentUri.getPath() : null;
        String result = null;
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result lacks
            // the DATA column, and that exception is not caught here.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    @Override
    public void loadImage(Uri imageUri, ImageView imageView) {
        Glide.with(this).load(imageUri).into(imageView);
    }

    @Override
    public void onCancelled(boolean success, String uri) {
    }

    @Override
    public void onSingleImageSelected(Uri imageUri, String imageName) {

        // The upload needs a real file path, so a URI that getFilePath cannot resolve ends here
        // with no preview and no upload.
        String filePath = getFilePath(imageUri);
        if (filePath == null) {
            return;
        }
        // The preview shows at once, before the upload finishes, so the image can be visible while
        // uploadedPicUrl is still null or still holds an earlier upload's URL.
        Glide.with(this).load(imageUri).into(imageFile);
        imageFile.setVisibility(View.VISIBLE);

        File file = new File(filePath);
        // The upload runs asynchronously; a preview or submit pressed before this callback arrives
        // uses whatever uploadedPicUrl held until then.
        advertisingApi.uploadImage(AddEstateActivity.this, file, new ApiRepository.InsertCallback() {
            @Override
            public void onResult(boolean success, int httpCode, boolean status, String picUrl) {
                // Success needs all three: the call went through, HTTP 200, and a true status flag
                // from the server.
                if (success && httpCode == 200 && status) {
                    Toast.makeText(AddEstateActivity.this, "عکس با موفقیت آپلود شد.", Toast.LENGTH_SHORT).show();
                    uploadedPicUrl = picUrl;
                } else {
                    // On failure the HTTP code, turned into a string, and the callback's picUrl
                    // argument go to MessageDialog2, and uploadedPicUrl keeps its old value.
                    new MessageDialog2(AddEstateActivity.this, String.valueOf(httpCode), picUrl).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_estate);

        bindViews();

        // Created before any listener can fire, since the upload, fetch and submit callbacks all
        // go through this instance.
        advertisingApi = new ApiRepository();

        // The visit price stays hidden until visitedRadio is checked and the price text has been
        // filled by getAdvertisingAddInfo.
        visitPriceText.setVisibility(View.GONE);

        // The watcher reformats the typed price with separators, which is why add-mode submit
        // strips them with AppState.digitsOnly.
        priceEdit.addTextChangedListener(new ThousandsTextWatcher(priceEdit));

        // The mere presence of the dataVerify key decides the layout: without it the login hint
        // and buttons show and submit hides; onResume repeats this check each time the activity
        // comes back to the foreground.
        if (!PreferenceStore.getInstance().contains("dataVerify")) {
            loginHintText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            loginHintText.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoginDialog(AddEstateActivity.this).show();
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SignupDialog(AddEstateActivity.this).show();
            }
        });

        bannerAdapter = new BannerEstateAdapter(this);
        // Two columns; the page titles added below become its items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        bannerList.setLayoutManager(layoutManager);
        bannerList.setAdapter(bannerAdapter);

        // Both radio listeners act only when their button becomes checked, and each restyles both
        // buttons, so the pair always shows one filled and one outlined button.
        visitedRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Visit mode has no link, so the link field and its title are hidden and the
                    // link check in submit is skipped.
                    linkEdit.setVisibility(View.GONE);
                    linkTitleText.setVisibility(View.GONE);

                    clickPriceText.setVisibility(View.GONE);
                    // An empty price text means the prices have not arrived or never will in edit
                    // mode, so the line stays hidden rather than showing blank.
                    if (!visitPriceText.getText().toString().trim().equals("")) {
                        visitPriceText.setVisibility(View.VISIBLE);
                    }

                    visitedRadio.setBackgroundResource(R.drawable.bg_btn_blue);
                    visitedRadio.setTextColor(getResources().getColor(R.color.white));

                    clickRadio.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                    clickRadio.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });

        clickRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Click mode needs a link, so the field comes back and submit will require a
                    // valid link.
                    linkEdit.setVisibility(View.VISIBLE);
                    linkTitleText.setVisibility(View.VISIBLE);

                    if (!clickPriceText.getText().toString().trim().equals("")) {
                        clickPriceText.setVisibility(View.VISIBLE);
                    }

                    visitPriceText.setVisibility(View.GONE);

                    clickRadio.setBackgroundResource(R.drawable.bg_btn_blue);
                    clickRadio.setTextColor(getResources().getColor(R.color.white));

                    visitedRadio.setBackgroundResource(R.drawable.bg_btn_empty_blue);
                    visitedRadio.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        uploadFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority string tells BSImagePicker which FileProvider to use for camera
                // output; the chosen image returns through onSingleImageSelected.
                BSImagePicker.Builder bottomSheetDialogFragment = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider");
                bottomSheetDialogFragment.useFrontCamera().build()
                        .show(getSupportFragmentManager(), "picker");
            }
        });

        showFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same title and link checks as submit, but no description check, so a preview
                // can open with an empty description.
                if (titleEdit.getText().toString().trim().equals("")) {
                    titleEdit.setError("این فیلد الزامی می باشد.");
                    Toast.makeText(AddEstateActivity.this, "لطفا عنوان را وارد نمایید.", Toast.LENGTH_SHORT).show();
                } else {
                    if (clickRadio.isChecked() && (linkEdit.getText().toString().trim().equals("") || !isLinkValid())) {
                        linkEdit.setError("فرمت وارد شده اشتباه می باشد.");
                        Toast.makeText(AddEstateActivity.this, "لطفا لینک را وارد نمایید.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The preview gets uploadedPicUrl, not imagePath, so in edit mode it
                        // receives null until a new image is uploaded; type is 1 for visit and 0
                        // for click, the same encoding as submit.
                        new BannerPreviewDialog(AddEstateActivity.this, bannerPicUrl, titleEdit.getText().toString(), descriptionEdit.getText().toString(), phoneEdit.getText().toString(), linkEdit.getText().toString(),
                                giftSwitch.isChecked(), uploadedPicUrl, visitedRadio.isChecked() ? 1 : 0).show();
                    }
                }
            }
        });

        // Twenty-two labels, handed to bannerAdapter in this order.
        pageTitles.add("اسلایدر صفحه اصلی");
        pageTitles.add("صفحه وبلاگ و مجله خبری");
        pageTitles.add("صفحه آژانس های املاک");
        pageTitles.add("صفحه اختصاصی آژانس های املاک");
        pageTitles.add("صفحه جزئیات آگهی");
        pageTitles.add("صفحه احراز هویت");
        pageTitles.add("داشبورد کاربری");
        pageTitles.add("تیکت های من");
        pageTitles.add("صفحه اصلی");
        pageTitles.add("نمایش ما بین متن محتوا");
        pageTitles.add("صفحه فروشندگان برتر");
        pageTitles.add("صفحه اختصاصی فروشندگان");
        pageTitles.add("پستچی نمونه");
        pageTitles.add("بازدید های اخیر");
        pageTitles.add("آگهی های نشان شده");
        pageTitles.add("صفحات نمایش آگهی");
        pageTitles.add("صفحه جزئیات مطالب");
        pageTitles.add("صفحه مشاغل برتر");
        pageTitles.add("صفحه اختصاصی مشاغل");
        pageTitles.add("صفحه ویدیو های آموزشی");
        pageTitles.add("صفحه بازاریاب های برتر");
        pageTitles.add("صفحه بازاریاب های نماینده");

        bannerAdapter.setItems(pageTitles);

        try {
            // getExtras() returns null if the activity was started without extras; the call then
            // throws, the catch below prints it, and neither mode's submit listener nor
            // bannerTypeAdapter is set up.
            if (getIntent().getExtras().getBoolean("edited", false)) {

                // Edit mode sends no charge amount, so every price line and the price field are
                // hidden and stay hidden.
                visitPriceText.setVisibility(View.GONE);
                clickPriceText.setVisibility(View.GONE);

                minPriceText.setVisibility(View.GONE);
                priceEdit.setVisibility(View.GONE);

                // The edit form is empty until this response arrives; a failed response leaves it
                // empty and shows nothing to the user.
                advertisingApi.getAdvertisingEditInfo(AddEstateActivity.this, getIntent().getExtras().getString("idEstate"), new ApiRepository.AdvertisingEditInfoCallback() {
                    @Override
                    public void onResult(boolean success, int httpCode, String message, AdvertisingEditInfo result) {
                        if (success && httpCode == 200) {

                            // The stored values fill the form. imagePath is sent back unchanged
                            // unless a new image is uploaded.
                            titleEdit.setText(result.getOldInfo().getTitle());
                            descriptionEdit.setText(result.getOldInfo().getDescription());
                            linkEdit.setText(result.getOldInfo().getLinkUrl());
                            phoneEdit.setText(result.getOldInfo().getPhoneNumber());
                            giftSwitch.setChecked(result.getOldInfo().getIsGift());
                            imagePath = result.getOldInfo().getPicUrl();
                            bannerPicUrl = result.getBannerPicUrl();
                            bannerId = result.getOldInfo().getBannerId();

                            // Type 0 selects click mode and any other value visit mode; checking
                            // the radio fires its listener, which sets the link field's visibility
                            // and the button styles.
                            if (result.getOldInfo().getType() == 0) {
                                clickRadio.setChecked(true);
                            } else {
                                visitedRadio.setChecked(true);
                            }

                            // Finds the position of the stored banner id in the returned list; the
                            // first match wins and 0 is kept if none matches, e.g. ids [a, b, c]
                            // with stored id b gives index 1.
                            int index = 0;
                            for (int i = 0; i < result.getBanners().size(); i++) {
                                if (result.getBanners().get(i).getId().equals(result.getOldInfo().getBannerId())) {
                                    index = i;
                                    break;
                                }
                            }

                            // The index from the search above goes in as the second constructor
                            // argument, and a later selection replaces both bannerPicUrl and
                            // bannerId.
                            bannerTypeAdapter = new BannerAdapter(AddEstateActivity.this, index, new BannerAdapter.OnBannerSelectedListener() {
                                @Override
                                public void onBannerSelected(String bannerPic, String bannerId) {
                                    bannerPicUrl = bannerPic;
                                    AddEstateActivity.this.bannerId = bannerId;
                                }
                            });
                            bannerTypeList.setLayoutManager(new LinearLayoutManager(AddEstateActivity.this, RecyclerView.VERTICAL, false));
                            bannerTypeList.setAdapter(bannerTypeAdapter);
                            bannerTypeAdapter.setBanners(result.getBanners());
                        }
                    }
                });

                // Edit submit checks the title and, in click mode, the link, but unlike add mode
                // it does not require a description.
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (titleEdit.getText().toString().trim().equals("")) {
                            Toast.makeText(AddEstateActivity.this, "لطفا عنوان را وارد نمایید.", Toast.LENGTH_SHORT).show();
                            titleEdit.setError("این فیلد الزامی می باشد.");
                        } else {
                            if (clickRadio.isChecked() && (linkEdit.getText().toString().trim().equals("") || !isLinkValid())) {
                                Toast.makeText(AddEstateActivity.this, "لطفا لینک را صحیح وارد نمایید.", Toast.LENGTH_SHORT).show();
                                linkEdit.setError("فرمت وارد شده صحیح نمی باشد.");
                            } else {

                                HeaderEditAdvertising advertising = new HeaderEditAdvertising();

                                advertising.setDescription(descriptionEdit.getText().toString());
                                advertising.setLinkUrl(linkEdit.getText().toString());
                                advertising.setIsGift(giftSwitch.isChecked());
                                advertising.setPhoneNumber(phoneEdit.getText().toString());
                                advertising.setTitle(titleEdit.getText().toString());
                                advertising.setBannerId(bannerId);
                                // A fresh upload wins; otherwise the stored URL from the edit info
                                // is sent back unchanged, e.g. no new image and imagePath "x"
                                // sends "x".
                                advertising.setPicUrl(uploadedPicUrl != null ? uploadedPicUrl : imagePath);
                                // The same idEstate extra used to fetch the edit info identifies
                                // the entry being updated.
                                advertising.setId(getIntent().getExtras().getString("idEstate"));
                                advertising.setType(visitedRadio.isChecked() ? 1 : 0);

                                advertisingApi.editAdvertising(AddEstateActivity.this, advertising, new ApiRepository.AdvertisingCallback2() {
                                    @Override
                                    public void onResult(boolean success, int httpCode, String message, AddAdvertising result) {
                                        // Only a success with HTTP 200 closes the screen; any
                                        // other result leaves the form open with no message.
                                        if (success && httpCode == 200) {
                                            Toast.makeText(AddEstateActivity.this, "عملیات با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                // In add mode the adapter is set up at once with position 0 but no banners; its
                // banners arrive from getAdvertisingAddInfo below.
                bannerTypeAdapter = new BannerAdapter(this, 0, new BannerAdapter.OnBannerSelectedListener() {
                    @Override
                    public void onBannerSelected(String bannerPic, String bannerId) {
                        bannerPicUrl = bannerPic;
                        AddEstateActivity.this.bannerId = bannerId;
                    }
                });

                // Until that response arrives, bannerId and bannerPicUrl are null, and a submit in
                // that window sends a null banner id.
                bannerTypeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                bannerTypeList.setAdapter(bannerTypeAdapter);

                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (titleEdit.getText().toString().trim().equals("")) {
                            Toast.makeText(AddEstateActivity.this, "لطفا عنوان را وارد نمایید.", Toast.LENGTH_SHORT).show();
                            titleEdit.setError("این فیلد الزامی می باشد.");
                        } else {
                            if (clickRadio.isChecked() && (linkEdit.getText().toString().trim().equals("") || !isLinkValid())) {
                                Toast.makeText(AddEstateActivity.this, "لطفا لینک را صحیح وارد نمایید.", Toast.LENGTH_SHORT).show();
                                linkEdit.setError("فرمت وارد شده صحیح نمی باشد.");
                            } else {
                                // A description is required only in add mode, and only this check
                                // shows no toast, just the field error.
                                if (descriptionEdit.getText().toString().trim().equals("")) {
                                    descriptionEdit.setError("این فیلد الزامی می باشد.");
                                } else {

                                    HeaderAdvertising advertising = new HeaderAdvertising();
                                    advertising.setType(visitedRadio.isChecked() ? 1 : 0);
                                    advertising.setBannerId(bannerId);
                                    // Add mode has no stored image, so a null is sent when no
                                    // upload has succeeded.
                                    advertising.setPicUrl(uploadedPicUrl);
                                    // The price text carries the separators added by
                                    // ThousandsTextWatcher. It goes through AppState.digitsOnly
                                    // before it is sent.
                                    advertising.setAmmountCharged(AppState.digitsOnly(priceEdit.getText().toString()));
                                    advertising.setLinkUrl(linkEdit.getText().toString());
                                    advertising.setPhoneNumber(phoneEdit.getText().toString());
                                    advertising.setIsGift(giftSwitch.isChecked());
                                    advertising.setDescription(descriptionEdit.getText().toString());
                                    advertising.setTitle(titleEdit.getText().toString());

                                    advertisingApi.addAdvertising(AddEstateActivity.this, advertising, new ApiRepository.AdvertisingCallback2() {
                                        @Override
                                        public void onResult(boolean success, int httpCode, String message, AddAdvertising result) {
                                            if (success && httpCode == 200) {
                                                Toast.makeText(AddEstateActivity.this, "عملیات با موفقیت انحام شد.", Toast.LENGTH_SHORT).show();
                                                // The amount and id come from the server's response
                                                // rather than the typed price, and the dialog opens
                                                // while this activity stays open.
                                                new PaymentDialog(AddEstateActivity.this, result.getResult().getAmmountCharged().intValue(), 0L, "AddMyEstate", result.getResult().getId(), null).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });

                // Fills the price lines and banner choices; on failure they stay empty, so the
                // price lines remain hidden by the empty-text checks in the radio listeners.
                advertisingApi.getAdvertisingAddInfo(AddEstateActivity.this, new ApiRepository.AdvertisingAddInfoCallback() {
                    @Override
                    public void onResult(boolean success, int httpCode, String message, ResultAdvertisingAddInfo result) {
                        if (success && httpCode == 200) {
                            // Each price is grouped by priceFormat before being put into a
                            // sentence, e.g. 250000 becomes "250,000".
                            String priceClick = priceFormat.format(result.getAdverstingClickPrice());
                            String priceMin = priceFormat.format(result.getAdverstingAmmountMinPrice());
                            String priceVisit = priceFormat.format(result.getAdverstingVisitPrice());
                            clickPriceText.setText("هزینه هرکلیک " + priceClick + " تومان است.");
                            minPriceText.setText("حداقل مبلغ برای شارژ " + priceMin + " تومان است.");
                            visitPriceText.setText("هزینه هربازدید " + priceVisit + " نومان است.");

                            // The first banner becomes the default selection, matching the
                            // adapter's starting position of 0.
                            bannerPicUrl = result.getBanners().get(0).getPicUrl();
                            bannerId = result.getBanners().get(0).getId();

                            bannerTypeAdapter.setBanners(result.getBanners());

                            // A null or blank info string hides the help text entirely.
                            if (result.getAdvertisingAddInfo() != null && !result.getAdvertisingAddInfo().trim().equals("")) {
                                descriptionText.setText(result.getAdvertisingAddInfo());
                                // The second setText replaces the first with the HTML-parsed text,
                                // and LinkMovementMethod makes the links in it respond to taps.
                                descriptionText.setText(Html.fromHtml(result.getAdvertisingAddInfo()));
                                descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                                descriptionText.setVisibility(View.VISIBLE);
                            } else {
                                descriptionText.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only exceptions thrown while this block runs land here; exceptions inside the
            // network callbacks run later and are not caught by it.
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate.
        showKeyboard();

        // Repeats the onCreate check so the submit and login controls follow the current state of
        // the dataVerify key each time the activity resumes.
        if (!PreferenceStore.getInstance().contains("dataVerify")) {
            loginHintText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            loginHintText.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
