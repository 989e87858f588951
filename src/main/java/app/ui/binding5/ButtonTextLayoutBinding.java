/*
 * Declares the typed view fields and the inflation entry points for the button-and-texts layout,
 * leaving binding logic to a concrete subclass. Both inflate overloads end in inflateInternal with
 * the layout id from LayoutIds, and the result is typed as this abstract base.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;

public abstract class ButtonTextLayoutBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton button;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.textview.MaterialTextView subtitle;

    /**
     * Holds the model a subclass's setViewModel stores; getViewModel returns it, and it stays null
     * until then.
     */
    protected app.feed.items.BottomImageCtaCardItemModel viewModel;

    protected ButtonTextLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            com.google.android.material.button.MaterialButton button,
            com.google.android.material.textview.MaterialTextView title,
            com.google.android.material.textview.MaterialTextView subtitle
    ) {
        // localFieldCount is how many observable local fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(app.feed.items.BottomImageCtaCardItemModel viewModel);

    public static ButtonTextLayoutBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attach) {
        // Fills in the process-wide default binding component.
        return inflate(
                inflater,
                parent,
                attach,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static ButtonTextLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach,
            Object dataBindingComponent
    ) {
        // When attach is true the inflated root is added to parent; otherwise parent only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.buttonTextLayout,
                parent,
                attach,
                dataBindingComponent
        );
    }

    public app.feed.items.BottomImageCtaCardItemModel getViewModel() {
        return viewModel;
    }
}
