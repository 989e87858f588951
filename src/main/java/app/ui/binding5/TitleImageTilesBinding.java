/*
 * Declares the abstract binding type for a layout made of a FrameLayout root and a RecyclerView.
 * Static factories inflate LayoutIds.contentTitleImageTilesElement and cast the result to this
 * type. Subclasses implement setViewModel and store the TitleImageTilesItemModel in the protected
 * field that getViewModel returns.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.TitleImageTilesItemModel;

public abstract class TitleImageTilesBinding extends ViewDataBinding {

    //  Properties
    @NonNull public final FrameLayout root;
    /**
     * This is public so callers can reach the RecyclerView directly; nothing in this class fills
     * it.
     */
    @NonNull public final RecyclerView list;

    /**
     * This stays null until a subclass's setViewModel stores a model.
     */
    @Nullable protected TitleImageTilesItemModel viewModel;

    //  Initialize & Inflate
    protected TitleImageTilesBinding(
            @Nullable Object component,
            @NonNull View root,
            int viewIndex,
            @NonNull FrameLayout root1,
            @NonNull RecyclerView list
    ) {
        // viewIndex is handed unchanged to ViewDataBinding, and root1 becomes the public root.
        super(
                component,
                root,
                viewIndex);
        this.root = root1;
        this.list = list;
    }
    //  Methods
    @NonNull
    public static TitleImageTilesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflateWithComponent(
                inflater,
                parent,
                attach,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static TitleImageTilesBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach,
            @Nullable Object bindingComponent
    ) {
        // The cast throws ClassCastException unless LayoutIds.contentTitleImageTilesElement gives a TitleImageTilesBinding
        // subclass.
        return (TitleImageTilesBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.contentTitleImageTilesElement,
                parent,
                attach,
                bindingComponent);
    }

    public abstract void setViewModel(@Nullable TitleImageTilesItemModel viewModel);

    /**
     * Returns the last model stored, or null before any was set.
     */
    public TitleImageTilesItemModel getViewModel() {
        return viewModel;
    }
}
