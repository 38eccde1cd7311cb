// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlBulgeDistortionFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Bulge distortion" effect (descriptor only; see GlFilter). */
public class GlBulgeDistortionFilter extends GlFilter {
    public GlBulgeDistortionFilter() {
        super("Bulge distortion");
    }
}
