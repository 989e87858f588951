/*
 * Binds a store-choice card to a StoreItemModel by exposing a chip, a checkable card and title and
 * subtitle texts as public final view references, and holding the item for a subclass to render.
 * Callers get an instance through inflate, which inflates the chip_card layout via
 * ViewDataBinding.inflateInternal. setItem is left abstract, so the concrete binding decides how
 * the item reaches the views.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.shopping.LayoutIds;
import store.picker.StoreItemModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChipCardBinding extends ViewDataBinding {

    @NonNull
    public final Chip chip;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Last item passed to setItem; it may be null, and getItem returns it unchanged.
     */
    protected StoreItemModel item;

    protected ChipCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Chip chip, MaterialCardView card, MaterialTextView titleText,
        MaterialTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable StoreItemModel item);

    @Nullable
    public StoreItemModel getItem() {
        return item;
    }

    /**
     * Supplies DataBindingUtil's default binding component, so callers that have none use this
     * overload.
     */
    @NonNull
    public static ChipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChipCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.chip_card, root, attachToRoot, bindingComponent);
    }
}
