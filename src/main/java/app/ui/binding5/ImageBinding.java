/*
 * Abstract binding for a layout with a single SmartImageView, holding the CircleImageItemModel
 * that a subclass binds through setImageItem; inflate builds it from the image layout id with the
 * default binding component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;

import app.card.model.CircleImageItemModel;
import app.factory.LayoutIds;

public abstract class ImageBinding extends ViewDataBinding {

    public final SmartImageView image;

    protected CircleImageItemModel imageItem;


    protected ImageBinding(Object bindingComponent, View view, int localFieldCount,
                              SmartImageView image) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ImageBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the layout id resolves to a binding of this type; otherwise it throws
        // ClassCastException.
        return (ImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.image, root, attachToRoot, bindingComponent);
    }


    /**
     * Only the contract is declared here; getImageItem returns whatever a subclass last stored.
     */
    public abstract void setImageItem(CircleImageItemModel item);

    public CircleImageItemModel getImageItem() {
        return imageItem;
    }
}
