/*
 * Declares the view handles and the listener slot for a layout made of an icon, a button and a
 * label, and builds that layout through the data-binding library. Subclasses supply
 * setStartClickListener. inflate always routes through inflateWithComponent with the default
 * binding component, which casts whatever ViewDataBinding.inflateInternal builds for
 * LayoutIds.button.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.listeners.start.OnStartClickListener;
import di.LayoutIds;

public abstract class ButtonBinding extends ViewDataBinding {


    // variables
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final MaterialTextView label;
    /**
     * Holds the listener that a button click is forwarded to. The subclass writes it in
     * setStartClickListener and reads it when a click arrives, so it may be null.
     */
    protected OnStartClickListener startClickListener;

    /**
     * localFieldCount is the number of observable slots the base class tracks for change
     * callbacks.
     */
    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, MaterialButton button, MaterialTextView label) {
        super(bindingComponent, root, localFieldCount);

        this.icon = icon;
        this.button = button;
        this.label = label;
    }

    /**
     * Implementations store the listener and schedule a rebind. A null value turns button clicks
     * into no-ops.
     */
    public abstract void setStartClickListener(@Nullable OnStartClickListener StartClickListener);

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ButtonBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object savedBindingComponent) {
        return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button, root, attachToRoot, savedBindingComponent);
    }

}
