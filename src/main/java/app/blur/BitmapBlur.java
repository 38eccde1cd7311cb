/*
 * Blurs a bitmap with the RenderScript intrinsic blur, using the shared static RenderScript
 * context, which must be assigned before blur is called.
 */
package app.blur;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    public static RenderScript renderScript;
    public static BitmapBlur instance = null;

    public Bitmap blur(Bitmap bitmap, int radius) {
        final Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation output = Allocation.createTyped(renderScript, input.getType());
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; setRadius throws for any other
        // value.
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // The blurred pixels are copied back into the input bitmap, so the returned object is the
        // same bitmap that was passed in.
        output.copyTo(bitmap);
        script.destroy();
        output.destroy();
        input.destroy();
        return bitmap;
    }

}
