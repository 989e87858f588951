/*
 * Binds a single-field form to a FormViewModel: a name input with its layout, a primary button, a
 * progress view and an included status bar. Three LiveData from the view model occupy local field
 * slots 0, 1 and 3, and the status bar occupies slot 2. Each change sets a bit in mDirtyFlags, and
 * executeBindings updates only the views tied to the set bits. Typed text flows back into nameText
 * through nameWatcher, and each edit also calls onNameEdited. The button and the input's editor
 * action both end in onPrimaryClick.
 */
package app.binding3;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import de.braletix.app.auth.ui.passwordreset.FormViewModel;
import app.di8.BR;
import app.di8.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lg.CheckedListener;
import lg.ClickListener;
import lg.TextListener;
import di.LayoutIds;
import progress.ViewItem;
import app.bindings.StatusBarViewBinding;

public class SimpleFormBinding extends PasswordResetFormBinding implements ClickListener.ClickHandler,CheckedListener.CheckedHandler, TextListener.TextHandler {

    /**
     * Seven binding slots: the status bar include is a child of root slot 0 and lands in slot 5,
     * and hintText is found by ID in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Callback ids are 3 for clicks, 2 for the editor action and 1 for text edits; each handler
     * ignores its id because there is only one listener of each kind.
     */
    private final View.OnClickListener clickListener;
    private final Function0 flagListener;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textListener;

    /**
     * Copies the current text of nameInput into the view model's nameText (slot 1), and does
     * nothing while no view model or LiveData is set.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SimpleFormBinding.this.nameInput);
            FormViewModel viewmodel = SimpleFormBinding.this.viewModel;
            boolean it = (viewmodel != null);
            if (!it)
                return;
            MutableLiveData<String> nameText = viewmodel.getNameText();
            if (!(nameText != null))
                return;
            nameText.setValue(newVal);
        }
    };

    /**
     * 0x1 is slot 0 (progress), 0x2 is slot 1 (nameText), 0x4 is slot 2 (status bar), 0x8 is slot
     * 3 (name error), 0x10 means the view model was replaced and 0x20 means a full rebind. The
     * constructor's invalidateAll overwrites the initial -1 with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{5}, new int[]{LayoutIds.include_toolbar_default});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.hintText, 6);
    }

    public SimpleFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns seven entries indexed by slot for the private constructor to unpack.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));

    }

    // handler methods

    @Override
    public final void onClick(int callbackId, View view) {
        // The callback id is not checked; every click on primaryButton leads to onPrimaryClick.
        FormViewModel viewmodel = this.viewModel;
        boolean hasViewModel = viewmodel != null;
        if (!hasViewModel)
            return;
        viewmodel.onPrimaryClick();
    }

    @Override
    public final void onTextChanged(int callbackId, Editable editable) {
        FormViewModel viewmodel = this.viewModel;
        boolean hasViewModel = viewmodel != null;
        if (!hasViewModel)
            return;
        viewmodel.onNameEdited();
    }
    @Override
    public final Unit onStateTransition(int callbackId) {
        FormViewModel viewmodel = this.viewModel;
        boolean hasViewModel = viewmodel != null;
        if (hasViewModel)
            viewmodel.onPrimaryClick();

        return null;
    }


    private SimpleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 4 is the number of local field slots (cases 0 to 3 in onFieldChange); slot 4, the
        // progress view, is kept in this class.
        super(bindingComponent, root, 4, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (MaterialButton) bindings[3], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[6], (StatusBarViewBinding) bindings[5]);

        nameInput.setTag((Object) null);
        nameLayout.setTag((Object) null);
        progressView = (ProgressView2) bindings[4];
        progressView.setTag((Object) null);
        primaryButton.setTag((Object) null);
        contentLayout.setTag((Object) null);

        this.setContainedBinding(toolbar);
        this.setRootTag(root);

        // These ids are the callbackId values passed back to onClick, onStateTransition and
        // onTextChanged.
        this.clickListener = new ClickListener(this, 3);
        this.flagListener = new CheckedListener(this, 2);
        this.textListener = new TextListener(this, 1);
        this.invalidateAll();
    }
    /**
     * Declared below the constructor, but as a final field it is still assigned there before use.
     */
    private final ProgressView2 progressView;

