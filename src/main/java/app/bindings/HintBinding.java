/*
 * Base for a binding whose layout is driven by one HintView.HintData value, kept in model so the
 * subclass can read it when it rebinds.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.hint.HintView;

public abstract class HintBinding extends ViewDataBinding {

  protected HintView.HintData model;

  protected HintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
