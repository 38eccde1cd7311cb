// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlGrayScaleFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Gray scale" effect (descriptor only; see GlFilter). */
public class GlGrayScaleFilter extends GlFilter {
    public GlGrayScaleFilter() {
        super("Gray scale");
    }
}
