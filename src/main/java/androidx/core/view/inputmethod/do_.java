/*
 * Supplies three callbacks (an RxJava source and a TabLayoutMediator tab strategy among them),
 * each switching on type to pick its branch and casting target to match. subscribe emits either a
 * list of device videos read from MediaStore or one duration string from a TrimVideoActivity.
 * onConfigureTab labels a tab from a list indexed by its position, turns off long-press on it, and
 * routes its touches through a gesture detector. Both fields are set once in the constructor, so
 * one instance always follows one branch per method.
 */
package androidx.core.view.inputmethod;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;


import app.image.VideoMetadata;

import app.listener.Tagged;

import app.model.MediaItem;


import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.MediaLabelResponse;
import com.welnero.module_main.TrimVideoActivity;
import com.welnero.module_main.user.GestureTouchListener;
import com.welnero.module_main.user.ScrollGestureListener;
import com.welnero.module_main.user.V3UserCenterActivity;
import com.welnero.module_shortvideo.video.VideoTabGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import java.util.ArrayList;
import java.util.List;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Callback shared by several listener interfaces. Which interface method runs decides what target
 * must be. For subscribe and onConfigureTab, type also decides it. A target of the wrong class fails
 * with ClassCastException.
 */
public final class do_ implements Tagged, ObservableOnSubscribe, TabLayoutMediator.TabConfigurationStrategy {
   /**
    * Only 3 (in subscribe) and 5 (in onConfigureTab) are tested; every other value takes that
    * method's default branch.
    */
   public final int type;
   public final Object target;

   public do_(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public void subscribe(ObservableEmitter emitter) {
      switch(this.type) {
      case 3:
         Context context = (Context)this.target;
         ArrayList<MediaItem> list = new ArrayList<>();
         ContentResolver resolver = context.getContentResolver();

         try {
            // A null projection returns every column, and the sort puts the most recently modified
            // video first.
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified desc");
            // With a null cursor nothing is emitted by onNext; the stream only completes.
            if (cursor != null) {
               while(cursor.moveToNext()) {
                  MediaItem item = new MediaItem();
                  // Rows whose duration column reads 0 are skipped. For example, three rows with
                  // durations 0, 4000 and 12000 yield a two-item list.
                  if (cursor.getLong(cursor.getColumnIndex("duration")) != 0L) {
                     item.durationMs = cursor.getLong(cursor.getColumnIndex("duration"));
                     item.url = cursor.getString(cursor.getColumnIndex("_data"));
                     item.title = cursor.getString(cursor.getColumnIndex("date_added"));
                     item.label = cursor.getString(cursor.getColumnIndex("_display_name"));
                     list.add(item);
                  }
               }

               // The list is emitted once, after the whole cursor is read, so an empty library
               // still emits an empty list.
               emitter.onNext(list);
               cursor.close();
            }
         } catch (Exception e) {
            emitter.onError(e);
         }

         emitter.onComplete();
         break;
      default:
         // Emits exactly one value, the activity's duration string, then completes.
         TrimVideoActivity activity = (TrimVideoActivity)this.target;
         VideoMetadata metadata = activity.getMExtractVideoInfoUtil();
         emitter.onNext(metadata.getDurationString());
         emitter.onComplete();
      }

   }

   @Override
   public void onConfigureTab(TabLayout.Tab tab, int position) {
      switch(this.type) {
      case 5:
         V3UserCenterActivity activity = (V3UserCenterActivity)this.target;
         // position indexes blackMaterials directly, so the list needs at least position + 1
         // entries.
         tab.setText((CharSequence)activity.blackMaterials.get(position));
         ExKt.disableTabLongClick(tab);
         View userTabView = tab.view;
         // The detector uses the tab view's own context, and the listener receives both that view
         // and the tab position.
         GestureDetectorCompat userGestureDetector = new GestureDetectorCompat(userTabView.getContext(), new ScrollGestureListener(userTabView, position));
         userTabView.setOnTouchListener(new GestureTouchListener(userGestureDetector));
         break;
      default:
         // Here target must be a List whose elements are MediaLabelResponse; the tab text is the
         // element's second-category name.
         List labels = (List)this.target;
         tab.setText((CharSequence)((MediaLabelResponse)labels.get(position)).getSecondCategoryName());
         ExKt.disableTabLongClick(tab);
         View videoTabView = tab.view;
         GestureDetectorCompat videoGestureDetector = new GestureDetectorCompat(videoTabView.getContext(), new VideoTabGestureListener(videoTabView, labels, position));
         // Written fully qualified because GestureTouchListener from another package is already
         // imported.
         videoTabView.setOnTouchListener(new com.welnero.module_shortvideo.video.GestureTouchListener(videoGestureDetector));
      }

   }
}
