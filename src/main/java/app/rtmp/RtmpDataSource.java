/*
 * Feeds RTMP streams to ExoPlayer as a DataSource. open creates and connects an RtmpClient for the
 * DataSpec URI, read pulls bytes from it, and close releases it. The BaseDataSource transfer
 * callbacks fire in the order initializing, started, one byte count per read, then ended. open
 * must come before read, because rtmpClient stays null until then.
 */
package app.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.upstream.BaseDataSource;

import io.antmedia.rtmp_client.RtmpClient;

import java.io.IOException;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

public final class RtmpDataSource extends BaseDataSource {
    /**
     * Set to zero in the static block; read signals end of input with -1, not with this value.
     */
    public static final int EOS_RESULT;

    static {
        // Runs once when the class loads and adds this module name to ExoPlayer's registered
        // library info.
        ExoPlayerLibraryInfo.registerModule("goog.exo.rtmp");
        EOS_RESULT = 0;
    }

    @Nullable
    public Uri uri;
    @Nullable
    public RtmpClient rtmpClient;

    public RtmpDataSource() {
        // Passing true marks this source as network-backed for transfer listeners.
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);

        rtmpClient = new RtmpClient();
        rtmpClient.open(dataSpec.uri.toString(), false);

        uri = dataSpec.uri;

        transferStarted(dataSpec);
        // Length is unknown
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int sdkInt = Util.SDK_INT;
        int read = rtmpClient.read(buffer, offset, readLength);
        // A -1 from the client is passed straight back as end of input, without counting any
        // bytes.
        if (read == -1) {
            return -1;
        }
        bytesTransferred(read);
        return read;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        // Clearing uri makes transferEnded fire at most once if close runs again. The client is
        // released separately, so it is still closed when its open threw before uri was set.
        if (uri != null) {
            uri = null;
            transferEnded();
        }
        if (rtmpClient != null) {
            rtmpClient.close();
            rtmpClient = null;
        }
    }

    /** {@link DataSource.Factory} that creates an {@link RtmpDataSource}. */
    public static final class RtmpDataSourceFactory implements DataSource.Factory {

        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }
}
