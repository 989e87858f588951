/*
 * Resolves the care plan module's layout ids to their binding classes and back. A layout id is
 * first turned into a local index from 1 to 9 through layoutIndexes. getDataBinder then checks the
 * view's tag against the single string expected for that index and builds the matching binding.
 * getLayoutId runs the reverse route from tag string to layout id through CarePlanLayoutIds,
 * convertBrIdToString reads CarePlanBrIds, and collectDependencies returns the mappers of the
 * modules it relies on.
 */
package de.braletix.app.careplan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di12.CarePlanIds;

import app.binding5.CarePlanChipsElementBinding;
import app.binding5.DynamicSendCareTopicWishSuccessBinding;
import app.binding5.EmptyTipsStateElementBinding;
import app.binding5.MainScreenBinding;
import app.binding5.ButtonListBindingImpl;
import app.binding5.TextListBindingImpl;
import app.binding5.TextItemBindingImpl;
import app.binding5.StatusItemBindingImpl;
import app.binding5.HeaderItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a local index. Indexes start at 1 because SparseIntArray.get returns 0 for
   * an absent key, and 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(9);

  static {
    // Each index must match a switch case in getDataBinder and the tag stored for the same id in
    // CarePlanLayoutIds; adding a layout means changing all three places.
    layoutIndexes.put(CarePlanIds.careplanChipsElement, 1);
    layoutIndexes.put(CarePlanIds.dynamicSendCareTopicWishSuccess, 2);
    layoutIndexes.put(CarePlanIds.emptyTipsStateElement, 3);
    layoutIndexes.put(CarePlanIds.fragmentLandeVan, 4);
    layoutIndexes.put(CarePlanIds.fragmentCareConfig, 5);
    layoutIndexes.put(CarePlanIds.fragmentCarePermission, 6);
    layoutIndexes.put(CarePlanIds.itemLandeVanChip, 7);
    layoutIndexes.put(CarePlanIds.itemLandeVanMonth, 8);
    layoutIndexes.put(CarePlanIds.itemCareConfigAddedTopic, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the seven mappers added; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.sharedcontent.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 8.
    String id = CarePlanBrIds.brIdNames.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, CarePlanIds.careplanChipsElement gives 1, while an unregistered id gives 0 and
    // falls through to the final return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A registered layout with no tag cannot be checked against its expected tag, so it fails
      // with RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException
      // that names the received tag, so a view from a different layout never gets this binding
      // class.
      switch(localizedLayoutId) {
        case  1: {
          // For example, the tag "layout/careplan_chips_element_0" yields
          // CarePlanChipsElementBinding; any other tag, even a valid one for another layout,
          // throws.
          if ("layout/careplan_chips_element_0".equals(tag)) {
            return new CarePlanChipsElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for careplan_chips_element is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dynamic_send_care_topic_wish_success_0".equals(tag)) {
            return new DynamicSendCareTopicWishSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_send_care_topic_wish_success is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/empty_tips_state_element_0".equals(tag)) {
            return new EmptyTipsStateElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_tips_state_element is invalid. Received: " + tag);
        }
        // Index 4 comes from CarePlanIds.fragmentLandeVan and expects the fragment_care_calendar
        // tag; renaming either side means updating both tables and this case.
        case  4: {
          if ("layout/fragment_care_calendar_0".equals(tag)) {
            return new MainScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_care_calendar is invalid. Received: " + tag);
        }
        // The binding class names here do not follow from the tags, so for cases 5 to 9 the
        // pairing of tag and class can only be read from this switch.
        case  5: {
          if ("layout/fragment_care_config_0".equals(tag)) {
            return new ButtonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_care_config is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_care_permission_0".equals(tag)) {
            return new TextListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_care_permission is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_care_calendar_chip_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_care_calendar_chip is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_care_calendar_month_0".equals(tag)) {
            return new StatusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_care_calendar_month is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_care_config_added_topic_0".equals(tag)) {
            return new HeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_care_config_added_topic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIndexes, since every stored index from 1 to 9
    // has a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_care_config_0" gives CarePlanIds.fragmentCareConfig; a tag
    // without the _0 suffix is not found and gives 0.
    Integer tmpVal = CarePlanLayoutIds.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Only the first view's tag is checked and no case builds a binding from an array, so even a
    // registered id with a tagged first view returns null.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class CarePlanLayoutIds {
    /**
     * Holds the inverse of layoutIndexes and the switch, from tag string to layout id, sized for
     * its nine entries.
     */
    static final HashMap<String, Integer> layoutTagIds= new HashMap<String, Integer>(9);

    static {
      layoutTagIds.put("layout/careplan_chips_element_0", CarePlanIds.careplanChipsElement);
      layoutTagIds.put("layout/dynamic_send_care_topic_wish_success_0", CarePlanIds.dynamicSendCareTopicWishSuccess);
      layoutTagIds.put("layout/empty_tips_state_element_0", CarePlanIds.emptyTipsStateElement);
      layoutTagIds.put("layout/fragment_care_calendar_0", CarePlanIds.fragmentLandeVan);
      layoutTagIds.put("layout/fragment_care_config_0", CarePlanIds.fragmentCareConfig);
      layoutTagIds.put("layout/fragment_care_permission_0", CarePlanIds.fragmentCarePermission);
      layoutTagIds.put("layout/item_care_calendar_chip_0", CarePlanIds.itemLandeVanChip);
      layoutTagIds.put("layout/item_care_calendar_month_0", CarePlanIds.itemLandeVanMonth);
      layoutTagIds.put("layout/item_care_config_added_topic_0", CarePlanIds.itemCareConfigAddedTopic);
    }
  }

  private static class CarePlanBrIds {
    /**
     * Includes parentItemModel at 5, so scratchListener, startClickListener and viewModel sit one
     * id higher than in a table without it; these ids only mean something within this mapper.
     */
    static final SparseArray<String> brIdNames= new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "finishClickListener");
      brIdNames.put(3, "handler");
      brIdNames.put(4, "itemModel");
      brIdNames.put(5, "parentItemModel");
      brIdNames.put(6, "scratchListener");
      brIdNames.put(7, "startClickListener");
      brIdNames.put(8, "viewModel");
    }
  }
}
