/*
 * Abstract base for one last-search-term row: it exposes the icon, the row container and the label
 * that shows the term, keeps the row's item model, and offers inflate helpers that create the
 * concrete binding for the listitem layout.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import searchmodule.Layouts;

/**
 * DataBinding 生成的 ListItem 绑定
 * Generated DataBinding for the ListItem.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final MaterialTextView label;

    protected SearchItemModel.LastSearchTermItemModel item;

    protected ListItemBinding(Object component,
                              View rootView,
                              int intIdentifier,
                              AppCompatImageView icon,
                              ConstraintLayout container,
                              MaterialTextView label) {
        super(component, rootView, intIdentifier);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public abstract void setItem(SearchItemModel.LastSearchTermItemModel item);

    /**
     * Falls back to the default data binding component; the four-argument form takes an explicit
     * one.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds whatever binding Layouts.listitem maps to, so the cast holds only
        // while that is a ListItemBinding subclass.
        return (ListItemBinding) inflateInternal(inflater, Layouts.listitem, root, attachToRoot, component);
    }
}
