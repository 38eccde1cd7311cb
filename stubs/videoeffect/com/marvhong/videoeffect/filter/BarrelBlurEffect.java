// Stand-in for videoeffect's com.marvhong.videoeffect.filter.BarrelBlurEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Barrel blur" effect (descriptor only; see GlFilter). */
public class BarrelBlurEffect extends GlFilter {
    public BarrelBlurEffect() {
        super("Barrel blur");
    }
}
