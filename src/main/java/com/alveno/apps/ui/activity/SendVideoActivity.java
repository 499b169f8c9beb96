/*
 * Picks a video from the device gallery, previews it in the player, uploads it as a multipart form
 * and deletes a server-side copy through the API. The picked video lives in the shared
 * AppState.videoPath, which the upload handler reads back, turns into a File and posts, with
 * progress reported through setUploadProgress. A successful upload writes the server's id and URL
 * into AppState.estateInsertHeader and AppState.estateIdResult and into the local videoId. videoId
 * then decides whether delete calls the server or only clears the local pick. onCreate has to run
 * first, because it builds the progress dialog and the repository that the click handlers use.
 */
package com.alveno.apps.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import app.cache.AppState;
import app.cache.Constants;
import app.cache.FileUploadBody;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.listener.ApiService;
import app.listener.UploadProgressListener;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;
import app.remote.RetrofitClient;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Content.ResultUploadVideo;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.potyvideo.library.AndExoPlayerView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Screen for picking, previewing, uploading and deleting the listing's video. AppState.videoPath
 * holds the picked video as a file path, or as the raw URI string when no path resolves. An empty
 * value means nothing was picked, and the upload button then does nothing.
 */
public class SendVideoActivity extends AppCompatActivity implements UploadProgressListener {

