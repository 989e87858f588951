/*
 * Maps this purchase module's twelve data-binding layouts to generated binding classes, and
 * converts tags and BR ids back to layout ids and names. getLayoutId turns a root view's tag into
 * a PurchaseLayoutIds value through LayoutTagMap. getDataBinder maps that value to a local code
 * via layoutCodes, checks the tag against the one expected string and constructs the binding.
 * Every layout here has exactly one tag, all with the plain "layout/" prefix, so each local code
 * maps to one binding class. Unknown ids and tags give null or 0, and collectDependencies names
 * six mappers of other modules.
 */
package de.braletix.app.purchase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di19.PurchaseLayoutIds;

import app.binding.item.PurchaseDetailArticleBinding;
import app.binding.item.PurchaseDetailArticleNoticeBinding;
import app.binding.item.PurchaseDetailFragmentBinding;
import app.binding.item.PurchaseDetailGroupBinding;
import app.binding.item.PurchaseDetailPriceBinding;
import app.binding.item.PurchaseDetailStoreDataBinding;
import app.binding.item.PurchaseDetailSubtotalBinding;
import app.binding.item.PurchaseDetailSubtotalsBinding;
import app.binding.item.PurchaseHintBinding;
import app.binding.item.PurchaseItemBinding;
import app.binding.item.PurchaseOverviewFragmentBinding;
import app.binding.item.TextItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes run 1 to 12. 0 stays free because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout that is not this module's.
   */
  private static final int LAYOUT_FRAGMENTPURCHASEDETAIL = 1;

  private static final int LAYOUT_FRAGMENTPURCHASEOVERVIEW = 2;

  private static final int LAYOUT_ITEMPURCHASE = 3;

  private static final int LAYOUT_ITEMPURCHASEDETAILARTICLE = 4;

  private static final int LAYOUT_ITEMPURCHASEDETAILARTICLENOTICE = 5;

  private static final int LAYOUT_ITEMPURCHASEDETAILGROUP = 6;

  private static final int LAYOUT_ITEMPURCHASEDETAILPRICE = 7;

  private static final int LAYOUT_ITEMPURCHASEDETAILSTOREDATA = 8;

  private static final int LAYOUT_ITEMPURCHASEDETAILSUBTOTAL = 9;

  private static final int LAYOUT_ITEMPURCHASEDETAILSUBTOTALS = 10;

  private static final int LAYOUT_ITEMPURCHASEHINT = 11;

  private static final int LAYOUT_ITEMPURCHASETITLE = 12;

  /**
   * Capacity 12, one entry per local code; keys come from PurchaseLayoutIds and are filled in the
   * static block below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(12);

  static {
    layoutCodes.put(PurchaseLayoutIds.FRAGMENT_PURCHASE_DETAIL, LAYOUT_FRAGMENTPURCHASEDETAIL);
    layoutCodes.put(PurchaseLayoutIds.FRAGMENT_PURCHASE_OVERVIEW, LAYOUT_FRAGMENTPURCHASEOVERVIEW);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE, LAYOUT_ITEMPURCHASE);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_ARTICLE, LAYOUT_ITEMPURCHASEDETAILARTICLE);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_ARTICLE_NOTICE, LAYOUT_ITEMPURCHASEDETAILARTICLENOTICE);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_GROUP, LAYOUT_ITEMPURCHASEDETAILGROUP);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_PRICE, LAYOUT_ITEMPURCHASEDETAILPRICE);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_STORE_DATA, LAYOUT_ITEMPURCHASEDETAILSTOREDATA);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_SUBTOTAL, LAYOUT_ITEMPURCHASEDETAILSUBTOTAL);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_SUBTOTALS, LAYOUT_ITEMPURCHASEDETAILSUBTOTALS);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_HINT, LAYOUT_ITEMPURCHASEHINT);
    layoutCodes.put(PurchaseLayoutIds.ITEM_PURCHASE_TITLE, LAYOUT_ITEMPURCHASETITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers: the library's base adapters plus data, domain, shared, style and style.compose.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name stored in BrIdNames: for example 7 gives "viewModel", and ids outside 0 to
    // 7 give null.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another module gives 0, skips the switch and ends at the final null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and otherwise throws IllegalArgumentException with
      // the received tag, so a matched layout id never yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPURCHASEDETAIL: {
          if ("layout/fragment_purchase_detail_0".equals(tag)) {
            return new PurchaseDetailFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEOVERVIEW: {
          if ("layout/fragment_purchase_overview_0".equals(tag)) {
            return new PurchaseOverviewFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_overview is invalid. Received: " + tag);
        }
        // Example: tag "layout/item_purchase_0" gives ITEM_PURCHASE from getLayoutId, layoutCodes
        // turns that into 3, and this case builds PurchaseItemBinding.
        case  LAYOUT_ITEMPURCHASE: {
          if ("layout/item_purchase_0".equals(tag)) {
            return new PurchaseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILARTICLE: {
          if ("layout/item_purchase_detail_article_0".equals(tag)) {
            return new PurchaseDetailArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILARTICLENOTICE: {
          if ("layout/item_purchase_detail_article_notice_0".equals(tag)) {
            return new PurchaseDetailArticleNoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_article_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILGROUP: {
          if ("layout/item_purchase_detail_group_0".equals(tag)) {
            return new PurchaseDetailGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILPRICE: {
          if ("layout/item_purchase_detail_price_0".equals(tag)) {
            return new PurchaseDetailPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILSTOREDATA: {
          if ("layout/item_purchase_detail_store_data_0".equals(tag)) {
            return new PurchaseDetailStoreDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_store_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILSUBTOTAL: {
          if ("layout/item_purchase_detail_subtotal_0".equals(tag)) {
            return new PurchaseDetailSubtotalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_subtotal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDETAILSUBTOTALS: {
          if ("layout/item_purchase_detail_subtotals_0".equals(tag)) {
            return new PurchaseDetailSubtotalsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_detail_subtotals is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEHINT: {
          if ("layout/item_purchase_hint_0".equals(tag)) {
            return new PurchaseHintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_hint is invalid. Received: " + tag);
        }
        // Binding class names need not follow layout names: item_purchase_title is built as
        // TextItemBinding.
        case  LAYOUT_ITEMPURCHASETITLE: {
          if ("layout/item_purchase_title_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, since codes 1 to 12 all have a
    // case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from LayoutTagMap both return 0 rather than throwing. The result
    // is unboxed only when a value was found.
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
    // Only views[0]'s tag is examined, and only for a known layout. A missing tag throws;
    // otherwise the method returns null in every case.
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
     * Twelve entries, one tag per layout, each mapping to the PurchaseLayoutIds value that
     * layoutCodes also uses as a key. Both maps must gain an entry when a layout is added.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(12);

    static {
      layoutIdsByTag.put("layout/fragment_purchase_detail_0", PurchaseLayoutIds.FRAGMENT_PURCHASE_DETAIL);
      layoutIdsByTag.put("layout/fragment_purchase_overview_0", PurchaseLayoutIds.FRAGMENT_PURCHASE_OVERVIEW);
      layoutIdsByTag.put("layout/item_purchase_0", PurchaseLayoutIds.ITEM_PURCHASE);
      layoutIdsByTag.put("layout/item_purchase_detail_article_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_ARTICLE);
      layoutIdsByTag.put("layout/item_purchase_detail_article_notice_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_ARTICLE_NOTICE);
      layoutIdsByTag.put("layout/item_purchase_detail_group_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_GROUP);
      layoutIdsByTag.put("layout/item_purchase_detail_price_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_PRICE);
      layoutIdsByTag.put("layout/item_purchase_detail_store_data_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_STORE_DATA);
      layoutIdsByTag.put("layout/item_purchase_detail_subtotal_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_SUBTOTAL);
      layoutIdsByTag.put("layout/item_purchase_detail_subtotals_0", PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_SUBTOTALS);
      layoutIdsByTag.put("layout/item_purchase_hint_0", PurchaseLayoutIds.ITEM_PURCHASE_HINT);
      layoutIdsByTag.put("layout/item_purchase_title_0", PurchaseLayoutIds.ITEM_PURCHASE_TITLE);
    }
  }

  private static class BrIdNames {

    /**
     * BR ids 0 to 7 with their names; any other id has no entry.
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
