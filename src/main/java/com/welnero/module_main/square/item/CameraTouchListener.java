package com.welnero.module_main.square.item;

import a.else__2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlinx.coroutines.package__2;

import logging.DebugLog;

/**
 * Mode 0 handles taps on a dynamic list item. Any other mode does tap-to-focus and scale gestures
 * through scan.
 */
public final class CameraTouchListener implements View.OnTouchListener {
    public final Object item;
    public final Object target;
    public final int mode;

    public CameraTouchListener(Object object, Object object2, int n) {
        this.mode = n;
        this.item = object;
        this.target = object2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This is only ever assigned to scan.switch__3 while a move stays under 20. Nothing sets
        // it to false.
        boolean clicked = true;
        switch (this.mode) {
            default: {
                com.king.zxing.if__2 scan = (com.king.zxing.if__2) this.item;
                ScaleGestureDetector detector = (ScaleGestureDetector) this.target;
                // Tap tracking only runs for single-pointer events. Multi-touch reaches only the
                // scale detector check below.
                if (motionEvent.getPointerCount() == 1) {
                    int action = motionEvent.getAction();
                    // These are MotionEvent action codes: 0 is down, 1 is up and 2 is move.
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                // Still a click while the pointer stays near the down position
                                scan.switch__3 = !(package__2.switch__3(scan.throws__3, scan.default__3,
                                        motionEvent.getX(), motionEvent.getY()) < 20.0F) ? false : clicked;
                            }
                        } else if (scan.switch__3 && scan.static__3 + 150L > System.currentTimeMillis()) {
                            // Focus runs only when the tap is released within 150 ms of the down.
                            // For a down at 1000 ms, an up at 1149 ms focuses and one at 1150 ms
                            // does not.
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            // The tap is ignored while scan.goto__3 is null.
                            if (scan.goto__3 != null) {
                                DebugLog.log("startFocusAndMetering:" + x + "," + y);
                                // The metering point is built from view coordinates using the
                                // factory of scan.case__4.
                                MeteringPoint point = scan.case__4.getMeteringPointFactory().createPoint(x, y);
                                scan.goto__3.getCameraControl()
                                        .startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
                            }
                        }
                    } else {
                        // A down starts a candidate tap. The position and time are stored for the
                        // move and up checks.
                        scan.switch__3 = true;
                        scan.throws__3 = motionEvent.getX();
                        scan.default__3 = motionEvent.getY();
                        scan.static__3 = System.currentTimeMillis();
                    }
                }
                // Returns true only when scan.if__4 is set and the detector consumes the event.
                return scan.if__4 ? detector.onTouchEvent(motionEvent) : false;
            }
            case 0: {
                ShortVideoItem item = (ShortVideoItem) this.item;
                BaseQuickAdapter adapter = (V3DynamicAdapter) this.target;
                // Acts only on an up event for an item with isSync() == 1. A view id of 0 is
                // skipped.
                if (motionEvent.getAction() == 1 && view.getId() != 0 && item.isSync() == 1) {
                    IUserInfo info = ExKt.getCurrentUser();
                    String userId = info != null ? info.getUserId() : null;
                    IUserInfo userInfoPo = item.getUserInfoPo();
                    // When else__2.new__4 is false for the current user id and the author id, the
                    // page opens only if checkPayment passes. Otherwise it opens directly.
                    if (!else__2.new__4(userId, userInfoPo.getUserId())) {
                        Context context = adapter.getContext();
                        int userLevel;
                        Integer integer;
                        // The amount for checkPayment depends on pay type: 3 uses getUserLevel, 2
                        // uses getGoldPayUnit, and anything else uses 0.
                        if (item.getPayType() == 3) {
                            userLevel = item.getUserLevel();
                            integer = userLevel;
                        } else if (item.getPayType() != 2) {
                            integer = 0;
                        } else {
                            userLevel = item.getGoldPayUnit();
                            integer = userLevel;
                        }
                        if (ExKt.checkPayment(context, integer, 1, item.getPayType(), !item.getPreview(),
                                item.getMediaId(), new V3DynamicAdapter$convert$7$1(item))) {
                            ExKt.startRoute("/square/BaoInfoActivity", new V3DynamicAdapter$convert$7$2(item));
                        }
                    } else {
                        ExKt.startRoute("/square/BaoInfoActivity", new V3DynamicAdapter$convert$7$3(item));
                    }
                }
                // Always returns false, so the view's own touch handling still runs.
                return false;
            }
        }
    }
}
