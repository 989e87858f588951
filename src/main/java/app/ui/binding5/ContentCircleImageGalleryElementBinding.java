/*
 * Abstract binding for a layout whose only bound view is a RecyclerView. It keeps the
 * CircleImageGalleryItemModel for subclasses such as ScrollListBinding, which push its items into
 * the list, and its static inflate methods build an instance from the listBinding2 layout id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.CircleImageGalleryItemModel;

public abstract class ContentCircleImageGalleryElementBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected CircleImageGalleryItemModel listModel;


    protected ContentCircleImageGalleryElementBinding(Object bindingComponent, View view, int localFieldCount,
                               androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ContentCircleImageGalleryElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to inflateWith with the library's default binding component.
        return ContentCircleImageGalleryElementBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCircleImageGalleryElementBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ContentCircleImageGalleryElementBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listBinding2, root, attachToRoot, bindingComponent);
    }


    public CircleImageGalleryItemModel getListModel() {
        return listModel;
    }


    /**
     * ScrollListBinding's version marks the model dirty and schedules a rebind instead of touching
     * the RecyclerView directly.
     */
    public abstract void setListModel(CircleImageGalleryItemModel item);

}
