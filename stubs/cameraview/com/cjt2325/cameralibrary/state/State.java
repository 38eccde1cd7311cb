// Stand-in for CameraView's com.cjt2325.cameralibrary.state.State (library not served here).
package com.cjt2325.cameralibrary.state;

import android.view.SurfaceHolder;

/** A state of the camera state machine. */
public interface State {
    /** Starts the preview on holder; screenProp is the view's height/width ratio. */
    void start(SurfaceHolder holder, float screenProp);

    void stop();
}
