// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlGaussianBlurFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Gaussian blur" effect (descriptor only; see GlFilter). */
public class GlGaussianBlurFilter extends GlFilter {
    public GlGaussianBlurFilter() {
        super("Gaussian blur");
    }
}
