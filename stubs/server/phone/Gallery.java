// Stand-in for the phone's media store (its gallery), which the Robolectric host lacks: a content
// provider under MediaStore's authority that keeps each picture as a file and answers the "_data"
// column with that file's path, as the phone's media provider does.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowContentResolver;

public class Gallery extends ContentProvider {
    private final Map<Long, File> files = new HashMap<>();
    private File dir;

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getCacheDir(), "gallery");
        return dir.mkdirs() || dir.isDirectory();
    }

    /** A new, empty picture file; the caller writes it through openOutputStream. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = files.size() + 1;
        File file = new File(dir, id + ".jpg");
        try {
            if (!file.createNewFile() && !file.isFile())
                return null;
        } catch (IOException e) {
            return null;
        }
        files.put(id, file);
        Uri picture = ContentUris.withAppendedId(uri, id);
        // Robolectric's resolver opens a content Uri's streams through these suppliers.
        ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(picture, () -> (OutputStream) open(file, true));
        resolver.registerInputStreamSupplier(picture, () -> (InputStream) open(file, false));
        return picture;
    }

    /** The picture's number at the end of its Uri, or -1 for a Uri that names no picture. */
    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static Closeable open(File file, boolean write) {
        try {
            return write ? new FileOutputStream(file) : new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA} : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        long id = idOf(uri);
        File file = files.get(id);
        if (file != null) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals(MediaStore.MediaColumns.DATA))
                    row[i] = file.getAbsolutePath();
                else if (columns[i].equals(MediaStore.MediaColumns._ID))
                    row[i] = id;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return files.containsKey(idOf(uri)) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(idOf(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
