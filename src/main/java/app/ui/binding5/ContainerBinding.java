/*
 * Declares the abstract binding for a layout that shows a CircledTextListItemModel. `inflate`
 * builds the generated subclass for LayoutIds.container. The protected constructor keeps the title
 * view and the constraint layout. `getItem` hands back whatever the subclass's `setItem` stored.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final MaterialTextView titleView;
    protected app.feed.items.CircledTextListItemModel viewModel;

    public abstract void setItem(app.feed.items.CircledTextListItemModel viewModel);

    @Deprecated
    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding class the library maps to LayoutIds.container is a
        // ContainerBinding.
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.container, root, attachToParent, bindingComponent);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * `localFieldCount` goes to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleView2, View layoutSection, View shoppingListImage, ConstraintLayout container2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView2;
        this.container = container2;
    }

    public app.feed.items.CircledTextListItemModel getItem() {
        // Returns null until a subclass's `setItem` has stored a model in `viewModel`.
        return viewModel;
    }
}
