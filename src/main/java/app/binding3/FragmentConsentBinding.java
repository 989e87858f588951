/*
 * Binds the consent form layout to a ConsentViewModel and to the RegistrationFormViewModel it
 * exposes, keeping the text, focus, visibility, error and hint of the views in step with LiveData
 * values. Change notifications arrive through onFieldChange, which gives each observed LiveData
 * one bit in dirtyFlags. setViewModel and invalidateAll set two further bits. executeBindings
 * takes and clears that mask under the object lock, re-reads only the dirty values and pushes each
 * into its views. In the other direction, text and focus of the six input fields flow back through
 * InverseBindingListener fields that write into the form's MutableLiveData, and the radio group
 * and submit button route to onRoleChecked and onSubmitClicked. The included status bar binding is
 * invalidated, given the lifecycle owner and executed along with this binding.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.consent.ConsentViewModel;
import app.binding.ProgressBindings;
import app.binding.RadioButtonBindings;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import app.di8.ViewIds;
import app.postalcode.RegistrationFormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.auth.model.ConsentOptionItemModel;
import de.braletix.app.style.ui.progress2.ProgressView2;

import di.LayoutIds;

import callback.CheckedChangeHandler;
import callback.ClickListener;

import progress.ViewItem;

import java.util.List;

/**
 * Layout of dirtyFlags: bit n, for n from 0 to 38, marks the LiveData registered under local field
 * id n. Bit 39 (0x8000000000) marks a newly set view model and bit 40 (0x10000000000) marks a full
 * invalidation. Most masks below are one field bit ORed with 0x18000000000, so either upper bit
 * also refreshes that field. The two callback interfaces are implemented here so that the handler
 * objects built in the constructor, which are given this binding, can reach onCheckedChanged and
 * onClick.
 */
