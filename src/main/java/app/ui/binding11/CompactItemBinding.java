/*
 * Abstract base for the compact last-search header row: it exposes the title and the action
 * container, keeps the header item model for the implementation's click handling, and offers
 * inflate helpers that create the concrete binding for the compactitem layout.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import searchmodule.Layouts;

/**
 * DataBinding 生成的 CompactItem 绑定
 * Generated DataBinding for the CompactItem.
 */
public abstract class CompactItemBinding extends ViewDataBinding {

    public final MaterialTextView title;

    public final FrameLayout actionContainer;

    protected SearchItemModel.LastSearchHeaderItemModel item;

    protected CompactItemBinding(Object component,
                                 View rootView,
                                 int intIdentifier,
                                 MaterialTextView title,
                                 MaterialTextView label,
                                 FrameLayout actionContainer) {
        super(component, rootView, intIdentifier);
        this.title = title;
        this.actionContainer = actionContainer;
    }

    public abstract void setItem(SearchItemModel.LastSearchHeaderItemModel item);

    /**
     * Uses the default data binding component; the four-argument form takes an explicit one.
     */
    public static CompactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds whatever binding is registered for Layouts.compactitem, so this
        // cast holds only while that layout maps to a CompactItemBinding subclass.
        return (CompactItemBinding) inflateInternal(inflater, Layouts.compactitem, root, attachToRoot, component);
    }
}
