// Stand-in for the progress header of TwinklingRefreshLayout
// (com.lcodecore.tkrefreshlayout.header.progresslayout), written from its callers: a spinning
// progress bar centred in the header.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {

    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The spinner takes the first of the given colour resources.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            progressBar.setIndeterminateTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }
}
