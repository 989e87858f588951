/*
 * Two-way binding for a two-field form. It pushes a TopCustomerViewModel's LiveData values into
 * the text inputs, focus state, error and helper texts, button enablement and root visibility.
 * Four InverseBindingListener fields push typed text and focus changes back into the model's
 * MutableLiveData. Each observed LiveData owns one local field id (0 to 7) and one dirty bit; bit
 * 256 marks a new view model and bit 512 a full invalidation. Change callbacks and setViewModel
 * only set bits and request a rebind, and executeBindings later snapshots and clears the bits,
 * re-reads only the affected values and updates only the matching views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.EditTextBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.lazy.factory.ClickForwarder;
import app.promotion.cards.TopCustomerViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.VariableIds;
import resources.ViewIds;

public class LoginFormBinding extends FormBaseBinding implements ClickForwarder.ClickHandler {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the stamp view is located by its id, and mapBindings puts it into slot 8 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.stamp, 8);
    }

    /**
     * One bit per source of change: 1 store-digits error, 2 card number text, 4 card input
     * touched, 8 submit enabled, 16 card number error, 32 store-digits touched, 64 card number
     * missing, 128 store-digits text, 256 view model replaced, 512 full invalidation. Always read
     * and written under synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Attached to the first input as a text watcher in executeBindings; copies the current text
     * into the model's card number input. With no model, or a null LiveData, the typed text is not
     * stored anywhere.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstInputTextGet = TextViewBindingAdapter.getTextString(LoginFormBinding.this.firstInput);
            TopCustomerViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean valid = true;
            if (!(viewModel != null)) {
                valid = false;
            } else {
                MutableLiveData<String> cardNumberInput = viewModel.getCardNumberInput();
                if (!(cardNumberInput != null)) {
                    valid = false;
                }
                if (valid) {
                    // Setting the value fires local field 1, so the next pass writes the text back
                    // to the view; TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, which keeps this round trip from looping.
                    cardNumberInput.setValue(firstInputTextGet);
                }
            }
        }
    };
    /**
     * Attached as the first input's focus-change listener; copies its focused state into
     * cardInputTouched.
     */
    private InverseBindingListener firstCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firstInputFocused = ViewBindingsKt.isFocused(LoginFormBinding.this.firstInput);
            TopCustomerViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean valid = true;
            if (!(viewModel != null)) {
                valid = false;
            } else {
                MutableLiveData<Boolean> cardInputTouched = viewModel.getCardInputTouched();
                if (!(cardInputTouched != null)) {
                    valid = false;
                }
                if (valid) {
                    cardInputTouched.setValue(firstInputFocused);
                }
            }
        }
    };
    /**
     * Same pattern for the second input's text, written into storeDigitsInput.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondInputTextGet = TextViewBindingAdapter.getTextString(LoginFormBinding.this.secondInput);
            TopCustomerViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean valid = true;
            if (!(viewModel != null)) {
                valid = false;
            } else {
                MutableLiveData<String> storeDigitsInput = viewModel.getStoreDigitsInput();
                if (!(storeDigitsInput != null)) {
                    valid = false;
                }
                if (valid) {
                    storeDigitsInput.setValue(secondInputTextGet);
                }
            }
        }
    };
    /**
     * Same pattern for the second input's focus, written into storeDigitsTouched.
     */
    private InverseBindingListener secondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean secondInputFocused = ViewBindingsKt.isFocused(LoginFormBinding.this.secondInput);
            TopCustomerViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean valid = true;
            if (!(viewModel != null)) {
                valid = false;
            } else {
                MutableLiveData<Boolean> storeDigitsTouched = viewModel.getStoreDigitsTouched();
                if (!(storeDigitsTouched != null)) {
                    valid = false;
                }
                if (valid) {
                    storeDigitsTouched.setValue(secondInputFocused);
                }
            }
        }
    };
    /**
     * Bindings slot 0; its visibility follows cardNumberMissing.
     */
    private final ConstraintLayout mRootView;
    /**
     * Edit texts in slots 3 and 5, inside the two input layouts.
     */
    private final TextInputEditText firstInput;
    private final TextInputEditText secondInput;
    /**
     * Created once in the constructor and attached on the first full binding; firstClickListener
     * carries id 2 and secondClickListener id 1.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Receives clicks by forwarder id: 1 comes from primaryButton and calls
     * onRetryLegacySendClick, 2 comes from secondaryButton and calls onFaqClick. The model is read
     * at click time, so a click before setViewModel, or after it was set to null, does nothing;
     * unknown ids are ignored.
     */
    @Override
    public final void onItemClick(int id, View root0) {
        TopCustomerViewModel viewModel0;
        TopCustomerViewModel viewModel1;
        switch (id) {
            case 1:
                viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    viewModel1.onRetryLegacySendClick();
                }
                break;
            case 2:
                viewModel0 = this.mViewModel;
                if (viewModel0 != null) {
                    viewModel0.onFaqClick();
                }
                break;
        }
    }

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects nine views into an array indexed the way the
        // private constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 message text, 2 and 4 input layouts, 3 and 5 edit texts, 6 and 7
        // buttons, 8 stamp. The 8 passed to super is the number of LiveData local fields that
        // onFieldChange dispatches.
        super(bindingComponent, root, 8, (MaterialButton) bindings[6], (MaterialButton) bindings[7], (TextInputLayout) bindings[2], (MaterialTextView) bindings[1], (ImageView) bindings[8], (TextInputLayout) bindings[4]);
        // All bits stay set until invalidateAll narrows them to 512, so hasPendingBindings reports
        // true throughout construction.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate each view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.firstInputLayout.setTag(null);
        this.messageText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.firstInput = (TextInputEditText) bindings[3];
        this.firstInput.setTag(null);
        this.secondInput = (TextInputEditText) bindings[5];
        this.secondInput.setTag(null);
        this.secondInputLayout.setTag(null);
        setRootTag(root);
        // These ids match onItemClick: 2 leads to onFaqClick and 1 to onRetryLegacySendClick.
        this.firstClickListener = new ClickForwarder(this, 2);
        this.secondClickListener = new ClickForwarder(this, 1);
        // Schedules the first full pass, which also installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including before the first executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 512 alone reruns everything, because every mask tested in
            // executeBindings contains 512.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ViewDataBinding calls this when a LiveData registered under a local field id changes;
        // the id is the first argument to updateLiveDataRegistration in executeBindings. 0 is
        // store-digits error, 1 card number input, 2 card input touched, 3 submit enabled, 4 card
        // number error, 5 store-digits touched, 6 card number missing, 7 store-digits input.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSecondCount((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeFirstText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeFirstChecked((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeFirstEnabled((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeFirstCount((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeSecondChecked((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeSecondEnabled((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeSecondText((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean boolValue = false;
        // Only the viewModel variable id is accepted; any other id leaves the binding untouched
        // and returns false.
        if (VariableIds.viewModel == variableId) {
            setViewModel((TopCustomerViewModel) variable);
            boolValue = true;
        }
        return boolValue;
    }

    private boolean onChangeFirstText(MutableLiveData<String> viewModelCardNumberInput, int fieldId) {
        // Each onChange handler sets its bit only for a whole-object change (VariableIds.all) and
        // reports whether it did; the bit decides which blocks of executeBindings rerun.
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new card number error sets flags to 16; of the masks in executeBindings only 784
     * (512|256|16) matches, so only the first layout's error is re-read and set.
     */
    private boolean onChangeFirstCount(LiveData<Integer> viewModelFirstInputError, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondText(MutableLiveData<String> viewModelStoreDigitsInput, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondCount(LiveData<Integer> viewModelStoreDigitsError, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstChecked(MutableLiveData<Boolean> viewModelCardInputTouched, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondChecked(MutableLiveData<Boolean> viewModelStoreDigitsTouched, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstEnabled(LiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 drives root visibility through mask 832.
     */
    private boolean onChangeSecondEnabled(LiveData<Boolean> viewModelCardNumberMissing, int fieldId) {
        if (fieldId == VariableIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TopCustomerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change landing while views are updated sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TopCustomerViewModel viewModel = this.mViewModel;
        Integer viewModelStoreDigitsErrorGet = null;
        String viewModelCardNumberInputGet = null;
        boolean viewModelCardInputTouchedBoolUnbox = false;
        int viewModelMaxLength = 0;
        Integer viewModelCardNumberHelperRes = null;
        int viewModelMessageResInt = 0;
        boolean viewModelSubmitEnabledBoolUnbox = false;
        Integer viewModelCardNumberErrorGet = null;
        boolean viewModelStoreDigitsTouchedBoolUnbox = false;
        boolean viewModelCardNumberMissingBoolUnbox = false;
        String viewModelStoreDigitsInputGet = null;
        // 1023 covers all ten bits. Locals left at their defaults (null, 0, false) are what the
        // views receive when the model or a LiveData is null.
        if ((1023 & dirtyFlags) != 0) {
            if ((dirtyFlags & 769) != 0) {
                LiveData<Integer> viewModelStoreDigitsError = null;
                if (viewModel != null) {
                    viewModelStoreDigitsError = viewModel.getStoreDigitsError();
                }
                // Registers the current LiveData under local field 0, replacing any earlier one,
                // or drops the registration when it is null, so a replaced model stops driving
                // this binding.
                updateLiveDataRegistration(0, viewModelStoreDigitsError);
                if (viewModelStoreDigitsError != null) {
                    viewModelStoreDigitsErrorGet = viewModelStoreDigitsError.getValue();
                }
            }
            if ((dirtyFlags & 770) != 0) {
                LiveData<String> viewModelCardNumberInput = null;
                if (viewModel != null) {
                    viewModelCardNumberInput = viewModel.getCardNumberInput();
                }
                updateLiveDataRegistration(1, viewModelCardNumberInput);
                if (viewModelCardNumberInput != null) {
                    viewModelCardNumberInputGet = viewModelCardNumberInput.getValue();
                }
            }
            if ((dirtyFlags & 772) != 0) {
                LiveData<Boolean> viewModelCardInputTouched = null;
                if (viewModel != null) {
                    viewModelCardInputTouched = viewModel.getCardInputTouched();
                }
                updateLiveDataRegistration(2, viewModelCardInputTouched);
                // safeUnbox maps a null Boolean to false.
                viewModelCardInputTouchedBoolUnbox = ViewDataBinding.safeUnbox(viewModelCardInputTouched != null ? viewModelCardInputTouched.getValue() : null);
            }
            // These three getters return plain values, not LiveData, so they are read only when
            // the model is replaced or everything is invalidated (768 = 512|256); later changes to
            // them are not observed.
            if ((dirtyFlags & 768) != 0) {
                Integer viewModelMessageRes = null;
                if (viewModel != null) {
                    viewModelMaxLength = viewModel.getMaxGroupLength();
                    viewModelCardNumberHelperRes = viewModel.getPrimaryLabelRes();
                    viewModelMessageRes = viewModel.getSecondaryLabelRes();
                }
                // A null resource id unboxes to 0.
                viewModelMessageResInt = ViewDataBinding.safeUnbox(viewModelMessageRes);
            }
            if ((dirtyFlags & 776) != 0) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(3, viewModelSubmitEnabled);
                viewModelSubmitEnabledBoolUnbox = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 784) != 0) {
                LiveData<Integer> viewModelCardNumberError = null;
                if (viewModel != null) {
                    viewModelCardNumberError = viewModel.getCardNumberError();
                }
                updateLiveDataRegistration(4, viewModelCardNumberError);
                if (viewModelCardNumberError != null) {
                    viewModelCardNumberErrorGet = viewModelCardNumberError.getValue();
                }
            }
            if ((dirtyFlags & 800) != 0) {
                LiveData<Boolean> viewModelStoreDigitsTouched = null;
                if (viewModel != null) {
                    viewModelStoreDigitsTouched = viewModel.getStoreDigitsTouched();
                }
                updateLiveDataRegistration(5, viewModelStoreDigitsTouched);
                viewModelStoreDigitsTouchedBoolUnbox = ViewDataBinding.safeUnbox(viewModelStoreDigitsTouched != null ? viewModelStoreDigitsTouched.getValue() : null);
            }
            if ((dirtyFlags & 832) != 0) {
                LiveData<Boolean> viewModelCardNumberMissing = null;
                if (viewModel != null) {
                    viewModelCardNumberMissing = viewModel.getCardNumberMissing();
                }
                updateLiveDataRegistration(6, viewModelCardNumberMissing);
                viewModelCardNumberMissingBoolUnbox = ViewDataBinding.safeUnbox(viewModelCardNumberMissing != null ? viewModelCardNumberMissing.getValue() : null);
            }
            if ((dirtyFlags & 896) != 0) {
                LiveData<String> viewModelStoreDigitsInput = null;
                if (viewModel != null) {
                    viewModelStoreDigitsInput = viewModel.getStoreDigitsInput();
                }
                updateLiveDataRegistration(7, viewModelStoreDigitsInput);
                if (viewModelStoreDigitsInput != null) {
                    viewModelStoreDigitsInputGet = viewModelStoreDigitsInput.getValue();
                }
            }
        }
        // Views are written only for the bits that are set, so untouched views keep their last
        // values.
        if ((dirtyFlags & 776) != 0) {
            primaryButton.setEnabled(viewModelSubmitEnabledBoolUnbox);
        }
        // The listeners never change, so they are attached only on a full invalidation, which the
        // constructor triggers once.
        if ((512 & dirtyFlags) != 0) {
            primaryButton.setOnClickListener(secondClickListener);
            secondaryButton.setOnClickListener(firstClickListener);
            ViewBindingsKt.setOnFocusChangeListener(firstInput, firstCheckedListener);
            TextViewBindingAdapter.setTextWatcher(firstInput, null, null, null, firstTextListener);
            ViewBindingsKt.setOnFocusChangeListener(secondInput, secondCheckedListener);
            TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, secondTextListener);
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingsKt.setErrorRes(firstInputLayout, viewModelCardNumberErrorGet);
        }
        if ((768 & dirtyFlags) != 0) {
            TextViewBindingsKt.setHelperTextRes(firstInputLayout, viewModelCardNumberHelperRes);
            messageText.setText(viewModelMessageResInt);
            EditTextBindings.setTextResId(firstInput, viewModelMaxLength);
        }
        if ((832 & dirtyFlags) != 0) {
            ViewBindingsKt.setVisible(mRootView, viewModelCardNumberMissingBoolUnbox);
        }
        if ((dirtyFlags & 770) != 0) {
            TextViewBindingAdapter.setText(firstInput, viewModelCardNumberInputGet);
        }
        if ((772 & dirtyFlags) != 0) {
            // Focus is driven from the same touched flag that firstCheckedListener writes, making
            // the two a two-way pair.
            ViewBindingsKt.setFocused(firstInput, viewModelCardInputTouchedBoolUnbox);
        }
        if ((896 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(secondInput, viewModelStoreDigitsInputGet);
        }
        if ((800 & dirtyFlags) != 0) {
            ViewBindingsKt.setFocused(secondInput, viewModelStoreDigitsTouchedBoolUnbox);
        }
        // The second layout's error follows bit 1 through mask 769 = 512|256|1.
        if ((dirtyFlags & 769) != 0) {
            TextViewBindingsKt.setErrorRes(secondInputLayout, viewModelStoreDigitsErrorGet);
        }
    }
}
