/*
 * Abstract data-binding holder for a header list item. It exposes the title, image, container,
 * icon and subtitle views of the inflated layout as final fields, and keeps the bound
 * HeaderViewModel. A concrete subclass supplies setViewModel and the binding logic. Both inflate
 * overloads build the layout CarePlanIds.itemCareConfigAddedTopic through
 * ViewDataBinding.inflateInternal and return the subclass as this type.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.di12.CarePlanIds;

import app.topics.HeaderViewModel;

public abstract class HeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final SmartImageView image;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView subtitle;

    /**
     * Holds the model last passed to setViewModel; getViewModel returns it, and it stays null
     * until a model is set.
     */
    @Bindable
    protected HeaderViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the line view is
     * accepted here but is not kept in any field.
     */
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView title, SmartImageView image, View line, ConstraintLayout container,
        ImageView icon, MaterialTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

    @Nullable
    public HeaderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Layout CarePlanIds.itemCareConfigAddedTopic. When root is non-null, the inflated view gets layout
        // params from it even if it is not attached.
        return ViewDataBinding.<HeaderItemBinding>inflateInternal(inflater, CarePlanIds.itemCareConfigAddedTopic, root, attachToRoot, component);
    }
}
