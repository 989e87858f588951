/*
 * Maps layout resource ids and view tags to binding objects for six layouts. getDataBinder first
 * turns a resource id into a small local number through layoutIds, switches on it, and checks the
 * root view's tag against that layout's exact tag before constructing the binding. getLayoutId
 * does the reverse lookup from tag to resource id through EvvoLiaLayoutTags. convertBrIdToString
 * names binding variables by index, and collectDependencies lists five further mappers, so layouts
 * not handled here can be resolved by them.
 */
package de.braletix.app.evvolia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.FrameBindingImpl;
import app.ui.binding3.CardImageItemBinding;
import app.ui.binding3.CheckBoxCardBinding;
import app.ui.binding3.CheckableCardBinding;
import homeconditionsbinding.FragmentEvvoLiaBinding;
import app.ui.binding3.LoadingBinding;

import homeconditionslayout.EvvoLiaLayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to local number 1 to 6; SparseIntArray.get returns 0 for an id that was never put,
   * so 0 is never used as a local number and callers test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // Each number must equal the case label in getDataBinder that checks the matching tag, e.g.
    // fragmentSelectEvvoLia is 3, checked against layout/fragment_select_home_conditions_0.
    layoutIds.put(EvvoLiaLayoutIds.activityEvvoLia, 1);
    layoutIds.put(EvvoLiaLayoutIds.fragmentEvvoLia, 2);
    layoutIds.put(EvvoLiaLayoutIds.fragmentSelectEvvoLia, 3);
    layoutIds.put(EvvoLiaLayoutIds.itemEvvoLia, 4);
    layoutIds.put(EvvoLiaLayoutIds.itemEvvoLiaStepGrid, 5);
    layoutIds.put(EvvoLiaLayoutIds.itemEvvoLiaStepList, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id missing from layoutIds yields 0 here, so the method skips the tag check and returns
    // null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a known layout reaches this read, so a known layout whose root view has no tag throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the trailing _0; e.g. fragmentEvvoLia gives
          // local 2, and a view tagged layout/fragment_home_conditions_0 yields a
          // FragmentEvvoLiaBinding, while any other tag under that id throws with the received tag
          // in the message.
          if("layout/activity_home_conditions_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_conditions is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_home_conditions_0".equals(tag)) {
            return new FragmentEvvoLiaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_conditions is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_select_home_conditions_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_home_conditions is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_home_conditions_0".equals(tag)) {
            return new CardImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_conditions is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_home_conditions_step_grid_0".equals(tag)) {
            return new CheckableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_conditions_step_grid is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_home_conditions_step_list_0".equals(tag)) {
            return new CheckBoxCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_conditions_step_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from layoutIds, since every known id either returns a binding or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; after that, only the first
    // view's tag is checked, and even a known id with a tagged view ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Example: layout/item_home_conditions_0 gives itemEvvoLia; an unknown tag gives null from the
    // map, which becomes 0, the same miss value layoutIds uses.
    Integer tmpVal = EvvoLiaLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any index outside 0 to 7.
    return EvvoLiaBrNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below; the list and every mapper in it are created anew on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indexes 0 to 7, with _all at 0 and the other names in alphabetical order; held in a nested
   * class, so the array is filled on first use of convertBrIdToString.
   */
  private static class EvvoLiaBrNames {
    static final SparseArray<String> brNames = new SparseArray<String>(8);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "finishClickListener");
      brNames.put(3, "handler");
      brNames.put(4, "itemModel");
      brNames.put(5, "scratchListener");
      brNames.put(6, "startClickListener");
      brNames.put(7, "viewModel");
    }
  }

  /**
   * Each tag here must be the one compared in the matching case of getDataBinder, or getLayoutId
   * would return an id whose view getDataBinder then rejects; filled on first use of getLayoutId.
   */
  private static class EvvoLiaLayoutTags {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(6);

    static {
      layoutTags.put("layout/activity_home_conditions_0", EvvoLiaLayoutIds.activityEvvoLia);
      layoutTags.put("layout/fragment_home_conditions_0", EvvoLiaLayoutIds.fragmentEvvoLia);
      layoutTags.put("layout/fragment_select_home_conditions_0", EvvoLiaLayoutIds.fragmentSelectEvvoLia);
      layoutTags.put("layout/item_home_conditions_0", EvvoLiaLayoutIds.itemEvvoLia);
      layoutTags.put("layout/item_home_conditions_step_grid_0", EvvoLiaLayoutIds.itemEvvoLiaStepGrid);
      layoutTags.put("layout/item_home_conditions_step_list_0", EvvoLiaLayoutIds.itemEvvoLiaStepList);
    }
  }
}
