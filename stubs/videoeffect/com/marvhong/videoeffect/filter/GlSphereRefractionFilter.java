// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlSphereRefractionFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "Sphere refraction" effect (descriptor only; see GlFilter). */
public class GlSphereRefractionFilter extends GlFilter {
    public GlSphereRefractionFilter() {
        super("Sphere refraction");
    }
}
