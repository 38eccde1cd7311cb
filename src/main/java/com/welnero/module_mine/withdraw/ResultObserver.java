/*
 * Dispatches three kinds of withdrawal-screen update. Kind 0 shows an API error's message as a
 * toast, kind 1 toggles the result row, and any other kind stores a result string on the activity.
 */
package com.welnero.module_mine.withdraw;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnero.lib_http.APIException;
import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

public final class ResultObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public ResultObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                APIException e = (APIException) obj;
                // Only the exception's message reaches the user; the exception itself is neither
                // rethrown nor logged here.
                activity.showToast(e.getMsg());
                return;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                ((ActivityWithDrawBinding) activity.getMBinding()).llResult
                        .setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                String value = (String) obj;
                // toString on a String returns the same value, so this is a plain copy; a null
                // emission would throw NullPointerException.
                activity.result = value.toString();
                return;
            }
        }
    }
}
