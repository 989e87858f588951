/*
 * Resolves the shopping list module's ten layouts to their binding classes for the data binding
 * library. A layout resource id passes through internalLayoutIds to a private index from 1 to 10,
 * and the switch picks the layout for that index. The root view's tag must equal that layout's tag
 * string before its binding is built. getLayoutId maps a tag back to the resource id, and
 * convertBrIdToString maps a binding variable id to its name; both read static lookup tables that
 * are filled once and shared by all instances.
 */
package de.braletix.app.shoppinglist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di.shopping.LayoutIds;

import app.ui.binding9.ChipBinding;
import app.ui.binding9.ChipCardBindingImpl;
import app.ui.binding9.EnergyLabelBinding;
import app.ui.binding9.EnergyLabelItemBindingImpl;
import app.ui.binding9.HintBindingImpl;
import app.ui.binding9.ListButtonBindingImpl;
import app.ui.binding9.MotionScreenBindingImpl;
import app.ui.binding9.PromoItemBindingImpl;
import app.ui.binding9.RecyclerListBindingImpl;
import app.ui.binding9.RecyclerSwipeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private indexes run from 1 to 10 with none at 0, because a miss in internalLayoutIds reads as
   * 0 and must not select a layout.
   */
  private static final int LAYOUT_FRAGMENTAVAILABILITY = 1;

  private static final int LAYOUT_FRAGMENTPRODUCTSFOUND = 2;

  private static final int LAYOUT_FRAGMENTSHOPPINGLIST = 3;

  private static final int LAYOUT_ITEMAVAILABILITYPRODUCT = 4;

  private static final int LAYOUT_ITEMAVAILABILITYSTORE = 5;

  private static final int LAYOUT_ITEMAVAILABILITYSTORES = 6;

  private static final int LAYOUT_ITEMPRODUCTFOUND = 7;

  private static final int LAYOUT_ITEMSHOPPINGLISTHINT = 8;

  private static final int LAYOUT_ITEMSHOPPINGLISTPRODUCT = 9;

  private static final int LAYOUT_ITEMSHOPPINGLISTSTORECHIP = 10;

  /**
   * The key is the resource id from LayoutIds and the value is the private index above;
   * getDataBinder and the array overload both treat a result of 0 as a layout this module does not
   * own.
   */
  private static final SparseIntArray internalLayoutIds = new SparseIntArray(10);

  static {
    internalLayoutIds.put(LayoutIds.fragmentAvailability, LAYOUT_FRAGMENTAVAILABILITY);
    internalLayoutIds.put(LayoutIds.fragmentProductsFound, LAYOUT_FRAGMENTPRODUCTSFOUND);
    internalLayoutIds.put(LayoutIds.fragmentShoppingList, LAYOUT_FRAGMENTSHOPPINGLIST);
    internalLayoutIds.put(LayoutIds.itemAvailabilityProduct, LAYOUT_ITEMAVAILABILITYPRODUCT);
    internalLayoutIds.put(LayoutIds.itemAvailabilityStore, LAYOUT_ITEMAVAILABILITYSTORE);
    internalLayoutIds.put(LayoutIds.itemAvailabilityStores, LAYOUT_ITEMAVAILABILITYSTORES);
    internalLayoutIds.put(LayoutIds.itemProductFound, LAYOUT_ITEMPRODUCTFOUND);
    internalLayoutIds.put(LayoutIds.itemShoppingListHint, LAYOUT_ITEMSHOPPINGLISTHINT);
    internalLayoutIds.put(LayoutIds.itemShoppingListProduct, LAYOUT_ITEMSHOPPINGLISTPRODUCT);
    internalLayoutIds.put(LayoutIds.itemShoppingListStoreChip, LAYOUT_ITEMSHOPPINGLISTSTORECHIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five mappers, and the capacity matches; unlike the shop module, this list has no
    // sharedcontent or style.compose mapper.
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
    // Example: LayoutIds.itemShoppingListHint gives 8, so a root tagged
    // "layout/item_shopping_list_hint_0" yields a HintBindingImpl; the same id with any other tag
    // throws.
    int localizedLayoutId = internalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views for ids not listed
      // never hit the null-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A matched layout with an untagged root cannot be checked, so this fails with
        // RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAVAILABILITY: {
          if("layout/fragment_availability_0".equals(tag)) {
            return new ListButtonBindingImpl(component, view);
          }
          // Throwing rather than returning null means a root whose tag belongs to another layout
          // is never bound with this layout's class; the message carries the received tag.
          throw new IllegalArgumentException("The tag for fragment_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSFOUND: {
          if("layout/fragment_products_found_0".equals(tag)) {
            return new RecyclerSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLIST: {
          if("layout/fragment_shopping_list_0".equals(tag)) {
            return new MotionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITYPRODUCT: {
          if("layout/item_availability_product_0".equals(tag)) {
            return new EnergyLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITYSTORE: {
          if("layout/item_availability_store_0".equals(tag)) {
            return new ChipCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITYSTORES: {
          if("layout/item_availability_stores_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTFOUND: {
          if("layout/item_product_found_0".equals(tag)) {
            return new PromoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_found is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGLISTHINT: {
          if("layout/item_shopping_list_hint_0".equals(tag)) {
            return new HintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_list_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGLISTPRODUCT: {
          if("layout/item_shopping_list_product_0".equals(tag)) {
            return new EnergyLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_list_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGLISTSTORECHIP: {
          if("layout/item_shopping_list_store_chip_0".equals(tag)) {
            return new ChipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_list_store_chip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no index in internalLayoutIds, since every index from 1 to 10
    // has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    if(internalLayoutIds.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked; with no layout here matched to several roots, every
    // path past this point returns null.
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
    // Inverse of the put calls in LayoutIdLookup: "layout/fragment_shopping_list_0" gives
    // LayoutIds.fragmentShoppingList, and any tag not listed, or null above, gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: its map is built when getLayoutId first reads it, not when the outer class
   * loads.
   */
  private static class LayoutIdLookup {

    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(10);

    static {
      layoutIds.put("layout/fragment_availability_0", LayoutIds.fragmentAvailability);
      layoutIds.put("layout/fragment_products_found_0", LayoutIds.fragmentProductsFound);
      layoutIds.put("layout/fragment_shopping_list_0", LayoutIds.fragmentShoppingList);
      layoutIds.put("layout/item_availability_product_0", LayoutIds.itemAvailabilityProduct);
      layoutIds.put("layout/item_availability_store_0", LayoutIds.itemAvailabilityStore);
      layoutIds.put("layout/item_availability_stores_0", LayoutIds.itemAvailabilityStores);
      layoutIds.put("layout/item_product_found_0", LayoutIds.itemProductFound);
      layoutIds.put("layout/item_shopping_list_hint_0", LayoutIds.itemShoppingListHint);
      layoutIds.put("layout/item_shopping_list_product_0", LayoutIds.itemShoppingListProduct);
      layoutIds.put("layout/item_shopping_list_store_chip_0", LayoutIds.itemShoppingListStoreChip);
    }
  }

  /**
   * Ids 0 to 7 are local to this module: here 5 is "scratchListener" while the shop mapper uses 5
   * for "parentItemModel", so the same number names different variables in each mapper.
   */
  private static class BrIdLookup {

    static final SparseArray<String> brIdNames = new SparseArray<String>(8);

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

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 7, so callers get null rather than an
    // exception.
    return BrIdLookup.brIdNames.get(localId);
  }
}
