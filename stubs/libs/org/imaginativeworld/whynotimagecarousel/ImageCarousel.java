// Stand-in for the image carousel library (org.imaginativeworld.whynotimagecarousel; not served by
// Maven Central): the app only places it in a layout and looks it up, so it is a plain container.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImageCarousel extends FrameLayout {

    public ImageCarousel(Context context) {
        super(context);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
