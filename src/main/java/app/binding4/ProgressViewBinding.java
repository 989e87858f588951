/*
 * Abstract base of the progress dialog binding: it keeps the progress view handed over by the
 * subclass and the ProgressViewModel slot, exposes the model through getViewModel, and bind
 * returns the binding for an already inflated view of LayoutIdConstants.PROGRESS_DIALOG with the
 * default component.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.progress.ui.ProgressViewModel;
import resources.LayoutIdConstants;

/**
 * Data-binding base of fragment_progress_dialog: its progress view and viewModel; ProgressViewBindingImpl binds it.
 */
public abstract class ProgressViewBinding extends ViewDataBinding {

  /**
   * Typed as a plain View; the subclass casts it to ProgressView when binding.
   */
  public final View progressView;

  protected ProgressViewModel mViewModel;

  protected ProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }

  public abstract void setViewModel(@Nullable ProgressViewModel viewModel);

  @Nullable
  public ProgressViewModel getViewModel() {
    return mViewModel;
  }

  public static ProgressViewBinding bind(View view) {
    return (ProgressViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIdConstants.PROGRESS_DIALOG);
  }
}
