/*
 * Maps the single layout registered under LayoutIds.SCREEN_LAYOUT to FragmentLegitimacyBinding.
 * getDataBinder goes from resource id to local id 1, then checks the tag against
 * "layout/fragment_legitimacy_0" and builds the binding. getLayoutId goes from that tag back to
 * the resource id, and any other id or tag gives null or 0. The variable-name table holds the same
 * entries as in the legal mapper. collectDependencies returns the same five mapper types as that
 * mapper.
 */
package de.braletix.app.legitimacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import legitimacybinding.FragmentLegitimacyBinding;
import legitimacyres.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because an unmapped layout id reads back as 0 from SparseIntArray and is
   * then ignored by getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTLEGITIMACY = 1;

  // Maps resource layout ids to the local ids handled by this mapper
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SCREEN_LAYOUT, LAYOUT_FRAGMENTLEGITIMACY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLEGITIMACY: {
          // Even with the right layout id, a root tag other than this exact string throws, so a
          // view inflated from a different layout under this id fails loudly instead of being
          // bound.
          if ("layout/fragment_legitimacy_0".equals(tag)) {
            return new FragmentLegitimacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legitimacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Whatever the tag, this overload ends in null; the lookup only serves to reject an untagged
    // first view when the layout id is the mapped one.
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
    Integer tmpVal = LegitimacyLayoutIdLookup.layoutIds.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 instead of raising a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = LegitimacyBrIdNames.brIdStrings.get(localId);
    return tmpVal;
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

  private static class LegitimacyBrIdNames {
    static final SparseArray<String> brIdStrings = new SparseArray<String>(8);
    static {
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "data");
      brIdStrings.put(2, "finishClickListener");
      brIdStrings.put(3, "handler");
      brIdStrings.put(4, "itemModel");
      brIdStrings.put(5, "scratchListener");
      brIdStrings.put(6, "startClickListener");
      brIdStrings.put(7, "viewModel");
    }
  }

  private static class LegitimacyLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);
    static {
      layoutIds.put("layout/fragment_legitimacy_0", LayoutIds.SCREEN_LAYOUT);
    }
  }
}
