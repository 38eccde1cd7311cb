// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlVignetteFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Vignette" effect (descriptor only; see GlFilter). */
public class GlVignetteFilter extends GlFilter {
    public GlVignetteFilter() {
        this(0.5f, 0.5f, 0.2f, 0.85f);
    }

    public GlVignetteFilter(float centerX, float centerY, float start, float end) {
        super("Vignette", centerX, centerY, start, end);
    }
}
