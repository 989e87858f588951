/*
 * Abstract data-binding base for a card layout with four buttons and a title and subtitle text.
 * inflate passes the default DataBindingComponent to inflateWithComponent, which inflates
 * LayoutIds.buttons and casts the result to this type. The constructor hands the component, root
 * and count to ViewDataBinding and keeps the six views as public fields. The guideline is accepted
 * but not stored. setViewModel is left to subclasses, and getViewModel reads back whatever they
 * put in viewModel.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.card.model.BackgroundImageCtaCardItemModel;
import app.factory.LayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract base for the buttons layout. It exposes four buttons and two text views, plus the model
 * that subclasses bind from.
 */
public abstract class ContentCardBackgroundImageCtaItemBinding extends ViewDataBinding {
    //  Properties
    @NonNull public final MaterialButton firstButton;
    @NonNull public final MaterialButton secondButton;
    @NonNull public final MaterialButton thirdButton;
    @NonNull public final MaterialButton fourthButton;
    @NonNull public final MaterialTextView subtitleText;
    @NonNull public final MaterialTextView titleText;

    /**
     * Set through setViewModel and may be null.
     */
    @Nullable protected BackgroundImageCtaCardItemModel viewModel;

    //  Initialize & Inflate

    protected ContentCardBackgroundImageCtaItemBinding(
            @Nullable Object component,
            @NonNull View root,
            int viewIndex,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull MaterialButton thirdButton,
            @NonNull MaterialButton fourthButton,
            @NonNull MaterialTextView subtitleText,
            @Nullable Guideline guideline,
            @NonNull MaterialTextView titleText
    ) {
        // viewIndex goes into the slot that ViewDataBinding uses for the number of observed local
        // fields.
        super(
                component,
                root,
                viewIndex);
        // Only the buttons and the two texts become fields. The guideline argument is dropped
        // after the call.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    //  Methods
    @NonNull
    public static ContentCardBackgroundImageCtaItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Uses the app-wide default DataBindingComponent.
        return inflateWithComponent(
                inflater,
                parent,
                attach,
                DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * Deprecated but still the path inflate takes, so both entry points share one layout id and
     * one cast.
     */
    @Deprecated
    @NonNull
    public static ContentCardBackgroundImageCtaItemBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach,
            @Nullable Object bindingComponent
    ) {
        // The cast holds only if LayoutIds.buttons produces a ContentCardBackgroundImageCtaItemBinding subclass. Otherwise
        // it throws ClassCastException.
        return (ContentCardBackgroundImageCtaItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.buttons,
                parent,
                attach,
                bindingComponent);
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(
            @Nullable BackgroundImageCtaCardItemModel viewModel
    );

    /**
     * The field has no initializer, so this returns null until a subclass's setViewModel writes
     * it.
     */
    public BackgroundImageCtaCardItemModel getViewModel() {
        return viewModel;
    }
}
