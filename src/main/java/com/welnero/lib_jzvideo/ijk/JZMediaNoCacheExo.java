package com.welnero.lib_jzvideo.ijk;

import android.content.Context;

import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * ExoPlayer back-end that reads straight from the network, with no disk cache (live streams and
 * the detail page, whose lines change).
 */
public class JZMediaNoCacheExo extends JZMediaExo {

    public JZMediaNoCacheExo(Jzvd jzvd) {
        super(jzvd);
    }

    public static void setVideoSize(JZMediaNoCacheExo media, VideoSize videoSize) {
        JZMediaExo.setVideoSize(media, videoSize);
    }

    @Override
    protected DataSource.Factory createDataSourceFactory(Context context) {
        return new DefaultDataSource.Factory(context);
    }
}
