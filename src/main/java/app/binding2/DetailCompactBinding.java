/*
 * Fills the detail layout from a StoreViewModel. It locates the layout's views, observes eight of
 * the view model's LiveData values, copies their current values into texts, a hint, a list and a
 * progress view, and routes two view clicks back to the view model. Pending work is kept as bits
 * in dirtyFlags: a LiveData change, a new view model or invalidateAll sets a bit and requests a
 * rebind. executeBindings then clears the bits and refreshes only the views whose bits were set.
 * The included toolbar binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.hint.HintView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import di.LayoutIds;

import feature.BindingIds;
import feature.ViewIds;

import ui.hint.HintViewExtensionsKt;

import java.util.List;

import listener.ViewClickListener;

import progress.ViewItem;

import store2.StoreViewModel;

import app.stores.OpeningInfoQuery;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.StatusBarViewBinding;

/**
 * Implements ClickCallback so that the ViewClickListener instances created in the constructor can
 * report clicks by number to onViewClicked.
 */
public class DetailCompactBinding extends DetailBinding implements ViewClickListener.ClickCallback {

    /**
     * Records that slot 0, the root view, contains the include_toolbar_default layout, and that
     * its binding is stored in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 20 for views found by id. Slots 0 to 9 hold the views the
     * constructor untags, and slot 10 holds the include, which gives the 21 slots used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {10}, new int[] {LayoutIds.include_toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 11);
        sViewsWithIds.put(ViewIds.content_layout, 12);
        sViewsWithIds.put(ViewIds.image, 13);
        sViewsWithIds.put(ViewIds.divider_upper, 14);
        sViewsWithIds.put(ViewIds.item_label, 15);
        sViewsWithIds.put(ViewIds.divider_top, 16);
        sViewsWithIds.put(ViewIds.header_label, 17);
        sViewsWithIds.put(ViewIds.divider_middle, 18);
        sViewsWithIds.put(ViewIds.info_label, 19);
        sViewsWithIds.put(ViewIds.divider_bottom, 20);
    }

    /**
     * Bit set of pending updates, read and written only under this object's lock. The
     * constructor's invalidateAll replaces the initial -1 with 0x400 before any pass runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Both listeners are attached only on a pass with the 0x400 bit set. They read the current
     * view model at click time, so a later setViewModel needs no re-attach.
     */
    private final View.OnClickListener captionClickListener;
    private final View.OnClickListener titleClickListener;

    /**
     * mapBindings walks the inflated root and fills a 21-slot array with the located views and the
     * toolbar binding, which the private constructor then hands to DetailBinding.
     */
    public DetailCompactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DetailCompactBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The argument order must match DetailBinding's constructor; for example, slot 8 becomes
        // titleView and slot 1 becomes sectionLabel. The 9 is the number of observed local fields,
        // one for each onFieldChange case.
        super(bindingComponent, root, 9
                , (MaterialTextView) bindings[17]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[19]
                , (HintView) bindings[2]
                , (ConstraintLayout) bindings[12]
                , (RecyclerView) bindings[3]
                , (MaterialTextView) bindings[15]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[6]
                , (ProgressView2) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[11]
                , (View) bindings[16]
                , (View) bindings[14]
                , (View) bindings[18]
                , (View) bindings[20]
                , (AppCompatImageView) bindings[13]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[4]
                , (StatusBarViewBinding) bindings[10]
        );
        // Clears the tag of each tagged view now that it is located. setRootTag then marks the
        // root as belonging to this binding.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        this.listView.setTag(null);
        this.footerView.setTag(null);
        this.captionView.setTag(null);
        this.progressView.setTag(null);
        this.rootLayout.setTag(null);
        this.sectionLabel.setTag(null);
        this.messageView.setTag(null);
        setContainedBinding(this.toolbar);
            setRootTag(root);

