// Stand-in for SlidingLayout (lib.homhomlib.design), written from its callers: a FrameLayout
// whose background (set with the inherited setBackground) sits behind its content.
package lib.homhomlib.design;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No dragging or bounce here, unlike the library's SlidingLayout.
 */
public class SlidingLayout extends FrameLayout {

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
