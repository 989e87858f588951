/*
 * Declares the view fields and the view model slot shared by bindings of the password reset
 * layout, plus static helpers that obtain such a binding for a view tree that already exists.
 * Subclasses fill the fields through the constructor and supply setViewModel.
 */
package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.auth.ui.passwordreset.FormViewModel;
import app.di8.LayoutIds;
import app.bindings.StatusBarViewBinding;

public abstract class PasswordResetFormBinding extends ViewDataBinding {
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final MaterialButton primaryButton;
    public final ConstraintLayout contentLayout;
    public final StatusBarViewBinding toolbar;

    /**
     * Set by the subclass's setViewModel and read by its handlers and executeBindings; it is null
     * until then.
     */
    protected FormViewModel viewModel;

    // bind
    public abstract void setViewModel(FormViewModel viewmodel);

    // constructor
    protected PasswordResetFormBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText nameInput,
                        TextInputLayout nameLayout, MaterialButton primaryButton,
                        ConstraintLayout contentLayout, MaterialTextView statusView2,
                        StatusBarViewBinding statusView) {
        // localFieldCount tells the base class how many observable slots to keep;
        // SimpleFormBinding passes 4.
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.toolbar = statusView;
    }

    // generator methods
    public static PasswordResetFormBinding inflate(View view) {
        // Binds an existing view tree using the default binding component; no layout is inflated
        // here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PasswordResetFormBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for the passwordReset layout id on this view and casts the result
        // to this type.
        return (PasswordResetFormBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.passwordReset);
    }
}
