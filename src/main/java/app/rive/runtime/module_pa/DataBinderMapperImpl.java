/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against that layout's expected tag before the binding is built. getLayoutId
 * runs the reverse lookup from tag to resource id. collectDependencies lists the mappers of the
 * other libraries, so layouts not handled here can be resolved there.
 */
package app.rive.runtime.module_pa;

import kotlin.jvm.internal.Intrinsics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rive.runtime.module_pa.databinding.ActivityPaAppointmentBindingImpl;
import app.rive.runtime.module_pa.databinding.ActivityPaDetailBindingImpl;
import app.rive.runtime.module_pa.databinding.FragmentPaBindingImpl;
import app.rive.runtime.module_pa.databinding.FragmentPaItemBindingImpl;
import app.rive.runtime.module_pa.databinding.LayoutBannerHeadQinglouBindingImpl;
import app.rive.runtime.module_pa.databinding.LayoutQinglouDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal codes run from 1 to 6 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not one of this module's.
     */
    private static final int LAYOUT_ACTIVITYPAAPPOINTMENT = 1;

    private static final int LAYOUT_ACTIVITYPADETAIL = 2;

    private static final int LAYOUT_FRAGMENTPA = 3;

    private static final int LAYOUT_FRAGMENTPAITEM = 4;

    private static final int LAYOUT_LAYOUTBANNERHEADQINGLOU = 5;

    private static final int LAYOUT_LAYOUTQINGLOUDETAIL = 6;

    /**
     * Maps a layout resource id to an internal code; the static block below fills it once, with
     * one entry per layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pa_appointment, LAYOUT_ACTIVITYPAAPPOINTMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pa_detail, LAYOUT_ACTIVITYPADETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pa, LAYOUT_FRAGMENTPA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pa_item, LAYOUT_FRAGMENTPAITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_head_qinglou, LAYOUT_LAYOUTBANNERHEADQINGLOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qinglou_detail, LAYOUT_LAYOUTQINGLOUDETAIL);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id yields 0, which skips the switch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag must equal "layout/<name>_0" for the matched layout; a missing
            // tag throws RuntimeException and a wrong tag throws IllegalArgumentException naming
            // the tag received.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPAAPPOINTMENT: {
                    if("layout/activity_pa_appointment_0".equals(tag)) {
                        return new ActivityPaAppointmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_pa_appointment is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPADETAIL: {
                    if("layout/activity_pa_detail_0".equals(tag)) {
                        return new ActivityPaDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_pa_detail is invalid. Received: ", tag));
                }
                // Example: R.layout.fragment_pa gives code 3, and the tag must then be
                // "layout/fragment_pa_0" to get a FragmentPaBindingImpl.
                case  LAYOUT_FRAGMENTPA: {
                    if("layout/fragment_pa_0".equals(tag)) {
                        return new FragmentPaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_pa is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPAITEM: {
                    if("layout/fragment_pa_item_0".equals(tag)) {
                        return new FragmentPaItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_pa_item is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTBANNERHEADQINGLOU: {
                    if("layout/layout_banner_head_qinglou_0".equals(tag)) {
                        return new LayoutBannerHeadQinglouBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_banner_head_qinglou is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTQINGLOUDETAIL: {
                    if("layout/layout_qinglou_detail_0".equals(tag)) {
                        return new LayoutQinglouDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_qinglou_detail is invalid. Received: ", tag));
                }
            }
        }
        // Only ids missing from the lookup get here; every known id either returns a binding or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root variant: a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so a known layout whose first view has a tag still ends in null;
            // only a missing tag throws.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag gives 0, the same result as an unknown tag.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 has a name, "_all"; any other id gives null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welnero.lib_common.DataBinderMapperImpl());
        result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table used by convertBrIdToString, filled by its static block the first time the class is
     * used.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and used by getLayoutId; its six
     * keys are the same tags the switch in getDataBinder checks.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/activity_pa_appointment_0", R.layout.activity_pa_appointment);
            sKeys.put("layout/activity_pa_detail_0", R.layout.activity_pa_detail);
            sKeys.put("layout/fragment_pa_0", R.layout.fragment_pa);
            sKeys.put("layout/fragment_pa_item_0", R.layout.fragment_pa_item);
            sKeys.put("layout/layout_banner_head_qinglou_0", R.layout.layout_banner_head_qinglou);
            sKeys.put("layout/layout_qinglou_detail_0", R.layout.layout_qinglou_detail);
        }
    }
}
