/*
 * Declares a two-line header binding: a title and a subtitle MaterialTextView showing a
 * FormElementHeaderItemModel that a subclass stores. The inflate methods build it from
 * LayoutIds.twoTextItem, and getViewModel returns the last stored model, which is null before any
 * setViewModel.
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

import app.form.item.FormElementHeaderItemModel;
import app.ui.ids.LayoutIds;

public abstract class TwoTextItemBinding extends ViewDataBinding {

    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    @Nullable
    protected FormElementHeaderItemModel mViewModel;

    @SuppressWarnings("ConstantConditions")
    protected TwoTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialTextView titleText, MaterialTextView subtitleText) {
        // The two views come already cast from the subclass's bindings array, in
        // title-then-subtitle order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup l, boolean r) {
        return inflateWithComponent(inflater, l, r, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TwoTextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup l, boolean r, @NonNull Object bindingComponent) {
        // l and r pass unchanged; the binding returned is the one created for
        // LayoutIds.twoTextItem.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.twoTextItem, l, r, bindingComponent);
    }

    public abstract void setViewModel(@Nullable FormElementHeaderItemModel viewModel);

    @androidx.annotation.Nullable
    public FormElementHeaderItemModel getViewModel() {
        return mViewModel;
    }

}
