// Stand-in for videoeffect's com.marvhong.videoeffect.helper.MagicFilterFactory (library never published).
package com.marvhong.videoeffect.helper;

import com.marvhong.videoeffect.filter.BarrelBlurEffect;
import com.marvhong.videoeffect.filter.BlackAndWhiteEffect;
import com.marvhong.videoeffect.filter.ContrastEffect;
import com.marvhong.videoeffect.filter.CrossProcessEffect;
import com.marvhong.videoeffect.filter.GammaEffect;
import com.marvhong.videoeffect.filter.GlBilateralFilter;
import com.marvhong.videoeffect.filter.GlBoxBlurFilter;
import com.marvhong.videoeffect.filter.GlBulgeDistortionFilter;
import com.marvhong.videoeffect.filter.GlCGAColorspaceFilter;
import com.marvhong.videoeffect.filter.GlGaussianBlurFilter;
import com.marvhong.videoeffect.filter.GlGrayScaleFilter;
import com.marvhong.videoeffect.filter.GlHazeFilter;
import com.marvhong.videoeffect.filter.GlInvertFilter;
import com.marvhong.videoeffect.filter.GlMonochromeFilter;
import com.marvhong.videoeffect.filter.GlSharpenFilter;
import com.marvhong.videoeffect.filter.GlSphereRefractionFilter;
import com.marvhong.videoeffect.filter.GlToneCurveFilter;
import com.marvhong.videoeffect.filter.GlVignetteFilter;
import com.marvhong.videoeffect.filter.HueEffect;
import com.marvhong.videoeffect.filter.OverlayEffect;
import com.marvhong.videoeffect.filter.PosterizeEffect;
import com.marvhong.videoeffect.filter.SepiaEffect;
import com.marvhong.videoeffect.filter.SketchEffect;
import com.marvhong.videoeffect.filter.TemperatureEffect;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.utils.ConfigUtils;

/** Builds the effect for a MagicFilterType. */
public final class MagicFilterFactory {
    private MagicFilterFactory() { }

    /** A new effect for the type chosen in ConfigUtils. */
    public static GlFilter getFilter() {
        return getFilter(ConfigUtils.getInstance().getMagicFilterType());
    }

    /** A new effect for type (the pass-through GlFilter for NONE or null). */
    public static GlFilter getFilter(MagicFilterType type) {
        if (type == null) return new GlFilter();
        switch (type) {
            case SEPIA: return new SepiaEffect();
            case BLACKANDWHITE: return new BlackAndWhiteEffect();
            case GRAYSCALE: return new GlGrayScaleFilter();
            case CGACOLORSPACE: return new GlCGAColorspaceFilter();
            case SHARPEN: return new GlSharpenFilter(3.0f);
            case GAUSSIANBLUR: return new GlGaussianBlurFilter();
            case BILATERAL: return new GlBilateralFilter();
            case TEMPERATURE: return new TemperatureEffect();
            case POSTERIZE: return new PosterizeEffect();
            case BULGEDISTORTION: return new GlBulgeDistortionFilter();
            case SPHEREREFRACTION: return new GlSphereRefractionFilter();
            case HAZE: return new GlHazeFilter(0.5f, 0.3f);
            case OVERLAY: return new OverlayEffect(0.0015f);
            case HUE: return new HueEffect();
            case INVERT: return new GlInvertFilter();
            case LUT:
            case VIGNETTE: return new GlVignetteFilter(0.5f, 0.5f, 0.2f, 0.85f);
            case SKETCH: return new SketchEffect();
            case TONECURVE: return new GlToneCurveFilter();
            case BOXBLUR: return new GlBoxBlurFilter();
            case BARRELBLUR: return new BarrelBlurEffect();
            case MONOCHROME: return new GlMonochromeFilter();
            case CONTRAST: return new ContrastEffect();
            case CROSSPROCESS: return new CrossProcessEffect();
            case GAMMA: return new GammaEffect(2.0f);
            case NONE:
            default: return new GlFilter();
        }
    }
}
