/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout id into a case number through INTERNAL_LAYOUT_ID_LOOKUP, then builds the binding only if
 * the root view's tag is the one tag that layout accepts. getLayoutId maps those tags back to
 * layout ids. Unknown layouts give null or 0, and collectDependencies adds the base adapters'
 * mapper.
 */
package de.braletix.app.content;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.AppBarTabsBindingImpl;
import app.databinding3.AppBarTabsPagerBindingImpl;
import app.databinding3.SearchBoxClickBinding;
import app.databinding3.TextFormBindingImpl;
import app.databinding3.TipCardContentBinding;
import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's mapper: it binds the tip card (SearchBox), the content detail screens and the rating
 * form, and adds the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not this module's.
   */
  private static final int LAYOUT_TIPCARD = 1;
  private static final int LAYOUT_FRAGMENTCONTENTDETAIL = 2;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONCONTENTDETAIL = 3;
  private static final int LAYOUT_TEXTFORM = 4;
  private static final int LAYOUT_FRAGMENTTIPS = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Layout ids come from both LayoutIds and R.layout; a new entry also needs a case in
    // getDataBinder and a tag in getLayoutId, or it binds to nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tipCard, LAYOUT_TIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_detail, LAYOUT_FRAGMENTCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_content_detail, LAYOUT_FRAGMENTNOTIFICATIONCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.textForm, LAYOUT_TEXTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentTips, LAYOUT_FRAGMENTTIPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // For a known layout, a missing tag throws rather than falling through to null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_TIPCARD: {
          // Only the _0 tag is accepted: a view tagged "layout/text_form_0" that is passed with
          // the tip card's layout id throws, with that tag in the message.
          if ("layout/tip_card_0".equals(tag)) {
            return new TipCardContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_card is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCONTENTDETAIL: {
          if ("layout/fragment_content_detail_0".equals(tag)) {
            // Binding classes do not follow the layout names: fragment_content_detail gets
            // AppBarTabsBindingImpl and fragment_tips gets SearchBoxClickBinding.
            return new AppBarTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNOTIFICATIONCONTENTDETAIL: {
          if ("layout/fragment_notification_content_detail_0".equals(tag)) {
            return new AppBarTabsPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_content_detail is invalid. Received: " + tag);
        }
        case LAYOUT_TEXTFORM: {
          if ("layout/text_form_0".equals(tag)) {
            return new TextFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_form is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTIPS: {
          if ("layout/fragment_tips_0".equals(tag)) {
            return new SearchBoxClickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tips is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Views with several roots are never bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Mirrors the tag checks in getDataBinder, so a tag changed in one place must change in the
    // other.
    switch (tag) {
      case "layout/tip_card_0":
        return LayoutIds.tipCard;
      case "layout/fragment_content_detail_0":
        return R.layout.fragment_content_detail;
      case "layout/fragment_notification_content_detail_0":
        return R.layout.fragment_notification_content_detail;
      case "layout/text_form_0":
        return LayoutIds.textForm;
      case "layout/fragment_tips_0":
        return LayoutIds.fragmentTips;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new base adapters' mapper are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
