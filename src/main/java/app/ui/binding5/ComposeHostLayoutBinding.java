/*
 * Abstract binding for the compose host layout that exposes its ComposeView and offers inflate
 * methods. Both overloads end in inflateInternal with LayoutIds.composeHostLayout, and the
 * three-argument one fills in the default binding component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;

public abstract class ComposeHostLayoutBinding extends ViewDataBinding {

    /**
     * The ComposeView mapped by the subclass, set once in the constructor and exposed to code
     * outside the binding.
     */
    public final androidx.compose.ui.platform.ComposeView composeView;

    protected ComposeHostLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            androidx.compose.ui.platform.ComposeView composeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    public static ComposeHostLayoutBinding inflate(LayoutInflater inflater,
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
    public static ComposeHostLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach,
            Object dataBindingComponent
    ) {
        // attach true adds the inflated root to parent; false uses parent only for layout
        // parameters.
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.composeHostLayout,
                parent,
                attach,
                dataBindingComponent
        );
    }
}
