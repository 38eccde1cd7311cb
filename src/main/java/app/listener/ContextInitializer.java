/*
 * Single-method callback that receives a non-null Context together with a non-null RefreshLayout.
 */
package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ContextInitializer {
    void onContextReady(@NonNull Context context, @NonNull RefreshLayout layout);
}
