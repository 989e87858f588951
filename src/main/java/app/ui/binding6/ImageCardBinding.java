/*
 * Base type for a data-binding class whose exposed SmartImageView shows a SelectedImageItemModel.
 * It declares no inflate methods of its own, and the subclass fills the protected item field in
 * setItem.
 */
package app.ui.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.form.item.ImageItemModel;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageCardBinding extends androidx.databinding.ViewDataBinding {
    protected ImageCardBinding(Object component, View root, int localFieldCount, SmartImageView image) {
        super(component, root, localFieldCount);
        this.image = image;
    }

    public abstract void setItem(@androidx.annotation.Nullable ImageItemModel.SelectedImageItemModel model);

    public ImageItemModel.SelectedImageItemModel getItem() {
        return item;
    }

    protected ImageItemModel.SelectedImageItemModel item;

    public final SmartImageView image;
}
