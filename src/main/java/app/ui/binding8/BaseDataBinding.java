/*
 * Abstract data binding for the base_data layout: it exposes the root ConstraintLayout, the item
 * RecyclerView and the included status-bar header binding, and holds the InstructionViewModel that
 * a generated subclass binds to those views. The static bind overloads attach to a view that is
 * already inflated.
 */
package app.ui.binding8;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.ui.resources.Layouts;

import instruction.InstructionViewModel;

public abstract class BaseDataBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final RecyclerView itemList;

  public final StatusBarViewBinding headerView;

  /**
   * Written by the subclass's setUiData and read when bindings execute.
   */
  protected InstructionViewModel uiData;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView itemList, StatusBarViewBinding headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.headerView = headerView;
  }

  public abstract void setUiData(InstructionViewModel uiData);

  public static BaseDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDataBinding bind(View view, Object component) {
    // Passes the base_data layout id to the data binding framework, which builds the matching
    // implementation for the view; the cast narrows its general ViewDataBinding result.
    return (BaseDataBinding)bind(component, view, Layouts.base_data);
  }
}
