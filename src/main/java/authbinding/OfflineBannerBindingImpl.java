/*
 * Binds activity_auth's FrameLayout root and OfflineBannerView to an AuthViewModel. setViewModel
 * or invalidateAll sets dirty bits and requests a rebind. executeBindings then registers the view
 * model's visibilityAnimation StateFlow as local field 0, reads its current value and hands it to
 * OfflineBannerBindings.bindAnimation. Later values from that flow arrive through onFieldChange,
 * which sets the animation bit for the next pass.
 */
package authbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.connectivity.OfflineBannerBindings;
import app.di8.BR;

import auth.AuthViewModel;

import de.braletix.app.auth.customer.databinding.ActivityAuthBinding;
import de.braletix.app.style.ui.connectivity.OfflineBannerView;

import kotlinx.coroutines.flow.StateFlow;

/**
 * activity_auth's binding: the offline banner follows the view model's banner animation, as on
 * the main screen. Dirty bits: 0x1 animation, 0x2 view model, 0x4 full rebind.
 */
public class OfflineBannerBindingImpl extends ActivityAuthBinding {

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1;

    public OfflineBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private OfflineBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the registration of the animation StateFlow.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (OfflineBannerView) bindings[1]
            );
        this.authRoot.setTag(null);
        this.offlineBanner.setTag(null);
        setRootTag(root);
        // The first full pass runs before any view model is set, so bindAnimation first receives
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are changed under the object's lock so that a bit set while executeBindings reads
        // and clears them is not lost.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, so the caller can tell
        // that nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the animation flow, reporting fieldId BR._all counts. Returning true lets
        // the base class schedule a rebind, and every other change is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change that arrives during
            // binding leaves fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthViewModel viewModel = mViewModel;
        StateFlow<OfflineBannerView.VisibilityAnimation> bannerAnimation = null;
        OfflineBannerView.VisibilityAnimation animation = null;
        // 0x7 covers all three bits, so any of them re-reads the flow. For example, setting a new
        // view model gives dirtyFlags 0x2, and 0x2 & 0x7 = 2, so the registration moves to the new
        // model's flow.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                bannerAnimation = viewModel.getVisibilityAnimation();
            }
            // This also runs with a null flow, which clears slot 0's registration so that a
            // removed view model no longer drives the banner.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, bannerAnimation);
            if (bannerAnimation != null) {
                animation = bannerAnimation.getValue();
            }
            // Gets the flow's current value, or null when there is no view model.
            OfflineBannerBindings.bindAnimation(this.offlineBanner, animation);
        }
    }
}
