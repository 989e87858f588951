/*
 * Fills a store detail layout that has a toolbar from a MyStoreViewModel. It locates 25 views plus
 * an included toolbar binding, observes eight of the view model's LiveData values, writes their
 * current values into labels, a hint, a list and a progress view, and sends five different view
 * clicks back to the view model. Pending work is kept as bits in dirtyFlags: LiveData changes,
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings consumes the bits,
 * updates only the matching views and then runs the toolbar binding.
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

import mystore.MyStoreViewModel;

import progress.ViewItem;

import app.stores.OpeningInfoQuery;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.StatusBarViewBinding;

/**
 * The view fields and the viewModel field used below are inherited from DetailScreenBinding;
 * clicks come back through ClickCallback.onViewClicked.
 */
public class DetailWithToolbarBinding extends DetailScreenBinding implements ViewClickListener.ClickCallback {

    /**
     * The included toolbar layout sits inside slot 0, the root, and its binding is stored in slot
     * 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id take slots 14 to 25, after the tagged views in slots 0 to 12 and the
     * include in slot 13, which is why 26 slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {13}, new int[] {LayoutIds.include_toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 14);
        sViewsWithIds.put(ViewIds.content_layout, 15);
        sViewsWithIds.put(ViewIds.image, 16);
        sViewsWithIds.put(ViewIds.divider_upper, 17);
        sViewsWithIds.put(ViewIds.item_label, 18);
        sViewsWithIds.put(ViewIds.divider_top, 19);
        sViewsWithIds.put(ViewIds.header_label, 20);
        sViewsWithIds.put(ViewIds.divider_middle, 21);
        sViewsWithIds.put(ViewIds.info_label, 22);
        sViewsWithIds.put(ViewIds.divider_lower, 23);
        sViewsWithIds.put(ViewIds.divider_footer, 24);
        sViewsWithIds.put(ViewIds.divider_bottom, 25);
    }

    /**
     * Pending-update bits guarded by this object's lock; the constructor's invalidateAll replaces
     * the initial -1 with 0x400. Here bit 0x2 is the state and bit 0x8 the hint, the reverse of
     * DetailCompactBinding, so slot and mask numbers cannot be copied between the two classes.
     */
    private long dirtyFlags = -1L;
    /**
     * One listener per clickable view, each carrying the sourceId that onViewClicked switches on:
     * 1 priceLabel, 2 footer, 3 title, 4 description, 5 header.
     */
    private final View.OnClickListener footerClickListener;
    private final View.OnClickListener headerClickListener;
    private final View.OnClickListener priceLabelClickListener;
    private final View.OnClickListener descriptionClickListener;
    private final View.OnClickListener titleClickListener;

