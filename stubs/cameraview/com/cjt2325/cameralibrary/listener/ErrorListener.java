// Stand-in for CameraView's com.cjt2325.cameralibrary.listener.ErrorListener (library not served here).
package com.cjt2325.cameralibrary.listener;

/** Failures of JCameraView. */
public interface ErrorListener {
    /** The camera or the recorder failed. */
    void onError();

    /** Recording needs the RECORD_AUDIO permission, which is not granted. */
    void AudioPermissionError();
}
