/*
 * Base for the search form bound to a GarbeNiaViewModel. It exposes the input, its layout, the
 * scroll container and the submit button, and offers bind helpers that attach a binding to an
 * already inflated view using the formLayout id. The concrete subclass supplies setViewModel and
 * all update logic.
 */
package app.ui.binding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the search form bound to an GarbeNiaViewModel: input field, its layout, scroll
 * container and submit button.
 */
public abstract class FormBinding extends ViewDataBinding {
    /**
     * Set by the subclass setViewModel and read by its executeBindings, text watcher and
     * callbacks.
     */
    protected garbenia.GarbeNiaViewModel viewModel;

    public final com.google.android.material.textfield.TextInputEditText input;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.ScrollView scrollView;
    public final com.google.android.material.button.MaterialButton submitButton;

  protected FormBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.textfield.TextInputEditText input
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.ScrollView scrollView
        , com.google.android.material.button.MaterialButton submitButton
        , com.google.android.material.textview.MaterialTextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
    }
    public abstract void setViewModel(garbenia.GarbeNiaViewModel ViewModel);

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static FormBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static FormBinding bind(View view, Object component) {
        // ViewDataBinding.bind looks up the binding for the view using the formLayout id. The cast
        // assumes that id resolves to a FormBinding subclass.
        return (FormBinding) ViewDataBinding.bind(component, view, app.modules.InstoreSectionMapLayout.formLayout);
    }
}
