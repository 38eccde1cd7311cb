// Stand-in for videoeffect's com.marvhong.videoeffect.filter.OverlayEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Overlay" effect (descriptor only; see GlFilter). */
public class OverlayEffect extends GlFilter {
    public OverlayEffect() {
        this(0.0015f);
    }

    public OverlayEffect(float strength) {
        super("Overlay", strength);
    }
}
