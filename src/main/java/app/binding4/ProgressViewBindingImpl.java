/*
 * Connects a ProgressViewModel to a ProgressView inside a frame root. setViewModel sets bit 0x1
 * and a change in the observed state source sets 0x4 through onFieldChange. On a model change or
 * full rebind, executeBindings fetches a source from getUrlSource, registers it in slot 0 and
 * wires the view's listener to the model. On any of the three bits it then pushes the stored
 * source's current value to the view.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.di8.BR;
import res.ViewIds;
import app.progress.ui.ProgressViewModel;
import de.braletix.app.style.ui.progress.ProgressView;
import progress2.ProgressState;
import progress2.ProgressViewExtensionsKt;

/**
 * fragment_progress_dialog: the progress view shows the view model's state and reports its clicks to it. Dirty bits:
 * 0x1 viewModel, 0x2 full rebind (the dialog's accept() asks for one once its view is attached), 0x4 state changed.
 */
public class ProgressViewBindingImpl extends ProgressViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives the progress view index 1 in the bindings array, so it is found by its view id rather
    // than a binding tag.
    sViewsWithIds.put(ViewIds.progressView, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  /** The view model builds its state source anew on each read: the one observed is kept. */
  @Nullable
  private LiveData<ProgressState> stateSource;

  public ProgressViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the size of the bindings array: the root frame at 0 and the progress view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The progress view is handed to the base class, which stores it as progressView; one local
    // field slot is reserved for the state source.
    super(bindingComponent, root, 1, (View) bindings[1]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      setViewModel((ProgressViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProgressViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is used, and a whole-object change there, as a LiveData value change reports,
    // sets the state bit 0x4.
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
    ProgressViewModel viewModel = mViewModel;
    ProgressView view = (ProgressView) progressView;
    if ((dirtyFlags & 0x3L) != 0) {
      // Re-read only under 0x3: a state change alone (0x4) reuses the stored source, so the
      // registered LiveData and the one read below stay the same object.
      stateSource = viewModel != null ? viewModel.getUrlSource() : null;
      updateLiveDataRegistration(0, stateSource);
      // Runs on every model change or full rebind, also when the model is null.
      ProgressViewExtensionsKt.bindListener(view, viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Example: bits 0x4 skip the block above and only refresh the shown state, while 0x1
      // refreshes the source, the listener and the state.
      ProgressViewExtensionsKt.setProgressState(view, stateSource != null ? stateSource.getValue() : null);
    }
  }
}
