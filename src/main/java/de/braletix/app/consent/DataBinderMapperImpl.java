/*
 * Links the consent module's single layout to its binding class. The layout id maps to index 1,
 * the view's tag must exactly match the permission-check tag, and a PermissionBindingImpl is
 * built. getLayoutId maps that tag back to the id, convertBrIdToString reads a table of eight
 * variable names, and collectDependencies returns the five mappers this module relies on.
 */
package de.braletix.app.consent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.injection3.ConsentIds;

import app.permission.ui2.PermissionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds one entry; any other layout id reads as 0, and getDataBinder returns null for it.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(1);

  static {
    // Index 1 must stay in step with case 1 of the switch and with the ConsentLayoutIds entry for
    // the same id.
    layoutIndexes.put(ConsentIds.fragmentPermissionCheck, 1);
  }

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
  public String convertBrIdToString(int localId) {
    String id = ConsentBrIds.brIdNames.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // For example, ConsentIds.fragmentPermissionCheck with the tag
    // "layout/fragment_permission_check_0" yields PermissionBindingImpl; the same id with a null
    // tag throws RuntimeException, and with any other tag it throws IllegalArgumentException.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_permission_check_0".equals(tag)) {
            return new PermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_check is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Only the permission-check tag gives a non-zero id; null and unknown tags give 0.
    Integer tmpVal = ConsentLayoutIds.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // The array form checks the first view's tag but builds no binding, so it returns null either
    // way.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class ConsentLayoutIds {
    static final HashMap<String, Integer> layoutTagIds= new HashMap<String, Integer>(1);

    static {
      layoutTagIds.put("layout/fragment_permission_check_0", ConsentIds.fragmentPermissionCheck);
    }
  }

  private static class ConsentBrIds {
    /**
     * Names for ids 0 to 7 in alphabetical order after "_all"; other ids give null from
     * convertBrIdToString.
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
