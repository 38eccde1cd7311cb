// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlBilateralFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Bilateral" effect (descriptor only; see GlFilter). */
public class GlBilateralFilter extends GlFilter {
    public GlBilateralFilter() {
        super("Bilateral");
    }
}
