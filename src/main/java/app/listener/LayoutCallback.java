/*
 * Single-method callback that receives the non-null RefreshLayout passed to onLayoutAttached.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LayoutCallback {
    void onLayoutAttached(@NonNull RefreshLayout layout);
}
