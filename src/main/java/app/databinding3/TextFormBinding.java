/*
 * Exposes the input field, its surrounding layout, the form and button containers, the scroll view
 * and the title of a text-entry screen, for code that works with the inflated view. The static
 * bind methods resolve the binding for LayoutIds.textForm, and a subclass supplies the fields
 * through the protected constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.resources2.LayoutIds;
import valnevo.ValneVoViewModel;

/**
 * View references for the text form. The toolbar is an included layout with its own binding; the
 * only variable is a ValneVoViewModel.
 */
public abstract class TextFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Child binding for the included toolbar. TextFormBindingImpl forwards its lifecycle owner, its
   * invalidation and its rebinds.
   */
  @NonNull
  public final StatusBarViewBinding toolbarInclude;

  /**
   * Model last passed to setViewModel, read on each rebind. It may be null.
   */
  protected ValneVoViewModel mViewModel;

  /**
   * Stores each view and the toolbar's child binding in final fields. _localFieldCount sets how
   * many observed values the subclass tracks.
   */
  protected TextFormBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull ConstraintLayout formLayout,
      @NonNull ConstraintLayout buttonLayout, @NonNull ScrollView scrollView,
      @NonNull MaterialTextView titleText, @NonNull StatusBarViewBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.formLayout = formLayout;
    this.buttonLayout = buttonLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ValneVoViewModel viewModel);

  @NonNull
  public static TextFormBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextFormBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view under LayoutIds.textForm and casts the result.
    return (TextFormBinding)ViewDataBinding.bind(component, view, LayoutIds.textForm);
  }
}
