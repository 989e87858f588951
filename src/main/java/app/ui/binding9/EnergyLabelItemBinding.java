/*
 * Declares the views of the energy_label_item layout as public final fields: title, image,
 * subtitle, price, footer text and a ConstraintLayout container. It also holds the
 * AvailabilityItem.ProductItemModel they show. The inflate overloads inflate that layout through
 * inflateInternal, with the three-argument form supplying the default binding component. setItem
 * is abstract, so the concrete subclass performs the view updates.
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

import app.availability.AvailabilityItem;
import app.di.shopping.LayoutIds;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class EnergyLabelItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final SmartImageView image;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Item most recently given to setItem. Null is allowed and makes the views receive empty
     * values on the next rebind.
     */
    protected AvailabilityItem.ProductItemModel item;

    protected EnergyLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, MaterialTextView titleText, SmartImageView image,
        MaterialTextView subtitleText, MaterialTextView priceText, ConstraintLayout container,
        MaterialTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.container = container;
        this.footerText = footerText;
    }

    public abstract void setItem(@Nullable AvailabilityItem.ProductItemModel item);

    @NonNull
    public static EnergyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. Callers that pass their own binding component land here, and the layout
     * id is always energy_label_item.
     */
    @NonNull
    @Deprecated
    public static EnergyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.energy_label_item, root, attachToRoot, bindingComponent);
    }
}
