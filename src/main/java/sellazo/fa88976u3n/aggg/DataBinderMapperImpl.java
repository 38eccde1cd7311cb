/*
 * Maps this module's layout resource ids to generated binding classes for Android data binding.
 * getDataBinder turns a resource id into a local number 1–3 through layoutIds, checks the root
 * view's tag string, and then builds the matching binding. getLayoutId does the reverse, from tag
 * to resource id, and convertBrIdToString maps binding-variable ids to names. collectDependencies
 * gives the framework the mappers of other modules, so that their layouts can be bound as well.
 */
package sellazo.fa88976u3n.aggg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sellazo.fa88976u3n.aggg.databinding.ActivityMainBindingImpl;
import sellazo.fa88976u3n.aggg.databinding.ActivitySplashBindingImpl;
import sellazo.fa88976u3n.aggg.databinding.FragmentStreamAndPaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are local case numbers. SparseIntArray.get returns 0
   * for a missing key, which is why the numbering starts at 1 and callers test for > 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(sellazo.fa88976u3n.aggg.R.layout.activity_main, 1);
    layoutIds.put(sellazo.fa88976u3n.aggg.R.layout.activity_splash, 2);
    layoutIds.put(sellazo.fa88976u3n.aggg.R.layout.fragment_stream_and_pa, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is a new instance of another module's mapper; the capacity of 14 equals the
    // number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.a.module_ai.DataBinderMapperImpl());
    result.add(new app.a.syronex.DataBinderMapperImpl());
    result.add(new app.rive.runtime.module_pa.DataBinderMapperImpl());
    result.add(new com.welnero.lib_common.DataBinderMapperImpl());
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
    result.add(new com.welnero.module_im.DataBinderMapperImpl());
    result.add(new com.welnero.module_login.DataBinderMapperImpl());
    result.add(new com.welnero.module_main.DataBinderMapperImpl());
    result.add(new com.welnero.module_mine.DataBinderMapperImpl());
    result.add(new com.welnero.module_shortvideo.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cl.module_lottery.DataBinderMapperImpl());
    result.add(new com.sf.module_navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered, so any other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_splash gives 2, while a layout from another module gives 0
    // and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be the exact "layout/<name>_0" string. A missing tag throws RuntimeException,
      // and any other tag throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_stream_and_pa_0".equals(tag)) {
            return new FragmentStreamAndPaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stream_and_pa is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: no registered layout has a case in the switch, so after the tag check it
    // returns null. A null or empty array returns null before any lookup, and a null tag on the
    // first view still throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check in getDataBinder: a null or unknown tag maps to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", sellazo.fa88976u3n.aggg.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", sellazo.fa88976u3n.aggg.R.layout.activity_splash);
      sKeys.put("layout/fragment_stream_and_pa_0", sellazo.fa88976u3n.aggg.R.layout.fragment_stream_and_pa);
    }
  }
}
