// Stand-in for videoeffect's com.marvhong.videoeffect.filter.CrossProcessEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Cross process" effect (descriptor only; see GlFilter). */
public class CrossProcessEffect extends GlFilter {
    public CrossProcessEffect() {
        super("Cross process");
    }
}
