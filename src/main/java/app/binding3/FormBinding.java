/*
 * Abstract data binding for the claim id form layout: a text input inside its TextInputLayout, a
 * submit button and a ScrollView, with a ClaimIdFormViewModel variable that subclasses keep in the
 * protected field and apply in setViewModel. The static bind helpers attach to an already inflated
 * view of LayoutIds.form and cast the result.
 */
package app.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import ui.claimid.form.ClaimIdFormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBinding extends ViewDataBinding {
  public final TextInputEditText input;
  public final TextInputLayout inputLayout;
  public final MaterialButton button;
  public final ScrollView scroll;
  protected ClaimIdFormViewModel viewModel;

  /**
   * Parameters arrive in a fixed order, with scroll before button, and each is stored in its
   * matching public field.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText input, TextInputLayout inputLayout, ScrollView scroll, MaterialButton button, MaterialTextView id) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
    this.scroll = scroll;
    this.button = button;
  }

  public abstract void setViewModel(ClaimIdFormViewModel viewModel);

  public ClaimIdFormViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds an existing view using the component from DataBindingUtil.getDefaultComponent().
   */
  public static FormBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormBinding bind(View view, Object component) {
    return (FormBinding)ViewDataBinding.bind(component, view, LayoutIds.form);
  }
}
