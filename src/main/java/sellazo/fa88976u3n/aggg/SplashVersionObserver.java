/*
 * Splash-screen observer with two roles, chosen by kind. Kind 0 handles a version-check response.
 * Any other kind navigates to "/main/MainActivity" and finishes the splash activity. A null reply,
 * or one with an empty version, is ignored. If the version name differs, the activity's update
 * dialog opens with a SplashConfirmListener; if the version matches but a different, installed
 * package name is reported, a prompt offers UninstallAction.
 */
package sellazo.fa88976u3n.aggg;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.dialog.NormalDialog;
import com.welnero.lib_common.entity.VersionResponse;

import java.util.Objects;

import com.lxj.xpopup.core.PopupInfo;

public final class SplashVersionObserver implements Observer {
    public final int kind;

    public SplashVersionObserver(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    public final SplashActivity activity;

    @Override
    public final void onChanged(Object obj) {

        switch (this.kind) {
            // kind 0: version check result; otherwise: continue to the main screen
            case 0:
                final SplashActivity splashActivity = this.activity;
                final VersionResponse versionResponse = (VersionResponse) obj;
                if (versionResponse == null || TextUtils.isEmpty(versionResponse.getVersion())) {
                    return;
                }
                if (!Objects.equals(AppUtils.getAppVersionName(), versionResponse.getVersion())) {
                    String downloadUrl = versionResponse.getDownloadUrl();
                    // An empty download URL means no dialog, and the isShowing check stops a
                    // repeated emission from reopening a dialog that is already visible.
                    if (TextUtils.isEmpty(downloadUrl) || splashActivity.getVersionDialog().isShowing())
                        return;
                    splashActivity.getVersionDialog().show();
                    splashActivity.getVersionDialog().setActivity(splashActivity);
                    splashActivity.getVersionDialog().setTitle("version number:" + versionResponse.getVersion() + "\n" + versionResponse.getVersionNotes());
                    // A forceUpdate of 0 passes false; any other value, such as 1, passes true.
                    splashActivity.getVersionDialog().setDownloading(versionResponse.getForceUpdate() != 0);
                    splashActivity.getVersionDialog().setCallback(new SplashConfirmListener(downloadUrl, splashActivity));
                } else if (!Objects.equals(versionResponse.getAppName(), AppUtils.getAppPackageName()) && AppUtils.isAppInstalled(versionResponse.getAppName())) {
                    NormalDialog normalDialog = new NormalDialog(splashActivity);
                    PopupInfo popupOptions = new PopupInfo();
                    // A fresh PopupInfo with isDestroyOnDismiss set makes the prompt get destroyed
                    // when it is dismissed.
                    popupOptions.isDestroyOnDismiss = true;
                    normalDialog.popupInfo = popupOptions;
                    normalDialog.show();
                    normalDialog.getTv_title().setText("Kind tips");
                    normalDialog.getTv_content().setText("It is detected that the old package exists. Please delete the old package to avoid affecting the use of the new package.");
                    normalDialog.getTv_confirm().setText("Sure");
                    ExKt.setSingleClickListener(normalDialog.getTv_confirm(), new UninstallAction(normalDialog, versionResponse));
                }
                return;

            default:
                final Activity splashActivity2 = this.activity;
                final Boolean bool = (Boolean) obj;
                // The Boolean value is never checked. Navigation starts before finish(), so the
                // splash activity closes only after the main route has been requested.
                ExKt.navigateTo("/main/MainActivity", null);
                splashActivity2.finish();
                return;
        }
    }
}
