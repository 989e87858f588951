/*
 * Maps this module's data-binding layouts to their generated binding classes, and turns tags and
 * BR ids back into layout ids and names. getLayoutId converts a root view's tag to a LayoutIds
 * value through LayoutTagMap. getDataBinder turns that value into a small local code through
 * layoutCodes, checks the view's tag and builds the matching binding. Two layouts have a default
 * tag and a layout-sw600dp tag that share one layout id, so the tag alone decides which binding
 * class is built. Layouts unknown here yield 0 or null, and collectDependencies lists the mappers
 * of other modules.
 */
package de.braletix.app.promotion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import promotionres.LayoutIds;

import app.databinding2.CustomerFormBindingImpl;
import app.databinding2.FrameBindingImpl;
import app.databinding2.LoginFormBinding;
import app.databinding2.ScrollFormBindingImpl;
import app.databinding2.StatusTextBinding;
import app.databinding2.StatusTextWideBinding;
import app.databinding2.TabPagerBindingImpl;
import app.databinding2.TopCustomerFormTabletBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so a 0 in
   * getDataBinder means the layout id is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENTPROMOTIONACTIVATION = 1;

  private static final int LAYOUT_FRAGMENTPROMOTIONACTIVATIONFORM = 2;

  private static final int LAYOUT_FRAGMENTPROMOTIONACTIVATIONSCANNER = 3;

  private static final int LAYOUT_FRAGMENTTOPCUSTOMER = 4;

  private static final int LAYOUT_INCLUDETOPCUSTOMERCARD = 5;

  private static final int LAYOUT_INCLUDETOPCUSTOMERFORM = 6;

  /**
   * Keyed by LayoutIds values and valued by the local codes above; filled once in the static block
   * below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(6);

  static {
    layoutCodes.put(LayoutIds.FRAGMENT_PROMOTION_ACTIVATION, LAYOUT_FRAGMENTPROMOTIONACTIVATION);
    layoutCodes.put(LayoutIds.FRAGMENT_PROMOTION_ACTIVATION_FORM, LAYOUT_FRAGMENTPROMOTIONACTIVATIONFORM);
    layoutCodes.put(LayoutIds.FRAGMENT_PROMOTION_ACTIVATION_SCANNER, LAYOUT_FRAGMENTPROMOTIONACTIVATIONSCANNER);
    layoutCodes.put(LayoutIds.FRAGMENT_TOP_CUSTOMER, LAYOUT_FRAGMENTTOPCUSTOMER);
    layoutCodes.put(LayoutIds.INCLUDE_TOP_CUSTOMER_CARD, LAYOUT_INCLUDETOPCUSTOMERCARD);
    layoutCodes.put(LayoutIds.INCLUDE_TOP_CUSTOMER_FORM, LAYOUT_INCLUDETOPCUSTOMERFORM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added: the library's base adapters and four other app
    // modules.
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
    // Looks the id up in BrIdNames: for example 3 gives "handler", and any id outside 0 to 7 gives
    // null.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0 here, skips the switch and falls through to the null return at
    // the end.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the tag is required, and a missing one throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // In each case an unexpected tag throws IllegalArgumentException naming the received tag, so
      // a known layout never returns null from here.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPROMOTIONACTIVATION: {
          if ("layout/fragment_promotion_activation_0".equals(tag)) {
            return new TabPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONACTIVATIONFORM: {
          if ("layout/fragment_promotion_activation_form_0".equals(tag)) {
            return new ScrollFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion_activation_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONACTIVATIONSCANNER: {
          if ("layout/fragment_promotion_activation_scanner_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion_activation_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPCUSTOMER: {
          if ("layout/fragment_top_customer_0".equals(tag)) {
            return new CustomerFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_customer is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout-sw600dp/include_top_customer_card_0" has layout id
        // INCLUDE_TOP_CUSTOMER_CARD, maps to code 5 and gets StatusTextWideBinding, while the
        // plain "layout/" tag gets StatusTextBinding.
        case  LAYOUT_INCLUDETOPCUSTOMERCARD: {
          if ("layout/include_top_customer_card_0".equals(tag)) {
            return new StatusTextBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/include_top_customer_card_0".equals(tag)) {
            return new StatusTextWideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_top_customer_card is invalid. Received: " + tag);
        }
        // Same split as the card: the default tag builds LoginFormBinding and the layout-sw600dp
        // tag builds TopCustomerFormTabletBinding.
        case  LAYOUT_INCLUDETOPCUSTOMERFORM: {
          if ("layout/include_top_customer_form_0".equals(tag)) {
            return new LoginFormBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/include_top_customer_form_0".equals(tag)) {
            return new TopCustomerFormTabletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_top_customer_form is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from LayoutTagMap both return 0 rather than throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For a known layout only the first view's tag is checked, and every path that does not throw
    // returns null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutTagMap {

    /**
     * Eight tags for six layout ids, because both sw600dp tags map to the same id as their default
     * tag. This map and layoutCodes must list the same LayoutIds values.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(8);

    static {
      layoutIdsByTag.put("layout/fragment_promotion_activation_0", LayoutIds.FRAGMENT_PROMOTION_ACTIVATION);
      layoutIdsByTag.put("layout/fragment_promotion_activation_form_0", LayoutIds.FRAGMENT_PROMOTION_ACTIVATION_FORM);
      layoutIdsByTag.put("layout/fragment_promotion_activation_scanner_0", LayoutIds.FRAGMENT_PROMOTION_ACTIVATION_SCANNER);
      layoutIdsByTag.put("layout/fragment_top_customer_0", LayoutIds.FRAGMENT_TOP_CUSTOMER);
      layoutIdsByTag.put("layout/include_top_customer_card_0", LayoutIds.INCLUDE_TOP_CUSTOMER_CARD);
      layoutIdsByTag.put("layout-sw600dp/include_top_customer_card_0", LayoutIds.INCLUDE_TOP_CUSTOMER_CARD);
      layoutIdsByTag.put("layout/include_top_customer_form_0", LayoutIds.INCLUDE_TOP_CUSTOMER_FORM);
      layoutIdsByTag.put("layout-sw600dp/include_top_customer_form_0", LayoutIds.INCLUDE_TOP_CUSTOMER_FORM);
    }
  }

  private static class BrIdNames {

    /**
     * Keys 0 to 7 are the BR ids this mapper can name.
     */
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
}
