/*
 * Resolves this module's two layouts to their binding classes for the data binding library. A
 * layout resource id is narrowed to a private index through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag is checked against that layout's tag before the binding is built. getLayoutId
 * maps a tag back to a resource id, and convertBrIdToString maps a binding variable id to its
 * name, both from static tables shared by all instances.
 */
package de.braletix.app.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.DetailBindingImpl;
import app.ui.binding4.WebViewBindingImpl;
import shopresources.ShopLayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTSALES = 1;

  private static final int LAYOUT_FRAGMENTSHOP = 2;

  /**
   * Maps resource ids to the private indexes 1 and 2; SparseIntArray.get yields 0 for an unknown
   * id, which is why no index is 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ShopLayoutIds.fragmentSales, LAYOUT_FRAGMENTSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ShopLayoutIds.fragmentShop, LAYOUT_FRAGMENTSHOP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, so the list never grows; a new list is
    // built on every call.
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId ShopLayoutIds.fragmentSales gives 1, the tag must equal
    // "layout/fragment_sales_0", and a DetailBindingImpl comes back; an id this module does not
    // list gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSALES: {
          if("layout/fragment_sales_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if("layout/fragment_shop_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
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
    // Tags absent from the map become 0, the same value SparseIntArray uses for a miss.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Runs the same id and tag checks as the single-view overload, but no layout here is matched
    // to a view array, so it yields null whenever it does not throw.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put("layout/fragment_sales_0", ShopLayoutIds.fragmentSales);
      layoutIds.put("layout/fragment_shop_0", ShopLayoutIds.fragmentShop);
    }
  }

  private static class BrIdLookup {

    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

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

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 8, as SparseArray.get does for missing keys.
    return BrIdLookup.brIdNames.get(localId);
  }
}
