/*
 * Abstract base for the disclaimer label layout. It exposes the MaterialTextView, stores the
 * current DisclaimerItemModel, and inflates the layout through inflateInternal with
 * LayoutIds.textLabelLayout. The three-argument inflate supplies the default binding component,
 * and a subclass implements setViewModel and the binding passes.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.DisclaimerItemModel;

public abstract class TextLabelLayoutBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView label;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    protected DisclaimerItemModel viewModel;

    protected TextLabelLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            com.google.android.material.textview.MaterialTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setViewModel(DisclaimerItemModel viewModel);

    public static TextLabelLayoutBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attach) {
        return inflate(
                inflater,
                parent,
                attach,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static TextLabelLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach,
            Object dataBindingComponent
    ) {
        // attach true adds the inflated root to parent; false keeps it detached and uses parent
        // only for layout parameters.
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.textLabelLayout,
                parent,
                attach,
                dataBindingComponent
        );
    }

    public DisclaimerItemModel getViewModel() {
        return viewModel;
    }
}
