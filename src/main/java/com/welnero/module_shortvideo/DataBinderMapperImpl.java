/*
 * Resolves the data-binding class for this module's layouts. A layout resource id is mapped
 * through layoutIdMap to a local constant from 1 to 26, and getDataBinder then checks the root
 * view's tag and builds the matching binding implementation. getLayoutId runs the other way,
 * turning a tag string such as "layout/activity_web_0" back into its resource id through
 * InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and collectDependencies lists
 * mappers from five other packages. All tables are static and filled in static initializers, so
 * they must stay in agreement: a layout added to one table but not the others is either
 * unresolvable or rejected by its tag check.
 */
package com.welnero.module_shortvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.module_shortvideo.databinding.ActivityAllScreenBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityAllScreenItemBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityMyLikeBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityMyTaskBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityPlayListBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityPlaySearchListBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityRankBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivitySearchBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivitySearchResultBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityVideoDetailBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityVideoVipBindingImpl;
import com.welnero.module_shortvideo.databinding.ActivityWebBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentHomeBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentHomeItemBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentMainHomeBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentRankItemBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentSearchShortVideoListItemBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentSearchVideoListItemBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentShortVideoTopicBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentV4HomeBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentVideoCarefullySelectedBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentVideoListBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentVideoListItemBindingImpl;
import com.welnero.module_shortvideo.databinding.FragmentVideoVipBindingImpl;
import com.welnero.module_shortvideo.databinding.LayoutBannerHeadBindingImpl;
import com.welnero.module_shortvideo.databinding.LayoutBannerHeadTopicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every query is answered by a table lookup. A miss gives null or 0 instead of throwing, while a
 * known layout with a missing or wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for an absent key.
   * getDataBinder relies on that to read 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYALLSCREEN = 1;

  private static final int LAYOUT_ACTIVITYALLSCREENITEM = 2;

  private static final int LAYOUT_ACTIVITYMYLIKE = 3;

  private static final int LAYOUT_ACTIVITYMYTASK = 4;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 5;

  private static final int LAYOUT_ACTIVITYPLAYSEARCHLIST = 6;

  private static final int LAYOUT_ACTIVITYRANK = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 9;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 10;

  private static final int LAYOUT_ACTIVITYVIDEOVIP = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  /**
   * The activity constants take 1 to 12, and the fragment and layout constants continue from 13 to
   * 26 with no gaps, so each value in layoutIdMap has exactly one switch case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTHOMEITEM = 14;

  private static final int LAYOUT_FRAGMENTMAINHOME = 15;

  private static final int LAYOUT_FRAGMENTRANKITEM = 16;

  private static final int LAYOUT_FRAGMENTSEARCHSHORTVIDEOLISTITEM = 17;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEOLISTITEM = 18;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOTOPIC = 19;

  private static final int LAYOUT_FRAGMENTV4HOME = 20;

  private static final int LAYOUT_FRAGMENTVIDEOCAREFULLYSELECTED = 21;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 22;

  private static final int LAYOUT_FRAGMENTVIDEOLISTITEM = 23;

  private static final int LAYOUT_FRAGMENTVIDEOVIP = 24;

  private static final int LAYOUT_LAYOUTBANNERHEAD = 25;

  private static final int LAYOUT_LAYOUTBANNERHEADTOPIC = 26;

  /**
   * Keyed by R.layout resource id and valued by the constants above; the initial capacity of 26
   * matches the number of entries put below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(26);

  static {
    // Filled when the class is first loaded, before any getDataBinder call can read it; each put
    // pairs one resource id with its constant.
    layoutIdMap.put(R.layout.activity_all_screen, LAYOUT_ACTIVITYALLSCREEN);
    layoutIdMap.put(R.layout.activity_all_screen_item, LAYOUT_ACTIVITYALLSCREENITEM);
    layoutIdMap.put(R.layout.activity_my_like, LAYOUT_ACTIVITYMYLIKE);
    layoutIdMap.put(R.layout.activity_my_task, LAYOUT_ACTIVITYMYTASK);
    layoutIdMap.put(R.layout.activity_play_list, LAYOUT_ACTIVITYPLAYLIST);
    layoutIdMap.put(R.layout.activity_play_search_list, LAYOUT_ACTIVITYPLAYSEARCHLIST);
    layoutIdMap.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    layoutIdMap.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIdMap.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    layoutIdMap.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    layoutIdMap.put(R.layout.activity_video_vip, LAYOUT_ACTIVITYVIDEOVIP);
    layoutIdMap.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdMap.put(R.layout.fragment_home_item, LAYOUT_FRAGMENTHOMEITEM);
    layoutIdMap.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    layoutIdMap.put(R.layout.fragment_rank_item, LAYOUT_FRAGMENTRANKITEM);
    layoutIdMap.put(R.layout.fragment_search_short_video_list_item, LAYOUT_FRAGMENTSEARCHSHORTVIDEOLISTITEM);
    layoutIdMap.put(R.layout.fragment_search_video_list_item, LAYOUT_FRAGMENTSEARCHVIDEOLISTITEM);
    layoutIdMap.put(R.layout.fragment_short_video_topic, LAYOUT_FRAGMENTSHORTVIDEOTOPIC);
    layoutIdMap.put(R.layout.fragment_v4_home, LAYOUT_FRAGMENTV4HOME);
    layoutIdMap.put(R.layout.fragment_video_carefully_selected, LAYOUT_FRAGMENTVIDEOCAREFULLYSELECTED);
    layoutIdMap.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    layoutIdMap.put(R.layout.fragment_video_list_item, LAYOUT_FRAGMENTVIDEOLISTITEM);
    layoutIdMap.put(R.layout.fragment_video_vip, LAYOUT_FRAGMENTVIDEOVIP);
    layoutIdMap.put(R.layout.layout_banner_head, LAYOUT_LAYOUTBANNERHEAD);
    layoutIdMap.put(R.layout.layout_banner_head_topic, LAYOUT_LAYOUTBANNERHEADTOPIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_rank yields 7 (LAYOUT_ACTIVITYRANK), while a resource id
    // absent from the map yields 0 and skips straight to the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts, so an unknown layout returns null even when its
      // view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is treated as an error rather than a miss, so the caller
        // gets an exception instead of a null binding.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: compare the tag to "layout/<name>_0", build the
      // binding on an exact match, and otherwise throw IllegalArgumentException naming the layout
      // and the tag received. No default branch is needed because every constant from 1 to 26 has
      // a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLSCREEN: {
          // The test calls equals on the literal, so a tag that is not a String fails the match
          // instead of causing a cast error. Example: a view tagged "layout/activity_all_screen_0"
          // for R.layout.activity_all_screen builds ActivityAllScreenBindingImpl, while the tag
          // "layout/activity_my_like_0" on that same layout reaches the throw below.
          if ("layout/activity_all_screen_0".equals(tag)) {
            return new ActivityAllScreenBindingImpl(component, view);
          }
          // Thrown for a known layout whose root carries some other tag, so a view inflated with a
          // different tag cannot be bound with this class.
          throw new IllegalArgumentException("The tag for activity_all_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLSCREENITEM: {
          if ("layout/activity_all_screen_item_0".equals(tag)) {
            return new ActivityAllScreenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_screen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIKE: {
          if ("layout/activity_my_like_0".equals(tag)) {
            return new ActivityMyLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTASK: {
          if ("layout/activity_my_task_0".equals(tag)) {
            return new ActivityMyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_play_list_0".equals(tag)) {
            return new ActivityPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYSEARCHLIST: {
          if ("layout/activity_play_search_list_0".equals(tag)) {
            return new ActivityPlaySearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANK: {
          if ("layout/activity_rank_0".equals(tag)) {
            return new ActivityRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIP: {
          if ("layout/activity_video_vip_0".equals(tag)) {
            return new ActivityVideoVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEITEM: {
          if ("layout/fragment_home_item_0".equals(tag)) {
            return new FragmentHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKITEM: {
          if ("layout/fragment_rank_item_0".equals(tag)) {
            return new FragmentRankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSHORTVIDEOLISTITEM: {
          if ("layout/fragment_search_short_video_list_item_0".equals(tag)) {
            return new FragmentSearchShortVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_short_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEOLISTITEM: {
          if ("layout/fragment_search_video_list_item_0".equals(tag)) {
            return new FragmentSearchVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEOTOPIC: {
          if ("layout/fragment_short_video_topic_0".equals(tag)) {
            return new FragmentShortVideoTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_topic is invalid. Received: " + tag);
        }
        // The "_0" suffix is the same in all 26 expected tags; one root tag per layout is the only
        // form this method accepts.
        case  LAYOUT_FRAGMENTV4HOME: {
          if ("layout/fragment_v4_home_0".equals(tag)) {
            return new FragmentV4HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v4_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCAREFULLYSELECTED: {
          if ("layout/fragment_video_carefully_selected_0".equals(tag)) {
            return new FragmentVideoCarefullySelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_carefully_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLISTITEM: {
          if ("layout/fragment_video_list_item_0".equals(tag)) {
            return new FragmentVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOVIP: {
          if ("layout/fragment_video_vip_0".equals(tag)) {
            return new FragmentVideoVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERHEAD: {
          if ("layout/layout_banner_head_0".equals(tag)) {
            return new LayoutBannerHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERHEADTOPIC: {
          if ("layout/layout_banner_head_topic_0".equals(tag)) {
            return new LayoutBannerHeadTopicBindingImpl(component, view);
          }
          // This is the last case. A layout added after it needs a new constant, a layoutIdMap
          // entry, a case here and an InnerLayoutIdLookup key, or the lookups fall out of step.
          throw new IllegalArgumentException("The tag for layout_banner_head_topic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in layoutIdMap, since every matched case either
    // returns or throws.
    return null;
  }

  /**
   * In this multi-root variant every path returns null, so no layout of this module is bound from
   * several root views. Its only effect is to throw when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Check for include layout by using first element.
    if(views == null || views.length == 0) {
      // Null or empty arrays return before views[0] is indexed, which would otherwise throw.
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" returns R.layout.fragment_home, while
    // "layout/fragment_home_1" is not a key and returns 0. The ternary avoids unboxing a null
    // Integer, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present and gives "_all"; any other id returns null because SparseArray.get
    // yields null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below. A new instance of each is built on every
    // call, so nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnero.lib_common.DataBinderMapperImpl());
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
    result.add(new com.welnero.module_main.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-entry table from binding variable id to its name, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all", the only name convertBrIdToString can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key here must be the exact string tested in
   * the matching switch case, and each value the same resource id put in layoutIdMap; otherwise
   * getLayoutId and getDataBinder disagree about the layout. Capacity 26 matches the entry count.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // All keys below are distinct, so no put overwrites another; a repeated key would keep only
      // its last resource id.
      sKeys.put("layout/activity_all_screen_0", R.layout.activity_all_screen);
      sKeys.put("layout/activity_all_screen_item_0", R.layout.activity_all_screen_item);
      sKeys.put("layout/activity_my_like_0", R.layout.activity_my_like);
      sKeys.put("layout/activity_my_task_0", R.layout.activity_my_task);
      sKeys.put("layout/activity_play_list_0", R.layout.activity_play_list);
      sKeys.put("layout/activity_play_search_list_0", R.layout.activity_play_search_list);
      sKeys.put("layout/activity_rank_0", R.layout.activity_rank);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_vip_0", R.layout.activity_video_vip);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_item_0", R.layout.fragment_home_item);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_rank_item_0", R.layout.fragment_rank_item);
      sKeys.put("layout/fragment_search_short_video_list_item_0", R.layout.fragment_search_short_video_list_item);
      sKeys.put("layout/fragment_search_video_list_item_0", R.layout.fragment_search_video_list_item);
      sKeys.put("layout/fragment_short_video_topic_0", R.layout.fragment_short_video_topic);
      sKeys.put("layout/fragment_v4_home_0", R.layout.fragment_v4_home);
      sKeys.put("layout/fragment_video_carefully_selected_0", R.layout.fragment_video_carefully_selected);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/fragment_video_list_item_0", R.layout.fragment_video_list_item);
      sKeys.put("layout/fragment_video_vip_0", R.layout.fragment_video_vip);
      sKeys.put("layout/layout_banner_head_0", R.layout.layout_banner_head);
      sKeys.put("layout/layout_banner_head_topic_0", R.layout.layout_banner_head_topic);
    }
  }
}
