/*
 * Resolves two layouts to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id
 * into LAYOUT_EXPERTHEADER or LAYOUT_FRAGMENTEXPERT, and getDataBinder then requires the root
 * view's tag to equal that layout's tag before constructing the binding. getLayoutId maps a tag
 * back to its resource id through ExpertLayoutTags, convertBrIdToString names binding variables by
 * index, and collectDependencies supplies seven further mappers.
 */
package de.braletix.app.expert;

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
   * Local numbers start at 1 because the lookup returns 0 for an unknown resource id.
   */
  private static final int LAYOUT_EXPERTHEADER = 1;

  private static final int LAYOUT_FRAGMENTEXPERT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(expertlayout.LayoutIds.expertHeader, LAYOUT_EXPERTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(expertlayout.LayoutIds.fragmentExpert, LAYOUT_FRAGMENTEXPERT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Zero means the id is neither of these two layouts, so null is returned and the tag is never
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXPERTHEADER: {
          // Example: expertHeader maps to 1, and a view tagged layout/expert_header_0 gives an
          // InquiryMenuBindingImpl; any other tag for that id throws with the tag in the message.
          if("layout/expert_header_0".equals(tag)) {
            return new app.binding6.InquiryMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for expert_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPERT: {
          if("layout/fragment_expert_0".equals(tag)) {
            return new app.binding6.CraftListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expert is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is read; for a known id only an
    // untagged first view throws, and every other case returns null.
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
    // Unknown tags give 0, the same value INTERNAL_LAYOUT_ID_LOOKUP returns for a miss.
    Integer tmpVal = ExpertLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ExpertBrNames.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven adds below; each call builds a new list of new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.sharedcontent.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nine names at indexes 0 to 8, filled on first use; convertBrIdToString returns null for any
   * index outside that range.
   */
  private static class ExpertBrNames {
    static final SparseArray<String> brNames = new SparseArray<String>(9);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "finishClickListener");
      brNames.put(3, "handler");
      brNames.put(4, "itemModel");
      brNames.put(5, "parentItemModel");
      brNames.put(6, "scratchListener");
      brNames.put(7, "startClickListener");
      brNames.put(8, "viewModel");
    }
  }

  /**
   * Must hold the same two tags getDataBinder compares, each paired with the resource id that
   * INTERNAL_LAYOUT_ID_LOOKUP sends to the matching case.
   */
  private static class ExpertLayoutTags {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/expert_header_0", expertlayout.LayoutIds.expertHeader);
      layoutTags.put("layout/fragment_expert_0", expertlayout.LayoutIds.fragmentExpert);
    }
  }
}
