// Stand-in for videoeffect's com.marvhong.videoeffect.filter.SepiaEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Sepia" effect (descriptor only; see GlFilter). */
public class SepiaEffect extends GlFilter {
    public SepiaEffect() {
        super("Sepia");
    }
}
