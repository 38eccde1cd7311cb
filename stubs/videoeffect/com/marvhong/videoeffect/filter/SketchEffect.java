// Stand-in for videoeffect's com.marvhong.videoeffect.filter.SketchEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Sketch" effect (descriptor only; see GlFilter). */
public class SketchEffect extends GlFilter {
    public SketchEffect() {
        super("Sketch");
    }
}
