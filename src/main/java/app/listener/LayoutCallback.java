package app.listener;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

/**
 * Receives the layout it was attached to; the layout is annotated non-null.
 */
public interface LayoutCallback {
    void onLayoutAttached(@NonNull RefreshLayout layout);
}
