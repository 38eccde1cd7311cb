/*
 * Passes payee data to the withdrawal screen. Kind 0 copies an emitted string into activity.payee,
 * and any other kind shows or hides the payee row from a Boolean.
 */
package com.welnero.module_mine.withdraw;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

public final class PayeeObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public PayeeObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                // Only the activity field changes; this branch redraws nothing on screen.
                activity.payee = value.toString();
                return;
            }
            default: {
                Boolean visible = (Boolean) obj;
                ((ActivityWithDrawBinding) activity.getMBinding()).llPayee
                        .setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
