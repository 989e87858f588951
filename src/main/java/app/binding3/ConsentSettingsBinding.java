/*
 * Binds a registration layout to a RegistrationViewModel and to the personal-data form handler it
 * returns. LiveData values flow into text inputs, error and hint labels, focus flags, a progress
 * view, a consent list and the agb text. Text watchers, focus listeners, a radio-group listener
 * and a click listener push user input and actions back into the model. Each observed source owns
 * one local field id from 0 to 32 and the bit 1 shifted by that id in mDirtyFlags; bit 33 marks a
 * new view model and bit 34 a full refresh. A change reaches onFieldChange, which sets the bit,
 * and the next executeBindings pass reads only the values whose masks hit the dirty bits and calls
 * only their setters.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioButtonBindings;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;

import app.di8.BR;
import app.di8.ViewIds;
import app.bindings.StatusBarViewBinding;
import app.postalcode.RegistrationFormViewModel;
import registration.RegistrationViewModel;
import progress.ViewItem;
import di.LayoutIds;

import callback.CheckedChangeHandler;
import callback.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.auth.model.ConsentOptionItemModel;
import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

/**
 * Acts as its own click and checked-change handler: the two listener objects built in the
 * constructor call back into onClick and onCheckedChanged. The view references such as cityInput,
 * toolbar and the viewModel field are not declared here; they belong to ProductBaseBinding and are
 * filled by the super constructor call or by setViewModel.
 */
