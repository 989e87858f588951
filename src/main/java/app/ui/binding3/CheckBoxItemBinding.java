/*
 * Abstract base binding for the check_box_item layout. It holds the layout's check box, image and
 * title views and the HomeConditionOptionItemModel that a subclass binds into them. No setItem is
 * declared here, so the item setter is reachable only through a concrete subclass such as the card
 * binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeConditionOptionItemModel;
import app.resources.BindingLayouts;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class CheckBoxItemBinding extends ViewDataBinding
{
    public final CheckBox checkBox;
    
    public final SmartImageView image;
    
    protected HomeConditionOptionItemModel item;
    
    public final MaterialTextView title;
    
    protected CheckBoxItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final CheckBox checkBox, final SmartImageView image, final MaterialTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.image = image;
        this.title = title;
    }
    
    public static CheckBoxItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CheckBoxItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return (CheckBoxItemBinding)ViewDataBinding.inflateInternal(layoutInflater, BindingLayouts.check_box_item, viewGroup, attachToParent, bindingComponent);
    }
}
