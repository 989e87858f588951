/*
 * Abstract binding for a scrolling form driven by a RaffleViewModel. It keeps the root ScrollView,
 * returns the current model from getViewModel and leaves setViewModel to ScrollFormBindingImpl.
 * bind looks up the binding of an inflated view with LayoutIds.scrollForm.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ids.LayoutIds;
import raffle.viewmodel.RaffleViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
    public final ScrollView root;

    protected RaffleViewModel mViewModel;

    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextInputLayout inputLayout, MaterialTextView messageText,
                                ScrollView root) {
        super(_bindingComponent, _root, _localFieldCount);
        // inputLayout and messageText are accepted, but only the root is stored here.
        this.root = root;
    }

    public RaffleViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any call.
        return mViewModel;
    }

    public abstract void setViewModel(RaffleViewModel viewModel);

    public static ScrollFormBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollFormBinding bindWithComponent(View view,
            Object component) {
        return (ScrollFormBinding)ViewDataBinding.bind(component, view, LayoutIds.scrollForm);
    }
}
