/*
 * Abstract data-binding base for the edit form layout. It keeps final references to the title and
 * description labels, inputs and layouts, the save and cancel buttons, the scroll container and an
 * included status bar binding. It also has a protected LoginViewModel slot that subclasses fill
 * through setViewModel. The static bind resolves the binding for an existing root view through
 * LayoutIds.EDIT_FORM, and inflate does the same with the default binding component.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;
import app.di8.LayoutIds;

public abstract class EditFormBinding extends ViewDataBinding {
    /**
     * Null until a view model is stored; subclasses read it when evaluating the layout.
     */
    protected LoginViewModel presenter;
    public final com.google.android.material.textview.MaterialTextView titleLabel;
    public final com.google.android.material.textfield.TextInputEditText titleInput;
    public final com.google.android.material.textfield.TextInputLayout titleLayout;
    public final com.google.android.material.textview.MaterialTextView descriptionLabel;
    public final com.google.android.material.button.MaterialButton saveButton;
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    public final com.google.android.material.textfield.TextInputLayout descriptionLayout;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    public final android.widget.ScrollView formScroll;

    public final app.bindings.StatusBarViewBinding statusView;
    /**
     * ViewDataBinding first records the root and sizes its observer table from _localFieldCount;
     * after that the views are stored once in final fields.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Barrier barrier, com.google.android.material.textview.MaterialTextView titleLabel, com.google.android.material.textfield.TextInputEditText titleInput, com.google.android.material.textfield.TextInputLayout titleLayout, com.google.android.material.textview.MaterialTextView descriptionLabel, com.google.android.material.button.MaterialButton saveButton, com.google.android.material.textfield.TextInputEditText descriptionInput, com.google.android.material.textfield.TextInputLayout descriptionLayout, com.google.android.material.button.MaterialButton cancelButton, androidx.constraintlayout.widget.ConstraintLayout formLayout, android.widget.ScrollView formScroll, com.google.android.material.textview.MaterialTextView label
            , com.google.android.material.textview.MaterialTextView titleToolbar, app.bindings.StatusBarViewBinding statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.descriptionLabel = descriptionLabel;
        this.saveButton = saveButton;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.cancelButton = cancelButton;
        this.formLayout = formLayout;
        this.formScroll = formScroll;
        this.statusView = statusView;
    }
    public abstract void setViewModel(LoginViewModel presenter);

    /**
     * Binds an already inflated root view rather than inflating one, using DataBindingUtil's
     * default component.
     */
    public static EditFormBinding inflate(View rootView) {
        return bind(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditFormBinding bind(View rootView, Object bindingComponent) {
        // The cast throws ClassCastException if LayoutIds.EDIT_FORM resolves to another binding
        // class.
        return (EditFormBinding)ViewDataBinding.bind(bindingComponent, rootView, LayoutIds.EDIT_FORM);
    }

}
