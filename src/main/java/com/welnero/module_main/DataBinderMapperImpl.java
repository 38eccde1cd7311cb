/*
 * Maps this module's 23 data-binding layouts between their resource ids, their root-view tag
 * strings and their binding classes. getDataBinder turns a layout resource id into a local index
 * from 1 to 23 through layoutIdMap. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. collectDependencies returns the mappers of the other modules, so layouts this
 * class returns null for can be resolved by them.
 */
package com.welnero.module_main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.module_main.databinding.ActivityActiveDetailBindingImpl;
import com.welnero.module_main.databinding.ActivityBaoInfoBindingImpl;
import com.welnero.module_main.databinding.ActivityDynamicInfoBindingImpl;
import com.welnero.module_main.databinding.ActivityPlayVideoBindingImpl;
import com.welnero.module_main.databinding.ActivityReportBindingImpl;
import com.welnero.module_main.databinding.ActivitySendActiveShowBindingImpl;
import com.welnero.module_main.databinding.ActivitySendVideoBindingImpl;
import com.welnero.module_main.databinding.ActivityThirdDynamicBindingImpl;
import com.welnero.module_main.databinding.ActivityTrimVideoBindingImpl;
import com.welnero.module_main.databinding.ActivityUserCenterBindingImpl;
import com.welnero.module_main.databinding.ActivityV2UserCenterBindingImpl;
import com.welnero.module_main.databinding.ActivityV3UserCenterBindingImpl;
import com.welnero.module_main.databinding.FragmentActiveBindingImpl;
import com.welnero.module_main.databinding.FragmentBaoItemDynamicBindingImpl;
import com.welnero.module_main.databinding.FragmentD1BindingImpl;
import com.welnero.module_main.databinding.FragmentDynamicBindingImpl;
import com.welnero.module_main.databinding.FragmentDynamicTopicBindingImpl;
import com.welnero.module_main.databinding.FragmentSendBaoBindingImpl;
import com.welnero.module_main.databinding.FragmentSendDynamicBindingImpl;
import com.welnero.module_main.databinding.FragmentSquareBindingImpl;
import com.welnero.module_main.databinding.FragmentV2DynamicBindingImpl;
import com.welnero.module_main.databinding.LayoutHeadDynamicUserV2BindingImpl;
import com.welnero.module_main.databinding.PersonalHomeHeaderNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are switch indices from 1 to 23.
     * SparseIntArray.get returns 0 for a missing key, so index 0 is kept free to mean "not a
     * layout of this module". The initial capacity of 23 equals the number of entries.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(23);

    static {
        // The order of these puts fixes each layout's case number in getDataBinder. A new layout
        // needs a fresh index here, a matching case there, and a tag entry in InnerLayoutIdLookup;
        // if these three disagree, the wrong binding is built or a valid tag is rejected.
        layoutIdMap.put(R.layout.activity_active_detail, 1);
        layoutIdMap.put(R.layout.activity_bao_info, 2);
        layoutIdMap.put(R.layout.activity_dynamic_info, 3);
        layoutIdMap.put(R.layout.activity_play_video, 4);
        layoutIdMap.put(R.layout.activity_report, 5);
        layoutIdMap.put(R.layout.activity_send_active_show, 6);
        layoutIdMap.put(R.layout.activity_send_video, 7);
        layoutIdMap.put(R.layout.activity_third_dynamic, 8);
        layoutIdMap.put(R.layout.activity_trim_video, 9);
        layoutIdMap.put(R.layout.activity_user_center, 10);
        layoutIdMap.put(R.layout.activity_v2_user_center, 11);
        layoutIdMap.put(R.layout.activity_v3_user_center, 12);
        layoutIdMap.put(R.layout.fragment_active, 13);
        layoutIdMap.put(R.layout.fragment_bao_item_dynamic, 14);
        layoutIdMap.put(R.layout.fragment_d1, 15);
        layoutIdMap.put(R.layout.fragment_dynamic, 16);
        layoutIdMap.put(R.layout.fragment_dynamic_topic, 17);
        layoutIdMap.put(R.layout.fragment_send_bao, 18);
        layoutIdMap.put(R.layout.fragment_send_dynamic, 19);
        layoutIdMap.put(R.layout.fragment_square, 20);
        layoutIdMap.put(R.layout.fragment_v2_dynamic, 21);
        layoutIdMap.put(R.layout.layout_head_dynamic_user_v2, 22);
        layoutIdMap.put(R.layout.personal_home_header_new, 23);
    }

    /**
     * Builds the binding for one inflated root view. For example, layoutId
     * R.layout.fragment_square looks up index 20; the tag must then equal
     * "layout/fragment_square_0", and a FragmentSquareBindingImpl is returned for that component
     * and view. Throws when the tag is null or different, and returns null when the layout is not
     * in layoutIdMap.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // An unknown layoutId yields 0 here, which skips every check below and reaches the final
        // return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view is how a data-binding layout names the layout it was
            // inflated from; the comparisons below rely on it.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose view has no tag fails at once with an exception instead of
                // falling through to null, so callers cannot mistake it for a layout of another
                // module.
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // There is no default branch: layoutIdMap only holds values 1 to 23, and every case
            // either returns or throws.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_active_detail_0".equals(tag)) {
                        return new ActivityActiveDetailBindingImpl(component, view);
                    }
                    // The tag is present but names something other than activity_active_detail,
                    // for example a view inflated from another layout. The exception message
                    // includes the received tag so the mismatch can be traced. Each case below
                    // repeats this check for its own layout.
                    throw new IllegalArgumentException("The tag for activity_active_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_bao_info_0".equals(tag)) {
                        return new ActivityBaoInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bao_info is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_dynamic_info_0".equals(tag)) {
                        return new ActivityDynamicInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_info is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_play_video_0".equals(tag)) {
                        return new ActivityPlayVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ActivityReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_send_active_show_0".equals(tag)) {
                        return new ActivitySendActiveShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send_active_show is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_send_video_0".equals(tag)) {
                        return new ActivitySendVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send_video is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/activity_third_dynamic_0".equals(tag)) {
                        return new ActivityThirdDynamicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_third_dynamic is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_trim_video_0".equals(tag)) {
                        return new ActivityTrimVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_trim_video is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/activity_user_center_0".equals(tag)) {
                        return new ActivityUserCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/activity_v2_user_center_0".equals(tag)) {
                        return new ActivityV2UserCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_v2_user_center is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/activity_v3_user_center_0".equals(tag)) {
                        return new ActivityV3UserCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_v3_user_center is invalid. Received: " + tag);
                }
                // Cases 13 to 21 cover the fragment layouts with the same rule: an exact string
                // match on the tag, or an IllegalArgumentException.
                case  13: {
                    if ("layout/fragment_active_0".equals(tag)) {
                        return new FragmentActiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_bao_item_dynamic_0".equals(tag)) {
                        return new FragmentBaoItemDynamicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bao_item_dynamic is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_d1_0".equals(tag)) {
                        return new FragmentD1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_d1 is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_dynamic_0".equals(tag)) {
                        return new FragmentDynamicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_dynamic_topic_0".equals(tag)) {
                        return new FragmentDynamicTopicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic_topic is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/fragment_send_bao_0".equals(tag)) {
                        return new FragmentSendBaoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_bao is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_send_dynamic_0".equals(tag)) {
                        return new FragmentSendDynamicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_dynamic is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_square_0".equals(tag)) {
                        return new FragmentSquareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_v2_dynamic_0".equals(tag)) {
                        return new FragmentV2DynamicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_v2_dynamic is invalid. Received: " + tag);
                }
                // Cases 22 and 23 cover the two header layouts, which follow neither the activity_
                // nor the fragment_ naming, but their tags still take the "layout/<name>_0" form.
                case  22: {
                    if ("layout/layout_head_dynamic_user_v2_0".equals(tag)) {
                        return new LayoutHeadDynamicUserV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_head_dynamic_user_v2 is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/personal_home_header_new_0".equals(tag)) {
                        return new PersonalHomeHeaderNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personal_home_header_new is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap has no entry for layoutId, which leaves the layout to
        // another mapper.
        return null;
    }

    /**
     * Multi-root variant. Only views[0] is inspected: a null or empty array returns null, and a
     * known layout whose first view has no tag throws. No case constructs a binding, so every call
     * that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to a layout resource id. For example,
     * "layout/fragment_d1_0" gives R.layout.fragment_d1. A null tag or an unlisted tag both give
     * 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, because HashMap.get returns null for a missing key
        // and unboxing it would throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for any other id,
     * and that null is passed straight back to the caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on every call, holding four mappers: the androidx base adapters mapper,
     * the mappers of the two project library modules, and one from the com.chad.library package.
     * The capacity of 4 matches the four add calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welnero.lib_common.DataBinderMapperImpl());
        result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Lookup table from binding-variable ids to names, read by convertBrIdToString. It holds a
     * single entry.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-resource-id table read by getLayoutId. Each key must be character-for-character the
     * same string that getDataBinder compares in its case for that layout, or the two directions
     * disagree.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            sKeys.put("layout/activity_active_detail_0", R.layout.activity_active_detail);
            sKeys.put("layout/activity_bao_info_0", R.layout.activity_bao_info);
            sKeys.put("layout/activity_dynamic_info_0", R.layout.activity_dynamic_info);
            sKeys.put("layout/activity_play_video_0", R.layout.activity_play_video);
            sKeys.put("layout/activity_report_0", R.layout.activity_report);
            sKeys.put("layout/activity_send_active_show_0", R.layout.activity_send_active_show);
            sKeys.put("layout/activity_send_video_0", R.layout.activity_send_video);
            sKeys.put("layout/activity_third_dynamic_0", R.layout.activity_third_dynamic);
            sKeys.put("layout/activity_trim_video_0", R.layout.activity_trim_video);
            sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
            sKeys.put("layout/activity_v2_user_center_0", R.layout.activity_v2_user_center);
            sKeys.put("layout/activity_v3_user_center_0", R.layout.activity_v3_user_center);
            sKeys.put("layout/fragment_active_0", R.layout.fragment_active);
            sKeys.put("layout/fragment_bao_item_dynamic_0", R.layout.fragment_bao_item_dynamic);
            sKeys.put("layout/fragment_d1_0", R.layout.fragment_d1);
            sKeys.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
            sKeys.put("layout/fragment_dynamic_topic_0", R.layout.fragment_dynamic_topic);
            sKeys.put("layout/fragment_send_bao_0", R.layout.fragment_send_bao);
            sKeys.put("layout/fragment_send_dynamic_0", R.layout.fragment_send_dynamic);
            sKeys.put("layout/fragment_square_0", R.layout.fragment_square);
            sKeys.put("layout/fragment_v2_dynamic_0", R.layout.fragment_v2_dynamic);
            sKeys.put("layout/layout_head_dynamic_user_v2_0", R.layout.layout_head_dynamic_user_v2);
            // The 23 entries here match the 23 entries of layoutIdMap, one for each layout.
            sKeys.put("layout/personal_home_header_new_0", R.layout.personal_home_header_new);
        }
    }
}
