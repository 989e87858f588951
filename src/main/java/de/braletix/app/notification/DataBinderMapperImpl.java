/*
 * Fills the same lookup role for a single layout, fragment_notification_detail. A layout id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to local number 1, and getDataBinder then checks
 * the root view's tag and builds FragmentNotificationDetailBinding. getLayoutId maps the tag back
 * through LayoutIdMap, and convertBrIdToString reads the id-to-name table in BrIdNames.
 * collectDependencies lists six mappers, including one from de.braletix.app.style.compose.
 */
package de.braletix.app.notification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notificationids.NotificationLayoutIds;
import notificationbinding.FragmentNotificationDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any layoutId other than FRAGMENT_NOTIFICATION_DETAIL reads 0 from the SparseIntArray and
        // falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view with no tag cannot be checked against the expected layout string, so the
            // method throws instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Local number 1 is the only one that exists. The tag must equal
            // "layout/fragment_notification_detail_0" exactly, or an IllegalArgumentException
            // naming the received tag is thrown.
            if (localizedLayoutId == 1) {
                if ("layout/fragment_notification_detail_0".equals(tag)) {
                    return new FragmentNotificationDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
            }
        }

        return null;
    }

    /**
     * Returns null on every path. For the notification layout it still throws when views[0] has no
     * tag, and a null or empty array returns before any element is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or an unlisted tag gives 0. The boxed Integer from getOrDefault is unboxed to
        // int, and the default of 0 keeps that from ever unboxing null.
        return tag == null ? 0 : LayoutIdMap.idsByTag.getOrDefault(tag, 0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 7 have names, and any other id gets null from SparseArray.get. Example: 2 gives
        // "finishClickListener".
        String tmpVal = BrIdNames.namesByBrId.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call creates new instances: the five base mappers plus the style.compose mapper,
        // six in all, matching the capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new de.braletix.app.data.DataBinderMapperImpl());
        result.add(new de.braletix.app.domain.DataBinderMapperImpl());
        result.add(new de.braletix.app.shared.DataBinderMapperImpl());
        result.add(new de.braletix.app.style.DataBinderMapperImpl());
        result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
        return result;
    }

    static {
        // The 1 here is the local number that getDataBinder tests for. Changing it without
        // changing that test would make the layout return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(NotificationLayoutIds.FRAGMENT_NOTIFICATION_DETAIL, 1);
    }

    private static class BrIdNames {
        static final SparseArray<String> namesByBrId = new SparseArray<>(8);

        static {
            namesByBrId.put(0, "_all");
            namesByBrId.put(1, "data");
            namesByBrId.put(2, "finishClickListener");
            namesByBrId.put(3, "handler");
            namesByBrId.put(4, "itemModel");
            namesByBrId.put(5, "scratchListener");
            namesByBrId.put(6, "startClickListener");
            namesByBrId.put(7, "viewModel");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> idsByTag = new HashMap<>(1);

        static {
            idsByTag.put("layout/fragment_notification_detail_0", NotificationLayoutIds.FRAGMENT_NOTIFICATION_DETAIL);
        }
    }
}
