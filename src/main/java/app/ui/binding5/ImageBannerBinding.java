/*
 * Declares the abstract base binding for an image banner. It keeps the image view, the container
 * and the title view, plus two protected fields for an Attribute and an
 * AttributedCalendarCardItemModel that subclasses can fill.
 */
package app.ui.binding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.card.model.CardItemModel;
import attribute.Attribute;
import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageBannerBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final SmartImageView imageView;
    protected Attribute presenter;
    public final MaterialTextView titleView;
    protected CardItemModel.AttributedCalendarCardItemModel clickHandler;

    /**
     * `root` becomes the binding's root in ViewDataBinding; the three views are stored as given,
     * in constructor-argument order.
     */
    protected ImageBannerBinding(Object bindingComponent, View root, int localFieldCount, SmartImageView imageView2, ConstraintLayout container2, MaterialTextView titleView2) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView2;
        this.container = container2;
        this.titleView = titleView2;
    }
}
