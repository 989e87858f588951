/*
 * Binds a TopCustomerViewModel to a wider card layout that also has an extra label. It shows a
 * title from a resource id and a formatted card number, and sets root visibility from canSubmit.
 * The formatted card number (local field 0, bit 1) and canSubmit (local field 1, bit 2) are
 * observed; bit 4 marks a new view model and bit 8 a full invalidation. Callbacks and setViewModel
 * only mark bits and request a rebind, and executeBindings updates only the views whose bits are
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import app.promotion.cards.TopCustomerViewModel;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.VariableIds;
import resources.ViewIds;

public class StatusTextWideBinding extends CustomerCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Icon, label and extra label are located by id, into slots 3, 4 and 5 of the six-slot
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardIcon, 3);
        sViewsWithIds.put(ViewIds.cardLabel, 4);
        sViewsWithIds.put(ViewIds.cardExtraLabel, 5);
    }

    /**
     * Bits: 1 formatted card number, 2 canSubmit, 4 view model, 8 full invalidation.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    public StatusTextWideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StatusTextWideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the narrower card, slot 5 fills the superclass's last view argument; 2 is the
        // count of observed LiveData fields.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5]);
        // Every bit stays set until invalidateAll replaces them with 8.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.cardNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings (13, 12, 14) contains 8, so this one bit reruns all
            // blocks.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the formatted card number LiveData and sets bit 1; field 1 is canSubmit and
        // sets bit 2.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean boolValue = false;
        // Only the viewModel id is handled; others return false.
        if (VariableIds.viewModel == variableId) {
            setViewModel((TopCustomerViewModel) variable);
            boolValue = true;
        }
        return boolValue;
    }

    private boolean onChangeTitle(LiveData<String> viewModelTitleRes, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags = 1 | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> viewModelCanSubmit, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags = 2 | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TopCustomerViewModel viewModel) {
        // Stores into the inherited field; bit 4 makes the next pass re-register both LiveData
        // values on the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear, so updates during the pass schedule another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TopCustomerViewModel viewModel = this.viewModel;
        String viewModelFormattedCardNumberGet = null;
        int viewModelTitleRes = 0;
        boolean viewModelCanSubmitBooleanUnbox = false;
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> viewModelFormattedCardNumber = null;
                if (viewModel != null) {
                    viewModelFormattedCardNumber = viewModel.getFormattedCardNumber();
                }
                updateLiveDataRegistration(0, viewModelFormattedCardNumber);
                if (viewModelFormattedCardNumber != null) {
                    viewModelFormattedCardNumberGet = viewModelFormattedCardNumber.getValue();
                }
            }
            // The title resource comes from a plain getter, so it is re-read only on a new model
            // or a full invalidation; null becomes 0.
            if ((dirtyFlags & 12) != 0) {
                viewModelTitleRes = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTitleRes() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, viewModelCanSubmit);
                viewModelCanSubmitBooleanUnbox = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
        }
        if ((12 & dirtyFlags) != 0) {
            this.titleText.setText(viewModelTitleRes);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindingsKt.setVisible(this.mRootView, viewModelCanSubmitBooleanUnbox);
        }
        // Example: a new formatted number sets flags to 1; only mask 13 (8|4|1) matches, so only
        // the card number text is rewritten, with null when the model or LiveData is absent.
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.cardNumberText, viewModelFormattedCardNumberGet);
        }
    }
}
