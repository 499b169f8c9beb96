/*
 * Lets the user pick a video from the device's media store, preview it in an ExoPlayer-based view,
 * and upload it or delete it for the estate record held in Globals. The picker result is resolved
 * to a file path and stored in Globals.videoPath. The upload handler reads that path to build a
 * multipart request, and the upload reports progress through updateProgress. The video id is taken
 * from Globals.estateResult or Globals.estateInsert at creation and from the upload response
 * afterwards. The delete handler uses that id to choose between a server-side delete and only
 * clearing the local pick. onCreate must run before any click or result callback, because it binds
 * the views and builds the progress dialog those callbacks use.
 */
package com.alveno.apps.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import network.ApiClient;
import network.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultUploadVideo;
import com.potyvideo.library.AndExoPlayerView;

import dialogs.ConfirmDialog;
import dialogs.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.Preferences;

import utils.Constants;
import utils.Globals;
import utils.ProgressRequestBody;

import api.ApiService;
import api.UploadProgressListener;

public class SendVideo extends AppCompatActivity implements UploadProgressListener
{
    private AppCompatButton pickButton, deleteButton, uploadButton;
    private AndExoPlayerView videoPlayer;
    private ImageView backButton;
    private ApiRepository videoRepository;
    private int requestType = 1;
    /**
     * Id of the video already stored on the server. An empty string means nothing is uploaded, so
     * the delete button only clears the locally picked file.
     */
    private String videoId = "";
    /**
     * Read from the "edited" intent extra. When true, the estate being edited supplies the video
     * id, and its estate id is sent along with the upload.
     */
    private boolean edited = false;
    ProgressDialog progressDialog;
    Uri selectedVideoUri;
    private ActivityResultLauncher<Intent> pickerLauncher;

