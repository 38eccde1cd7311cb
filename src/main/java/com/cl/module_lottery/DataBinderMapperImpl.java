/*
 * Links each layout of this lottery module to the binding class that wraps its inflated view.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local code from 1 to 7. getDataBinder
 * uses that code to pick a binding class, after checking that the root view's tag is the string
 * expected for that layout. InnerLayoutIdLookup maps the other way, from that tag string back to
 * the resource id, and getLayoutId reads it. Layouts outside the table give null.
 * collectDependencies names the four other mappers this one is paired with.
 */
package com.cl.module_lottery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cl.module_lottery.databinding.ActivityLotteryNewBindingImpl;
import com.cl.module_lottery.databinding.ActivityLotteryRankBindingImpl;
import com.cl.module_lottery.databinding.ActivityPrizePoolBindingImpl;
import com.cl.module_lottery.databinding.ActivityWinningRecordBindingImpl;
import com.cl.module_lottery.databinding.FragmentPrizePoolBindingImpl;
import com.cl.module_lottery.databinding.FragmentTodayItemRankBindingImpl;
import com.cl.module_lottery.databinding.FragmentTodayRankBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYLOTTERYNEW = 1;

  private static final int LAYOUT_ACTIVITYLOTTERYRANK = 2;

  private static final int LAYOUT_ACTIVITYPRIZEPOOL = 3;

  private static final int LAYOUT_ACTIVITYWINNINGRECORD = 4;

  private static final int LAYOUT_FRAGMENTPRIZEPOOL = 5;

  private static final int LAYOUT_FRAGMENTTODAYITEMRANK = 6;

  private static final int LAYOUT_FRAGMENTTODAYRANK = 7;

  /**
   * Built with an initial capacity of 7, one slot for each layout put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_new, LAYOUT_ACTIVITYLOTTERYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_rank, LAYOUT_ACTIVITYLOTTERYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prize_pool, LAYOUT_ACTIVITYPRIZEPOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_winning_record, LAYOUT_ACTIVITYWINNINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prize_pool, LAYOUT_FRAGMENTPRIZEPOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_item_rank, LAYOUT_FRAGMENTTODAYITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_rank, LAYOUT_FRAGMENTTODAYRANK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_prize_pool gives 3 and goes to the LAYOUT_ACTIVITYPRIZEPOOL
    // case. A layout id from any other module gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag before any case is tried, so a known layout inflated
      // without its tag fails here with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOTTERYNEW: {
          // The tag must equal this exact string, which is also the key for this layout in
          // InnerLayoutIdLookup. A known layout id with any other tag throws
          // IllegalArgumentException rather than returning null.
          if("layout/activity_lottery_new_0".equals(tag)) {
            return new ActivityLotteryNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERYRANK: {
          if("layout/activity_lottery_rank_0".equals(tag)) {
            return new ActivityLotteryRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIZEPOOL: {
          if("layout/activity_prize_pool_0".equals(tag)) {
            return new ActivityPrizePoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prize_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWINNINGRECORD: {
          if("layout/activity_winning_record_0".equals(tag)) {
            return new ActivityWinningRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_winning_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIZEPOOL: {
          if("layout/fragment_prize_pool_0".equals(tag)) {
            return new FragmentPrizePoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prize_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYITEMRANK: {
          if("layout/fragment_today_item_rank_0".equals(tag)) {
            return new FragmentTodayItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYRANK: {
          if("layout/fragment_today_rank_0".equals(tag)) {
            return new FragmentTodayRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_rank is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The untagged check still runs for known layouts, so views[0] having no tag throws even
    // though the empty switch below could never return a binding.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all". SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, and a new instance of each is made on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnero.lib_common.DataBinderMapperImpl());
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table read by convertBrIdToString, filled once when the class is first used.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys must match, character for character, the tag strings tested in getDataBinder, or
     * getLayoutId returns 0 for a layout that getDataBinder accepts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_lottery_new_0", R.layout.activity_lottery_new);
      sKeys.put("layout/activity_lottery_rank_0", R.layout.activity_lottery_rank);
      sKeys.put("layout/activity_prize_pool_0", R.layout.activity_prize_pool);
      sKeys.put("layout/activity_winning_record_0", R.layout.activity_winning_record);
      sKeys.put("layout/fragment_prize_pool_0", R.layout.fragment_prize_pool);
      sKeys.put("layout/fragment_today_item_rank_0", R.layout.fragment_today_item_rank);
      sKeys.put("layout/fragment_today_rank_0", R.layout.fragment_today_rank);
    }
  }
}
