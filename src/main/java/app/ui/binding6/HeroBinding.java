/*
 * Base type for a data-binding class that shows a CardSelectOptionItemModel. It exposes no views
 * itself, so only the subclass touches the card, image and title. inflate passes LayoutIds.hero
 * and the default DataBindingComponent through inflateWithComponent to
 * ViewDataBinding.inflateInternal. The protected item field is set by the subclass's setItem.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.form.item.CardSelectOptionItemModel;

import lz.LayoutIds;

public abstract class HeroBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static HeroBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeroBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                   @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                   @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.hero, root, attachToRoot, component);
    }

    protected HeroBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setItem(@androidx.annotation.Nullable CardSelectOptionItemModel model);

    @androidx.annotation.Nullable
    public CardSelectOptionItemModel getItem() {
        return item;
    }

    /**
     * Stays null until setItem is called; getItem returns it as it is.
     */
    protected CardSelectOptionItemModel item;
}
