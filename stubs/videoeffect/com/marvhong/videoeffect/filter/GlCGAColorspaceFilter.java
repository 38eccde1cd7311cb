// Stand-in for videoeffect's com.marvhong.videoeffect.filter.GlCGAColorspaceFilter (library never published).
package com.marvhong.videoeffect.filter;

import com.marvhong.videoeffect.filter.base.GlFilter;

/** The "CGA colorspace" effect (descriptor only; see GlFilter). */
public class GlCGAColorspaceFilter extends GlFilter {
    public GlCGAColorspaceFilter() {
        super("CGA colorspace");
    }
}
