package com.welnero.lib_common.dialog;

import layout.RefreshLayout;
import app.listener.LayoutCallback;

/**
 * V2CommentDialog 的回调监听。
 */
public final class CommentDialogListener implements LayoutCallback {

    public final V2CommentDialog dialog;

    public CommentDialogListener(V2CommentDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * 将 currentIndex 重置为 1 并重新获取数据
     */
    @Override
    public final void onLayoutAttached(RefreshLayout pisces) {
        int i = V2CommentDialog.DEFAULT_TYPE;
        // The index is reset before getData runs, so the refetch starts from 1.
        dialog.currentIndex = 1;
        dialog.getData();
    }
}
