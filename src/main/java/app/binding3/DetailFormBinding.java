/*
 * Binds a login-style form layout to a LoginViewModel. The layout holds two text inputs with their
 * layouts, two labels, save and cancel buttons, a progress view, a message text and an included
 * status bar. Each LiveData the view model exposes is observed under its own local field slot, and
 * a change sets one bit in dirtyFlags. executeBindings then reads those bits, fetches only the
 * affected LiveData again and pushes the values into the views. In the other direction, inverse
 * listeners copy typed text and focus back into the view model. Clicks and the editor action reach
 * the view model through onClick and onStateTransition, which do nothing until setViewModel or
 * setVariable has supplied one.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.di8.BR;
import app.di8.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lg.CheckedListener;
import lg.ClickListener;
import di.LayoutIds;
import progress.ViewItem;
import app.text.TextWrapper;
import app.bindings.StatusBarViewBinding;
import app.login.LoginViewModel;

public class DetailFormBinding extends EditFormBinding implements ClickListener.ClickHandler, CheckedListener.CheckedHandler {

    /**
     * Describes the one included layout (the status bar) and the binding slot it fills; built once
     * in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the IDs of views that are found by ID instead of by tag to binding slots 12 to 15.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * The four click listeners carry callback ids 2, 5, 1 and 4, which onClick switches on; they
     * are built in the constructor and attached only on a full rebind.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    /**
     * CheckedListener with callback id 3; it is attached as the editor-action callback of
     * descriptionInput and reaches onStateTransition.
     */
    private final Function0 flagListener;
    /**
     * Kept in this class rather than the superclass; the constructor takes them from binding slots
     * 10 and 9.
     */
    private final ProgressView2 progressView;
    private final MaterialTextView titleView;

    /**
     * Inverse text binding for titleInput: on each text change it copies the current string into
     * the view model's emailInput, and does nothing while no view model or LiveData is set. Once
     * that LiveData is observed, the write marks slot 3 dirty and the next pass calls setText on
     * titleInput with the same text.
     */
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(DetailFormBinding.this.titleInput);
            LoginViewModel viewmodel = DetailFormBinding.this.presenter;
            boolean it = (viewmodel != null);
            if (!it)
                return;
            MutableLiveData<String> emailInput = viewmodel.getEmailInput();
            if (!(emailInput != null))
                return;
            emailInput.setValue(newVal);
        }
    };
    /**
     * Inverse focus binding for titleInput: stores whether the field is focused into
     * emailErrorTrigger, which executeBindings feeds back into setFocused on the same view under
     * mask 0x3020.
     */
    private InverseBindingListener primaryCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newVal = ViewBindingsKt.isFocused(DetailFormBinding.this.titleInput);
            LoginViewModel viewmodel = DetailFormBinding.this.presenter;
            boolean it = (viewmodel != null);
            if (!it)
                return;
            MutableLiveData<Boolean> emailErrorTrigger = viewmodel.getEmailErrorTrigger();
            if (!(emailErrorTrigger != null))
                return;
            emailErrorTrigger.setValue(newVal);
        }
    };

    /**
     * Same round trip as primaryTextListener, but for descriptionInput, writing into passwordInput
     * (slot 4).
     */
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(DetailFormBinding.this.descriptionInput);
            LoginViewModel viewmodel = DetailFormBinding.this.presenter;
            boolean it = (viewmodel != null);
            if (!it)
                return;
            MutableLiveData<String> passwordInput = viewmodel.getPasswordInput();
            if (!(passwordInput != null))
                return;
            passwordInput.setValue(newVal);
        }
    };
    /**
     * Focus of descriptionInput is written into passwordErrorTrigger (slot 6), which
     * executeBindings applies back with setFocused.
     */
    private InverseBindingListener secondaryCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newVal = ViewBindingsKt.isFocused(DetailFormBinding.this.descriptionInput);
            LoginViewModel viewmodel = DetailFormBinding.this.presenter;
            boolean it = (viewmodel != null);
            if (!it)
                return;
            MutableLiveData<Boolean> passwordErrorTrigger = viewmodel.getPasswordErrorTrigger();
            if (!(passwordErrorTrigger != null))
                return;
            passwordErrorTrigger.setValue(newVal);
        }
    };


    /**
     * Bits 0x1 to 0x800 stand for local field slots 0 to 11 in order (0x1 is slot 0, 0x800 is slot
     * 11); 0x1000 means the view model was replaced and 0x2000 means a full rebind. The initial -1
     * sets every bit, but the constructor's invalidateAll replaces it with 0x2000. Every read and
     * write of this field is done under synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        // 16 is the total slot count, matching the count passed to mapBindings; the highest index
        // used is 15.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // The include is a child of root slot 0 and its binding lands in slot 11, which the
        // constructor casts to StatusBarViewBinding.
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{11}, new int[]{LayoutIds.include_toolbar_default});
        viewIdMap = new SparseIntArray();
        // These four views go to the superclass as plain references; slot 12 is cast to ScrollView
        // and slot 15 to Barrier.
        viewIdMap.put(ViewIds.scrollView, 12);
        viewIdMap.put(ViewIds.headerText, 13);
        viewIdMap.put(ViewIds.infoText, 14);
        viewIdMap.put(ViewIds.barrier, 15);
    }

    /**
     * mapBindings walks the view tree under root and returns a 16-element array indexed by slot,
     * which the private constructor unpacks.
     */
    public DetailFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));

    }

    // handler methods

    @Override
    public final void onClick(int callbackId, View view) {
        // Ids come from the constructor: 1 is descriptionLabel, 2 is titleLabel, 4 is saveButton
        // and 5 is cancelButton. Ids 1 and 2 both call onSignUpClick. Id 3 belongs to the
        // CheckedListener and is served by onStateTransition, so here it falls into the no-op
        // default. Every case skips the call when no view model is bound.
        switch (callbackId) {
            case 1: {
                LoginViewModel viewModel = this.presenter;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel)
                    viewModel.onSignUpClick();

                return;
            }
            case 2: {
                LoginViewModel viewModel = this.presenter;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel)
                    viewModel.onSignUpClick();

                return;
            }
            case 3:
            default:
                return;
            case 4: {
                LoginViewModel viewModel = this.presenter;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel)
                    viewModel.onSubmitClick();

                return;
            }
            // cancelButton calls onEmailAction; as the last case it leaves the switch without an
            // explicit return.
            case 5: {
                LoginViewModel viewModel = this.presenter;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel)
                    viewModel.onEmailAction();
            }
        }
    }

    /**
     * Reached when descriptionInput reports an editor action through flagListener. The callback id
     * is ignored because only one listener of this kind exists, and the action goes to
     * onSubmitClick when a view model is present.
     */
    @Override
    public final Unit onStateTransition(int callbackId) {
        LoginViewModel viewModel = this.presenter;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel)
            viewModel.onSubmitClick();

        return null;
    }


    private DetailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 0 to 8 and 11 to 15 are handed to the superclass; slots 9 and 10 are kept here. 12
        // is the number of local field slots, matching onFieldChange cases 0 to 11.
        super(bindingComponent, root, 12, (Barrier) bindings[15], (MaterialTextView) bindings[2], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3], (MaterialTextView) bindings[1], (MaterialButton) bindings[7], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (MaterialButton) bindings[8], (ConstraintLayout) bindings[0], (ScrollView) bindings[12], (MaterialTextView) bindings[14], (MaterialTextView) bindings[13], (StatusBarViewBinding) bindings[11]);

        // Clears the tag that marked each bound view for mapBindings, now that the views are held
        // in fields.
        titleLabel.setTag((Object) null);
        titleInput.setTag((Object) null);
        titleLayout.setTag((Object) null);
        descriptionLabel.setTag((Object) null);
        saveButton.setTag((Object) null);
        progressView = (ProgressView2) bindings[10];
        progressView.setTag((Object) null);
        titleView = (MaterialTextView) bindings[9];
        titleView.setTag((Object) null);
        descriptionInput.setTag((Object) null);
        descriptionLayout.setTag((Object) null);
        cancelButton.setTag((Object) null);
        formLayout.setTag((Object) null);

        // Links the included status bar binding as a child of this one; hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings also forward to it.
        this.setContainedBinding(this.statusView);
        // Stores this binding on the root view so a later lookup on that view finds this instance.
        this.setRootTag(root);

        // Each id here is the value onClick switches on; id 3 goes to the CheckedListener and so
        // to onStateTransition.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener4 = new ClickListener(this, 4);
        this.flagListener = new CheckedListener(this, 3);

        // Sets only the full-rebind bit and schedules the first executeBindings, which attaches
        // the listeners and reads every LiveData.
        this.invalidateAll();
    }

    /**
     * Slot 9, the included status bar, sets 0x200. Like every onChange helper, it reacts only to
     * BR._all (the whole object changed) and returns false for other field ids, so no rebind is
     * requested for them. 0x200 lies outside executeBindings' 0x3dff mask, so this bit only keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeToolbar(StatusBarViewBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is registered to the view model's claimIdTags and marks 0x800.
     */
    private boolean onChangeFlagItems(LiveData<TextWrapper> flagItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered to emailInput and marks 0x8.
     */
    private boolean onChangeTitleText(MutableLiveData<String> titleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered to emailErrorResId and marks 0x2.
     */
    private boolean onChangeCount(LiveData<Integer> count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is registered to emailErrorTrigger and marks 0x20.
     */
    private boolean onChangeEnabled(MutableLiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is registered to passwordErrorTrigger and marks 0x40.
     */
    private boolean onChangeVisible(MutableLiveData<Boolean> visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is registered to message and marks 0x80.
     */
    private boolean onChangeSubtitle(LiveData<String> subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is registered to passwordInput and marks 0x10.
     */
    private boolean onChangeNameText(MutableLiveData<String> nameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is registered to passwordErrorResId and marks 0x400.
     */
    private boolean onChangeCounter(LiveData<Integer> counter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is registered to claimIdPresent and marks 0x1.
     */
    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is registered to claimIdMissing and marks 0x100.
     */
    private boolean onChangeEnabledFlag(LiveData<Boolean> enabledFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered to pageState and marks 0x4.
     */
    private boolean onChangeProgress(LiveData<ViewItem> progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Pending work exists when any dirty bit is set or when the included status bar has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 8192 is 0x2000. Assigning instead of OR-ing drops the other bits, which is harmless
        // because 0x2000 alone passes every mask test in executeBindings.
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        this.statusView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Routes each slot to its handler; a true result makes the base class schedule a rebind, and
     * an unknown slot returns false. Each cast assumes the slot holds the type that
     * executeBindings registered there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeCount((LiveData<Integer>) object, fieldId);
            case 2:
                return this.onChangeProgress((LiveData<ViewItem>) object, fieldId);
            case 3:
                return this.onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 4:
                return this.onChangeNameText((MutableLiveData<String>) object, fieldId);
            case 5:
                return this.onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return this.onChangeSubtitle((LiveData<String>) object, fieldId);
            case 8:
                return this.onChangeEnabledFlag((LiveData<Boolean>) object, fieldId);
            case 9:
                return this.onChangeToolbar((StatusBarViewBinding) object, fieldId);
            case 10:
                return this.onChangeCounter((LiveData<Integer>) object, fieldId);
            case 11:
                return this.onChangeFlagItems((LiveData<TextWrapper>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false to tell the caller that this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            this.setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * 0x1000 is part of every mask in executeBindings, so all eleven LiveData slots are fetched
     * from the new view model and registered again. With null, every slot is registered to null
     * and the views receive null or false.
     */
    @Override
    public void setViewModel(LoginViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit for the next pass instead of being cleared unseen.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel presenter = this.presenter;

        ViewItem pageState;
        String emailText;
        String passwordText;
        boolean emailErrorTrigger;
        String message;
        TextWrapper claimIdTags;
        Integer emailErrorResId;
        boolean claimIdMissing;
        boolean claimIdPresent;
        Integer passwordErrorResId;
        boolean passwordErrorTrigger;
        // 0x3dff covers every bit except the status bar's 0x200, and each inner mask pairs one
        // slot bit with 0x1000 and 0x2000. For example, after emailInput emits, the flags are 0x8:
        // only the 0x3008 test passes, so only slot 3 is read again. The other locals get null or
        // false, but their view updates below use the same masks and are skipped.
        if ((0x3dffL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<Boolean> claimIdPresentLive;
                if (presenter != null) {
                    claimIdPresentLive = presenter.getClaimIdPresent();
                } else {
                    claimIdPresentLive = null;
                }

                // Observes this LiveData under slot 0 in place of the previous one, so its later
                // emissions reach onChangeLoading; passing null stops observing.
                updateLiveDataRegistration(0, claimIdPresentLive);

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value gives false here.
                claimIdPresent = ViewDataBinding.safeUnbox(claimIdPresentLive != null ? claimIdPresentLive.getValue() : null);
            } else {
                claimIdPresent = false;
            }

            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<Integer> emailErrorResIdLive;
                if (presenter != null) {
                    emailErrorResIdLive = presenter.getEmailErrorResId();
                } else {
                    emailErrorResIdLive = null;
                }

                updateLiveDataRegistration(1, emailErrorResIdLive);

                // A missing LiveData or an unset value leaves a null resource id, which is passed
                // to setErrorRes as it is.
                if (emailErrorResIdLive != null) {
                    emailErrorResId = emailErrorResIdLive.getValue();
                } else {
                    emailErrorResId = null;
                }
            } else {
                emailErrorResId = null;
            }

            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<ViewItem> pageStateLive;
                if (presenter != null) {
                    pageStateLive = presenter.getPageStateLive();
                } else {
                    pageStateLive = null;
                }

                updateLiveDataRegistration(2, pageStateLive);

                if (pageStateLive != null) {
                    pageState = pageStateLive.getValue();
                } else {
                    pageState = null;
                }
            } else {
                pageState = null;
            }

            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData<String> emailInputLive;
                if (presenter != null) {
                    emailInputLive = presenter.getEmailInput();
                } else {
                    emailInputLive = null;
                }

                updateLiveDataRegistration(3, emailInputLive);

                if (emailInputLive != null) {
                    emailText = emailInputLive.getValue();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }

            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<String> passwordInputLive;
                if (presenter != null) {
                    passwordInputLive = presenter.getPasswordInput();
                } else {
                    passwordInputLive = null;
                }

                updateLiveDataRegistration(4, passwordInputLive);

                if (passwordInputLive != null) {
                    passwordText = passwordInputLive.getValue();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }

            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<Boolean> emailErrorTriggerLive;
                if (presenter != null) {
                    emailErrorTriggerLive = presenter.getEmailErrorTrigger();
                } else {
                    emailErrorTriggerLive = null;
                }

                updateLiveDataRegistration(5, emailErrorTriggerLive);

                emailErrorTrigger = ViewDataBinding.safeUnbox(emailErrorTriggerLive != null ? emailErrorTriggerLive.getValue() : null);
            } else {
                emailErrorTrigger = false;
            }

            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<Boolean> passwordErrorTriggerLive;
                if (presenter != null) {
                    passwordErrorTriggerLive = presenter.getPasswordErrorTrigger();
                } else {
                    passwordErrorTriggerLive = null;
                }

                updateLiveDataRegistration(6, passwordErrorTriggerLive);

                passwordErrorTrigger = ViewDataBinding.safeUnbox(passwordErrorTriggerLive != null ? passwordErrorTriggerLive.getValue() : null);
            } else {
                passwordErrorTrigger = false;
            }

            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<String> messageLive;
                if (presenter != null) {
                    messageLive = presenter.getMessage();
                } else {
                    messageLive = null;
                }

                updateLiveDataRegistration(7, messageLive);

                if (messageLive != null) {
                    message = messageLive.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }

            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<Boolean> claimIdMissingLive;
                if (presenter != null) {
                    claimIdMissingLive = presenter.getClaimIdMissing();
                } else {
                    claimIdMissingLive = null;
                }

                updateLiveDataRegistration(8, claimIdMissingLive);

                claimIdMissing = ViewDataBinding.safeUnbox(claimIdMissingLive != null ? claimIdMissingLive.getValue() : null);
            } else {
                claimIdMissing = false;
            }

            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<Integer> passwordErrorResIdLive;
                if (presenter != null) {
                    passwordErrorResIdLive = presenter.getPasswordErrorResId();
                } else {
                    passwordErrorResIdLive = null;
                }

                // Uses slot 10 because slot 9 is taken by the included status bar.
                updateLiveDataRegistration(10, passwordErrorResIdLive);

                if (passwordErrorResIdLive != null) {
                    passwordErrorResId = passwordErrorResIdLive.getValue();
                } else {
                    passwordErrorResId = null;
                }
            } else {
                passwordErrorResId = null;
            }

            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<TextWrapper> claimIdTagsLive;
                if (presenter != null) {
                    claimIdTagsLive = presenter.getClaimIdTags();
                } else {
                    claimIdTagsLive = null;
                }

                updateLiveDataRegistration(11, claimIdTagsLive);

                if (claimIdTagsLive != null) {
                    claimIdTags = claimIdTagsLive.getValue();
                } else {
                    claimIdTags = null;
                }
            } else {
                claimIdTags = null;
            }
        } else {
            claimIdTags = null;
            emailErrorResId = null;
            claimIdMissing = false;
            claimIdPresent = false;
            pageState = null;
            emailErrorTrigger = false;
            passwordErrorTrigger = false;
            message = null;
            passwordErrorResId = null;
            emailText = null;
            passwordText = null;
        }

        // Listener objects never change after construction, so they are attached only on a full
        // rebind.
        if ((0x2000L & dirtyFlags) != 0) {
            this.titleLabel.setOnClickListener(this.clickListener2);
            ViewBindingsKt.setOnFocusChangeListener(this.titleInput, this.primaryCheckedListener);
            // Only the inverse listener is given; the before, during and after callbacks are left
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, this.primaryTextListener);
            this.descriptionLabel.setOnClickListener(this.clickListener1);
            this.saveButton.setOnClickListener(this.clickListener4);
            ViewBindingsKt.setOnFocusChangeListener(this.descriptionInput, this.secondaryCheckedListener);
            // An editor action on descriptionInput runs flagListener, then onStateTransition, then
            // onSubmitClick.
            TextViewBindingsKt.setOnEditorActionCallback(this.descriptionInput, this.flagListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, this.secondaryTextListener);
            this.cancelButton.setOnClickListener(this.clickListener5);

        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingsKt.setUiText(this.titleLabel, claimIdTags);
        }

        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingsKt.setVisible(this.titleLabel, claimIdPresent);
        }

        if ((dirtyFlags & 0x3008L) != 0) {
            // TextViewBindingAdapter.setText returns early when the view already shows this text,
            // so a value that primaryTextListener just wrote back does not start another round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, emailText);
        }

        if ((dirtyFlags & 0x3020L) != 0) {
            ViewBindingsKt.setFocused(this.titleInput, emailErrorTrigger);
        }

        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingsKt.setErrorRes(this.titleLayout, emailErrorResId);
        }

        if ((0x3100L & dirtyFlags) != 0) {
            ViewBindingsKt.setVisible(this.descriptionLabel, claimIdMissing);
        }

        if ((dirtyFlags & 0x3004L) != 0) {
            ProgressBindings.bindProgress(this.progressView, pageState);
        }

        if ((0x3080L & dirtyFlags) != 0) {
            // The view model is passed along with the message text.
            TextViewBindingsKt.setLinkifiedText(this.titleView, message, presenter);
        }

        if ((0x3010L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, passwordText);
        }

        if ((0x3040L & dirtyFlags) != 0) {
            ViewBindingsKt.setFocused(this.descriptionInput, passwordErrorTrigger);
        }

        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingsKt.setErrorRes(this.descriptionLayout, passwordErrorResId);
        }

        // Runs on every pass, whatever the flags; the status bar binding decides from its own
        // flags what to update.
        ViewDataBinding.executeBindingsOn(this.statusView);
    }

}
