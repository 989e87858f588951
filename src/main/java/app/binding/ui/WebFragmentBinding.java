/*
 * Base binding for the legal document screen: a root ConstraintLayout, an included status-bar
 * toolbar binding and a custom WebView, with a LegalDocumentViewModel given through setViewModel.
 * The static bind methods attach it to a view already inflated from that layout.
 */
package app.binding.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.web.WebView;

import app.legal.document.LegalDocumentViewModel;

import app.bindings.StatusBarViewBinding;

import di4.LegalLayoutIds;

public abstract class WebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StatusBarViewBinding toolbar;

  @NonNull
  public final WebView webView;

  protected LegalDocumentViewModel mViewModel;

  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, StatusBarViewBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LegalDocumentViewModel viewModel);

  /**
   * Uses the default binding component set for the app through DataBindingUtil.
   */
  public static WebFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds under LegalLayoutIds.WEB_FRAGMENT; the cast requires the binding created for that id to
   * be a WebFragmentBinding.
   */
  @Deprecated
  public static WebFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (WebFragmentBinding)bind(component, view, LegalLayoutIds.WEB_FRAGMENT);
  }
}
