/*
 * Abstract binding for an image tile layout of eight views: a background, three SmartImageViews
 * (image, badge, icon), three text views and the root ConstraintLayout. It stores the
 * FavorizableItemModel that a subclass binds through setTileModel. CardSectionContentBinding
 * includes two such tiles and sets their models on each pass that rereads its own item.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.feed.items.FavorizableItemModel;
import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageTileBinding extends ViewDataBinding {

    public final View background;

    public final SmartImageView image;

    public final MaterialTextView caption;

    public final SmartImageView badge;

    public final ConstraintLayout root;

    public final SmartImageView icon;

    public final MaterialTextView label;

    public final MaterialTextView detail;

    protected FavorizableItemModel tileModel;


    protected ImageTileBinding(Object bindingComponent, View view, int localFieldCount,
                                  View background, SmartImageView image, MaterialTextView caption, SmartImageView badge, ConstraintLayout root,
                                  SmartImageView icon, MaterialTextView label, MaterialTextView detail) {
        // The views are assigned once here and are final, so a binding always refers to the views
        // of the layout it was inflated from.
        super(bindingComponent, view, localFieldCount);
        this.background = background;
        this.image = image;
        this.caption = caption;
        this.badge = badge;
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.detail = detail;
    }

    public static ImageTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ImageTileBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTileBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id passed here must belong to a layout whose binding is an ImageTileBinding
        // subclass, or the cast fails.
        return (ImageTileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageTile, root, attachToRoot, bindingComponent);
    }


    /**
     * CardSectionContentBinding calls this with a null model when its own item is null.
     */
    public abstract void setTileModel(FavorizableItemModel item);

    public FavorizableItemModel getTileModel() {
        return tileModel;
    }
}
