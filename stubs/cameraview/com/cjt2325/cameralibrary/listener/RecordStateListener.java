// Stand-in for CameraView's com.cjt2325.cameralibrary.listener.RecordStateListener (library not served here).
package com.cjt2325.cameralibrary.listener;

/** Progress of a recording. */
public interface RecordStateListener {
    void recordStart();

    /** Recording ended after time ms. */
    void recordEnd(long time);

    /** Recording was dropped (too short, or cancelled). */
    void recordCancel();
}
