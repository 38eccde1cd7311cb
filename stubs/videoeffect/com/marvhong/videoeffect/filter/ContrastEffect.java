// Stand-in for videoeffect's com.marvhong.videoeffect.filter.ContrastEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Contrast" effect (descriptor only; see GlFilter). */
public class ContrastEffect extends GlFilter {
    public ContrastEffect() {
        this(1.2f);
    }

    public ContrastEffect(float contrast) {
        super("Contrast", contrast);
    }
}
