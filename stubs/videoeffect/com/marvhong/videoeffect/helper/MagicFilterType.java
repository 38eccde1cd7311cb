// Stand-in for videoeffect's com.marvhong.videoeffect.helper.MagicFilterType (library never published).
package com.marvhong.videoeffect.helper;

/** The video effects the trim screen offers. */
public enum MagicFilterType {
    NONE,
    SEPIA,
    BLACKANDWHITE,
    GRAYSCALE,
    CGACOLORSPACE,
    SHARPEN,
    GAUSSIANBLUR,
    BILATERAL,
    TEMPERATURE,
    POSTERIZE,
    BULGEDISTORTION,
    SPHEREREFRACTION,
    HAZE,
    OVERLAY,
    HUE,
    INVERT,
    LUT,
    SKETCH,
    VIGNETTE,
    TONECURVE,
    BOXBLUR,
    BARRELBLUR,
    MONOCHROME,
    CONTRAST,
    CROSSPROCESS,
    GAMMA
}
