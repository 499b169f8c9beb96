/*
 * Shows an upload grid for an estate: one or two leading tiles, then photos, all backed by one
 * list of ErrorResponse items whose message is passed to Glide as the image source. With video
 * enabled, tile 0 shows the estate video and opens SendVideoActivity, and tile 1 is the add-photo
 * tile; otherwise tile 0 is the add-photo tile. Taps on the add and photo tiles reach the
 * PhotoItemClickListener with their position. Because the row count is the list size, each leading
 * tile takes a list entry, and the photo at row p is items.get(p).
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.estate.ErrorResponse;
import app.listener.PhotoItemClickListener;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.ui.activity.SendVideoActivity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Shared with the caller: add and remove change it in place, and its size is the row count,
     * leading tiles included.
     */
    private List<ErrorResponse> items ;
    PhotoItemClickListener callback;
    private Context context;
    private boolean videoEnabled;


    public PhotoAdapter(Context context, boolean enabled,  List<ErrorResponse> items, PhotoItemClickListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.videoEnabled = enabled;
    }



    /**
     * Appends at the end and announces only that insertion; a list of 3 grows to 4, and row 3 is
     * reported inserted.
     */
    public void add(ErrorResponse errorResponse) {
        items.add(errorResponse);
        notifyItemInserted(items.size() - 1);
    }



    public void remove(ErrorResponse errorResponse) {
        int position = items.indexOf(errorResponse);
        // Only indexes above 0 are removed, so an item at index 0, or one not in the list (indexOf
        // gives -1), stays. The whole list is rebound because every later row's captured position
        // shifts.
        if (position > 0) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /** The tiles before the first photo: the video and add tiles, or the add tile alone. */
    public int leadingTiles() {
        // With video enabled the first photo therefore sits at row 2; without it, at row 1.
        return videoEnabled ? 2 : 1;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Per-position view types keep a leading tile's holder from being reused for a photo row,
        // where the visibilities set here would otherwise carry over.
        return i;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private LinearLayout addPhotoLayout;
        private FullscreenVideoView videoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.txv_title);
            addPhotoLayout = itemView.findViewById(R.id.lil_add_photo);
            videoView = itemView.findViewById(R.id.andExoPlayerView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {


        // two header items when video is enabled, one otherwise
        if (videoEnabled){
            if (position == 0){
                holder.addPhotoLayout.setVisibility(View.VISIBLE);
                // When the estate has a video URL, the player is shown with the site URL prefixed
                // to the video URL and the image is hidden. Otherwise only the image is shown.
                if (AppState.estateIdResult.getVideoUrl() != null && !AppState.estateIdResult.getVideoUrl().equals("")){
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.videoView.videoUrl(Constants.siteUrl+AppState.estateIdResult.getVideoUrl());

                }else {
                    holder.videoView.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);


                }
                holder.titleView.setText("بارگذاری ویدیو");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens SendVideoActivity with the edited extra set to false.
                        Intent intent = new Intent(context, SendVideoActivity.class);
                        intent.putExtra("edited",false);
                        context.startActivity(intent);

                    }
                });

            }else if (position == 1){
                holder.addPhotoLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText("افزودن عکس");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile reports its own position, 1 in this branch, so the listener
                        // can tell it apart from photo rows.
                        callback.onItemClick(view , position);
                    }
                });


            }else {
                holder.addPhotoLayout.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onItemClick(view, position);
                    }
                });
                holder.titleView.setText("عکس");
                // Photo rows load items.get(position).getMessage(); the list entries at rows 0 and
                // 1 are never shown as photos.
                Glide.with(context).load(items.get(position).getMessage()).into(holder.imageView);
            }


        }else {
            // Without video, row 0 is the add tile and returns early, so it skips the photo load
            // at the end.
            if (position == 0){
                holder.addPhotoLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText("افزودن عکس");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onItemClick(view , position);
                    }
                });
                return;

            }else {
                holder.addPhotoLayout.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onItemClick(view, position);
                    }
                });

            }

            // Reached only for rows 1 and up.
            holder.titleView.setText("عکس");
            Glide.with(context).load(items.get(position).getMessage()).into(holder.imageView);

        }

    }


    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
