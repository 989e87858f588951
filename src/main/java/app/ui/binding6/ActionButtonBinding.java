/*
 * Base type for a data-binding class over a layout whose one exposed view is a MaterialButton.
 * inflate and inflateWithComponent hand LayoutIds.actionButton to ViewDataBinding.inflateInternal,
 * which builds the concrete subclass. That subclass writes the protected item field in setItem and
 * turns it into the button's text, enabled state and click handling.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.form.item.FormStepButtonItemModel;

import lz.LayoutIds;

public abstract class ActionButtonBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static ActionButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.setDefaultComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionButtonBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                           @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                           @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.actionButton, root, attachToRoot, component);
    }

    protected ActionButtonBinding(Object component, View root, int localFieldCount, MaterialButton button) {
        super(component, root, localFieldCount);
        this.button = button;
    }

    public abstract void setItem(@androidx.annotation.Nullable FormStepButtonItemModel model);

    @androidx.annotation.Nullable
    public FormStepButtonItemModel getItem() {
        return item;
    }

    /**
     * Written by the subclass's setItem and read again during each binding pass and each click.
     */
    protected FormStepButtonItemModel item;

    public final MaterialButton button;
}
