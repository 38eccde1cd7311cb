// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlHazeFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Haze" effect (descriptor only; see GlFilter). */
public class GlHazeFilter extends GlFilter {
    public GlHazeFilter() {
        this(0.2f, 0f);
    }

    public GlHazeFilter(float distance, float slope) {
        super("Haze", distance, slope);
    }
}
