/*
 * Base type for a data-binding class over a TextInputLayout driven by an InputItem. inflate
 * supplies the default DataBindingComponent, and inflateWithComponent hands LayoutIds.inputLayout
 * to ViewDataBinding.inflateInternal, which creates the concrete subclass. That subclass stores
 * the model in the protected item field and binds the edit text inside the layout.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.form.item.InputItem;

import lz.LayoutIds;

public abstract class InputLayoutBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static InputLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InputLayoutBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                          @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                          @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.inputLayout, root, attachToRoot, component);
    }

    /**
     * The TextInputLayout is kept as a public final field, while the edit text inside it stays
     * private to the subclass.
     */
    protected InputLayoutBinding(Object component, View root, int localFieldCount, TextInputLayout inputLayout) {
        super(component, root, localFieldCount);
        this.inputLayout = inputLayout;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setItem(@androidx.annotation.Nullable InputItem model);

    @androidx.annotation.Nullable
    public InputItem getItem() {
        return item;
    }

    protected InputItem item;

    public final TextInputLayout inputLayout;
}
