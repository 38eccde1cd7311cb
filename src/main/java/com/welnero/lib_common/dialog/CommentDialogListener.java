/*
 * Handles pull-to-refresh for a V2CommentDialog by setting the dialog's current index back to 1
 * and then asking the dialog to load its data again.
 */
package com.welnero.lib_common.dialog;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * V2CommentDialog 的回调监听。
 */
public final class CommentDialogListener implements OnRefreshListener {

    public final V2CommentDialog dialog;

    public CommentDialogListener(V2CommentDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * 将 currentIndex 重置为 1 并重新获取数据
     */
    @Override
    public final void onRefresh(@NonNull RefreshLayout pisces) {
        int i = V2CommentDialog.DEFAULT_TYPE;
        // The index is set before getData so that the reload starts from index 1.
        dialog.setCurrentIndex(1);
        dialog.getData();
    }
}
