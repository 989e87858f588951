package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics.limits.EmptyTipsItemModel;
import app.di8.BR;

/**
 * Binding of the empty tips row layout. The layout binds no expression, so the item is only held.
 */
public class EmptyTipsStateElementBinding extends ViewDataBinding {

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    protected EmptyTipsItemModel mItem;
    private long mDirtyFlags;

    public EmptyTipsStateElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyTipsStateElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((EmptyTipsItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable EmptyTipsItemModel item) {
        this.mItem = item;
    }

    @Nullable
    public EmptyTipsItemModel getItem() {
        return this.mItem;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
