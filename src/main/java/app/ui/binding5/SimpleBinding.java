/*
 * Base binding for the item_quantified_product_offers_button layout. It holds the current
 * QuantifiedProductOffersButtonItemModel in a field named binding, which subclasses write in
 * setModel and getModel returns. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal and cast the result. The short form supplies DataBindingUtil's
 * default component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.QuantifiedProductOffersButtonItemModel;

public abstract class SimpleBinding extends ViewDataBinding
{
    protected QuantifiedProductOffersButtonItemModel binding;

    protected SimpleBinding(Object bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

    public static SimpleBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent)
    {
        return inflate(layoutinflater, viewgroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Method inflate is deprecated
     */
    @Deprecated
    public static SimpleBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent, Object bindingComponent)
    {
        return (SimpleBinding)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.item_quantified_product_offers_button, viewgroup, attachToParent, bindingComponent);
    }

    public abstract void setModel(QuantifiedProductOffersButtonItemModel quantifiedproductoffersbuttonitemmodel);

    public QuantifiedProductOffersButtonItemModel getModel() {
        return binding;
    }
}
