/*
 * Resolves data-binding requests for four legal-screen layouts to concrete binding classes.
 * getDataBinder turns a resource layout id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout and builds the matching binding. getLayoutId runs the reverse path, from tag
 * string to resource id, through LegalLayoutIdLookup. The lookup tables are static and filled once
 * in static initialisers, so every instance shares them.
 */
package de.braletix.app.legal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.ui.FrameLayoutBindingImpl;
import app.binding.ui.RecyclerFragmentBindingImpl;
import app.binding.ui.TextItemBindingImpl;
import app.binding.ui.WebFragmentBindingImpl;

import di4.LegalLayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as not handled here; a new layout needs the next unused positive value and a matching
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYLICENSE = 1;

  private static final int LAYOUT_FRAGMENTLEGALDOCUMENT = 2;

  private static final int LAYOUT_FRAGMENTLICENSEINFO = 3;

  private static final int LAYOUT_ITEMTHIRDPARTYLIB = 4;

  // Maps resource layout ids to the local ids handled by this mapper
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LegalLayoutIds.ACTIVITY_LICENSE, LAYOUT_ACTIVITYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LegalLayoutIds.FRAGMENT_LEGAL_DOCUMENT, LAYOUT_FRAGMENTLEGALDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LegalLayoutIds.FRAGMENT_LICENSE_INFO, LAYOUT_FRAGMENTLICENSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LegalLayoutIds.ITEM_THIRD_PARTY_LIB, LAYOUT_ITEMTHIRDPARTYLIB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LegalLayoutIds.FRAGMENT_LICENSE_INFO gives 3, so a root tagged
    // "layout/fragment_license_info_0" yields a RecyclerFragmentBindingImpl; an id never put in
    // the static block gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root carries no tag is an error, not a skip, because the tag
        // comparison below is what ties the view to this layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLICENSE: {
          if ("layout/activity_license_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          // The tag must equal the expected string exactly; any other tag ends here instead of
          // binding a class meant for a different layout.
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGALDOCUMENT: {
          if ("layout/fragment_legal_document_0".equals(tag)) {
            return new WebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLICENSEINFO: {
          if ("layout/fragment_license_info_0".equals(tag)) {
            return new RecyclerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_license_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHIRDPARTYLIB: {
          if ("layout/item_third_party_lib_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_third_party_lib is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is inspected, and every path in this overload returns null unless
    // that tag is missing on a mapped layout, which throws.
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
    // Reverse of the tag check in getDataBinder: a null tag and an unknown tag both give 0.
    Integer tmpVal = LegalLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0..7, as SparseArray.get does for a missing key.
    String tmpVal = LegalBrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and new mapper objects; the capacity matches the five entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  private static class LegalBrIdNames {
    static final SparseArray<String> brIdStrings = new SparseArray<String>(8);
    static {
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "data");
      brIdStrings.put(2, "finishClickListener");
      brIdStrings.put(3, "handler");
      brIdStrings.put(4, "itemModel");
      brIdStrings.put(5, "scratchListener");
      brIdStrings.put(6, "startClickListener");
      brIdStrings.put(7, "viewModel");
    }
  }

  private static class LegalLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);
    static {
      layoutIds.put("layout/activity_license_0", LegalLayoutIds.ACTIVITY_LICENSE);
      layoutIds.put("layout/fragment_legal_document_0", LegalLayoutIds.FRAGMENT_LEGAL_DOCUMENT);
      layoutIds.put("layout/fragment_license_info_0", LegalLayoutIds.FRAGMENT_LICENSE_INFO);
      layoutIds.put("layout/item_third_party_lib_0", LegalLayoutIds.ITEM_THIRD_PARTY_LIB);
    }
  }
}