public class FragmentConsentBinding extends ConsentFormBinding
        implements CheckedChangeHandler.Listener, ClickListener.ClickHandler {
    /**
     * Thirty-one slots, one for each index that mapBindings fills; the same count is passed to
     * mapBindings in the public constructor, and the casts in the private constructor use indices
     * 0 to 30.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root view at index 0 includes the include_toolbar_default layout, whose binding is
        // stored at index 28 and cast to StatusBarViewBinding for statusView.
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"},
                new int[]{28},
                new int[]{LayoutIds.include_toolbar_default});
        // These views have ids but no expressions in executeBindings; they still get fixed
        // indices, 29 and 30, so that the constructor can pass them to the superclass as the
        // ScrollView and the FrameLayout.
        sViewsWithIds.put(ViewIds.scrollView, 29);
        sViewsWithIds.put(ViewIds.frameContainer, 30);
    }

    /**
     * The three Group fields, progressView and footerText are kept only in this class; their
     * visibility or state is set in executeBindings from view model values under bits 27, 18, 11,
     * 26 and 38.
     */
    private final Group optionGroupOne;
    private final Group optionGroupTwo;
    private final Group optionGroupThree;
    /**
     * Receives the ViewItem from getProgressState through ProgressBindings.setState, including
     * null when there is no view model or value.
     */
    private final ProgressView2 progressView;
    /**
     * Shown or hidden by the same roleError value that marks both radio buttons.
     */
    private final MaterialTextView footerText;
    /**
     * Built once in the constructor and attached to roleGroup only during a pass with bit 40 set.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener;
    /**
     * Attached to submitButton in that same bit-40 pass; taps end in onClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Write-back for nameInput text: on every text change the current string is read and passed to
     * n on the form's getBirthday LiveData, so nameInput edits the birthday value. Each link of
     * the chain, from view model to registration form to LiveData, is checked for null, and the
     * update is dropped without error when any link is missing, for example before setViewModel
     * has been called.
     */
    private InverseBindingListener firstInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            ConsentViewModel viewModel = presenter;
            // With no view model bound, the typed text stays only in the view; nothing here stores
            // it for later.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetBirtday = postalCode.getBirthday();
                    boolean postalCodeGetBirtdayJavaLangObjectNull = (postalCodeGetBirtday) != (null);
                    if (postalCodeGetBirtdayJavaLangObjectNull) {
                        postalCodeGetBirtday.n(textString);
                    }
                }
            }
        }
    };
    /**
     * Focus write-back for nameInput: the value from ViewBindingsKt.getFocused goes to n on
     * getBirthdayFocused through the same null-checked chain, so the text and focus of nameInput
     * target the birthday pair of form values.
     */
    private InverseBindingListener firstInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(nameInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetBirtdayFocused = postalCode.getBirthdayFocused();
                    boolean postalCodeGetBirtdayFocusedJavaLangObjectNull = (postalCodeGetBirtdayFocused) != (null);
                    if (postalCodeGetBirtdayFocusedJavaLangObjectNull) {
                        postalCodeGetBirtdayFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * emailInput text goes to n on the form's getPassword LiveData; executeBindings reads the same
     * getPassword value back into emailInput under bit 16, so one form value serves both
     * directions.
     */
    private InverseBindingListener secondInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emailInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetPassword = postalCode.getPassword();
                    boolean postalCodeGetPasswordJavaLangObjectNull = (postalCodeGetPassword) != (null);
                    if (postalCodeGetPasswordJavaLangObjectNull) {
                        postalCodeGetPassword.n(textString);
                    }
                }
            }
        }
    };
    /**
     * emailInput focus goes to getPasswordFocused; the reverse direction sets emailInput focus
     * from that LiveData under bit 10.
     */
    private InverseBindingListener secondInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(emailInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetPasswordFocused = postalCode.getPasswordFocused();
                    boolean postalCodeGetPasswordFocusedJavaLangObjectNull = (postalCodeGetPasswordFocused) != (null);
                    if (postalCodeGetPasswordFocusedJavaLangObjectNull) {
                        postalCodeGetPasswordFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * phoneInput text goes to getBonusCard, which executeBindings applies back to phoneInput under
     * bit 24.
     */
    private InverseBindingListener thirdInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(phoneInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetBonused = postalCode.getBonusCard();
                    boolean postalCodeGetBonusedJavaLangObjectNull = (postalCodeGetBonused) != (null);
                    if (postalCodeGetBonusedJavaLangObjectNull) {
                        postalCodeGetBonused.n(textString);
                    }
                }
            }
        }
    };
    /**
     * phoneInput focus goes to getBonusCardFocused, applied back under bit 1.
     */
    private InverseBindingListener thirdInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(phoneInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetBonusedFocused = postalCode.getBonusCardFocused();
                    boolean postalCodeGetBonusedFocusedJavaLangObjectNull = (postalCodeGetBonusedFocused) != (null);
                    if (postalCodeGetBonusedFocusedJavaLangObjectNull) {
                        postalCodeGetBonusedFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * addressInput text goes to getAddress, applied back under bit 20.
     */
    private InverseBindingListener fourthInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(addressInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetAddress = postalCode.getAddress();
                    boolean postalCodeGetAddressJavaLangObjectNull = (postalCodeGetAddress) != (null);
                    if (postalCodeGetAddressJavaLangObjectNull) {
                        postalCodeGetAddress.n(textString);
                    }
                }
            }
        }
    };
    /**
     * addressInput focus goes to getAddressFocused, applied back under bit 17.
     */
    private InverseBindingListener fourthInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(addressInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetAddressFocused = postalCode.getAddressFocused();
                    boolean postalCodeGetAddressFocusedJavaLangObjectNull = (postalCodeGetAddressFocused) != (null);
                    if (postalCodeGetAddressFocusedJavaLangObjectNull) {
                        postalCodeGetAddressFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * cityInput text goes to getCity, applied back under bit 9.
     */
    private InverseBindingListener fifthInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(cityInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetCity = postalCode.getCity();
                    boolean postalCodeGetCityJavaLangObjectNull = (postalCodeGetCity) != (null);
                    if (postalCodeGetCityJavaLangObjectNull) {
                        postalCodeGetCity.n(textString);
                    }
                }
            }
        }
    };
    /**
     * cityInput focus goes to getCityFocused, applied back under bit 12.
     */
    private InverseBindingListener fifthInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(cityInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetCityFocused = postalCode.getCityFocused();
                    boolean postalCodeGetCityFocusedJavaLangObjectNull = (postalCodeGetCityFocused) != (null);
                    if (postalCodeGetCityFocusedJavaLangObjectNull) {
                        postalCodeGetCityFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * zipInput text goes to getZip, applied back under bit 5; the zipMaxLength value that zipInput
     * also receives, through TextViewBindingAdapter.c, is not written by this listener.
     */
    private InverseBindingListener sixthInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(zipInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<String> postalCodeGetZip = postalCode.getZip();
                    boolean postalCodeGetPostalCodeJavaLangObjectNull = (postalCodeGetZip) != (null);
                    if (postalCodeGetPostalCodeJavaLangObjectNull) {
                        postalCodeGetZip.n(textString);
                    }
                }
            }
        }
    };
    /**
     * zipInput focus goes to getZipFocused, applied back under bit 31 (0x80000000L).
     */
    private InverseBindingListener sixthInputCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firtsInputFocused = ViewBindingsKt.getFocused(zipInput);
            ConsentViewModel viewModel = presenter;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                RegistrationFormViewModel postalCode = viewModel.getRegistrationForm();
                boolean postalCodeJavaLangObjectNull = (postalCode) != (null);
                if (postalCodeJavaLangObjectNull) {
                    MutableLiveData<Boolean> postalCodeGetZipFocused = postalCode.getZipFocused();
                    boolean postalCodeGetZipCodeFocusedJavaLangObjectNull = (postalCodeGetZipFocused) != (null);
                    if (postalCodeGetZipCodeFocusedJavaLangObjectNull) {
                        postalCodeGetZipFocused.n(firtsInputFocused);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with bit 40
     * alone. Every read and write of this field happens while holding this binding's monitor.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns 31 views or bindings placed at the indices
     * that sIncludes and sViewsWithIds describe; the private constructor then casts them.
     */
    public FragmentConsentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * The 39 passed to the superclass is the number of local field ids, 0 to 38, that
     * onFieldChange dispatches on. The view-model bit and the full-invalidate bit sit directly
     * above them, at 39 and 40, so adding an observed value moves both.
     */
    private FragmentConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 39
                , (View) bindings[22]
                , (MaterialTextView) bindings[23]
                , (TextInputLayout) bindings[18]
                , (RecyclerView) bindings[21]
                , (TextInputLayout) bindings[7]
                , (MaterialTextView) bindings[24]
                , (RadioGroup) bindings[4]
                , (FrameLayout) bindings[30]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (MaterialTextView) bindings[2]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[9]
                , (TextInputEditText) bindings[19]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[15]
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[13]
                , (TextInputEditText) bindings[17]
                , (ConstraintLayout) bindings[0]
                , (ScrollView) bindings[29]
                , (TextInputLayout) bindings[12]
                , (MaterialButton) bindings[26]
                , (MaterialTextView) bindings[1]
                , (StatusBarViewBinding) bindings[28]
                , (TextInputLayout) bindings[16]
        );
        // Every view that executeBindings touches has its tag cleared once mapBindings has found
        // it.
        this.root.setTag(null);
        titleView.setTag(null);
        emailLayout.setTag(null);
        itemList.setTag(null);
        passwordLayout.setTag(null);
        hintView.setTag(null);
        roleGroup.setTag(null);
        maleButton.setTag(null);
        femaleButton.setTag(null);
        subtitleView.setTag(null);
        nameLayout.setTag(null);
        phoneLayout.setTag(null);
        this.optionGroupOne = (Group) bindings[11];
        this.optionGroupOne.setTag(null);
        this.optionGroupTwo = (Group) bindings[20];
        this.optionGroupTwo.setTag(null);
        this.optionGroupThree = (Group) bindings[25];
        this.optionGroupThree.setTag(null);
        this.progressView = (ProgressView2) bindings[27];
        this.progressView.setTag(null);
        this.footerText = (MaterialTextView) bindings[3];
        this.footerText.setTag(null);
        nameInput.setTag(null);
        emailInput.setTag(null);
        phoneInput.setTag(null);
        addressInput.setTag(null);
        cityInput.setTag(null);
        zipInput.setTag(null);
        contentLayout.setTag(null);
        stateLayout.setTag(null);
        submitButton.setTag(null);
        errorView.setTag(null);
        // The included toolbar binding is registered as a child instead of having its tag cleared;
        // its own bindings run through executeBindingsOn at the end of every executeBindings pass.
        setContainedBinding(statusView);
        notesLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell the two handlers apart; onCheckedChanged and onClick never read
        // sourceId, so each handler leads to one view model call.
        this.checkedChangeListener = new CheckedChangeHandler(this, 1);
        this.clickListener = new ClickListener(this, 2);
        // Must follow the handler construction: it sets bit 40, and the first executeBindings pass
        // then attaches the radio, text, focus and click listeners, which happens only while that
        // bit is set.
        invalidateAll();
    }

    /**
     * True while any bit of this binding is set or the included status bar reports pending work;
     * the own flags are read under the lock, and the child is asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs bit 40. Every mask in executeBindings contains that bit, so the next
     * pass re-reads every LiveData, applies every view and re-attaches all listeners; the status
     * bar child is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000000000L;
        }
        statusView.invalidateAll();
        requestRebind();
    }

    /**
     * Called for the LiveData observers that updateLiveDataRegistration sets up, with the same
     * localFieldId used at registration; true asks for a rebind, and ids outside 0 to 38 return
     * false. The casts rely on each id being registered only with the LiveData type named here, so
     * the ids in this switch and in executeBindings must match one for one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleText((LiveData) object, fieldId);
            case 1:
                return onChangeBonusCardFocused((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeItemListVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeHintVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeBonusCardError((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeZip((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeZipMaxLength((LiveData<Integer>) object, fieldId);
            case 7:
                return onChangeErrorText((LiveData<String>) object, fieldId);
            case 8:
                return onChangeBirthdayError((LiveData<Integer>) object, fieldId);
            case 9:
                return onChangeCity((MutableLiveData<String>) object, fieldId);
            case 10:
                return onChangePasswordFocused((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeOptionGroupThreeVisible((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeCityFocused((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangePasswordError((LiveData<Integer>) object, fieldId);
            case 14:
                // Id 14 is the included StatusBarViewBinding, not a LiveData. Its bit, 0x4000, is
                // the only one left out of the outer mask in executeBindings, so a change there
                // only runs executeBindingsOn(statusView).
                return onChangeStatusView((StatusBarViewBinding) object, fieldId);
            case 15:
                return onChangeRootVisible((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangePassword((MutableLiveData<String>) object, fieldId);
            case 17:
                return onChangeAddressFocused((MutableLiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeOptionGroupTwoVisible((LiveData<Boolean>) object, fieldId);
            case 19:
                return onChangeBirthday((MutableLiveData<String>) object, fieldId);
            case 20:
                return onChangeAddress((MutableLiveData<String>) object, fieldId);
            case 21:
                return onChangeZipError((LiveData<Integer>) object, fieldId);
            case 22:
                return onChangeBirthdayFocused((MutableLiveData<Boolean>) object, fieldId);
            case 23:
                return onChangeAddressError((LiveData<Integer>) object, fieldId);
            case 24:
                return onChangeBonusCard((MutableLiveData<String>) object, fieldId);
            case 25:
                return onChangeCityError((LiveData<Integer>) object, fieldId);
            case 26:
                return onChangeProgressState((LiveData<ViewItem>) object, fieldId);
            case 27:
                return onChangeOptionGroupOneVisible((LiveData<Boolean>) object, fieldId);
            case 28:
                return onChangeErrorVisible((LiveData<Boolean>) object, fieldId);
            case 29:
                return onChangeHintText((LiveData<String>) object, fieldId);
            case 30:
                return onChangeSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 31:
                return onChangeZipFocused((MutableLiveData<Boolean>) object, fieldId);
            case 32:
                return onChangeBonusCardHint((LiveData<Integer>) object, fieldId);
            case 33:
                return onChangeTitleText((LiveData<String>) object, fieldId);
            case 34:
                return onChangeSubtitleVisible((LiveData<Boolean>) object, fieldId);
            case 35:
                return onChangeOptions((LiveData<List<ConsentOptionItemModel>>) object, fieldId);
            case 36:
                return onChangeTitleVisible((LiveData<Boolean>) object, fieldId);
            case 37:
                return onChangeSubmitText((LiveData<String>) object, fieldId);
            case 38:
                return onChangeRoleError((LiveData<Boolean>) object, fieldId);

        }
        return false;
    }

    /**
     * Every onChange method below follows one rule: only a BR._all notification, meaning the whole
     * value changed, sets the field's bit and reports a rebind, and any other property id returns
     * false. Here it is bit 0 (0x1), which drives subtitleView's text.
     */
    private boolean onChangeSubtitleText(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2): drives the focus of phoneInput.
     */
    private boolean onChangeBonusCardFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4): drives the visibility of itemList.
     */
    private boolean onChangeItemListVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (0x8): drives the visibility of hintView.
     */
    private boolean onChangeHintVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10): drives the error resource on nameLayout.
     */
    private boolean onChangeBonusCardError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20): drives the text of zipInput.
     */
    private boolean onChangeZip(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 (0x40): drives the value passed to TextViewBindingAdapter.c for zipInput.
     */
    private boolean onChangeZipMaxLength(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80): drives the text of errorView.
     */
    private boolean onChangeErrorText(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 (0x100): drives the error resource on emailLayout.
     */
    private boolean onChangeBirthdayError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 (0x200): drives the text of cityInput.
     */
    private boolean onChangeCity(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 (0x400): drives the focus of emailInput.
     */
    private boolean onChangePasswordFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 (0x800): drives the visibility of optionGroupThree.
     */
    private boolean onChangeOptionGroupThreeVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (0x1000): drives the focus of cityInput.
     */
    private boolean onChangeCityFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 (0x2000): drives the error resource on passwordLayout.
     */
    private boolean onChangePasswordError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 (0x4000): set when the included status bar binding reports a whole change; no view of
     * this layout depends on it.
     */
    private boolean onChangeStatusView(StatusBarViewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 (0x8000): drives the visibility of the root view itself.
     */
    private boolean onChangeRootVisible(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 (0x10000): drives the text of emailInput.
     */
    private boolean onChangePassword(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 (0x20000): drives the focus of addressInput.
     */
    private boolean onChangeAddressFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 (0x40000): drives the visibility of optionGroupTwo.
     */
    private boolean onChangeOptionGroupTwoVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 (0x80000): drives the text of nameInput. Example: a birthday update makes dirtyFlags
     * 0x80000, so the next pass reads only getBirthday and sets only nameInput's text.
     */
    private boolean onChangeBirthday(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 (0x100000): drives the text of addressInput.
     */
    private boolean onChangeAddress(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 21 (0x200000): drives the error resource on notesLayout.
     */
    private boolean onChangeZipError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 22 (0x400000): drives the focus of nameInput.
     */
    private boolean onChangeBirthdayFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 23 (0x800000): drives the error resource on phoneLayout.
     */
    private boolean onChangeAddressError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000): drives the text of phoneInput.
     */
    private boolean onChangeBonusCard(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 25 (0x2000000): drives the error resource on stateLayout.
     */
    private boolean onChangeCityError(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000): drives the state of progressView.
     */
    private boolean onChangeProgressState(LiveData<ViewItem> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 27 (0x8000000): drives the visibility of optionGroupOne.
     */
    private boolean onChangeOptionGroupOneVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 28 (0x10000000): drives the visibility of errorView.
     */
    private boolean onChangeErrorVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 29 (0x20000000): drives the link text of hintView.
     */
    private boolean onChangeHintText(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 30 (0x40000000): drives whether submitButton is enabled.
     */
    private boolean onChangeSubmitEnabled(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 31 drives the focus of zipInput. From this bit upward the L suffix matters: written
     * without it, 0x80000000 is a negative int and would sign-extend into bits 31 to 63, marking
     * every field and both control bits dirty.
     */
    private boolean onChangeZipFocused(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 (0x100000000): drives the hint resource on nameLayout.
     */
    private boolean onChangeBonusCardHint(LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 33 (0x200000000): drives the link text of titleView.
     */
    private boolean onChangeTitleText(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 34 (0x400000000): drives the visibility of subtitleView.
     */
    private boolean onChangeSubtitleVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 35 (0x800000000): drives the items of itemList.
     */
    private boolean onChangeOptions(LiveData<List<ConsentOptionItemModel>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 36 (0x1000000000): drives the visibility of titleView.
     */
    private boolean onChangeTitleVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 37 (0x2000000000): drives the text of submitButton.
     */
    private boolean onChangeSubmitText(LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 38 (0x4000000000): drives the error state of both radio buttons and the visibility of
     * footerText.
     */
    private boolean onChangeRoleError(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the status bar child, so that its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and the value is not used.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConsentViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bound to submitButton. The source id and view are ignored, and a tap before a view model is
     * set does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        ConsentViewModel viewModel = presenter;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSubmitClicked();
        }
    }

    /**
     * Hands the raw checkedId of roleGroup to onRoleChecked without mapping it; a change with no
     * view model bound is ignored.
     */
    @Override
    public final void onCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
        ConsentViewModel viewModel = presenter;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRoleChecked(checkedId);
        }
    }

    /**
     * Stores the model in the superclass's presenter field and sets bit 39, so every LiveData is
     * looked up again on the new model and its observer moved. Bit 40 stays clear, so listeners
     * attached earlier are kept and not attached again. They read presenter each time they fire,
     * so they reach the new model.
     */
    @Override
    public void setViewModel(ConsentViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8000000000L;
        }
        // Notifies anyone observing this binding's viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Copies dirtyFlags and clears it under the lock, so bits set by later notifications wait for
     * the next pass instead of being lost. Each value is fetched only when its bit, bit 39 or bit
     * 40 is set, and re-registered with updateLiveDataRegistration so its observer follows the
     * current LiveData object. It is then applied to its views under the same mask. Values left at
     * null, false or 0 never reach a view, because each setter's guard is the mask that would have
     * read them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // presenter is read once, so the whole pass uses one view model even if setViewModel
        // replaces it meanwhile.
        ConsentViewModel viewModel = this.presenter;
        boolean bonusCardFocused;
        int zipMaxLength;
        boolean roleError;
        boolean passwordFocused;
        boolean cityFocused;
        String password;
        boolean addressFocused;
        String birthday;
        String address;
        Integer zipError;
        boolean birthdayFocused;
        Integer addressError;
        String bonusCard;
        Integer cityError;
        boolean zipFocused;
        Integer bonusCardHint;
        boolean optionGroupThreeVisible;
        boolean rootVisible;
        boolean optionGroupTwoVisible;
        boolean optionGroupOneVisible;
        boolean errorVisible;
        boolean submitEnabled;
        List<ConsentOptionItemModel> options;
        String city;
        boolean itemListVisible;
        Integer bonusCardError;
        String zip;
        Integer birthdayError;
        String submitText;
        String subtitleText;
        boolean hintVisible;
        boolean titleVisible;
        String hintText;
        String titleText;
        String errorText;
        Integer passwordError;
        ViewItem progressState;
        boolean subtitleVisible;
        // Bit 14 (0x4000) is the only bit outside 0x1ffffffbfff. When only the status bar child
        // changed, no LiveData is read, every local takes its default, and no view setter below
        // fires, since none of their masks contains bit 14.
        if ((0x1ffffffbfffL & dirtyFlags) != 0L) {
            // Mask 0x18000000001 is bit 0 plus bits 39 and 40, the layout every per-value check
            // uses. The LiveData comes from the current view model, or is null without one;
            // updateLiveDataRegistration(0, data) points the id 0 observer at that object, or
            // drops the observer for null, and the current value is read.
            if ((dirtyFlags & 0x18000000001L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getSubtitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    subtitleText = data.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x18000000004L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getItemListVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                // safeUnbox turns a missing LiveData or a null value into false, and that false is
                // what setVisible receives for itemList.
                itemListVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                itemListVisible = false;
            }
            if ((dirtyFlags & 0x18000000008L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getHintVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                hintVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                hintVisible = false;
            }
            // errorText stays null without a view model and is passed to errorView's setText as
            // null.
            if ((dirtyFlags & 0x18000000080L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getErrorText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    errorText = data.getValue();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            // The registration form is looked up once per pass, and only when one of its 21
            // observed fields (bits 1, 4, 5, 6, 8, 9, 10, 12, 13, 16, 17, 19, 20, 21, 22, 23, 24,
            // 25, 31, 32 and 38) or bit 39 or 40 is set; 0x1c183fb3772 is exactly those bits.
            if ((0x1c183fb3772L & dirtyFlags) != 0L) {
                RegistrationFormViewModel registrationForm;
                if (viewModel != null) {
                    registrationForm = viewModel.getRegistrationForm();
                } else {
                    registrationForm = null;
                }
                // bonusCardFocused under id 1 later sets phoneInput's focus.
                if ((dirtyFlags & 0x18000000002L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBonusCardFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(1, data);
                    bonusCardFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    bonusCardFocused = false;
                }
                // Kept as an Integer, so a null error reaches setErrorRes for nameLayout
                // unchanged.
                if ((dirtyFlags & 0x18000000010L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBonusCardError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(4, data);
                    if (data != null) {
                        bonusCardError = data.getValue();
                    } else {
                        bonusCardError = null;
                    }
                } else {
                    bonusCardError = null;
                }
                // The zip text read here is set into zipInput under the same mask 0x18000000020.
                if ((dirtyFlags & 0x18000000020L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getZip();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(5, data);
                    if (data != null) {
                        zip = data.getValue();
                    } else {
                        zip = null;
                    }
                } else {
                    zip = null;
                }
                if ((dirtyFlags & 0x18000000040L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getZipMaxLength();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(6, data);
                    // A missing max length unboxes to 0, and that 0 is passed to
                    // TextViewBindingAdapter.c.
                    zipMaxLength = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    zipMaxLength = 0;
                }
                // birthdayError under id 8 feeds emailLayout's error, while the birthday text
                // under id 19 feeds nameInput.
                if ((dirtyFlags & 0x18000000100L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBirthdayError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(8, data);
                    if (data != null) {
                        birthdayError = data.getValue();
                    } else {
                        birthdayError = null;
                    }
                } else {
                    birthdayError = null;
                }
                if ((dirtyFlags & 0x18000000200L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getCity();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(9, data);
                    if (data != null) {
                        city = data.getValue();
                    } else {
                        city = null;
                    }
                } else {
                    city = null;
                }
                if ((dirtyFlags & 0x18000000400L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getPasswordFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(10, data);
                    passwordFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    passwordFocused = false;
                }
                if ((dirtyFlags & 0x18000001000L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getCityFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(12, data);
                    cityFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    cityFocused = false;
                }
                if ((dirtyFlags & 0x18000002000L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getPasswordError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(13, data);
                    if (data != null) {
                        passwordError = data.getValue();
                    } else {
                        passwordError = null;
                    }
                } else {
                    passwordError = null;
                }
                // password under id 16 feeds emailInput's text, the same LiveData that
                // emailInput's text listener writes.
                if ((dirtyFlags & 0x18000010000L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getPassword();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(16, data);
                    if (data != null) {
                        password = data.getValue();
                    } else {
                        password = null;
                    }
                } else {
                    password = null;
                }
                if ((dirtyFlags & 0x18000020000L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getAddressFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(17, data);
                    addressFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    addressFocused = false;
                }
                if ((dirtyFlags & 0x18000080000L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBirthday();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(19, data);
                    if (data != null) {
                        birthday = data.getValue();
                    } else {
                        birthday = null;
                    }
                } else {
                    birthday = null;
                }
                if ((dirtyFlags & 0x18000100000L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getAddress();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(20, data);
                    if (data != null) {
                        address = data.getValue();
                    } else {
                        address = null;
                    }
                } else {
                    address = null;
                }
                if ((dirtyFlags & 0x18000200000L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getZipError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(21, data);
                    if (data != null) {
                        zipError = data.getValue();
                    } else {
                        zipError = null;
                    }
                } else {
                    zipError = null;
                }
                if ((dirtyFlags & 0x18000400000L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBirthdayFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(22, data);
                    birthdayFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    birthdayFocused = false;
                }
                if ((dirtyFlags & 0x18000800000L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getAddressError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(23, data);
                    if (data != null) {
                        addressError = data.getValue();
                    } else {
                        addressError = null;
                    }
                } else {
                    addressError = null;
                }
                if ((dirtyFlags & 0x18001000000L) != 0L) {
                    MutableLiveData<String> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBonusCard();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(24, data);
                    if (data != null) {
                        bonusCard = data.getValue();
                    } else {
                        bonusCard = null;
                    }
                } else {
                    bonusCard = null;
                }
                if ((dirtyFlags & 0x18002000000L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getCityError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(25, data);
                    if (data != null) {
                        cityError = data.getValue();
                    } else {
                        cityError = null;
                    }
                } else {
                    cityError = null;
                }
                // Bit 31 appears as 0x80000000 inside the long mask 0x18080000000, so no sign
                // extension is involved.
                if ((dirtyFlags & 0x18080000000L) != 0L) {
                    MutableLiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getZipFocused();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(31, data);
                    zipFocused = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    zipFocused = false;
                }
                // Kept as an Integer; null is passed to setHintRes for nameLayout as is.
                if ((dirtyFlags & 0x18100000000L) != 0L) {
                    LiveData<Integer> data;
                    if (registrationForm != null) {
                        data = registrationForm.getBonusCardHint();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(32, data);
                    if (data != null) {
                        bonusCardHint = data.getValue();
                    } else {
                        bonusCardHint = null;
                    }
                } else {
                    bonusCardHint = null;
                }
                // Mask 0x1c000000000 is bit 38 plus bits 39 and 40, the same layout as the others,
                // shifted one hex digit higher.
                if ((dirtyFlags & 0x1c000000000L) != 0L) {
                    LiveData<Boolean> data;
                    if (registrationForm != null) {
                        data = registrationForm.getRoleError();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(38, data);
                    roleError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                } else {
                    roleError = false;
                }
            } else {
                // Neither the view model nor any form field is dirty, so every form-derived local
                // gets its default; none is applied, because each setter needs one of those bits.
                addressError = null;
                bonusCardHint = null;
                city = null;
                bonusCardFocused = false;
                bonusCardError = null;
                zip = null;
                zipMaxLength = 0;
                roleError = false;
                birthdayError = null;
                passwordFocused = false;
                cityFocused = false;
                passwordError = null;
                password = null;
                addressFocused = false;
                birthday = null;
                address = null;
                zipError = null;
                birthdayFocused = false;
                bonusCard = null;
                cityError = null;
                zipFocused = false;
            }
            if ((dirtyFlags & 0x18000000800L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getOptionGroupThreeVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                optionGroupThreeVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                optionGroupThreeVisible = false;
            }
            // rootVisible comes from a MutableLiveData on the view model and falls back to false,
            // which is passed to setVisible for the root view.
            if ((dirtyFlags & 0x18000008000L) != 0L) {
                MutableLiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getRootVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                rootVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                rootVisible = false;
            }
            if ((dirtyFlags & 0x18000040000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getOptionGroupTwoVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                optionGroupTwoVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                optionGroupTwoVisible = false;
            }
            // A null ViewItem, from a missing view model or an unset value, is passed to
            // ProgressBindings.setState unchanged.
            if ((dirtyFlags & 0x18004000000L) != 0L) {
                LiveData<ViewItem> data;
                if (viewModel != null) {
                    data = viewModel.getProgressState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(26, data);
                if (data != null) {
                    progressState = data.getValue();
                } else {
                    progressState = null;
                }
            } else {
                progressState = null;
            }
            if ((dirtyFlags & 0x18008000000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getOptionGroupOneVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(27, data);
                optionGroupOneVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                optionGroupOneVisible = false;
            }
            if ((dirtyFlags & 0x18010000000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getErrorVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(28, data);
                errorVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                errorVisible = false;
            }
            if ((dirtyFlags & 0x18020000000L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getHintText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(29, data);
                if (data != null) {
                    hintText = data.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x18040000000L) != 0L) {
                MutableLiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getSubmitEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(30, data);
                submitEnabled = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x18200000000L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getTitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(33, data);
                if (data != null) {
                    titleText = data.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x18400000000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getSubtitleVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(34, data);
                subtitleVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                subtitleVisible = false;
            }
            // The list is handed to RecyclerBindings.setItems as the object the LiveData holds, or
            // null when there is no view model or value.
            if ((dirtyFlags & 0x18800000000L) != 0L) {
                LiveData<List<ConsentOptionItemModel>> data;
                if (viewModel != null) {
                    data = viewModel.getOptions();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(35, data);
                if (data != null) {
                    options = data.getValue();
                } else {
                    options = null;
                }
            } else {
                options = null;
            }
            if ((dirtyFlags & 0x19000000000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getTitleVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(36, data);
                titleVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                titleVisible = false;
            }
            // Mask 0x1a000000000 is bit 37 plus bits 39 and 40.
            if ((0x1a000000000L & dirtyFlags) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getSubmitText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(37, data);
                if (data != null) {
                    submitText = data.getValue();
                } else {
                    submitText = null;
                }
            } else {
                submitText = null;
            }
        } else {
            // Java's definite-assignment rule needs every local set before the guarded setters
            // below; none of these defaults is applied, since no view mask can match when the
            // outer mask did not.
            titleText = null;
            options = null;
            hintText = null;
            subtitleVisible = false;
            roleError = false;
            titleVisible = false;
            birthdayError = null;
            subtitleText = null;
            hintVisible = false;
            passwordError = null;
            itemListVisible = false;
            rootVisible = false;
            errorText = null;
            submitText = null;
            zip = null;
            city = null;
            progressState = null;
            addressError = null;
            bonusCardHint = null;
            bonusCardError = null;
            optionGroupOneVisible = false;
            optionGroupTwoVisible = false;
            optionGroupThreeVisible = false;
            birthdayFocused = false;
            passwordFocused = false;
            bonusCardFocused = false;
            addressFocused = false;
            cityFocused = false;
            zipMaxLength = 0;
            zipFocused = false;
            submitEnabled = false;
            errorVisible = false;
            password = null;
            birthday = null;
            address = null;
            zipError = null;
            bonusCard = null;
            cityError = null;
        }
        // Runs on a root visibility change, a new view model or a full invalidation; without a
        // view model the root receives false.
        if ((dirtyFlags & 0x18000008000L) != 0L) {
            ViewBindingsKt.setVisible(this.root, rootVisible);
        }
        if ((dirtyFlags & 0x19000000000L) != 0L) {
            ViewBindingsKt.setVisible(this.titleView, titleVisible);
        }
        if ((dirtyFlags & 0x18200000000L) != 0L) {
            // The view model is passed along with titleText and may be null when none is bound.
            TextViewBindingsKt.setLinkText(this.titleView, titleText, viewModel);
        }
        if ((dirtyFlags & 0x18000000100L) != 0L) {
            // emailLayout shows the error resource from getBirthdayError, null included.
            TextViewBindingsKt.setErrorRes(this.emailLayout, birthdayError);
        }
        // Items are set before the list's visibility, both guarded by their own bits.
        if ((dirtyFlags & 0x18800000000L) != 0L) {
            RecyclerBindings.setItems(this.itemList, options);
        }
        if ((dirtyFlags & 0x18000000004L) != 0L) {
            ViewBindingsKt.setVisible(this.itemList, itemListVisible);
        }
        // passwordLayout shows the error resource from getPasswordError.
        if ((dirtyFlags & 0x18000002000L) != 0L) {
            TextViewBindingsKt.setErrorRes(this.passwordLayout, passwordError);
        }
        if ((dirtyFlags & 0x18000000008L) != 0L) {
            ViewBindingsKt.setVisible(this.hintView, hintVisible);
        }
        // hintView gets its text through setLinkText together with the current view model.
        if ((0x18020000000L & dirtyFlags) != 0L) {
            TextViewBindingsKt.setLinkText(this.hintView, hintText, viewModel);
        }
        // Runs only when bit 40 is set, so each listener is attached once per invalidateAll rather
        // than on every data change, and setViewModel alone never reaches this block. The null
        // before, on and after callbacks leave the InverseBindingListener as the only consumer of
        // each text watcher.
        if ((0x10000000000L & dirtyFlags) != 0L) {
            RadioGroupBindingAdapter.setListeners(roleGroup, this.checkedChangeListener, null);
            ViewBindingsKt.setFocusListener(nameInput, firstInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, firstInputTextListener);
            ViewBindingsKt.setFocusListener(emailInput, secondInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, secondInputTextListener);
            ViewBindingsKt.setFocusListener(phoneInput, thirdInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, thirdInputTextListener);
            ViewBindingsKt.setFocusListener(addressInput, fourthInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, fourthInputTextListener);
            ViewBindingsKt.setFocusListener(cityInput, fifthInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, fifthInputTextListener);
            ViewBindingsKt.setFocusListener(zipInput, sixthInputCheckedListener);
            TextViewBindingAdapter.setTextWatcher(zipInput, null, null, null, sixthInputTextListener);

            // Wires submitButton to clickListener, whose taps end in onClick.
            this.submitButton.setOnClickListener(this.clickListener);
        }
        // One flag drives three views: both radio buttons get the error state and footerText's
        // visibility follows it.
        if ((0x1c000000000L & dirtyFlags) != 0L) {
            RadioButtonBindings.setError(this.maleButton, roleError);
            RadioButtonBindings.setError(this.femaleButton, roleError);
            ViewBindingsKt.setVisible(this.footerText, roleError);
        }
        // subtitleView's text and visibility come from separate LiveData values under bits 0 and
        // 34.
        if ((dirtyFlags & 0x18000000001L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((0x18400000000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.subtitleView, subtitleVisible);
        }
        // nameLayout takes its error from getBonusCardError and, under bit 32, its hint from
        // getBonusCardHint.
        if ((dirtyFlags & 0x18000000010L) != 0L) {
            TextViewBindingsKt.setErrorRes(this.nameLayout, bonusCardError);
        }
        if ((0x18100000000L & dirtyFlags) != 0L) {
            TextViewBindingsKt.setHintRes(this.nameLayout, bonusCardHint);
        }
        // phoneLayout shows the error resource from getAddressError.
        if ((0x18000800000L & dirtyFlags) != 0L) {
            TextViewBindingsKt.setErrorRes(this.phoneLayout, addressError);
        }
        if ((0x18008000000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.optionGroupOne, optionGroupOneVisible);
        }
        if ((dirtyFlags & 0x18000040000L) != 0L) {
            ViewBindingsKt.setVisible(this.optionGroupTwo, optionGroupTwoVisible);
        }
        if ((dirtyFlags & 0x18000000800L) != 0L) {
            ViewBindingsKt.setVisible(this.optionGroupThree, optionGroupThreeVisible);
        }
        // progressView is updated only when bit 26, 39 or 40 is set.
        if ((0x18004000000L & dirtyFlags) != 0L) {
            ProgressBindings.setState(this.progressView, progressState);
        }
        // nameInput receives the form's birthday value; the androidx setText adapter returns early
        // when the text has not changed, so values that nameInput's own text listener just wrote
        // do not reset the view.
        if ((0x18000080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, birthday);
        }
        // nameInput's focus follows getBirthdayFocused, false when absent.
        if ((0x18000400000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setFocused(this.nameInput, birthdayFocused);
        }
        if ((0x18000010000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, password);
        }
        if ((0x18000000400L & dirtyFlags) != 0L) {
            ViewBindingsKt.setFocused(this.emailInput, passwordFocused);
        }
        if ((0x18001000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, bonusCard);
        }
        if ((dirtyFlags & 0x18000000002L) != 0L) {
            ViewBindingsKt.setFocused(this.phoneInput, bonusCardFocused);
        }
        if ((0x18000100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.addressInput, address);
        }
        if ((0x18000020000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setFocused(this.addressInput, addressFocused);
        }
        if ((0x18000000200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.cityInput, city);
        }
        if ((0x18000001000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setFocused(this.cityInput, cityFocused);
        }
        // zipMaxLength goes through TextViewBindingAdapter.c before the zip text is set, and is 0
        // when there is no form or value.
        if ((0x18000000040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.c(this.zipInput, zipMaxLength);
        }
        if ((0x18000000020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.zipInput, zip);
        }
        if ((0x18080000000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setFocused(this.zipInput, zipFocused);
        }
        // stateLayout shows the error resource from getCityError.
        if ((0x18002000000L & dirtyFlags) != 0L) {
            TextViewBindingsKt.setErrorRes(this.stateLayout, cityError);
        }
        // submitButton is disabled whenever submitEnabled is missing, since safeUnbox yields
        // false.
        if ((0x18040000000L & dirtyFlags) != 0L) {
            this.submitButton.setEnabled(submitEnabled);
        }
        // Mask 0x1a000000000 again: bit 37, 39 or 40 sets submitButton's text.
        if ((0x1a000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        if ((dirtyFlags & 0x18000000080L) != 0L) {
            TextViewBindingAdapter.setText(this.errorView, errorText);
        }
        // errorView's visibility and text are separate values under bits 28 and 7.
        if ((0x18010000000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.errorView, errorVisible);
        }
        // notesLayout shows the error resource from getZipError.
        if ((dirtyFlags & 0x18000200000L) != 0L) {
            TextViewBindingsKt.setErrorRes(this.notesLayout, zipError);
        }
        // Runs the included status bar's pending bindings last, after every view of this layout
        // has been updated. It runs on every pass, including one where only bit 14 was set.
        ViewDataBinding.executeBindingsOn(this.statusView);
    }

}
