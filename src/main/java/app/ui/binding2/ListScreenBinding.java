/*
 * Base binding for the expanded message layout. It exposes two RecyclerViews, four text views, a
 * container frame and a ConstraintLayout, and holds two variables: the MessageItem and a
 * UrlClickListener kept as section. Subclasses implement setItem and setSection, and the getters
 * return whatever was last set, or null. inflate creates the concrete binding for
 * R.layout.item_thread_message_expanded.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.MessageItem;
import links.UrlClickListener;
import resources.R;

public abstract class ListScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView actionView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondaryListView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // variables
    protected MessageItem mItem;

    protected UrlClickListener mSection;

    /**
     * Subclasses must pass the views in this parameter order; the two RecyclerViews and the four
     * text views share types, so a swap still compiles but binds the wrong view.
     */
    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView listView, com.google.android.material.textview.MaterialTextView titleView
        , com.google.android.material.textview.MaterialTextView subtitleView, com.google.android.material.textview.MaterialTextView footerView
        , com.google.android.material.textview.MaterialTextView actionView, android.view.View inset
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView secondaryListView) {
        // The View parameter root is the inflated root handed to ViewDataBinding; the public field
        // named root is instead assigned rootLayout.
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.root = rootLayout;
        this.container = container;
        this.secondaryListView = secondaryListView;
    }
    public abstract void setItem(@Nullable MessageItem Item);

    /**
     * section holds a UrlClickListener, and how it is applied is left to the subclass.
     */
    public abstract void setSection(@Nullable UrlClickListener section);

    @Nullable
    public MessageItem getItem() {
        return mItem;
    }

    @Nullable
    public UrlClickListener getSection() {
        // Returns null until setSection is called with a listener.
        return mSection;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Through the shorter overload, bindingComponent is DataBindingUtil's default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_expanded, root, attachToRoot, bindingComponent);
    }
}
