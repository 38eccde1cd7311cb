package app.listener;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

public interface LayoutAttachListener {
    /**
     * Counterpart of LayoutCallback.onLayoutAttached, for a layout being removed.
     */
    void onLayoutRemoved(@NonNull RefreshLayout layout);
}
