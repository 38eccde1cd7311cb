// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlToneCurveFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Tone curve" effect (descriptor only; see GlFilter). */
public class GlToneCurveFilter extends GlFilter {
    public GlToneCurveFilter() {
        super("Tone curve");
    }
}
