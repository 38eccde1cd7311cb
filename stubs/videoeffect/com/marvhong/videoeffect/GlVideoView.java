// Stand-in for videoeffect's com.marvhong.videoeffect.GlVideoView (library never published).
package com.marvhong.videoeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.marvhong.videoeffect.filter.base.GlFilter;

/**
 * Video surface with an effect. The stand-in is a plain SurfaceView (give its holder to the
 * MediaPlayer); the effect is kept, not rendered.
 */
public class GlVideoView extends SurfaceView {
    private GlFilter filter = new GlFilter();

    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(GlFilter filter) {
        GlFilter old = this.filter;
        this.filter = filter == null ? new GlFilter() : filter;
        if (old != null && old != this.filter) old.release();
    }

    public GlFilter getFilter() {
        return filter;
    }
}
