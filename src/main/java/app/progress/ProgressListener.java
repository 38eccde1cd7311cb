/*
 * Callback that receives upload progress from ProgressFileBody as a whole-number percentage.
 */
package app.progress;

public interface ProgressListener {
    void onProgress(int progress);
}
