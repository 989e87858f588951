/*
 * Abstract base binding that holds an image, overlay, icon, thumbnail and caption view, plus the
 * TopImageCardItemModel a subclass binds. The static inflate methods inflate the layout named by
 * LayoutIds.contentInfiniteAttributedListCardItem and return the binding the data binding mapper
 * creates for it, cast to this type. setItem is left to the subclass.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.card.model.TopImageCardItemModel;

public abstract class ImageItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final de.braletix.app.style.ui.image.SmartImageView image;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final de.braletix.app.style.ui.image.SmartImageView thumbnail;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView caption;
    // variables
    @Nullable
    protected TopImageCardItemModel item;

    /**
     * Only stores the views, which a subclass casts from its mapped bindings array and passes in
     * this order.
     */
    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
            , de.braletix.app.style.ui.image.SmartImageView image
            , android.view.View overlay
            , android.widget.ImageView icon
            , de.braletix.app.style.ui.image.SmartImageView thumbnail
            , com.google.android.material.textview.MaterialTextView caption
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.overlay = overlay;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.caption = caption;
    }
    public abstract void setItem(@Nullable TopImageCardItemModel Item);

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        // Inflates the top image card layout, which the mapper binds with ProductCardBinding, an
        // ImageItemBinding subclass (LayoutIds.image is the circle gallery item's, bound by an
        // ImageBinding).
        return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, LayoutIds.contentInfiniteAttributedListCardItem, root, attachToRoot, component);
    }

    /**
     * Returns the item last set, or null before the first setItem.
     */
    public TopImageCardItemModel getItem() {
        return item;
    }
}
