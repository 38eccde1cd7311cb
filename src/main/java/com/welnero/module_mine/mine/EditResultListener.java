package com.welnero.module_mine.mine;

import checks.NullChecks;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;

import callback.ResultCallback;

/**
 * type 0 forwards the choice to V2EditActivity's handler. Any other type starts a storage and
 * camera permission request.
 */
public final class EditResultListener implements ResultCallback {
    public final int type;
    public final Object activity;

    public EditResultListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onOptionSelected(int index, String text) {
        switch (this.type) {
            case 0:
                V2EditActivity$startObserve$4.onOptionSelected((V2EditActivity) this.activity, index, text);
                break;
            default:
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.activity;
                int zero = EditInfoActivity.zero;
                NullChecks.checkNotNullParameter(editInfoActivity, "this$0");
                // index and text are ignored, so any option leads to the same request with both
                // gallery-pick callbacks.
                ExKt.requestPermissions(editInfoActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new EditInfoActivity$pickFromGallery$1(editInfoActivity), new EditInfoActivity$pickFromGallery$2(editInfoActivity));
                break;
        }
    }
}
