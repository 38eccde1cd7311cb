/*
 * Handles two LiveData streams for the VIP purchase screen with one Observer class. Kind 0
 * receives an error message string and shows it in a modal tips dialog; any other kind receives
 * user info and writes the nickname and VIP level into the header. The selector and the owning
 * activity are fixed at construction.
 */
package com.welnero.module_mine.vip;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lxj.xpopup.core.PopupInfo;

import com.welnero.lib_common.dialog.TipsDialog;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.module_mine.databinding.ActivityV3BecomeVipBinding;

public final class VipStatusObserver implements Observer {
    public final int kind;
    public final V3BecomeVipActivity owner;

    public VipStatusObserver(V3BecomeVipActivity v3BecomeVipActivity, int i) {
        this.kind = i;
        this.owner = v3BecomeVipActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        V3BecomeVipActivity v3BecomeVipActivity = this.owner;
        switch (i) {
            case 0:
                String str = (String) obj;
                int defaultIndex = V3BecomeVipActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(v3BecomeVipActivity, "this$0");
                // Removing queued messages with what 1 stops the activity's countdown handler
                // before the dialog appears.
                v3BecomeVipActivity.countdownHandler.removeMessages(1);
                TipsDialog tipsDialog = new TipsDialog(v3BecomeVipActivity);
                PopupInfo popupConfig = new PopupInfo();
                // The popup is destroyed when dismissed and cannot be closed by tapping outside it
                // or pressing back.
                popupConfig.isDestroyOnDismiss = true;
                Boolean disabled = Boolean.FALSE;
                popupConfig.isDismissOnTouchOutside = disabled;
                popupConfig.isDismissOnBackPressed = disabled;
                tipsDialog.popupInfo = popupConfig;
                tipsDialog.show();
                tipsDialog.getTvTitle().setText("Hint");
                tipsDialog.getTvDone().setText("Sure");
                // A null or empty message falls back to "Network Error", so the dialog never shows
                // blank text.
                if (TextUtils.isEmpty(str)) {
                    str = "Network Error";
                }
                Intrinsics.checkNotNullExpressionValue(str, "if (TextUtils.isEmpty(it)) \"网络错误\" else it");
                tipsDialog.setTitle(str);
                return;
            default:
                // The nickname and level are joined with no separator before "VIP level:"; for
                // example, nickname abc at level 3 shows abcVIP level:3.
                IUserInfo iUserInfo = (IUserInfo) obj;
                int userDefaultIndex = V3BecomeVipActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(v3BecomeVipActivity, "this$0");
                ((ActivityV3BecomeVipBinding) v3BecomeVipActivity.getMBinding()).tvName.setText(iUserInfo.getNickName() + "VIP level:" + iUserInfo.getExpLevel());
                return;
        }
    }
}
