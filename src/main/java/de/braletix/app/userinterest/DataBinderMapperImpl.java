/*
 * Lets data binding create the binding objects for three layouts of the user interest feature.
 * getDataBinder first maps a layout resource id to a small internal constant. It then checks the
 * root view's tag against the expected layout tag and builds the matching binding class. Layout
 * ids it does not know give null. getLayoutId maps a tag back to its layout id, and
 * collectDependencies adds the base adapters mapper.
 */
package de.braletix.app.userinterest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.FrameBindingImpl;
import app.ui.binding10.ImageItemBindingImpl;
import app.ui.binding10.ScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Binds the interest onboarding's layouts: the activity, the selection screen and its tiles. */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key,
   * which getDataBinder reads as a layout that does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYUSERINTEREST = 1;

  private static final int LAYOUT_FRAGMENTSELECTUSERINTEREST = 2;

  private static final int LAYOUT_ITEMUSERINTEREST = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  /**
   * Maps each root view tag string to its layout id, the reverse direction that getLayoutId uses.
   */
  private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_interest, LAYOUT_ACTIVITYUSERINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_user_interest, LAYOUT_FRAGMENTSELECTUSERINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_interest, LAYOUT_ITEMUSERINTEREST);
    TAG_TO_LAYOUT_ID.put("layout/activity_user_interest_0", R.layout.activity_user_interest);
    TAG_TO_LAYOUT_ID.put("layout/fragment_select_user_interest_0", R.layout.fragment_select_user_interest);
    TAG_TO_LAYOUT_ID.put("layout/item_user_interest_0", R.layout.item_user_interest);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_user_interest gives 3, while a layout from elsewhere gives the
    // default 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A missing tag throws instead of returning null, because the layout id has already been
      // found to belong to this mapper.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYUSERINTEREST:
          // Calling equals on the string literal means a tag that is not a String does not throw
          // here. It just fails the match and reaches the exception below.
          if ("layout/activity_user_interest_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_interest is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSELECTUSERINTEREST:
          if ("layout/fragment_select_user_interest_0".equals(tag)) {
            return new ScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_user_interest is invalid. Received: " + tag);
        case LAYOUT_ITEMUSERINTEREST:
          if ("layout/item_user_interest_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_interest is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Returns null for every layout id, so this mapper never creates a binding from several root
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which callers take to mean no layout.
    Integer id = tag == null ? null : TAG_TO_LAYOUT_ID.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id; this mapper keeps no table of variable names.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed as a dependency so that its bindings are found alongside
    // this mapper's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
