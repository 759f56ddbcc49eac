/*
 * Compound quantity control inflated from view_amount, with minus, plus and the number field all
 * sharing one amount field. Clicks go through change, which sets the amount, rewrites the text and
 * notifies the listener. Typing goes through the text watcher, which accepts values within the
 * limits and otherwise writes the current amount back. setAmount also writes the text, but the
 * watcher then sees a typed value equal to amount and reports nothing.
 */
package com.jc56.mall.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jc56.mall.R;

/**
 * Quantity stepper: minus, the amount, plus. The buttons step within the minimum and the upper
 * limit; typing an amount is possible only while the view is enabled. Each change made by the
 * user is reported to the listener; setAmount is not.
 */
public class AmountView extends LinearLayout {

    private EditText amountEdit;
    /**
     * Starts at 1 to match the default minimum. setMinimumQuantity and setAddUpperLimit do not
     * move an existing amount into the new range.
     */
    private int amount = 1;
    private int minimum = 1;
    /**
     * Integer.MAX_VALUE stands for no upper limit; the plus check stops before amount + 1 could
     * overflow.
     */
    private int upperLimit = Integer.MAX_VALUE;
    private AmountChangeListener listener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEdit = (EditText) findViewById(R.id.view_amount_number);
        amountEdit.setText(String.valueOf(amount));
        findViewById(R.id.view_amount_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is strict: at amount 1 with minimum 1, a click does nothing and
                // nothing is reported.
                if (amount > minimum) {
                    change(amount - 1);
                }
            }
        });
        findViewById(R.id.view_amount_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount < upperLimit) {
                    change(amount + 1);
                }
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed amounts outside the limits are not taken: the field shows the amount again.
                try {
                    // An empty field, a non-number, or a value beyond int range throws
                    // NumberFormatException, which is ignored, so amount stays the same until a
                    // valid number is typed.
                    int typed = Integer.parseInt(s.toString());
                    // Trace with minimum 1, upper limit 5 and amount 2: typing 4 sets amount to 4
                    // and reports it, while typing 9 writes "2" back. That rewrite re-enters this
                    // watcher with typed equal to amount, so nothing more happens.
                    if (typed != amount && typed >= minimum && typed <= upperLimit) {
                        amount = typed;
                        notifyChange();
                    } else if (typed != amount) {
                        amountEdit.setText(String.valueOf(amount));
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Callers check the limits first; change itself does not. The text is set before amount is
     * compared in the watcher, so the listener hears of the change once, from here.
     */
    private void change(int newAmount) {
        amount = newAmount;
        amountEdit.setText(String.valueOf(amount));
        notifyChange();
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public void setMinimumQuantity(int minimum) {
        this.minimum = minimum;
    }

    public void setAddUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    /**
     * There is no limit check and no listener call here, and the resulting text change is skipped
     * by the watcher because typed equals amount.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEdit.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Switches typing into the amount; the buttons keep working.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        amountEdit.setEnabled(enabled);
    }

    public interface AmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
