// Stand-in for videoeffect's com.marvhong.videoeffect.filter.base.GlFilter (library never published).
package com.marvhong.videoeffect.filter.base;

import java.util.Arrays;

/**
 * A video effect: its name and parameters. This base class is the pass-through effect. The stand-in
 * renders nothing (the real one is an OpenGL shader); views and the composer carry it along.
 */
public class GlFilter {
    private final String name;
    private final float[] params;

    public GlFilter() {
        this("None");
    }

    protected GlFilter(String name, float... params) {
        this.name = name;
        this.params = params == null ? new float[0] : params.clone();
    }

    public String getName() {
        return name;
    }

    /** The effect's parameters, in constructor order. */
    public float[] getParams() {
        return params.clone();
    }

    /** Frees the effect's GPU resources; nothing to free in the stand-in. */
    public void release() { }

    @Override
    public String toString() {
        return name + Arrays.toString(params);
    }
}
