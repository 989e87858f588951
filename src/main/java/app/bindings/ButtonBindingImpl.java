/*
 * Binds the button layout. The constructor maps the three views out of the roots, creates one
 * click wrapper and marks everything dirty so the first rebind runs. The bits in mDirtyFlags
 * decide what executeBindings does: only the full-invalidate bit 0x2 attaches the wrapper to the
 * button. A new start listener only sets 0x1 and still takes effect, because onBindingClick reads
 * the field at click time.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.BindingClickListener;
import app.listeners.start.OnStartClickListener;
import di.BindingVariables;

public class ButtonBindingImpl extends ButtonBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // State field.
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a 3-slot array from the roots' tagged views. The indices used below (0
        // icon, 2 button, 1 label) must agree with that array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.icon.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);

        setRootTag(roots);
        // Assigned before invalidateAll so the first binding pass finds the wrapper set. Source id
        // 1 is handed on to onBindingClick, which does not branch on it.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 from a listener change that leads
            // to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.startClickListener == variableId) {
            setStartClickListener((OnStartClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStartClickListener(@Nullable OnStartClickListener StartClickHandler) {
        this.startClickListener = StartClickHandler;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost while executeBindings is snapshotting
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.startClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step. A setter that runs during this pass sets its
            // bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so the wrapper is attached. After only
        // setStartClickListener they are 0x1; 0x1 & 0x2 is 0, so nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onBindingClick(int sourceId , View callbackArg_0) {
        // callback: button
        // localize variables for thread safety
        boolean startClickListenerJavaLangObjectNull = false;
        OnStartClickListener startClickListener = this.startClickListener;
        startClickListenerJavaLangObjectNull = (startClickListener) != (null);
        // With no listener set, the click does nothing.
        if (startClickListenerJavaLangObjectNull) {
            startClickListener.onStartClick();
        }
    }
    /**
     * The single wrapper created in the constructor. It is set on the button only during
     * full-invalidate passes.
     */
    private final android.view.View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): startClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
