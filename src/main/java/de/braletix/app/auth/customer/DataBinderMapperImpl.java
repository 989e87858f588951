/*
 * Binds the ten layouts of the customer auth module. A layout resource id from AuthLayout is first
 * turned into a case number from 1 to 10 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then requires
 * the root view's tag to equal "layout/<layout name>_0" for that case and builds the matching
 * binding class. LayoutTagMap maps the same tag strings back to resource ids for getLayoutId, so
 * the two tables and the switch must list the same layouts and tag strings. collectDependencies
 * names seven further mappers, among them the auth mapper.
 */
package de.braletix.app.auth.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.AuthLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding3.ConsentOptionItemBindingImpl;
import app.binding3.ConsentOptionsBinding;
import app.binding3.ConsentSettingsBinding;
import app.binding3.DetailFormBinding;
import app.binding3.FormBindingImpl;
import authbinding.OfflineBannerBindingImpl;
import app.binding3.ProgressBinding;
import app.binding3.SimpleFormBinding;
import app.binding3.TabsBindingImpl;
import app.binding3.VideoPlayerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1, because 0 is what the lookup returns for a layout not listed here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.activity_auth, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_claim_id, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_claim_id_form, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_claim_id_scanner, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_consent, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_intro_video, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_login, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_password_reset, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.fragment_registration, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayout.item_consent_option, 10);
  }

  /**
   * Seven mappers, matching the capacity of 7; the auth and style.compose mappers are added here
   * on top of the auth mapper's own five.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braletix.app.auth.DataBinderMapperImpl());
    result.add(new de.braletix.app.data.DataBinderMapperImpl());
    result.add(new de.braletix.app.domain.DataBinderMapperImpl());
    result.add(new de.braletix.app.shared.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.DataBinderMapperImpl());
    result.add(new de.braletix.app.style.compose.DataBinderMapperImpl());
    return result;
  }

  /**
   * For example, AuthLayout.fragment_login maps to case 7. A tag of "layout/fragment_login_0"
   * yields a DetailFormBinding, any other non-null tag an IllegalArgumentException naming
   * fragment_login, and a null tag a RuntimeException. Layout ids outside the table return null
   * before the view is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and the table holds only values 1 to 10. So
      // no case falls through, and the final return null is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        // activity_auth is bound with authbinding.OfflineBannerBindingImpl, not the
        // app.binding.offline class of the same simple name that the app mapper uses.
        case  1: {
          if("layout/activity_auth_0".equals(tag)) {
            return new OfflineBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_claim_id_0".equals(tag)) {
            return new TabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_id is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_claim_id_form_0".equals(tag)) {
            return new FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_id_form is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_claim_id_scanner_0".equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_id_scanner is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_consent_0".equals(tag)) {
            return new ConsentOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_intro_video_0".equals(tag)) {
            return new VideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_video is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_login_0".equals(tag)) {
            return new DetailFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_password_reset_0".equals(tag)) {
            return new SimpleFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_reset is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_registration_0".equals(tag)) {
            return new ConsentSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        // The only item layout in this table; like the others, its root view must carry the "_0"
        // tag.
        case  10: {
          if("layout/item_consent_option_0".equals(tag)) {
            return new ConsentOptionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_consent_option is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Tags match those checked in getDataBinder, so "layout/fragment_consent_0" gives
   * AuthLayout.fragment_consent; null or unlisted tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.BR_ID_TO_NAME.get(localId);
    return tmpVal;
  }

  /**
   * Tag is read from the first view only. For a listed layout a null tag throws; otherwise the
   * result is null, since no case here builds a binding from several views.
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
   * Built on the first getLayoutId call, with one entry for each layout in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID;

    static {
      TAG_TO_LAYOUT_ID = new HashMap<>(10);

      TAG_TO_LAYOUT_ID.put("layout/activity_auth_0", AuthLayout.activity_auth);
      TAG_TO_LAYOUT_ID.put("layout/fragment_claim_id_0", AuthLayout.fragment_claim_id);
      TAG_TO_LAYOUT_ID.put("layout/fragment_claim_id_form_0", AuthLayout.fragment_claim_id_form);
      TAG_TO_LAYOUT_ID.put("layout/fragment_claim_id_scanner_0", AuthLayout.fragment_claim_id_scanner);
      TAG_TO_LAYOUT_ID.put("layout/fragment_consent_0", AuthLayout.fragment_consent);
      TAG_TO_LAYOUT_ID.put("layout/fragment_intro_video_0", AuthLayout.fragment_intro_video);
      TAG_TO_LAYOUT_ID.put("layout/fragment_login_0", AuthLayout.fragment_login);
      TAG_TO_LAYOUT_ID.put("layout/fragment_password_reset_0", AuthLayout.fragment_password_reset);
      TAG_TO_LAYOUT_ID.put("layout/fragment_registration_0", AuthLayout.fragment_registration);
      TAG_TO_LAYOUT_ID.put("layout/item_consent_option_0", AuthLayout.item_consent_option);
    }
  }

  /**
   * Same eight names and numbering as the auth mapper, so an id such as 5 means "scratchListener"
   * in both.
   */
  private static class BrIdNames {

    static final SparseArray<String> BR_ID_TO_NAME = new SparseArray<>(8);

    static {
      BR_ID_TO_NAME.put(0, "_all");
      BR_ID_TO_NAME.put(1, "data");
      BR_ID_TO_NAME.put(2, "finishClickListener");
      BR_ID_TO_NAME.put(3, "handler");
      BR_ID_TO_NAME.put(4, "itemModel");
      BR_ID_TO_NAME.put(5, "scratchListener");
      BR_ID_TO_NAME.put(6, "startClickListener");
      BR_ID_TO_NAME.put(7, "viewModel");
    }
  }
}
