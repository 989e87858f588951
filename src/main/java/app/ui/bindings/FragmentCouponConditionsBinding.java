/*
 * Binds a CouponConditionsViewModel to a screen made of a toolbar include, a scrolling conditions
 * text and a progress view. setViewModel sets bit 0x8 and requests a rebind. executeBindings then
 * registers observers on the view model's conditions and state LiveData as slots 0 and 1, and
 * their updates reach onFieldChange, which sets bits 0x1 and 0x2 for the next pass. The toolbar is
 * a contained binding: it is invalidated, asked for pending work, given the lifecycle owner and
 * rebound together with this binding. A lifecycle owner must be set for LiveData updates to
 * arrive.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.R;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;
import loyalty.coupon.conditions.CouponConditionsViewModel;
import progress.ViewItem;

/**
 * A coupon's conditions (fragment_coupon_conditions): the view model's conditions (HTML, its links handed to
 * the view model) fill the text, its state the progress view over it.
 */
public class FragmentCouponConditionsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 column, 2 toolbar (included in the column), 3 conditions text, 4 progress
        // view, 5 scroll view.
        sIncludes = new IncludedLayouts(6);
        // The include sits inside the column at index 1 and takes index 2 in the bindings array.
        sIncludes.setIncludes(1
            , new String[] {"include_toolbar_default"}
            , new int[] {2}
            , new int[] {LayoutIds.TOOLBAR_DEFAULT});
        sViewsWithIds = new SparseIntArray();
        // The scroll view carries no binding expression, so it is found by id, and its tag is not
        // cleared in the constructor.
        sViewsWithIds.put(R.id.scrollView, 5);
    }

    @NonNull
    public final FrameLayout rootCouponConditions;
    @NonNull
    public final StatusBarViewBinding toolbarContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    private final MaterialTextView mboundView3;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ProgressView2 mboundView4;

    @Nullable
    protected CouponConditionsViewModel mViewModel;

    public FragmentCouponConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCouponConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 conditions, 1 state, 2 toolbar.
        super(bindingComponent, root, 3);
        this.rootCouponConditions = (FrameLayout) bindings[0];
        this.rootCouponConditions.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarContainer = (StatusBarViewBinding) bindings[2];
        // Makes this binding the toolbar's container, so a rebind the toolbar requests runs
        // through this binding's pass.
        setContainedBinding(this.toolbarContainer);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.scrollView = (ScrollView) bindings[5];
        this.mboundView4 = (ProgressView2) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit, part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        // The toolbar keeps separate dirty bits, so a full invalidation has to reach it
        // explicitly.
        this.toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar change alone still counts as pending here.
        return this.toolbarContainer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A wrong non-null type under the viewModel id throws ClassCastException. Null clears
            // the view model, and the next pass binds null values.
            setViewModel((CouponConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CouponConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks of executeBindings, so a new view model re-reads and
            // re-subscribes both LiveData sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CouponConditionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar observes LiveData of its own and is handed the same owner.
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those given to updateLiveDataRegistration and setContainedBinding.
        if (fieldId != BR._all) {
            // Only whole-object notifications are tracked. Any other field id reports no change.
            return false;
        }
        synchronized(this) {
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        // An unknown slot id sets no bit and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUrlLiveDataGetValue = null;
        LiveData<String> viewModelUrlLiveData = null;
        ViewItem viewModelStateGetValue = null;
        LiveData<ViewItem> viewModelState = null;
        CouponConditionsViewModel viewModel = mViewModel;

        // 0x19 is conditions 0x1 plus viewModel 0x8 plus full 0x10; a state change alone (0x2)
        // does not set the text again.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.urlLiveData (the conditions)
                viewModelUrlLiveData = viewModel.getUrlLiveData();
            }
            // Called even when the source is null, so an observer left on a previous view model's
            // LiveData is released.
            updateLiveDataRegistration(0, viewModelUrlLiveData);
            if (viewModelUrlLiveData != null) {
                viewModelUrlLiveDataGetValue = viewModelUrlLiveData.getValue();
            }
        }
        // 0x1a is state 0x2 plus viewModel 0x8 plus full 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getStateLiveData();
            }
            // Slot 1 must match case 1 in onFieldChange, which turns a state update into bit 0x2.
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                viewModelStateGetValue = viewModelState.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The view model is passed along with the text, and a null value or view model still
            // reaches the adapter. Example: a state-only change leaves the flags at 0x2, which
            // misses 0x19, so the text stays as it is.
            TextViewBindingsKt.setLinkifiedText(this.mboundView3, viewModelUrlLiveDataGetValue, viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: after setViewModel the flags are 0x8, which hits both 0x19 and 0x1a, so
            // text and progress are bound in one pass.
            ProgressBindings.bindProgress(this.mboundView4, viewModelStateGetValue);
        }
        // The toolbar is rebound on every pass, whatever the flags hold.
        executeBindingsOn(this.toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.urlLiveData
        flag 1 (0x2L): viewModel.stateLiveData
        flag 2 (0x4L): toolbarContainer
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
