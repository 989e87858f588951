/*
 * Abstract binding base for chip layouts. It holds the TargetContentChipItemModel that
 * ChipBindingImpl binds and sends clicks to.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.card.model.TargetContentChipItemModel;

public abstract class ChipStateBinding extends ViewDataBinding {

    protected TargetContentChipItemModel state;

    protected ChipStateBinding(Object obj, View view, int i2) {
        super(obj, view, i2);
    }
}
