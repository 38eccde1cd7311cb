/*
 * Makes a RecyclerView turn one item at a time, like a pager. A PagerSnapHelper settles each
 * scroll on a single child. Page events go to an OnViewPagerListener. Both scroll-by overrides
 * store the sign of the last delta in scrollDistance, and the detach listener reads it to report
 * which way a page left. When scrolling stops, onScrollStateChanged reports the page that was
 * snapped to.
 */
package com.welnero.module_shortvideo.home.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnViewPagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * Attached to the RecyclerView in onAttachedToWindow, and used in onScrollStateChanged to find
     * the settled page.
     */
    public PagerSnapHelper snapHelper;
    public OnViewPagerListener viewPagerListener;
    /**
     * 最近一次滑动的距离，用于判断滑动方向
     */
    public int scrollDistance;
    /**
     * This only gates vertical scrolling, because canScrollHorizontally is not overridden, so a
     * horizontal manager scrolls whatever this flag holds.
     */
    public boolean scrollEnabled = true;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        snapHelper = new PagerSnapHelper();
    }

    /**
     * 是否可以滑动
     */
    @Override
    public boolean canScrollVertically() {
        if (scrollEnabled) {
            return super.canScrollVertically();
        }
        return false;
    }

    /**
     * 绑定吸附辅助类并注册子View的监听器
     * @param recyclerView RecyclerView实例
     */
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        // Removing before adding keeps the listener registered once even if the manager is
        // attached to a window more than once.
        recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * 布局子View
     * @param recycler 回收器
     * @param state 状态
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * 监听状态
     * @param state 滑动状态
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // Requiring a single child means nothing is reported while two pages are still
                // partly on screen. With 10 items and snap position 9, onPageSelected(9, true) is
                // called, true meaning this is the last item.
                if (viewPagerListener != null && getChildCount() == 1) {
                    viewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dx moves toward higher positions in this non-reversed layout. Only the latest
        // delta is kept, not a running total.
        scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * 设置页面切换的监听器
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        viewPagerListener = listener;
    }

    /**
     * 实现滑动停留的监听器
     */
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // This fires whenever a child attaches while it is the only child, such as the first
            // page on the first layout, and can fire again later under the same condition.
            if (viewPagerListener != null && getChildCount() == 1) {
                viewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Zero counts as forward, so a detach before any scroll is reported with true.
            if (scrollDistance >= 0) {
                if (viewPagerListener != null) {
                    viewPagerListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (viewPagerListener != null) {
                    viewPagerListener.onPageRelease(false, getPosition(view));
                }
            }
        }
    };
}
