/*
 * Connects thirteen loyalty, coupon and employee-activation layouts to their binding classes for
 * the data-binding runtime. A layout resource id is first folded into a local id 1..13 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that local id, requires the root view's tag
 * to equal the one string listed for it, and builds the binding. getLayoutId maps the same tag
 * strings back to resource ids through LoyaltyLayoutIdLookup. collectDependencies lists six other
 * mappers, one more than the legal and legitimacy mappers.
 */
package de.braletix.app.loyalty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import loyaltyres.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.bindings.ActionButtonBindingImpl;
import app.ui.bindings.CardStatusBindingImpl;
import app.ui.bindings.FragmentCouponConditionsBinding;
import app.ui.bindings.FragmentEmployeeJaltaNorBinding;
import app.ui.bindings.HintViewBindingImpl;
import app.ui.bindings.ImageCardBindingImpl;
import app.ui.bindings.ImageLabelBindingImpl;
import app.ui.bindings.ItemDetailBindingImpl;
import app.ui.bindings.ItemTextBindingImpl;
import app.ui.bindings.ProgressFrameBindingImpl;
import app.ui.bindings.SearchListBindingImpl;
import app.ui.bindings.TabLayoutBindingImpl;
import app.ui.bindings.TabPagerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The thirteen local ids run 1..13 without gaps, and each appears once in the static block and
   * once in the switch; 0 stays free because SparseIntArray.get reports a missing key as 0.
   */
  private static final int LAYOUT_FRAGMENTCOUPONCONDITIONS = 1;

  private static final int LAYOUT_FRAGMENTEMPLOYEEACTIVATION = 2;

  private static final int LAYOUT_FRAGMENTEMPLOYEEACTIVATIONBARCODE = 3;

  private static final int LAYOUT_FRAGMENTEMPLOYEEACTIVATIONSCANNER = 4;

  private static final int LAYOUT_FRAGMENTEMPLOYEECARDHOWITWORKS = 5;

  private static final int LAYOUT_FRAGMENTHOWITWORKS = 6;

  private static final int LAYOUT_FRAGMENTLOYALTY = 7;

  private static final int LAYOUT_FRAGMENTPARTICIPATINGSTORES = 8;

  private static final int LAYOUT_ITEMADDCOUPONOVERVIEW = 9;

  private static final int LAYOUT_ITEMCOUPONHINT = 10;

  private static final int LAYOUT_ITEMCOUPONOVERVIEW = 11;

  private static final int LAYOUT_ITEMNOCOUPONSOVERVIEW = 12;

  private static final int LAYOUT_ITEMPARTICIPATINGSTORE = 13;

  // Maps resource layout ids to the local ids handled by this mapper
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each resource id here also needs a tag string in LoyaltyLayoutIdLookup and a case in
    // getDataBinder; if one is left out, getLayoutId and getDataBinder disagree about which
    // layouts this mapper handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_COUPON_CONDITIONS, LAYOUT_FRAGMENTCOUPONCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION, LAYOUT_FRAGMENTEMPLOYEEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION_BARCODE, LAYOUT_FRAGMENTEMPLOYEEACTIVATIONBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION_SCANNER, LAYOUT_FRAGMENTEMPLOYEEACTIVATIONSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_EMPLOYEE_CARD_HOW_IT_WORKS, LAYOUT_FRAGMENTEMPLOYEECARDHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_HOW_IT_WORKS, LAYOUT_FRAGMENTHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_LOYALTY, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_PARTICIPATING_STORES, LAYOUT_FRAGMENTPARTICIPATINGSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_ADD_COUPON_OVERVIEW, LAYOUT_ITEMADDCOUPONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_COUPON_HINT, LAYOUT_ITEMCOUPONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_COUPON_OVERVIEW, LAYOUT_ITEMCOUPONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_NO_COUPONS_OVERVIEW, LAYOUT_ITEMNOCOUPONSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_PARTICIPATING_STORE, LAYOUT_ITEMPARTICIPATINGSTORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.FRAGMENT_LOYALTY gives local id 7, so a root tagged
    // "layout/fragment_loyalty_0" yields a TabPagerBindingImpl and any other tag throws; an id
    // never put above gives 0 and returns null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be handled here, so an untagged view
      // under a foreign layout id does not throw.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow the layout names (fragment_how_it_works builds
      // CardStatusBindingImpl, for instance), so each case's pairing must be read rather than
      // inferred from names.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOUPONCONDITIONS: {
          // Each case accepts exactly one tag string; the comparison uses String.equals on the tag
          // object, so a tag that is not a String never matches and throws below.
          if ("layout/fragment_coupon_conditions_0".equals(tag)) {
            return new FragmentCouponConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEACTIVATION: {
          if ("layout/fragment_employee_activation_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEACTIVATIONBARCODE: {
          if ("layout/fragment_employee_activation_barcode_0".equals(tag)) {
            return new FragmentEmployeeJaltaNorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_activation_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEACTIVATIONSCANNER: {
          if ("layout/fragment_employee_activation_scanner_0".equals(tag)) {
            return new ProgressFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_activation_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEECARDHOWITWORKS: {
          if ("layout/fragment_employee_card_how_it_works_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_card_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWITWORKS: {
          if ("layout/fragment_how_it_works_0".equals(tag)) {
            return new CardStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOYALTY: {
          if ("layout/fragment_loyalty_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTICIPATINGSTORES: {
          if ("layout/fragment_participating_stores_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_participating_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDCOUPONOVERVIEW: {
          if ("layout/item_add_coupon_overview_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_coupon_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONHINT: {
          if ("layout/item_coupon_hint_0".equals(tag)) {
            return new HintViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONOVERVIEW: {
          if ("layout/item_coupon_overview_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOCOUPONSOVERVIEW: {
          if ("layout/item_no_coupons_overview_0".equals(tag)) {
            return new ImageLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_coupons_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTICIPATINGSTORE: {
          if ("layout/item_participating_store_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_participating_store is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // thirteen local ids has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return before the lookup, so views[0] below is never read out of
    // range.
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
    // This overload builds no binding from several root views; every call that does not throw ends
    // here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LoyaltyLayoutIdLookup.layoutIds.get(tag);
    // Unboxing of tmpVal happens only after the null check, which turns an unknown tag into 0
    // rather than an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Variable ids 0..7 map to names from _all to viewModel; any other id gives null, so callers
    // must handle a missing name.
    String tmpVal = LoyaltyBrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers are built, the extra one being the style.compose mapper, and each call returns
    // new instances in a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  private static class LoyaltyBrIdNames {
    /**
     * The eight keys 0..7 are contiguous, with 0 holding "_all", so each id in that range has
     * exactly one name.
     */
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

  private static class LoyaltyLayoutIdLookup {
    /**
     * Keys are the same tag strings tested in getDataBinder; a typo in either place makes a layout
     * reachable one way but not the other.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(13);
    static {
      layoutIds.put("layout/fragment_coupon_conditions_0", LayoutIds.FRAGMENT_COUPON_CONDITIONS);
      layoutIds.put("layout/fragment_employee_activation_0", LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION);
      layoutIds.put("layout/fragment_employee_activation_barcode_0", LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION_BARCODE);
      layoutIds.put("layout/fragment_employee_activation_scanner_0", LayoutIds.FRAGMENT_EMPLOYEE_ACTIVATION_SCANNER);
      layoutIds.put("layout/fragment_employee_card_how_it_works_0", LayoutIds.FRAGMENT_EMPLOYEE_CARD_HOW_IT_WORKS);
      layoutIds.put("layout/fragment_how_it_works_0", LayoutIds.FRAGMENT_HOW_IT_WORKS);
      layoutIds.put("layout/fragment_loyalty_0", LayoutIds.FRAGMENT_LOYALTY);
      layoutIds.put("layout/fragment_participating_stores_0", LayoutIds.FRAGMENT_PARTICIPATING_STORES);
      layoutIds.put("layout/item_add_coupon_overview_0", LayoutIds.ITEM_ADD_COUPON_OVERVIEW);
      layoutIds.put("layout/item_coupon_hint_0", LayoutIds.ITEM_COUPON_HINT);
      layoutIds.put("layout/item_coupon_overview_0", LayoutIds.ITEM_COUPON_OVERVIEW);
      layoutIds.put("layout/item_no_coupons_overview_0", LayoutIds.ITEM_NO_COUPONS_OVERVIEW);
      layoutIds.put("layout/item_participating_store_0", LayoutIds.ITEM_PARTICIPATING_STORE);
    }
  }
}
