/*
 * Resolves data-binding objects for the raffle module's layouts. A layout resource id becomes a
 * small case number through layoutIdToCase, the root view's tag is checked against the tag
 * expected for that layout, and the matching binding class is constructed. getLayoutId works the
 * other way, from a tag string back to the layout id, and convertBrIdToString turns a binding
 * property id into its name. Both lookup tables are filled once in static initializers and only
 * read afterwards. collectDependencies names the mappers of other modules that sit beside this
 * one.
 */
package de.braletix.app.raffle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding6.ActionButtonBindingImpl;
import app.ui.binding6.CardItemBindingImpl;
import app.ui.binding6.LorraDorBindingImpl;
import app.ui.binding6.CheckBoxRowBindingImpl;
import app.ui.binding6.FormImageInputElementBinding;
import app.ui.binding6.FormListSelectElementBinding;
import app.ui.binding6.FormListSelectItemBinding;
import app.ui.binding6.FormListSelectMultipleItemBinding;
import app.ui.binding6.FormListSelectSingleItemBinding;
import app.ui.binding6.HeroBindingImpl;
import app.ui.binding6.ImageCardBindingImpl;
import app.ui.binding6.InputLayoutBindingImpl;
import app.ui.binding6.ListBindingImpl;
import app.ui.binding6.RaffleProgressBindingImpl;
import app.ui.binding6.RecyclerBindingImpl;
import app.ui.binding6.ScratchGameBindingImpl;
import app.ui.binding6.TextItemBindingImpl;
import app.ui.binding6.TwoTextItemBindingImpl;
import app.databinding3.ContentTabsBinding;
import lz.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers for the switch in getDataBinder, one per layout. They start at 1 because
   * SparseIntArray.get yields 0 for an unknown layout id, so 0 must stay free to mean "not handled
   * here". To add a layout, add a number here, an entry in layoutIdToCase, a tag entry in
   * InnerLayoutIdLookup and a case in the switch, all kept in step.
   */
  private static final int LAYOUT_FORMBUTTONELEMENT = 1;

  private static final int LAYOUT_FORMCARDSELECTELEMENT = 2;

  private static final int LAYOUT_FORMCARDSELECTITEM = 3;

  private static final int LAYOUT_FORMCATCHGAMEELEMENT = 4;

  private static final int LAYOUT_FORMCONSENTELEMENT = 5;

  private static final int LAYOUT_FORMCONSENTITEM = 6;

  private static final int LAYOUT_FORMDISCLAIMERELEMENT = 7;

  private static final int LAYOUT_FORMELEMENTHEADER = 8;

  private static final int LAYOUT_FORMIMAGEINPUTELEMENT = 9;

  private static final int LAYOUT_FORMLISTSELECTELEMENT = 10;

  private static final int LAYOUT_FORMLISTSELECTITEM = 11;

  private static final int LAYOUT_FORMLISTSELECTMULTIPLEITEM = 12;

  private static final int LAYOUT_FORMLISTSELECTSINGLEITEM = 13;

  private static final int LAYOUT_FORMSCRATCHGAMEELEMENT = 14;

  private static final int LAYOUT_FORMSELECTEDIMAGEITEM = 15;

  private static final int LAYOUT_FORMTEXTINPUTELEMENT = 16;

  private static final int LAYOUT_FORMUPLOADIMAGEBUTTONITEM = 17;

  private static final int LAYOUT_FRAGMENTRAFFLEFORM = 18;

  private static final int LAYOUT_FRAGMENTRAFFLECONTENTDETAIL = 19;

  /**
   * Maps each supported layout resource id to its case number; it is filled once in the static
   * block below and only read afterwards.
   */
  private static final SparseIntArray layoutIdToCase = new SparseIntArray(18);

  static {
    // A layout missing from this block never reaches its case in getDataBinder, which then returns
    // null for it.
    layoutIdToCase.put(LayoutIds.form_button_element, LAYOUT_FORMBUTTONELEMENT);
    layoutIdToCase.put(LayoutIds.form_card_select_element, LAYOUT_FORMCARDSELECTELEMENT);
    layoutIdToCase.put(LayoutIds.form_card_select_item, LAYOUT_FORMCARDSELECTITEM);
    layoutIdToCase.put(LayoutIds.form_catch_game_element, LAYOUT_FORMCATCHGAMEELEMENT);
    layoutIdToCase.put(LayoutIds.form_consent_element, LAYOUT_FORMCONSENTELEMENT);
    layoutIdToCase.put(LayoutIds.form_consent_item, LAYOUT_FORMCONSENTITEM);
    layoutIdToCase.put(LayoutIds.form_disclaimer_element, LAYOUT_FORMDISCLAIMERELEMENT);
    layoutIdToCase.put(LayoutIds.form_element_header, LAYOUT_FORMELEMENTHEADER);
    layoutIdToCase.put(LayoutIds.form_image_input_element, LAYOUT_FORMIMAGEINPUTELEMENT);
    layoutIdToCase.put(LayoutIds.form_list_select_element, LAYOUT_FORMLISTSELECTELEMENT);
    layoutIdToCase.put(LayoutIds.form_list_select_item, LAYOUT_FORMLISTSELECTITEM);
    layoutIdToCase.put(LayoutIds.form_list_select_multiple_item, LAYOUT_FORMLISTSELECTMULTIPLEITEM);
    layoutIdToCase.put(LayoutIds.form_list_select_single_item, LAYOUT_FORMLISTSELECTSINGLEITEM);
    layoutIdToCase.put(LayoutIds.form_scratch_game_element, LAYOUT_FORMSCRATCHGAMEELEMENT);
    layoutIdToCase.put(LayoutIds.form_selected_image_item, LAYOUT_FORMSELECTEDIMAGEITEM);
    layoutIdToCase.put(LayoutIds.form_text_input_element, LAYOUT_FORMTEXTINPUTELEMENT);
    layoutIdToCase.put(LayoutIds.form_upload_image_button_item, LAYOUT_FORMUPLOADIMAGEBUTTONITEM);
    layoutIdToCase.put(LayoutIds.fragment_raffle_form, LAYOUT_FRAGMENTRAFFLEFORM);
    layoutIdToCase.put(LayoutIds.fragment_raffle_content_detail, LAYOUT_FRAGMENTRAFFLECONTENTDETAIL);
  }

  /**
   * Returns a new list on every call, holding one fresh instance each of the library's
   * base-adapter mapper and four other app modules' mappers, in this order.
   */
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

  /**
   * Looks up the property name for a binding id in InnerBrLookup. Ids 0 to 7 are defined, and any
   * other id yields null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. An id not in layoutIdToCase gives case 0, and the
   * method returns null without reading the view. For a known id the view must carry a tag equal
   * to "layout/<layout name>_0" for that same layout; otherwise an exception is thrown rather than
   * a null being returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.form_consent_item maps to 6, and any unlisted id maps to 0.
    int localizedLayoutId = layoutIdToCase.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views of
      // other layouts are not required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layout form_consent_item with view tag "layout/form_consent_item_0" returns a
      // new CheckBoxRowBindingImpl. The same layout with tag "layout/form_consent_item_1" throws
      // IllegalArgumentException naming form_consent_item and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FORMBUTTONELEMENT: {
          // equals is called on the literal, so a tag that is not a String simply fails the test
          // and reaches the throw below.
          if("layout/form_button_element_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_button_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMCARDSELECTELEMENT: {
          if("layout/form_card_select_element_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_card_select_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMCARDSELECTITEM: {
          if("layout/form_card_select_item_0".equals(tag)) {
            return new HeroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_card_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMCATCHGAMEELEMENT: {
          if("layout/form_catch_game_element_0".equals(tag)) {
            return new LorraDorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_catch_game_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMCONSENTELEMENT: {
          if("layout/form_consent_element_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_consent_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMCONSENTITEM: {
          if("layout/form_consent_item_0".equals(tag)) {
            return new CheckBoxRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_consent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMDISCLAIMERELEMENT: {
          if("layout/form_disclaimer_element_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_disclaimer_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMELEMENTHEADER: {
          if("layout/form_element_header_0".equals(tag)) {
            return new TwoTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_element_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMIMAGEINPUTELEMENT: {
          if("layout/form_image_input_element_0".equals(tag)) {
            return new FormImageInputElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_image_input_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMLISTSELECTELEMENT: {
          if("layout/form_list_select_element_0".equals(tag)) {
            return new FormListSelectElementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_list_select_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMLISTSELECTITEM: {
          if("layout/form_list_select_item_0".equals(tag)) {
            return new FormListSelectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_list_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMLISTSELECTMULTIPLEITEM: {
          if("layout/form_list_select_multiple_item_0".equals(tag)) {
            return new FormListSelectMultipleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_list_select_multiple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMLISTSELECTSINGLEITEM: {
          if("layout/form_list_select_single_item_0".equals(tag)) {
            return new FormListSelectSingleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_list_select_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSCRATCHGAMEELEMENT: {
          if("layout/form_scratch_game_element_0".equals(tag)) {
            return new ScratchGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_scratch_game_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSELECTEDIMAGEITEM: {
          if("layout/form_selected_image_item_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_selected_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMTEXTINPUTELEMENT: {
          if("layout/form_text_input_element_0".equals(tag)) {
            return new InputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_text_input_element is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMUPLOADIMAGEBUTTONITEM: {
          if("layout/form_upload_image_button_item_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_upload_image_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAFFLEFORM: {
          if("layout/fragment_raffle_form_0".equals(tag)) {
            return new RaffleProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_raffle_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAFFLECONTENTDETAIL: {
          if("layout/fragment_raffle_content_detail_0".equals(tag)) {
            return new ContentTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_raffle_content_detail is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids missing from layoutIdToCase get here, since each case either returns or
    // throws.
    return null;
  }

  /**
   * Inverse lookup from a view tag to its layout id. A null tag returns 0 before the map is
   * touched, and an unknown tag also returns 0. For example, "layout/fragment_raffle_form_0"
   * returns LayoutIds.fragment_raffle_form.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is checked for null before unboxing; without that check a missing key would throw
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. Null or empty arrays return null at once, and for a known layout the first
   * view must carry a tag or a RuntimeException is thrown. Every call that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCase.get(layoutId);
    // Only views[0] is inspected; the tags of the other views are not read.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table from binding property id to name. Being a nested static class, it is initialized on
   * first access from convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Ids run densely from 0 to 7 and apply only to this table; the search mapper gives id 5 a
      // different name.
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
   * Tag-to-layout-id table read by getLayoutId, initialized on its first call. Its keys must match
   * the tag strings tested in getDataBinder exactly, or the two methods disagree about which
   * layouts exist.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/form_button_element_0", LayoutIds.form_button_element);
      sKeys.put("layout/form_card_select_element_0", LayoutIds.form_card_select_element);
      sKeys.put("layout/form_card_select_item_0", LayoutIds.form_card_select_item);
      sKeys.put("layout/form_catch_game_element_0", LayoutIds.form_catch_game_element);
      sKeys.put("layout/form_consent_element_0", LayoutIds.form_consent_element);
      sKeys.put("layout/form_consent_item_0", LayoutIds.form_consent_item);
      sKeys.put("layout/form_disclaimer_element_0", LayoutIds.form_disclaimer_element);
      sKeys.put("layout/form_element_header_0", LayoutIds.form_element_header);
      sKeys.put("layout/form_image_input_element_0", LayoutIds.form_image_input_element);
      sKeys.put("layout/form_list_select_element_0", LayoutIds.form_list_select_element);
      sKeys.put("layout/form_list_select_item_0", LayoutIds.form_list_select_item);
      sKeys.put("layout/form_list_select_multiple_item_0", LayoutIds.form_list_select_multiple_item);
      sKeys.put("layout/form_list_select_single_item_0", LayoutIds.form_list_select_single_item);
      sKeys.put("layout/form_scratch_game_element_0", LayoutIds.form_scratch_game_element);
      sKeys.put("layout/form_selected_image_item_0", LayoutIds.form_selected_image_item);
      sKeys.put("layout/form_text_input_element_0", LayoutIds.form_text_input_element);
      sKeys.put("layout/form_upload_image_button_item_0", LayoutIds.form_upload_image_button_item);
      sKeys.put("layout/fragment_raffle_form_0", LayoutIds.fragment_raffle_form);
      sKeys.put("layout/fragment_raffle_content_detail_0", LayoutIds.fragment_raffle_content_detail);
    }
  }
}
