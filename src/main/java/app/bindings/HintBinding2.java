/*
 * Declares the hint layout's views (an image, an overlay, a card with icon and text, a frame)
 * together with the binding of an included button layout and the slot for the current hint data.
 * Subclasses set the hint through setHint. inflate always passes the default component to
 * inflateWithComponent, which casts the ViewDataBinding that inflateInternal builds for
 * LayoutIds.hint.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.hint.HintView;
import de.braletix.app.style.ui.image.SmartImageView;
import di.LayoutIds;

public abstract class HintBinding2 extends ViewDataBinding {


    // variables
    public final HintButtonsBinding hintButton;
    @Nullable
    protected HintView.HintData hintListener;

    @NonNull
    public final SmartImageView image;
    @NonNull
    public final View overlay;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialTextView text;
    @NonNull
    public final FrameLayout frame;

    /**
     * localFieldCount is the number of observable slots. The subclass passes 1, for the included
     * button binding.
     */
    protected HintBinding2(Object bindingComponent, View root, int localFieldCount, SmartImageView image, HintButtonsBinding hintButton, View overlay, MaterialCardView card, ImageView icon, MaterialTextView text, FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);

        this.image = image;
        this.hintButton = hintButton;
        this.overlay = overlay;
        this.card = card;
        this.icon = icon;
        this.text = text;
        this.frame = frame;
    }

    /**
     * Implementations store the hint and schedule a rebind that refreshes every hint-driven view.
     */
    public abstract void setHint(@Nullable HintView.HintData mItem);

    @NonNull
    public static HintBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HintBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object savedBindingComponent) {
        return (HintBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.hint, root, attachToRoot, savedBindingComponent);
    }

}
