/*
 * Binds an ExpertFab model to the card layout. Its enabled flag shows or hides the title and the
 * card, its callout text fills the title, its fab index sets the image, and a card click calls
 * triggerClick. Setting the model, or a change in either observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed, using the bit layout in the flag mapping
 * note at the end.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ImageViewBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.listener.BindingClickListener;
import app.text.TextWrapper;
import di.BindingVariables;
import fab.expert.ExpertFab;

public class CardTextBindingImpl extends CardTextBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Card click listener, created once in the constructor with callback id 1. It is attached in
     * executeBindings only when bit 0x8 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Pending-work bits, guarded by this. The field starts with all bits set and is replaced by
     * 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ShapeableImageView mboundView3;

    public CardTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four layout views into an array that the private constructor
        // reads: slot 0 is the root layout, 1 the title, 2 the card and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardTextBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Two local fields are reserved, one per observed LiveData. Slot 0 is for enabled and slot
        // 1 for callout text, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            );
        // The layout tags were only needed while mapBindings located each view, so they are
        // cleared once the views are held in fields.
        this.titleText.setTag(null);
        this.card.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ShapeableImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Invalidating here makes the first executeBindings fill every view and attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers a full bind, because every mask in executeBindings (0xc, 0xd,
                // 0xe and 0x8) includes it.
                mDirtyFlags = 8L;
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
        // Only the viewModel variable id is accepted. Any other id leaves the binding unchanged
        // and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ExpertFab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration: 0 for enabled, 1 for
        // callout text. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCalloutText((LiveData<TextWrapper>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        // Only a whole-value change marks bit 0x1. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalloutText(LiveData<TextWrapper> viewModelCalloutText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        fab.expert.ExpertFab viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.triggerClick();
        }
    }

    @Override
    public void setViewModel(@Nullable ExpertFab ViewModel) {
        // Sets bit 0x4 so that every model-derived value is read again, then notifies property
        // observers and schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a change arriving during the bind sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<TextWrapper> viewModelGetCalloutText = null;
        int viewModelFabIndex = 0;
        boolean viewModelEnabledGetValue = false;
        app.text.TextWrapper viewModelCalloutTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        fab.expert.ExpertFab viewModel = mViewModel;

        // 0xf covers all four bits. When none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {

                viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0xc means the model changed (0x4) or a full bind is due (0x8). The fab index depends
            // only on the model itself.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelFabIndex = viewModel.getFabIndex();
                    }
            }
            // 0xd adds the enabled bit 0x1. For example, a LiveData update gives dirtyFlags 0x1;
            // 0x1 & 0xd is nonzero, so enabled is read again, while 0x1 & 0xe is zero, so the
            // title text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelEnabled = viewModel.getEnabled();
                    }
                    // Registration runs even with a null model, so that slot 0 is moved off any
                    // earlier LiveData. Later changes in slot 0 reach onChangeViewModelEnabled.
                    updateLiveDataRegistration(0, viewModelEnabled);

                    if (viewModelEnabled != null) {
                            // safeUnbox turns a null Boolean into false, so a missing model or
                            // unset value hides both the title and the card.
                            viewModelEnabledGetValue = safeUnbox(viewModelEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            viewModelGetCalloutText = viewModel.getCalloutText();
                    }
                    // Slot 1 routes callout text updates to onChangeViewModelCalloutText. With no
                    // model, the title receives a null TextWrapper.
                    updateLiveDataRegistration(1, viewModelGetCalloutText);

                    if (viewModelGetCalloutText != null) {
                            viewModelCalloutTextGetValue = viewModelGetCalloutText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingsKt.setUiText(this.titleText, viewModelCalloutTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The title and the card share one enabled value, so they always show or hide
            // together.
            ViewBindingsKt.setVisible(this.titleText, viewModelEnabledGetValue);
            ViewBindingsKt.setVisible(this.card, viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full bind. It reads mViewModel at click time, so
            // swapping models needs no re-attach.
            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no model, the index stays 0 and is still passed on.
            ImageViewBindings.setImageResId(this.mboundView3, viewModelFabIndex);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.calloutText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
