/*
 * Each time a dialog closes, advances MainActivity's shared bannerIndex and shows the next banner
 * while the index is still inside the list. The increment happens before the bounds check: with
 * three items, dismissals move the index 0→1→2→3, and at 3 showBanner is not called.
 */
package sellazo.fa88976u3n.aggg;

import android.content.DialogInterface;

import java.util.List;

/**
 * 按顺序播放多个弹窗
 **/
public final class MainSequenceDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final List list;

    public MainSequenceDismissListener(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.list = list;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final MainActivity mainActivity = this.activity;
        final List list = this.list;
        mainActivity.bannerIndex++;
        if (mainActivity.bannerIndex < list.size()) {
            mainActivity.showBanner(list);
        }
    }
}
