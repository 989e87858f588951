/*
 * Base binding for the category title layout. It exposes one MaterialTextView and keeps the title
 * item model in mItem for the concrete subclass, which also implements setItem. The inflate
 * overloads create that subclass for R.layout.item_thread_message_category_title, and the shorter
 * one uses DataBindingUtil's default component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.R;
import app.thread.message.ThreadMessageItem;

/**
 * Abstract binding for R.layout.item_thread_message_category_title, holding a CategoryTitleItem whose title fills
 * titleView.
 */
public abstract class TitleBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    // variables
    protected ThreadMessageItem.ThreadMessageCategoryTitleItemModel mItem;

    protected TitleBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.textview.MaterialTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        // titleView is final and set only here, so a subclass must hand over its mapped view in
        // the super call.
        this.titleView = titleView;
    }
    public abstract void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryTitleItemModel Item);

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_category_title, root, attachToRoot, bindingComponent);
    }
}
