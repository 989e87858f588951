/*
 * Maps layout ids and binding variable ids to data binding objects for a module that registers no
 * layouts of its own. Its layout tables are empty, so both getDataBinder overloads end by
 * returning null and getLayoutId returns 0. collectDependencies lists the mappers of the modules
 * it builds on, and convertBrIdToString answers from a fixed table of eight names.
 */
package de.braletix.app.awareness;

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
   * Empty, so SparseIntArray.get yields its default 0 for every id; both getDataBinder overloads
   * read 0 as a layout this module does not handle.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh list of new mapper instances; capacity 5 matches the five entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids it does not hold; for example 7 gives "viewModel" and 8
    // gives null.
    String id = AwarenessBrIds.brIdNames.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int identity = layoutIndexes.get(layoutId);
    // With layoutIndexes empty this test is never true, so the tag check is skipped and null is
    // returned.
    if(identity > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup; with an empty tag map, any other tag also ends
    // at 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = AwarenessLayoutIds.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int identity = layoutIndexes.get(layoutId);
    if(identity > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class AwarenessLayoutIds {
    static final HashMap<String, Integer> layoutTagIds= new HashMap<String, Integer>(0);
  }

  private static class AwarenessBrIds {
    /**
     * Id 0 is "_all", and ids 1 to 7 hold the variable names in alphabetical order.
     */
    static final SparseArray<String> brIdNames= new SparseArray<String>(8);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "finishClickListener");
      brIdNames.put(3, "handler");
      brIdNames.put(4, "itemModel");
      brIdNames.put(5, "scratchListener");
      brIdNames.put(6, "startClickListener");
      brIdNames.put(7, "viewModel");
    }
  }
}
