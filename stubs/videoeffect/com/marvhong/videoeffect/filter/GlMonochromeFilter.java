// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlMonochromeFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Monochrome" effect (descriptor only; see GlFilter). */
public class GlMonochromeFilter extends GlFilter {
    public GlMonochromeFilter() {
        super("Monochrome");
    }
}
