// Stand-in for the support library's EdgeEffectCompat (com.android.support:support-core-ui, whose
// resources clash with AndroidX's under aapt v1): GraphView 4.2.2 draws its scroll edges through
// this pre-AndroidX class; the platform's EdgeEffect does the work.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/** An edge glow; the methods that tell whether to redraw answer true while it shows. */
public class EdgeEffectCompat {
    private final EdgeEffect edge;

    public EdgeEffectCompat(Context context) {
        edge = new EdgeEffect(context);
    }

    public void setSize(int width, int height) {
        edge.setSize(width, height);
    }

    public boolean isFinished() {
        return edge.isFinished();
    }

    public boolean onPull(float deltaDistance) {
        edge.onPull(deltaDistance);
        return true;
    }

    public boolean onRelease() {
        edge.onRelease();
        return !edge.isFinished();
    }

    public boolean draw(Canvas canvas) {
        return edge.draw(canvas);
    }
}