public class ConsentSettingsBinding
        extends ProductBaseBinding

        implements ClickListener.ClickHandler, CheckedChangeHandler.Listener {

    /**
     * Describes the one include in the root view: slot 0 holds an include_toolbar_default layout
     * whose binding lands at views slot 25. The count of 31 is the same one passed to mapBindings,
     * so both agree on the size of the views array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to views slots 26 to 30 for views that are found by id rather than by binding
     * tag; the constructor only hands them to the base class, and none of them is bound to data in
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from views slot 24 and kept in this class instead of the base class; its only input is
     * screenState through ProgressBindings.bindProgress.
     */
    private final ProgressView2 progressView;
    /**
     * Built once in the constructor with source id 1; the listener setup pass attaches it to
     * genderRadioGroup, and its events arrive in onCheckedChanged.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener;
    /**
     * Built once with source id 2 and attached only to registerButton; its events arrive in
     * onClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * View-to-model half of the city binding, called by the text watcher that executeBindings
     * installs on cityInput each time the text changes.
     */
    private InverseBindingListener cityTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view is read first and the model chain is resolved on every event, so a view
            // model set later is used without reinstalling the watcher.
            String text = TextViewBindingAdapter.getTextString(cityInput);

            // The field is copied once so the null check and the call below see the same reference
            // even if setViewModel runs in between.
            RegistrationViewModel model = viewModel;
            if (model != null) {

                // Any null along view model, form handler or LiveData drops the edit: the text
                // stays in the view but never reaches the model.
                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getCity();
                    if (liveData != null) {

                        // With a lifecycle owner active, setValue notifies this binding's own
                        // observer at slot 18, which sets bit 0x40000 and schedules a pass that
                        // writes the same text back to cityInput through
                        // TextViewBindingAdapter.setText.
                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * Focus counterpart of the city watcher: installed through
     * ViewBindingsKt.setOnFocusChangeListener, it stores whatever ViewBindingsKt.isFocused reports
     * for cityInput into the form's city-touched LiveData.
     */
    private InverseBindingListener cityTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(cityInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getCityTouched();
                    if (liveData != null) {

                        // The stored flag returns through slot 21 (bit 0x200000) and
                        // ViewBindingsKt.setFocused, so the view and the model end up holding the
                        // same value.
                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * Email is held by the view model itself, not by the form handler, so this path has one null
     * check less; the value comes back to emailInput through slot 6 (bit 0x40).
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                // A view model whose getEmail returns null makes typed email text stay in the view
                // only.
                MutableLiveData<String> liveData = model.getEmail();
                if (liveData != null) {

                    liveData.setValue(text);
                }
            }

        }
    };
    /**
     * Email focus flag, also held by the view model; slot 8 (bit 0x100) carries it back to
     * emailInput.
     */
    private InverseBindingListener emailTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(emailInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                MutableLiveData<Boolean> liveData = model.getEmailTouched();
                if (liveData != null) {

                    liveData.setValue(touched);
                }
            }

        }
    };
    /**
     * Same chain as the city watcher for firstNameInput; the form's first-name LiveData is
     * observed at slot 16 (bit 0x10000).
     */
    private InverseBindingListener firstNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(firstNameInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getFirstName();
                    if (liveData != null) {

                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * First-name focus flag, written to the form and echoed back through slot 11 (bit 0x800).
     */
    private InverseBindingListener firstNameTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(firstNameInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getFirstNameTouched();
                    if (liveData != null) {

                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * House-number text, written to the form and echoed back through slot 23 (bit 0x800000).
     */
    private InverseBindingListener houseNumberTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(houseNumberInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getHouseNumber();
                    if (liveData != null) {

                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * House-number focus flag, echoed back through slot 0 (bit 0x1).
     */
    private InverseBindingListener houseNumberTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(houseNumberInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getHouseNumberTouched();
                    if (liveData != null) {

                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * Last-name text, echoed back through slot 19 (bit 0x80000).
     */
    private InverseBindingListener lastNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(lastNameInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getLastName();
                    if (liveData != null) {

                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * Last-name focus flag, echoed back through slot 17 (bit 0x20000).
     */
    private InverseBindingListener lastNameTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(lastNameInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getLastNameTouched();
                    if (liveData != null) {

                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * Password, like email, sits on the view model itself; slot 26 (bit 0x4000000) returns it to
     * passwordInput.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                MutableLiveData<String> liveData = model.getPassword();
                if (liveData != null) {

                    liveData.setValue(text);
                }
            }

        }
    };
    /**
     * Password focus flag on the view model, echoed back through slot 9 (bit 0x200).
     */
    private InverseBindingListener passwordTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(passwordInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                MutableLiveData<Boolean> liveData = model.getPasswordTouched();
                if (liveData != null) {

                    liveData.setValue(touched);
                }
            }

        }
    };
    /**
     * Street text on the form, echoed back through slot 10 (bit 0x400).
     */
    private InverseBindingListener streetTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(streetInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getStreet();
                    if (liveData != null) {

                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * Street focus flag on the form, echoed back through slot 12 (bit 0x1000).
     */
    private InverseBindingListener streetTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(streetInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getStreetTouched();
                    if (liveData != null) {

                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * Zip code text on the form, echoed back through slot 4 (bit 0x10); the input's length limit
     * is set separately from slot 5.
     */
    private InverseBindingListener zipCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(zipCodeInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<String> liveData = form.getZipCode();
                    if (liveData != null) {

                        liveData.setValue(text);
                    }
                }
            }

        }
    };
    /**
     * Zip code focus flag on the form, echoed back through slot 27 (bit 0x8000000).
     */
    private InverseBindingListener zipCodeTouchedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean touched = ViewBindingsKt.isFocused(zipCodeInput);

            RegistrationViewModel model = viewModel;
            if (model != null) {

                RegistrationFormViewModel form = model.getPersonalDataFormHandler();
                if (form != null) {

                    MutableLiveData<Boolean> liveData = form.getZipCodeTouched();
                    if (liveData != null) {

                        liveData.setValue(touched);
                    }
                }
            }

        }
    };
    /**
     * One bit per source of change: bits 0 to 32 follow the local field ids of onFieldChange, bit
     * 33 (0x200000000) marks a new view model and bit 34 (0x400000000) a full refresh. Every
     * access holds this object's monitor, because observer callbacks and setters write it while
     * executeBindings reads and clears it. The start value of -1 is replaced in the constructor by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The three arrays pair the include's layout name, its slot in the views array and its
        // layout resource id.
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"},
                new int[]{25}, new int[]{LayoutIds.include_toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 26);
        sViewsWithIds.put(ViewIds.titleTextView, 27);
        sViewsWithIds.put(ViewIds.subtitleTextView, 28);
        sViewsWithIds.put(ViewIds.composeView, 29);
        sViewsWithIds.put(ViewIds.sectionTextView, 30);
    }

    /**
     * Public entry point: mapBindings walks the root view and returns 31 slots, filled from
     * binding tags, from the include description and from the id map above.
     */
    public ConsentSettingsBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 to 24 come from tagged views, 25 from the toolbar include and 26 to 30 from
     * sViewsWithIds; each cast must match the layout, otherwise this constructor throws
     * ClassCastException.
     */
    private ConsentSettingsBinding(DataBindingComponent component,
                                   View root, Object[] views) {
        // The 33 is the number of local field ids, matching cases 0 to 32 in onFieldChange.
        super(component, root, 33, (MaterialTextView) views[22], (TextInputLayout) views[19], (MaterialTextView) views[30], (TextInputLayout) views[5], (MaterialTextView) views[28], (TextInputLayout) views[9], (MaterialTextView) views[1], (ComposeView) views[29], (TextInputLayout) views[15], (TextInputLayout) views[11], (TextInputLayout) views[7], (TextInputEditText) views[20], (RecyclerView) views[21], (TextInputEditText) views[6], (RadioButton) views[4], (TextInputEditText) views[10], (RadioGroup) views[2], (TextInputEditText) views[16], (TextInputEditText) views[12], (RadioButton) views[3], (TextInputEditText) views[8], (TextInputEditText) views[14], (TextInputEditText) views[18], (ConstraintLayout) views[0], (ScrollView) views[26], (TextInputLayout) views[13], (MaterialButton) views[23], (MaterialTextView) views[27], (StatusBarViewBinding) views[25], (TextInputLayout) views[17]);
        // mapBindings located these views by their binding tags; once the references are stored,
        // setTag(null) removes those tags.
        agbTextView.setTag(null);
        cityLayout.setTag(null);
        emailLayout.setTag(null);
        firstNameLayout.setTag(null);
        genderErrorText.setTag(null);
        houseNumberLayout.setTag(null);
        lastNameLayout.setTag(null);
        // The progress view is cast here rather than in the super call, and its tag is cleared
        // like the others.
        progressView = (ProgressView2) views[24];
        progressView.setTag(null);
        passwordLayout.setTag(null);
        cityInput.setTag(null);
        consentOptionsList.setTag(null);
        emailInput.setTag(null);
        femaleRadioButton.setTag(null);
        firstNameInput.setTag(null);
        genderRadioGroup.setTag(null);
        houseNumberInput.setTag(null);
        lastNameInput.setTag(null);
        maleRadioButton.setTag(null);
        passwordInput.setTag(null);
        streetInput.setTag(null);
        zipCodeInput.setTag(null);
        rootLayout.setTag(null);
        streetLayout.setTag(null);
        registerButton.setTag(null);
        // Makes the included toolbar binding a child of this one, so rebind requests from the
        // toolbar are routed through this binding's passes.
        setContainedBinding(toolbar);
        zipCodeLayout.setTag(null);
        // Tags the root with this binding so data-binding lookups on the root view return this
        // instance.
        setRootTag(root);
        // The integers are the source ids handed back to onClick and onCheckedChanged; neither
        // method reads them.
        clickListener = new ClickListener(this, 2);
        checkedChangeListener = new CheckedChangeHandler(this, 1);
        // Leaves only bit 34 set and requests the first pass, which installs all listeners and
        // reads every value.
        invalidateAll();
    }

    /**
     * Every onChange handler below works the same way: for BR._all, the id for a whole-value
     * change, it ORs its own bit into mDirtyFlags and returns true so the base class requests a
     * rebind; any other id returns false and changes nothing. The bit is always 1 shifted by the
     * local field id, so slot 3 here gives 0x8.
     */
    private boolean onChangeHouseNumberError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28, which executeBindings fills from form.getCountryError and passes to setHintRes on
     * houseNumberLayout.
     */
    private boolean onChangeHouseNumberHint(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastNameError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, which executeBindings fills from form.getCountryPrompt and applies as the max length
     * of zipCodeInput.
     */
    private boolean onChangeZipCodeMaxLength(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStreet(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStreetError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZipCode(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZipCodeError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 31, filled from the view model's getHasAgbText and used for the visibility of
     * agbTextView.
     */
    private boolean onChangeAgbVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the flag that sets the visibility of consentOptionsList.
     */
    private boolean onChangeHasConsentOptions(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, the ViewItem that drives the progress view.
     */
    private boolean onChangeScreenState(LiveData<ViewItem> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is the included toolbar binding, not a LiveData; its bit 0x4000 lies outside the
     * 0x7ffffbfff mask in executeBindings and outside every setter mask, so it triggers no reads
     * and no view updates here.
     */
    private boolean onChangeToolbar(StatusBarViewBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgbText(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30, the consent item list that executeBindings pushes into consentOptionsList.
     */
    private boolean onChangeConsentOptions(LiveData<List<ConsentOptionItemModel>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmail(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCity(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCityError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstNameError(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 32 needs the 33rd bit, 0x100000000, which an int could not hold; that is why the flags
     * and every mask are long values.
     */
    private boolean onChangeGenderInvalid(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCityTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstNameTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHouseNumberTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastNameTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStreetTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZipCodeTouched(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHouseNumber(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending work means any dirty bit here or pending work in the included toolbar; the monitor
     * covers only the read of the flags, so the toolbar check runs without holding it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // bit 0x400000000 also triggers the one-time listener setup in executeBindings
        synchronized (this) {
            // Assigning instead of ORing drops earlier bits, which loses nothing because bit 34 is
            // part of every mask in executeBindings.
            mDirtyFlags = 0x400000000L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now, so several calls
        // before the pass lead to a single pass.
        requestRebind();
    }

    /**
     * Called by the base class when an observed source reports a change. localFieldId is the slot
     * number given to updateLiveDataRegistration in executeBindings, so these case numbers must
     * stay in step with those slots; each case casts the object to its slot's type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHouseNumberTouched((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeHasConsentOptions((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeEmailError((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeHouseNumberError((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeZipCode((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeZipCodeMaxLength((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeCityError((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeEmailTouched((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangePasswordTouched((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeStreet((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeFirstNameTouched((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeStreetTouched((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeFirstNameError((LiveData<Integer>) object, fieldId);
            case 14:
                return onChangeToolbar((StatusBarViewBinding) object, fieldId);
            case 15:
                return onChangePasswordError((LiveData<Integer>) object, fieldId);
            case 16:
                return onChangeFirstName((MutableLiveData<String>) object, fieldId);
            case 17:
                return onChangeLastNameTouched((MutableLiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeCity((MutableLiveData<String>) object, fieldId);
            case 19:
                return onChangeLastName((MutableLiveData<String>) object, fieldId);
            case 20:
                return onChangeZipCodeError((LiveData<Integer>) object, fieldId);
            case 21:
                return onChangeCityTouched((MutableLiveData<Boolean>) object, fieldId);
            case 22:
                return onChangeLastNameError((LiveData<Integer>) object, fieldId);
            case 23:
                return onChangeHouseNumber((MutableLiveData<String>) object, fieldId);
            case 24:
                return onChangeStreetError((LiveData<Integer>) object, fieldId);
            case 25:
                return onChangeScreenState((LiveData<ViewItem>) object, fieldId);
            case 26:
                return onChangePassword((MutableLiveData<String>) object, fieldId);
            case 27:
                return onChangeZipCodeTouched((MutableLiveData<Boolean>) object, fieldId);
            case 28:
                return onChangeHouseNumberHint((LiveData<Integer>) object, fieldId);
            case 29:
                return onChangeAgbText((LiveData<String>) object, fieldId);
            case 30:
                return onChangeConsentOptions((LiveData<List<ConsentOptionItemModel>>) object, fieldId);
            case 31:
                return onChangeAgbVisible((LiveData<Boolean>) object, fieldId);
            case 32:
                return onChangeGenderInvalid((LiveData<Boolean>) object, fieldId);
            // Ids outside 0 to 32 belong to no source of this binding and cause no rebind.
            default:
                return false;
        }
    }

    /**
     * LiveData observation in a data binding follows its lifecycle owner; passing the same owner
     * to the toolbar lets its observations follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
    }

    /**
     * Only the viewModel variable is known; any other id returns false and leaves the binding
     * unchanged. A value of another type makes the cast throw ClassCastException, while null
     * passes and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled;
        if (BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Forwards a tap on registerButton, the only view given clickListener, to the model; with no
     * model set the tap is dropped.
     */
    @Override
    public final void onClick(int sourceId, View view) {

        RegistrationViewModel model = viewModel;
        if (model != null) {

            model.onRegisterClick();
        }

    }

    /**
     * checkedId is the view id of the chosen radio button and is passed unchanged to
     * onGenderSelected; RadioGroup reports a cleared selection as -1. Without a model the choice
     * stays only in the RadioGroup.
     */
    @Override
    public final void onCheckedChanged(int sourceId, RadioGroup group, int checkedId) {

        RegistrationViewModel model = viewModel;
        if (model != null) {

            model.onGenderSelected(checkedId);
        }

    }

    @Override
    public void setViewModel(RegistrationViewModel model) {

        // Every listener above reads this field when it fires, so input after this line reaches
        // the new model even before the next pass.
        viewModel = model;
        synchronized (this) {
            // Bit 33 is part of every mask in executeBindings, so the next pass re-reads all 32
            // LiveData slots from the new model and moves each registration to the new instances.
            mDirtyFlags |= 0x200000000L;
        }
        // Lets anything observing this binding's viewModel property learn of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the monitor: bits set by callbacks while this pass runs land in
        // the fresh mDirtyFlags and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works against a single model even if setViewModel runs
        // meanwhile.
        RegistrationViewModel model = viewModel;
        // Each local gets either the live value or a default. A default never reaches a view,
        // because every setter below is guarded by the same mask that decided whether to read its
        // value.
        boolean genderInvalid;
        String zipCode;
        int zipCodeMaxLength;
        String email;
        boolean passwordTouched;
        boolean houseNumberTouched;
        Integer houseNumberError;
        String street;
        boolean firstNameTouched;
        boolean streetTouched;
        Integer firstNameError;
        String firstName;
        boolean lastNameTouched;
        String lastName;
        Integer zipCodeError;
        boolean cityTouched;
        String houseNumber;
        Integer streetError;
        boolean zipCodeTouched;
        Integer passwordError;
        String password;
        boolean agbVisible;
        boolean hasConsentOptions;
        Integer emailError;
        Integer cityError;
        boolean emailTouched;
        Integer lastNameError;
        Integer houseNumberHint;
        ViewItem screenState;
        String agbText;
        List<ConsentOptionItemModel> consentOptions;
        String city;
        // 0x7ffffbfff covers bits 0 to 34 except bit 14, the toolbar's, so a pass caused only by
        // the toolbar skips all LiveData reads.
        if ((dirtyFlags & 0x7ffffbfffL) != 0L) {
            // Each value's mask is its own slot bit plus bits 33 and 34 (0x600000000). Example: a
            // consent-flag change sets 0x2, and 0x2 & 0x600000002 is non-zero, so only this
            // LiveData is read; the other values keep their defaults and their setters are
            // skipped.
            if ((dirtyFlags & 0x600000002L) != 0L) {
                LiveData<Boolean> liveData;
                if (model != null) {
                    liveData = model.getHasConsentOptions();
                } else {
                    liveData = null;
                }
                // Re-registers slot 1 on the LiveData just fetched; after a view-model swap this
                // moves observation to the new instance, and null removes the observer.
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a missing LiveData or a null value into false, which is what
                // setVisible then receives.
                hasConsentOptions = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                hasConsentOptions = false;
            }
            if ((dirtyFlags & 0x600000004L) != 0L) {
                LiveData<Integer> liveData;
                if (model != null) {
                    liveData = model.getEmailErrorRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    emailError = liveData.getValue();
                } else {
                    emailError = null;
                }
            } else {
                emailError = null;
            }
            if ((dirtyFlags & 0x600000040L) != 0L) {
                LiveData<String> liveData;
                if (model != null) {
                    liveData = model.getEmail();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    email = liveData.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0x600000100L) != 0L) {
                LiveData<Boolean> liveData;
                if (model != null) {
                    liveData = model.getEmailTouched();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                emailTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                emailTouched = false;
            }
            if ((dirtyFlags & 0x600000200L) != 0L) {
                LiveData<Boolean> liveData;
                if (model != null) {
                    liveData = model.getPasswordTouched();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                passwordTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                passwordTouched = false;
            }
            // 0x719ff3cb9 is the union of the bits of all form-handler values (slots 0, 3, 4, 5,
            // 7, 10 to 13, 16 to 24, 27, 28 and 32) plus bits 33 and 34, so the handler is fetched
            // only when one of them is dirty.
            if ((dirtyFlags & 0x719ff3cb9L) != 0L) {
                RegistrationFormViewModel form;
                if (model != null) {
                    // Fetched anew on each pass that enters this block, so the registrations below
                    // follow whatever handler the model returns at that moment.
                    form = model.getPersonalDataFormHandler();
                } else {
                    form = null;
                }
                // With a null form every slot in this block is registered with null, dropping its
                // observer, and the views receive null text, null resource ids and false flags.
                if ((dirtyFlags & 0x600000001L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getHouseNumberTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(0, liveData);
                    houseNumberTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    houseNumberTouched = false;
                }
                if ((dirtyFlags & 0x600000008L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getHouseNumberError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(3, liveData);
                    if (liveData != null) {
                        houseNumberError = liveData.getValue();
                    } else {
                        houseNumberError = null;
                    }
                } else {
                    houseNumberError = null;
                }
                if ((dirtyFlags & 0x600000010L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getZipCode();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(4, liveData);
                    if (liveData != null) {
                        zipCode = liveData.getValue();
                    } else {
                        zipCode = null;
                    }
                } else {
                    zipCode = null;
                }
                // Slot 5 reads form.getCountryPrompt and unboxes it; a null LiveData or value
                // becomes 0, and that 0 is what setMaxLength receives.
                if ((dirtyFlags & 0x600000020L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getCountryPrompt();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(5, liveData);
                    zipCodeMaxLength = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    zipCodeMaxLength = 0;
                }
                if ((dirtyFlags & 0x600000080L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getCityError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(7, liveData);
                    if (liveData != null) {
                        cityError = liveData.getValue();
                    } else {
                        cityError = null;
                    }
                } else {
                    cityError = null;
                }
                if ((dirtyFlags & 0x600000400L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getStreet();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(10, liveData);
                    if (liveData != null) {
                        street = liveData.getValue();
                    } else {
                        street = null;
                    }
                } else {
                    street = null;
                }
                if ((dirtyFlags & 0x600000800L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getFirstNameTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(11, liveData);
                    firstNameTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    firstNameTouched = false;
                }
                if ((dirtyFlags & 0x600001000L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getStreetTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(12, liveData);
                    streetTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    streetTouched = false;
                }
                if ((dirtyFlags & 0x600002000L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getFirstNameError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(13, liveData);
                    if (liveData != null) {
                        firstNameError = liveData.getValue();
                    } else {
                        firstNameError = null;
                    }
                } else {
                    firstNameError = null;
                }
                if ((dirtyFlags & 0x600010000L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getFirstName();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(16, liveData);
                    if (liveData != null) {
                        firstName = liveData.getValue();
                    } else {
                        firstName = null;
                    }
                } else {
                    firstName = null;
                }
                if ((dirtyFlags & 0x600020000L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getLastNameTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(17, liveData);
                    lastNameTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    lastNameTouched = false;
                }
                if ((dirtyFlags & 0x600040000L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getCity();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(18, liveData);
                    if (liveData != null) {
                        city = liveData.getValue();
                    } else {
                        city = null;
                    }
                } else {
                    city = null;
                }
                if ((dirtyFlags & 0x600080000L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getLastName();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(19, liveData);
                    if (liveData != null) {
                        lastName = liveData.getValue();
                    } else {
                        lastName = null;
                    }
                } else {
                    lastName = null;
                }
                if ((dirtyFlags & 0x600100000L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getZipCodeError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(20, liveData);
                    if (liveData != null) {
                        zipCodeError = liveData.getValue();
                    } else {
                        zipCodeError = null;
                    }
                } else {
                    zipCodeError = null;
                }
                if ((dirtyFlags & 0x600200000L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getCityTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(21, liveData);
                    cityTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    cityTouched = false;
                }
                if ((dirtyFlags & 0x600400000L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getLastNameError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(22, liveData);
                    if (liveData != null) {
                        lastNameError = liveData.getValue();
                    } else {
                        lastNameError = null;
                    }
                } else {
                    lastNameError = null;
                }
                if ((dirtyFlags & 0x600800000L) != 0L) {
                    LiveData<String> liveData;
                    if (form != null) {
                        liveData = form.getHouseNumber();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(23, liveData);
                    if (liveData != null) {
                        houseNumber = liveData.getValue();
                    } else {
                        houseNumber = null;
                    }
                } else {
                    houseNumber = null;
                }
                if ((dirtyFlags & 0x601000000L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getStreetError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(24, liveData);
                    if (liveData != null) {
                        streetError = liveData.getValue();
                    } else {
                        streetError = null;
                    }
                } else {
                    streetError = null;
                }
                if ((dirtyFlags & 0x608000000L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getZipCodeTouched();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(27, liveData);
                    zipCodeTouched = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    zipCodeTouched = false;
                }
                // Slot 28 reads form.getCountryError into houseNumberHint, the nullable Integer
                // later handed to setHintRes.
                if ((dirtyFlags & 0x610000000L) != 0L) {
                    LiveData<Integer> liveData;
                    if (form != null) {
                        liveData = form.getCountryError();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(28, liveData);
                    if (liveData != null) {
                        houseNumberHint = liveData.getValue();
                    } else {
                        houseNumberHint = null;
                    }
                } else {
                    houseNumberHint = null;
                }
                // Gender validity is slot 32; its mask 0x700000000 is bit 32 plus bits 33 and 34.
                if ((dirtyFlags & 0x700000000L) != 0L) {
                    LiveData<Boolean> liveData;
                    if (form != null) {
                        liveData = form.getGenderInvalid();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(32, liveData);
                    genderInvalid = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                } else {
                    genderInvalid = false;
                }
            } else {
                // No form value is dirty, so every form-derived local takes its default; none
                // reaches a view, since each of their setter masks lies inside 0x719ff3cb9.
                houseNumberError = null;
                houseNumberHint = null;
                zipCode = null;
                zipCodeMaxLength = 0;
                cityError = null;
                genderInvalid = false;
                houseNumberTouched = false;
                street = null;
                firstNameTouched = false;
                streetTouched = false;
                firstNameError = null;
                firstName = null;
                lastNameTouched = false;
                city = null;
                lastName = null;
                zipCodeError = null;
                cityTouched = false;
                lastNameError = null;
                houseNumber = null;
                streetError = null;
                zipCodeTouched = false;
            }
            // Back on the view model: password error, screen state, password, agb text, consent
            // list and agb flag, each guarded by its own bit plus 0x600000000.
            if ((dirtyFlags & 0x600008000L) != 0L) {
                LiveData<Integer> liveData;
                if (model != null) {
                    liveData = model.getPasswordErrorRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    passwordError = liveData.getValue();
                } else {
                    passwordError = null;
                }
            } else {
                passwordError = null;
            }
            if ((dirtyFlags & 0x602000000L) != 0L) {
                LiveData<ViewItem> liveData;
                if (model != null) {
                    liveData = model.getScreenState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                if (liveData != null) {
                    screenState = liveData.getValue();
                } else {
                    screenState = null;
                }
            } else {
                screenState = null;
            }
            if ((dirtyFlags & 0x604000000L) != 0L) {
                LiveData<String> liveData;
                if (model != null) {
                    liveData = model.getPassword();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                if (liveData != null) {
                    password = liveData.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
            if ((dirtyFlags & 0x620000000L) != 0L) {
                LiveData<String> liveData;
                if (model != null) {
                    liveData = model.getAgbText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                if (liveData != null) {
                    agbText = liveData.getValue();
                } else {
                    agbText = null;
                }
            } else {
                agbText = null;
            }
            // The list reference goes on as-is to RecyclerBindings.updateItems; a missing LiveData
            // or value arrives there as null.
            if ((dirtyFlags & 0x640000000L) != 0L) {
                LiveData<List<ConsentOptionItemModel>> liveData;
                if (model != null) {
                    liveData = model.getConsentOptions();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    consentOptions = liveData.getValue();
                } else {
                    consentOptions = null;
                }
            } else {
                consentOptions = null;
            }
            // getHasAgbText feeds agbVisible at slot 31; null unboxes to false.
            if ((dirtyFlags & 0x680000000L) != 0L) {
                LiveData<Boolean> liveData;
                if (model != null) {
                    liveData = model.getHasAgbText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(31, liveData);
                agbVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                agbVisible = false;
            }
        } else {
            // Reached only when no bit besides the toolbar's 0x4000 is set; every setter below is
            // then skipped, as none of their masks contains bit 14.
            agbText = null;
            houseNumberError = null;
            screenState = null;
            passwordError = null;
            city = null;
            emailError = null;
            houseNumberHint = null;
            agbVisible = false;
            lastNameError = null;
            firstNameError = null;
            genderInvalid = false;
            cityError = null;
            password = null;
            firstNameTouched = false;
            emailTouched = false;
            hasConsentOptions = false;
            consentOptions = null;
            cityTouched = false;
            houseNumberTouched = false;
            lastNameTouched = false;
            passwordTouched = false;
            streetTouched = false;
            zipCodeMaxLength = 0;
            zipCode = null;
            zipCodeTouched = false;
            email = null;
            street = null;
            firstName = null;
            lastName = null;
            zipCodeError = null;
            houseNumber = null;
            streetError = null;
        }
        // From here on values go to the views, each guarded by the mask that read it. agbTextView
        // takes a visibility flag from slot 31 and text from slot 29, so either can change alone.
        if ((dirtyFlags & 0x680000000L) != 0L) {
            ViewBindingsKt.setVisible(agbTextView, agbVisible);
        }
        if ((dirtyFlags & 0x620000000L) != 0L) {
            // setLinkifiedText also receives the view model, not just the text.
            TextViewBindingsKt.setLinkifiedText(agbTextView, agbText, model);
        }
        // Error resource ids are nullable Integers; a null from a missing LiveData or value goes
        // to setErrorRes unchanged.
        if ((dirtyFlags & 0x600000080L) != 0L) {
            TextViewBindingsKt.setErrorRes(cityLayout, cityError);
        }
        if ((dirtyFlags & 0x600000004L) != 0L) {
            TextViewBindingsKt.setErrorRes(emailLayout, emailError);
        }
        if ((dirtyFlags & 0x600002000L) != 0L) {
            TextViewBindingsKt.setErrorRes(firstNameLayout, firstNameError);
        }
        // One flag drives three views: the visibility of the gender error text and the checked
        // style of both radio buttons.
        if ((dirtyFlags & 0x700000000L) != 0L) {
            ViewBindingsKt.setVisible(genderErrorText, genderInvalid);
            RadioButtonBindings.setCheckedStyle(femaleRadioButton, genderInvalid);
            RadioButtonBindings.setCheckedStyle(maleRadioButton, genderInvalid);
        }
        if ((dirtyFlags & 0x600000008L) != 0L) {
            TextViewBindingsKt.setErrorRes(houseNumberLayout, houseNumberError);
        }
        if ((dirtyFlags & 0x610000000L) != 0L) {
            // houseNumberLayout gets its error from slot 3 and its hint from slot 28 under
            // separate masks, so each can update without the other.
            TextViewBindingsKt.setHintRes(houseNumberLayout, houseNumberHint);
        }
        if ((dirtyFlags & 0x600400000L) != 0L) {
            TextViewBindingsKt.setErrorRes(lastNameLayout, lastNameError);
        }
        if ((dirtyFlags & 0x602000000L) != 0L) {
            // screenState is null when the model or its LiveData is missing and is handed to
            // bindProgress as it is.
            ProgressBindings.bindProgress(this.progressView, screenState);
        }
        if ((dirtyFlags & 0x600008000L) != 0L) {
            TextViewBindingsKt.setErrorRes(passwordLayout, passwordError);
        }
        if ((dirtyFlags & 0x600040000L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when its content is unchanged,
            // so the echo of each watcher's own write does not reset the input.
            TextViewBindingAdapter.setText(cityInput, city);
        }
        if ((dirtyFlags & 0x600200000L) != 0L) {
            // Model-to-view half of the focus pair whose other half is cityTouchedListener.
            ViewBindingsKt.setFocused(cityInput, cityTouched);
        }
        // one-time setup of the two-way binding listeners and click handlers
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // In this class only invalidateAll sets bit 34; setViewModel does not reinstall these
            // listeners and does not need to, because each reads the viewModel field when it
            // fires.
            ViewBindingsKt.setOnFocusChangeListener(cityInput, cityTouchedListener);
            // The three null arguments leave the before, on and after text-change hooks empty, so
            // only the inverse listener is told of each change.
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, cityTextListener);
            ViewBindingsKt.setOnFocusChangeListener(emailInput, emailTouchedListener);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailTextListener);
            ViewBindingsKt.setOnFocusChangeListener(firstNameInput, firstNameTouchedListener);
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameTextListener);
            // The checked-change listener is installed without an inverse listener, so the
            // selection goes to the model through onGenderSelected but no checked state is bound
            // back from it.
            RadioGroupBindingAdapter.setListeners(genderRadioGroup, checkedChangeListener, null);
            ViewBindingsKt.setOnFocusChangeListener(houseNumberInput, houseNumberTouchedListener);
            TextViewBindingAdapter.setTextWatcher(houseNumberInput, null, null, null, houseNumberTextListener);
            ViewBindingsKt.setOnFocusChangeListener(lastNameInput, lastNameTouchedListener);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameTextListener);
            ViewBindingsKt.setOnFocusChangeListener(passwordInput, passwordTouchedListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordTextListener);
            ViewBindingsKt.setOnFocusChangeListener(streetInput, streetTouchedListener);
            TextViewBindingAdapter.setTextWatcher(streetInput, null, null, null, streetTextListener);
            ViewBindingsKt.setOnFocusChangeListener(zipCodeInput, zipCodeTouchedListener);
            TextViewBindingAdapter.setTextWatcher(zipCodeInput, null, null, null, zipCodeTextListener);
            // registerButton is the only click target in this binding; taps reach onRegisterClick
            // through onClick.
            registerButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x640000000L) != 0L) {
            // Items and visibility are keyed to separate slots, 30 and 1, so a list update and a
            // visibility change can arrive in different passes.
            RecyclerBindings.updateItems(consentOptionsList, consentOptions);
        }
        if ((dirtyFlags & 0x600000002L) != 0L) {
            ViewBindingsKt.setVisible(consentOptionsList, hasConsentOptions);
        }
        if ((dirtyFlags & 0x600000040L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, email);
        }
        if ((dirtyFlags & 0x600000100L) != 0L) {
            ViewBindingsKt.setFocused(emailInput, emailTouched);
        }
        if ((dirtyFlags & 0x600010000L) != 0L) {
            TextViewBindingAdapter.setText(firstNameInput, firstName);
        }
        if ((dirtyFlags & 0x600000800L) != 0L) {
            ViewBindingsKt.setFocused(firstNameInput, firstNameTouched);
        }
        if ((dirtyFlags & 0x600800000L) != 0L) {
            TextViewBindingAdapter.setText(houseNumberInput, houseNumber);
        }
        if ((dirtyFlags & 0x600000001L) != 0L) {
            ViewBindingsKt.setFocused(houseNumberInput, houseNumberTouched);
        }
        if ((dirtyFlags & 0x600080000L) != 0L) {
            TextViewBindingAdapter.setText(lastNameInput, lastName);
        }
        if ((dirtyFlags & 0x600020000L) != 0L) {
            ViewBindingsKt.setFocused(lastNameInput, lastNameTouched);
        }
        if ((dirtyFlags & 0x604000000L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, password);
        }
        if ((dirtyFlags & 0x600000200L) != 0L) {
            ViewBindingsKt.setFocused(passwordInput, passwordTouched);
        }
        if ((dirtyFlags & 0x600000400L) != 0L) {
            TextViewBindingAdapter.setText(streetInput, street);
        }
        if ((dirtyFlags & 0x600001000L) != 0L) {
            ViewBindingsKt.setFocused(streetInput, streetTouched);
        }
        if ((dirtyFlags & 0x600000020L) != 0L) {
            // The max length is applied before the zip text in the same pass, so the length limit
            // is already in place when setText runs.
            TextViewBindingAdapter.setMaxLength(zipCodeInput, zipCodeMaxLength);
        }
        if ((dirtyFlags & 0x600000010L) != 0L) {
            TextViewBindingAdapter.setText(zipCodeInput, zipCode);
        }
        if ((dirtyFlags & 0x608000000L) != 0L) {
            ViewBindingsKt.setFocused(zipCodeInput, zipCodeTouched);
        }
        if ((dirtyFlags & 0x601000000L) != 0L) {
            TextViewBindingsKt.setErrorRes(streetLayout, streetError);
        }
        if ((dirtyFlags & 0x600100000L) != 0L) {
            TextViewBindingsKt.setErrorRes(zipCodeLayout, zipCodeError);
        }
        // The included toolbar binds last on every pass, whatever the dirty bits were.
        ViewDataBinding.executeBindingsOn(toolbar);
    }


}
