/*
 * Abstract base shared by the speech bubble card bindings. It stores the six views the subclasses
 * bind, keeps the current model, and provides inflate methods. The constructor also accepts two
 * guidelines, a ConstraintLayout and a LinearLayout without storing them, so a subclass may pass
 * null for these, as ImageCardBinding does for the guidelines.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.SpeechBubbleItemModel;

public abstract class ImageCardLayoutBinding extends ViewDataBinding {

    public final de.braletix.app.style.ui.image.SmartImageView image;
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.TextView title;
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.TextView subtitle;
    public final de.braletix.app.style.ui.image.SmartImageView thumbnail;

    /**
     * Set by the subclass's setViewModel and read by its onClick and executeBindings; null until
     * set.
     */
    protected SpeechBubbleItemModel viewModel;

    protected ImageCardLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            de.braletix.app.style.ui.image.SmartImageView image,
            com.google.android.material.card.MaterialCardView card,
            android.widget.TextView title,
            androidx.constraintlayout.widget.Guideline guideline,
            androidx.constraintlayout.widget.Guideline guideline2,
            com.google.android.material.button.MaterialButton button,
            androidx.constraintlayout.widget.ConstraintLayout guideline3,
            android.widget.TextView subtitle,
            android.widget.LinearLayout guideline4,
            de.braletix.app.style.ui.image.SmartImageView thumbnail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.card = card;
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
    }

    public abstract void setViewModel(SpeechBubbleItemModel viewModel);

    public static ImageCardLayoutBinding inflate(LayoutInflater inflater,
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
    public static ImageCardLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach,
            Object dataBindingComponent
    ) {
        // The result is typed as this base because more than one subclass extends it; attach true
        // adds the inflated root to parent.
        return ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.imageCardLayout,
                parent,
                attach,
                dataBindingComponent
        );
    }

    /**
     * Returns the model last stored by setViewModel, or null.
     */
    public SpeechBubbleItemModel getViewModel() {
        return viewModel;
    }
}
