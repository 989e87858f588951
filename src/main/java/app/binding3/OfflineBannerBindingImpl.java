/*
 * Feeds the offline banner the visibility animation published by its view model. The view model
 * setter and the StateFlow observer only set dirty bits and request a rebind. executeBindings
 * reads the flow's current value and passes it, possibly null, to
 * OfflineBannerBindings.bindAnimation.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.connectivity.OfflineBannerBindings;
import androidx.databinding.ViewDataBindingKtx;
import app.di8.BR;
import de.braletix.app.style.ui.connectivity.OfflineBannerView;
import kotlinx.coroutines.flow.StateFlow;
import offline.OfflineBannerViewModel;

public class OfflineBannerBindingImpl extends OfflineBannerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 0x1 means the animation flow changed, 0x2 means the view model was set, and 0x4 means a
   * full rebind was requested by invalidateAll(). Always accessed under synchronized(this).
   */
  private long dirtyFlags;
  
  static {
    sIncludes = null;
    // No id map is needed, because both views are found through their binding tags.
    sViewsWithIds = null;
  }
  
  public OfflineBannerBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }
  
  private OfflineBannerBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // Slot 0 is the container and slot 1 is the banner, and one observer slot is reserved for the
    // animation flow.
    super(_bindingComponent, _root, 1
        , (OfflineBannerView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // All bits are set until invalidateAll() narrows them to 0x4.
    this.dirtyFlags = -1L;
    this.offlineBanner.setTag(null);
    this.container.setTag(null);
    setRootTag(_root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all bits with 0x4, which the 0x7 mask in executeBindings still matches.
        dirtyFlags = 4;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the flow registered in executeBindings, and any other slot is ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeAnimation((StateFlow<OfflineBannerView.VisibilityAnimation>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAnimation(StateFlow<OfflineBannerView.VisibilityAnimation> AnimationFlow, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((OfflineBannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setViewModel(OfflineBannerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock, so bits set during the pass survive for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OfflineBannerViewModel viewModel = this.viewModel;
    StateFlow<OfflineBannerView.VisibilityAnimation> AnimationFlow = null;
    OfflineBannerView.VisibilityAnimation animation = null;

    // 0x7 covers every bit, so any change re-fetches the flow and rebinds the banner.
    if ((dirtyFlags & 0x7L) != 0) {
        if(viewModel != null) {
            AnimationFlow = viewModel.getVisibilityAnimation();
        }
        // Moves observer slot 0 to the current flow. With no view model it receives null, and the
        // old observation is dropped.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, AnimationFlow);
        if(AnimationFlow != null) {
            animation = AnimationFlow.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
            // Without a view model or a flow, animation stays null and bindAnimation receives
            // null.
            OfflineBannerBindings.bindAnimation(this.offlineBanner, animation);
    }
  }
}
