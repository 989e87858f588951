/*
 * Two-way binding between a RaffleViewModel and a text field plus a submit button. The model's
 * query text, loading flag and can-submit flag are observed as LiveData, and executeBindings
 * copies them into the field's text, the field's focus and the button's enabled state. In the
 * other direction, nameListener and switchListener write the field's text and focus back into the
 * model's MutableLiveData, and the click handler submits through onSubmitClicked. Listeners are
 * attached only on a full refresh, so invalidateAll must run before the first pass, as the
 * constructor ensures.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.lazy.factory.ClickForwarder;
import app.lazy.factory.PositionedInvoker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;
import ids.VariableIds;
import ids.ViewIds;
import kotlin.Unit;
import raffle.viewmodel.RaffleViewModel;

public class ScrollFormBindingImpl extends ScrollFormBinding implements PositionedInvoker.Source, ClickForwarder.ClickHandler {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 loading LiveData (field 0), 0x2 can-submit LiveData (field 1), 0x4 query LiveData
     * (field 2), 0x8 new view model, 0x10 full refresh; read and written only under
     * synchronized(this).
     */
    private long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the only bit that attaches the listeners in executeBindings; it is also
            // part of every value mask.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    private boolean onNameChanged(MutableLiveData<String> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchChanged(MutableLiveData<Boolean> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(LiveData<Boolean> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int branch) {
        switch (localFieldId) {
            case 0: {
                return onSwitchChanged((MutableLiveData) data, branch);
            }
            case 1: {
                return onEnabledChanged((LiveData) data, branch);
            }
            case 2: {
                return onNameChanged((MutableLiveData) data, branch);
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        RaffleViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }
    }

    @Override
    public final Unit resolve(int id) {
        RaffleViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }
        return null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
        if (VariableIds.viewModel == variableId) {
            setViewModel((RaffleViewModel)variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setViewModel(RaffleViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; bits set during the pass trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RaffleViewModel viewModel = this.mViewModel;
        String nameValue = null;
        boolean loadingValue = false;
        LiveData<Boolean> data2 = null;
        LiveData<Boolean> data1 = null;
        LiveData<String> data3 = null;
        boolean switchValue = false;
        if ((dirtyFlags & 0x1f) != 0) {

            // 0x19 means a loading change, a new model or a full refresh. Example: typing fires
            // nameListener, whose setValue on the query LiveData sets 0x4. 0x4 & 0x19 and 0x4 &
            // 0x1a are both 0, so only the text block under mask 0x1c runs.
            if ((dirtyFlags & 0x19) != 0) {
                if (viewModel != null) {
                    data1 = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, data1);


                // A missing model or an unset LiveData unboxes to false.
                loadingValue = safeUnbox((data1) != null ? data1.getValue() : null);
            }

            if ((dirtyFlags & 0x1a) != 0) {
                if (viewModel != null) {
                    data2 = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, data2);


                switchValue = safeUnbox((data2) != null ? data2.getValue() : null);
            }

            if ((dirtyFlags & 0x1c) != 0) {
                if (viewModel != null) {
                    data3 = viewModel.getQueryInput();
                }
                updateLiveDataRegistration(2, data3);


                if (data3 != null) {
                    nameValue = data3.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1c) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text already
            // matches, so the value that nameListener just wrote back does not reset the field.
            TextViewBindingAdapter.setText(this.editText, nameValue);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // This is the one-way half of the loading and focus pair; switchListener writes the
            // focus state back.
            ViewBindingsKt.setFocused(this.editText, loadingValue);
        }
        // Listener wiring runs only on a full refresh; setViewModel (0x8) alone does not re-attach
        // the listeners. That works because the listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x10) != 0) {
            ViewBindingsKt.setOnFocusChangeListener(this.editText, switchListener);
            TextViewBindingsKt.setOnEditorActionCallback(this.editText, callback);
            // Only the inverse listener is given; the before, on and after hooks are null, so each
            // text change just calls nameListener.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, nameListener);
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            // The enabled state follows the can-submit LiveData; a null value gives false, which
            // disables the button.
            this.button.setEnabled(switchValue);
        }
    }

    // writes the edited text back into viewModel.getQueryInput()
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.getQueryInput() != null
            boolean viewModelQueryInputJavaLangObjectNull = false;
            // viewModel.getQueryInput().setValue(callbackArg_0)
            String viewModelQueryInputCallbackArg_0 = null;
            // viewModel.getQueryInput()
            MutableLiveData<String> viewModelQueryInput = null;
            // viewModel
            RaffleViewModel viewModel = mViewModel;
            // callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            // Both the model and its LiveData are null-checked, so edits made before setViewModel,
            // or while getQueryInput returns null, are dropped.
            if (viewModelJavaLangObjectNull) {


                viewModelQueryInput = viewModel.getQueryInput();

                viewModelQueryInputJavaLangObjectNull = (viewModelQueryInput) != null;
                if (viewModelQueryInputJavaLangObjectNull) {




                    viewModelQueryInputCallbackArg_0 = callbackArg_0;

                    // setValue notifies this binding's own observer on slot 2, which sets 0x4 and
                    // leads to the setText round trip in executeBindings.
                    viewModelQueryInput.setValue(viewModelQueryInputCallbackArg_0);
                }
            }
        }
    };
    // writes the focus state back into viewModel.getLoading()
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewModel.getLoading() != null
            boolean viewModelLoadingJavaLangObjectNull = false;
            // viewModel.getLoading().setValue(callbackArg_0)
            boolean viewModelLoadingCallbackArg_0 = false;
            // viewModel.getLoading()
            MutableLiveData<Boolean> viewModelLoading = null;
            // viewModel
            RaffleViewModel viewModel = mViewModel;
            // callbackArg_0
            boolean callbackArg_0 = ViewBindingsKt.isFocused(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            // As with the text listener, focus changes made while no model or no loading LiveData
            // is present are dropped.
            if (viewModelJavaLangObjectNull) {


                viewModelLoading = viewModel.getLoading();

                viewModelLoadingJavaLangObjectNull = (viewModelLoading) != null;
                if (viewModelLoadingJavaLangObjectNull) {




                    viewModelLoadingCallbackArg_0 = callbackArg_0;

                    // Writing here notifies slot 0, which sets 0x1, so the next pass feeds the
                    // same value back into setFocused.
                    viewModelLoading.setValue(viewModelLoadingCallbackArg_0);
                }
            }
        }
    };
    /**
     * Editor-action callback given to setOnEditorActionCallback on a full refresh; the constructor
     * builds it as a PositionedInvoker over this binding with id 1.
     */
    private final Function0 callback;
    public ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the onFieldChange cases. Slots: 0 root ScrollView, 1 edit
        // text, 2 button, 3 message text, 4 input layout.
        super(bindingComponent, root, 3
            , (TextInputLayout) bindings[4]
            , (MaterialTextView) bindings[3]
            , (ScrollView) bindings[0]
            );
        // All bits are set here until invalidateAll, at the end, replaces them with the
        // full-refresh bit.
        this.dirtyFlags = -1;
        this.editText = (TextInputEditText) bindings[1];
        this.editText.setTag(null);
        this.button = (MaterialButton) bindings[2];
        this.button.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // The callback and the click listener are created before invalidateAll, so they exist when
        // the full-refresh pass attaches them. Their ids 1 and 2 are not checked by onItemClick or
        // resolve.
        this.callback = new PositionedInvoker(this, 1);
        this.clickListener = new ClickForwarder(this, 2);
        invalidateAll();
    }
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The message text and input layout are located by view id and placed in slots 3 and 4.
        viewIdMap.put(ViewIds.messageText, 3);
        viewIdMap.put(ViewIds.inputLayout, 4);
    }
    // views
    private final TextInputEditText editText;
    private final MaterialButton button;
    /**
     * Built in the constructor from this binding with id 2 and attached to the button only on a
     * full refresh.
     */
    private final View.OnClickListener clickListener;
}
