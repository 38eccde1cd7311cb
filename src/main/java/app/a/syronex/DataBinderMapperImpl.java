/*
 * Maps layout resource ids and view tags of this module's five data-bound layouts to their binding
 * classes for the data binding runtime. layoutIds turns a resource id into a local number from 1
 * to 5. getDataBinder checks the root view's tag against the expected layout tag and builds the
 * matching binding. getLayoutId does the reverse lookup from tag through LayoutIdMap, and
 * collectDependencies lists the library mappers whose layouts must also be resolved.
 */
package app.a.syronex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.a.syronex.databinding.ActivityStreamBindingImpl;
import app.a.syronex.databinding.ActivityStreamColBindingImpl;
import app.a.syronex.databinding.ActivityStreamUserBindingImpl;
import app.a.syronex.databinding.FragmentStreamListBindingImpl;
import app.a.syronex.databinding.LayoutBannerHeadStreamBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values start at 1 because SparseIntArray.get returns 0 for unknown keys, which the callers
   * treat as not belonging to this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_stream, 1);
    layoutIds.put(R.layout.activity_stream_col, 2);
    layoutIds.put(R.layout.activity_stream_user, 3);
    layoutIds.put(R.layout.fragment_stream_list, 4);
    layoutIds.put(R.layout.layout_banner_head_stream, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 here, so the method falls through and returns null
    // for another mapper to handle.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A registered layout whose root view has no tag is treated as an error rather than skipped.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch (localizedLayoutId) {
          case 1: {
            // Each case accepts only the tag with the _0 suffix; a mismatched tag, such as one
            // from another layout, raises IllegalArgumentException naming the expected layout.
            if ("layout/activity_stream_0".equals(tag)) {
              return new ActivityStreamBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_stream is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/activity_stream_col_0".equals(tag)) {
              return new ActivityStreamColBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_stream_col is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/activity_stream_user_0".equals(tag)) {
              return new ActivityStreamUserBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_stream_user is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/fragment_stream_list_0".equals(tag)) {
              return new FragmentStreamListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_stream_list is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/layout_banner_head_stream_0".equals(tag)) {
              return new LayoutBannerHeadStreamBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_banner_head_stream is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles multi-root layouts; none of the five are mapped here, so after the tag check the
    // result is always null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown or null tags give 0, the same not-found value that layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnero.lib_common.DataBinderMapperImpl());// 公共基类
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());// 资源
    result.add(new com.chad.library.DataBinderMapperImpl());//BaseRecyclerViewAdapterHelper
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 (_all) is registered; any other id yields null from SparseArray.get.
    String tmpVal = BrIdNames.brNames.get(localizedId);
    return tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);

    static {
      layoutTags.put("layout/activity_stream_0", R.layout.activity_stream);
      layoutTags.put("layout/activity_stream_col_0", R.layout.activity_stream_col);
      layoutTags.put("layout/activity_stream_user_0", R.layout.activity_stream_user);
      layoutTags.put("layout/fragment_stream_list_0", R.layout.fragment_stream_list);
      layoutTags.put("layout/layout_banner_head_stream_0", R.layout.layout_banner_head_stream);
    }
  }
}
