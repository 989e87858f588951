/*
 * Holds the views of the registration layout as public final fields and keeps the registration
 * view model for a subclass to bind. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view argument unchanged in the field
 * of the same name. The status bar arrives as an already created included binding rather than as a
 * view. setViewModel is abstract, so how the model reaches the views is left to the subclass,
 * while getViewModel returns whatever that subclass stored in viewModel.
 */
package app.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import registration.RegistrationViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the registration layout (fragment_registration) and its view model; ConsentSettingsBinding
 * binds them.
 */
public abstract class ProductBaseBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor from the argument of the same name, so it
     * refers to the same view for the binding's whole life and can be kept by callers.
     */
    public final MaterialTextView agbTextView;
    public final TextInputLayout cityLayout;
    public final MaterialTextView sectionTextView;
    public final TextInputLayout emailLayout;
    public final MaterialTextView subtitleTextView;
    public final TextInputLayout firstNameLayout;
    public final MaterialTextView genderErrorText;
    public final ComposeView composeView;
    public final TextInputLayout houseNumberLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText cityInput;
    public final RecyclerView consentOptionsList;
    public final TextInputEditText emailInput;
    public final RadioButton femaleRadioButton;
    public final TextInputEditText firstNameInput;
    public final RadioGroup genderRadioGroup;
    public final TextInputEditText houseNumberInput;
    public final TextInputEditText lastNameInput;
    public final RadioButton maleRadioButton;
    public final TextInputEditText passwordInput;
    public final TextInputEditText streetInput;
    public final TextInputEditText zipCodeInput;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final TextInputLayout streetLayout;
    public final MaterialButton registerButton;
    public final MaterialTextView titleTextView;
    /**
     * This is an included layout's binding, not a view; the status bar's own views are reached
     * through it.
     */
    public final StatusBarViewBinding toolbar;
    public final TextInputLayout zipCodeLayout;

    /**
     * Protected so a subclass's setViewModel can store the model here; it is null until that
     * happens, and getViewModel hands it back as is.
     */
    protected RegistrationViewModel viewModel;

    /**
     * Many parameters share a type, such as the TextInputLayout and TextInputEditText groups, so
     * the compiler cannot tell them apart and only their position keeps each field on its intended
     * view.
     */
    protected ProductBaseBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView agbTextView, TextInputLayout cityLayout, MaterialTextView sectionTextView,
            TextInputLayout emailLayout, MaterialTextView subtitleTextView, TextInputLayout firstNameLayout,
            MaterialTextView genderErrorText, ComposeView composeView, TextInputLayout houseNumberLayout,
            TextInputLayout lastNameLayout, TextInputLayout passwordLayout, TextInputEditText cityInput,
            RecyclerView consentOptionsList, TextInputEditText emailInput, RadioButton femaleRadioButton,
            TextInputEditText firstNameInput, RadioGroup genderRadioGroup, TextInputEditText houseNumberInput,
            TextInputEditText lastNameInput, RadioButton maleRadioButton, TextInputEditText passwordInput,
            TextInputEditText streetInput, TextInputEditText zipCodeInput, ConstraintLayout rootLayout,
            ScrollView scrollView, TextInputLayout streetLayout, MaterialButton registerButton,
            MaterialTextView titleTextView, StatusBarViewBinding toolbar, TextInputLayout zipCodeLayout) {
        // localFieldCount sets how many observed-field slots the base class reserves for the
        // subclass's registrations.
        super(bindingComponent, root, localFieldCount);
        this.agbTextView = agbTextView;
        this.cityLayout = cityLayout;
        this.sectionTextView = sectionTextView;
        this.emailLayout = emailLayout;
        this.subtitleTextView = subtitleTextView;
        this.firstNameLayout = firstNameLayout;
        this.genderErrorText = genderErrorText;
        this.composeView = composeView;
        this.houseNumberLayout = houseNumberLayout;
        this.lastNameLayout = lastNameLayout;
        this.passwordLayout = passwordLayout;
        this.cityInput = cityInput;
        this.consentOptionsList = consentOptionsList;
        this.emailInput = emailInput;
        this.femaleRadioButton = femaleRadioButton;
        this.firstNameInput = firstNameInput;
        this.genderRadioGroup = genderRadioGroup;
        this.houseNumberInput = houseNumberInput;
        this.lastNameInput = lastNameInput;
        this.maleRadioButton = maleRadioButton;
        this.passwordInput = passwordInput;
        this.streetInput = streetInput;
        this.zipCodeInput = zipCodeInput;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.streetLayout = streetLayout;
        this.registerButton = registerButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.zipCodeLayout = zipCodeLayout;
    }

    /**
     * Has no default body: each subclass decides how the model is stored and pushed into the
     * views, and until it stores one, getViewModel returns null.
     */
    public abstract void setViewModel(RegistrationViewModel viewModel);

    /**
     * Returns only the stored reference; it starts no binding and may return null.
     */
    public RegistrationViewModel getViewModel() {
        return viewModel;
    }
}
