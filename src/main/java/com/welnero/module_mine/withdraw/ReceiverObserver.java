/*
 * Passes receiver data to the withdrawal screen. Kind 0 stores an emitted string in
 * activity.receiver, while every other kind toggles the receiver row from a Boolean.
 */
package com.welnero.module_mine.withdraw;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

public final class ReceiverObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public ReceiverObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                // This branch only stores the value and updates no view; a null emission throws
                // NullPointerException at toString.
                activity.receiver = value.toString();
                return;
            }
            default: {
                Boolean visible = (Boolean) obj;
                ((ActivityWithDrawBinding) activity.getMBinding()).llReceiver
                        .setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
