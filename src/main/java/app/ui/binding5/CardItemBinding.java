/*
 * Abstract binding base that holds the BottomInfoImageCardItemModel that subclasses such as
 * DetailCardBindingImpl read when they bind their views.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.card.model.BottomInfoImageCardItemModel;

public abstract class CardItemBinding extends ViewDataBinding {

    protected BottomInfoImageCardItemModel item;

    protected CardItemBinding(Object obj, View view, int i2) {
        super(obj, view, i2);
    }
}
