/*
 * Turns a LinearLayoutManager into a pager that shows one item at a time. A PagerSnapHelper snaps
 * scrolls to a single item, and an OnViewPagerListener is told when the first page is laid out,
 * when a page settles and when a page leaves the screen. The attach listener is registered in
 * onAttachedToWindow. onInitComplete fires whenever an attach leaves exactly one child, and
 * onPageSelected fires when scrolling reaches state 0 with one child attached. The direction
 * reported by onPageRelease comes from lastScrollDx, which both scroll methods write.
 */
package com.welnero.lib_jzvideo.tiktok;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnViewPagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Any attach that leaves exactly one child fires onInitComplete, so it can fire more
            // than once, not only on the first layout.
            if (ViewPagerLayoutManager.this.pageListener != null && ViewPagerLayoutManager.this.getChildCount() == 1) {
                ViewPagerLayoutManager.this.pageListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // lastScrollDx holds the last scroll delta on either axis. A value of 0 or more reports
            // the release as forward (isNext true).
            if (ViewPagerLayoutManager.this.lastScrollDx >= 0) {
                if (ViewPagerLayoutManager.this.pageListener != null) {
                    ViewPagerLayoutManager.this.pageListener.onPageRelease(true, ViewPagerLayoutManager.this.getPosition(view));
                }
            } else if (ViewPagerLayoutManager.this.pageListener != null) {
                OnViewPagerListener _l = ViewPagerLayoutManager.this.pageListener;
                _l.onPageRelease(false, ViewPagerLayoutManager.this.getPosition(view));
            }
        }
    };
    /**
     * The last delta passed to either scroll method, in pixels; positive when moving toward later
     * items, and 0 before any scroll.
     */
    public int lastScrollDx;
    public OnViewPagerListener pageListener;
    public PagerSnapHelper snapHelper;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // Created here but joined to a RecyclerView only in onAttachedToWindow.
        this.snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.snapHelper.attachToRecyclerView(view);
        // Removing first keeps the listener from being added twice if the layout manager is
        // attached again.
        view.removeOnChildAttachStateChangeListener(this.childAttachListener);
        view.addOnChildAttachStateChangeListener(this.childAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Acts only on state 0; the snap view is the item the helper lines up, and null leaves
        // nothing to report.
        if (state == 0) {
            View view = this.snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // A page counts as selected only when one child remains, so a moment with two
                // pages partly visible reports nothing. isBottom is true for the last item, for
                // example position 5 of 6.
                if (this.pageListener != null && getChildCount() == 1) {
                    OnViewPagerListener viewPagerListener = this.pageListener;
                    viewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Views that scroll off are detached inside super, so the delta is stored first for their
        // release callback to read.
        this.lastScrollDx = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.lastScrollDx = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.pageListener = listener;
    }
}
