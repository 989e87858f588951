/*
 * Declares the abstract binding for the caption layout. `inflate` creates it through the data
 * binding library, and a generated subclass implements `setItem`. `getItem` returns whichever
 * HeadlineItemModel that subclass has placed in `viewModel`.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;

public abstract class CaptionBinding extends ViewDataBinding {
    public final MaterialTextView titleView;
    protected app.feed.items.HeadlineItemModel viewModel;

    public abstract void setItem(app.feed.items.HeadlineItemModel viewModel);

    @Deprecated
    public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding class the library maps to LayoutIds.caption is a
        // CaptionBinding.
        return (CaptionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.caption, root, attachToParent, bindingComponent);
    }

    public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Delegates with the library's default binding component, which stays null unless one was
        // set through DataBindingUtil.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    protected CaptionBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleView2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView2;
    }

    public app.feed.items.HeadlineItemModel getItem() {
        // Nothing in this class writes `viewModel`, so this returns null until a subclass stores a
        // model.
        return viewModel;
    }
}
