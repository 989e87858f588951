/*
 * Binds a layout whose FrameLayout root holds a ComposeView. The view model variable is accepted
 * through setVariable, but executeBindings only clears dirtyFlags, so no model data is written to
 * the views here. Flag handling follows a locked long that invalidateAll sets and executeBindings
 * clears.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.BindingIds;
import app.factory.ViewIds;

public class ComposeHostBinding extends ComposeHostLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    private final android.widget.FrameLayout container;

    static {
        // Only the ComposeView is located by id, and it lands in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.composeView, 1);
    }

    public ComposeHostBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Two slots: the FrameLayout root at 0 and the ComposeView at 1.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private ComposeHostBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Declares zero observable local fields and hands the id-mapped view to the base as its
        // ComposeView.
        super(
                bindingComponent,
                root,
                0,
                (androidx.compose.ui.platform.ComposeView) bindings[1]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full rebind; since nothing is bound, its only effect is to keep
            // hasPendingBindings true until the next pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // Only a TorviRixItemModel under the viewModel id is accepted; a different type fails
            // the cast.
            setViewModel((app.feed.items.TorviRixItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.feed.items.TorviRixItemModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, so hasPendingBindings returns false after it.
            dirtyFlags = 0L;
        }
    }
}
