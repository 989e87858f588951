/*
 * Abstract base for the feedback dialog binding that only stores the protected
 * FeedbackDialogViewModel and leaves setViewModel to a subclass such as RatingBindingImpl.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import feedback.dialog.FeedbackDialogViewModel;

/**
 * Data-binding base of fragment_feedback_dialog: its viewModel; RatingBindingImpl binds it.
 */
public abstract class RatingBinding extends ViewDataBinding {

  protected FeedbackDialogViewModel mViewModel;

  protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeedbackDialogViewModel viewModel);
}
