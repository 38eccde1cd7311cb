// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlInvertFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Invert" effect (descriptor only; see GlFilter). */
public class GlInvertFilter extends GlFilter {
    public GlInvertFilter() {
        super("Invert");
    }
}
