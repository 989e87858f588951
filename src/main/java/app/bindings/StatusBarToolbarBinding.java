/*
 * Abstract binding that exposes a StatusBarView and a Toolbar as final fields. It has no
 * variables, so it only saves view lookups.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.StatusBarView;

public abstract class StatusBarToolbarBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  protected StatusBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }
}
