/*
 * Binds a store detail screen. Store item fields fill the name, address, status and image views.
 * The view model supplies a locator-state LiveData for the progress view, a floor-selection
 * LiveData for the floor button and a title LiveData for a chip, whose click opens a store
 * deeplink through the view model. Setters and LiveData callbacks set bits in mDirtyFlags (0x1
 * progress, 0x2 floor, 0x4 title, 0x8 toolbar, 0x10 item, 0x20 view model, 0x40 full invalidation)
 * and request a rebind. executeBindings clears the bits and refreshes only the views whose mask
 * they hit, and an included toolbar binding follows along.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import di.LayoutIds;
import fab.expert.FloorFabKt;
import app.binding.ProgressBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;
import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.fab.FloorLevel;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.map.StoreMapView;
import de.braletix.app.style.ui.progress2.ProgressView2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import minevik.MineVikViewModel;
import listeners.ClickHandler;
import product.ProductItemModel;
import progress.ViewItem;
import app.text.TextWrapper;

public class StoreDetailBinding extends StoreCardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 11 slots that mapBindings fills. Index 0, the root, includes the toolbar
        // layout, whose binding lands at index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"include_toolbar_default"},
                new int[]{8},
                new int[]{LayoutIds.toolbarLayout});
        // These views are found by id rather than by binding tag: the map at index 9 and the card
        // at index 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(InstoreSectionMapIds.mapView, 9);
        sViewsWithIds.put(InstoreSectionMapIds.card, 10);
    }

    /**
     * Created once in the constructor and attached to tagChip only during a full-invalidation
     * pass.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    private final ProgressView2 progressView;
    private final Chip tagChip;
    // Binder Dirty Flags
    private long mDirtyFlags = -1L;

    public StoreDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StoreDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Index map: 0 root layout, 1 tag chip, 2 floor button, 3 name, 4 image, 5 address, 6
        // status, 7 progress, 8 toolbar binding, 9 map, 10 card. The 4 observed slots match the
        // four onFieldChange cases.
        super(bindingComponent, root, 4,
                (MaterialTextView) bindings[3], (FloorFloatingActionButton) bindings[2],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[6], (SmartImageView) bindings[4],
                (MaterialCardView) bindings[10],
                (ConstraintLayout) bindings[0], (StoreMapView) bindings[9],
                (StatusBarViewBinding) bindings[8]);
        this.nameView.setTag(null);
        this.fab.setTag(null);
        this.tagChip = (Chip) bindings[1];
        this.tagChip.setTag(null);
        this.progressView = (ProgressView2) bindings[7];
        this.progressView.setTag(null);
        this.addressView.setTag(null);
        this.statusView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // ClickHandler forwards clicks to onClick with id 1. onClick does not inspect that id
        // because only the chip uses this listener.
        this.clickListener = new ClickHandler(this, 1);
        // Must come after every view field is assigned, since it touches toolbarBinding and
        // schedules the first binding pass.
        invalidateAll();
    }

    private boolean onChangeProgressState(LiveData<ViewItem> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFabState(LiveData<FloorLevel> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 tracks the toolbar binding itself. Bit 0x8 is in no mask in executeBindings, so a
     * toolbar change leads to a pass whose only effect here is executeBindingsOn for the toolbar.
     */
    private boolean onChangeToolbar(StatusBarViewBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unbound changes in the toolbar also count as pending for this binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every refresh mask, so all views, including the chip listener, are
            // rebound. The toolbar is invalidated as well.
            mDirtyFlags = 0x40L;
        }
        this.toolbarBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressState((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeFabState((LiveData<FloorLevel>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeToolbar((StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the toolbar's LiveData observations follow the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than item or viewModel returns false, telling the caller the variable is
        // not part of this layout.
        if (BindingVariables.item == variableId) {
            setStoreItem((ProductItemModel) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((MineVikViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int _internalCallbackClickLocId, android.view.View view0) {
        MineVikViewModel __viewModel = viewModel;
        if (null != __viewModel) {
            __viewModel.onOpenStoreDeeplink();
        }
    }

    @Override
    public void setStoreItem(@Nullable ProductItemModel storeItem) {
        this.storeItem = storeItem;
        synchronized (this) {
            // 0x10 hits only the 0x50 mask, so the item's text, colour and image are rebound
            // without re-reading any view model LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MineVikViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 appears in 0x67, 0x61, 0x62, 0x64 and 0x60, so a new view model re-registers
            // all three LiveData slots and rebinds the floor button listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field item.text
        String itemText = null;
        // field item.quantityText
        TextWrapper itemQuantityText = null;
        // field item.imageUrl
        String itemImageUrl = null;
        // field item.name
        String itemName = null;
        // field item.quantityTextColor
        int itemQuantityTextColor = 0;
        // field viewModel.progressState
        LiveData<ViewItem> viewModelProgressStateData = null;
        // field viewModel.currentFloor
        LiveData<FloorLevel> viewModelFabStateData = null;
        // field viewModel.pageTitle
        LiveData<String> viewModelTitleData = null;
        // field viewModel
        MineVikViewModel viewModel = this.viewModel;
        // field viewModelProgressStateData.getValue()
        ViewItem viewModelProgressStateDataValue = null;
        // field viewModelFabStateData.getValue()
        FloorLevel viewModelFabStateDataValue = null;
        // field item
        ProductItemModel item = this.storeItem;
        // field viewModelTitleData.getValue()
        String viewModelTitleDataValue = null;

        // 0x50 is the item bit (0x10) or the full bit (0x40). With a null item the locals keep
        // their null and 0 defaults, and those are still written to the views below.
        if ((dirtyFlags & 0x50L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getText();
                // read item.quantityText
                itemQuantityText = item.getQuantityText();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.name
                itemName = item.getName();
                // read item.quantityTextColor
                itemQuantityTextColor = item.getQuantityTextColor();
            }
        }
        // 0x67 gathers the three LiveData bits with the view-model and full bits. Each inner mask
        // keeps one LiveData bit, so a title change alone (0x4) re-reads only the title.
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProgressState()
                    viewModelProgressStateData = viewModel.getLocatorState();
                }
                // Slot 0 now observes the current locator state. Passing null when there is no
                // view model drops the old observation, and the progress view then gets a null
                // value.
                updateLiveDataRegistration(0, viewModelProgressStateData);

                if (viewModelProgressStateData != null) {
                    // read viewModel.getProgressState().getValue()
                    viewModelProgressStateDataValue = viewModelProgressStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentFloor()
                    viewModelFabStateData = viewModel.getFloorSelection();
                }
                updateLiveDataRegistration(1, viewModelFabStateData);

                if (viewModelFabStateData != null) {
                    // read viewModel.getCurrentFloor().getValue()
                    viewModelFabStateDataValue = viewModelFabStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPageTitle()
                    viewModelTitleData = viewModel.getPageTitle();
                }
                updateLiveDataRegistration(2, viewModelTitleData);

                if (viewModelTitleData != null) {
                    // read viewModel.getPageTitle().getValue()
                    viewModelTitleDataValue = viewModelTitleData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemName);
            TextViewBindingAdapter.setText(this.addressView, itemText);
            TextViewBindingsKt.setTextColorRes(this.statusView,
                    itemQuantityTextColor);
            TextViewBindingsKt.setUiText(this.statusView, itemQuantityText);
            SmartImageBindings.setUrl(this.imageView, itemImageUrl);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            FloorFabKt.bindCurrentFloor(this.fab, viewModelFabStateDataValue);
        }
        // The floor button listener depends only on the view model object, so a pass triggered by
        // LiveData bits alone (0x1, 0x2, 0x4) skips it.
        if ((dirtyFlags & 0x60L) != 0) {

            FloorFabKt.bindListener(this.fab, viewModel);
        }
        // Attached only on full invalidation. The listener reads viewModel when clicked, so
        // replacing the view model needs no reattach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tagChip.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tagChip, viewModelTitleDataValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ProgressBindings.bindProgress(this.progressView, viewModelProgressStateDataValue);
        }
        // Runs the toolbar's pending bindings in the same pass, on every call whatever dirtyFlags
        // holds.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
