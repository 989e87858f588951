/*
 * Abstract base for the popular-search-terms section: it exposes the RecyclerView that shows the
 * terms, keeps the section's item model for the implementation, and offers inflate helpers that
 * create the concrete binding for the listitems layout.
 */
package app.ui.binding11;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import searchmodule.Layouts;

/**
 * DataBinding 生成的 ItemList 绑定
 * Generated DataBinding for the ItemList.
 */
public abstract class ItemListBinding extends ViewDataBinding {

    public final RecyclerView list;

    protected SearchItemModel.PopularSearchTermsItemModel item;

    protected ItemListBinding(Object component,
                              View rootView,
                              int intIdentifier,
                              MaterialTextView header,
                              RecyclerView list) {
        super(component, rootView, intIdentifier);
        this.list = list;
    }

    public abstract void setItem(SearchItemModel.PopularSearchTermsItemModel item);

    /**
     * Falls back to the default data binding component.
     */
    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds whatever binding Layouts.listitems maps to, so the cast holds
        // only while that is an ItemListBinding subclass.
        return (ItemListBinding) inflateInternal(inflater, Layouts.listitems, root, attachToRoot, component);
    }
}
