/*
 * Binds a HintView.HintData to a primary and a secondary button. Both get the hint's button label;
 * the primary shows when hasBorder is true and the secondary when isSolidButton is true, and a
 * click on either calls openButtonUrl on the current hint. setHint sets bit 0x1 and the
 * constructor's invalidateAll sets 0x2, and executeBindings consumes these bits to decide what to
 * refresh.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.MaterialButtonBindings;
import app.binding.ViewBindingsKt;
import app.listener.BindingClickListener;
import di.BindingVariables;

public class HintButtonsBindingImpl extends HintButtonsBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Both listeners are created in the constructor with ids 1 and 2, the cases onClick switches
     * on. They are attached only on the first bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public HintButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HintButtonsBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first bind. It attaches the listeners and, being inside mask 0x3,
                // also applies the hint.
                mDirtyFlags = 2L;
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
        // Only the hintButtons variable id is accepted. Any other id returns false.
        if (BindingVariables.hintButtons == variableId) {
            setHint((de.braletix.app.style.ui.hint.HintView.HintData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there are no field changes to
        // report.
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case reads mHint at click time, so a click before setHint, or after it was set to
        // null, does nothing.
        switch(callbackId) {
            case 1: {
                // hint != null
                boolean hintJavaLangObjectNull = false;
                // hint
                de.braletix.app.style.ui.hint.HintView.HintData hint = mHint;

                hintJavaLangObjectNull = (hint) != (null);
                if (hintJavaLangObjectNull) {

                    hint.openButtonUrl();
                }
                break;
            }
            case 2: {
                // hint != null
                boolean hintJavaLangObjectNull = false;
                // hint
                de.braletix.app.style.ui.hint.HintView.HintData hint = mHint;

                hintJavaLangObjectNull = (hint) != (null);
                if (hintJavaLangObjectNull) {

                    hint.openButtonUrl();
                }
                break;
            }
        }
    }

    @Override
    public void setHint(@Nullable de.braletix.app.style.ui.hint.HintView.HintData Hint) {
        // Bit 0x1 asks for the label and visibility to be read again. Listeners are not reattached
        // because they read mHint at click time.
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.hintButtons);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setHint during the bind
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hintIsSolidButton = false;
        app.text.TextWrapper hintButtonLabel = null;
        boolean hintHasBorder = false;
        de.braletix.app.style.ui.hint.HintView.HintData hint = mHint;

        // With a null hint, the label stays null and both visibility flags stay false, so both
        // buttons are hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (hint != null) {
                    // read hint.buttonLabel
                    hintButtonLabel = hint.getButtonLabel();
                    // read hint.isSolidButton
                    hintIsSolidButton = hint.isSolidButton();
                    // read hint.hasBorder
                    hintHasBorder = hint.hasBorder();
                }
            }
        // Only the first bind attaches listeners. For example, after setHint dirtyFlags is 0x1;
        // 0x1 & 0x2 is zero, so this step is skipped, while 0x1 & 0x3 still updates text and
        // visibility.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons receive the same label. Their visibility flags alone decide which one
            // the user sees.
            MaterialButtonBindings.setTextFrom(this.primaryButton, hintButtonLabel);
            ViewBindingsKt.setVisible(this.primaryButton, hintHasBorder);
            MaterialButtonBindings.setTextFrom(this.secondaryButton, hintButtonLabel);
            ViewBindingsKt.setVisible(this.secondaryButton, hintIsSolidButton);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): null
    flag mapping end*/
}
