/*
 * Declares a binding whose layout is a single RecyclerView, together with the ConsentFormItemModel
 * a subclass stores through setViewModel. The inflate methods build it from LayoutIds.recycler
 * with the default or a given component, and getViewModel returns the last stored model, which is
 * null before any.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.form.item.ConsentFormItemModel;
import app.ui.ids.LayoutIds;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    @Nullable
    protected ConsentFormItemModel mViewModel;

    @SuppressWarnings("ConstantConditions")
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recyclerView) {
        // The view comes already cast from the subclass's bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup l, boolean r) {
        return inflateWithComponent(inflater, l, r, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup l, boolean r, @NonNull Object bindingComponent) {
        // l and r are passed unchanged; the returned binding is the one created for
        // LayoutIds.recycler.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.recycler, l, r, bindingComponent);
    }

    public abstract void setViewModel(@Nullable ConsentFormItemModel viewModel);

    @androidx.annotation.Nullable
    public ConsentFormItemModel getViewModel() {
        return mViewModel;
    }

}
