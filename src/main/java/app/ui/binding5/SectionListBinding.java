/*
 * Abstract binding for a layout with a RecyclerView inside a ConstraintLayout. It stores the
 * InfiniteAttributedListCardsItemModel that a subclass binds through setSectionModel, and inflate
 * builds it from the sectionList layout id with the library's default binding component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.InfiniteAttributedListCardsItemModel;

public abstract class SectionListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView list;

    public final ConstraintLayout root;

    protected InfiniteAttributedListCardsItemModel sectionModel;


    protected SectionListBinding(Object bindingComponent, View view, int localFieldCount,
                                    androidx.recyclerview.widget.RecyclerView list, ConstraintLayout root) {
        // view is the inflated root handed to ViewDataBinding, and list and root are the views
        // found in that layout.
        super(bindingComponent, view, localFieldCount);
        this.list = list;
        this.root = root;
    }

    public static SectionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SectionListBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionListBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SectionListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sectionList, root, attachToRoot,
                bindingComponent);
    }


    public InfiniteAttributedListCardsItemModel getSectionModel() {
        return sectionModel;
    }


    /**
     * Declared only; getSectionModel returns whatever an implementation last stored.
     */
    public abstract void setSectionModel(InfiniteAttributedListCardsItemModel item);

}
