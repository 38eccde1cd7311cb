/*
 * Maps this module's nine layout resources to their generated data binding classes. getDataBinder
 * turns a layout resource id into a local index from 1 to 9 through layoutIdMap, checks the root
 * view's tag against the one expected string for that layout, and constructs the matching binding.
 * Layouts from other modules get null, and the mappers from collectDependencies provide their
 * bindings. getLayoutId runs the other way, from tag string to resource id through LayoutIds, and
 * BrIds names only BR id 0.
 */
package app.ai.module_ai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.a.module_ai.databinding.ActivityAiClearBindingImpl;
import app.a.module_ai.databinding.ActivityAiFaceUploadBindingImpl;
import app.a.module_ai.databinding.ActivityAiListBindingImpl;
import app.a.module_ai.databinding.FragmentAiBindingImpl;
import app.a.module_ai.databinding.FragmentAiClearBindingImpl;
import app.a.module_ai.databinding.FragmentAiListBindingImpl;
import app.a.module_ai.databinding.FragmentAiListItemBindingImpl;
import app.a.module_ai.databinding.FragmentAiListVideoPicBindingImpl;
import app.a.module_ai.databinding.FragmentAiVideoPicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and 0 means the
    * layout is not one of this module's.
    */
   public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

   static {
      layoutIdMap.put(R.layout.activity_ai_clear, 1);
      layoutIdMap.put(R.layout.activity_ai_face_upload, 2);
      layoutIdMap.put(R.layout.activity_ai_list, 3);
      layoutIdMap.put(R.layout.fragment_ai, 4);
      layoutIdMap.put(R.layout.fragment_ai_clear, 5);
      layoutIdMap.put(R.layout.fragment_ai_list, 6);
      layoutIdMap.put(R.layout.fragment_ai_list_item, 7);
      layoutIdMap.put(R.layout.fragment_ai_list_video_pic, 8);
      layoutIdMap.put(R.layout.fragment_ai_video_pic, 9);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Mappers for dependency libraries whose binding classes this module does not construct
      // itself.
      ArrayList<DataBinderMapper> result = new ArrayList<>(4);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.welnero.lib_common.DataBinderMapperImpl());
      result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
      result.add(new com.chad.library.DataBinderMapperImpl());
      return result;
   }

   @Override
   public String convertBrIdToString(int id) {
      // SparseArray.get returns null for any id other than 0.
      return BrIds.brNames.get(id);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, R.layout.fragment_ai (2131558601) maps to 4; an id from another module maps
      // to 0 and falls through to return null.
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         // A mapped layout whose root has no tag is an error rather than a null result.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         switch(localizedLayoutId) {
         case 1:
            // Only this exact tag string is accepted for the layout; any other tag throws
            // IllegalArgumentException below instead of returning a binding.
            if ("layout/activity_ai_clear_0".equals(tag)) {
               return new ActivityAiClearBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for activity_ai_clear is invalid. Received: " + tag);
         case 2:
            if ("layout/activity_ai_face_upload_0".equals(tag)) {
               return new ActivityAiFaceUploadBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for activity_ai_face_upload is invalid. Received: " + tag);
         case 3:
            if ("layout/activity_ai_list_0".equals(tag)) {
               return new ActivityAiListBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for activity_ai_list is invalid. Received: " + tag);
         case 4:
            if ("layout/fragment_ai_0".equals(tag)) {
               return new FragmentAiBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai is invalid. Received: " + tag);
         case 5:
            if ("layout/fragment_ai_clear_0".equals(tag)) {
               return new FragmentAiClearBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai_clear is invalid. Received: " + tag);
         case 6:
            if ("layout/fragment_ai_list_0".equals(tag)) {
               return new FragmentAiListBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai_list is invalid. Received: " + tag);
         case 7:
            if ("layout/fragment_ai_list_item_0".equals(tag)) {
               return new FragmentAiListItemBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai_list_item is invalid. Received: " + tag);
         case 8:
            if ("layout/fragment_ai_list_video_pic_0".equals(tag)) {
               return new FragmentAiListVideoPicBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai_list_video_pic is invalid. Received: " + tag);
         case 9:
            if ("layout/fragment_ai_video_pic_0".equals(tag)) {
               return new FragmentAiVideoPicBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for fragment_ai_video_pic is invalid. Received: " + tag);
         }
      }

      // Reached only for layouts not in layoutIdMap.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No layout of this module is bound from multiple root views: the only non-null outcome is
      // the exception for a mapped layout whose first view lacks a tag.
      if (views != null && views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag returns 0 before the HashMap lookup.
      if (tag == null) {
         return 0;
      }
      Integer layoutId = LayoutIds.layoutIds.get(tag);
      // An unknown tag also returns 0, the same value used for no layout.
      return layoutId != null ? layoutId.intValue() : 0;
   }

   public static class BrIds {
      /**
       * Holds a single entry, so convertBrIdToString resolves only id 0.
       */
      public static final SparseArray<String> brNames = new SparseArray(1);

      static {
         brNames.put(0, "_all");
      }
   }

   public static class LayoutIds {
      /**
       * The reverse of layoutIdMap's keys, from the tag strings checked in getDataBinder to
       * resource ids.
       */
      public static final HashMap<String, Integer> layoutIds = new HashMap(9);

      static {
         layoutIds.put("layout/activity_ai_clear_0", R.layout.activity_ai_clear);
         layoutIds.put("layout/activity_ai_face_upload_0", R.layout.activity_ai_face_upload);
         layoutIds.put("layout/activity_ai_list_0", R.layout.activity_ai_list);
         layoutIds.put("layout/fragment_ai_0", R.layout.fragment_ai);
         layoutIds.put("layout/fragment_ai_clear_0", R.layout.fragment_ai_clear);
         layoutIds.put("layout/fragment_ai_list_0", R.layout.fragment_ai_list);
         layoutIds.put("layout/fragment_ai_list_item_0", R.layout.fragment_ai_list_item);
         layoutIds.put("layout/fragment_ai_list_video_pic_0", R.layout.fragment_ai_list_video_pic);
         layoutIds.put("layout/fragment_ai_video_pic_0", R.layout.fragment_ai_video_pic);
      }
   }
}
