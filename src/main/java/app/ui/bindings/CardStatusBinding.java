/*
 * Declares the typed view handles and the view-model slot for the card-status layout, and lets
 * callers attach that layout's binding to a view that is already inflated. The concrete subclass
 * fills the public view fields through the protected constructor and implements setViewModel. bind
 * asks the data binding library for the binding registered under LayoutIds.CARD_STATUS and casts
 * it to this type.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.StatusBarViewBinding;
import com.google.android.material.textview.MaterialTextView;
import loyalty.howitworks.HowItWorksViewModel;
import loyalty2.LayoutIds;

public abstract class CardStatusBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialTextView titleText;
    public final ImageView iconStart;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;
    public final ImageView iconEnd;
    public final MaterialTextView footerText;
    public final MaterialTextView summaryText;
    public final StatusBarViewBinding toolbar;
    /**
     * Written by the subclass's setViewModel, which also marks the view-model bit dirty and
     * requests a rebind.
     */
    protected HowItWorksViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass watches. The view arguments
     * are stored unchanged, one per public field.
     */
    protected CardStatusBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout RootLayout, MaterialTextView TitleText, ImageView IconStart, MaterialTextView SubtitleText, MaterialTextView ValueText, ImageView IconEnd, MaterialTextView FooterText, MaterialTextView SummaryText, StatusBarViewBinding Toolbar) {
        super(bindingComponent, root, localFieldCount);
        rootLayout = RootLayout;
        titleText = TitleText;
        iconStart = IconStart;
        subtitleText = SubtitleText;
        valueText = ValueText;
        iconEnd = IconEnd;
        footerText = FooterText;
        summaryText = SummaryText;
        toolbar = Toolbar;
    }

    public abstract void setViewModel(HowItWorksViewModel viewModel);

    /**
     * Uses the library's default binding component, and expects root to be the root view of the
     * card-status layout.
     */
    public static CardStatusBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardStatusBinding bindWithComponent(
        View root, Object bindingComponent
    ) {
        return (CardStatusBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.CARD_STATUS);
    }
}
