/*
 * Base binding that exposes the title text view of its layout. SimpleTitleBinding takes that view
 * from slot 0 of its bindings array.
 */
package app.ui.binding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleBinding extends ViewDataBinding {

  public final MaterialTextView titleView;

  protected TitleBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final MaterialTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
