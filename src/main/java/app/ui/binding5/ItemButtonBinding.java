/*
 * Abstract binding for a layout with a title text view and an action button inside a
 * ConstraintLayout. It keeps the AttributedListHeadlineItemModel that its concrete subclass
 * ButtonBinding binds into those views, and the static inflate methods build it from the
 * itemButton layout id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.feed.items.AttributedListHeadlineItemModel;

public abstract class ItemButtonBinding extends ViewDataBinding {

    public final MaterialTextView titleView;

    public final MaterialButton actionButton;

    public final ConstraintLayout rootLayout;

    /**
     * Written only through setButtonModel; ButtonBinding reads it both when binding and when the
     * button is clicked.
     */
    protected AttributedListHeadlineItemModel buttonModel;


    protected ItemButtonBinding(Object bindingComponent, View view, int localFieldCount,
                                   MaterialTextView titleView, MaterialButton actionButton, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }

    public static ItemButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ItemButtonBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemButtonBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so the layout id must map to an ItemButtonBinding
        // subclass.
        return (ItemButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemButton, root, attachToRoot, bindingComponent);
    }

    public abstract void setButtonModel(AttributedListHeadlineItemModel item);

    public AttributedListHeadlineItemModel getButtonModel() {
        return buttonModel;
    }
}
