/*
 * Maps layout resource ids and layout tags to binding objects for this module's one layout, and
 * names the further mappers whose layouts and binding-variable ids are looked up as well.
 * getDataBinder turns a layout id into a local case number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against "layout/activity_main_0" before it builds the binding.
 * getLayoutId goes the other way, from tag to resource id, through LayoutTagMap, and
 * convertBrIdToString reads names from BrIdNames. All three tables are static and filled once when
 * their class is initialised, so every instance shares them.
 */
package de.braletix.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.offline.OfflineBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local case number for activity_main; it must be above zero because the lookup's 0 means the
   * layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Resource id to local case number, holding one entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
  }

  /**
   * Lists 36 further mappers: one from the androidx base adapters library and 35 from app modules,
   * which matches the capacity of 36. Each call builds new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(36);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.auth.DataBinderMapperImpl());
    result.add(new de.braletix.app.auth.customer.DataBinderMapperImpl());
    result.add(new de.braletix.app.awareness.DataBinderMapperImpl());
    result.add(new de.braletix.app.careplan.DataBinderMapperImpl());
    result.add(new de.braletix.app.consent.DataBinderMapperImpl());
    result.add(new de.braletix.app.content.DataBinderMapperImpl());
    result.add(new de.braletix.app.content.customer.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.devsettings.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.expert.DataBinderMapperImpl());
    result.add(new de.braletix.app.evvolia.DataBinderMapperImpl());
    result.add(new de.braletix.app.inquiry.DataBinderMapperImpl());
    result.add(new de.braletix.app.instore.DataBinderMapperImpl());
    result.add(new de.braletix.app.instruction.DataBinderMapperImpl());
    result.add(new de.braletix.app.legal.DataBinderMapperImpl());
    result.add(new de.braletix.app.legitimacy.DataBinderMapperImpl());
    result.add(new de.braletix.app.loyalty.DataBinderMapperImpl());
    result.add(new de.braletix.app.media.DataBinderMapperImpl());
    result.add(new de.braletix.app.notification.DataBinderMapperImpl());
    result.add(new de.braletix.app.pinboard.DataBinderMapperImpl());
    result.add(new de.braletix.app.profile.DataBinderMapperImpl());
    result.add(new de.braletix.app.promotion.DataBinderMapperImpl());
    result.add(new de.braletix.app.purchase.DataBinderMapperImpl());
    result.add(new de.braletix.app.raffle.DataBinderMapperImpl());
    result.add(new de.braletix.app.search.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.sharedcontent.DataBinderMapperImpl());
    result.add(new de.braletix.app.shop.DataBinderMapperImpl());
    result.add(new de.braletix.app.shoppinglist.DataBinderMapperImpl());
    result.add(new de.braletix.app.storesearch.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    result.add(new de.braletix.app.thread.DataBinderMapperImpl());
    result.add(new de.braletix.app.userinterest.DataBinderMapperImpl());
    return result;
  }

  /**
   * For an unknown layoutId the lookup gives 0 and the method returns null without touching the
   * view. For activity_main the view's tag must be present and equal "layout/activity_main_0". A
   * null tag throws RuntimeException, any other tag throws IllegalArgumentException, and a match
   * yields an OfflineBannerBindingImpl for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout id other than
    // R.layout.activity_main gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new OfflineBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns 0 both for a null tag and for a tag not in the map, so 0 means "unknown";
   * "layout/activity_main_0" gives R.layout.activity_main.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id outside 0 to 10, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.BR_ID_TO_NAME.get(localId);
    return tmpVal;
  }

  /**
   * Variant for several root views, where the tag is read from the first view only. For a listed
   * layout a null tag still throws, and every other input returns null, because no case here
   * builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
    return null;
  }

  /**
   * Kept in a nested class, so the map is built only when getLayoutId first reads it.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID;

    static {
      TAG_TO_LAYOUT_ID = new HashMap<>(1);

      TAG_TO_LAYOUT_ID.put("layout/activity_main_0", R.layout.activity_main);
    }
  }

  /**
   * Binding-variable id to name, with ids 0 to 10 and "_all" at 0; like LayoutTagMap, it is filled
   * on first use.
   */
  private static class BrIdNames {

    static final SparseArray<String> BR_ID_TO_NAME = new SparseArray<>(11);

    static {
      BR_ID_TO_NAME.put(0, "_all");
      BR_ID_TO_NAME.put(1, "data");
      BR_ID_TO_NAME.put(2, "finishClickListener");
      BR_ID_TO_NAME.put(3, "handler");
      BR_ID_TO_NAME.put(4, "itemModel");
      BR_ID_TO_NAME.put(5, "model");
      BR_ID_TO_NAME.put(6, "parentItemModel");
      BR_ID_TO_NAME.put(7, "scratchListener");
      BR_ID_TO_NAME.put(8, "startClickListener");
      BR_ID_TO_NAME.put(9, "urlClickListener");
      BR_ID_TO_NAME.put(10, "viewModel");
    }
  }
}
