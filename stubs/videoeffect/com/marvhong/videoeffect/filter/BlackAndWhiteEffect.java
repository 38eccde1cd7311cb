// Stand-in for videoeffect's com.marvhong.videoeffect.filter.BlackAndWhiteEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Black and white" effect (descriptor only; see GlFilter). */
public class BlackAndWhiteEffect extends GlFilter {
    public BlackAndWhiteEffect() {
        super("Black and white");
    }
}
