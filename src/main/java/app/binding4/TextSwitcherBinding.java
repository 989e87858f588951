/*
 * Holds the views of the send-onboarding layout for the binding subclass: the root frame, the
 * toolbar include's own binding and the view model field. The constructor only stores the views it
 * is given. How a new model is bound is left to setViewModel.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindings.StatusBarViewBinding;
import app.onboarding.navigation.SendOnboardingViewModel;

/**
 * Data-binding base of fragment_send_onboarding: its root, toolbar include and viewModel; TextSwitcherBindingImpl binds it.
 */
public abstract class TextSwitcherBinding extends ViewDataBinding {

  public final FrameLayout rootSendOnboarding;

  public final StatusBarViewBinding toolbarContainer;

  protected SendOnboardingViewModel mViewModel;

  protected TextSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootSendOnboarding, StatusBarViewBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootSendOnboarding = rootSendOnboarding;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * The subclass accepts null here and schedules a rebind instead of updating the views at once.
   */
  public abstract void setViewModel(@Nullable SendOnboardingViewModel viewModel);
}
