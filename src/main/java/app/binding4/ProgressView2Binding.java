/*
 * Abstract base that stores the protected WelteVelDialogViewModel and passes the binding
 * component, root and observed-field count to ViewDataBinding; setViewModel is left to a subclass.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvolio.WelteVelDialogViewModel;

/**
 * Data-binding base of fragment_cancel_participation_dialog: its viewModel; ProgressView2BindingImpl binds it.
 */
public abstract class ProgressView2Binding extends ViewDataBinding {

  protected WelteVelDialogViewModel mViewModel;

  protected ProgressView2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WelteVelDialogViewModel viewModel);
}
