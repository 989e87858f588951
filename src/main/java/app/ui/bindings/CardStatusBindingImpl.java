/*
 * Keeps the card-status views in step with a HowItWorksViewModel and carries an included toolbar
 * binding along. Five LiveData sources from the view model drive the visibility and text of the
 * card's views. setViewModel, invalidateAll and the onChange handlers record changes as bits in
 * mDirtyFlags. executeBindings takes and clears that mask, re-reads only the LiveData whose bits
 * are set, pushes the values to the views and then runs the toolbar's pending bindings.
 * Observation works only while each updateLiveDataRegistration slot id matches its case in
 * onFieldChange.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.text.TextWrapper;
import loyalty.howitworks.HowItWorksViewModel;
import loyalty2.BindingVariables;

public class CardStatusBindingImpl extends CardStatusBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the nine binding slots. Slot 8 is filled by the toolbar layout that the root
        // (index 0) includes as include_toolbar_default.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(
            0, new String[] { "include_toolbar_default" }, new int[] { 8 },
            new int[] { app.injection.LayoutIds.TOOLBAR_DEFAULT }
        );
        // No views are looked up by id, so every other slot is found through the binding tags in
        // the layout.
        VIEW_IDS = null;
    }

    /**
     * Bit map of pending work: 0x1 primary-enabled, 0x2 secondary-enabled, 0x4 subtitle, 0x8
     * toolbar, 0x10 title, 0x20 button text, 0x40 view model and 0x80 full refresh. Starting at -1
     * keeps every bit set until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public CardStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns nine slots: 0 root layout, 1 summary, 2 end
        // icon, 3 footer, 4 value, 5 start icon, 6 subtitle, 7 title and 8 toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private CardStatusBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 6 is the number of observed slots and matches onFieldChange cases 0 to 5. The casts
        // follow the base constructor's parameter order, so the slot indices are not ascending.
        // Swapping two same-typed casts would bind the wrong view without any error.
        super(bindingComponent, root, 6, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[7], (android.widget.ImageView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[4], (android.widget.ImageView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[1], (app.bindings.StatusBarViewBinding) bindings[8]);
        // Clearing each tag after mapping removes the binding markers that the layout placed on
        // these views.
        rootLayout.setTag(null);
        titleText.setTag(null);
        iconStart.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        iconEnd.setTag(null);
        footerText.setTag(null);
        summaryText.setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);

        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings pass reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x80 alone falls inside every LiveData mask in
            // executeBindings, so a full refresh re-reads every source.
            mDirtyFlags = 0x80L;
        }
        // A full refresh also covers the included toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock; the toolbar is asked afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model id is accepted. Any other id returns false, telling the caller it
        // was not handled.
        if (BindingVariables.VIEW_MODEL == variableId) {
            // The cast throws ClassCastException if a value of another type is passed with this
            // id.
            setViewModel((HowItWorksViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HowItWorksViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every LiveData mask in executeBindings. A new view model, or null,
            // therefore makes all five sources be re-read and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is passed to the toolbar binding, so both follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateLiveDataRegistration used. Case 3 is handled as the
        // toolbar, so the LiveData slots are 0, 1, 2, 4 and 5.
        switch (localFieldId) {
            case 0:
                return onChangePrimaryEnabledLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeSecondaryEnabledLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData<app.text.TextWrapper>) object, fieldId);
            case 3:
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
            case 4:
                return onChangeTitleLiveData((androidx.lifecycle.LiveData<app.text.TextWrapper>) object, fieldId);
            case 5:
                return onChangeButtonTextLiveData((androidx.lifecycle.LiveData<app.text.TextWrapper>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePrimaryEnabledLiveData(
        LiveData<Boolean> PrimaryEnabledLiveData, int fieldId
    ) {
        // Only a whole-value change (ANY_FIELD) marks the bit. Returning true makes the library
        // request a rebind; false leaves everything as it is.
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryEnabledLiveData(
        LiveData<Boolean> SecondaryEnabledLiveData, int fieldId
    ) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleLiveData(
        LiveData<TextWrapper> SubtitleLiveData, int fieldId
    ) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                // 0x8 is left out of 0xf7, so a toolbar change alone re-reads no LiveData here;
                // the toolbar rebinds itself through executeBindingsOn.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLiveData(
        LiveData<TextWrapper> TitleLiveData, int fieldId
    ) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonTextLiveData(
        LiveData<TextWrapper> ButtonTextLiveData, int fieldId
    ) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean secondaryEnabledLiveData1 = null;
        HowItWorksViewModel viewModel = this.viewModel;
        LiveData<Boolean> primaryEnabledLiveData = null;
        LiveData<Boolean> secondaryEnabledLiveData = null;
        Boolean primaryEnabledLiveData1 = null;
        LiveData<TextWrapper> buttonTextLiveData = null;
        TextWrapper subtitleLiveData1 = null;
        boolean secondaryEnabledLiveData2 = false;
        boolean primaryEnabledLiveData2 = false;
        LiveData<TextWrapper> subtitleLiveData = null;
        TextWrapper titleLiveData1 = null;
        LiveData<TextWrapper> titleLiveData = null;
        TextWrapper buttonTextLiveData1 = null;

        // 0xf7 is every bit except the toolbar's 0x8. For example, a subtitle change sets only
        // 0x4, so only the 0xc4 blocks run, here and below, and only valueText's text is
        // rewritten.
        if ((dirtyFlags & 0xf7L) != 0) {
            // Each mask is the source's own bit plus 0x40 and 0x80, e.g. 0xc1 = 0x80 | 0x40 | 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel != null ? viewModel.getPrimaryEnabledLiveData() : null
                primaryEnabledLiveData = ((viewModel) != (null)) ? viewModel.getPrimaryEnabledLiveData() : null;
                // Re-registering slot 0 observes the current LiveData and drops the previous one;
                // a null LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, primaryEnabledLiveData);
                primaryEnabledLiveData1 = ((primaryEnabledLiveData) != (null)) ? primaryEnabledLiveData.getValue() : null;
                // safeUnbox turns null into false, so a missing view model or an unset value hides
                // the views this flag controls.
                primaryEnabledLiveData2 = safeUnbox(primaryEnabledLiveData1);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel != null ? viewModel.getSecondaryEnabledLiveData() : null
                secondaryEnabledLiveData = ((viewModel) != (null)) ? viewModel.getSecondaryEnabledLiveData() : null;
                updateLiveDataRegistration(1, secondaryEnabledLiveData);
                secondaryEnabledLiveData1 = ((secondaryEnabledLiveData) != (null)) ? secondaryEnabledLiveData.getValue() : null;
                secondaryEnabledLiveData2 = safeUnbox(secondaryEnabledLiveData1);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel != null ? viewModel.getSubtitleLiveData() : null
                subtitleLiveData = ((viewModel) != (null)) ? viewModel.getSubtitleLiveData() : null;
                updateLiveDataRegistration(2, subtitleLiveData);
                subtitleLiveData1 = ((subtitleLiveData) != (null)) ? subtitleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel != null ? viewModel.getTitleLiveData() : null
                titleLiveData = ((viewModel) != (null)) ? viewModel.getTitleLiveData() : null;
                updateLiveDataRegistration(4, titleLiveData);
                titleLiveData1 = ((titleLiveData) != (null)) ? titleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel != null ? viewModel.getButtonTextLiveData() : null
                buttonTextLiveData = ((viewModel) != (null)) ? viewModel.getButtonTextLiveData() : null;
                updateLiveDataRegistration(5, buttonTextLiveData);
                buttonTextLiveData1 = ((buttonTextLiveData) != (null)) ? buttonTextLiveData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The secondary flag shows or hides titleText, iconStart and subtitleText together.
            ViewBindingsKt.setVisible(this.titleText, secondaryEnabledLiveData2);
            ViewBindingsKt.setVisible(this.iconStart, secondaryEnabledLiveData2);
            ViewBindingsKt.setVisible(this.subtitleText, secondaryEnabledLiveData2);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // titleText's text comes from the button-text source (bit 0x20) and is linkified with
            // the view model passed along.
            TextViewBindingsKt.setLinkifiedUiText(this.titleText, buttonTextLiveData1, viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The primary flag shows or hides valueText, iconEnd and footerText together.
            ViewBindingsKt.setVisible(this.valueText, primaryEnabledLiveData2);
            ViewBindingsKt.setVisible(this.iconEnd, primaryEnabledLiveData2);
            ViewBindingsKt.setVisible(this.footerText, primaryEnabledLiveData2);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // valueText shows the subtitle source (bit 0x4).
            TextViewBindingsKt.setLinkifiedUiText(this.valueText, subtitleLiveData1, viewModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // summaryText shows the title source (bit 0x10) through setUiText, without the view
            // model.
            TextViewBindingsKt.setUiText(summaryText, titleLiveData1);
        }
        // Runs after this layout's own views are updated, so the toolbar's pending changes apply
        // in the same pass.
        executeBindingsOn(this.toolbar);
    }
}
