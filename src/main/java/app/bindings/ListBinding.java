/*
 * Declares the binding for a layout holding one RecyclerView plus a slot for the bottom-sheet menu
 * view model. Despite its name, the static inflate inflates nothing: it binds an already inflated
 * view through ViewDataBinding.bind, using the default component and LayoutIds.list.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import di.LayoutIds;
import ui.bottomsheet.menu.BottomSheetMenuViewModel;

public abstract class ListBinding extends ViewDataBinding {


    // variables
    protected BottomSheetMenuViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable slots. The subclass passes 1, for the menu-item
     * LiveData.
     */
    protected ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable BottomSheetMenuViewModel viewModel);

    @NonNull
    public static ListBinding inflate(@NonNull View view) {
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ListBinding inflateWithComponent(@NonNull View view, @Nullable Object savedBindingComponent) {
        // bind looks up the binding class for LayoutIds.list and attaches it to the given view.
        return (ListBinding) ViewDataBinding.bind(savedBindingComponent, view, LayoutIds.list);
    }

}
