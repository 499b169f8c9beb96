/*
 * Shows one download button per server file path, and a tap hands that path joined onto
 * Constants.siteUrl to whatever app handles ACTION_VIEW for the resulting URI. The adapter reads
 * the list it was given directly, both for its size and on each tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import java.util.List;

import app.cache.Constants;

public class FileAdapter2 extends RecyclerView.Adapter<FileAdapter2.FileViewHolder> {

    private Context context;
    private List<String> files;

    public FileAdapter2(Context context, List<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView inflates a separate holder for
        // every position instead of reusing one holder across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_btn_file, parent, false);
        return new FileViewHolder(rowItem);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView downloadImage;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            downloadImage = (ImageView) itemView.findViewById(R.id.img_download);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, final int position) {

        // The listener captures this position and reads files.get(position) only when tapped, so a
        // path such as "docs/a.pdf" opens siteUrl followed by "docs/a.pdf".
        holder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the file's site address in an external viewer
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.siteUrl + files.get(position))));
            }
        });


    }
}
