/*
 * Resolves the pinboard module's two layouts, fragment_pinboard and pinboard_item, to
 * ListBindingImpl and ChipBindingImpl respectively. getDataBinder turns a layout id into local
 * number 1 or 2 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to match the
 * expected layout string, and then builds the binding. getLayoutId maps tags back to ids through
 * LayoutIdMap, and convertBrIdToString reads BrIdNames. All three tables are filled once in static
 * initializers and are only read afterwards.
 */
package de.braletix.app.pinboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ChipBindingImpl;
import app.ui.binding.ListBindingImpl;
import di.module.PinboardLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layout ids read as 0 from the SparseIntArray and skip straight to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A missing tag throws a RuntimeException rather than returning null, so an untagged
            // root view is reported at once.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // The two if blocks each handle one local number and accept exactly one tag. A
            // mismatch throws IllegalArgumentException with the received tag instead of trying the
            // other block.
            if (localizedLayoutId == 1) {
                if ("layout/fragment_pinboard_0".equals(tag)) {
                    return new ListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pinboard is invalid. Received: " + tag);
            }

            if (localizedLayoutId == 2) {
                if ("layout/pinboard_item_0".equals(tag)) {
                    return new ChipBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pinboard_item is invalid. Received: " + tag);
            }
        }

        return null;
    }

    /**
     * Returns null on every path, including for a null or empty array. The tag check only makes a
     * missing tag on views[0] fail for a pinboard layout id.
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
        // Example: "layout/pinboard_item_0" gives PinboardLayoutIds.PINBOARD_ITEM, while null or
        // any unlisted tag gives 0.
        return tag == null ? 0 : LayoutIdMap.idsByTag.getOrDefault(tag, 0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Names binding variable ids 0 to 7, and any other id yields null.
        String tmpVal = BrIdNames.namesByBrId.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Creates new mapper instances on each call, five entries matching the list capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new de.braletix.app.data.DataBinderMapperImpl());
        result.add(new de.braletix.app.domain.DataBinderMapperImpl());
        result.add(new de.braletix.app.shared.DataBinderMapperImpl());
        result.add(new de.braletix.app.style.DataBinderMapperImpl());
        return result;
    }

    static {
        // Local numbers 1 and 2 must stay in step with the two if blocks in getDataBinder. Any
        // other value would look up as a known layout and still return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(PinboardLayoutIds.FRAGMENT_PINBOARD, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(PinboardLayoutIds.PINBOARD_ITEM, 2);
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
        /**
         * Maps tag to layout id for the two pinboard layouts. Each key must match the string
         * tested in getDataBinder for the same layout.
         */
        static final HashMap<String, Integer> idsByTag = new HashMap<>(2);

        static {
            idsByTag.put("layout/fragment_pinboard_0", PinboardLayoutIds.FRAGMENT_PINBOARD);
            idsByTag.put("layout/pinboard_item_0", PinboardLayoutIds.PINBOARD_ITEM);
        }
    }
}