    /**
     * Reacts only to BR._all; the 0x4 it sets lies outside executeBindings' 0x3B mask, so only the
     * status bar's own pass picks the change up.
     */
    private boolean onChangeToolbar(StatusBarViewBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(MutableLiveData<String> titleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(LiveData<ViewItem> progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every mask test in executeBindings, so the next pass attaches the
            // listeners and reads all three LiveData.
            this.mDirtyFlags = 0x20L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeProgress((LiveData<ViewItem>) object, fieldId);
            case 1:
                return this.onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 2:
                return this.onChangeToolbar((StatusBarViewBinding) object, fieldId);
            case 3:
                return this.onChangeCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.setViewModel((FormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FormViewModel presenter) {
        this.viewModel = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // These stay null unless their bits are set, and the views that use them are updated only
        // under the same masks.
        Integer nameErrorRes = null;
        String nameTextValue = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FormViewModel presenter = this.viewModel;

        ViewItem progressItem = null;
        // 0x3B covers every bit except the status bar's 0x4. For example, after the name error
        // LiveData emits, the flags are 0x8: the 0x31 and 0x32 tests fail and 0x38 passes, so only
        // nameErrorRes is read again and only setErrorRes runs.
        if ((0x3BL & mDirtyFlags) != 0) {
            if ((mDirtyFlags & 0x31L) != 0) {
                LiveData<ViewItem> progressItemLive = null;
                if (presenter != null) {
                    progressItemLive = presenter.getProgressItem();
                }
                this.updateLiveDataRegistration(0, progressItemLive);
                if (progressItemLive != null) {
                    progressItem = progressItemLive.getValue();
                }
            }

            LiveData nameTextLive;
            if ((mDirtyFlags & 0x32L) != 0) {
                if (presenter != null) {
                    nameTextLive = presenter.getNameText();
                } else {
                    nameTextLive = null;
                }

                // Observes nameText under slot 1 in place of any earlier LiveData; null stops
                // observing.
                this.updateLiveDataRegistration(1, nameTextLive);
                if (nameTextLive != null) {
                    nameTextValue = (String)nameTextLive.getValue();
                }
            }

            if ((mDirtyFlags & 0x38L) != 0) {
                LiveData<Integer> nameErrorResLive;
                if (presenter != null) {
                    nameErrorResLive = presenter.getNameErrorRes();
                } else {
                    nameErrorResLive = null;
                }

                this.updateLiveDataRegistration(3, nameErrorResLive);
                if (nameErrorResLive != null) {
                    nameErrorRes = (Integer)nameErrorResLive.getValue();
                }
            }
        }

        if ((0x32L & mDirtyFlags) != 0) {
            // On the first pass this runs before setTextWatcher below, so the initial text does
            // not call onNameEdited or write back through nameWatcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, nameTextValue);
        }

        if ((mDirtyFlags & 0x20L) != 0) {
            TextViewBindingsKt.setOnEditorActionCallback(this.nameInput, this.flagListener);
            // textListener is passed as afterTextChanged and nameWatcher as the inverse listener,
            // so each edit both calls onNameEdited and updates nameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, this.textListener, this.nameWatcher);
            this.primaryButton.setOnClickListener(this.clickListener);
        }

        if ((0x38L & mDirtyFlags) != 0) {
            TextViewBindingsKt.setErrorRes(this.nameLayout, nameErrorRes);
        }

        if ((mDirtyFlags & 0x31L) != 0) {
            // A missing view model leaves progressItem null, and that null is still passed to
            // bindProgress.
            ProgressBindings.bindProgress(this.progressView, progressItem);
        }

        // Runs on every pass; the status bar binding applies only its own pending changes.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

}
