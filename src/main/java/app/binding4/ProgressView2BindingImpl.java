/*
 * Binds a WelteVelDialogViewModel's state LiveData to a ProgressView2 inside a frame root.
 * setViewModel sets bit 0x1 and requests a rebind, and a value change in the observed LiveData
 * sets 0x4 through onFieldChange. executeBindings then re-reads getState, moves the single
 * LiveData registration to that object and passes its current value to
 * ProgressBindings.bindProgress. The state passed on is null whenever the model, its LiveData or
 * the LiveData's value is null.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.di8.BR;
import de.braletix.app.style.ui.progress2.ProgressView2;
import progress.ViewItem;
import renvolio.WelteVelDialogViewModel;

/**
 * fragment_cancel_participation_dialog: the progress view shows the view model's state (the question with its
 * buttons, progress, the answer), and its buttons report to the view model. Dirty bits: 0x1 viewModel, 0x2 full
 * rebind, 0x4 state changed.
 */
public class ProgressView2BindingImpl extends ProgressView2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final ProgressView2 mboundView1;

  private long mDirtyFlags = -1L;

  public ProgressView2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 bound views: the frame at index 0 and the progress view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProgressView2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, reserved for the state LiveData.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ProgressView2) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((WelteVelDialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WelteVelDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, and only a whole-object change (BR._all), which is how a LiveData value
    // change is reported, marks the state bit.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    WelteVelDialogViewModel viewModel = mViewModel;
    LiveData<ViewItem> viewModelState = null;
    ViewItem state = null;
    // Any of the three bits reruns the whole block; for example a state change alone (0x4) still
    // calls getState again before reading the value.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelState = viewModel.getState();
      }
      // Called even with null, which drops the observer left on a previous model's LiveData.
      updateLiveDataRegistration(0, viewModelState);
      if (viewModelState != null) {
        state = viewModelState.getValue();
      }
      ProgressBindings.bindProgress(this.mboundView1, state);
    }
  }
}
