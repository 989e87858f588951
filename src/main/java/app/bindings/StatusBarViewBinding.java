/*
 * Abstract binding that exposes a spacer view, a StatusBarView and a Toolbar as final fields. With
 * no variables, it only saves view lookups.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.StatusBarView;

public abstract class StatusBarViewBinding extends ViewDataBinding {
  @NonNull
  public final View spacerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  protected StatusBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacerView, StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacerView = spacerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }
}
