/*
 * Declares a binding for a layout that is a single MaterialTextView showing a DisclaimerItemModel
 * stored by a subclass. The inflate methods build it from LayoutIds.textItem, and getViewModel
 * returns the last stored model, which is null before any setViewModel.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.form.item.DisclaimerItemModel;
import app.ui.ids.LayoutIds;

public abstract class TextItemBinding extends ViewDataBinding {

    public final MaterialTextView textView;
    @Nullable
    protected DisclaimerItemModel mViewModel;

    @SuppressWarnings("ConstantConditions")
    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The text view comes already cast from the subclass's bindings array.
        this.textView = textView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup l, boolean r) {
        return inflateWithComponent(inflater, l, r, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup l, boolean r, @NonNull Object bindingComponent) {
        // l and r pass unchanged to inflateInternal, which returns the binding made for
        // LayoutIds.textItem.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.textItem, l, r, bindingComponent);
    }

    public abstract void setViewModel(@Nullable DisclaimerItemModel viewModel);

    @androidx.annotation.Nullable
    public DisclaimerItemModel getViewModel() {
        return mViewModel;
    }

}
