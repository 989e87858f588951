/*
 * Binds the search form two ways to a GarbeNiaViewModel: the searchQuery LiveData fills the input,
 * and typed text goes back through textWatcher. getQueryValid enables the submit button, and
 * getMinLength caps the input length and the counter. The end icon calls clearQuery and the submit
 * button calls submitQuery. Dirty bits are 0x1 for queryValid emitting, 0x2 for searchQuery
 * emitting, 0x4 for a new view model and 0x8 for a full rebind. executeBindings re-registers the
 * two LiveData observers in slots 0 and 1 whenever their block runs.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.MutableLiveData;
import app.di8.BR;
import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;

public class FormFieldBinding extends FormBinding implements lg.CheckedListener.CheckedHandler, callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The view with id errorText is placed in slot 4 of the bindings array, which is handed to
        // the base constructor.
        viewsWithIds.put(InstoreSectionMapIds.errorText, 4);
    }
    /**
     * Starts with all bits set, so nothing counts as bound until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    private final kotlin.jvm.functions.Function0 mEndIconCallback;
    private final View.OnClickListener mClickCallback;
    // Writes text typed into the input back to viewModel.searchQuery
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String itemValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            garbenia.GarbeNiaViewModel viewModel1 = viewModel;
            // viewModel != null
            boolean inputJavaLangObjectNull = false;
            // viewModel.searchQuery != null
            boolean viewModelSearchQueryJavaLangObjectNull = false;
            MutableLiveData<java.lang.String> viewModelSearchQuery = null;


            inputJavaLangObjectNull = (viewModel1) != (null);
            if (inputJavaLangObjectNull) {

                viewModelSearchQuery = viewModel1.getSearchQuery();

                viewModelSearchQueryJavaLangObjectNull = (viewModelSearchQuery) != (null);
                if (viewModelSearchQueryJavaLangObjectNull) {

                    viewModelSearchQuery.setValue(itemValue);
                }
            }
        }
    };

    public FormFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FormFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds the queryValid LiveData and slot 1 holds searchQuery,
        // matching the onFieldChange cases.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.scrollView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Each handler serves a single view, so the source ids 1 and 2 are not checked in
        // onStateTransition or onClick.
        mEndIconCallback = new lg.CheckedListener(this, 1);
        mClickCallback = new callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 is part of every mask in executeBindings (0xd, 0xc, 0xe, 0x8), so a full
                // invalidation recomputes every view.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTextValue((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        // Only a BR._all notification counts as a change. Other field ids return false and leave
        // the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextValue(MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((garbenia.GarbeNiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(garbenia.GarbeNiaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 means the view model was replaced, which forces every LiveData to be read
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }


    @Override
    public final kotlin.Unit onStateTransition(int sourceId) {
        garbenia.GarbeNiaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;


        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNotNull) {

            viewModel.clearQuery();
        }
        return null;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Invoked by the submit button. Without a view model the tap is ignored.
        garbenia.GarbeNiaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;


        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNotNull) {

            viewModel.submitQuery();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        garbenia.GarbeNiaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.searchQuery
        MutableLiveData<java.lang.String> viewModelSearchQuery = null;
        // viewModel.searchQuery value
        java.lang.String viewModelSearchQueryE = null;
        // unboxed viewModel.isEnabled value
        boolean viewModelIsEnabledEUnbox = false;
        // viewModel.isEnabled
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabled_1 = null;
        // viewModel.minLength
        int viewModelMinLength = 0;
        // viewModel.isEnabled != null
        boolean viewModelIsEnabledJavaLangObjectNull = false;
        // viewModel.searchQuery != null
        boolean viewModelSearchQueryJavaLangObjectNull = false;
        // viewModel.isEnabled value
        java.lang.Boolean viewModelIsEnabledE = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0xf covers all four bits. When none are set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8|0x4|0x1. Example: queryValid emits, so dirtyFlags is 0x1. Only 0x1 & 0xd
            // is non-zero, so just the button's enabled state is refreshed; the masks 0xc and 0xe
            // leave length and text untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelIsEnabled_1 = viewModel.getQueryValid();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when that is
                    // null, so later emissions reach onChangeIsEnabled.
                    updateLiveDataRegistration(0, viewModelIsEnabled_1);


                    viewModelIsEnabledJavaLangObjectNull = (viewModelIsEnabled_1) != (null);
                    if (viewModelIsEnabledJavaLangObjectNull) {
                        viewModelIsEnabledE = viewModelIsEnabled_1.getValue();
                    }


                    // safeUnbox turns null into false, so the button stays disabled until the
                    // LiveData holds true.
                    viewModelIsEnabledEUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnabledE);
            }
            // The min length is not observed. It is read again only when the view model changes or
            // on a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModelJavaLangObjectNull) {
                        viewModelMinLength = viewModel.getMinLength();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelSearchQuery = viewModel.getSearchQuery();
                    }
                    // Slot 1 tracks searchQuery, so its emissions reach onChangeTextValue with bit
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelSearchQuery);


                    viewModelSearchQueryJavaLangObjectNull = (viewModelSearchQuery) != (null);
                    if (viewModelSearchQueryJavaLangObjectNull) {
                        viewModelSearchQueryE = viewModelSearchQuery.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same value caps both the characters accepted and the counter shown by the
            // layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.input, viewModelMinLength);
            this.inputLayout.setCounterMaxLength(viewModelMinLength);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelSearchQueryE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once, on a full rebind. Only the inverse listener is passed; the other
            // text-change hooks stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textWatcher);
            app.binding.TextInputBindings.setEndIconClick(this.inputLayout, mEndIconCallback);
            this.submitButton.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the unboxed value from the 0xd block, which is false when the view model or its
            // LiveData is absent.
            this.submitButton.setEnabled(viewModelIsEnabledEUnbox);
        }
    }
}
