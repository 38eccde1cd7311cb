/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never receives the events.
 */
package com.welnero.module_mine.level;

import android.view.MotionEvent;
import android.view.View;

public final class LevelTouchConsumer implements View.OnTouchListener {

    public static final LevelTouchConsumer instance = new LevelTouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int initValue = MyLevelActivity.INIT_VALUE;
        return true;
    }
}
