/*
 * Maps the media module's layout ids to binding objects for inflated views, and maps layout tags
 * back to ids. A layout id passes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number from 1
 * to 6, and that number picks one case in getDataBinder. The chosen case checks the root view's
 * tag string before it builds the binding. getLayoutId goes the other way, from tag to layout id,
 * through LayoutIdMap, and convertBrIdToString names binding variable ids through BrIdNames. All
 * three tables are static and are filled once in static initializers, and no method here changes
 * them afterwards.
 */
package de.braletix.app.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FrameBinding;
import app.databinding.ImageBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemPdfViewerBinding;
import app.databinding.ProgressBinding;
import app.databinding.TabsWithToolbarBinding;
import app.injection2.MediaLayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a local case number from 1 to 6. SparseIntArray.get returns 0 for a
     * missing key, so the local numbers start at 1 and 0 means the layout is not one of this
     * module's six.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layoutId from outside this module reads 0 here, skips the whole block and ends in the
        // null return at the bottom.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout file and variant the view was inflated from. A view without
            // a tag cannot be matched, so the method throws here instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Each case accepts exactly one tag and otherwise throws IllegalArgumentException with
            // the received tag, so a view tagged for a different layout never gets this case's
            // binding class. Example: MediaLayoutIds.FRAGMENT_GALLERY maps to 2, and a view tagged
            // "layout/fragment_gallery_0" yields a TabsWithToolbarBinding.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_media_0".equals(tag)) {
                        return new FrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new TabsWithToolbarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_pdf_viewer_0".equals(tag)) {
                        return new ProgressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
                case 4:
                    if ("layout/item_gallery_image_0".equals(tag)) {
                        return new ImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_image is invalid. Received: " + tag);
                case 5:
                    if ("layout/item_gallery_pdf_0".equals(tag)) {
                        return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_pdf is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_pdf_viewer_0".equals(tag)) {
                        return new ItemPdfViewerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pdf_viewer is invalid. Received: " + tag);
            }
        }

        return null;
    }

    /**
     * The multi-root overload returns null for a null or empty array and for every layout id. For
     * one of this module's layouts it first requires views[0] to carry a tag and throws otherwise.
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
        // A null tag and an unknown tag both give 0, the same value SparseIntArray reports for a
        // missing layout. Example: "layout/item_gallery_pdf_0" gives
        // MediaLayoutIds.ITEM_GALLERY_PDF.
        return tag == null ? 0 : LayoutIdMap.idsByTag.getOrDefault(tag, 0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 7 are named in BrIdNames, and any other id gets null from SparseArray.get.
        // Example: 4 gives "itemModel".
        String tmpVal = BrIdNames.namesByBrId.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list of new mapper instances on each call. The capacity of 5 matches the
        // five entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new de.braletix.app.data.DataBinderMapperImpl());
        result.add(new de.braletix.app.domain.DataBinderMapperImpl());
        result.add(new de.braletix.app.shared.DataBinderMapperImpl());
        result.add(new de.braletix.app.style.DataBinderMapperImpl());
        return result;
    }

    static {
        // Each value here must match a case label in getDataBinder. The switch has no default, so
        // a layout added here without a case would pass the tag-null check and then return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.ACTIVITY_MEDIA, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.FRAGMENT_GALLERY, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.FRAGMENT_PDF_VIEWER, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.ITEM_GALLERY_IMAGE, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.ITEM_GALLERY_PDF, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(MediaLayoutIds.ITEM_PDF_VIEWER, 6);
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
         * Maps each tag to its layout id, the inverse of the tag checks in getDataBinder. The keys
         * must match those tag strings exactly, including the trailing "_0".
         */
        static final HashMap<String, Integer> idsByTag = new HashMap<>(6);

        static {
            idsByTag.put("layout/activity_media_0", MediaLayoutIds.ACTIVITY_MEDIA);
            idsByTag.put("layout/fragment_gallery_0", MediaLayoutIds.FRAGMENT_GALLERY);
            idsByTag.put("layout/fragment_pdf_viewer_0", MediaLayoutIds.FRAGMENT_PDF_VIEWER);
            idsByTag.put("layout/item_gallery_image_0", MediaLayoutIds.ITEM_GALLERY_IMAGE);
            idsByTag.put("layout/item_gallery_pdf_0", MediaLayoutIds.ITEM_GALLERY_PDF);
            idsByTag.put("layout/item_pdf_viewer_0", MediaLayoutIds.ITEM_PDF_VIEWER);
        }
    }
}
