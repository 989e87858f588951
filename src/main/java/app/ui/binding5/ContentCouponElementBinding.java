/*
 * Base binding for the item_coupon layout. It keeps the title, label, footer and value text views,
 * an image view, and the current CouponItemModel for subclasses. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the shorter one supplies DataBindingUtil's
 * default component. Subclasses implement setModel, and getModel returns the model field as they
 * left it.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.factory.LayoutIds;
import app.feed.items.CouponItemModel;

public abstract class ContentCouponElementBinding extends ViewDataBinding
{
    public final MaterialTextView titleView;
    public final MaterialTextView labelView;
    public final MaterialTextView footerView;
    public final SmartImageView image;
    public final MaterialTextView valueView;
    /**
     * Null until a subclass's setModel stores a coupon.
     */
    protected CouponItemModel model;

    /**
     * The typed widget arguments arrive in a different order from the field declarations: title,
     * image, value, label, then footer.
     */
    protected ContentCouponElementBinding(Object bindingComponent, View root, int localFieldCount, View view, View view1, MaterialTextView materialtextview, View view2, View view3, SmartImageView smartimageview, 
            MaterialTextView materialtextview1, MaterialTextView materialtextview2, MaterialTextView materialtextview3)
    {
        super(bindingComponent, root, localFieldCount);
        titleView = materialtextview;
        image = smartimageview;
        valueView = materialtextview1;
        labelView = materialtextview2;
        footerView = materialtextview3;
    }

    public static ContentCouponElementBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent)
    {
        return inflate(layoutinflater, viewgroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Method inflate is deprecated
     */
    @Deprecated
    public static ContentCouponElementBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent, Object bindingComponent)
    {
        // The cast holds only if the binding class for item_coupon extends ContentCouponElementBinding.
        return (ContentCouponElementBinding)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.item_coupon, viewgroup, attachToParent, bindingComponent);
    }

    public abstract void setModel(CouponItemModel couponitemmodel);

    public CouponItemModel getModel() {
        return model;
    }
}
