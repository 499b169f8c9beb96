// Stand-in for the AndExoPlayer library (com.potyvideo.library; not served by Maven Central): a
// video player view handing on to android.widget.VideoView.
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays a local path or a URL with the platform's media controls. A null or empty source stops
 * and clears the player.
 */
public class AndExoPlayerView extends FrameLayout {

    private final VideoView videoView;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setSource(String source) {
        if (source == null || source.isEmpty()) {
            stopPlayer();
            return;
        }
        videoView.setVideoPath(source);
        videoView.start();
    }

    public void stopPlayer() {
        videoView.stopPlayback();
    }
}
