/*
 * Abstract base binding for the item layout that holds only the HomeConditionOptionItemModel and
 * leaves every view field to its concrete subclass. Its inflate methods create the layout through
 * the data binding runtime and cast the result to this type.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.HomeConditionOptionItemModel;
import app.resources.BindingLayouts;

public abstract class ItemBinding extends ViewDataBinding
{
    /**
     * Written by a subclass's setItem and read both when binding and when a click arrives.
     */
    protected HomeConditionOptionItemModel item;
    
    protected ItemBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    public static ItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return (ItemBinding)ViewDataBinding.inflateInternal(layoutInflater, BindingLayouts.item, viewGroup, attachToParent, bindingComponent);
    }
}
