/*
 * Vertical wheel picker that draws a list of strings around a centered entry and shrinks and fades
 * the other entries by their distance from the center. Dragging adds to a pixel offset in
 * onTouchEvent, and each time the offset passes half the item spacing the selection shifts by one
 * entry, either by rotating the list (loop mode) or by moving selectedIndex. On release a Timer
 * task posts a message to ViewHandler every 10 ms, and each message runs settleScroll.
 * settleScroll eases the offset toward zero and, once it settles, writes the picked value into a
 * CustomDatePicker's calendar. onMeasure must run before drawing, because it derives the sizes
 * drawItem uses.
 */
package com.welnero.lib_common.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.welnero.lib_resource.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择控件。维护「可见索引」与「像素偏移」，通过 {@link Handler} 做滚动结束后的回弹帧动画。
 */
public class PickerView extends View {
    /**
     * Color of the centered entry in onDraw; selectedColor is used for every other entry.
     */
    public int normalColor;
    public int selectedColor;
    public Paint paint;

    /** 中心点 */
    public float centerX, centerY;

    public static final int INITIAL_OFFSET = 0;
    public float scrollOffset = INITIAL_OFFSET;
    public int selectedIndex;
    /**
     * Half of itemSpacing; dragging past it in either direction moves the selection by one entry.
     */
    public float maxScrollDistance;
    public float lastTouchY;
    /**
     * A quarter of the view height; entries at this distance from the center or farther draw at
     * minTextSize with alpha 120.
     */
    public float visibleRadius;
    /**
     * Recreated in onTouchEvent after onDetachedFromWindow has cancelled it and set it to null.
     */
    public Timer timer = new Timer();
    public TimerTask scrollTask;
    public Handler handler;
    public float itemSpacing;
    public float minTextSize;
    public float textSizeRange;
    public List<String> dataList = new ArrayList<>();
    public Context context;
    public boolean canScroll = true;
    /**
     * When true, scrolling rotates dataList so it wraps around; when false, selectedIndex moves
     * and stops at both ends.
     */
    public boolean canScrollLoop = true;
    public boolean canShowAnim = true;
    public ObjectAnimator alphaScaleAnimator;

    /** 选中某项后的回调 */
    public interface OnSelectListener {
    }

