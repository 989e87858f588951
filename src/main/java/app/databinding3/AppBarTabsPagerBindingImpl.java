/*
 * Binds the app-bar pager layout to a NotificationContentDetailViewModel. The list gets the
 * model's element LiveData and a scroll position taken from getVisibleHeight, and the progress
 * view gets the content-state LiveData. Change sources set bits in dirtyFlags: 0x1 elements, 0x2
 * content state, 0x4 a new model and 0x8 a full refresh. executeBindings takes and clears those
 * bits, then refreshes only the views whose masks match.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.favorite.state.ListItem;
import app.notification.detail.NotificationContentDetailViewModel;
import app.resources2.Limits;
import app.resources2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

import progress.ViewItem;

public class AppBarTabsPagerBindingImpl extends AppBarTabsPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Gives the views without binding expressions slots 3 to 8 of the nine-slot mapBindings array.
   * Slots 0 to 2 hold the frame, the list and the progress view.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Receives the content state in executeBindings and is not exposed in the base class.
   */
  @NonNull
  private final ProgressView2 progressView;

  /**
   * Pending-change bits, guarded by the lock on this in every read and write.
   */
  private long dirtyFlags;

  static {
    viewIdMap.put(ViewIds.appBarLayout, 3);
    viewIdMap.put(ViewIds.collapsingToolbar, 4);
    viewIdMap.put(ViewIds.frameLayout, 5);
    viewIdMap.put(ViewIds.viewPager, 6);
    viewIdMap.put(ViewIds.tabLayout, 7);
    viewIdMap.put(ViewIds.toolbar, 8);
  }

  public AppBarTabsPagerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private AppBarTabsPagerBindingImpl(DataBindingComponent bindingComponent, View
      root, Object[] bindings) {
    // Two local slots are requested: slot 0 observes the element list and slot 1 the content
    // state.
    super(bindingComponent, root, 2
        , (AppBarLayout) bindings[3]
        , (CollapsingToolbarLayout) bindings[4]
        , (RecyclerView) bindings[1]
        , (ViewPager2) bindings[6]
        , (FrameLayout) bindings[5]
        , (TabLayout) bindings[7]
        , (FrameLayout) bindings[0]
        , (Toolbar) bindings[8]
        );
    this.dirtyFlags = -1L;
    // Clears the tags that mapBindings used to find these views, now that the references are held.
    this.recyclerView.setTag(null);
    this.progressView = (ProgressView2) bindings[2];
    this.progressView.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the -1 above with 0x8. That bit is in every mask, so the first
    // executeBindings sets all three bound values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x8 by itself already reaches every branch.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
      case 0:
          // Slot 0 is the element list and slot 1 the content state, as registered in
          // executeBindings. Other slots return false.
          return onChangeItems((LiveData<List<ListItem>>) object, fieldId);
      case 1:
          return onChangeSelectedItem((LiveData<ViewItem>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItems(LiveData<List<ListItem>> viewModelItems, int fieldId) {
    // Only fieldId equal to Limits.MIN_COUNT counts. Returning true makes the base class schedule
    // a rebind.
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }

  private boolean onChangeSelectedItem(LiveData<ViewItem> viewModelContentState, int fieldId) {
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // Only the variable id Limits.MAX_COUNT is handled. Other ids return false, so the caller
    // knows the variable was not set.
    if (Limits.MAX_COUNT == variableId) {
      setViewModel((NotificationContentDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotificationContentDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 appears in 0xd, 0xe and 0xc, so a new model re-registers both LiveData slots and
      // rereads the visible height.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(Limits.MAX_COUNT);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and clear happen under one lock, so a change during the update below sets new
      // bits for a later pass.
      this.dirtyFlags = 0;
    }
    NotificationContentDetailViewModel viewModel = mViewModel;
    ViewItem viewModelContentState = null;
    List<ListItem> viewModelItems = null;
    int viewModelPlaceholderLayout = 0;
    LiveData<List<ListItem>> viewModelItemsLiveData = null;
    LiveData<ViewItem> viewModelContentStateLiveData = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers 0x1, 0x4 and 0x8. For example, a content-state emission alone sets 0x2, which
        // fails 0xd and 0xc but passes 0xe, so only bindProgress runs.
        if ((dirtyFlags & 0xdL) != 0) {
              if (viewModel != null) {
                      viewModelItemsLiveData = viewModel.getElementsStateData();
              }
            // With no model, registering null releases the observer on the previous model's
            // LiveData.
            updateLiveDataRegistration(0, viewModelItemsLiveData);

              if (viewModelItemsLiveData != null) {
                      viewModelItems = viewModelItemsLiveData.getValue();
              }
        }
        if ((dirtyFlags & 0xeL) != 0) {
              if (viewModel != null) {
                      viewModelContentStateLiveData = viewModel.getContentStateData();
              }
            updateLiveDataRegistration(1, viewModelContentStateLiveData);

              if (viewModelContentStateLiveData != null) {
                      viewModelContentState = viewModelContentStateLiveData.getValue();
              }
        }
        // The visible height is a plain getter with no LiveData bit, so only a new model or a full
        // refresh reads it again.
        if ((dirtyFlags & 0xcL) != 0) {
              if (viewModel != null) {
                      viewModelPlaceholderLayout = viewModel.getVisibleHeight();
              }
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
            // The model's visible height is used as the scroll position, and it is 0 when there is
            // no model.
            RecyclerBindings.scrollToPosition(this.recyclerView,
                viewModelPlaceholderLayout);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // A null list reaches updateItems when the model, the LiveData or its value is missing.
        RecyclerBindings.updateItems(this.recyclerView, viewModelItems);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        ProgressBindings.bindProgress(this.progressView, viewModelContentState);
    }
  }
}
