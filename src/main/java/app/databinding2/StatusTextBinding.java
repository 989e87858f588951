/*
 * Binds a TopCustomerViewModel to a card layout: a title text taken from a resource id, a
 * formatted card number, and root visibility. Two LiveData values are observed, the formatted card
 * number as local field 0 and canSubmit as local field 1, each with its own dirty bit; bit 4 marks
 * a new view model and bit 8 a full invalidation. Change callbacks and setViewModel only set bits
 * and request a rebind, and executeBindings then reads and writes only the parts whose bits are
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

public class StatusTextBinding extends CustomerCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon and label are located by id, into slots 3 and 4 of the five-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardIcon, 3);
        sViewsWithIds.put(ViewIds.cardLabel, 4);
    }

    /**
     * Bits: 1 formatted card number, 2 canSubmit, 4 view model, 8 full invalidation; guarded by
     * synchronized (this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    public StatusTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing null fills the superclass slot that this layout has no view for; 2 is the
        // number of observed LiveData fields.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2], null);
        // All bits stay set until invalidateAll leaves just 8.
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
            // 8 alone reruns everything, since masks 13, 12 and 14 each contain 8.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries the formatted card number registered in executeBindings and sets
        // bit 1; field 1 carries canSubmit and sets bit 2. Returning true asks the base class for
        // a rebind.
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
        // Any variable id other than viewModel is rejected with false.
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
        // Stores into the inherited field that executeBindings reads; bit 4 is in every data mask,
        // so both registrations move to the new model.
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
        synchronized (this) {
            // Taking and clearing the bits together means a change arriving mid-pass triggers a
            // new pass.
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
            // getTitleRes is not LiveData, so the title is refreshed only with a new model or a
            // full invalidation (12 = 8|4); a null model or id becomes 0.
            if ((dirtyFlags & 12) != 0) {
                viewModelTitleRes = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTitleRes() : null);
            }
            // Example: canSubmit changing sets flags to 2; only mask 14 matches, so root
            // visibility alone is re-applied with the new value, or false if it is null.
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
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.cardNumberText, viewModelFormattedCardNumberGet);
        }
    }
}