    /**
     * When set, this must be a CustomDatePicker, because settleScroll casts it to that type.
     */
    public OnSelectListener onSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        normalColor = ContextCompat.getColor(this.context, R.color.color_36414D);
        selectedColor = ContextCompat.getColor(this.context, R.color.color_484d55);
        // Handler() binds to the looper of the thread that builds the view, and settleScroll later
        // runs on that thread.
        handler = new ViewHandler(this);
    }

    /** 播放透明度与缩放动画 */
    public void playShowAnim() {
        if (!canShowAnim) {
            return;
        }
        if (alphaScaleAnimator == null) {
            // Built on first use; the 200 ms animation fades to transparent and back while it
            // scales to 1.3 and back.
            alphaScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f),
                            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f))
                    .setDuration(200);
        }
        // A call made while the animation is running is ignored instead of restarting it.
        if (!alphaScaleAnimator.isRunning()) {
            alphaScaleAnimator.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        }
        // With scrolling off, onTouchEvent never runs and the event is reported as not consumed.
        return false;
    }

    public final void cancelScrollTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            // purge removes cancelled tasks from the queue, so the timer can still be used for the
            // next schedule.
            timer.purge();
        }
    }

    /**
     * 将偏移量逐步归零（吸附到当前项），每帧约 10px
     */
    public final void settleScroll() {
        // From an offset of 35, the ticks give 25, 15, 5 and then 0; only that last tick cancels
        // the task and reports the selection.
        if (Math.abs(scrollOffset) < 10) {
            scrollOffset = 0;
            // The report happens only when a timer task drove the settle, so a direct call with no
            // pending task only snaps the offset.
            if (scrollTask != null) {
                cancelScrollTask();
                if (onSelectListener != null && selectedIndex < dataList.size()) {
                    CustomDatePicker datePicker = (CustomDatePicker) onSelectListener;
                    String str = dataList.get(selectedIndex);
                    //回调选中并处理联动等逻辑
                    if (!TextUtils.isEmpty(str)) {
                        final int value;
                        try {
                            // An entry that isn't numeric skips the calendar update but still
                            // redraws.
                            value = Integer.parseInt(str);
                        } catch (Throwable ignored) {
                            invalidate();
                            return;
                        }
                        final int selectId = getId();
                        // The view's id chooses the calendar field that receives the value.
                        if (selectId == com.welnero.lib_common.R.id.dpv_year) {
                            datePicker.calendar.set(Calendar.YEAR, value);
                            datePicker.updateYear(true, 100);
                        } else if (selectId == com.welnero.lib_common.R.id.dpv_month) {
                            // MONTH is zero-based while the entries are 1-based, so the difference
                            // is added; MONTH 2 (March) with entry 5 adds 2 and gives May.
                            // Calendar.add also pulls the day back when the new month is shorter.
                            datePicker.calendar.add(Calendar.MONTH, value - (datePicker.calendar.get(Calendar.MONTH) + 1));
                            datePicker.updateMonth(true, 100);
                        } else if (selectId == com.welnero.lib_common.R.id.dpv_day) {
                            datePicker.calendar.set(Calendar.DAY_OF_MONTH, value);
                            datePicker.updateDay(true, 100);
                        } else if (selectId == com.welnero.lib_common.R.id.dpv_hour) {
                            datePicker.calendar.set(Calendar.HOUR_OF_DAY, value);
                            datePicker.updateHour(true);
                        } else if (selectId == com.welnero.lib_common.R.id.dpv_minute) {
                            datePicker.calendar.set(Calendar.MINUTE, value);
                        }
                        if (datePicker.onDateChangedListener != null) {
                            datePicker.calendar.getTime().getTime();
                            int zero = DatePickerDialog.ZERO;
                        }
                    }
                }
            }
        } else {
            // 每次刷新时将偏移向原点靠拢
            if (scrollOffset > 0) {
                // The offset moves 10 px toward zero on each 10 ms tick.
                scrollOffset = scrollOffset - 10;
            } else {
                scrollOffset = scrollOffset + 10;
            }
        }
        invalidate();
    }

    /**
     * 绘制文本
     */
    public final void drawItem(Canvas canvas, int color, float offset, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Parabolic falloff: scale is 1 at the center and 0 at visibleRadius. With a radius of 180
        // and an offset of 90, scale is 0.75, the text size is minTextSize + 0.75 × textSizeRange,
        // and alpha is 101 + 120 = 221.
        float scale = 1 - (float) Math.pow(offset / visibleRadius, 2);
        if (scale < 0) {
            scale = 0;
        }
        paint.setTextSize(minTextSize + textSizeRange * scale);
        paint.setColor(color);
        paint.setAlpha((int) (135 * scale) + 120);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs vertically on
        // centerY + offset, rather than placing the baseline there.
        float baselineY = centerY + offset - (fm.top + fm.bottom) / 2f;

        canvas.drawText(text, centerX, baselineY, paint);
    }

    public final void moveFirstToEnd() {
        if (!canScrollLoop) {
            return;
        }
        // A rotation keeps selectedIndex but changes the entry at that index; the list is the one
        // given to setDataList, so that list is reordered too.
        if (!dataList.isEmpty()) {
            String first = dataList.get(0);
            dataList.remove(0);
            dataList.add(first);
        }
    }

    public final void moveLastToFront() {
        if (!canScrollLoop) {
            return;
        }
        if (!dataList.isEmpty()) {
            String firstData = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, firstData);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also covers the empty list.
        if (selectedIndex >= dataList.size()) {
            return;
        }
        drawItem(canvas, normalColor, scrollOffset, dataList.get(selectedIndex));
        // Entries before the selection are drawn upward at multiples of itemSpacing, and entries
        // after it downward.
        for (int i = 1; i <= selectedIndex; i++) {
            drawItem(canvas, selectedColor, scrollOffset - i * itemSpacing, dataList.get(selectedIndex - i));
        }
        for (int i = 1, len = dataList.size() - selectedIndex; i < len; i++) {
            drawItem(canvas, selectedColor, scrollOffset + i * itemSpacing, dataList.get(selectedIndex + i));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        // For a view 720 px tall: centerY 360, visibleRadius 180, max text size 90, minTextSize
        // 50, textSizeRange 40, itemSpacing 140 and maxScrollDistance 70.
        visibleRadius = (centerY) / 2.0f;
        float maxTextSize = getMeasuredHeight() / 8.0f;
        minTextSize = maxTextSize / 1.8f;
        textSizeRange = maxTextSize - minTextSize;
        itemSpacing = minTextSize * 2.8f;
        maxScrollDistance = itemSpacing / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScrollTask();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = event.getY();
                // The value is positive when the finger moves down, which brings earlier entries
                // toward the center.
                scrollOffset += curY - lastTouchY;
                if (scrollOffset > maxScrollDistance) {
                    if (!canScrollLoop) {
                        // At the first entry the offset is not reduced, so it keeps following the
                        // finger until release, when settleScroll pulls it back.
                        if (selectedIndex == 0) {
                            lastTouchY = curY;
                            invalidate();
                            return true;
                        }
                        selectedIndex--;
                    } else {
                        moveLastToFront();
                    }
                    // Shifting by one spacing keeps the drawing continuous: with a spacing of 140,
                    // an offset of 75 becomes -65, and the new center entry stays 65 px above the
                    // center.
                    scrollOffset -= itemSpacing;
                } else if (scrollOffset < -maxScrollDistance) {
                    if (!canScrollLoop) {
                        if (selectedIndex == dataList.size() - 1) {
                            lastTouchY = curY;
                            invalidate();
                            return true;
                        }
                        selectedIndex++;
                    } else {
                        moveFirstToEnd();
                    }
                    scrollOffset += itemSpacing;
                }
                lastTouchY = curY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A near-zero offset schedules no task, so no selection is reported either.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                    break;
                }
                cancelScrollTask();
                // The previous task was cancelled just above, so at most one settle task runs at a
                // time.
                scrollTask = new ScrollTimerTask(handler);
                if (timer == null) {
                    timer = new Timer();
                }
                // Runs with no delay and a 10 ms period; each run posts one message to the
                // handler.
                timer.schedule(scrollTask, 0, 10);
                break;
            default:
                break;
        }
        return true;
    }

    public static class ViewHandler extends Handler {
        /**
         * A weak reference, so queued messages don't keep the view alive; messages that arrive
         * after the view is collected are dropped.
         */
        public WeakReference<PickerView> viewRef;

        public ViewHandler(PickerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final PickerView view = viewRef.get();
            if (view == null) {
                return;
            }
            int initialOffset = PickerView.INITIAL_OFFSET;
            view.settleScroll();
        }
    }

    public static class ScrollTimerTask extends TimerTask {
        public WeakReference<Handler> handlerRef;

        public ScrollTimerTask(Handler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts a message, and settleScroll
            // and invalidate run on the handler's thread.
            final Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    }

    public void setDataList(List<String> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // The list reference is stored, not copied; the selection goes back to 0 but scrollOffset
        // keeps its value.
        this.dataList = dataList;
        selectedIndex = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setSelected(int selected) {
        if (selected >= dataList.size()) {
            return;
        }
        selectedIndex = selected;

        if (canScrollLoop) {
            // Loop mode rotates the chosen entry to the middle index, size / 2. With size 12,
            // choosing 2 gives 4 moves from the back and choosing 9 gives 3 moves from the front;
            // both leave selectedIndex at 6.
            int selectedOffset = dataList.size() / 2 - selectedIndex;
            if (selectedOffset < 0) {
                for (int i = 0; i < -selectedOffset; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (selectedOffset > 0) {
                for (int i = 0; i < selectedOffset; i++) {
                    moveLastToFront();
                    selectedIndex++;
                }
            }
        }
        // Snaps any offset under 10 px and redraws.
        settleScroll();
    }

    public void setTextColor(@ColorRes int colorId) {
        normalColor = ContextCompat.getColor(context, colorId);
        // Both colors get the same value, so the centered entry and the others differ only in size
        // and alpha.
        selectedColor = ContextCompat.getColor(context, colorId);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScrollTask();
        if (timer != null) {
            // A cancelled Timer can't schedule again, so onTouchEvent builds a new one when this
            // field is null.
            timer.cancel();
            timer = null;
        }
    }
}
