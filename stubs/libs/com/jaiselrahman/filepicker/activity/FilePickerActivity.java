// Stand-in for the FilePicker library (com.jaiselrahman.filepicker; not served by Maven Central):
// the picker screen, handing on to Android's ACTION_GET_CONTENT picker.
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Started with a {@link Configurations} under {@link #CONFIGS}; finishes with RESULT_OK and the
 * already-selected files followed by the new picks under {@link #MEDIA_FILES}, at most
 * maxSelection of them. Each pick is copied into the cache folder so that it has a readable path.
 */
public class FilePickerActivity extends Activity {

    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";
    private static final int PICK = 1;

    private Configurations configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) {
            configs = new Configurations.Builder().build();
        }
        if (savedInstanceState == null) {
            List<String> types = new ArrayList<>();
            if (configs.isShowImages()) types.add("image/*");
            if (configs.isShowVideos()) types.add("video/*");
            if (configs.isShowAudios()) types.add("audio/*");
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(configs.isShowFiles() || types.size() != 1 ? "*/*" : types.get(0))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, configs.getMaxSelection() != 1);
            if (!configs.isShowFiles() && types.size() > 1) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<MediaFile> files = new ArrayList<>(configs.getSelectedMediaFiles());
        for (Uri uri : uris) {
            if (configs.getMaxSelection() > 0 && files.size() >= configs.getMaxSelection()) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                files.add(new MediaFile(path, uri));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, files));
        finish();
    }

    /** The path of a file Uri as it is; any other Uri's content copied to a new cache file. */
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
