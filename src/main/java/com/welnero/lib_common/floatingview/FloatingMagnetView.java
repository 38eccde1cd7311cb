/*
 * A FrameLayout that follows a finger drag, then snaps sideways to the nearer screen edge when
 * released. On touch down it refreshes maxX and maxY from the parent. Moves keep Y between the
 * status bar and the parent's bottom, and release posts a SlideAnimator that eases the view toward
 * a target. A press released within 150ms also counts as a click for the listener. On rotation to
 * landscape, savedY keeps the Y position so the next portrait snap can go back to it. Bounds are
 * recomputed before each snap.
 */
package com.welnero.lib_common.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;



public class FloatingMagnetView extends FrameLayout {
    /**
     * Gap in pixels kept between the snapped view and the left or right edge.
     */
    public static final int EDGE_MARGIN = SizeUtils.dp2px(15);
    public int statusBarHeight;

    public MagnetViewListener listener;
    /**
     * x and y hold the view position at touch down, and tx and ty the raw screen point. Each move
     * adds the finger's offset from that point to the starting position.
     */
    public float x, y;
    public float tx, ty;
    /**
     * maxX is the largest left X (parent width minus view width), while maxY is the full parent
     * height. Both stay 0 until updateBounds runs with a parent.
     */
    public int maxX, maxY;
    public long downTime;
    /**
     * Y captured when rotating to landscape, where 0 means nothing is saved. The next
     * non-landscape snap uses it and then clears it.
     */
    public float savedY;
    public boolean isLeft = true;
    public SlideAnimator animator = new SlideAnimator();

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        statusBarHeight = BarUtils.getStatusBarHeight();
    }

    public void animateToEdge(boolean isLeft, boolean isLandScape) {
        // Example: with maxX 1000 and a margin of 40px, a right snap targets X 960 and a left snap
        // targets X 40.
        int endX = isLeft ? EDGE_MARGIN : maxX - EDGE_MARGIN;
        float currentY = getY();
        if (!isLandScape && savedY != 0) {
            currentY = savedY;
            savedY = 0;
        }
        // Clamps the target to [0, maxY - height], so the top limit here is 0, not the status bar.
        // With maxY 2000, a height of 150 and Y 1900, the target becomes 1850.
        currentY = Math.min(Math.max(0, currentY), maxY - getHeight());
        animator.handlerX = endX;
        animator.handlerY = currentY;
        animator.startTime = System.currentTimeMillis();
        // The animator reads handlerX, handlerY and startTime on every run, so a new snap
        // retargets a slide already running and restarts its 400ms timing.
        animator.handler.post(animator);
    }

    public void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() != null) {
            boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandScape) {
                savedY = getY();
            }
            ((ViewGroup) getParent()).post(() -> {
                updateBounds();
                animateToEdge(isLeft, isLandScape);
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = getX();
                y = getY();
                tx = event.getRawX();
                ty = event.getRawY();
                downTime = System.currentTimeMillis();
                updateBounds();
                // Cancels any slide still in progress so it does not fight the finger.
                animator.handler.removeCallbacks(animator);
                break;
            case MotionEvent.ACTION_MOVE:
                // X follows the finger unclamped. The release snap brings it back inside the
                // margins.
                setX(x + event.getRawX() - tx);
                float moveY = y + event.getRawY() - ty;
                if (moveY < statusBarHeight) {
                    moveY = statusBarHeight;
                }
                // Keeps the bottom edge inside the parent, since maxY is the parent height.
                if (moveY > maxY - getHeight()) {
                    moveY = maxY - getHeight();
                }
                setY(moveY);
                break;
            case MotionEvent.ACTION_UP:
                // A manual drag overrides any Y saved from landscape.
                savedY = 0;
                int mid = maxX / 2;
                // Example: with maxX 1000, mid is 500, so a view released at X 480 snaps left.
                boolean isLeft = getX() < mid;
                this.isLeft = isLeft;
                animateToEdge(isLeft, false);
                // 按下到抬起不足 150ms 视为点击
                if (System.currentTimeMillis() - downTime < 150 && listener != null) {
                    // The snap has already been posted, so a tap also moves the view to its edge.
                    listener.onClick(this);
                }
                break;
        }
        // Consuming every action keeps MOVE and UP events coming to this view.
        return true;
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    /**
     * Each run moves the view by a fraction of the remaining distance. That fraction is elapsed
     * time over 400ms, capped at 1. Example: 400px left at 100ms moves 100px, and at 400ms or
     * later the view lands exactly on the target.
     */
    public class SlideAnimator implements Runnable {
        public Handler handler = new Handler(Looper.getMainLooper());
        public float handlerX, handlerY;
        public long startTime;

        @Override
        public void run() {
            // Stops once the root view has no parent, which means the hierarchy is detached from a
            // window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (handlerX - getX()) * progress;
            float deltaY = (handlerY - getY()) * progress;
            setX(getX() + deltaX);
            setY(getY() + deltaY);

            if (progress < 1) {
                // Reposts with no delay, so runs repeat as often as the main looper allows until
                // progress reaches 1.
                handler.post(this);
            }
        }
    }
}
