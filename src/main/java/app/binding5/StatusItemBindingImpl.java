/*
 * Shows a month item's title resource in a text view. setItem marks bit 1 and requests a rebind,
 * invalidateAll sets bit 2, and executeBindings clears the bits and sets or clears the text; with
 * no observable fields, onFieldChange never triggers a rebind.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.analytics.limits.Month;
import app.analytics.limits.MonthItemModel;
import app.di12.StateCodes;

public class StatusItemBindingImpl extends StatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final MaterialTextView textView;
    private long mDirtyFlags;

    public StatusItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: 0 the root FrameLayout, 1 the text view; no includes or id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing inside the item is observed, so a change in it shows only
        // after another setItem call.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (MaterialTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Leaves bit 2 set so the first pass binds the text even before any item is set.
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
            // Assigned, so a pending bit 1 is replaced; mask 3 in executeBindings still covers bit
            // 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object altModel) {
        // Only STATE_ERROR_FOUR is accepted as the item variable; other ids return false.
        if (StateCodes.STATE_ERROR_FOUR == variableId) {
            setItem((MonthItemModel) altModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable MonthItemModel viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(StateCodes.STATE_ERROR_FOUR);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleRes = 0;
        Month month = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MonthItemModel item = this.mItem;
        // Mask 3 covers item replaced (1) and full rebind (2). Example: a month whose getTitle
        // returns a non-zero id is shown through setText(int), while zero takes the null branch.
        if ((dirtyFlags & 3L) != 0L) {
            month = item != null ? item.getMonth() : null;
            // A null item or month keeps titleRes at 0, and the text is then cleared.
            if (month != null) {
                titleRes = month.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            if (titleRes != 0) {
                this.textView.setText(titleRes);
            } else {
                this.textView.setText(null);
            }
        }
    }
}
