/*
 * Base type for a data-binding class over a CatchViewGroup bound to a LorraDorElementItemModel.
 * inflate supplies the default DataBindingComponent, and inflateWithComponent hands
 * LayoutIds.lorraDor to ViewDataBinding.inflateInternal, which creates the concrete subclass. The
 * CatchViewGroup is exposed as a public final field, and the protected item field holds whatever
 * the subclass's setItem last stored.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.game.lorrador.CatchViewGroup;

import app.form.item.LorraDorElementItemModel;

import lz.LayoutIds;

public abstract class LorraDorBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static LorraDorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LorraDorBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                        @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.lorraDor, root, attachToRoot, component);
    }

    protected LorraDorBinding(Object component, View root, int localFieldCount, CatchViewGroup catchView) {
        super(component, root, localFieldCount);
        this.catchView = catchView;
    }

    public abstract void setItem(@androidx.annotation.Nullable LorraDorElementItemModel model);

    @androidx.annotation.Nullable
    public LorraDorElementItemModel getItem() {
        return item;
    }

    /**
     * Null until setItem is called.
     */
    protected LorraDorElementItemModel item;

    public final CatchViewGroup catchView;
}