    private AppCompatButton selectButton;
    private AppCompatButton deleteButton;
    private AppCompatButton uploadButton;
    private ImageView backButton;
    private AndExoPlayerView videoPlayer;
    /**
     * Built in onCreate, shown by setUploadProgress, and dismissed by each response and failure
     * path of the upload.
     */
    ProgressDialog progressDialog;
    /**
     * Request code that onActivityResult matches; the permission requests pass the same value 1.
     */
    private int requestCode = 1;
    private ApiRepository estateApi;
    /**
     * Id of the video already on the server. Null or empty means the delete button only clears the
     * local pick instead of calling the API.
     */
    private String videoId = "";
    /**
     * Taken from the "edited" intent extra. When true, videoId comes from estateIdResult and the
     * upload also sends the listing's estateId.
     */
    private boolean edited = false;
    Uri videoUri;

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * the Activity Result API requires; picker results arrive in onPickResult.
     */
    private ActivityResultLauncher<Intent> pickVideoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onPickResult);

    /**
     * On a successful pick, the raw URI string is stored first so AppState.videoPath is set even
     * when no file path resolves. The player only gets a source when getPathFromUri returns a
     * path. A cancelled pick leaves the previous value as it was.
     */
    private void onPickResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            videoUri = data.getData();
            AppState.videoPath = videoUri.toString();

            String path = getPathFromUri(videoUri);
            if (path != null) {
                AppState.videoPath = path;
                videoPlayer.setSource(path);
            }
        }
    }

    private void launchVideoPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        pickVideoLauncher.launch(intent);
    }


    /**
     * Listener callback handed to FileUploadBody in the upload handler. With max set to 100, value
     * acts as a percentage, so 40 fills 40% of the bar. show() is what first puts the dialog on
     * screen, since onCreate only configures it.
     */
    @Override
    public void setUploadProgress(int value) {
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(value);
        progressDialog.show();
    }


    /**
     * Result path for requests started with startActivityForResult and request code 1. It applies
     * the same URI-then-path steps as onPickResult. The log line runs for any OK result, whatever
     * the request code.
     */
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (request == requestCode) {
                videoUri = data.getData();
                AppState.videoPath = videoUri.toString();

                String path = getPathFromUri(videoUri);
                if (path != null) {
                    AppState.videoPath = path;
                    videoPlayer.setSource(path);
                }
            }
            Log.e("TAG", "onActivityResult: " + AppState.videoPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_video);
        selectButton = findViewById(R.id.btn);
        deleteButton = findViewById(R.id.btn_delete_video);
        uploadButton = findViewById(R.id.btn_upload_video);
        backButton = findViewById(R.id.img_back);
        videoPlayer = findViewById(R.id.andExoPlayerView);
        // Starts indeterminate and not cancelable; setUploadProgress switches it to a determinate
        // bar once progress arrives.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        Objects.requireNonNull(progressDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(AppState.createBoldText(getString(R.string.video_upload)));
        estateApi = new ApiRepository();

        // Storage read access is requested at runtime only from API 23 up, where dangerous
        // permissions must be granted while the app runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(SendVideoActivity.this, PERMISSIONS, 1);
        }

        // An already uploaded video is previewed by prefixing its relative URL with
        // Constants.siteUrl. For example, a URL of "v/a.mp4" plays from siteUrl + "v/a.mp4".
        if (AppState.estateIdResult.getVideoUrl() != null && !AppState.estateIdResult.getVideoUrl().equals("")) {
            videoPlayer.setSource(Constants.siteUrl + AppState.estateIdResult.getVideoUrl());
            videoId = AppState.estateIdResult.getVideoId();
        }

        // getExtras() returns null when the intent has no extras; the catch then leaves edited
        // false.
        try {
            edited = getIntent().getExtras().getBoolean("edited");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        if (edited) {
            videoId = AppState.estateIdResult.getVideoId();
        }
        // A non-null id on the insert header overrides the one taken from estateIdResult, even
        // when it is an empty string.
        if (AppState.estateInsertHeader.getVideoId() != null) {
            videoId = AppState.estateInsertHeader.getVideoId();
        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous, so the picker opens at once without
                // waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(SendVideoActivity.this, PERMISSIONS, 1);
                }

                launchVideoPicker();
            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a server-side id, deletion goes through a confirmation dialog and the API;
                // otherwise only the local pick is cleared.
                if (videoId != null && !videoId.equals("")) {
                    final ConfirmDialog dialog = new ConfirmDialog(SendVideoActivity.this, "آیا  می خواهید ویدیو بارگذاری شده را حذف نمایید؟");
                    // The yes button belongs to the dialog's own layout, so it is looked up on the
                    // dialog and not on the activity.
                    AppCompatButton yesBtn = dialog.findViewById(R.id.btn_yes);
                    yesBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            estateApi.deleteVideo(SendVideoActivity.this, videoId, new ApiRepository.MessageCallback3() {
                                @Override
                                public void onResult(boolean success, int code, String message) {
                                    // Needs both the success flag and code 200. On success the id
                                    // and URL are blanked on both shared estate objects, each
                                    // guarded against null, and the player is emptied and stopped.
                                    if (success && code == 200) {
                                        new MessageDialog2(SendVideoActivity.this, "نتیجه حذف ویدیو", message).show();
                                        if (AppState.estateInsertHeader != null)
                                            AppState.estateInsertHeader.setVideoId("");
                                        if (AppState.estateIdResult != null)
                                            AppState.estateIdResult.setVideoId("");
                                        if (AppState.estateInsertHeader != null)
                                            AppState.estateInsertHeader.setVideoUrl("");
                                        if (AppState.estateIdResult != null)
                                            AppState.estateIdResult.setVideoUrl("");
                                        videoPlayer.setSource("");
                                        videoPlayer.stopPlayer();
                                        videoPlayer.setActivated(false);
                                    } else
                                        new MessageDialog2(SendVideoActivity.this, String.valueOf(code), message).show();
                                }
                            });
                        }
                    });
                    dialog.show();
                } else {
                    // AppState.videoPath is reset here, so the cleared pick is no longer the
                    // upload source.
                    if (!AppState.videoPath.equals("")) {
                        videoPlayer.setSource(null);
                        AppState.videoPath = "";
                    } else {
                        Toast.makeText(SendVideoActivity.this, "هیچ ویدیویی وجود ندارد.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A virtual tour link and an uploaded video exclude each other: while the header
                // holds a non-empty virtual tour URL, only an error dialog is shown and nothing is
                // sent.
                if (AppState.estateInsertHeader.getVirtualTourVideoUrl() != null && !AppState.estateInsertHeader.getVirtualTourVideoUrl().equals("")) {
                    new MessageDialog2(SendVideoActivity.this, "خطا", "برای بارگذاری ویدیو ابتدا لینک مشاهده مجازی ساختمان را حذف کنید").show();
                } else if (!AppState.videoPath.equals("")) {

                    Data dataUser = new Data();

                    // Replaces the freshly built Data with the object stored under the
                    // "dataVerify" key.
                    dataUser = PreferenceStore.getInstance().getObject("dataVerify", Data.class);

                    MultipartBody.Builder builder = new MultipartBody.Builder();

                    // AppState.videoPath is resolved to a file here; a content URI is copied to the
                    // cache first.
                    File file = fileForUpload(AppState.videoPath);
                    // reports upload progress back to this activity
                    FileUploadBody fileUploadBody = new FileUploadBody(file, "video/mp4", SendVideoActivity.this);

                    RequestBody.create(MediaType.parse("video/mp4"), file);
                    builder.setType(MultipartBody.FORM);

                    // The single "file" part carries FileUploadBody, so progress follows the bytes
                    // written. It is declared video/mp4 whatever the picked file's container is.
                    builder.addFormDataPart("file", file.getName(), fileUploadBody);
                    // estateId is sent only when editing an existing listing; a new listing's
                    // upload carries just the file.
                    if (edited)
                        builder.addFormDataPart("estateId", AppState.estateIdResult.getId());

                    MultipartBody requestBody1 = builder.build();


                    ApiService apiService = RetrofitClient.getClient().create(ApiService.class);


                    // enqueue runs the request off the main thread, and Retrofit delivers these
                    // callbacks on the Android main thread, so dialogs can be shown directly.
                    apiService.uploadVideo(requestBody1).enqueue(new Callback<ResultUploadVideo>() {

                        @Override
                        public void onResponse(Call<ResultUploadVideo> call, Response<ResultUploadVideo> response) {
                            if (response.isSuccessful() && response.code() == 200) {

                                // The new id is kept in videoId, so delete can remove this upload
                                // without reopening the screen. The URL goes to both estate
                                // objects, but the id goes only to the insert header.
                                videoId = response.body().getData().getId();
                                AppState.estateInsertHeader.setVideoId(videoId);
                                AppState.estateInsertHeader.setVideoUrl(response.body().getData().getVideoUrl());
                                AppState.estateIdResult.setVideoUrl(response.body().getData().getVideoUrl());
                                new MessageDialog2(SendVideoActivity.this, "نتیجه آپلود ویدیو", response.body().getMsg()).show();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // errorBody().string() reads the error body and can throw
                                // IOException; in that case no dialog appears and only the stack
                                // trace is printed.
                                try {
                                    new MessageDialog2(SendVideoActivity.this, String.valueOf(response.code()), response.errorBody().string()).show();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultUploadVideo> call, Throwable t) {
                            // Network and conversion failures land here. The dialog is dismissed
                            // only if it is showing, because no progress may have been reported
                            // yet.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new MessageDialog2(SendVideoActivity.this, "خطا", "خطا در بارگذاری ویدیو، لطفا اتصالات و اینترنت خود را چک نمایید.").show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Queries the DATA column for the picked URI. It returns null when the resolver gives no
     * cursor, which leaves callers on the raw-URI path. The cursor is closed in finally even when
     * the column lookup throws.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A source not starting with "content:" is taken as a plain file path. A content URI is
     * streamed into one fixed cache file in 8 KB chunks, so each upload overwrites the previous
     * copy. If the stream cannot be opened or the copy throws, it returns a File named by the URI
     * string itself.
     */
    private File fileForUpload(String source) {
        if (!source.startsWith(ContentResolver.SCHEME_CONTENT + ":"))
            return new File(source);
        File copy = new File(getCacheDir(), "upload_video.mp4");
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(source));
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null)
                return new File(source);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            return new File(source);
        }
        return copy;
    }
}
