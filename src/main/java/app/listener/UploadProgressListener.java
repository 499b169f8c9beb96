package app.listener;

/**
 * Told how far an upload has got, in percent (0 to 100), on the main thread.
 */
public interface UploadProgressListener {
    void setUploadProgress(int value);
}
