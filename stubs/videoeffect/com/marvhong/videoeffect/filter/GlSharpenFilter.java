// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlSharpenFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Sharpen" effect (descriptor only; see GlFilter). */
public class GlSharpenFilter extends GlFilter {
    public GlSharpenFilter() {
        this(0f);
    }

    public GlSharpenFilter(float sharpness) {
        super("Sharpen", sharpness);
    }
}
