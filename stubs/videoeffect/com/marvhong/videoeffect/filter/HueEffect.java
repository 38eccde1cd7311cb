// Stand-in for videoeffect's com.marvhong.videoeffect.filter.HueEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Hue" effect (descriptor only; see GlFilter). */
public class HueEffect extends GlFilter {
    public HueEffect() {
        super("Hue");
    }
}
