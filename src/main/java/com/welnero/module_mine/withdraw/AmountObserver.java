/*
 * Pushes two kinds of LiveData value into the withdrawal screen. Kind 0 takes a Boolean and shows
 * or hides the bank row. Any other kind stores a minimum-amount string on the activity and writes
 * it into the minimum-amount label.
 */
package com.welnero.module_mine.withdraw;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

public final class AmountObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public AmountObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 casts the value to Boolean and every other kind casts it to String, so an emitted
        // value of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                Boolean visible = (Boolean) obj;
                ((ActivityWithDrawBinding) activity.getMBinding()).llBank
                        .setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                String amount = (String) obj;
                // The label is built from the stored field, not from the raw value, so the field
                // and the label always match.
                activity.minAmount = amount.toString();
                ((ActivityWithDrawBinding) activity.getMBinding()).tvMinAmount
                        .setText("The withdrawal amount is not less than" + activity.minAmount + "\u5143");
                return;
            }
        }
    }
}
