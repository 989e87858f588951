/*
 * Connects layout resource IDs and root-view tags to the binding classes that wrap inflated views,
 * for the AndroidX data binding framework. Both getDataBinder overloads take the same path. The
 * layout ID is turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, the root tag is
 * checked against the expected "layout/<name>_0" string, and then the matching binding class is
 * built. getLayoutId goes the other way, from a tag string to a layout ID through LayoutTagMap.
 * convertBrIdToString turns a numeric bindable-property ID into its name through BrIdMap. All
 * three tables are static, filled once in static initializers, and only read after that.
 */
package de.braletix.app.style;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.AttachmentPickerContainerViewBindingImpl;
import bindings.BottomSheetMenuItemBindingImpl;
import app.bindings.ButtonBindingImpl;
import app.bindings.CardTextBindingImpl;
import app.bindings.LorraDorBindingImpl;
import app.bindings.ComposeListBindingImpl;
import app.bindings.ContentScreenBindingImpl;
import app.bindings.GameLayoutBindingImpl;
import app.bindings.HintBindingImpl;
import app.bindings.HintBindingImpl2;
import app.bindings.HintButtonsBindingImpl;
import app.bindings.HintViewBindingImpl;
import bindings.ItemProgressViewAnimationBindingImpl;
import bindings.ItemProgressViewButtonBindingImpl;
import bindings.ItemProgressViewCheckListItemBindingImpl;
import app.bindings.ListBindingImpl;
import app.bindings.ProgressHintBindingImpl;
import app.bindings.ProgressImageBindingImpl;
import app.bindings.ProgressItemBindingImpl;
import app.bindings.ProgressTextBindingImpl;
import app.bindings.StatusBarToolbarBindingImpl;
import app.bindings.StatusBarViewBindingImpl;

