/*
 * Builds data-binding objects for this module's three layouts. A layout resource id is first
 * mapped to a small local constant. The view's tag must then exactly equal that layout's expected
 * tag string before the matching binding is built. Ids the mapper does not know give null. Tag
 * strings map back to layout ids through a separate table. Mappers from three dependent modules
 * are listed so their layouts can be resolved there.
 */
package com.welnero.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_common.databinding.LayoutHeadViewBindingImpl;
import com.welnero.lib_common.databinding.LayoutVideoDetailAdBindingImpl;
import com.welnero.lib_common.databinding.LayoutVipViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTHEADVIEW = 1;

  private static final int LAYOUT_LAYOUTVIDEODETAILAD = 2;

  private static final int LAYOUT_LAYOUTVIPVIEW = 3;

  /**
   * Maps resource ids to the local constants 1 to 3. SparseIntArray returns 0 for a missing key,
   * which is why callers check for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_view, LAYOUT_LAYOUTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_detail_ad, LAYOUT_LAYOUTVIDEODETAILAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_view, LAYOUT_LAYOUTVIPVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so the equals checks below only ever compare a
      // non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTHEADVIEW: {
          // The tag must match exactly, for example "layout/layout_head_view_0"; any other tag on
          // a known layout throws rather than returning null.
          if("layout/layout_head_view_0".equals(tag)) {
            return new LayoutHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEODETAILAD: {
          if("layout/layout_video_detail_ad_0".equals(tag)) {
            return new LayoutVideoDetailAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_detail_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPVIEW: {
          if("layout/layout_vip_view_0".equals(tag)) {
            return new LayoutVipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these layouts this overload always ends in null: it only checks the first view's tag for
    // null and builds no binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same value used for "absent" in the id lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fixed list: the base adapters mapper followed by two other modules' mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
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
      sKeys.put("layout/layout_head_view_0", R.layout.layout_head_view);
      sKeys.put("layout/layout_video_detail_ad_0", R.layout.layout_video_detail_ad);
      sKeys.put("layout/layout_vip_view_0", R.layout.layout_vip_view);
    }
  }
}
