/*
 * Declares the common shape of the detail screen binding: typed public references to views that a
 * layout binding has located, a slot for the view model, and static helpers that attach a binding
 * to a view that is already inflated. A subclass such as DetailCompactBinding maps the layout and
 * passes every located view to the constructor in a fixed order. That subclass later fills these
 * views from the view model's LiveData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.hint.HintView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import feature.FragmentLayoutIds;

import store2.StoreViewModel;

import app.bindings.StatusBarViewBinding;

/** Binds the detail layout. */
public abstract class DetailBinding extends ViewDataBinding {

    /** View model bound to this layout. */
    protected StoreViewModel viewModel;

    /**
     * DetailCompactBinding sends clicks on this view to the view model's onAddressClick.
     */
    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    /** Container showing hints. */
    public final HintView hintView;

    public final RecyclerView listView;

    public final MaterialTextView footerView;

    /**
     * DetailCompactBinding sends clicks on this view to the view model's onRouteClick.
     */
    public final MaterialTextView captionView;

    /** Progress indicator. */
    public final ProgressView2 progressView;

    /** Root container. */
    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollContainer;

    /**
     * Filled from the constructor's statusLabel argument, so the two names differ;
     * DetailCompactBinding writes the store phone here.
     */
    public final MaterialTextView sectionLabel;

    public final MaterialTextView messageView;

    /** Included toolbar layout. */
    public final StatusBarViewBinding toolbar;

    /** Creates a new detail binding. */
    protected DetailBinding(Object component, View root, int containerId,
                                  MaterialTextView headerLabel, MaterialTextView title,
                                  MaterialTextView subtitle, MaterialTextView infoLabel,
                                  HintView hint, ConstraintLayout contentLayout,
                                  RecyclerView list, MaterialTextView itemLabel,
                                  MaterialTextView footer, MaterialTextView caption,
                                  ProgressView2 progress,
                                  ConstraintLayout rootContainer,
                                  NestedScrollView scrollView, View dividerTop,
                                  View dividerUpper, View dividerMiddle,
                                  View dividerBottom,
                                  AppCompatImageView image,
                                  MaterialTextView statusLabel,
                                  MaterialTextView message,
                                  StatusBarViewBinding toolbarBinding) {
        // The base class reads the third argument as the number of observed local fields.
        // DetailCompactBinding passes 9, one for each of its onFieldChange slots 0 to 8.
        super(component, root, containerId);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.hintView = hint;
        this.listView = list;
        this.footerView = footer;
        this.captionView = caption;
        this.progressView = progress;
        this.rootLayout = rootContainer;
        this.scrollContainer = scrollView;
        this.sectionLabel = statusLabel;
        this.messageView = message;
            this.toolbar = toolbarBinding;
    }

    /** Binds an existing view using the default binding component. */
    public static DetailBinding bind(View view) {
        // The default component is whatever was registered with DataBindingUtil. It is null when
        // none was set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /** Binds an existing view using the given binding component. */
    @Deprecated
    public static DetailBinding bindWithComponent(View view, Object component) {
        // The cast assumes the view was inflated from the fragment_detail layout, so that the
        // binding found for it is a DetailBinding subtype.
        return (DetailBinding) bind(component, view, FragmentLayoutIds.fragment_detail);
    }

    /** Sets the view model used for data binding interactions. */
    public abstract void setViewModel(StoreViewModel model);

}
