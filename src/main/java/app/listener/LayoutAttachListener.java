/*
 * Single-method callback that receives the non-null RefreshLayout passed to onLayoutRemoved.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LayoutAttachListener {
    void onLayoutRemoved(@NonNull RefreshLayout layout);
}
