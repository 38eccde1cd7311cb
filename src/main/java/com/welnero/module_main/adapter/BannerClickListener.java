/*
 * Keeps a banner adapter, one item and its position from the constructor and, on each click, hands
 * all three plus the clicked view to the static BannerAdapter.if__4.
 */
package com.welnero.module_main.adapter;

import android.view.View;

import com.youth.banner.adapter.BannerAdapter;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Typed Object, but the constructor only ever assigns a BannerAdapter, which onClick casts
     * back.
     */
    public final Object adapter;
    public final Object item;
    public final int position;

    public BannerClickListener(BannerAdapter adapter, Object item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BannerAdapter.if__4((BannerAdapter) this.adapter, this.item, this.position, view);
    }
}
