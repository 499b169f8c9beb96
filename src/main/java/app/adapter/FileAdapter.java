/*
 * Displays one download-icon row for each string in the given list. Every row is inflated from the
 * same layout, and only the list's size decides how many rows appear.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private Context context;
    /**
     * Stored as given, and getItemCount reads its size on each call.
     */
    private List<String> files;

    public FileAdapter(Context context, List<String> file) {
        this.context = context;
        this.files = file;
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {
    }

    @Override
    public FileViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rec_btn_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between rows.
        return position;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView downloadImage;

        public FileViewHolder(final View itemView) {
            super(itemView);

            // Reference to the row's download icon, looked up once per holder.
            downloadImage = itemView.findViewById(R.id.img_download);
        }
    }



}
