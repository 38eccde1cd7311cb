/*
 * Turns the filter type held in the QrDecoder singleton's data field into a newly built filter,
 * returned as a NoOpFilter whatever its concrete class. The factory keeps no state of its own and
 * constructs a fresh instance on every call.
 */
package filter;

import com.marvhong.videoeffect.helper.MagicFilterType;

import base.NoOpFilter;
import effects.BarrelBlurFilter;
import effects.BilateralFilter;
import effects.BoxBlurFilter;
import effects.BulgeDistortionFilter;
import effects.ColorFilter;
import effects.ColorModeFilter;
import effects.ContrastFilter;
import effects.GaussianBlurFilter;
import effects.HazeFilter;
import effects.InvertFilter;
import effects.LutFilter;
import effects.MonochromeFilter;
import effects.ParamFilter;
import effects.SepiaFilter;
import effects.SharpenFilter;
import effects.SphereRefractionFilter;
import effects.ToneCurveFilter;
import app.qrcode.QrDecoder;

public class FilterFactory {

    // Builds the filter matching the currently selected filter type.
    public static NoOpFilter createFilter() {
        // The selection is read at call time, so a later change to the decoder's data affects only
        // later calls; a value that is not a MagicFilterType fails this cast with a
        // ClassCastException.
        MagicFilterType filterType = (MagicFilterType) QrDecoder.getInstance().data;
        NoOpFilter filter;
        // Switching on a null filterType throws NullPointerException before any case is reached,
        // so neither NONE nor default covers a missing selection.
        switch (filterType) {
            case NONE:
                filter = new NoOpFilter();
                break;
            case SEPIA:
                filter = new SepiaFilter();
                break;
            case BLACKANDWHITE:
                filter = new ColorModeFilter(0);
                break;
            case GRAYSCALE:
                filter = new ColorFilter(1);
                break;
            case CGACOLORSPACE:
                filter = new ColorModeFilter(1);
                break;
            case SHARPEN:
                filter = new SharpenFilter(3.0f);
                break;
            case GAUSSIANBLUR:
                filter = new GaussianBlurFilter();
                break;
            case BILATERAL:
                filter = new BilateralFilter();
                break;
            case TEMPERATURE:
                filter = new ParamFilter();
                break;
            case POSTERIZE:
                // Several types share one filter class and differ only in constructor arguments:
                // INVERT passes 0 and POSTERIZE passes 1 to InvertFilter, and LUT and VIGNETTE
                // build a LutFilter with identical arguments.
                filter = new InvertFilter(1);
                break;
            case BULGEDISTORTION:
                filter = new BulgeDistortionFilter();
                break;
            case SPHEREREFRACTION:
                filter = new SphereRefractionFilter();
                break;
            case HAZE:
                filter = new HazeFilter(0.5f, 0.3f);
                break;
            case OVERLAY:
                filter = new ParamFilter(0.0015f, 1);
                break;
            case HUE:
                filter = new ColorModeFilter();
                break;
            case INVERT:
                filter = new InvertFilter(0);
                break;
            case LUT:
                filter = new LutFilter(0.5f,0.5f,0.2f,0.85f);
                break;
            case SKETCH:
                filter = new ColorFilter();
                break;
            case VIGNETTE:
                filter = new LutFilter(0.5f,0.5f,0.2f,0.85f);
                break;
            case TONECURVE:
                filter = new ToneCurveFilter();
                break;
            case BOXBLUR:
                filter = new BoxBlurFilter();
                break;
            case BARRELBLUR:
                filter = new BarrelBlurFilter();
                break;
            case MONOCHROME:
                filter = new MonochromeFilter();
                break;
            case CONTRAST:
                filter = new ContrastFilter();
                break;
            case CROSSPROCESS:
                filter = new ColorFilter(0);
                break;
            case GAMMA:
                filter = new ParamFilter(2.0f, 0);
                break;

            // Any enum constant without its own case gets a new NoOpFilter, the same result as
            // NONE.
            default:
                filter = new NoOpFilter();
        }
        return filter;
    }
}