import di.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout known here gets one LAYOUT_ constant. That local code is what the switch statements
 * branch on, instead of the resource ID itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 on purpose. SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for "layout not handled by this mapper" in the checks inside getDataBinder.
   */
  private static final int LAYOUT_ATTACHMENTPICKERCONTAINERVIEW = 1;

  private static final int LAYOUT_BOTTOMSHEETMENUITEM = 2;

  private static final int LAYOUT_CATCHVIEWGROUP = 3;

  private static final int LAYOUT_DYNAMICCONTENTADDPRODUCTSTOCARTPROGRESS = 4;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMENU = 5;

  private static final int LAYOUT_GAMETUTORIAL = 6;

  private static final int LAYOUT_INCLUDEEXPERTFAB = 7;

  private static final int LAYOUT_INCLUDETOOLBARDEFAULT = 8;

  private static final int LAYOUT_INCLUDETOOLBARTRANSPARENT = 9;

  private static final int LAYOUT_ITEMHINTVIEW = 10;

  private static final int LAYOUT_ITEMPROGRESSVIEWANIMATION = 11;

  private static final int LAYOUT_ITEMPROGRESSVIEWBUTTON = 12;

  private static final int LAYOUT_ITEMPROGRESSVIEWCHECKLISTITEM = 13;

  private static final int LAYOUT_ITEMPROGRESSVIEWDESCRIPTION = 14;

  private static final int LAYOUT_ITEMPROGRESSVIEWHINT = 15;

  private static final int LAYOUT_ITEMPROGRESSVIEWIMAGE = 16;

  private static final int LAYOUT_ITEMPROGRESSVIEWTITLE = 17;

  private static final int LAYOUT_SCRATCHVIEWGROUP = 18;

  private static final int LAYOUT_VIEWHINT = 19;

  private static final int LAYOUT_VIEWHINTBUTTON = 20;

  private static final int LAYOUT_VIEWPROGRESS = 21;

  private static final int LAYOUT_VIEWPROGRESS2 = 22;

  /**
   * Holds 22 entries, matching the 22 put calls below. The key is the app's layout resource ID and
   * the value is the local code. For example, LayoutIds.viewHint maps to 19 (LAYOUT_VIEWHINT).
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout takes four edits that must agree: a constant, an entry here, a switch case,
    // and a LayoutTagMap entry. If the entry here is missing, the lookup yields 0 and
    // getDataBinder returns null even when a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.attachmentPickerContainerView, LAYOUT_ATTACHMENTPICKERCONTAINERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetMenuItem, LAYOUT_BOTTOMSHEETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.catchViewGroup, LAYOUT_CATCHVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dynamicContentAddProductsToCartProgress, LAYOUT_DYNAMICCONTENTADDPRODUCTSTOCARTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentBottomSheetMenu, LAYOUT_FRAGMENTBOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.gameTutorial, LAYOUT_GAMETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.includeExpertFab, LAYOUT_INCLUDEEXPERTFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.includeToolbarDefault, LAYOUT_INCLUDETOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.includeToolbarTransparent, LAYOUT_INCLUDETOOLBARTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemHintView, LAYOUT_ITEMHINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewAnimation, LAYOUT_ITEMPROGRESSVIEWANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewButton, LAYOUT_ITEMPROGRESSVIEWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewCheckListItem, LAYOUT_ITEMPROGRESSVIEWCHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewDescription, LAYOUT_ITEMPROGRESSVIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewHint, LAYOUT_ITEMPROGRESSVIEWHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewImage, LAYOUT_ITEMPROGRESSVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemProgressViewTitle, LAYOUT_ITEMPROGRESSVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.scratchViewGroup, LAYOUT_SCRATCHVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.viewHint, LAYOUT_VIEWHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.viewHintButton, LAYOUT_VIEWHINTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.viewProgress, LAYOUT_VIEWPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.viewProgress2, LAYOUT_VIEWPROGRESS2);
  }

  /**
   * Gives the framework one further mapper to consult alongside this one: the base adapters mapper
   * from the AndroidX data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the ID up in BrIdMap. For example, 7 gives "viewModel" and 0 gives "_all". An ID outside
   * 0 to 7 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brIds.get(localId);
  }

  /**
   * Builds the binding for one root view. The order is: layout ID to local code, then a tag check,
   * then a switch on the code. Unknown IDs give null; known IDs with a missing or wrong tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID not in the table comes back as 0 here, not as an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive code enters the checks. Any other value skips to the final return null, and
    // the view's tag is never read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the switch. So the tag is a
      // precondition for every layout in this table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The expected string calls equals on the tag, so the test works whatever object type the
        // tag is. Any mismatch throws IllegalArgumentException, and the message includes the tag
        // that was received.
        case  LAYOUT_ATTACHMENTPICKERCONTAINERVIEW: {
          if("layout/attachment_picker_container_view_0".equals(tag)) {
            // This binding class takes a View array. The single root is wrapped in a one-element
            // array, which reaches the same constructor the View[] overload calls with its whole
            // array.
            return new AttachmentPickerContainerViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for attachment_picker_container_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMENUITEM: {
          if("layout/bottom_sheet_menu_item_0".equals(tag)) {
            // Unlike the array-based cases, this binding class takes the root view directly.
            return new BottomSheetMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHVIEWGROUP: {
          if("layout/catch_view_group_0".equals(tag)) {
            return new LorraDorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for catch_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICCONTENTADDPRODUCTSTOCARTPROGRESS: {
          if("layout/dynamic_content_add_products_to_cart_progress_0".equals(tag)) {
            // Which class is built for each layout is fixed only by this switch. The class names
            // here often do not match the layout names, so check the case before renaming either
            // side.
            return new HintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_content_add_products_to_cart_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETMENU: {
          if("layout/fragment_bottom_sheet_menu_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMETUTORIAL: {
          if("layout/game_tutorial_0".equals(tag)) {
            // game_tutorial is one of six layouts built from a View array. The other five are
            // attachment_picker_container_view, catch_view_group, scratch_view_group,
            // view_progress and view_progress_2. Only these six also have cases in the View[]
            // overload.
            return new ButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for game_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEXPERTFAB: {
          if("layout/include_expert_fab_0".equals(tag)) {
            return new CardTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_expert_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARDEFAULT: {
          if("layout/include_toolbar_default_0".equals(tag)) {
            return new StatusBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_default is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARTRANSPARENT: {
          if("layout/include_toolbar_transparent_0".equals(tag)) {
            return new StatusBarToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_transparent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHINTVIEW: {
          if("layout/item_hint_view_0".equals(tag)) {
            return new HintViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hint_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWANIMATION: {
          if("layout/item_progress_view_animation_0".equals(tag)) {
            return new ItemProgressViewAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWBUTTON: {
          if("layout/item_progress_view_button_0".equals(tag)) {
            return new ItemProgressViewButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWCHECKLISTITEM: {
          if("layout/item_progress_view_check_list_item_0".equals(tag)) {
            return new ItemProgressViewCheckListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_check_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWDESCRIPTION: {
          if("layout/item_progress_view_description_0".equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWHINT: {
          if("layout/item_progress_view_hint_0".equals(tag)) {
            return new ProgressHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWIMAGE: {
          if("layout/item_progress_view_image_0".equals(tag)) {
            return new ProgressImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSVIEWTITLE: {
          if("layout/item_progress_view_title_0".equals(tag)) {
            return new ProgressTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_view_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRATCHVIEWGROUP: {
          if("layout/scratch_view_group_0".equals(tag)) {
            return new GameLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for scratch_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHINT: {
          if("layout/view_hint_0".equals(tag)) {
            // view_hint and dynamic_content_add_products_to_cart_progress use two different
            // classes, HintBindingImpl2 and HintBindingImpl. Keep them apart when editing either
            // case.
            return new HintBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHINTBUTTON: {
          if("layout/view_hint_button_0".equals(tag)) {
            return new HintButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_hint_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESS: {
          if("layout/view_progress_0".equals(tag)) {
            return new ContentScreenBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESS2: {
          if("layout/view_progress_2_0".equals(tag)) {
            // The tag carries the layout name plus "_0", so view_progress_2 is checked as
            // "layout/view_progress_2_0", not "layout/view_progress2_0".
            return new ComposeListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_progress_2 is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the local code is 0 or below, meaning the layout ID is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every positive code maps to a case that either returns or throws.
    return null;
  }

  /**
   * Maps a root tag string to its layout resource ID through LayoutTagMap. It returns 0 for a null
   * tag and for any unknown tag. For example, "layout/view_hint_0" gives LayoutIds.viewHint.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first so null is never used as a map key, and null gets the same 0
    // result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    // The null test is required before unboxing. A missing key gives null from HashMap.get, and
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding from several root views. Only the six layouts whose binding classes accept a
   * View array have cases here. The other sixteen known layout IDs match no case, fall out of the
   * switch, and return null without an error.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table lookup. This is what keeps the views[0]
    // access below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags of the remaining views are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ATTACHMENTPICKERCONTAINERVIEW: {
          if("layout/attachment_picker_container_view_0".equals(tag)) {
            // The whole array goes to the constructor unchanged, as in every case of this
            // overload.
            return new AttachmentPickerContainerViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for attachment_picker_container_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CATCHVIEWGROUP: {
          if("layout/catch_view_group_0".equals(tag)) {
            return new LorraDorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for catch_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMETUTORIAL: {
          if("layout/game_tutorial_0".equals(tag)) {
            return new ButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for game_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRATCHVIEWGROUP: {
          if("layout/scratch_view_group_0".equals(tag)) {
            return new GameLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for scratch_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESS: {
          if("layout/view_progress_0".equals(tag)) {
            return new ContentScreenBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESS2: {
          if("layout/view_progress_2_0".equals(tag)) {
            return new ComposeListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_progress_2 is invalid. Received: " + tag);
        }
      }
    }
    // This is reached both for layout IDs not in the table and for known layouts that have no case
    // in this overload.
    return null;
  }

  /**
   * Holds the name for each bindable-property ID, used only by convertBrIdToString. The capacity
   * of 8 matches the eight entries, which use IDs 0 through 7 with no gaps.
   */
  private static class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(8);

    static {
      // ID 0 is "_all", so it has an entry like any other ID.
      brIds.put(0, "_all");
      brIds.put(1, "data");
      brIds.put(2, "finishClickListener");
      brIds.put(3, "handler");
      brIds.put(4, "itemModel");
      brIds.put(5, "scratchListener");
      brIds.put(6, "startClickListener");
      brIds.put(7, "viewModel");
    }
  }

  /**
   * Holds the exact tag strings that getDataBinder compares against, each mapped to its layout
   * resource ID. The 22 entries mirror the 22 keys of INTERNAL_LAYOUT_ID_LOOKUP. A layout added
   * there but not here makes getLayoutId return 0 for its tag.
   */
  private static class LayoutTagMap {
    /**
     * The initial capacity of 22 equals the number of entries put below.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(22);

    static {
      // Each key must match, character for character, the literal the switch in getDataBinder
      // compares with for the same layout, including the "layout/" prefix and the "_0" suffix.
      layoutIds.put("layout/attachment_picker_container_view_0", LayoutIds.attachmentPickerContainerView);
      layoutIds.put("layout/bottom_sheet_menu_item_0", LayoutIds.bottomSheetMenuItem);
      layoutIds.put("layout/catch_view_group_0", LayoutIds.catchViewGroup);
      layoutIds.put("layout/dynamic_content_add_products_to_cart_progress_0", LayoutIds.dynamicContentAddProductsToCartProgress);
      layoutIds.put("layout/fragment_bottom_sheet_menu_0", LayoutIds.fragmentBottomSheetMenu);
      layoutIds.put("layout/game_tutorial_0", LayoutIds.gameTutorial);
      layoutIds.put("layout/include_expert_fab_0", LayoutIds.includeExpertFab);
      layoutIds.put("layout/include_toolbar_default_0", LayoutIds.includeToolbarDefault);
      layoutIds.put("layout/include_toolbar_transparent_0", LayoutIds.includeToolbarTransparent);
      layoutIds.put("layout/item_hint_view_0", LayoutIds.itemHintView);
      layoutIds.put("layout/item_progress_view_animation_0", LayoutIds.itemProgressViewAnimation);
      layoutIds.put("layout/item_progress_view_button_0", LayoutIds.itemProgressViewButton);
      layoutIds.put("layout/item_progress_view_check_list_item_0", LayoutIds.itemProgressViewCheckListItem);
      layoutIds.put("layout/item_progress_view_description_0", LayoutIds.itemProgressViewDescription);
      layoutIds.put("layout/item_progress_view_hint_0", LayoutIds.itemProgressViewHint);
      layoutIds.put("layout/item_progress_view_image_0", LayoutIds.itemProgressViewImage);
      layoutIds.put("layout/item_progress_view_title_0", LayoutIds.itemProgressViewTitle);
      layoutIds.put("layout/scratch_view_group_0", LayoutIds.scratchViewGroup);
      layoutIds.put("layout/view_hint_0", LayoutIds.viewHint);
      layoutIds.put("layout/view_hint_button_0", LayoutIds.viewHintButton);
      layoutIds.put("layout/view_progress_0", LayoutIds.viewProgress);
      layoutIds.put("layout/view_progress_2_0", LayoutIds.viewProgress2);
    }
  }
}
