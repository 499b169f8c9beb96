// Stand-in for the FullscreenVideoView library (bg.devlabs.fullscreenvideoview; not served by
// Maven Central): a video view for a URL, handing on to android.widget.VideoView.
package bg.devlabs.fullscreenvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Loads the video and waits for the user to start it from the platform's media controls.
 */
public class FullscreenVideoView extends FrameLayout {

    private final VideoView videoView;

    public FullscreenVideoView(Context context) {
        this(context, null);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void videoUrl(String url) {
        videoView.setVideoPath(url);
        // shows the first frame instead of a black box
        videoView.seekTo(1);
    }
}
