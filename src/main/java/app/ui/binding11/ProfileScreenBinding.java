/*
 * Abstract base for the profile screen: it exposes the content list, the root layout and two
 * included bindings, keeps the SearchResultViewModel for the implementation, and binds an existing
 * view hierarchy rather than inflating one.
 */
package app.ui.binding11;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CardTextBinding;
import app.bindings.StatusBarViewBinding;
import app.search.SearchResultViewModel;

import searchmodule.Layouts;

/**
 * DataBinding 生成的 ProfileScreen 绑定
 * Generated DataBinding for the ProfileScreen.
 */
public abstract class ProfileScreenBinding extends ViewDataBinding {

    public final RecyclerView contentList;

    /**
     * Included binding; the implementation fills it from the include_expert_fab slot.
     */
    public final CardTextBinding headerSection;

    protected SearchResultViewModel viewModel;

    /**
     * Included binding; the implementation fills it from the include_toolbar_default slot.
     */
    public final StatusBarViewBinding footerSection;

    public final ConstraintLayout rootLayout;

    protected ProfileScreenBinding(Object component,
                                   View rootView,
                                   int intIdentifier,
                                   RecyclerView contentList,
                                   CardTextBinding headerSection,
                                   ConstraintLayout rootLayout,
                                   StatusBarViewBinding footerSection) {
        super(component, rootView, intIdentifier);
        this.contentList = contentList;
        this.headerSection = headerSection;
        this.rootLayout = rootLayout;
        this.footerSection = footerSection;
    }

    public abstract void setViewModel(SearchResultViewModel viewModel);

    /**
     * Takes a root that is already inflated and binds it with the default component; nothing is
     * inflated here.
     */
    public static ProfileScreenBinding inflate(View rootView) {
        return inflate(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileScreenBinding inflate(View rootView, Object component) {
        // bind attaches the binding registered for Layouts.profile_screen to rootView, so the cast
        // needs that layout to map to a ProfileScreenBinding subclass.
        return (ProfileScreenBinding) bind(component, rootView, Layouts.profile_screen);
    }
}
