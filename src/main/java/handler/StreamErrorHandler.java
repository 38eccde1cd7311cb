package handler;

import app.syronex.detail.StreamActivity;

import com.welnero.lib_jzvideo.stream.JzvdStream;

/**
 * Error listener of the stream screen's player: JzvdStream.onError leaves fullscreen and shows the
 * error view of this activity.
 */
public class StreamErrorHandler implements JzvdStream.StreamErrorListener {
    public StreamActivity activity;

    public StreamErrorHandler(StreamActivity activity) {
        this.activity = activity;
    }
}
