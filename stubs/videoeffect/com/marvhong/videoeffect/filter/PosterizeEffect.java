// Stand-in for videoeffect's com.marvhong.videoeffect.filter.PosterizeEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Posterize" effect (descriptor only; see GlFilter). */
public class PosterizeEffect extends GlFilter {
    public PosterizeEffect() {
        super("Posterize");
    }
}
