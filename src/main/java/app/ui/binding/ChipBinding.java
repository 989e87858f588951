/*
 * Abstract data-binding base for a list-item layout holding a chip, two SmartImageViews, an icon,
 * a container, a divider and two text views, each exposed as a public final field. The inflate
 * methods build the layout from PinboardLayoutIds.ITEM and return the matching binding, using the
 * default binding component unless one is given. The PinboardItemModel it shows is stored in
 * viewModel by a subclass's setViewModel and read back with getViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.pinboard2.PinboardItemModel;

import di.module.PinboardLayoutIds;

public abstract class ChipBinding extends ViewDataBinding {
    public final Chip chip;

    public final SmartImageView image;

    public final ImageView icon;

    public final ConstraintLayout container;

    public final SmartImageView thumbnail;

    public final View divider;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    protected PinboardItemModel viewModel;

    protected ChipBinding(final Object bindingComponent, final View root, final int localFieldCount, final Chip chip, final SmartImageView image, final ImageView icon, final ConstraintLayout container, final SmartImageView thumbnail, final View divider, final MaterialTextView title, final MaterialTextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
        this.image = image;
        this.icon = icon;
        this.container = container;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ChipBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChipBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // attachToRoot follows LayoutInflater: when true the inflated view is added to root right
        // away.
        return (ChipBinding)ViewDataBinding.inflateInternal(inflater, PinboardLayoutIds.ITEM, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(final PinboardItemModel viewModel);

    /**
     * Null until a model is assigned; ChipBindingImpl then ignores clicks and blanks its views.
     */
    public PinboardItemModel getViewModel() {
        return viewModel;
    }
}
