/*
 * Maps the in-store screens' layout ids to their data binding classes and back. getDataBinder
 * turns a layout id into a local id from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected layout string before constructing the binding for that
 * case. getLayoutId does the reverse, from tag string to layout id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns a variable id into its name through InnerBrLookup.
 * collectDependencies hands back five further mappers for layouts and variables this one does not
 * list.
 */
package de.braletix.app.instore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.modules.InstoreSectionMapLayout;

import app.ui.binding7.ArticleCardBinding;
import app.ui.binding7.EnergyOfferItemBinding;
import instorebinding.FragmentInstoreAdvisorBinding;
import app.ui.binding7.ImageCardBinding;
import instorebinding.ItemInstoreSearchSuggestionBinding;
import instorebinding.ItemStoreAllServicesBinding;
import app.ui.binding7.ProgressViewBinding;
import app.ui.binding7.ResultsListBinding;
import app.ui.binding7.SearchListBinding;
import app.ui.binding7.SimpleTitleBinding;
import app.ui.binding7.StoreDetailBinding;
import app.ui.binding7.StoreListBindingImpl;
import app.ui.binding7.StoreMapPanelBinding;
import app.ui.binding7.TabsLayoutBinding;
import app.ui.binding7.FormFieldBinding;
import app.ui.binding7.ClickableCardBinding;

