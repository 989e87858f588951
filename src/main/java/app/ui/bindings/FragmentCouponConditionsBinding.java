package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.StatusBarViewBinding;
import app.injection.LayoutIds;
import de.braletix.app.R;
import loyalty.coupon.conditions.CouponConditionsViewModel;
import loyalty2.BindingVariables;

/**
 * Binding of the coupon conditions layout. The layout binds no expression: the view model is only
 * held, and the included toolbar binds itself.
 */
public class FragmentCouponConditionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootCouponConditions;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final StatusBarViewBinding toolbarContainer;
    @Nullable
    protected CouponConditionsViewModel mViewModel;
    private long mDirtyFlags;

    static {
        // Slot 0 the root, which includes the toolbar at slot 1; the scroll view is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{1}, new int[]{
                LayoutIds.include_toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
    }

    public FragmentCouponConditionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCouponConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.rootCouponConditions = (FrameLayout) bindings[0];
        this.rootCouponConditions.setTag(null);
        this.toolbarContainer = (StatusBarViewBinding) bindings[1];
        setContainedBinding(this.toolbarContainer);
        this.scrollView = (ScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarContainer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar.
        if (localFieldId == 0 && fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((CouponConditionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable CouponConditionsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public CouponConditionsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarContainer);
    }
}