    /**
     * mapBindings walks the inflated root and fills the 26 slots before the private constructor
     * passes them on.
     */
    public DetailWithToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DetailWithToolbarBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The argument order must follow DetailScreenBinding's constructor. The 9 is the number of
        // observed local fields, matching onFieldChange cases 0 to 8.
        super(bindingComponent, root, 9
                , (MaterialTextView) bindings[20]
                , (MaterialTextView) bindings[9]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[22]
                , (HintView) bindings[3]
                , (ConstraintLayout) bindings[15]
                , (MaterialTextView) bindings[10]
                , (RecyclerView) bindings[4]
                , (MaterialTextView) bindings[18]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[7]
                , (ProgressView2) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[14]
                , (View) bindings[19]
                , (View) bindings[17]
                , (View) bindings[21]
                , (View) bindings[25]
                , (View) bindings[23]
                , (View) bindings[24]
                , (MaterialTextView) bindings[11]
                , (AppCompatImageView) bindings[16]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[5]
                , (StatusBarViewBinding) bindings[13]
        );
        // Clears the tag on each of the 13 tagged views in slots 0 to 12 now that they are
        // located. It then marks the root and registers the toolbar as a contained binding.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.hint.setTag(null);
        this.description.setTag(null);
        this.list.setTag(null);
        this.emptyText.setTag(null);
        this.footer.setTag(null);
        this.progress.setTag(null);
        this.container.setTag(null);
        this.header.setTag(null);
        this.priceLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.statusLabel.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        footerClickListener = new ViewClickListener(this, 2);
        headerClickListener = new ViewClickListener(this, 5);
        priceLabelClickListener = new ViewClickListener(this, 1);
        descriptionClickListener = new ViewClickListener(this, 4);
        titleClickListener = new ViewClickListener(this, 3);
        // Sets the initial-binding bit and schedules the first pass, which reads every LiveData
        // and attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every group mask, so replacing any other pending bits with it
                // still refreshes everything.
                dirtyFlags = 0x400L;
        }
        // The toolbar binding is fully invalidated alongside this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any local bit is set or the toolbar binding still has
            // work.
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
        // Ids other than viewModel return false, signalling that this layout has no such variable.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((MyStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MyStoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x200 is in every group mask. A new view model, null included, therefore fetches all
            // eight LiveData again and moves each observer slot to the new sources.
            dirtyFlags |= 0x200L;
        }
        // Observers of this binding hear about the viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding observes its LiveData under the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 street line, 1 state, 2 hint visibility, 3
        // hint, 4 products, 5 store name, 6 detail line, 8 city line. Each case sets exactly one
        // bit; an unlisted slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeState((LiveData<ViewItem>) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeHint((LiveData<HintView.HintData>) object, fieldId);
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
        // Slot 0 is the street line, so bit 0x1 updates statusLabel. A LiveData change reports
        // fieldId BindingIds._all, and true makes the base class schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData<ViewItem> from1, int fieldId) {
        // Slot 1 is getState; bit 0x2 rebinds the progress view.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> from1, int fieldId) {
        // Slot 2 is getHintVisible; bit 0x4 sets the hint's visibility.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(LiveData<HintView.HintData> from1, int fieldId) {
        // Slot 3 is getHint; bit 0x8 runs showHint again.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(LiveData<List<OpeningInfoQuery.OpeningTime>> from1, int fieldId) {
        // Slot 4 is getProducts; bit 0x10 updates the list.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> from1, int fieldId) {
        // Slot 5 is getStoreName; bit 0x20 sets dateLabel.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(LiveData<String> from1, int fieldId) {
        // Slot 6 is getDetailLine; bit 0x40 sets emptyText.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(StatusBarViewBinding from1, int fieldId) {
        // 0x80 is outside the 0x77f mask, so this bit alone reads no LiveData; the toolbar still
        // runs at the end of each pass.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(LiveData<String> from1, int fieldId) {
        // Slot 8 is getCityLine; bit 0x100 sets subtitle.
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
        // Copies and clears the bits in one locked step, so updates that arrive while views are
        // written set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read keeps the pass consistent if setViewModel runs concurrently. With a null view
        // model, every value stays null or false.
        MyStoreViewModel viewModel = this.viewModel;
        String streetLine = null;
        ViewItem state = null;
        boolean loading = false;
        HintView.HintData hintData = null;
        List<OpeningInfoQuery.OpeningTime> products = null;
        String storeName = null;
        String detailLine = null;
        String cityLine = null;

        // 0x77f joins every group mask below, so the toolbar bit alone skips all LiveData reads.
        if ((dirtyFlags & 0x77fL) != 0) {
                // 0x601 = 0x1 | 0x200 | 0x400. The street line is therefore read again when it
                // changes, when a view model is set, or on a full rebind.
                if ((dirtyFlags & 0x601L) != 0) {
                        LiveData<String> streetLineLive = null;
                        if (viewModel != null) {
                            streetLineLive = viewModel.getStreetLine();
                        }
                        // A null argument still goes through, so slot 0 drops the old source and
                        // follows the current view model's LiveData.
                        updateLiveDataRegistration(0, streetLineLive);
                        if (streetLineLive != null) {
                            streetLine = streetLineLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        LiveData<ViewItem> stateLive = null;
                        if (viewModel != null) {
                            stateLive = viewModel.getState();
                        }
                        updateLiveDataRegistration(1, stateLive);
                        if (stateLive != null) {
                            state = stateLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        LiveData<Boolean> loadingLive = null;
                        if (viewModel != null) {
                            loadingLive = viewModel.getHintVisible();
                        }
                        updateLiveDataRegistration(2, loadingLive);
                        // A missing LiveData or a null value unboxes to false, which hides the
                        // hint.
                        loading = ViewDataBinding.safeUnbox(loadingLive != null ? loadingLive.getValue() : null);
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        LiveData<HintView.HintData> hintLive = null;
                        if (viewModel != null) {
                            hintLive = viewModel.getHint();
                        }
                        updateLiveDataRegistration(3, hintLive);
                        if (hintLive != null) {
                            hintData = hintLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        LiveData<List<OpeningInfoQuery.OpeningTime>> productsLive = null;
                        if (viewModel != null) {
                            productsLive = viewModel.getProducts();
                        }
                        updateLiveDataRegistration(4, productsLive);
                        if (productsLive != null) {
                            products = productsLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        LiveData<String> storeNameLive = null;
                        if (viewModel != null) {
                            storeNameLive = viewModel.getStoreName();
                        }
                        updateLiveDataRegistration(5, storeNameLive);
                        if (storeNameLive != null) {
                            storeName = storeNameLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        LiveData<String> detailLineLive = null;
                        if (viewModel != null) {
                            detailLineLive = viewModel.getDetailLine();
                        }
                        updateLiveDataRegistration(6, detailLineLive);
                        if (detailLineLive != null) {
                            detailLine = detailLineLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        LiveData<String> cityLineLive = null;
                        if (viewModel != null) {
                            cityLineLive = viewModel.getCityLine();
                        }
                        // Registered in slot 8 so that onFieldChange maps it to bit 0x100, which
                        // lies inside the 0x700 mask.
                        updateLiveDataRegistration(8, cityLineLive);
                        if (cityLineLive != null) {
                            cityLine = cityLineLive.getValue();
                        }
                }
        }
        // Listeners are attached only on the full-rebind bit; they read the view model at click
        // time, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
                this.title.setOnClickListener(titleClickListener);
                this.description.setOnClickListener(descriptionClickListener);
                this.footer.setOnClickListener(footerClickListener);
                this.header.setOnClickListener(headerClickListener);
                this.priceLabel.setOnClickListener(priceLabelClickListener);
        }
        // Each view update reuses the mask of the read that supplies its value, so null locals
        // from skipped groups are never written. For example, with only 0x40 set, only emptyText
        // gets new text.
        if ((dirtyFlags & 0x700L) != 0) {
                TextViewBindingAdapter.setText(this.subtitle, cityLine);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                // Hint content (0x608) and visibility (0x604) are separate groups, so one can
                // change without touching the other.
                HintViewExtensionsKt.showHint(this.hint, hintData);
        }
        if ((dirtyFlags & 0x604L) != 0) {
                ViewBindingsKt.setVisible(this.hint, loading);
        }
        if ((dirtyFlags & 0x610L) != 0) {
                RecyclerBindings.updateItems(this.list, products);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                TextViewBindingAdapter.setText(this.emptyText, detailLine);
        }
        // The state comes from slot 1 here, so its mask is 0x602, not DetailCompactBinding's
        // 0x608.
        if ((dirtyFlags & 0x602L) != 0) {
                ProgressBindings.bindProgress(this.progress, state);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                TextViewBindingAdapter.setText(this.dateLabel, storeName);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                TextViewBindingAdapter.setText(this.statusLabel, streetLine);
        }
        // Executes the toolbar's pending updates at the end of the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg0) {
        switch(sourceId) {
            // Source 1 is priceLabel; the click is ignored while no view model is set.
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                MyStoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangeStore();
                }
                break;
            }
            // Source 2 is footer.
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                MyStoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenDirections();
                }
                break;
            }
            // Source 3 is title.
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                MyStoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDialPhone();
                }
                break;
            }
            // Source 4 is description.
            case 4: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                MyStoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenStoreDetails();
                }
                break;
            }
            // Source 5 is header.
            case 5: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                MyStoreViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenRoute();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): state
        flag 2 (0x4L): loading
        flag 3 (0x8L): hint
        flag 4 (0x10L): items
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): caption
        flag 7 (0x80L): toolbar
        flag 8 (0x100L): footer
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): initial binding
      flag mapping end*/
}
