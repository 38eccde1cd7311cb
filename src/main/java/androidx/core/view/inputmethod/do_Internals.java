/*
 * Adapts one object to five callback interfaces, and each callback casts target to the type it
 * serves: a camera frame analyzer for the QR scan, a display refresh-rate hook for video frame
 * timing, a video-size event sent to listeners, a content-commit handler and the stream player's
 * change-URL click. The caller must pair each instance with a target of the matching runtime type,
 * or the cast throws ClassCastException. None of these methods reads type.
 */
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.a.syronex.databinding.ActivityStreamBinding;
import app.syronex.detail.StreamActivity;

import cn.jzvd.JzvdStd;

import com.welnero.lib_common.base.BaseActivity;

import com.google.android.exoplayer2.throws__2;

import j2.throw__2;
import j2.while__2;

import java.nio.ByteBuffer;

import k2.VideoFrameReleaseHelper;
import k2.VideoSize;

/**
 * The library side of do_: callbacks that R8 merged into it from ExoPlayer, ZXingLite's camera scan
 * and androidx.core, and the stream player's change-URL callback from a JiaoZi build whose
 * JzvdStd.OnChangeUrlClickListener the served JiaoZi lacks. They reach those libraries' internals,
 * so this class stays out of the build; the libraries run their own copies.
 */
public final class do_Internals implements JzvdStd.OnChangeUrlClickListener, InputConnectionCompat.OnCommitContentListener, throw__2.do_, VideoFrameReleaseHelper.if__2.do_, ImageAnalysis.Analyzer {
   public final int type;
   public final Object target;

   public do_Internals(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public void analyze(ImageProxy image) {
      com.king.zxing.if__2 scan = (com.king.zxing.if__2)this.target;
      // Frames are decoded only while catch__3 is true and class__3 is false; any other frame is
      // just closed below.
      if (scan.catch__3 && !scan.class__3) {
         v3.do_ analyzer = scan.break__3;
         if (analyzer != null) {
            int orientation = scan.import__3;
            v3.if__2 decoder = (v3.if__2)analyzer;
            s2.this__2 result;
            // ImageFormat.YUV_420_888
            if (image.getFormat() == 35) {
               // Only plane 0, the luminance plane, is copied, so the decoder works on grayscale
               // bytes.
               ByteBuffer buffer = image.getPlanes()[0].getBuffer();
               int remaining = buffer.remaining();
               byte[] data = new byte[remaining];
               buffer.get(data);
               int width = image.getWidth();
               int height = image.getHeight();
               if (orientation == 1) {
                  // rotate the luminance data 90 degrees clockwise
                  byte[] rotated = new byte[remaining];

                  for(int y = 0; y < height; ++y) {
                     for(int x = 0; x < width; ++x) {
                        // Example with width 4 and height 2: pixel x=1, y=0 goes to 1*2+2-0-1 = 3,
                        // which is row 1, column 1 of an image 2 wide; the sides swap, so the
                        // decoder gets height before width.
                        rotated[x * height + height - y - 1] = data[y * width + x];
                     }
                  }

                  result = decoder.do__4(rotated, height, width);
               } else {
                  result = decoder.do__4(data, width, height);
               }
            } else {
               // Any other format is logged and yields a null result.
               static_.do_.h("imageFormat: " + image.getFormat());
               result = null;
            }

            // The result is posted even when it is null, so observers also receive null for frames
            // with no code or an unsupported format.
            scan.final__3.postValue(result);
         }
      }

      // Every frame is closed, skipped ones included, because ImageAnalysis delivers no new frame
      // until the current one is closed.
      image.close();
   }

   public void if__4(Display display) {
      VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper)this.target;
      if (display != null) {
         // Frame duration in nanoseconds, e.g. 60 Hz gives 1e9 / 60 = 16,666,666.
         helper.catch__3 = (long)(1.0E9D / (double)display.getRefreshRate());
         // 80% of the frame duration
         helper.class__3 = helper.catch__3 * 80L / 100L;
      } else {
         while__2.case__4("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         // Both fields take ExoPlayer's C.TIME_UNSET value when the refresh rate cannot be read.
         helper.catch__3 = -9223372036854775807L;
         helper.class__3 = -9223372036854775807L;
      }

   }

   @Override
   public void invoke(Object listener) {
      // Here target is the event payload, and each listener passed in receives that same
      // VideoSize.
      VideoSize videoSize = (VideoSize)this.target;
      ((throws__2.new__2)listener).onVideoSizeChanged(videoSize);
   }

   @Override
   public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
      // The commit is handled on behalf of the target View.
      return InputConnectionCompat.do__4((View)this.target, info, flags, opts);
   }

   @Override
   public void onChangeUrlClick(String it) {
      // The clicked URL string becomes the text of the player's banner1 label.
      BaseActivity activity = (StreamActivity)this.target;
      ((ActivityStreamBinding)activity.getBinding()).player.banner1.setText((CharSequence)it);
   }
}
