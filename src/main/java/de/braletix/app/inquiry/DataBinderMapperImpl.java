/*
 * Turns the resource ids app.di13.LayoutIds.first and third into binding objects. Each id is
 * looked up in INTERNAL_LAYOUT_ID_LOOKUP to get a local case number, and getDataBinder checks the
 * root view's tag against that layout's exact tag before constructing the binding. getLayoutId
 * performs the opposite mapping through InquiryLayoutTags, convertBrIdToString names binding
 * variables by index, and collectDependencies lists six further mappers.
 */
package de.braletix.app.inquiry;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Starts at 1, since 0 is what the lookup returns for any unregistered resource id.
   */
  private static final int LAYOUT_FRAGMENTAPPOINTMENTSOVERVIEW = 1;

  private static final int LAYOUT_ITEMAPPOINTMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Only first and third are registered here; any other resource id misses the lookup and leads
    // to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.di13.LayoutIds.first, LAYOUT_FRAGMENTAPPOINTMENTSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.di13.LayoutIds.third, LAYOUT_ITEMAPPOINTMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not handled here, so null is returned without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAPPOINTMENTSOVERVIEW: {
          // Example: id third gives local 2, so a view tagged layout/item_appointment_0 returns a
          // CardBindingImpl, while a view tagged layout/fragment_appointments_overview_0 under
          // that id throws.
          if("layout/fragment_appointments_overview_0".equals(tag)) {
            return new app.ui.list.ProgressListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointments_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPOINTMENT: {
          if("layout/item_appointment_0".equals(tag)) {
            return new app.ui.list.CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_appointment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read; for other input only an untagged
    // first view with a known id throws, and everything else returns null.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: layout/item_appointment_0 returns third; an unknown tag, like a null one, returns
    // 0.
    Integer tmpVal = InquiryLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an index outside 0 to 7.
    return InquiryBrNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six adds below; each call builds a new list of new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  private static class InquiryBrNames {
    static final SparseArray<String> brNames = new SparseArray<String>(8);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "finishClickListener");
      brNames.put(3, "handler");
      brNames.put(4, "itemModel");
      brNames.put(5, "scratchListener");
      brNames.put(6, "startClickListener");
      brNames.put(7, "viewModel");
    }
  }

  /**
   * Filled on first use of getLayoutId; its tags must match those compared in getDataBinder, or a
   * tag resolved here would be rejected there.
   */
  private static class InquiryLayoutTags {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/fragment_appointments_overview_0", app.di13.LayoutIds.first);
      layoutTags.put("layout/item_appointment_0", app.di13.LayoutIds.third);
    }
  }
}
