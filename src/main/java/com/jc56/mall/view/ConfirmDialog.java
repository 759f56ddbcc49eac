package com.jc56.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jc56.mall.R;

/**
 * A question with two buttons. The left one closes the dialog (except in force mode); the right
 * one runs the confirm listener and leaves closing to it.
 */
public class ConfirmDialog extends Dialog {

    private TextView textView, leftButton, rightButton;
    private View.OnClickListener confirmListener;
    private boolean forceMode;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        textView = (TextView) findViewById(R.id.dialog_confirm_text);
        leftButton = (TextView) findViewById(R.id.dialog_confirm_left);
        rightButton = (TextView) findViewById(R.id.dialog_confirm_right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In force mode the left button does nothing at all.
                if (!forceMode) {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the right button does nothing and the dialog stays open.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setLeftText(int resId) {
        leftButton.setText(resId);
    }

    public void setRightText(int resId) {
        rightButton.setText(resId);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * This writes the same field as setOnConfirmClickListener, so whichever is called last wins.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * The dialog can then only be left through the confirm button: Back, outside touches and the
     * left button no longer close it.
     */
    public void setForceMode() {
        forceMode = true;
        // setCancelable(false) stops Back and outside touches, and forceMode stops the left
        // button. Nothing here turns force mode off again.
        setCancelable(false);
    }
}
