package androidx.core.view.inputmethod;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.view.GestureDetectorCompat;

import app.a.syronex.databinding.ActivityStreamBinding;
import app.syronex.detail.StreamActivity;

import app.image.VideoMetadata;

import app.listener.Tagged;

import app.model.MediaItem;

import cn.jzvd.JzvdStd;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseActivity;
import com.welnero.lib_common.entity.MediaLabelResponse;
import com.welnero.module_main.TrimVideoActivity;
import com.welnero.module_main.user.GestureTouchListener;
import com.welnero.module_main.user.ScrollGestureListener;
import com.welnero.module_main.user.V3UserCenterActivity;
import com.welnero.module_shortvideo.video.VideoTabGestureListener;
import com.google.android.exoplayer2.throws__2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import j2.throw__2;
import j2.while__2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import k2.VideoFrameReleaseHelper;
import k2.VideoSize;

import n5.const__2;
import n5.final__2;

/**
 * Callback shared by several listener interfaces. Which interface method runs decides what target
 * must be. For do__4 and onConfigureTab, type also decides it. A target of the wrong class fails
 * with ClassCastException.
 */
public final class do_ implements InputConnectionCompat.OnCommitContentListener, JzvdStd.OnChangeUrlClickListener, Tagged, final__2, TabLayoutMediator.TabConfigurationStrategy, throw__2.do_, VideoFrameReleaseHelper.if__2.do_, ImageAnalysis.Analyzer {
   public final int type;
   public final Object target;

   public do_(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public void analyze(ImageProxy image) {
      // The frame is closed at the end on every path that returns normally. CameraX delivers no
      // further frames to the analyzer until it is closed.
      com.king.zxing.if__2 scan = (com.king.zxing.if__2)this.target;
      if (scan.catch__3 && !scan.class__3) {
         v3.do_ analyzer = scan.break__3;
         if (analyzer != null) {
            int orientation = scan.import__3;
            v3.if__2 decoder = (v3.if__2)analyzer;
            s2.this__2 result;
            // ImageFormat.YUV_420_888
            if (image.getFormat() == 35) {
               ByteBuffer buffer = image.getPlanes()[0].getBuffer();
               int remaining = buffer.remaining();
               byte[] data = new byte[remaining];
               buffer.get(data);
               int width = image.getWidth();
               int height = image.getHeight();
               // Only the first plane is copied. Rotating swaps the dimensions, so the decoder
               // gets height as width. Example: width 4, height 2; pixel (x=1, y=0) lands at 1*2 +
               // 2 - 0 - 1 = 3.
               if (orientation == 1) {
                  // rotate the luminance data 90 degrees clockwise
                  byte[] rotated = new byte[remaining];

                  for(int y = 0; y < height; ++y) {
                     for(int x = 0; x < width; ++x) {
                        rotated[x * height + height - y - 1] = data[y * width + x];
                     }
                  }

                  result = decoder.do__4(rotated, height, width);
               } else {
                  result = decoder.do__4(data, width, height);
               }
            } else {
               // Formats other than YUV_420_888 are not decoded. A null result is posted in their
               // place.
               static_.do_.h("imageFormat: " + image.getFormat());
               result = null;
            }

            // Posted whenever the analyzer is set, even when the result is null.
            scan.final__3.postValue(result);
         }
      }

      image.close();
   }

   @Override
   public void do__4(const__2 emitter) {
      // Type 3 lists device videos. Any other type emits the duration string of a
      // TrimVideoActivity.
      switch(this.type) {
      case 3:
         Context context = (Context)this.target;
         ArrayList<MediaItem> list = new ArrayList<>();
         ContentResolver resolver = context.getContentResolver();

         try {
            // Newest modified first.
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified desc");
            if (cursor != null) {
               while(cursor.moveToNext()) {
                  MediaItem item = new MediaItem();
                  // Rows whose duration is 0 are skipped.
                  if (cursor.getLong(cursor.getColumnIndex("duration")) != 0L) {
                     item.durationMs = cursor.getLong(cursor.getColumnIndex("duration"));
                     item.url = cursor.getString(cursor.getColumnIndex("_data"));
                     // As written, title receives date_added and label receives the display name.
                     item.title = cursor.getString(cursor.getColumnIndex("date_added"));
                     item.label = cursor.getString(cursor.getColumnIndex("_display_name"));
                     list.add(item);
                  }
               }

               // Emitted only when the query returns a cursor. With a null cursor, only completion
               // is signalled.
               emitter.onNext(list);
               cursor.close();
            }
         } catch (Exception e) {
            emitter.onError(e);
         }

         emitter.onComplete();
         break;
      default:
         TrimVideoActivity activity = (TrimVideoActivity)this.target;
         VideoMetadata metadata = activity.metadata;
         emitter.onNext(metadata.getDurationString());
         emitter.onComplete();
      }

   }

   public void if__4(Display display) {
      VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper)this.target;
      if (display != null) {
         // Frame duration in nanoseconds. Example: 60 Hz gives 16,666,666 ns, and 80% of that is
         // 13,333,332 ns.
         helper.catch__3 = (long)(1.0E9D / (double)display.getRefreshRate());
         // 80% of the frame duration
         helper.class__3 = helper.catch__3 * 80L / 100L;
      } else {
         while__2.case__4("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         // Both fields get Long.MIN_VALUE + 1, so readers must treat them as unset rather than as
         // real durations.
         helper.catch__3 = -9223372036854775807L;
         helper.class__3 = -9223372036854775807L;
      }

   }

   @Override
   public void invoke(Object listener) {
      VideoSize videoSize = (VideoSize)this.target;
      ((throws__2.new__2)listener).onVideoSizeChanged(videoSize);
   }

   @Override
   public void onChangeUrlClick(String it) {
      BaseActivity activity = (StreamActivity)this.target;
      ((ActivityStreamBinding)activity.getBinding()).player.banner1.setText((CharSequence)it);
   }

   @Override
   public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
      return InputConnectionCompat.do__4((View)this.target, info, flags, opts);
   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      // Type 5 takes tab titles from the user center list. Any other type expects target to be a
      // List of MediaLabelResponse.
      switch(this.type) {
      case 5:
         V3UserCenterActivity activity = (V3UserCenterActivity)this.target;
         tab.setText((CharSequence)activity.blackMaterials.get(position));
         ExKt.applyTabStyle(tab);
         View userTabView = tab.view;
         // Each tab gets its own detector, bound to that tab's view and position.
         GestureDetectorCompat userGestureDetector = new GestureDetectorCompat(userTabView.getContext(), new ScrollGestureListener(userTabView, position));
         userTabView.setOnTouchListener(new GestureTouchListener(userGestureDetector));
         break;
      default:
         List labels = (List)this.target;
         tab.setText((CharSequence)((MediaLabelResponse)labels.get(position)).getSecondCategoryName());
         ExKt.applyTabStyle(tab);
         View videoTabView = tab.view;
         GestureDetectorCompat videoGestureDetector = new GestureDetectorCompat(videoTabView.getContext(), new VideoTabGestureListener(videoTabView, labels, position));
         videoTabView.setOnTouchListener(new com.welnero.module_shortvideo.video.GestureTouchListener(videoGestureDetector));
      }

   }
}
