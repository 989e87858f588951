/*
 * Declares typed handles for the item-detail layout and lets callers attach its binding to an
 * inflated view. The protected constructor receives the mapped views and stores the title text,
 * root layout and toolbar binding in public fields. The concrete subclass implements setViewModel
 * for an EmployeeCardHowItWorksViewModel.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.StatusBarViewBinding;
import com.google.android.material.textview.MaterialTextView;
import loyalty.howitworks2.EmployeeCardHowItWorksViewModel;
import loyalty2.LayoutIds;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final StatusBarViewBinding toolbar;
    public final MaterialTextView titleText;
    /**
     * Written by the subclass's setViewModel before a rebind is requested.
     */
    protected EmployeeCardHowItWorksViewModel viewModel;

    protected ItemDetailBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView TitleText, ImageView LeadingIcon, MaterialTextView SubtitleText, ConstraintLayout RootLayout, MaterialTextView ValueText, ImageView TrailingIcon, MaterialTextView FooterText, MaterialTextView SummaryText, ImageView BadgeIcon, MaterialTextView DetailText, MaterialTextView BadgeText, StatusBarViewBinding Toolbar) {
        super(bindingComponent, root, localFieldCount);
        titleText = TitleText;
        rootLayout = RootLayout;
        toolbar = Toolbar;
    }

    public abstract void setViewModel(EmployeeCardHowItWorksViewModel viewModel);

    /**
     * Uses the library's default binding component, and expects root to be the item-detail
     * layout's root.
     */
    public static ItemDetailBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailBinding bindWithComponent(
        View root, Object bindingComponent
    ) {
        return (ItemDetailBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.ITEM_DETAIL);
    }
}
