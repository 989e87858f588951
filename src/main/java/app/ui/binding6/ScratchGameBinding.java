/*
 * Base type for a data-binding class that shows a ScratchGameElementModel. It exposes no views, so
 * the scratch view is reached only through the subclass. inflate uses the default
 * DataBindingComponent and inflateWithComponent passes LayoutIds.scratchGame to
 * ViewDataBinding.inflateInternal. The nullable item field holds the model last given to setItem.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.form.item.ScratchGameElementModel;

import lz.LayoutIds;

public abstract class ScratchGameBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static ScratchGameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScratchGameBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                          @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                          @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.scratchGame, root, attachToRoot, component);
    }

    /**
     * localFieldCount is passed through to ViewDataBinding; ScratchGameBindingImpl passes 0, as it
     * tracks no observable fields.
     */
    protected ScratchGameBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setItem(@androidx.annotation.Nullable ScratchGameElementModel model);

    @androidx.annotation.Nullable
    public ScratchGameElementModel getItem() {
        return item;
    }

    @androidx.annotation.Nullable
    protected ScratchGameElementModel item;
}
