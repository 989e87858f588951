/*
 * Binds the app-bar tabs layout to a ContentDetailViewModel. The list gets the model's product
 * LiveData and a scroll position, and the progress view gets the model's view-state LiveData.
 * setViewModel, invalidateAll and the LiveData callbacks in onFieldChange record changes as bits
 * in dirtyFlags. executeBindings later takes and clears those bits and refreshes only the views
 * whose inputs changed. Bit 0x1 is the product list, 0x2 the view state, 0x4 the model itself and
 * 0x8 a full refresh.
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

import app.args.ContentDetailViewModel;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.favorite.state.ListItem;
import app.resources2.Limits;
import app.resources2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

import progress.ViewItem;

public class AppBarTabsBindingImpl extends AppBarTabsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots 3 to 8 of the nine-slot array that mapBindings builds. Slots 0 to 2
   * hold the frame later stored as contentFrame, the list and the progress view.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Kept here rather than in the base class, and only executeBindings writes to it by passing it
   * the view state.
   */
  @NonNull
  private final ProgressView2 progressView;

  /**
   * Pending-change bits, read and written only under the lock on this, so the callbacks that set
   * them and executeBindings that clears them never interleave.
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

  public AppBarTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private AppBarTabsBindingImpl(DataBindingComponent bindingComponent, View
      root, Object[] bindings) {
    // A local field count of 2 gives the base class two observation slots: 0 for the product list
    // and 1 for the view state, matching the cases in onFieldChange.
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
    // Tags that mapBindings used to locate these views are cleared once the references are held.
    this.recyclerView.setTag(null);
    this.progressView = (ProgressView2) bindings[2];
    this.progressView.setTag(null);
    this.contentFrame.setTag(null);
    // Links the root view to this binding so the library can return this binding for that view
    // later.
    setRootTag(root);
    // Overwrites the -1 set above with 0x8. Every mask in executeBindings includes 0x8, so the
    // first pass sets every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone already makes every branch recompute.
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
          // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 is the
          // product list and 1 is the view state. Any other slot is ignored.
          return onChangeItems((LiveData<List<ListItem>>) object, fieldId);
      case 1:
          return onChangeSelectedItem((LiveData<ViewItem>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItems(LiveData<List<ListItem>> viewModelItems, int fieldId) {
    // Only a change report whose fieldId equals Limits.MIN_COUNT marks the list dirty. Returning
    // true tells the base class to schedule a rebind.
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }

  private boolean onChangeSelectedItem(LiveData<ViewItem> viewModelViewState, int fieldId) {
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
    // Only the variable id Limits.MAX_COUNT is accepted. Any other id returns false, so the caller
    // can tell that nothing was set.
    if (Limits.MAX_COUNT == variableId) {
      setViewModel((ContentDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ContentDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 is in every mask in executeBindings, so a new model re-registers both LiveData slots
      // and rereads the span count.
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
      // Taking and clearing the bits in one locked step means a change that arrives while the
      // views update sets fresh bits for the next pass and is not lost.
      this.dirtyFlags = 0;
    }
    ContentDetailViewModel viewModel = mViewModel;
    ViewItem viewModelViewState = null;
    List<ListItem> viewModelItems = null;
    int viewModelPreferredSpanCount = 0;
    LiveData<List<ListItem>> viewModelItemsLiveData = null;
    LiveData<ViewItem> viewModelViewStateLiveData = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is 0x1, 0x4 or 0x8, so the list is reread when its LiveData emitted, the model
        // changed or everything was invalidated. For example, a product emission alone leaves 0x1,
        // which passes 0xd but fails 0xe and 0xc, so only updateItems runs.
        if ((dirtyFlags & 0xdL) != 0) {
              if (viewModel != null) {
                      viewModelItemsLiveData = viewModel.getProductsLive();
              }
            // Registering null, when there is no model, drops the observer on an earlier model's
            // LiveData so that LiveData no longer triggers rebinds here.
            updateLiveDataRegistration(0, viewModelItemsLiveData);

              if (viewModelItemsLiveData != null) {
                      viewModelItems = viewModelItemsLiveData.getValue();
              }
        }
        if ((dirtyFlags & 0xeL) != 0) {
              if (viewModel != null) {
                      viewModelViewStateLiveData = viewModel.getViewState();
              }
            updateLiveDataRegistration(1, viewModelViewStateLiveData);

              if (viewModelViewStateLiveData != null) {
                      viewModelViewState = viewModelViewStateLiveData.getValue();
              }
        }
        // 0xc has no LiveData bit, because the span count comes from a plain getter and is reread
        // only when the model changes or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
              if (viewModel != null) {
                      viewModelPreferredSpanCount = viewModel.getPreferredSpanCount();
              }
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
            // The model's preferred span count is passed as the scroll position, and it stays 0
            // when there is no model.
            RecyclerBindings.scrollToPosition(this.recyclerView,
                viewModelPreferredSpanCount);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // viewModelItems is null when the model, its LiveData or the LiveData's value is missing,
        // and that null is passed on as is.
        RecyclerBindings.updateItems(this.recyclerView, viewModelItems);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        ProgressBindings.bindProgress(this.progressView, viewModelViewState);
    }
  }
}
