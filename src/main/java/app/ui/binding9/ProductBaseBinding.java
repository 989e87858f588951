/*
 * Declares the views of the product_base layout as public final fields: title, subtitle and
 * caption texts, primary and secondary buttons, an image, a ConstraintLayout container and a
 * footer text. It also holds the ListItemModel.ProductItemModel to be shown. The class only keeps
 * references and inflates: the inflate overloads call inflateInternal with the product_base layout
 * id. setItem is abstract, so filling the views falls to a concrete subclass.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.items.ListItemModel;
import app.di.shopping.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ProductBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final SmartImageView image;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Holds the item for the subclass's setItem; it may be null.
     */
    protected ListItemModel.ProductItemModel item;

    protected ProductBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView titleText, View divider, MaterialTextView subtitleText,
        MaterialTextView captionText, MaterialButton primaryButton, MaterialButton secondaryButton,
        SmartImageView image, ConstraintLayout container, MaterialTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.image = image;
        this.container = container;
        this.footerText = footerText;
    }

    public abstract void setItem(@Nullable ListItemModel.ProductItemModel item);

    @NonNull
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default binding component, so callers without one can use this
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The four-argument overload is deprecated but is still the one that inflates, always with
        // product_base.
        return inflateInternal(inflater, LayoutIds.product_base, root, attachToRoot, bindingComponent);
    }
}
