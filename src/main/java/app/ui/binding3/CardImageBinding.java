/*
 * Abstract base binding for the card_image layout. It holds the card, image and title views that a
 * concrete subclass receives from the view mapping. It also holds the HomeConditionItemModel that
 * the subclass's setItem stores and later binds into those views. The static inflate methods
 * create the layout through the data binding runtime and cast the result to this type.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.model.HomeConditionItemModel;
import app.resources.BindingLayouts;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class CardImageBinding extends ViewDataBinding
{
    public final MaterialCardView card;
    
    public final SmartImageView image;
    
    protected HomeConditionItemModel item;
    
    public final MaterialTextView title;
    
    protected CardImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialCardView card, final SmartImageView image, final MaterialTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
    }
    
    /**
     * Uses the default binding component registered on DataBindingUtil and delegates to the
     * deprecated four-argument overload.
     */
    public static CardImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CardImageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return (CardImageBinding)ViewDataBinding.inflateInternal(layoutInflater, BindingLayouts.card_image, viewGroup, attachToParent, bindingComponent);
    }
    
    public abstract void setItem(final HomeConditionItemModel item);
}
