/*
 * Abstract binding for the auth activity layout. It exposes the root frame and the offline banner
 * as public fields and holds the bound AuthViewModel. A subclass sets the view model through
 * setViewModel.
 */
package de.braletix.app.auth.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import auth.AuthViewModel;

import de.braletix.app.style.ui.connectivity.OfflineBannerView;

/** Binding of activity_auth: the navigation host under an offline banner. */
public abstract class ActivityAuthBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout authRoot;

    @NonNull
    public final OfflineBannerView offlineBanner;

    /**
     * Stays null until a subclass stores a view model; getViewModel returns it unchanged.
     */
    @Nullable
    protected AuthViewModel mViewModel;

    /**
     * The two views are handed in by the subclass, so callers can use them as fields instead of
     * looking them up.
     */
    protected ActivityAuthBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout authRoot, OfflineBannerView offlineBanner) {
        super(bindingComponent, root, localFieldCount);
        this.authRoot = authRoot;
        this.offlineBanner = offlineBanner;
    }

    public abstract void setViewModel(@Nullable AuthViewModel viewModel);

    @Nullable
    public AuthViewModel getViewModel() {
        return mViewModel;
    }
}
