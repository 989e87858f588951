/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for
 * fifteen thread screen layouts. It also answers the reverse lookups, from tag to layout id and
 * from variable id to name. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, then checks the root view's tag against the
 * exact tag string for that layout before it builds the binding. LayoutIdLookup holds the same
 * fifteen tags pointing back at the resource ids, so the two tables must be kept in step when a
 * layout is added or removed.
 */
package de.braletix.app.thread;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import threadres.LayoutIds;
import app.ui.binding2.AttachmentListBinding;
import app.ui.binding2.CardBinding;
import app.ui.binding2.ClickButtonBinding;
import app.ui.binding2.ClickButtonPairBinding;
import app.ui.binding2.FragmentThreadDetailBinding;
import app.ui.binding2.ImageTextItemBinding;
import app.ui.binding2.ItemThreadMessageExpandedBinding;
import app.ui.binding2.ItemThreadMessageExpandedEmptyBinding;
import app.ui.binding2.ItemThreadMessageExpandedFileBinding;
import app.ui.binding2.ItemThreadMessageExpandedImageBinding;
import app.ui.binding2.ProductInfoBinding;
import app.ui.binding2.ProductItemBindingImpl;
import app.ui.binding2.ProgressListBinding;
import app.ui.binding2.SimpleTextItemBinding;
import app.ui.binding2.TitleTextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids 1 to 15, one per layout. They must stay distinct and above 0, because getDataBinder
   * treats the 0 that SparseIntArray.get returns for an unknown key as no match.
   */
  private static final int LAYOUT_FRAGMENTTHREADDETAIL = 1;

  private static final int LAYOUT_FRAGMENTTHREADOVERVIEW = 2;

  private static final int LAYOUT_FRAGMENTTHREADREPLY = 3;

  private static final int LAYOUT_ITEMTHREAD = 4;

  private static final int LAYOUT_ITEMTHREADDETAILCALLNOTICE = 5;

  private static final int LAYOUT_ITEMTHREADDETAILHEADER = 6;

  private static final int LAYOUT_ITEMTHREADMESSAGECATEGORYCART = 7;

  private static final int LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST = 8;

  private static final int LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE = 9;

  private static final int LAYOUT_ITEMTHREADMESSAGECOLLAPSED = 10;

  private static final int LAYOUT_ITEMTHREADMESSAGEEXPANDED = 11;

  private static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY = 12;

  private static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE = 13;

  private static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE = 14;

  private static final int LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT = 15;

  /**
   * Keyed by resource id from LayoutIds, with the local constants above as values; its initial
   * capacity of 15 matches the entries filled in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs a LayoutIds value with the local constant of the same name. Adding a layout
    // needs an entry here, a new constant, a switch case and a LayoutIdLookup entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_FRAGMENTTHREADDETAIL, LAYOUT_FRAGMENTTHREADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_FRAGMENTTHREADOVERVIEW, LAYOUT_FRAGMENTTHREADOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_FRAGMENTTHREADREPLY, LAYOUT_FRAGMENTTHREADREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREAD, LAYOUT_ITEMTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADDETAILCALLNOTICE, LAYOUT_ITEMTHREADDETAILCALLNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADDETAILHEADER, LAYOUT_ITEMTHREADDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYCART, LAYOUT_ITEMTHREADMESSAGECATEGORYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST, LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE, LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGECOLLAPSED, LAYOUT_ITEMTHREADMESSAGECOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDED, LAYOUT_ITEMTHREADMESSAGEEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY, LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE, LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE, LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT, LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added, and a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.sharedcontent.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids map to 0, skip the whole block and yield null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is read only for known layouts. A null view with an unknown id returns null,
      // while a null view with a known id throws NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: LayoutIds.LAYOUT_ITEMTHREADDETAILHEADER maps to 6, which selects the
      // item_thread_detail_header case. That case accepts only the tag
      // layout/item_thread_detail_header_0 and returns a SimpleTextItemBinding; any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTHREADDETAIL: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // another suffix, fails the test and reaches the throw instead of causing a cast error.
          if ("layout/fragment_thread_detail_0".equals(tag)) {
            return new FragmentThreadDetailBinding(component, view);
          }
          // Each case either returns or throws, so no case falls through into the next.
          throw new IllegalArgumentException("The tag for fragment_thread_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREADOVERVIEW: {
          if ("layout/fragment_thread_overview_0".equals(tag)) {
            // The binding class returned need not share the layout's name.
            // fragment_thread_overview is bound with ProgressListBinding, so check here rather
            // than guess from the layout name when changing a binding.
            return new ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thread_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREADREPLY: {
          if ("layout/fragment_thread_reply_0".equals(tag)) {
            return new AttachmentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thread_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREAD: {
          if ("layout/item_thread_0".equals(tag)) {
            // Unlike the other cases, this one builds the Impl class directly.
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADDETAILCALLNOTICE: {
          if ("layout/item_thread_detail_call_notice_0".equals(tag)) {
            return new ImageTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_detail_call_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADDETAILHEADER: {
          if ("layout/item_thread_detail_header_0".equals(tag)) {
            return new SimpleTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGECATEGORYCART: {
          if ("layout/item_thread_message_category_cart_0".equals(tag)) {
            return new ClickButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_category_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST: {
          if ("layout/item_thread_message_category_shoppinglist_0".equals(tag)) {
            return new ClickButtonPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_category_shoppinglist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE: {
          if ("layout/item_thread_message_category_title_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_category_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGECOLLAPSED: {
          if ("layout/item_thread_message_collapsed_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGEEXPANDED: {
          if ("layout/item_thread_message_expanded_0".equals(tag)) {
            return new ItemThreadMessageExpandedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY: {
          if ("layout/item_thread_message_expanded_empty_0".equals(tag)) {
            return new ItemThreadMessageExpandedEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_expanded_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE: {
          if ("layout/item_thread_message_expanded_file_0".equals(tag)) {
            return new ItemThreadMessageExpandedFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_expanded_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE: {
          if ("layout/item_thread_message_expanded_image_0".equals(tag)) {
            return new ItemThreadMessageExpandedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_expanded_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT: {
          if ("layout/item_thread_message_expanded_product_0".equals(tag)) {
            return new ProductInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_message_expanded_product is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, whatever the layout id.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. A null tag there throws for any of the fifteen known
      // layouts; otherwise this overload returns null.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, layout/item_thread_0 yields LayoutIds.LAYOUT_ITEMTHREAD, which
    // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to local id 4.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 9, so callers get null rather than an
    // exception for unknown ids.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  private static class LayoutIdLookup {

    /**
     * The inverse of the tag checks in getDataBinder: the same fifteen tag strings, each pointing
     * at its LayoutIds resource id.
     */
    static final HashMap<String, Integer> layoutIdsByTag;

    static {
      layoutIdsByTag = new HashMap<String, Integer>(15);
      // Every tag has the form layout/<name>_0, and each string must match the literal tested in
      // its switch case exactly, or getLayoutId and getDataBinder disagree.
      layoutIdsByTag.put("layout/fragment_thread_detail_0", LayoutIds.LAYOUT_FRAGMENTTHREADDETAIL);
      layoutIdsByTag.put("layout/fragment_thread_overview_0", LayoutIds.LAYOUT_FRAGMENTTHREADOVERVIEW);
      layoutIdsByTag.put("layout/fragment_thread_reply_0", LayoutIds.LAYOUT_FRAGMENTTHREADREPLY);
      layoutIdsByTag.put("layout/item_thread_0", LayoutIds.LAYOUT_ITEMTHREAD);
      layoutIdsByTag.put("layout/item_thread_detail_call_notice_0", LayoutIds.LAYOUT_ITEMTHREADDETAILCALLNOTICE);
      layoutIdsByTag.put("layout/item_thread_detail_header_0", LayoutIds.LAYOUT_ITEMTHREADDETAILHEADER);
      layoutIdsByTag.put("layout/item_thread_message_category_cart_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYCART);
      layoutIdsByTag.put("layout/item_thread_message_category_shoppinglist_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYSHOPPINGLIST);
      layoutIdsByTag.put("layout/item_thread_message_category_title_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGECATEGORYTITLE);
      layoutIdsByTag.put("layout/item_thread_message_collapsed_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGECOLLAPSED);
      layoutIdsByTag.put("layout/item_thread_message_expanded_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDED);
      layoutIdsByTag.put("layout/item_thread_message_expanded_empty_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDEMPTY);
      layoutIdsByTag.put("layout/item_thread_message_expanded_file_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDFILE);
      layoutIdsByTag.put("layout/item_thread_message_expanded_image_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDIMAGE);
      layoutIdsByTag.put("layout/item_thread_message_expanded_product_0", LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT);
    }
  }

  private static class BrIdNames {

    /**
     * Filled once when BrIdNames is first used, because a nested holder class is initialized only
     * on first access, here the first call to convertBrIdToString.
     */
    static final SparseArray<String> brIdNames;

    static {
      // Ids 0 to 9 name the binding variables in alphabetical order after _all. The numbering
      // belongs to this mapper alone: 5 here is parentItemModel, while the style compose mapper
      // gives 5 to scratchListener.
      brIdNames = new SparseArray<String>(10);
      brIdNames.put(0, "_all");
      brIdNames.put(1, "data");
      brIdNames.put(2, "finishClickListener");
      brIdNames.put(3, "handler");
      brIdNames.put(4, "itemModel");
      brIdNames.put(5, "parentItemModel");
      brIdNames.put(6, "scratchListener");
      brIdNames.put(7, "startClickListener");
      brIdNames.put(8, "urlClickListener");
      brIdNames.put(9, "viewModel");
    }
  }

}
