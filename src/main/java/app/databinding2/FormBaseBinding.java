/*
 * Abstract data-binding base for a form layout. It holds final references to two Material buttons,
 * two text input layouts and a message text view, plus a protected view model slot that a concrete
 * subclass fills in setViewModel and reads when it binds. The constructor passes the binding
 * component, the root view and the count of observed fields on to ViewDataBinding, then stores the
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.promotion.cards.TopCustomerViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextInputLayout firstInputLayout;
    public final MaterialTextView messageText;
    public final TextInputLayout secondInputLayout;

    /**
     * Starts as null. LoginFormBinding assigns it in setViewModel and treats null as nothing to
     * bind or forward.
     */
    protected TopCustomerViewModel mViewModel;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialButton primaryButton, MaterialButton secondaryButton,
                              TextInputLayout firstInputLayout, MaterialTextView messageText,
                              ImageView stamp, TextInputLayout secondInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstInputLayout = firstInputLayout;
        this.messageText = messageText;
        this.secondInputLayout = secondInputLayout;
    }

    public abstract void setViewModel(TopCustomerViewModel viewModel);
}
