/*
 * Acts as the auth module's mapper with no layouts of its own. Both lookup tables are empty, so
 * each getDataBinder returns null and getLayoutId returns 0 for every input. collectDependencies
 * names five further mappers, and convertBrIdToString resolves eight binding-variable names.
 */
package de.braletix.app.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty table, so every lookup yields 0 and the tag checks below are never reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * Five mappers: the base adapters one plus the data, domain, shared and style modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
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
    Integer tmpVal = LayoutTagMap.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.BR_ID_TO_NAME.get(localId);
    return tmpVal;
  }

  /**
   * Returns null for every input: a null or empty array stops at the first check, and any other
   * array falls through the empty lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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

  private static class LayoutTagMap {

    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID;

    static {
      // Empty map, so getLayoutId returns 0 for any tag, null or not.
      TAG_TO_LAYOUT_ID = new HashMap<>(0);

    }
  }

  /**
   * Ids 0 to 7 carry the app mapper's names without model, parentItemModel and urlClickListener.
   * The numbering differs after 4, so "scratchListener" is 5 here but 7 in the app mapper.
   */
  private static class BrIdNames {

    static final SparseArray<String> BR_ID_TO_NAME = new SparseArray<>(8);

    static {
      BR_ID_TO_NAME.put(0, "_all");
      BR_ID_TO_NAME.put(1, "data");
      BR_ID_TO_NAME.put(2, "finishClickListener");
      BR_ID_TO_NAME.put(3, "handler");
      BR_ID_TO_NAME.put(4, "itemModel");
      BR_ID_TO_NAME.put(5, "scratchListener");
      BR_ID_TO_NAME.put(6, "startClickListener");
      BR_ID_TO_NAME.put(7, "viewModel");
    }
  }
}
