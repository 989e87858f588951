/*
 * Binds the tabs layout, whose only live part is the included toolbar binding. Invalidation, the
 * pending check and the lifecycle owner are each passed on to the toolbar so the two bindings stay
 * in step. executeBindings just runs the toolbar's pending bindings.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import app.di8.ViewIds;
import app.tabs2.ContentViewModel;
import toolbar.ToolbarLayoutIds;

import com.google.android.material.tabs.TabLayout;

public class TabsBindingImpl extends TabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root in slot 0 includes include_toolbar_default, and that include's binding is stored in
    // slot 1.
    sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {1}, new int[] {ToolbarLayoutIds.includeToolbarDefault});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tabs, 2);
    // tabs and pager take slots 2 and 3, filling the four slots passed to mapBindings.
    sViewsWithIds.put(ViewIds.pager, 3);
  }

  public TabsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private TabsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // The one observer slot watches the toolbar binding and reports through onFieldChange slot 0.
    super(_bindingComponent, _root, 1, (ConstraintLayout) bindings[0], (TabLayout) bindings[2], (StatusBarViewBinding) bindings[1], (ViewPager2) bindings[3]);
    this.dirtyFlags = -1L;
    this.container.setTag(null);
    // Registers the toolbar as a child so that its changes mark this binding dirty.
    setContainedBinding(this.toolbar);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar also counts as pending here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeToolbar((StatusBarViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(StatusBarViewBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding needs the same owner to observe LiveData in its own layout.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ContentViewModel ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags without reading them. This layout binds no expressions of its own, so the
      // only work is flushing the toolbar.
      this.dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
