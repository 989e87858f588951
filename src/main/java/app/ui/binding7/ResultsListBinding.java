/*
 * Binds the services list screen to its view model. A progress view follows the loading LiveData,
 * the recycler view follows the services LiveData, and the included toolbar binding is rebound at
 * the end of every pass. Setting the view model, or a full rebind, re-reads both LiveData and
 * re-registers observers on them. When an observed LiveData emits, onFieldChange sets its bit and
 * only the matching section runs. Lifecycle owner, invalidation and pending state are passed on to
 * the toolbar, so it stays in step with this binding.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.braletix.app.style.ui.progress2.ProgressView2;
import app.di8.BR;

public class ResultsListBinding extends ListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ProgressView2 progressView;
  // Bits 0-2: observed loading, toolbar, items; bit 3: view model; bit 4: full rebind.
  private long dirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar include sits under the root (index 0) and fills slot 3 of the four-slot bindings
    // array.
    sIncludes.setIncludes(0, new String[] { "include_toolbar_default" }, new int[] { 3 }, new int[] { di.LayoutIds.include_toolbar_default });
    sViewsWithIds = null;
  }

  public ResultsListBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ResultsListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Three local fields: 0 is the loading LiveData, 1 the toolbar and 2 the services LiveData,
    // matching the dispatch in onFieldChange.
    super(bindingComponent, root, 3, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[1], (app.bindings.StatusBarViewBinding) bindings[3]);
    this.dirtyFlags = -1L;
    this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[2];
    this.progressView.setTag(null);
    this.container.setTag(null);
    this.recyclerView.setTag(null);
    // Registers the toolbar as a child binding of this one.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 is part of every mask in executeBindings, so this makes every section run.
      this.dirtyFlags = 0x10L;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar change keeps this binding reporting pending even when its own flags are
    // clear.
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar needs the same owner so that its own LiveData can be observed.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        // The casts depend on fields 0 and 2 being registered only with these LiveData types, as
        // executeBindings does.
        return onChangeLoading((androidx.lifecycle.LiveData<progress.ViewItem>) object, fieldId);
      case 1:
        return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
      case 2:
        return onChangeItems((androidx.lifecycle.LiveData<java.util.List<app.instore.services.ServiceItemModel>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoading(final androidx.lifecycle.LiveData<progress.ViewItem> object,
      final int fieldId) {
    // Only whole-object changes (BR._all), which is how LiveData emissions are reported, mark the
    // field dirty.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(final app.bindings.StatusBarViewBinding object, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItems(
      final androidx.lifecycle.LiveData<java.util.List<app.instore.services.ServiceItemModel>> object,
      final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((app.instore.services.InstoreServicesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final app.instore.services.InstoreServicesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 3 sits in both section masks, so a new view model re-reads and re-observes both
      // LiveData.
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared together under the lock. A flag set after this point
      // belongs to the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final app.instore.services.InstoreServicesViewModel viewModel = this.viewModel;
    progress.ViewItem viewModelLoadingGetValue = null;
    java.util.List<app.instore.services.ServiceItemModel> viewModelItemsGetValue = null;
    // 0x1d covers loading (0x1), items (0x4), view model (0x8) and full rebind (0x10). A lone
    // toolbar change (0x2) skips both sections.
    if ((dirtyFlags & 0x1dL) != 0) {

      // 0x19 is full rebind, view model and loading. For example, flags of 0x4 from an items
      // emission fail this test, so loading is neither re-read nor rebound.
      if ((dirtyFlags & 0x19L) != 0) {
        androidx.lifecycle.LiveData<progress.ViewItem> viewModelLoading = null;
        if (viewModel != null) {
          viewModelLoading = viewModel.getLoadState();
        }
        // Passing the current LiveData, or null, replaces the observer on field 0. A new view
        // model's LiveData is watched and the old one is no longer observed.
        updateLiveDataRegistration(0, viewModelLoading);
        if (viewModelLoading != null) {
          viewModelLoadingGetValue = viewModelLoading.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        androidx.lifecycle.LiveData<java.util.List<app.instore.services.ServiceItemModel>> viewModelItems = null;
        if (viewModel != null) {
          viewModelItems = viewModel.getServices();
        }
        // The same replacement, for the services LiveData on field 2.
        updateLiveDataRegistration(2, viewModelItems);
        if (viewModelItems != null) {
          viewModelItemsGetValue = viewModelItems.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      app.binding.ProgressBindings.bindProgress(this.progressView,
          viewModelLoadingGetValue);
    }
    // The recycler view gets items only when the items, view model or full-rebind bit is set. A
    // null list, from a missing view model or an unset value, is passed through as is.
    if ((dirtyFlags & 0x1cL) != 0) {
      app.binding.RecyclerBindings.updateItems(this.recyclerView, viewModelItemsGetValue);
    }
    // Runs on every pass, so the toolbar's own pending changes are applied even when nothing here
    // is dirty.
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }
}
