/*
 * Abstract data-binding base for the consent form layout. It holds final references to the form's
 * views and a protected ConsentViewModel slot that a concrete subclass fills through setViewModel.
 * The static bind looks up the generated binding for an existing root view using
 * LayoutIds.consent. inflate does the same lookup with DataBindingUtil's default component. The
 * views are handed in once through the constructor, so code holding the binding reaches the
 * inputs, layouts, radio buttons and submit button directly.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.auth.consent.ConsentViewModel;
import app.di8.LayoutIds;

import com.google.android.material.textview.MaterialTextView;

public abstract class ConsentFormBinding extends ViewDataBinding {
    /**
     * Stays null, as Java defaults it, until a concrete binding stores a view model here; it is
     * protected so that subclass can read it when it evaluates the layout.
     */
    protected ConsentViewModel presenter;
    public final View root;
    public final MaterialTextView titleView;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    public final com.google.android.material.textview.MaterialTextView hintView;
    public final android.widget.RadioGroup roleGroup;
    public final android.widget.RadioButton maleButton;
    public final android.widget.RadioButton femaleButton;
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    public final com.google.android.material.textfield.TextInputEditText addressInput;
    public final com.google.android.material.textfield.TextInputEditText cityInput;
    public final com.google.android.material.textfield.TextInputEditText zipInput;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ScrollView scrollView;

    public final com.google.android.material.textfield.TextInputLayout stateLayout;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final com.google.android.material.textview.MaterialTextView errorView;
    /**
     * Held as a StatusBarViewBinding object rather than a View, so the views inside it are reached
     * through that binding.
     */
    public final app.bindings.StatusBarViewBinding statusView;
    public final com.google.android.material.textfield.TextInputLayout notesLayout;
    /**
     * Receives every view up front and copies the views into the final fields once, so these
     * references never change for the life of the binding.
     */
    protected ConsentFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View root, MaterialTextView titleView, com.google.android.material.textfield.TextInputLayout emailLayout, androidx.recyclerview.widget.RecyclerView itemList, com.google.android.material.textfield.TextInputLayout passwordLayout, com.google.android.material.textview.MaterialTextView hintView, android.widget.RadioGroup roleGroup, android.widget.FrameLayout formContainer, android.widget.RadioButton maleButton, android.widget.RadioButton femaleButton, com.google.android.material.textview.MaterialTextView subtitleView, com.google.android.material.textfield.TextInputLayout nameLayout, com.google.android.material.textfield.TextInputLayout phoneLayout, com.google.android.material.textfield.TextInputEditText nameInput, com.google.android.material.textfield.TextInputEditText emailInput, com.google.android.material.textfield.TextInputEditText phoneInput, com.google.android.material.textfield.TextInputEditText addressInput, com.google.android.material.textfield.TextInputEditText cityInput, com.google.android.material.textfield.TextInputEditText zipInput, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ScrollView scrollView, com.google.android.material.textfield.TextInputLayout stateLayout, com.google.android.material.button.MaterialButton submitButton, com.google.android.material.textview.MaterialTextView errorView, app.bindings.StatusBarViewBinding statusView, com.google.android.material.textfield.TextInputLayout notesLayout
    ) {
        // Has to come first, as Java requires; ViewDataBinding records the root and uses
        // _localFieldCount to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleView = titleView;
        this.emailLayout = emailLayout;
        this.itemList = itemList;
        this.passwordLayout = passwordLayout;
        this.hintView = hintView;
        this.roleGroup = roleGroup;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.subtitleView = subtitleView;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.stateLayout = stateLayout;
        this.submitButton = submitButton;
        this.errorView = errorView;
        this.statusView = statusView;
        this.notesLayout = notesLayout;
    }
    /**
     * Left to the concrete binding class, which decides how the given ConsentViewModel is stored
     * and when the views are refreshed.
     */
    public abstract void setViewModel(ConsentViewModel presenter);

    /**
     * Does not create any views: it binds an already inflated root view through bind, passing
     * DataBindingUtil's default component, which is null when none was set.
     */
    public static ConsentFormBinding inflate(View rootView) {
        return bind(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated so callers go through inflate; bindingComponent is passed on unchanged to
     * the data-binding lookup.
     */
    @Deprecated
    public static ConsentFormBinding bind(View rootView, Object bindingComponent) {
        // LayoutIds.consent tells data binding which generated class to create for this root; if
        // it maps to a class that is not a ConsentFormBinding, the cast throws ClassCastException.
        return (ConsentFormBinding)ViewDataBinding.bind(bindingComponent, rootView, LayoutIds.consent);
    }

}
