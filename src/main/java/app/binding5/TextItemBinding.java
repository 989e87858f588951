/*
 * Abstract binding for a chip list item: it exposes the item's text view, holds a ChipItemModel,
 * and offers inflate helpers that build it from the CarePlanIds.itemLandeVanChip layout. The
 * subclass fills textView through the constructor and implements setItem.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.analytics.limits.ChipItemModel;
import app.di12.CarePlanIds;

public abstract class TextItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView textView;
    @Nullable
    protected ChipItemModel mItem;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @Deprecated
    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // Casts whatever the runtime creates for this layout id, so the result must be a
        // TextItemBinding subclass.
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, CarePlanIds.itemLandeVanChip, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Same as the four-argument form with the default DataBindingComponent, which is null when
        // none was set.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(@Nullable ChipItemModel vhItem);
}
