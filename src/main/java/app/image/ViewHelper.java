/*
 * Sets a drawable resource as the left compound drawable of a TextView; the other three public
 * methods delegate to setLeftDrawable and behave identically.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Puts a small icon left of a label's text (coin, online, gender icons).
 */
public class ViewHelper {

    public static void setLeftDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Top, right and bottom are passed null, which clears any drawables there; a null drawable
        // clears the left one too.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setIcon(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setImage(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void loadImage(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }
}