    public SendVideo()
    {
        // The launcher is registered in the constructor because AndroidX requires registration
        // before the activity reaches the started state; registering later throws.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onVideoPicked);
    }
    /**
     * Sets Globals.videoPath to the URI string first, then replaces it with the media-store file
     * path when one is found. Only that resolved path is loaded into the player. For example, if
     * the query returns no cursor, videoPath keeps the URI text and the player is left unchanged.
     */
    private void onVideoPicked(ActivityResult result)
    {
        if (result.getResultCode() == RESULT_OK)
        {
            selectedVideoUri = result.getData().getData();
            Globals.videoPath = selectedVideoUri.toString();
            String path = getVideoPath(selectedVideoUri);
            if (path != null)
            {
                Globals.videoPath = path;
                videoPlayer.setSource(path);
            }
        }
    }
    private void launchVideoPicker()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        pickerLauncher.launch(intent);  // Launch video picker
    }
    /**
     * Called by ProgressRequestBody while the file part is written. It switches the dialog from
     * indeterminate to a bar with a maximum of 100 and shows it, so the dialog first appears once
     * bytes start going out.
     */
    @Override
    public void updateProgress(int percent)
    {
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(percent);
        progressDialog.show();
    }
    /**
     * Handles results delivered through the older callback for request code 1, resolving the path
     * the same way as onVideoPicked. Results with any other code only reach the log line.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1)
            {
                selectedVideoUri = data.getData();
                Globals.videoPath = selectedVideoUri.toString();
                String path = getVideoPath(selectedVideoUri);
                if (path != null)
                {
                    Globals.videoPath = path;
                    videoPlayer.setSource(path);
                }
            }
            Log.e("TAG", "onActivityResult: " + Globals.videoPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_video);

        pickButton = findViewById(R.id.btn);
        deleteButton = findViewById(R.id.btn_delete_video);
        uploadButton = findViewById(R.id.btn_upload_video);
        backButton = findViewById(R.id.img_back);
        videoPlayer = findViewById(R.id.andExoPlayerView);
        // The dialog starts indeterminate and cannot be cancelled, and its window is stretched to
        // full width. updateProgress later turns it into a percentage bar.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        Objects.requireNonNull(progressDialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(Globals.formatText(getString(R.string.video_upload)));

        videoRepository = new ApiRepository();

        // From API 23 on, read access to external storage is asked for at runtime; the media-store
        // query in getVideoPath reads file paths from that storage.
        if (Build.VERSION.SDK_INT >= 23)
        {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // An estate that already has a video streams it from the media base URL, and its id is
        // kept so the delete button targets the server copy.
        if (Globals.estateResult.getVideoUrl() != null && !Globals.estateResult.getVideoUrl().equals(""))
        {
            videoPlayer.setSource(Constants.MEDIA_BASE_URL + Globals.estateResult.getVideoUrl());
            videoId = Globals.estateResult.getVideoId();
        }
        // A missing extras bundle throws here, and the catch leaves edited false.
        try
        {
            edited = getIntent().getExtras().getBoolean("edited");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (edited) videoId = Globals.estateResult.getVideoId();
        // The insert draft's id is checked last, so it wins over the estate result's id when both
        // are present.
        if (Globals.estateInsert.getVideoId() != null) videoId = Globals.estateInsert.getVideoId();

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        pickButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The permission request does not wait for an answer: the picker opens straight
                // away whether or not access is granted.
                if (Build.VERSION.SDK_INT >= 23) ActivityCompat.requestPermissions(SendVideo.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                launchVideoPicker();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With a server id, deleting goes through a confirmation and the API. Without one,
                // only the locally picked path is dropped.
                if (videoId != null && !videoId.equals(""))
                {
                    ConfirmDialog dialog = new ConfirmDialog(SendVideo.this, "آیا  می خواهید ویدیو بارگذاری شده را حذف نمایید؟");
                    AppCompatButton uploadButton = dialog.findViewById(R.id.btn_yes);
                    uploadButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // The API delete runs only after the user presses yes in the
                            // confirmation dialog.
                            videoRepository.deleteVideo(SendVideo.this, videoId, new ApiRepository.OnDeleteVideoListener()
                            {
                                @Override
                                public void onResult(boolean status, int statusCode, String message)
                                {
                                    if (status && statusCode == 200)
                                    {
                                        MessageDialog dialog = new MessageDialog(SendVideo.this, "نتیجه حذف ویدیو", message);
                                        dialog.show();
                                        // On success, both global estate objects lose their video
                                        // id and URL, so later screens and uploads see no video.
                                        if (Globals.estateInsert != null) Globals.estateInsert.setVideoId("");
                                        if (Globals.estateResult != null) Globals.estateResult.setVideoId("");
                                        if (Globals.estateInsert != null) Globals.estateInsert.setVideoUrl("");
                                        if (Globals.estateResult != null) Globals.estateResult.setVideoUrl("");
                                        videoPlayer.setSource("");
                                        videoPlayer.s();
                                        videoPlayer.setActivated(false);
                                    }
                                    else
                                    {
                                        MessageDialog dialog2 = new MessageDialog(SendVideo.this, String.valueOf(statusCode), message);
                                        dialog2.show();
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                else
                {
                    // Globals.videoPath is cleared here, so a later upload does not send the
                    // previously picked file.
                    if (!Globals.videoPath.equals("")) { videoPlayer.setSource(null); Globals.videoPath = ""; }
                    else Toast.makeText(SendVideo.this, "هیچ ویدیویی وجود ندارد.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An estate that has a virtual-tour link cannot also get a video, so the user is
                // told to remove the link first and nothing is sent.
                if (Globals.estateInsert.getVirtualTourVideoUrl() != null && !Globals.estateInsert.getVirtualTourVideoUrl().equals(""))
                {
                    MessageDialog dialog = new MessageDialog(SendVideo.this, "خطا", "برای بارگذاری ویدیو ابتدا لینک مشاهده مجازی ساختمان را حذف کنید");
                    dialog.show();
                }else
                    {
                    // An empty path means nothing was picked, and the click does nothing.
                    if (!Globals.videoPath.equals(""))
                    {
                        Data data = new Data();
                        data = Preferences.getInstance().getObject("dataVerify", Data.class);
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        File file = new File(Globals.videoPath);
                        // Wraps the file so that progress while writing the request is reported
                        // back to this activity's updateProgress.
                        ProgressRequestBody fileBody = new ProgressRequestBody(file, "video/mp4", SendVideo.this);
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("file", file.getName(), fileBody);
                        RequestBody source = RequestBody.create(MediaType.g("video/mp4"), file);
                        // The estate id is attached only when editing an existing estate;
                        // otherwise the file is sent without it.
                        if (edited) builder.addFormDataPart("estateId", Globals.estateResult.getId());
                        MultipartBody requestBody = builder.build();
                        Call<ResultUploadVideo> call1 = ApiClient.getClient().create(ApiService.class).uploadVideo(requestBody);
                        call1.enqueue(new Callback<ResultUploadVideo>()
                        {
                            @Override
                            public void onResponse(Call<ResultUploadVideo> call, Response<ResultUploadVideo> response)
                            {
                                // On success the returned id and URL are written into the globals,
                                // so a later delete targets this upload.
                                if (response.isSuccessful() && response.code() == 200)
                                {
                                    videoId = response.body().getData().getId();
                                    Globals.estateInsert.setVideoId(videoId);
                                    Globals.estateInsert.setVideoUrl(response.body().getData().getVideoUrl());
                                    Globals.estateResult.setVideoUrl(response.body().getData().getVideoUrl());
                                    MessageDialog dialog = new MessageDialog(SendVideo.this, "نتیجه آپلود ویدیو", response.body().getMsg());
                                    dialog.show();
                                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                                }
                                else
                                {
                                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                                    try
                                    {
                                        // The raw error body is shown with the status code as the
                                        // title. Reading the body can throw IOException, which is
                                        // only printed.
                                        MessageDialog dialog2 = new MessageDialog(SendVideo.this, String.valueOf(response.code()), response.errorBody().string());
                                        dialog2.show();
                                    }
                                    catch (IOException e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultUploadVideo> call, Throwable t)
                            {
                                // A network failure closes the progress dialog before the
                                // connection error is shown.
                                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                                MessageDialog dialog = new MessageDialog(SendVideo.this, "خطا", "خطا در بارگذاری ویدیو، لطفا اتصالات و اینترنت خود را چک نمایید.");
                                dialog.show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Queries the media store's DATA column for the URI and returns the value in the first row,
     * closing the cursor in every case. It returns null when the resolver gives back no cursor.
     */
    public String getVideoPath(Uri uri)
    {
        String[] projection = {MediaStore.Video.Media.DATA};
        getContentResolver();
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null)
        {
            try
            {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
            finally
            {
                cursor.close();
            }
        }
        else return null;
    }
}
