/*
 * Maps the 29 slots of the consent layout into typed view fields, keeping the six name and address
 * fields as parallel layout and input arrays in form order. These are bound from a
 * ConsentViewModel and its personal data form handler. Each executeBindings pass snapshots the
 * dirty bits and reads every LiveData through read, which re-registers only the dirty ones. Each
 * group of views is then updated only when dirty reports one of its fields or FULL. Edits in the
 * inputs flow back into the handler's LiveData through text watchers installed in a FULL pass, and
 * that in turn marks the field dirty and rewrites the input. The toolbar include is invalidated,
 * bound and given the lifecycle owner along with this binding.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.consent.ConsentViewModel;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import app.postalcode.RegistrationFormViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;

/**
 * fragment_consent: the consent screen of an account that lacks consent or base data. The title, help,
 * documents' note and footer texts, the consent options and the progress state come from the view model; the
 * salutation, names and address inputs are two-way bound to its form handler, their sections shown while the
 * account lacks them, the consent section while it lacks none; the continue button submits.
 * Each observed value has its local field id and dirty bit (1 << id); FULL marks a new view model or a full
 * rebind, which rereads every value and attaches the listeners.
 */
public class ConsentOptionsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    // Local field ids.
    private static final int TITLE = 0, HELP = 1, NOTES = 2, COPYRIGHT = 3, OPTIONS = 4, HAS_OPTIONS = 5,
            VIEW_STATE = 6, ADDRESS_MISSING = 7, USER_INFO_MISSING = 8, CONSENT_SHOWN = 9, GENDER_INVALID = 10,
            ALL_REQUIRED = 11, OPTIONS_ENABLED = 12, TOOLBAR = 13,
            FIRST_NAME = 14, LAST_NAME = 15, STREET = 16, HOUSE_NUMBER = 17, ZIP_CODE = 18, CITY = 19,
            FIRST_NAME_ERROR = 20, LAST_NAME_ERROR = 21, STREET_ERROR = 22, HOUSE_NUMBER_ERROR = 23,
            ZIP_CODE_ERROR = 24, CITY_ERROR = 25, FIELD_COUNT = 26;
    /**
     * FULL is bit 26, just above the field bits 0 to 25, so every flag fits in one long.
     */
    private static final long FULL = 1L << FIELD_COUNT;

    static {
        // 29 slots: 0 root, 1 to 27 the tagged views, 28 the toolbar include.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The toolbar is included at root slot 0, and its binding lands in slot 28.
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{28},
                new int[]{LayoutIds.include_toolbar_default});
    }

    private final ConstraintLayout rootLayout;
    private final MaterialTextView titleText;
    private final MaterialTextView helpText;
    private final MaterialTextView genderErrorText;
    private final RadioGroup genderGroup;
    /**
     * Index 0 is first name and 5 is city; the matching text field is FIRST_NAME + i and the error
     * field is FIRST_NAME_ERROR + i.
     */
    private final TextInputLayout[] layouts = new TextInputLayout[6];
    private final TextInputEditText[] inputs = new TextInputEditText[6];
    private final RecyclerView itemList;
    private final View divider;
    private final MaterialTextView notesText;
    private final MaterialTextView copyrightText;
    private final MaterialButton continueButton;
    private final ProgressView2 progressView;
    private final StatusBarViewBinding toolbar;

    @Nullable
    private ConsentViewModel mViewModel;

    /**
     * The constructor's invalidateAll replaces this start value with FULL.
     */
    private long mDirtyFlags = -1L;

    public ConsentOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ConsentOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FIELD_COUNT gives 26 local field slots, one for each id from 0 to 25.
        super(bindingComponent, root, FIELD_COUNT);
        rootLayout = (ConstraintLayout) bindings[0];
        titleText = (MaterialTextView) bindings[1];
        helpText = (MaterialTextView) bindings[2];
        genderErrorText = (MaterialTextView) bindings[3];
        genderGroup = (RadioGroup) bindings[4];
        // Inputs in form order: first name, last name, street, house number, zip code, city.
        int[] layoutSlots = {7, 9, 12, 14, 16, 18};
        // Each input sits in the slot right after its layout; for i = 2, street, the layout is in
        // slot 12 and the input in slot 13.
        for (int i = 0; i < layoutSlots.length; i++) {
            layouts[i] = (TextInputLayout) bindings[layoutSlots[i]];
            inputs[i] = (TextInputEditText) bindings[layoutSlots[i] + 1];
        }
        itemList = (RecyclerView) bindings[21];
        divider = (View) bindings[22];
        notesText = (MaterialTextView) bindings[23];
        copyrightText = (MaterialTextView) bindings[24];
        continueButton = (MaterialButton) bindings[26];
        progressView = (ProgressView2) bindings[27];
        toolbar = (StatusBarViewBinding) bindings[28];
        // The tags only served mapBindings.
        for (Object view : bindings) {
            // The root keeps its tag, and the toolbar binding in slot 28 is not a View, so it is
            // skipped as well.
            if (view instanceof View && view != root) ((View) view).setTag(null);
        }
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so field bits are dropped; that is harmless because FULL
            // makes every dirty check true.
            mDirtyFlags = FULL;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar has dirty bits.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ConsentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ConsentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // FULL re-registers every LiveData from the new model and installs the listeners
            // again.
            mDirtyFlags |= FULL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ConsentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive as BR._all; other property ids are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Any id sets its own bit; for example, CITY_ERROR (25) sets 1 << 25.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Registers [data] under [fieldId] when its bit or FULL is dirty; its value, or null. */
    @Nullable
    private <T> T read(long dirtyFlags, int fieldId, @Nullable LiveData<T> data) {
        // Registration happens only when the field is dirty, but the value is read on every pass,
        // so combined conditions such as consentShown && hasOptions always use current values.
        if ((dirtyFlags & (FULL | (1L << fieldId))) != 0) {
            updateLiveDataRegistration(fieldId, data);
        }
        return data != null ? data.getValue() : null;
    }

    private static boolean dirty(long dirtyFlags, int... fieldIds) {
        if ((dirtyFlags & FULL) != 0) return true;
        for (int id : fieldIds) {
            if ((dirtyFlags & (1L << id)) != 0) return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConsentViewModel model = mViewModel;
        // A missing model or handler leaves form null, so texts and errors are null and every
        // input and error is bound from null.
        RegistrationFormViewModel form = model != null ? model.getPersonalDataFormHandler() : null;

        String title = read(dirtyFlags, TITLE, model != null ? model.getTitle() : null);
        String help = read(dirtyFlags, HELP, model != null ? model.getHelp() : null);
        String notes = read(dirtyFlags, NOTES, model != null ? model.getNotes() : null);
        String copyright = read(dirtyFlags, COPYRIGHT, model != null ? model.getCopyright() : null);
        java.util.List<?> options = read(dirtyFlags, OPTIONS, model != null ? model.getConsentOptions() : null);
        // safeUnbox turns a null Boolean into false, so an unset flag counts as false.
        boolean hasOptions = safeUnbox(read(dirtyFlags, HAS_OPTIONS, model != null ? model.getConsentLiveData() : null));
        progress.ViewItem viewState = read(dirtyFlags, VIEW_STATE, model != null ? model.getViewState() : null);
        boolean addressMissing = safeUnbox(read(dirtyFlags, ADDRESS_MISSING, model != null ? model.getGetAddressMissingLive() : null));
        boolean userInfoMissing = safeUnbox(read(dirtyFlags, USER_INFO_MISSING, model != null ? model.getGetUserInfoMissingLive() : null));
        boolean consentShown = safeUnbox(read(dirtyFlags, CONSENT_SHOWN, model != null ? model.getGetUserFlagsLive() : null));
        boolean genderInvalid = safeUnbox(read(dirtyFlags, GENDER_INVALID, form != null ? form.getGenderInvalid() : null));
        boolean allRequired = safeUnbox(read(dirtyFlags, ALL_REQUIRED, model != null ? model.getAllRequiredState() : null));
        boolean optionsEnabled = safeUnbox(read(dirtyFlags, OPTIONS_ENABLED, model != null ? model.getOptionsEnabledLive() : null));
        // These lists are rebuilt on every pass in the same order as the layouts and inputs
        // arrays.
        java.util.List<MutableLiveData<String>> texts = form == null ? null : java.util.Arrays.asList(form.getFirstName(),
                form.getLastName(), form.getStreet(), form.getHouseNumber(), form.getZipCode(), form.getCity());
        java.util.List<LiveData<Integer>> errors = form == null ? null : java.util.Arrays.asList(form.getFirstNameError(),
                form.getLastNameError(), form.getStreetError(), form.getHouseNumberError(), form.getZipCodeError(), form.getCityError());

        if (dirty(dirtyFlags, TITLE)) {
            titleText.setText(title);
            // The title is shown only when it is non-null and non-empty.
            ViewBindingsKt.setVisible(titleText, title != null && !title.isEmpty());
        }
        if (dirty(dirtyFlags, HELP)) {
            TextViewBindingsKt.setLinkifiedText(helpText, help, model);
            ViewBindingsKt.setVisible(helpText, help != null && !help.isEmpty());
        }
        if (dirty(dirtyFlags, USER_INFO_MISSING, GENDER_INVALID)) {
            ViewBindingsKt.setVisible(genderGroup, userInfoMissing);
            // The error line needs both flags; a gender error alone stays hidden while user info
            // is not missing.
            ViewBindingsKt.setVisible(genderErrorText, userInfoMissing && genderInvalid);
        }
        for (int i = 0; i < 6; i++) {
            // Example, i = 3 (house number): visibility follows ADDRESS_MISSING, the text is field
            // 17 and the error is field 23.
            if (dirty(dirtyFlags, i < 2 ? USER_INFO_MISSING : ADDRESS_MISSING)) {
                ViewBindingsKt.setVisible(layouts[i], i < 2 ? userInfoMissing : addressMissing);
            }
            String text = read(dirtyFlags, FIRST_NAME + i, texts != null ? texts.get(i) : null);
            if (dirty(dirtyFlags, FIRST_NAME + i)) {
                // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
                // which keeps the watcher's write-back from looping.
                TextViewBindingAdapter.setText(inputs[i], text);
            }
            Integer error = read(dirtyFlags, FIRST_NAME_ERROR + i, errors != null ? errors.get(i) : null);
            if (dirty(dirtyFlags, FIRST_NAME_ERROR + i)) {
                // The error is an Integer read from LiveData and may be null.
                TextViewBindingsKt.setErrorRes(layouts[i], error);
            }
        }
        if (dirty(dirtyFlags, OPTIONS)) {
            RecyclerBindings.updateItems(itemList, options);
        }
        if (dirty(dirtyFlags, HAS_OPTIONS, CONSENT_SHOWN)) {
            // The list is shown only when the consent section is shown and options exist.
            ViewBindingsKt.setVisible(itemList, consentShown && hasOptions);
        }
        if (dirty(dirtyFlags, OPTIONS_ENABLED, CONSENT_SHOWN)) {
            ViewBindingsKt.setVisible(divider, consentShown && optionsEnabled);
        }
        if (dirty(dirtyFlags, NOTES, CONSENT_SHOWN)) {
            TextViewBindingsKt.setLinkifiedText(notesText, notes, model);
            ViewBindingsKt.setVisible(notesText, consentShown && notes != null && !notes.isEmpty());
        }
        if (dirty(dirtyFlags, COPYRIGHT, CONSENT_SHOWN)) {
            TextViewBindingsKt.setLinkifiedText(copyrightText, copyright, model);
            ViewBindingsKt.setVisible(copyrightText, consentShown && copyright != null && !copyright.isEmpty());
        }
        if (dirty(dirtyFlags, ALL_REQUIRED)) {
            // allRequired is false when its value is null, so the button stays disabled until the
            // model reports true.
            continueButton.setEnabled(allRequired);
        }
        if (dirty(dirtyFlags, VIEW_STATE)) {
            ProgressBindings.bindProgress(progressView, viewState);
        }
        // Listeners look the view model up when an event comes, so they are attached once.
        if ((dirtyFlags & FULL) != 0) {
            // The view model is read when the click comes, not when the listener is made, so it
            // always reaches the current model.
            continueButton.setOnClickListener(view -> {
                ConsentViewModel current = mViewModel;
                if (current != null) current.onContinueClick();
            });
            genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
                ConsentViewModel current = mViewModel;
                if (current != null) current.onGenderSelected(checkedId);
            });
            for (int i = 0; i < 6; i++) {
                final int field = i;
                // The last argument is the listener that fires when the input's text changes.
                TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, () -> {
                    ConsentViewModel current = mViewModel;
                    RegistrationFormViewModel handler = current != null ? current.getPersonalDataFormHandler() : null;
                    if (handler == null) return;
                    // The list order matches the inputs array, so field picks the handler LiveData
                    // for this input.
                    MutableLiveData<String> target = java.util.Arrays.asList(handler.getFirstName(), handler.getLastName(),
                            handler.getStreet(), handler.getHouseNumber(), handler.getZipCode(), handler.getCity()).get(field);
                    // The new value marks this field dirty through its registration, and the next
                    // pass writes it back to the input.
                    target.setValue(TextViewBindingAdapter.getTextString(inputs[field]));
                });
            }
        }
        // The toolbar is bound after this layout on every pass.
        executeBindingsOn(toolbar);
    }
}
