/*
 * Resolves data-binding objects for the search module's nine layouts the same way the raffle
 * mapper does: layout id to case number through layoutIdToCase, a tag check on the root view, then
 * construction of the binding class. getLayoutId maps tags back to layout ids, and
 * convertBrIdToString maps property ids 0 to 8 to their names. Both tables are filled once in
 * static initializers.
 */
package de.braletix.app.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding11.ChipBindingImpl;
import app.ui.binding11.CompactItemBindingImpl;
import app.ui.binding11.ItemPopularSearchTermsBinding;
import app.ui.binding11.ItemSuggestionBinding;
import app.ui.binding11.ListItemBindingImpl;
import app.ui.binding11.ProfileScreenBindingImpl;
import app.ui.binding11.SearchBarBindingImpl;
import app.ui.binding11.SearchLoadingElementBinding;
import app.ui.binding11.SearchTopImageElementBinding;
import lz.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers 1 to 9 for the switch. 0 is left unused because SparseIntArray.get returns it for
   * unknown layout ids, which getDataBinder treats as not handled here.
   */
  private static final int LAYOUT_FRAGMENTSEARCHFORM = 1;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 2;

  private static final int LAYOUT_ITEMLASTSEARCH = 3;

  private static final int LAYOUT_ITEMLASTSEARCHHEADER = 4;

  private static final int LAYOUT_ITEMPOPULARSEARCHTERM = 5;

  private static final int LAYOUT_ITEMPOPULARSEARCHTERMS = 6;

  private static final int LAYOUT_ITEMSUGGESTION = 7;

  private static final int LAYOUT_SEARCHLOADINGELEMENT = 8;

  private static final int LAYOUT_SEARCHTOPIMAGEELEMENT = 9;

  /**
   * Filled once by the static block; a layout that has a case in the switch but no entry here is
   * never reached.
   */
  private static final SparseIntArray layoutIdToCase = new SparseIntArray(9);

  static {
    layoutIdToCase.put(LayoutIds.fragment_search_form, LAYOUT_FRAGMENTSEARCHFORM);
    layoutIdToCase.put(LayoutIds.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    layoutIdToCase.put(LayoutIds.item_last_search, LAYOUT_ITEMLASTSEARCH);
    layoutIdToCase.put(LayoutIds.item_last_search_header, LAYOUT_ITEMLASTSEARCHHEADER);
    layoutIdToCase.put(LayoutIds.item_popular_search_term, LAYOUT_ITEMPOPULARSEARCHTERM);
    layoutIdToCase.put(LayoutIds.item_popular_search_terms, LAYOUT_ITEMPOPULARSEARCHTERMS);
    layoutIdToCase.put(LayoutIds.item_suggestion, LAYOUT_ITEMSUGGESTION);
    layoutIdToCase.put(LayoutIds.search_loading_element, LAYOUT_SEARCHLOADINGELEMENT);
    layoutIdToCase.put(LayoutIds.search_top_image_element, LAYOUT_SEARCHTOPIMAGEELEMENT);
  }

  /**
   * Unlike the raffle mapper, the list also holds the sharedcontent module's mapper, six entries
   * in all, each created anew on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.sharedcontent.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids outside 0 to 8 return null. The numbering differs from the raffle mapper, where 5 is
   * scratchListener rather than parentItemModel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * For a listed layout the root view's tag must be non-null and equal "layout/<name>_0", and a
   * wrong tag throws IllegalArgumentException. An unlisted layout returns null without its tag
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToCase.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: LayoutIds.item_suggestion maps to 7, and a view tagged "layout/item_suggestion_0"
      // yields a new ItemSuggestionBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSEARCHFORM: {
          if("layout/fragment_search_form_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if("layout/fragment_search_result_0".equals(tag)) {
            return new ProfileScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLASTSEARCH: {
          if("layout/item_last_search_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLASTSEARCHHEADER: {
          if("layout/item_last_search_header_0".equals(tag)) {
            return new CompactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_search_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARSEARCHTERM: {
          if("layout/item_popular_search_term_0".equals(tag)) {
            return new ChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_search_term is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPULARSEARCHTERMS: {
          if("layout/item_popular_search_terms_0".equals(tag)) {
            return new ItemPopularSearchTermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popular_search_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTION: {
          if("layout/item_suggestion_0".equals(tag)) {
            return new ItemSuggestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLOADINGELEMENT: {
          if("layout/search_loading_element_0".equals(tag)) {
            return new SearchLoadingElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_loading_element is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOPIMAGEELEMENT: {
          if("layout/search_top_image_element_0".equals(tag)) {
            return new SearchTopImageElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_top_image_element is invalid. Received: " + tag);
        }
      }
    }
    // Only unlisted layout ids reach this line.
    return null;
  }

  /**
   * Null or unknown tags give 0; for example, "layout/search_loading_element_0" gives
   * LayoutIds.search_loading_element and "layout/other_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every input that does not throw. Null or empty arrays return first, and a
   * known layout whose first view has no tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCase.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Loaded on first use by convertBrIdToString; holds nine names, one for each id from 0 to 8.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "finishClickListener");
      sKeys.put(3, "handler");
      sKeys.put(4, "itemModel");
      sKeys.put(5, "parentItemModel");
      sKeys.put(6, "scratchListener");
      sKeys.put(7, "startClickListener");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Keys must equal the tags compared in getDataBinder; the table is loaded on first use by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_search_form_0", LayoutIds.fragment_search_form);
      sKeys.put("layout/fragment_search_result_0", LayoutIds.fragment_search_result);
      sKeys.put("layout/item_last_search_0", LayoutIds.item_last_search);
      sKeys.put("layout/item_last_search_header_0", LayoutIds.item_last_search_header);
      sKeys.put("layout/item_popular_search_term_0", LayoutIds.item_popular_search_term);
      sKeys.put("layout/item_popular_search_terms_0", LayoutIds.item_popular_search_terms);
      sKeys.put("layout/item_suggestion_0", LayoutIds.item_suggestion);
      sKeys.put("layout/search_loading_element_0", LayoutIds.search_loading_element);
      sKeys.put("layout/search_top_image_element_0", LayoutIds.search_top_image_element);
    }
  }
}
