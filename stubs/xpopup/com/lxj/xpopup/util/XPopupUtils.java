// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (library not served here).
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/** Screen measures used to size popups. */
public final class XPopupUtils {
    private XPopupUtils() { }

    /** Height of the visible app area in px (display height without system decorations). */
    public static int getAppHeight(Context context) {
        return size(context).y;
    }

    public static int getAppWidth(Context context) {
        return size(context).x;
    }

    /** Height of the whole window in px, system bars included. */
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return context.getResources().getDisplayMetrics().heightPixels;
        Point p = new Point();
        wm.getDefaultDisplay().getRealSize(p);
        return p.y;
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return context.getResources().getDisplayMetrics().widthPixels;
        Point p = new Point();
        wm.getDefaultDisplay().getRealSize(p);
        return p.x;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The activity behind a context, unwrapping ContextWrappers; null when there is none. */
    public static Activity context2Activity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Activity context2Activity(View view) {
        return context2Activity(view.getContext());
    }

    private static Point size(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
