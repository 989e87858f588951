/*
 * Binds an IxreRelViewModel's LiveData to the search list screen. setViewModel sets dirty bit 0x40
 * and invalidateAll sets 0x80. Each of the five LiveData read from the model is registered in its
 * own observer slot. When one of them emits, onFieldChange sets that slot's bit, so only the views
 * fed by that LiveData are rebound. executeBindings clears the bits under a lock and re-reads and
 * re-registers the affected LiveData. It then updates the progress view, the visibility of two
 * texts and the card, and the RecyclerView's items, and finally rebinds the included toolbar on
 * every pass.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;
import app.injection.LayoutIds;
import loyalty2.BindingVariables;
import loyalty2.IdRes;
import ixrerel.IxreRelViewModel;
import jalbenor.ParticipatingStoreItemModel;
import progress.ViewItem;

import java.util.List;

public class SearchListBindingImpl extends SearchListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: the included toolbar layout sits inside the root (slot 0) and takes slot 6, and
    // the search view, which has an id but no binding, takes slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {6}, new int[] {LayoutIds.include_toolbar_default});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.search_view, 7);
  }

  // views
  private final ProgressView2 progressView;

  public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six observed slots: 0, 1, 2, 4 and 5 hold LiveData from the view model, and 3 holds the
    // toolbar binding.
    super(bindingComponent, root, 6
        , (MaterialTextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (SearchView) bindings[7]
        , (MaterialCardView) bindings[2]
        , (RecyclerView) bindings[4]
        , (MaterialTextView) bindings[1]
        , (StatusBarViewBinding) bindings[6]
        );
    // The progress view is bound but the base type does not expose it, so it is held privately.
    this.progressView = (ProgressView2) bindings[5];
    this.progressView.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.cardView.setTag(null);
    this.recyclerView.setTag(null);
    this.subtitleText.setTag(null);
    // Makes this binding the toolbar's container, so rebind requests from the toolbar are routed
    // through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x80 is the full-rebind bit. Together with 0x40 it appears in every mask in
            // executeBindings, so all five LiveData are read again.
            mDirtyFlags = 0x80L;
    }
    // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as well, because executeBindings rebinds the toolbar
    // within this pass.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((IxreRelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(IxreRelViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 makes every LiveData block run on the next pass. The old model's LiveData are
      // then replaced in their slots by the new model's, or unregistered if the new model is null.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots map to bits as follows: slot 0 to 0x1 (state), 1 to 0x2 (isDefaultIntention), 2 to 0x4
    // (searchEmpty), 3 to 0x8 (toolbar), 4 to 0x10 (stores) and 5 to 0x20 (isEmptyState). The
    // registrations in executeBindings decide which LiveData occupies each slot.
    switch (localFieldId) {
      case 0 :
        return onChangeState((LiveData<ViewItem>) object, fieldId);
      case 1 :
        return onChangeEmpty((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeToolbar((StatusBarViewBinding) object, fieldId);
      case 4 :
        return onChangeItems((LiveData<List<ParticipatingStoreItemModel>>) object, fieldId);
      case 5 :
        return onChangeError((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeState(LiveData<ViewItem> state, int fieldId) {
    // Only a change reported for all properties, which is how a LiveData emission arrives, sets
    // the bit; returning true asks for a rebind.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmpty(LiveData<Boolean> empty, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(StatusBarViewBinding Toolbar, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        // Bit 0x8 is in none of the masks in executeBindings; the toolbar is rebound through
        // executeBindingsOn regardless.
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItems(LiveData<List<ParticipatingStoreItemModel>> items, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeError(LiveData<Boolean> error, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // LiveData registrations observe through the lifecycle owner, so the toolbar needs the same
    // owner for its own LiveData to update.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock keeps bits set by emissions or by setViewModel during
      // this pass for the next pass.
      mDirtyFlags = 0;
    }
    LiveData<List<ParticipatingStoreItemModel>> viewModelItems = null;
    boolean isEmptyArgs = false;
    boolean viewModelIsDefaultIntention = false;
    IxreRelViewModel viewModel = mViewModel;
    boolean viewModelSearchEmpty = false;
    // This local holds the isDefaultIntention LiveData and later the searchEmpty one; each block
    // registers and reads it before the next block reuses the variable.
    LiveData<Boolean> viewModelSearchEmptyViewModelIsDefaultIntention = null;
    List<ParticipatingStoreItemModel> viewModelItemsValue = null;
    LiveData<ViewItem> viewModelState = null;
    LiveData<Boolean> viewModelIsEmptyState = null;
    ViewItem viewModelStateValue = null;
    Boolean viewModelIsEmptyStateValue = null;
    Boolean viewModelSearchEmptyViewModelSearchEmptyViewModelIsDefaultIntention = null;
    Boolean viewModelSearchEmptyViewModelSearchEmpty = null;

    // 0xf7 is every bit except the toolbar's 0x8, so a change to the toolbar alone skips all view
    // model reads.
    if ((dirtyFlags & 0xf7L) != 0) {


      // 0xc1 is state's bit 0x1 plus 0x40 and 0x80; the other blocks follow the same pattern with
      // 0x2, 0x4, 0x10 and 0x20. For example, an emission from isEmptyState sets only 0x20, so
      // only the 0xe0 blocks run and only the card's visibility changes.
      if ((dirtyFlags & 0xc1L) != 0) {

        if (viewModel != null) {
          // read viewModel.state
          viewModelState = viewModel.getState();
        }
        // Registering even a null LiveData matters, because it drops the slot 0 observer when the
        // model or its state is null.
        updateLiveDataRegistration(0, viewModelState);


        if (viewModelState != null) {
          // read viewModel.state.getValue()
          viewModelStateValue = viewModelState.getValue();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        if (viewModel != null) {
          // read viewModel.isDefaultIntention
          viewModelSearchEmptyViewModelIsDefaultIntention = viewModel.isDefaultIntention();
        }
        updateLiveDataRegistration(1, viewModelSearchEmptyViewModelIsDefaultIntention);


        if (viewModelSearchEmptyViewModelIsDefaultIntention != null) {
          // read viewModel.isDefaultIntention.getValue()
          viewModelSearchEmptyViewModelSearchEmptyViewModelIsDefaultIntention = viewModelSearchEmptyViewModelIsDefaultIntention.getValue();
        }
        // safeUnbox turns a null Boolean, whether from a missing model, LiveData or value, into
        // false.
        viewModelIsDefaultIntention = safeUnbox(viewModelSearchEmptyViewModelSearchEmptyViewModelIsDefaultIntention);
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (viewModel != null) {
          // read viewModel.searchEmpty
          viewModelSearchEmptyViewModelIsDefaultIntention = viewModel.getSearchEmpty();
        }
        updateLiveDataRegistration(2, viewModelSearchEmptyViewModelIsDefaultIntention);


        if (viewModelSearchEmptyViewModelIsDefaultIntention != null) {
          // read viewModel.searchEmpty.getValue()
          viewModelSearchEmptyViewModelSearchEmpty = viewModelSearchEmptyViewModelIsDefaultIntention.getValue();
        }
        viewModelSearchEmpty = safeUnbox(viewModelSearchEmptyViewModelSearchEmpty);
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (viewModel != null) {
          // read viewModel.stores
          viewModelItems = viewModel.getStoresLiveData();
        }
        updateLiveDataRegistration(4, viewModelItems);


        if (viewModelItems != null) {
          // read viewModel.stores.getValue()
          viewModelItemsValue = viewModelItems.getValue();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {

        if (viewModel != null) {
          // read viewModel.isEmptyState
          viewModelIsEmptyState = viewModel.isEmptyState();
        }
        updateLiveDataRegistration(5, viewModelIsEmptyState);


        if (viewModelIsEmptyState != null) {
          // read viewModel.isEmptyState.getValue()
          viewModelIsEmptyStateValue = viewModelIsEmptyState.getValue();
        }
        isEmptyArgs = safeUnbox(viewModelIsEmptyStateValue);
      }
    }
    // batch finished
    if ((dirtyFlags & 0xc1L) != 0) {

      // A missing model or unset state passes null to bindProgress.
      ProgressBindings.bindProgress(this.progressView, viewModelStateValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      ViewBindingsKt.setVisible(this.titleText, viewModelSearchEmpty);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      ViewBindingsKt.setVisible(this.cardView, isEmptyArgs);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      // A missing model, LiveData or value passes a null list.
      RecyclerBindings.updateItems(this.recyclerView, viewModelItemsValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      ViewBindingsKt.setVisible(this.subtitleText, viewModelIsDefaultIntention);
    }
    // Runs on every pass, whichever bits were set.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
