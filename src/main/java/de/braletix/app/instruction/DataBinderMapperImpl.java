/*
 * Does the same job as the in-store mapper for three instruction layouts whose ids come from
 * InstructionLayout. getDataBinder maps a layout id to local id 1, 2 or 3, checks the root view's
 * tag, and builds the matching binding or throws. getLayoutId and convertBrIdToString are static
 * table lookups that return 0 or null when the key is absent. collectDependencies lists the same
 * five further mappers.
 */
package de.braletix.app.instruction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import instructionlayout.InstructionLayout;

import app.ui.binding8.BaseDataBindingImpl;
import app.ui.binding8.ItemCardBindingImpl;
import app.ui.binding8.ItemTextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids start at 1 because SparseIntArray.get returns 0 for unknown keys, and 0 must mean "not
   * handled here".
   */
  private static final int LAYOUT_FRAGMENTINSTRUCTION = 1;

  private static final int LAYOUT_ITEMINSTRUCTIONDESCRIPTION = 2;

  private static final int LAYOUT_ITEMINSTRUCTIONSTEP = 3;

  /**
   * Three entries: fragmentInstruction maps to 1, itemInstructionDescription to 2 and
   * itemInstructionStep to 3.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstructionLayout.fragmentInstruction, LAYOUT_FRAGMENTINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstructionLayout.itemInstructionDescription, LAYOUT_ITEMINSTRUCTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstructionLayout.itemInstructionStep, LAYOUT_ITEMINSTRUCTIONSTEP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked trace: itemInstructionStep maps to 3, and a view tagged
    // "layout/item_instruction_step_0" then yields an ItemCardBindingImpl; any other tag throws
    // IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for listed layouts, and a null tag stops the call before any case is
      // tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINSTRUCTION: {
          if("layout/fragment_instruction_0".equals(tag)) {
            return new BaseDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONDESCRIPTION: {
          if("layout/item_instruction_description_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONSTEP: {
          if("layout/item_instruction_step_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_step is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for a null or empty array, and otherwise only checks that the first view has a
   * tag when the layout is listed; no binding is built on any path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 7 map to names, with 0 as "_all"; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New instances are built on each call, in a fixed order of five.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "finishClickListener");
      sKeys.put(3, "handler");
      sKeys.put(4, "itemModel");
      sKeys.put(5, "scratchListener");
      sKeys.put(6, "startClickListener");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * The keys must stay identical to the tag literals in getDataBinder, so that getLayoutId and
   * getDataBinder agree on each layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_instruction_0", InstructionLayout.fragmentInstruction);
      sKeys.put("layout/item_instruction_description_0", InstructionLayout.itemInstructionDescription);
      sKeys.put("layout/item_instruction_step_0", InstructionLayout.itemInstructionStep);
    }
  }
}
