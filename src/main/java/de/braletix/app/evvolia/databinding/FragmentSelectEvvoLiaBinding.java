/*
 * Base of the generated binding for the home-conditions selection screen: it holds the screen's
 * views as final fields and a nullable view model that a subclass stores and binds in
 * setViewModel. The constructor receives each view already found in the inflated layout, so the
 * fields stay non-null for the binding's life. bind asks data binding for the binding of an
 * existing root view under the fragmentSelectEvvoLia layout id and casts the result to this type.
 */
package de.braletix.app.evvolia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.evvolia.select.SelectEvvoLiaViewModel;
import homeconditionslayout.EvvoLiaLayoutIds;

/**
 * Abstract binding for fragment_select_home_conditions: one home-conditions question with its
 * options. LoadingBinding binds it.
 */
public abstract class FragmentSelectEvvoLiaBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final ConstraintLayout rootSelectEvvoLia;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView selectHomeConditionOptions;
    @NonNull
    public final MaterialTextView title;
    /**
     * The status bar area is an included layout, so it appears as its own binding rather than as a
     * plain view.
     */
    @NonNull
    public final StatusBarViewBinding toolbarContainer;

    /**
     * Null until a subclass's setViewModel stores one.
     */
    @Nullable
    protected SelectEvvoLiaViewModel viewModel;

    protected FragmentSelectEvvoLiaBinding(Object bindingComponent, View root, int localFieldCount,
        MaterialButton nextButton, MaterialTextView subtitle, ConstraintLayout rootSelectEvvoLia,
        NestedScrollView scrollView, RecyclerView selectHomeConditionOptions, MaterialTextView title,
        StatusBarViewBinding toolbarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.subtitle = subtitle;
        this.rootSelectEvvoLia = rootSelectEvvoLia;
        this.scrollView = scrollView;
        this.selectHomeConditionOptions = selectHomeConditionOptions;
        this.title = title;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setViewModel(@Nullable SelectEvvoLiaViewModel viewModel);

    @NonNull
    public static FragmentSelectEvvoLiaBinding bind(@NonNull View view) {
        // Uses the component set globally through DataBindingUtil, which may be null when none was
        // set.
        return (FragmentSelectEvvoLiaBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, EvvoLiaLayoutIds.fragmentSelectEvvoLia);
    }
}