/**
 * All state is static and filled once at class initialization, so instances carry nothing and any
 * number can be created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and never use 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as "not one of ours".
   */
  private static final int LAYOUT_FRAGMENTINSTOREADVISOR = 1;

  private static final int LAYOUT_FRAGMENTINSTOREDRILLDOWN = 2;

  private static final int LAYOUT_FRAGMENTINSTOREFINDER = 3;

  private static final int LAYOUT_FRAGMENTINSTOREFINDERFORM = 4;

  private static final int LAYOUT_FRAGMENTINSTOREFINDERSCANNER = 5;

  private static final int LAYOUT_FRAGMENTINSTORELOCATOR = 6;

  private static final int LAYOUT_FRAGMENTINSTOREMAP = 7;

  private static final int LAYOUT_FRAGMENTINSTORESECTIONMAP = 8;

  private static final int LAYOUT_FRAGMENTINSTORESERVICES = 9;

  private static final int LAYOUT_ITEMHORIZONTALSHOPPINGLISTPRODUCT = 10;

  private static final int LAYOUT_ITEMINSTOREADVISORADD = 11;

  private static final int LAYOUT_ITEMINSTORESEARCHRESULTTITLE = 12;

  private static final int LAYOUT_ITEMINSTORESEARCHSUGGESTION = 13;

  private static final int LAYOUT_ITEMSTOREALLSERVICES = 14;

  private static final int LAYOUT_ITEMSTORESECTION = 15;

  private static final int LAYOUT_ITEMSTORESERVICE = 16;

  /**
   * Sized for the sixteen entries put below; each key is a layout constant from
   * InstoreSectionMapLayout and each value one of the local ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Adding a layout takes three matching edits: an entry here, a case with the same tag literal
    // in getDataBinder, and the tag-to-id entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentInstoreAdvisor, LAYOUT_FRAGMENTINSTOREADVISOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentInstoreDrilldown, LAYOUT_FRAGMENTINSTOREDRILLDOWN);
    // Worked trace: fragmentGarbeNia maps to 3, case LAYOUT_FRAGMENTINSTOREFINDER then expects the
    // tag "layout/fragment_instore_finder_0" and builds a TabsLayoutBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentGarbeNia, LAYOUT_FRAGMENTINSTOREFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentGarbeNiaForm, LAYOUT_FRAGMENTINSTOREFINDERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentGarbeNiaScanner, LAYOUT_FRAGMENTINSTOREFINDERSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentMineVik, LAYOUT_FRAGMENTINSTORELOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentPelneNo, LAYOUT_FRAGMENTINSTOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentInstoreSectionMap, LAYOUT_FRAGMENTINSTORESECTIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.fragmentInstoreServices, LAYOUT_FRAGMENTINSTORESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemHorizontalShoppingListProduct, LAYOUT_ITEMHORIZONTALSHOPPINGLISTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemInstoreAdvisorAdd, LAYOUT_ITEMINSTOREADVISORADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemInstoreSearchResultTitle, LAYOUT_ITEMINSTORESEARCHRESULTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemInstoreSearchSuggestion, LAYOUT_ITEMINSTORESEARCHSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemStoreAllServices, LAYOUT_ITEMSTOREALLSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemStoreSection, LAYOUT_ITEMSTORESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InstoreSectionMapLayout.itemStoreService, LAYOUT_ITEMSTORESERVICE);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not listed, throws
   * when the view's tag is missing or does not match the layout, and otherwise returns a new
   * binding over that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here, which skips the whole block and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other modules are
      // never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view has no tag cannot be checked, so this fails at once
        // instead of binding blindly.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control reaches the final return only
      // for ids missing from the lookup.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINSTOREADVISOR: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and takes the exception path.
          if("layout/fragment_instore_advisor_0".equals(tag)) {
            return new FragmentInstoreAdvisorBinding(component, view);
          }
          // The message carries the received tag, which helps spot a view inflated from a
          // different layout than the id claims.
          throw new IllegalArgumentException("The tag for fragment_instore_advisor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTOREDRILLDOWN: {
          if("layout/fragment_instore_drilldown_0".equals(tag)) {
            // Binding class names here do not follow the layout names, so each case must be edited
            // by its tag string, not by a naming pattern.
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_drilldown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTOREFINDER: {
          if("layout/fragment_instore_finder_0".equals(tag)) {
            return new TabsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_finder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTOREFINDERFORM: {
          if("layout/fragment_instore_finder_form_0".equals(tag)) {
            return new FormFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_finder_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTOREFINDERSCANNER: {
          if("layout/fragment_instore_finder_scanner_0".equals(tag)) {
            return new ProgressViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_finder_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTORELOCATOR: {
          if("layout/fragment_instore_locator_0".equals(tag)) {
            return new StoreDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTOREMAP: {
          if("layout/fragment_instore_map_0".equals(tag)) {
            return new StoreMapPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTORESECTIONMAP: {
          if("layout/fragment_instore_section_map_0".equals(tag)) {
            return new StoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_section_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTORESERVICES: {
          if("layout/fragment_instore_services_0".equals(tag)) {
            return new ResultsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instore_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALSHOPPINGLISTPRODUCT: {
          if("layout/item_horizontal_shopping_list_product_0".equals(tag)) {
            return new EnergyOfferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_shopping_list_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTOREADVISORADD: {
          if("layout/item_instore_advisor_add_0".equals(tag)) {
            return new ClickableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instore_advisor_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTORESEARCHRESULTTITLE: {
          if("layout/item_instore_search_result_title_0".equals(tag)) {
            return new SimpleTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instore_search_result_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTORESEARCHSUGGESTION: {
          if("layout/item_instore_search_suggestion_0".equals(tag)) {
            return new ItemInstoreSearchSuggestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instore_search_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREALLSERVICES: {
          if("layout/item_store_all_services_0".equals(tag)) {
            return new ItemStoreAllServicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_all_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORESECTION: {
          if("layout/item_store_section_0".equals(tag)) {
            return new ArticleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORESERVICE: {
          if("layout/item_store_service_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_service is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own layoutId.
    return null;
  }

  /**
   * Multi-view variant: it returns null for a null or empty array, and for a listed layout it
   * requires a tag on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding here keeps views[0] below from failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout id is listed.
    return null;
  }

  /**
   * Reverse of getDataBinder's lookup: it maps a tag string to its layout id, with 0 meaning
   * unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_store_service_0" yields InstoreSectionMapLayout.itemStoreService,
    // while any unlisted string gets null from the map and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable by its numeric id; ids outside 0 to 7 return null, because
   * SparseArray.get has no entry for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 7 gives "viewModel" and 2 gives "finishClickListener".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds fresh mapper instances; the list order is the order in which a caller would
   * meet them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built only when the class is first used, on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is kept for "_all"; the remaining names follow at ids 1 to 7 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "finishClickListener");
      sKeys.put(3, "handler");
      sKeys.put(4, "itemModel");
      sKeys.put(5, "scratchListener");
      sKeys.put(6, "startClickListener");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-id map, built on the first getLayoutId call that gets past the null
   * check.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must equal the literal tested in the matching getDataBinder case, or a tag would
      // resolve to an id that then fails its own check.
      sKeys.put("layout/fragment_instore_advisor_0", InstoreSectionMapLayout.fragmentInstoreAdvisor);
      sKeys.put("layout/fragment_instore_drilldown_0", InstoreSectionMapLayout.fragmentInstoreDrilldown);
      sKeys.put("layout/fragment_instore_finder_0", InstoreSectionMapLayout.fragmentGarbeNia);
      sKeys.put("layout/fragment_instore_finder_form_0", InstoreSectionMapLayout.fragmentGarbeNiaForm);
      sKeys.put("layout/fragment_instore_finder_scanner_0", InstoreSectionMapLayout.fragmentGarbeNiaScanner);
      sKeys.put("layout/fragment_instore_locator_0", InstoreSectionMapLayout.fragmentMineVik);
      sKeys.put("layout/fragment_instore_map_0", InstoreSectionMapLayout.fragmentPelneNo);
      sKeys.put("layout/fragment_instore_section_map_0", InstoreSectionMapLayout.fragmentInstoreSectionMap);
      sKeys.put("layout/fragment_instore_services_0", InstoreSectionMapLayout.fragmentInstoreServices);
      sKeys.put("layout/item_horizontal_shopping_list_product_0", InstoreSectionMapLayout.itemHorizontalShoppingListProduct);
      sKeys.put("layout/item_instore_advisor_add_0", InstoreSectionMapLayout.itemInstoreAdvisorAdd);
      sKeys.put("layout/item_instore_search_result_title_0", InstoreSectionMapLayout.itemInstoreSearchResultTitle);
      sKeys.put("layout/item_instore_search_suggestion_0", InstoreSectionMapLayout.itemInstoreSearchSuggestion);
      sKeys.put("layout/item_store_all_services_0", InstoreSectionMapLayout.itemStoreAllServices);
      sKeys.put("layout/item_store_section_0", InstoreSectionMapLayout.itemStoreSection);
      sKeys.put("layout/item_store_service_0", InstoreSectionMapLayout.itemStoreService);
    }
  }
}
