/*
 * Inflates a layout into the drag-and-snap view from FloatingMagnetView, by default
 * R.layout.en_floating_view, and looks up its icon image view once so callers can read it or set a
 * drawable on it.
 */
package com.welnero.lib_common.floatingview;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.welnero.lib_common.R;

public class EnFloatingView extends FloatingMagnetView {
    public final ImageView iconView;

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.en_floating_view);
    }

    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
        // The inflated layout needs an ImageView with id icon, because setIconImage calls iconView
        // without a null check.
        iconView = findViewById(R.id.icon);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconImage(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
