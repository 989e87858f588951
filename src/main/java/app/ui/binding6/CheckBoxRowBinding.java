/*
 * Declares the consent row binding. It holds the check box, the title view and two text views of
 * the row layout, plus the ConsentItemItemModel that a subclass stores in setViewModel. The static
 * inflate methods build the row from LayoutIds.checkBoxRow, and getViewModel returns whatever the
 * subclass last stored, which is null before any call.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.form.item.ConsentItemItemModel;
import app.ui.ids.LayoutIds;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    public final MaterialCheckBox checkBox;
    public final MaterialTextView titleText;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    @Nullable
    protected ConsentItemItemModel mViewModel;

    @SuppressWarnings("ConstantConditions")
    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialCheckBox checkBox, MaterialTextView titleText, MaterialTextView firstText, MaterialTextView secondText) {
        // The views arrive from the subclass constructor already cast, and this constructor only
        // keeps them in the public final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup l, boolean r) {
        // Delegates with the default binding component, and l and r pass unchanged to
        // inflateInternal.
        return inflateWithComponent(inflater, l, r, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckBoxRowBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup l, boolean r, @NonNull Object bindingComponent) {
        // inflateInternal inflates LayoutIds.checkBoxRow and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.checkBoxRow, l, r, bindingComponent);
    }

    public abstract void setViewModel(@Nullable ConsentItemItemModel viewModel);

    @androidx.annotation.Nullable
    public ConsentItemItemModel getViewModel() {
        return mViewModel;
    }

}
