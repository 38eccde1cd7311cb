// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlBoxBlurFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Box blur" effect (descriptor only; see GlFilter). */
public class GlBoxBlurFilter extends GlFilter {
    public GlBoxBlurFilter() {
        super("Box blur");
    }
}
