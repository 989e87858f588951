/*
 * Abstract binding for the product_item layout. It keeps seven view references and a
 * ThreadItemModel for a subclass to fill, and its inflate methods build the layout together with
 * its binding. ProductItemBindingImpl supplies the mapping from values to views; for example, the
 * title field receives the attachment count.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.di2.R;
import app.thread.list.ThreadItemModel;

public abstract class ProductItemBinding extends ViewDataBinding {

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public final SmartImageView image;

    public final MaterialTextView caption;

    public final MaterialTextView footnote;

    public final MaterialTextView badge;

    public final View spacer;

    /**
     * Set by the subclass's setModel and read when values are bound and on click.
     */
    protected ThreadItemModel mModel;

    /**
     * The views are assigned once and never reassigned. The root layout is not among them; the
     * subclass keeps it.
     */
    protected ProductItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                 final MaterialTextView title,
                                 final MaterialTextView subtitle,
                                 final SmartImageView image,
                                 final MaterialTextView caption,
                                 final MaterialTextView footnote,
                                 final MaterialTextView badge,
                                 final View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.caption = caption;
        this.footnote = footnote;
        this.badge = badge;
        this.spacer = spacer;
    }


    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ProductItemBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent,
                                             @Nullable final Object bindingComponent) {
        // The cast expects the binding made for product_item. With attachToParent false, the
        // caller adds the root view.
        return (ProductItemBinding) inflateInternal(inflater, R.layout.product_item, parent, attachToParent, bindingComponent);
    }

    public abstract void setModel(@Nullable ThreadItemModel model);

}
