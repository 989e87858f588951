/*
 * Maps the profile module's layouts to binding classes and back, including one layout with a
 * variant under the sw600dp resource qualifier. Each layout id is turned into a named local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that constant, checks
 * the root view's tag and builds the matching binding. For fragment_profile_settings, the tag also
 * decides which of two binding classes is built. getLayoutId reverses the tag checks through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * in static initializers and only read afterwards.
 */
package de.braletix.app.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inject2.ProfileLayoutIds;

import profilebinding.FragmentProfileOverviewBinding;
import profilebinding.FragmentProfileSettingsBinding;
import profilebinding.FragmentProfileSettingsSw600dpBinding;
import profilebinding.ItemProfileGroupBinding;
import profilebinding.ItemProfileOverviewBinding;
import profilebinding.ItemProfileUserBinding;
import profilebinding.ItemProfileVersionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key,
   * which getDataBinder reads as not a profile layout.
   */
  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEW = 1;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 2;

  private static final int LAYOUT_ITEMPROFILEGROUP = 3;

  private static final int LAYOUT_ITEMPROFILEOVERVIEW = 4;

  private static final int LAYOUT_ITEMPROFILEUSER = 5;

  private static final int LAYOUT_ITEMPROFILEVERSION = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.FRAGMENT_PROFILE_OVERVIEW, LAYOUT_FRAGMENTPROFILEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.FRAGMENT_PROFILE_SETTINGS, LAYOUT_FRAGMENTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.ITEM_PROFILE_GROUP, LAYOUT_ITEMPROFILEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.ITEM_PROFILE_OVERVIEW, LAYOUT_ITEMPROFILEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.ITEM_PROFILE_USER, LAYOUT_ITEMPROFILEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.ITEM_PROFILE_VERSION, LAYOUT_ITEMPROFILEVERSION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: ProfileLayoutIds.ITEM_PROFILE_USER maps to 5 and selects the ItemProfileUserBinding
    // case. An id from elsewhere maps to 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged view throws here, because without a tag no case can confirm which layout
      // variant was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPROFILEOVERVIEW: {
          if("layout/fragment_profile_overview_0".equals(tag)) {
            return new FragmentProfileOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_overview is invalid. Received: " + tag);
        }
        // Two tags share this layout id. The sw600dp tag yields
        // FragmentProfileSettingsSw600dpBinding, the plain layout tag yields
        // FragmentProfileSettingsBinding, and any other tag throws. The strings differ, so the
        // order of the two tests does not change the result, but both tags must stay listed here
        // and in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTPROFILESETTINGS: {
          if("layout-sw600dp/fragment_profile_settings_0".equals(tag)) {
            return new FragmentProfileSettingsSw600dpBinding(component, view);
          }
          if("layout/fragment_profile_settings_0".equals(tag)) {
            return new FragmentProfileSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEGROUP: {
          if("layout/item_profile_group_0".equals(tag)) {
            return new ItemProfileGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEOVERVIEW: {
          if("layout/item_profile_overview_0".equals(tag)) {
            return new ItemProfileOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEUSER: {
          if("layout/item_profile_user_0".equals(tag)) {
            return new ItemProfileUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEVERSION: {
          if("layout/item_profile_version_0".equals(tag)) {
            return new ItemProfileVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_version is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns at once, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a profile layout, views[0] must carry a tag or the method throws. Every path still ends
    // in null.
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
    // A null tag gives 0 without consulting the HashMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag with no entry is turned
    // into 0 here. Example: "layout/item_profile_group_0" gives
    // ProfileLayoutIds.ITEM_PROFILE_GROUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 7 map to names, and any other id gives null. Example: 7 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a fresh list of new mapper instances on every call, sized for its five entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps binding variable ids to names, one entry for each id from 0 to 7, with capacity 8 for
     * those eight entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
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

  private static class InnerLayoutIdLookup {
    /**
     * Seven tags map to six layout ids, because both fragment_profile_settings variants map to the
     * same FRAGMENT_PROFILE_SETTINGS id. getLayoutId therefore cannot tell the two apart; only
     * getDataBinder distinguishes them, by the tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_profile_overview_0", ProfileLayoutIds.FRAGMENT_PROFILE_OVERVIEW);
      sKeys.put("layout-sw600dp/fragment_profile_settings_0", ProfileLayoutIds.FRAGMENT_PROFILE_SETTINGS);
      sKeys.put("layout/fragment_profile_settings_0", ProfileLayoutIds.FRAGMENT_PROFILE_SETTINGS);
      sKeys.put("layout/item_profile_group_0", ProfileLayoutIds.ITEM_PROFILE_GROUP);
      sKeys.put("layout/item_profile_overview_0", ProfileLayoutIds.ITEM_PROFILE_OVERVIEW);
      sKeys.put("layout/item_profile_user_0", ProfileLayoutIds.ITEM_PROFILE_USER);
      sKeys.put("layout/item_profile_version_0", ProfileLayoutIds.ITEM_PROFILE_VERSION);
    }
  }
}
