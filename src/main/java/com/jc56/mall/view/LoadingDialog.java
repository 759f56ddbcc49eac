package com.jc56.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jc56.mall.R;

/**
 * A spinning progress indicator shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Outside touches do not close it, but Back still cancels, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
