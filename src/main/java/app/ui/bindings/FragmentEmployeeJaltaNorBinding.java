/*
 * Keeps one employee card screen in step with a JaltaNorViewModel: each of its four LiveData
 * values drives one view, and text typed into the input flows back into the card ID LiveData.
 * setViewModel, onFieldChange and invalidateAll record changes as bits in mDirtyFlags.
 * executeBindings later takes and clears those bits. It re-reads only the LiveData whose own bit,
 * view model bit or full bit is set, and pushes those values into the views. Click, end-icon and
 * text listeners are set only on a full rebind, and they look up mViewModel each time they fire.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ProgressBindings;
import app.binding.TextInputBindings;
import app.binding.ViewBindingsKt;
import app.di8.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.braletix.app.style.ui.progress2.ProgressView2;
import jaltanor.JaltaNorViewModel;
import kotlin.Unit;
import progress.ViewItem;

/**
 * The employee card ID typed in (fragment_employee_activation_barcode): the input follows the view model's
 * card ID both ways, the button sends it once it has its length, the input layout's end icon clears it, the form
 * shows while the view model's progressVisible is true and the progress view shows its state over it.
 */
public class FragmentEmployeeJaltaNorBinding extends ViewDataBinding {

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final TextInputEditText mboundView3;
    @NonNull
    private final MaterialButton mboundView4;
    @NonNull
    private final ProgressView2 mboundView5;

    /**
     * Null until setViewModel. Every read checks for null, and with a null model all four LiveData
     * slots are registered as null and the views get default values.
     */
    @Nullable
    protected JaltaNorViewModel mViewModel;

    /**
     * Public entry: finds the root's tagged views into six slots and hands them to the private
     * constructor.
     */
    public FragmentEmployeeJaltaNorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 form, 2 input layout, 3 input, 4 button, 5 progress view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FragmentEmployeeJaltaNorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 cardIdInput, 1 cardIdLengthValid, 2 progressVisible, 3 viewState.
        super(bindingComponent, root, 4);
        // Each slot is cast to the view type the layout puts there, so a layout with a different
        // view type fails here with a ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        // setTag(null) drops the binding tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressView2) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding, so a later lookup of the root finds this instance.
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings reads all four
        // LiveData and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit, part of every mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a LiveData change that has not
            // been executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((JaltaNorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable JaltaNorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in all four LiveData masks, so the next pass re-fetches and
            // re-registers every LiveData from the new model. It is not part of 0x20, so the
            // listeners are left as they are.
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding's viewModel property hear of the swap.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public JaltaNorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those given to updateLiveDataRegistration.
        if (fieldId != BR._all) {
            // LiveData changes report BR._all; any other field id is ignored and causes no rebind.
            return false;
        }
        synchronized(this) {
            // Example: a new cardIdLengthValid value arrives as local field 1 and sets 0x2. The
            // next pass then matches only the 0x32 mask, so only the button's enabled state is
            // refreshed.
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
                case 3 :
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        // An unknown local field id sets no bit and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock. A change that arrives during this pass
            // sets a fresh bit and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JaltaNorViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelCardIdInputLive = null;
        String viewModelCardIdInputLiveGetValue = null;
        LiveData<Boolean> viewModelCardIdLengthValid = null;
        boolean viewModelCardIdLengthValidGetValue = false;
        LiveData<Boolean> viewModelProgressVisibleLive = null;
        boolean viewModelProgressVisibleLiveGetValue = false;
        LiveData<ViewItem> viewModelViewStateLive = null;
        ViewItem viewModelViewStateLiveGetValue = null;

        // Each block: its own LiveData bit, plus viewModel 0x10 and full 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelCardIdInputLive = viewModel.getCardIdInputLive();
            }
            // Registration runs before the read, even with null. Slot 0 therefore tracks the
            // LiveData of the current view model, and the LiveData of a replaced model stops
            // marking this binding dirty.
            updateLiveDataRegistration(0, viewModelCardIdInputLive);
            if (viewModelCardIdInputLive != null) {
                viewModelCardIdInputLiveGetValue = viewModelCardIdInputLive.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelCardIdLengthValid = viewModel.getCardIdLengthValid();
            }
            updateLiveDataRegistration(1, viewModelCardIdLengthValid);
            // safeUnbox turns a missing view model, LiveData or value into false, so the button
            // stays disabled until a true value arrives.
            viewModelCardIdLengthValidGetValue = safeUnbox(viewModelCardIdLengthValid != null ? viewModelCardIdLengthValid.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelProgressVisibleLive = viewModel.getProgressVisibleLive();
            }
            updateLiveDataRegistration(2, viewModelProgressVisibleLive);
            // The same unboxing applies here: a null progress value passes false to setVisible.
            viewModelProgressVisibleLiveGetValue = safeUnbox(viewModelProgressVisibleLive != null ? viewModelProgressVisibleLive.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelViewStateLive = viewModel.getViewStateLive();
            }
            updateLiveDataRegistration(3, viewModelViewStateLive);
            // With no view model or no value, bindProgress receives null.
            if (viewModelViewStateLive != null) {
                viewModelViewStateLiveGetValue = viewModelViewStateLive.getValue();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter skips the write when the text is unchanged. The value echoed back by the
            // inverse listener therefore does not reset the cursor or start a loop.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCardIdInputLiveGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView4.setEnabled(viewModelCardIdLengthValidGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingsKt.setVisible(this.mboundView1, viewModelProgressVisibleLiveGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ProgressBindings.bindProgress(this.mboundView5, viewModelViewStateLiveGetValue);
        }
        // Listeners are installed on a full rebind; they read mViewModel when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3TextListener);
            // The lambda returns Unit because setEndIconClick takes a Kotlin function. The input
            // is not touched here; clearCardId on the current model does the work, and nothing
            // happens while no model is set.
            TextInputBindings.setEndIconClick(this.mboundView2, () -> {
                JaltaNorViewModel current = mViewModel;
                if (current != null) {
                    current.clearCardId();
                }
                return Unit.INSTANCE;
            });
            // A click before any view model is set does nothing.
            this.mboundView4.setOnClickListener(view -> {
                JaltaNorViewModel current = mViewModel;
                if (current != null) {
                    current.onSubmitClick();
                }
            });
        }
    }

    // writes the typed text back into viewModel.getCardIdInputLive()
    private final InverseBindingListener mboundView3TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of the input. The text is dropped when there is no view
            // model or no card ID LiveData. setValue requires the main thread.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            JaltaNorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCardIdInputLive = viewModel.getCardIdInputLive();
                if (viewModelCardIdInputLive != null) {
                    viewModelCardIdInputLive.setValue(callbackArg_0);
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardIdInputLive
        flag 1 (0x2L): viewModel.cardIdLengthValid
        flag 2 (0x4L): viewModel.progressVisibleLive
        flag 3 (0x8L): viewModel.viewStateLive
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
