// Stand-in for CameraView's com.cjt2325.cameralibrary.state.CameraMachine (library not served here).
package com.cjt2325.cameralibrary.state;

import android.view.SurfaceHolder;

import com.cjt2325.cameralibrary.CameraInterface;

/** Drives the camera; with no camera device here its only state is the (empty) preview. */
public class CameraMachine implements State {
    /** The current state. */
    public State state = new State() {
        @Override
        public void start(SurfaceHolder holder, float screenProp) {
            CameraInterface.getInstance().doStartPreview(holder, screenProp);
        }

        @Override
        public void stop() {
            CameraInterface.getInstance().doStopPreview();
        }
    };

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        state.start(holder, screenProp);
    }

    @Override
    public void stop() {
        state.stop();
    }
}
