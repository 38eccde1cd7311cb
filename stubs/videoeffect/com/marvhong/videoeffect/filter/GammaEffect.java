// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GammaEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Gamma" effect (descriptor only; see GlFilter). */
public class GammaEffect extends GlFilter {
    public GammaEffect() {
        this(2.0f);
    }

    public GammaEffect(float gamma) {
        super("Gamma", gamma);
    }
}
