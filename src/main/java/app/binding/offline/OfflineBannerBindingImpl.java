/*
 * Binds the offline banner layout to a CustomerMainViewModel: the model's banner
 * VisibilityAnimation LiveData is observed and its current value pushed into OfflineBannerView
 * through OfflineBannerBindings.bindAnimation. All pending work lives in mDirtyFlags, a bit set
 * guarded by synchronized(this); setViewModel, a LiveData change and invalidateAll each set a bit
 * and request a rebind, and executeBindings takes and clears the bits in one step before reading
 * the model.
 */
package app.binding.offline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.connectivity.OfflineBannerBindings;

import de.braletix.app.R;

public class OfflineBannerBindingImpl extends OfflineBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ComposeView's id to slot 2 of the bindings array so mapBindings can locate it;
        // the constructor reads slots 0 and 1 as the layout and the banner.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 2);
    }

    /**
     * mapBindings walks the root hierarchy and fills a three-slot array, which the private
     * constructor unpacks.
     */
    public OfflineBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields, here only the animation
     * LiveData.
     */
    private OfflineBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.braletix.app.style.ui.connectivity.OfflineBannerView) bindings[1]
            );
        this.constraintLayout.setTag(null);
        this.offlineBanner.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the 0x4 bit instead of OR-ing; that bit alone still matches the
     * 0x7 mask in executeBindings, so a full pass follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 10 is routed, to setViewModel, where a value of another type fails at the cast with
     * ClassCastException; any other id returns false to say this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of viewModel
        if (10 == variableId) {
            setViewModel((de.braletix.app.CustomerMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Sets the viewModel bit 0x2, notifies property 10 and requests a rebind; the LiveData itself
     * is read later in executeBindings, not here.
     */
    @Override
    public void setViewModel(@Nullable de.braletix.app.CustomerMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Slot 0 is the animation LiveData registered in executeBindings; returning true asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnimation((androidx.lifecycle.LiveData<de.braletix.app.style.ui.connectivity.OfflineBannerView.VisibilityAnimation>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the animation bit 0x1; any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeAnimation(androidx.lifecycle.LiveData<de.braletix.app.style.ui.connectivity.OfflineBannerView.VisibilityAnimation> AnimationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock first, so a change arriving during this pass sets
     * fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.braletix.app.style.ui.connectivity.OfflineBannerView.VisibilityAnimation animationGetValue = null;
        de.braletix.app.CustomerMainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<de.braletix.app.style.ui.connectivity.OfflineBannerView.VisibilityAnimation> androidxLifecycleLiveDataTopicViewModel = null;

        // Example: after setViewModel the flags hold 0x2, and 0x2 & 0x7 = 0x2, so the LiveData is
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bannerAnimation
                    androidxLifecycleLiveDataTopicViewModel = viewModel.getBannerAnimation();
                }
                // Re-registers slot 0 on each pass so the observer follows whichever LiveData the
                // current model returns.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataTopicViewModel);

                if (androidxLifecycleLiveDataTopicViewModel != null) {
                    // read viewModel.bannerAnimation.getValue()
                    animationGetValue = androidxLifecycleLiveDataTopicViewModel.getValue();
                }
        }
        // A missing model or an unset LiveData leaves animationGetValue null, and bindAnimation
        // receives that null.
        if ((dirtyFlags & 0x7L) != 0) {
            OfflineBannerBindings.bindAnimation(this.offlineBanner, animationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): animation
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
