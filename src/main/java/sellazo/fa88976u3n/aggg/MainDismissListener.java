/*
 * When a dialog is dismissed, restarts the banner sequence on MainActivity from the first item,
 * provided the list is non-empty. It does this by resetting bannerIndex to 0 before calling
 * showBanner; an empty list leaves the activity untouched.
 */
package sellazo.fa88976u3n.aggg;

import android.content.DialogInterface;

import java.util.List;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final List list;

    public MainDismissListener(List list, MainActivity mainActivity) {
        this.list = list;
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final List list = this.list;
        final MainActivity mainActivity = this.activity;
        if (list.size() > 0) {
            mainActivity.bannerIndex = 0;
            mainActivity.showBanner(list);
        }
    }
}
