/*
 * Declares the views of the image_text_card layout, namely an image, its container and a title,
 * together with the CenterTitleChipItemModel variable that its implementation binds. inflate uses
 * the default DataBindingComponent and delegates to inflateInternal, which picks the concrete
 * binding for that layout, and the result is cast to this type. The model is set only through the
 * abstract setViewModel, so the implementation can mark it dirty. getViewModel returns whatever
 * was last stored, or null before any set.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.home.model2.CenterTitleChipItemModel;
import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final SmartImageView imageView;
    public final MaterialTextView titleView;

    protected CenterTitleChipItemModel viewModel;

    protected ImageTextBinding(Object obj, View view, int i2, SmartImageView smartImageView, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(obj, view, i2);
        this.imageView = smartImageView;
        this.container = constraintLayout;
        this.titleView = materialTextView;
    }

    public static ImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        // z2 is the attachToParent flag passed to inflateInternal.
        return inflateWithComponent(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        return (ImageTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.image_text_card, viewGroup, z2, obj);
    }

    public abstract void setViewModel(CenterTitleChipItemModel centerTitleChipItemModel);

    public CenterTitleChipItemModel getViewModel() {
        return viewModel;
    }
}
