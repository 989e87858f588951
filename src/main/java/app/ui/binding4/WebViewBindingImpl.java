/*
 * Binds a ShopViewModel to the web screen. It observes eight LiveData values plus the nested
 * header binding, and turns them into visibility, enabled state and progress for the buttons, the
 * divider and the header. It also sends button clicks to model methods. The nested header binding
 * is kept in step with this one: invalidation, pending-binding checks, the lifecycle owner and
 * execution are all forwarded to it. Changes are tracked in the bit set mDirtyFlags, which
 * LiveData callbacks, setViewModel and invalidateAll set. executeBindings consumes that set and
 * refreshes only the sections whose bits are present.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ViewBindingsKt;
import app.binding.ProgressBindings;

import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.progress2.ProgressView2;
import de.braletix.app.style.ui.web.WebView;

import shop.ShopViewModel;

import di.LayoutIds;

import fab.expert.ExpertFab;

import progress.ViewItem;

import app.bindings.CardTextBinding;

import app.di8.BR;
import resources.ViewIds;

import callback.ClickHandler;

public class WebViewBindingImpl extends WebViewBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // the expert fab layout is included at binding index 7 under the root view
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The size 12 matches the slot count given to mapBindings. The first argument, 0, names
        // the parent slot that hosts the include, which is the root ConstraintLayout.
        sIncludes.setIncludes(0, new String[]{"include_expert_fab"}, new int[]{7}, new int[]{LayoutIds.includeExpertFab});
        // Id-only views take slots 8 to 11: the compose view, the include view, the swipe layout
        // and the web view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.composeContainer, 8);
        sViewsWithIds.put(ViewIds.include, 9);
        sViewsWithIds.put(ViewIds.swipe, 10);
        sViewsWithIds.put(ViewIds.webView, 11);
    }

    /**
     * Slots 2 to 4. The base class has no fields for these three buttons, so they live here to
     * receive visibility and clicks.
     */
    private final MaterialButton refreshButton;
    private final MaterialButton cancelButton;
    private final MaterialButton confirmButton;
    /**
     * ClickHandler ids are: first 4, second 2, third 3, fourth 1. onClick maps each id to a model
     * call.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    /**
     * Bits 0x1 and 0x4 to 0x100 mark the eight observed LiveData (local fields 0 and 2 to 8), 0x2
     * the header binding (field 1), 0x200 a new view model and 0x400 a full rebind. The starting
     * -1 is replaced by 0x400 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 slots are: 0 to 6 for views with expressions, 7 for the included header binding,
        // and 8 to 11 for id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields: the eight LiveData plus the header binding at field 1. Slot 9 becomes
        // rootView and slot 0 becomes contentLayout.
        super(bindingComponent, root, 9
                , (View) bindings[9], (CardTextBinding) bindings[7], (View) bindings[1], (MaterialButton) bindings[5], (ProgressView2) bindings[6], (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[10], (ComposeView) bindings[8], (WebView) bindings[11]);
        // Links the header binding to this one, so its rebind requests go through this binding.
        this.setContainedBinding(this.headerView);
        this.dividerView.setTag(null);
        this.expertButton.setTag(null);
        this.refreshButton = (MaterialButton) bindings[2];
        this.refreshButton.setTag(null);
        this.cancelButton = (MaterialButton) bindings[3];
        this.cancelButton.setTag(null);
        this.confirmButton = (MaterialButton) bindings[4];
        this.confirmButton.setTag(null);
        this.progressView.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        firstClickListener = new ClickHandler(this, 4);
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);
        fourthClickListener = new ClickHandler(this, 1);
        // Sets 0x400 and invalidates the header, so the first pass reads every source and attaches
        // the four listeners.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts too, so anyone waiting on this binding also waits for
        // the included layout.
        return this.headerView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x400 outright. That bit is part of every mask in executeBindings, so
            // earlier bits would be redundant. The header keeps its own flags and is invalidated
            // separately.
            this.mDirtyFlags = 0x400L;
        }
        this.headerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration indexes in executeBindings. Id 1 is
        // the header binding, whose changes set only bit 0x2.
        switch (localFieldId) {
            case 0:
                return this.onFirstFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onContentChanged((CardTextBinding) object, fieldId);
            case 2:
                return this.onThirdFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return this.onFourthFlagChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return this.onFifthFlagChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return this.onDataChanged((LiveData<ViewItem>) object, fieldId);
            case 6:
                return this.onSeventhFlagChanged((LiveData<Boolean>) object, fieldId);
            case 7:
                return this.onEighthFlagChanged((LiveData<Boolean>) object, fieldId);
            case 8:
                return this.onNinthFlagChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all changes count. Any other field id leaves the flags untouched and returns false.
     * This one covers the inquiry-loading LiveData and bit 0x1.
     */
    private boolean onFirstFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Marks 0x2 for the header binding. No mask in executeBindings includes that bit. The header's
     * own values are refreshed by executeBindingsOn at the end of each pass.
     */
    private boolean onContentChanged(CardTextBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Same rule, for the in-store container flag and bit 0x4.
     */
    private boolean onThirdFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Same rule, for the inquiry-enabled state and bit 0x8.
     */
    private boolean onFourthFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Same rule, for store loading and bit 0x10.
     */
    private boolean onFifthFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Same rule, for the dialog-state ViewItem and bit 0x20.
     */
    private boolean onDataChanged(LiveData<ViewItem> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Same rule, for the inquiry flag and bit 0x40.
     */
    private boolean onSeventhFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Same rule, for shopping-list loading and bit 0x80.
     */
    private boolean onEighthFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Same rule, for cart loading and bit 0x100.
     */
    private boolean onNinthFlagChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header receives the same owner, so its LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.viewModel.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ShopViewModel Viewmodel) {
        // Bit 0x200 is in every LiveData mask and in the 0x600 mask. A new model therefore
        // re-reads all eight sources and hands a fresh expert fab handler to the header, while the
        // listeners stay as they are. With a null model, every flag becomes false and the progress
        // item becomes null.
        this.viewModel = Viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean viewModelInquiryLoadingLiveValue = false;
        boolean viewModelInstoreContainerBooleanInstoreContainer = false;
        boolean viewModelInquiryEnabledStateValue = false;
        boolean viewModelStoreLoadingLiveBooleanStoreLoadingLive = false;
        ViewItem viewModelDialogStateLiveValue = null;
        boolean viewModelInquiryLiveValue = false;
        boolean viewModelShoppingListLoadingLiveBooleanShoppingListLoadingLive = false;
        boolean viewModelCartLoadingLiveValue = false;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<Boolean> viewModelInstoreContainer = null;
        LiveData<Boolean> viewModelInquiryEnabledState = null;
        LiveData<Boolean> viewModelStoreLoading = null;
        LiveData<ViewItem> viewModelDialogState = null;
        LiveData<Boolean> viewModelInquiry = null;
        LiveData<Boolean> viewModelShoppingListLoading = null;
        LiveData<Boolean> viewModelCartLoading = null;
        ExpertFab viewModelExpertFabHandler = null;
        long dirtyFlags;
        // The snapshot and the reset happen under the lock, so changes that arrive during this
        // pass set bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopViewModel viewModel = this.viewModel;
        // 0x7fd is every bit except 0x2, so a header-only change skips all reads. Example: the
        // cart LiveData emits, so the flags are 0x100. Only the two 0x700 branches run, and only
        // confirmButton's visibility changes.
        if ((dirtyFlags & 0x7fdL) != 0) {
            // A plain getter, not a LiveData, so it is re-read only when 0x200 or 0x400 is set.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                viewModelExpertFabHandler = viewModel.getExpertFabHandler();
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getInquiryLoadingLive();
                }
                this.updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // LiveData yields false.
                viewModelInquiryLoadingLiveValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    viewModelInstoreContainer = viewModel.getInstoreContainerLive();
                }
                this.updateLiveDataRegistration(2, viewModelInstoreContainer);
                viewModelInstoreContainerBooleanInstoreContainer = ViewDataBinding.safeUnbox(viewModelInstoreContainer != null ? viewModelInstoreContainer.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    viewModelInquiryEnabledState = viewModel.getInquiryEnabledState();
                }
                this.updateLiveDataRegistration(3, viewModelInquiryEnabledState);
                viewModelInquiryEnabledStateValue = ViewDataBinding.safeUnbox(viewModelInquiryEnabledState != null ? viewModelInquiryEnabledState.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    viewModelStoreLoading = viewModel.getStoreLoadingLive();
                }
                this.updateLiveDataRegistration(4, viewModelStoreLoading);
                viewModelStoreLoadingLiveBooleanStoreLoadingLive = ViewDataBinding.safeUnbox(viewModelStoreLoading != null ? viewModelStoreLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    viewModelDialogState = viewModel.getDialogStateLive();
                }
                this.updateLiveDataRegistration(5, viewModelDialogState);
                // Unlike the Boolean flags, the ViewItem is passed on as it is and may be null.
                viewModelDialogStateLiveValue = viewModelDialogState != null ? viewModelDialogState.getValue() : null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    viewModelInquiry = viewModel.getInquiryLive();
                }
                this.updateLiveDataRegistration(6, viewModelInquiry);
                viewModelInquiryLiveValue = ViewDataBinding.safeUnbox(viewModelInquiry != null ? viewModelInquiry.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    viewModelShoppingListLoading = viewModel.getShoppingListLoadingLive();
                }
                this.updateLiveDataRegistration(7, viewModelShoppingListLoading);
                viewModelShoppingListLoadingLiveBooleanShoppingListLoadingLive = ViewDataBinding.safeUnbox(viewModelShoppingListLoading != null ? viewModelShoppingListLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    viewModelCartLoading = viewModel.getCartLoadingLive();
                }
                this.updateLiveDataRegistration(8, viewModelCartLoading);
                viewModelCartLoadingLiveValue = ViewDataBinding.safeUnbox(viewModelCartLoading != null ? viewModelCartLoading.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The header root's visibility follows the in-store container flag.
            ViewBindingsKt.setVisible(this.headerView.getRoot(), viewModelInstoreContainerBooleanInstoreContainer);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The header binding's variable receives the expert fab handler, not the
            // ShopViewModel.
            this.headerView.setViewModel(viewModelExpertFabHandler);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingsKt.setVisible(this.dividerView, viewModelInquiryLiveValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // expertButton takes its enabled state from the inquiry-loading flag. Its visibility,
            // set further down, comes from the shopping-list loading flag.
            this.expertButton.setEnabled(viewModelInquiryLoadingLiveValue);
        }
        // Listener pairing: expertButton id 4, refreshButton id 1, cancelButton id 2,
        // confirmButton id 3.
        if ((dirtyFlags & 0x400L) != 0) {
            this.expertButton.setOnClickListener(this.firstClickListener);
            this.refreshButton.setOnClickListener(this.fourthClickListener);
            this.cancelButton.setOnClickListener(this.secondClickListener);
            this.confirmButton.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingsKt.setVisible(this.expertButton, viewModelShoppingListLoadingLiveBooleanShoppingListLoadingLive);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The visibility of refreshButton, cancelButton and confirmButton follows store
            // loading, inquiry enabled and cart loading, in that order.
            ViewBindingsKt.setVisible(this.refreshButton, viewModelStoreLoadingLiveBooleanStoreLoadingLive);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingsKt.setVisible(this.cancelButton, viewModelInquiryEnabledStateValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ViewBindingsKt.setVisible(this.confirmButton, viewModelCartLoadingLiveValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Runs for a dialog-state emission, a new model or a full rebind.
            ProgressBindings.bindProgress(this.progressView, viewModelDialogStateLiveValue);
        }
        // Runs on every pass, so the header applies its pending changes in this same pass,
        // including the handler set above.
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    /**
     * Each case reads the model once and ignores the click when it is null. Ids 1 and 2 come from
     * refreshButton and cancelButton and both call onAddClick. Id 3 comes from confirmButton and
     * calls onProductRemoved. Id 4 comes from expertButton and calls onOpenInBrowser.
     */
    @Override
    public final void onClick(int callbackId, View clickSource) {
        switch (callbackId) {
            case 1: {
                ShopViewModel vm = this.viewModel;
                if (vm != null) vm.onAddClick();
                break;
            }
            case 2: {
                ShopViewModel vm = this.viewModel;
                if (vm != null) vm.onAddClick();
                break;
            }
            case 3: {
                ShopViewModel vm = this.viewModel;
                if (vm != null) vm.onProductRemoved();
                break;
            }
            case 4: {
                ShopViewModel vm = this.viewModel;
                if (vm != null) vm.onOpenInBrowser();
                break;
            }
        }
    }
}
