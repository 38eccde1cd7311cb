// Stand-in for CameraView's com.cjt2325.cameralibrary.listener.ClickListener (library not served here).
package com.cjt2325.cameralibrary.listener;

/** Tap on one of JCameraView's side buttons. */
public interface ClickListener {
    void onClick();
}
