/*
 * Declares the abstract binding type for a frame layout, together with static factories that
 * inflate LayoutIds.frame and return its generated subclass. The subclass implements setViewModel,
 * which stores a StepsHeadlineItemModel in the protected field that getViewModel returns.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.StepsHeadlineItemModel;

/**
 * Abstract base for the frame layout. It exposes its FrameLayout and a StepsHeadlineItemModel for
 * subclasses to bind.
 */
public abstract class HeadlineFrameBinding extends ViewDataBinding {

    //  Properties
    @NonNull public final FrameLayout root;

    /**
     * This stays null until a subclass's setViewModel assigns it.
     */
    @Nullable protected StepsHeadlineItemModel viewModel;

    //  Initialize & Inflate
    protected HeadlineFrameBinding(
            @Nullable Object component,
            @NonNull View root,
            int viewIndex,
            @NonNull FrameLayout root1) {
        // viewIndex is passed unchanged to ViewDataBinding's constructor, and root1 becomes the
        // public root.
        super(
                component,
                root,
                viewIndex);
        this.root = root1;
    }
    //  Methods
    @NonNull
    public static HeadlineFrameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Falls back to DataBindingUtil's default component, which is null unless the app set one.
        return inflateWithComponent(
                inflater,
                parent,
                attach,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    @NonNull
    public static HeadlineFrameBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach,
            @Nullable Object bindingComponent
    ) {
        // The cast holds only if LayoutIds.frame produces a HeadlineFrameBinding subclass.
        return (HeadlineFrameBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.frame,
                parent,
                attach,
                bindingComponent);
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable StepsHeadlineItemModel viewModel);

    /**
     * Returns the last model stored, or null if none has been set.
     */
    public StepsHeadlineItemModel getViewModel() {
        return viewModel;
    }
}
