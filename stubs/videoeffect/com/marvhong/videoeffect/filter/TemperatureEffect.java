// Stand-in for videoeffect's com.marvhong.videoeffect.filter.TemperatureEffect (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Temperature" effect (descriptor only; see GlFilter). */
public class TemperatureEffect extends GlFilter {
    public TemperatureEffect() {
        this(0.5f);
    }

    public TemperatureEffect(float scale) {
        super("Temperature", scale);
    }
}
