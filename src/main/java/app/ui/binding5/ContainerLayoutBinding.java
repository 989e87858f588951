/*
 * Abstract base that holds the root ConstraintLayout and the two models a concrete subclass binds:
 * an item state and the list card item it belongs to.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.card.model.CardItemModel;

public abstract class ContainerLayoutBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout root;

    protected CardItemModel.CalendarListCardItemModel.CareActionsItemModel itemState;

    protected CardItemModel.CalendarListCardItemModel item;

    protected ContainerLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View divider,
            androidx.constraintlayout.widget.ConstraintLayout root2
    ) {
        super(bindingComponent, root, localFieldCount);
        // The root field is the ConstraintLayout passed as root2, while the plain View root goes
        // to ViewDataBinding.
        this.root = root2;
    }
}
