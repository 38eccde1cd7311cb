package com.welnero.module_main.square.item;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.view.PreviewView;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.chad.library.adapter.base.BaseQuickAdapter;


import com.king.zxing.util.LogUtils;

/**
 * Mode 0 handles taps on a dynamic list item. Any other mode does tap-to-focus and scale gestures
 * through scan.
 */
public final class CameraTouchListener implements View.OnTouchListener {
    public final Object item;
    public final Object target;
    public final int mode;
    // Tap tracking of the scan preview: whether the touch is still a click, where and when it went
    // down. DefaultCameraScan keeps these private, so the listener keeps its own.
    private boolean isClickTap;
    private float downX;
    private float downY;
    private long downTime;

    public CameraTouchListener(Object object, Object object2, int n) {
        this.mode = n;
        this.item = object;
        this.target = object2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This is only ever assigned to isClickTap while a move stays under 20. Nothing sets it to
        // false.
        boolean clicked = true;
        switch (this.mode) {
            default: {
                com.king.zxing.DefaultCameraScan scan = (com.king.zxing.DefaultCameraScan) this.item;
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
                                isClickTap = !((float) Math.hypot(motionEvent.getX() - downX,
                                        motionEvent.getY() - downY) < 20.0F) ? false : clicked;
                            }
                        } else if (isClickTap && downTime + 150L > System.currentTimeMillis()) {
                            // Focus runs only when the tap is released within 150 ms of the down.
                            // For a down at 1000 ms, an up at 1149 ms focuses and one at 1150 ms
                            // does not.
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            // The tap is ignored while the scan has no camera.
                            if (scan.getCamera() != null) {
                                LogUtils.d("startFocusAndMetering:" + x + "," + y);
                                // The metering point is built from view coordinates using the
                                // factory of the touched preview view.
                                MeteringPoint point = ((PreviewView) view).getMeteringPointFactory().createPoint(x, y);
                                scan.getCamera().getCameraControl()
                                        .startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
                            }
                        }
                    } else {
                        // A down starts a candidate tap. The position and time are stored for the
                        // move and up checks.
                        isClickTap = true;
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        downTime = System.currentTimeMillis();
                    }
                }
                // Touch zoom is on by default in the scan, so the detector always gets the event.
                return detector.onTouchEvent(motionEvent);
            }
            case 0: {
                ShortVideoItem item = (ShortVideoItem) this.item;
                BaseQuickAdapter adapter = (V3DynamicAdapter) this.target;
                // Acts only on an up event for an item with isSync() == 1. A view id of 0 is
                // skipped.
                if (motionEvent.getAction() == 1 && view.getId() != 0 && item.isSync() == 1) {
                    IUserInfo info = ExKt.getUserInfo();
                    String userId = info != null ? info.getUserId() : null;
                    IUserInfo userInfoPo = item.getUserInfoPo();
                    // When the current user id and the author id differ, the page opens only if
                    // checkVip passes. Otherwise it opens directly.
                    if (!Intrinsics.areEqual(userId, userInfoPo.getUserId())) {
                        Context context = adapter.getContext();
                        int userLevel;
                        Integer integer;
                        // The amount for checkVip depends on pay type: 3 uses getUserLevel, 2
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
                        if (ExKt.checkVip(context, integer, 1, item.getPayType(), !item.getPreview(),
                                item.getMediaId(), new SetPreviewFalse(item))) {
                            ExKt.navigateTo("/square/BaoInfoActivity", new MediaIdBundleSetter(item));
                        }
                    } else {
                        ExKt.navigateTo("/square/BaoInfoActivity", new MediaIdBundleSetterCopy(item));
                    }
                }
                // Always returns false, so the view's own touch handling still runs.
                return false;
            }
        }
    }
}
