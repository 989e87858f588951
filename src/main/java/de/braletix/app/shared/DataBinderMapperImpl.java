/*
 * Resolves a view's layout resource id to the data binding class for that layout, covering seven
 * layouts. getDataBinder turns the resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the inflated root carries the expected layout tag, and
 * constructs the matching binding; ids it does not know give null. getLayoutId runs the reverse
 * path from tag string to resource id, collectDependencies lists the mappers of other modules, and
 * convertBrIdToString names binding variable ids. All lookup tables are static and filled once in
 * static initializers.
 */
package de.braletix.app.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIdConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding4.ProgressView2BindingImpl;
import app.binding4.RatingBindingImpl;
import app.binding4.ProgressViewBindingImpl;
import app.binding4.TextSwitcherBindingImpl;
import app.binding4.ItemAttachmentImageBinding;
import app.binding4.ItemAttachmentPdfBinding;
import app.binding4.ItemPermissionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTCANCELPARTICIPATIONDIALOG = 1;

  private static final int LAYOUT_FRAGMENTFEEDBACKDIALOG = 2;

  private static final int LAYOUT_FRAGMENTPROGRESSDIALOG = 3;

  private static final int LAYOUT_FRAGMENTSENDONBOARDING = 4;

  private static final int LAYOUT_ITEMATTACHMENTIMAGE = 5;

  private static final int LAYOUT_ITEMATTACHMENTPDF = 6;

  private static final int LAYOUT_ITEMPERMISSION = 7;

  // Maps resource layout ids to the local LAYOUT_* indices used in getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each entry pairs a layout resource id with its local index; adding a layout needs an entry
    // here, a case in getDataBinder and a tag in LayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.fragment_cancel_participation_dialog, LAYOUT_FRAGMENTCANCELPARTICIPATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.fragment_feedback_dialog, LAYOUT_FRAGMENTFEEDBACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.fragment_progress_dialog, LAYOUT_FRAGMENTPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.fragment_send_onboarding, LAYOUT_FRAGMENTSENDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.item_attachment_image, LAYOUT_ITEMATTACHMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.item_attachment_pdf, LAYOUT_ITEMATTACHMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIdConstants.item_permission, LAYOUT_ITEMPERMISSION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new mapper instances on every call; the capacity of 5 equals the number added, and
    // the list keeps the order they are added in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put in the static block gives 0, so the switch is skipped and the method returns
    // null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout requires a tag, so an untagged root fails here with a
      // RuntimeException before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCANCELPARTICIPATIONDIALOG: {
          // The tag must equal the string registered for this layout in LayoutIdLookup; a view
          // from another layout passed with this id throws IllegalArgumentException instead of
          // being bound.
          if ("layout/fragment_cancel_participation_dialog_0".equals(tag)) {
            return new ProgressView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cancel_participation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKDIALOG: {
          if ("layout/fragment_feedback_dialog_0".equals(tag)) {
            return new RatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSDIALOG: {
          if ("layout/fragment_progress_dialog_0".equals(tag)) {
            return new ProgressViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDONBOARDING: {
          if ("layout/fragment_send_onboarding_0".equals(tag)) {
            return new TextSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENTIMAGE: {
          if ("layout/item_attachment_image_0".equals(tag)) {
            return new ItemAttachmentImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENTPDF: {
          if ("layout/item_attachment_pdf_0".equals(tag)) {
            return new ItemAttachmentPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSION: {
          if ("layout/item_permission_0".equals(tag)) {
            return new ItemPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every handled index
    // either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from LayoutIdLookup both give 0, so callers cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    // Being a nested class, LayoutIdLookup is initialized on first use here, so its map is built
    // only when getLayoutId is first called.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // No layout of this module binds multiple root views; only the tag check applies.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is examined; the other views in the array are never read, and a tagged first
    // view still falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 7 are not in the table, so SparseArray.get returns null for them.
    return BrIdLookup.brIdToName.get(localId);
  }

  /**
   * These tag strings must match the literals compared in getDataBinder, or getLayoutId and
   * getDataBinder would disagree about the same layout.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

    static {
      tagToLayoutId.put("layout/fragment_cancel_participation_dialog_0", LayoutIdConstants.fragment_cancel_participation_dialog);
      tagToLayoutId.put("layout/fragment_feedback_dialog_0", LayoutIdConstants.fragment_feedback_dialog);
      tagToLayoutId.put("layout/fragment_progress_dialog_0", LayoutIdConstants.fragment_progress_dialog);
      tagToLayoutId.put("layout/fragment_send_onboarding_0", LayoutIdConstants.fragment_send_onboarding);
      tagToLayoutId.put("layout/item_attachment_image_0", LayoutIdConstants.item_attachment_image);
      tagToLayoutId.put("layout/item_attachment_pdf_0", LayoutIdConstants.item_attachment_pdf);
      tagToLayoutId.put("layout/item_permission_0", LayoutIdConstants.item_permission);
    }
  }

  private static class BrIdLookup {
    /**
     * The eight entries cover ids 0 through 7 with no gaps, with 0 mapped to "_all".
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(8);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "data");
      brIdToName.put(2, "finishClickListener");
      brIdToName.put(3, "handler");
      brIdToName.put(4, "itemModel");
      brIdToName.put(5, "scratchListener");
      brIdToName.put(6, "startClickListener");
      brIdToName.put(7, "viewModel");
    }
  }
}
