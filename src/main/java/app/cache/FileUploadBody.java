/*
 * Streams a file into an OkHttp request and reports upload progress as whole percents. The
 * listener is called on the main thread, and only when the percent changes.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import app.listener.UploadProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that streams a file and reports each new whole percent sent to the listener.
 */
public class FileUploadBody extends RequestBody {
    private final File file;
    private final String contentType;
    private final UploadProgressListener listener;

    public FileUploadBody(File file, String contentType, UploadProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Handler mainThread = new Handler(Looper.getMainLooper());
        long total = file.length();
        long sent = 0;
        // Starts at -1 so the first chunk's percent, even 0, differs and is reported.
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                sink.write(buffer, 0, read);
                sent += read;
                // The product is taken in long before the cast. Example: 8192 of 100000 bytes
                // gives 819200 / 100000 = 8.
                int percent = (int) (100 * sent / total);
                if (percent != reported) {
                    reported = percent;
                    // writeTo runs on the network thread, so the listener is called through the
                    // main looper.
                    mainThread.post(() -> listener.setUploadProgress(percent));
                }
            }
        }
    }
}
