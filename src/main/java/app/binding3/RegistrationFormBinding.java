/*
 * Declares the registration form's views as public final fields and a protected slot for the
 * RegistrationViewModel that a concrete subclass fills. The constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding and stores the view arguments
 * in the matching fields. The static inflate and bind return the binding for a view already
 * inflated from LayoutIds.registrationForm, casting it to this type. A caller obtains an instance
 * through those methods and then calls setViewModel on it; the views themselves are set only in
 * the constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.di8.LayoutIds;
import registration.RegistrationViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding base for the registration form. Each public field holds one view from the bound
 * layout. A subclass provides setViewModel.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

    /**
     * These fields mirror the layout's views and are never reassigned after construction, so code
     * may hold a reference to any of them.
     */
    public final MaterialTextView headerText;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout phoneLayout;
    public final MaterialTextView hintText;
    public final ComposeView composeContainer;
    public final TextInputLayout nameLayout;
    public final TextInputLayout addressLayout;
    public final TextInputLayout cityLayout;
    public final TextInputEditText nameInput;
    public final RecyclerView optionsList;
    public final TextInputEditText emailInput;
    public final RadioButton yesButton;
    public final TextInputEditText phoneInput;
    public final RadioGroup choiceGroup;
    public final TextInputEditText addressInput;
    public final TextInputEditText cityInput;
    public final RadioButton noButton;
    public final TextInputEditText zipInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText codeInput;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollContainer;
    public final TextInputLayout footerLayout;
    public final MaterialButton submitButton;
    /**
     * Despite its name this holds the included status bar's binding, and that layout's views are
     * reached through it.
     */
    public final StatusBarViewBinding statusModel;
    public final TextInputLayout messageLayout;

    /**
     * Stays null until setViewModel is called on the concrete subclass.
     */
    protected RegistrationViewModel viewModel;

    /**
     * Several parameters share a type, so arguments passed in the wrong position still compile;
     * only the order keeps each field on its view. intrasstLocalFieldCount is the number of
     * observed-field slots ViewDataBinding reserves.
     */
    protected RegistrationFormBinding(
        final Object bindingComponent, final View rootView, final int intrasstLocalFieldCount,
        final MaterialTextView headerText, final TextInputLayout emailLayout,
        final MaterialTextView messageText, final TextInputLayout passwordLayout,
        final MaterialTextView materialTextview, final TextInputLayout phoneLayout,
        final MaterialTextView hintText, final ComposeView composeContainer,
        final TextInputLayout nameLayout, final TextInputLayout addressLayout,
        final TextInputLayout cityLayout, final TextInputEditText nameInput,
        final RecyclerView optionsList, final TextInputEditText emailInput,
        final RadioButton yesButton, final TextInputEditText phoneInput, final RadioGroup choiceGroup,
        final TextInputEditText addressInput, final TextInputEditText cityInput,
        final RadioButton noButton, final TextInputEditText zipInput,
        final TextInputEditText passwordInput, final TextInputEditText codeInput,
        final ConstraintLayout rootLayout, final ScrollView scrollContainer,
        final TextInputLayout footerLayout, final MaterialButton submitButton,
        final MaterialTextView footerText,
        final StatusBarViewBinding statusModel, final TextInputLayout messageLayout) {
        // Java requires the super call first. The assignments after it copy the arguments as
        // given, with no null checks.
        super(bindingComponent, rootView, intrasstLocalFieldCount);
        this.headerText = headerText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.phoneLayout = phoneLayout;
        this.hintText = hintText;
        this.composeContainer = composeContainer;
        this.nameLayout = nameLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.nameInput = nameInput;
        this.optionsList = optionsList;
        this.emailInput = emailInput;
        this.yesButton = yesButton;
        this.phoneInput = phoneInput;
        this.choiceGroup = choiceGroup;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.noButton = noButton;
        this.zipInput = zipInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
        this.statusModel = statusModel;
        this.messageLayout = messageLayout;
    }

    /**
     * Abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(RegistrationViewModel viewModel);

    /**
     * Despite its name, this binds a view that already exists and inflates nothing. It passes the
     * default binding component from DataBindingUtil.getDefaultComponent().
     */
    public static RegistrationFormBinding inflate(View view) {
        // Delegates to the deprecated two-argument bind below, so it shares that method's layout
        // id and its cast.
        return RegistrationFormBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet inflate still routes through it, so removing it means moving that call
     * first.
     */
    @Deprecated
    public static RegistrationFormBinding bind(View view, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for LayoutIds.registrationForm is not a
        // RegistrationFormBinding.
        return (RegistrationFormBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.registrationForm);
    }
}
