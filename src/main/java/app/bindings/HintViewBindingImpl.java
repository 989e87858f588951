/*
 * Pushes a HintView.HintData into the layout's single HintView by calling showHint whenever the
 * hint is set or the binding is first executed. In mDirtyFlags, bit 0x1 means the hint changed and
 * 0x2 means the first bind; mask 0x3 accepts either.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.hint.HintView;
import di.BindingVariables;
import ui.hint.HintViewExtensionsKt;

public class HintViewBindingImpl extends HintViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final de.braletix.app.style.ui.hint.HintView hintView;

    private long mDirtyFlags = -1L;

    public HintViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the layout's root, which is the HintView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HintViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.hintView = (de.braletix.app.style.ui.hint.HintView) bindings[0];
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is enough for the first pass because the mask in executeBindings is 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the hintView variable id is accepted. Any other id returns false.
        if (BindingVariables.hintView == variableId) {
            setHint((de.braletix.app.style.ui.hint.HintView.HintData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHint(@Nullable HintView.HintData Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the hintView property before scheduling the rebind that calls
        // showHint.
        notifyPropertyChanged(BindingVariables.hintView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // hint
        de.braletix.app.style.ui.hint.HintView.HintData hint = mHint;

        // A null hint is passed to showHint unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            HintViewExtensionsKt.showHint(this.hintView, hint);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): null
    flag mapping end*/
}
