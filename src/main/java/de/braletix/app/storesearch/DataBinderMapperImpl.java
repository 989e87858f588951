/*
 * Resolves the store search module's eight layouts to binding classes for the data binding
 * library. getDataBinder narrows a layout resource id to a private index from 1 to 8 through
 * internalLayoutIds, requires the root view's tag to equal that layout's tag, and then builds the
 * mapped binding. A tag mismatch throws, and an unknown id yields null. getLayoutId reverses the
 * tag mapping and convertBrIdToString names binding variable ids, each backed by a static table
 * filled on first use.
 */
package de.braletix.app.storesearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import storesearchresources.FragmentLayoutIds;

import app.binding2.ContentCardBindingImpl;
import app.binding2.DetailCompactBinding;
import app.binding2.DetailWithToolbarBinding;
import app.binding2.FrameBindingImpl;
import app.binding2.ItemTextBindingImpl;
import app.binding2.SearchFragmentBindingImpl;
import app.binding2.SearchScreenBindingImpl;
import app.binding2.SingleTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indexes start at 1 because SparseIntArray.get reports a missing key as 0.
   */
  private static final int LAYOUT_ACTIVITYSTORESEARCH = 1;

  private static final int LAYOUT_FRAGMENTAVAILABLESTORES = 2;

  private static final int LAYOUT_FRAGMENTCHANGESTORE = 3;

  private static final int LAYOUT_FRAGMENTMYSTORE = 4;

  private static final int LAYOUT_FRAGMENTSTORE = 5;

  private static final int LAYOUT_FRAGMENTSTORESELECTED = 6;

  private static final int LAYOUT_ITEMOPENINGTIMES = 7;

  private static final int LAYOUT_ITEMSTORE = 8;

  /**
   * Filled once in the static block below from FragmentLayoutIds; the eight resource ids must be
   * distinct, or a later put would overwrite an earlier index.
   */
  private static final SparseIntArray internalLayoutIds = new SparseIntArray(8);

  static {
    internalLayoutIds.put(FragmentLayoutIds.activityStoreSearch, LAYOUT_ACTIVITYSTORESEARCH);
    internalLayoutIds.put(FragmentLayoutIds.fragmentAvailableStores, LAYOUT_FRAGMENTAVAILABLESTORES);
    internalLayoutIds.put(FragmentLayoutIds.fragmentChangeStore, LAYOUT_FRAGMENTCHANGESTORE);
    internalLayoutIds.put(FragmentLayoutIds.fragmentMyStore, LAYOUT_FRAGMENTMYSTORE);
    internalLayoutIds.put(FragmentLayoutIds.fragmentStore, LAYOUT_FRAGMENTSTORE);
    internalLayoutIds.put(FragmentLayoutIds.fragmentStoreSelected, LAYOUT_FRAGMENTSTORESELECTED);
    internalLayoutIds.put(FragmentLayoutIds.itemOpeningTimes, LAYOUT_ITEMOPENINGTIMES);
    internalLayoutIds.put(FragmentLayoutIds.itemStore, LAYOUT_ITEMSTORE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Same five dependency mappers as the shopping list module; the list is new on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: FragmentLayoutIds.fragmentMyStore gives 4, so a root tagged
    // "layout/fragment_my_store_0" yields DetailWithToolbarBinding; a root tagged
    // "layout/fragment_store_0" throws here even though that tag is valid for index 5.
    int localizedLayoutId = internalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root for a matched layout throws here instead of reaching the switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTORESEARCH: {
          if("layout/activity_store_search_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          // Every case either returns or throws, so no index from 1 to 8 falls through to the null
          // at the end.
          throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABLESTORES: {
          if("layout/fragment_available_stores_0".equals(tag)) {
            return new SearchScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGESTORE: {
          if("layout/fragment_change_store_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSTORE: {
          if("layout/fragment_my_store_0".equals(tag)) {
            return new DetailWithToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORE: {
          if("layout/fragment_store_0".equals(tag)) {
            return new DetailCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORESELECTED: {
          if("layout/fragment_store_selected_0".equals(tag)) {
            return new ContentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINGTIMES: {
          if("layout/item_opening_times_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opening_times is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORE: {
          if("layout/item_store_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from internalLayoutIds get here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The checks mirror the single-view overload: null for an empty array or an id not listed
    // here, RuntimeException for an untagged first view, and null otherwise, since no layout here
    // is matched to an array of roots.
    if(internalLayoutIds.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_store_0" gives FragmentLayoutIds.itemStore, which passed back into
    // getDataBinder reaches index 8 and SingleTextBindingImpl.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Initialization-on-demand holder: the map is filled the first time getLayoutId reads it, and
   * the JVM runs that static block once even when the first calls are concurrent.
   */
  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(8);

    static {
      layoutIds.put("layout/activity_store_search_0", FragmentLayoutIds.activityStoreSearch);
      layoutIds.put("layout/fragment_available_stores_0", FragmentLayoutIds.fragmentAvailableStores);
      layoutIds.put("layout/fragment_change_store_0", FragmentLayoutIds.fragmentChangeStore);
      layoutIds.put("layout/fragment_my_store_0", FragmentLayoutIds.fragmentMyStore);
      layoutIds.put("layout/fragment_store_0", FragmentLayoutIds.fragmentStore);
      layoutIds.put("layout/fragment_store_selected_0", FragmentLayoutIds.fragmentStoreSelected);
      layoutIds.put("layout/item_opening_times_0", FragmentLayoutIds.itemOpeningTimes);
      layoutIds.put("layout/item_store_0", FragmentLayoutIds.itemStore);
    }
  }

  private static class BrIdLookup {

    /**
     * Nine names for ids 0 to 8; this module puts "model" at 5, which moves "scratchListener" to 6
     * compared with the shopping list mapper.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "finishClickListener");
      brIdNames.put(3, "handler");
      brIdNames.put(4, "itemModel");
      brIdNames.put(5, "model");
      brIdNames.put(6, "scratchListener");
      brIdNames.put(7, "startClickListener");
      brIdNames.put(8, "viewModel");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 8 returns null.
    return BrIdLookup.brIdNames.get(localId);
  }
}
