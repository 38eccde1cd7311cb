/*
 * Handles a choice from an XPopup selection list for one of two activities, picked by type. Type 0
 * hands the selected index and text to V2EditActivity.pickFromGallery. Any other value asks an
 * EditInfoActivity for storage-write and camera permissions, with two callbacks.
 */
package com.welnero.module_mine.mine;

import kotlin.jvm.internal.Intrinsics;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;

import com.lxj.xpopup.interfaces.OnSelectListener;

public final class EditResultListener implements OnSelectListener {
    public final int type;
    /**
     * Held as Object and cast according to type, so the activity passed must match the type or
     * onSelect throws ClassCastException.
     */
    public final Object activity;

    public EditResultListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onSelect(int index, String text) {
        switch (this.type) {
            case 0:
                ((V2EditActivity) this.activity).pickFromGallery(index, text);
                break;
            default:
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.activity;
                int zero = EditInfoActivity.zero;
                Intrinsics.checkNotNullParameter(editInfoActivity, "this$0");
                ExKt.requestPermissions(editInfoActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new PickFromGallery1(editInfoActivity), new PickFromGallery2(editInfoActivity));
                break;
        }
    }
}
