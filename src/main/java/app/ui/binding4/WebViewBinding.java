/*
 * Declares the web screen's public view handles and the ShopViewModel slot, and leaves the binding
 * logic to a subclass. The handles include the nested CardTextBinding of an included header. The
 * subclass passes its located views in a fixed parameter order to the constructor, which stores
 * each of them. The static bind methods attach to an inflated Layouts.webView view.
 */
package app.ui.binding4;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.progress2.ProgressView2;
import de.braletix.app.style.ui.web.WebView;

import resources.Layouts;

import app.bindings.CardTextBinding;

import shop.ShopViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    public final View rootView;
    public final CardTextBinding headerView;
    public final View dividerView;
    public final MaterialButton expertButton;
    public final ProgressView2 progressView;
    public final ConstraintLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final ComposeView composeView;
    public final WebView webView;
    /**
     * The last model given to setViewModel, and null until one is set.
     */
    protected ShopViewModel viewModel;

    /**
     * Field names do not follow the parameters. rootView receives the view passed as include,
     * contentLayout receives the ConstraintLayout passed as rootView, headerView comes from
     * inquiryHeader and expertButton from inquiryExpertFab.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View include,
            CardTextBinding inquiryHeader,
            View inquiryDivider,
            MaterialButton inquiryExpertFab,
            ProgressView2 progress,
            ConstraintLayout rootView,
            SwipeRefreshLayout swipe,
            ComposeView qrCodeCompose,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = include;
        this.headerView = inquiryHeader;
        this.dividerView = inquiryDivider;
        this.expertButton = inquiryExpertFab;
        this.progressView = progress;
        this.contentLayout = rootView;
        this.refreshLayout = swipe;
        this.composeView = qrCodeCompose;
        this.webView = webView;
    }

    public static WebViewBinding bind(View view) {
        // Uses DataBindingUtil's default component. bindWithComponent takes an explicit one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bindWithComponent(View view,
            Object bindingComponent) {
        // The cast throws ClassCastException if the binding found for this layout is not a
        // WebViewBinding.
        return (WebViewBinding) ViewDataBinding.bind(bindingComponent, view, Layouts.webView);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(ShopViewModel viewModel);

}