        // listeners
        captionClickListener = new ViewClickListener(this, 1);
        // These numbers are the sourceId values that onViewClicked switches on: 1 for the caption
        // and 2 for the title.
        titleClickListener = new ViewClickListener(this, 2);
        // Sets the initial-binding bit 0x400 and schedules the first executeBindings, which reads
        // every LiveData and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Every group mask in executeBindings includes
                // 0x400, so this bit alone already selects every update and any other pending bits
                // add nothing.
                dirtyFlags = 0x400L;
        }
        // The toolbar binding is invalidated as well, so a full rebind also refreshes the included
        // layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is still set here, or if the toolbar binding has
            // pending work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than viewModel returns false, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x200 appears in every group mask. A new view model, even null, therefore makes
            // executeBindings fetch all eight LiveData again and move each observer to the new
            // source.
            dirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that its viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the included toolbar binding observes its LiveData under the
        // same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // and each case turns that slot into one dirty bit. For example, slot 5, the store phone,
        // sets 0x20. An unlisted slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeHint((LiveData<HintView.HintData>) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeState((LiveData<ViewItem>) object, fieldId);
            case 4 :
                return onChangeItems((LiveData<List<OpeningInfoQuery.OpeningTime>>) object, fieldId);
            case 5 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeCaption((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeToolbar((StatusBarViewBinding) object, fieldId);
            case 8 :
                return onChangeFooter((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> from1, int fieldId) {
        // The method names do not match the data: slot 0 carries the store city, so bit 0x1
        // refreshes messageView. A LiveData change arrives with fieldId BindingIds._all, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(LiveData<HintView.HintData> from1, int fieldId) {
        // Slot 1 is hintLive; bit 0x2 runs showHint on hintView again.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> from1, int fieldId) {
        // Slot 2 is getHasHint; bit 0x4 refreshes hintView's visibility.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData<ViewItem> from1, int fieldId) {
        // Slot 3 is stateLive; bit 0x8 rebinds progressView.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(LiveData<List<OpeningInfoQuery.OpeningTime>> from1, int fieldId) {
        // Slot 4 is the stores list; bit 0x10 refreshes listView's items.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> from1, int fieldId) {
        // Slot 5 is the store phone; bit 0x20 sets sectionLabel's text.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(LiveData<String> from1, int fieldId) {
        // Slot 6 is the store street; bit 0x40 sets footerView's text.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(StatusBarViewBinding from1, int fieldId) {
        // Bit 0x80 is outside the 0x77f mask in executeBindings, so this bit alone reads no
        // LiveData. The toolbar is still executed at the end of every pass.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(LiveData<String> from1, int fieldId) {
        // Slot 8 is the store name; bit 0x100 sets subtitleView's text.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so that the whole pass uses the same view model even if setViewModel runs
        // meanwhile. When it is null, every value stays null or false.
        StoreViewModel viewModel = this.viewModel;
        String storeCity = null;
        HintView.HintData hintData = null;
        boolean hasHint = false;
        ViewItem state = null;
        List<OpeningInfoQuery.OpeningTime> stores = null;
        String storePhone = null;
        String storeStreet = null;
        String storeName = null;

        // 0x77f is the union of all group masks below, so the LiveData block is skipped when only
        // the toolbar bit 0x80 is set.
        if ((dirtyFlags & 0x77fL) != 0) {
                // Each group mask is its own bit plus 0x200 and 0x400. For example, 0x601 = 0x1 |
                // 0x200 | 0x400, so the city is read again on a city change, a new view model or a
                // full rebind.
                if ((dirtyFlags & 0x601L) != 0) {
                        LiveData<String> storeCityLive = null;
                        if (viewModel != null) {
                            storeCityLive = viewModel.getStoreCityLive();
                        }
                        // Called even with null, so that slot 0 stops observing the previous
                        // LiveData and follows the current view model's one.
                        updateLiveDataRegistration(0, storeCityLive);
                        if (storeCityLive != null) {
                            storeCity = storeCityLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        LiveData<HintView.HintData> hintLive = null;
                        if (viewModel != null) {
                            hintLive = viewModel.getHintLive();
                        }
                        updateLiveDataRegistration(1, hintLive);
                        if (hintLive != null) {
                            hintData = hintLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        LiveData<Boolean> hasHintLive = null;
                        if (viewModel != null) {
                            hasHintLive = viewModel.getHasHint();
                        }
                        updateLiveDataRegistration(2, hasHintLive);
                        // safeUnbox turns a missing LiveData or a null value into false, which
                        // hides the hint.
                        hasHint = ViewDataBinding.safeUnbox(hasHintLive != null ? hasHintLive.getValue() : null);
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        LiveData<ViewItem> stateLive = null;
                        if (viewModel != null) {
                            stateLive = viewModel.getStateLive();
                        }
                        updateLiveDataRegistration(3, stateLive);
                        if (stateLive != null) {
                            state = stateLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        LiveData<List<OpeningInfoQuery.OpeningTime>> storesLive = null;
                        if (viewModel != null) {
                            storesLive = viewModel.getStoresLive();
                        }
                        updateLiveDataRegistration(4, storesLive);
                        if (storesLive != null) {
                            stores = storesLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        LiveData<String> storePhoneLive = null;
                        if (viewModel != null) {
                            storePhoneLive = viewModel.getStorePhoneLive();
                        }
                        updateLiveDataRegistration(5, storePhoneLive);
                        if (storePhoneLive != null) {
                            storePhone = storePhoneLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        LiveData<String> storeStreetLive = null;
                        if (viewModel != null) {
                            storeStreetLive = viewModel.getStoreStreetLive();
                        }
                        updateLiveDataRegistration(6, storeStreetLive);
                        if (storeStreetLive != null) {
                            storeStreet = storeStreetLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        LiveData<String> storeNameLive = null;
                        if (viewModel != null) {
                            storeNameLive = viewModel.getStoreNameLive();
                        }
                        // This registration uses slot 8, not 7; onFieldChange routes slot 8 to bit
                        // 0x100, which the 0x700 mask covers.
                        updateLiveDataRegistration(8, storeNameLive);
                        if (storeNameLive != null) {
                            storeName = storeNameLive.getValue();
                        }
                }
        }
        // Only the full-rebind bit attaches the click listeners.
        if ((dirtyFlags & 0x400L) != 0) {
                this.titleView.setOnClickListener(titleClickListener);
                this.captionView.setOnClickListener(captionClickListener);
        }
        // Each view update uses the same mask as the read of its value, so a local that was
        // skipped and is still null is never written to a view. For example, with only 0x20 set,
        // only sectionLabel changes.
        if ((dirtyFlags & 0x700L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, storeName);
        }
        if ((dirtyFlags & 0x602L) != 0) {
                // Hint content and hint visibility belong to separate groups, so a change in
                // visibility alone leaves the shown hint untouched.
                HintViewExtensionsKt.showHint(this.hintView, hintData);
        }
        if ((dirtyFlags & 0x604L) != 0) {
                ViewBindingsKt.setVisible(this.hintView, hasHint);
        }
        if ((dirtyFlags & 0x610L) != 0) {
                RecyclerBindings.updateItems(this.listView, stores);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                TextViewBindingAdapter.setText(this.footerView, storeStreet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                ProgressBindings.bindProgress(this.progressView, state);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                TextViewBindingAdapter.setText(this.sectionLabel, storePhone);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                TextViewBindingAdapter.setText(this.messageView, storeCity);
        }
        // Runs the toolbar's pending updates in the same pass, after this layout's own views.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg0) {
        switch(sourceId) {
            // Source 1 comes from captionClickListener; the click is dropped while no view model
            // is set.
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                StoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRouteClick();
                }
                break;
            }
            // Source 2 comes from titleClickListener.
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                StoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddressClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): hint
        flag 2 (0x4L): loading
        flag 3 (0x8L): state
        flag 4 (0x10L): items
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): caption
        flag 7 (0x80L): toolbar
        flag 8 (0x100L): footer
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): initial binding
      flag mapping end*/
}
