package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jaltanor.JaltaNorViewModel;
import loyalty2.BindingVariables;

/**
 * Binding of the employee activation barcode layout. The layout binds no expression, so the view
 * model is only held.
 */
public class FragmentEmployeeJaltaNorBinding extends ViewDataBinding {

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    protected JaltaNorViewModel mViewModel;
    private long mDirtyFlags;

    public FragmentEmployeeJaltaNorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentEmployeeJaltaNorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((JaltaNorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable JaltaNorViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public JaltaNorViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
