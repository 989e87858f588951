/*
 * Binds a SalesViewModel to the detail layout. It observes four LiveData values from the model and
 * pushes them into the chip, title, subtitle, progress view and shopping-list bullet. It also
 * routes clicks on seven views back to model methods. Change tracking runs through the bit set
 * mDirtyFlags: LiveData callbacks and setViewModel set bits, and invalidateAll sets the
 * full-rebind bit. executeBindings takes the set, clears it, and then refreshes only the views
 * whose bits are present. Each click listener is a ClickHandler carrying a numeric id that onClick
 * maps to a model call, so the ids and the switch cases must stay in step.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ChipBindings;
import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.menu.CounterMenuItem;
import de.braletix.app.style.ui.progress2.ProgressView2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.deeplink2.SalesViewModel;

import app.di8.BR;
import resources.ViewIds;

import app.imaging.ImageSource;
import progress.ViewItem;
import app.text.TextWrapper;

import callback.ClickHandler;

import opening.OpeningConditionResult;

public class DetailBindingImpl extends DetailBinding implements ClickHandler.Listener {

    /**
     * Set to null in the static block, so mapBindings treats the layout as having no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the fixed slots 12 to 29 of the 30-slot bindings array. Slots 0 to 11 hold
     * the views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 10 of the bindings array. The base class has no field for it, so it is kept here to
     * receive the offers click.
     */
    private final MaterialCardView cardView;
    /**
     * Slot 11. It receives the screen-state ViewItem through ProgressBindings.bindProgress.
     */
    private final ProgressView2 progressView;
    /**
     * Each listener below wraps a ClickHandler id: card 7, menu 2, bullet 5, divider 1, third 4,
     * action 6, first 3. Several names differ from the view the listener is attached to in
     * executeBindings.
     */
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener bulletClickListener;
    private final View.OnClickListener dividerClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Bits 0x1 to 0x8 mark the four observed LiveData (local fields 0 to 3), 0x10 a new view
     * model, and 0x20 a full rebind. The starting -1 is replaced by 0x20 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // views with an id that have no binding expression, mapped to their binding index
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.composeContainer, 12);
        sViewsWithIds.put(ViewIds.scrollContainer, 13);
        sViewsWithIds.put(ViewIds.nearestStore, 14);
        sViewsWithIds.put(ViewIds.cardView, 15);
        sViewsWithIds.put(ViewIds.storeProgressBar, 16);
        sViewsWithIds.put(ViewIds.spacer3, 17);
        sViewsWithIds.put(ViewIds.spacer, 18);
        sViewsWithIds.put(ViewIds.spacer2, 19);
        sViewsWithIds.put(ViewIds.spacer4, 20);
        sViewsWithIds.put(ViewIds.storeLayout, 21);
        sViewsWithIds.put(ViewIds.textView23, 22);
        sViewsWithIds.put(ViewIds.imageView18, 23);
        sViewsWithIds.put(ViewIds.imageView17, 24);
        sViewsWithIds.put(ViewIds.image, 25);
        sViewsWithIds.put(ViewIds.catalogName, 26);
        sViewsWithIds.put(ViewIds.storeTitle3, 27);
        sViewsWithIds.put(ViewIds.offerDescription, 28);
        sViewsWithIds.put(ViewIds.composeHeader, 29);
    }

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 30 slots and fills them before the private constructor casts each one to its
        // view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one per observed LiveData. Views go to the base
        // constructor by slot: slot 0 is the root ConstraintLayout, and slots 1 to 9 feed
        // dividerView, subtitleText, chip, titleText, thirdMenuItem, firstMenuItem,
        // secondMenuItem, bulletMenuItem and actionButton in that order.
        super(bindingComponent, root, 4
                , (MaterialCardView) bindings[15], (ImageView) bindings[25], (MaterialTextView) bindings[26], (ComposeView) bindings[29], (ImageView) bindings[23], (MaterialTextView) bindings[24], (CounterMenuItem) bindings[6], (CounterMenuItem) bindings[7], (CounterMenuItem) bindings[5], (MaterialTextView) bindings[28], (Chip) bindings[3], (MaterialTextView) bindings[4], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[14], (ScrollView) bindings[13], (View) bindings[18], (View) bindings[19], (View) bindings[17], (View) bindings[20], (MaterialCardView) bindings[21], (CounterMenuItem) bindings[8], (ImageView) bindings[16], (View) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[9], (ImageView) bindings[27], (MaterialTextView) bindings[22], (ComposeView) bindings[12]);
        // Clears the tag on each of the twelve expression views in slots 0 to 11. The id-only
        // views are not touched here.
        this.firstMenuItem.setTag(null);
        this.secondMenuItem.setTag(null);
        this.thirdMenuItem.setTag(null);
        this.cardView = (MaterialCardView) bindings[10];
        this.cardView.setTag(null);
        this.progressView = (ProgressView2) bindings[11];
        this.progressView.setTag(null);
        this.chip.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.bulletMenuItem.setTag(null);
        this.dividerView.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        this.setRootTag(root);
        // These ids must match the onClick cases. An id without a case makes the click do nothing.
        cardClickListener = new ClickHandler(this, 7);
        menuClickListener = new ClickHandler(this, 2);
        bulletClickListener = new ClickHandler(this, 5);
        dividerClickListener = new ClickHandler(this, 1);
        thirdClickListener = new ClickHandler(this, 4);
        actionClickListener = new ClickHandler(this, 6);
        firstClickListener = new ClickHandler(this, 3);
        // Sets the full-rebind bit and schedules the first executeBindings, which attaches the
        // listeners and reads all four LiveData.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, including the full-rebind bit left
            // by the constructor.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone already matches every mask in executeBindings,
            // so older bits would add nothing.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0 is
        // the shopping-list count, 1 the screen state, 2 the opening condition and 3 the store
        // name. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onBulletTextChanged((LiveData<String>) object, fieldId);
            case 1:
                return this.onDataChanged((LiveData<ViewItem>) object, fieldId);
            case 2:
                return this.onStateChanged((LiveData<OpeningConditionResult>) object, fieldId);
            case 3:
                return this.onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, the whole-value change a LiveData reports, marks bit 0x1. Any other field id
     * is ignored and returns false.
     */
    private boolean onBulletTextChanged(LiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Same rule as the shopping-list count, for the screen-state LiveData and bit 0x2.
     */
    private boolean onDataChanged(LiveData<ViewItem> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Same rule, for the opening-condition LiveData and bit 0x4.
     */
    private boolean onStateChanged(LiveData<OpeningConditionResult> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Same rule, for the store-name LiveData and bit 0x8.
     */
    private boolean onTitleChanged(LiveData<String> object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((SalesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SalesViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged lets observers of this binding see the variable change.
        // requestRebind then schedules executeBindings.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String offerDescriptionJavaLangStringOfferDescription = null;
        ImageSource viewModelOpeningConditionOpeningConditionResultGetChipIcon = null;
        int viewModelOpeningConditionOpeningConditionResultGetColorRes = 0;
        ViewItem viewModelScreenState1 = null;
        LiveData<OpeningConditionResult> viewModelOpeningCondition = null;
        LiveData<String> viewModelStoreName = null;
        LiveData<String> viewModelShoppingListCount = null;
        String viewModelShoppingListCountJavaLangStringShoppingListCount = null;
        LiveData<ViewItem> viewModelScreenState = null;
        TextWrapper viewModelOpeningConditionOpeningConditionResultGetTitle1 = null;
        TextWrapper viewModelOpeningConditionOpeningConditionResultGetChipTextJavaIoSerializableIObservableJavaLangStringLocalizedString = null;
        // The snapshot and the reset happen under the lock. A change that arrives during binding
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SalesViewModel viewModel = this.viewModel;
        // 0x3f is the union of all six bits, and each inner mask is one LiveData bit plus 0x10 and
        // 0x20. Example: the store name emits, so the flags are 0x8. Only the 0x38 branch here and
        // the 0x38 branch below run, and only subtitleText changes.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With no model the LiveData stays null. The registration at index 0 is then
                // dropped and the count stays null.
                if (viewModel != null) {
                    viewModelShoppingListCount = viewModel.getShoppingListCount();
                }
                // Registers this binding as observer of the current LiveData at local field 0,
                // replacing any earlier one, so later emissions reach onBulletTextChanged.
                this.updateLiveDataRegistration(0, viewModelShoppingListCount);
                if (viewModelShoppingListCount != null) {
                    viewModelShoppingListCountJavaLangStringShoppingListCount = viewModelShoppingListCount.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelScreenState = viewModel.getScreenState();
                }
                this.updateLiveDataRegistration(1, viewModelScreenState);
                if (viewModelScreenState != null) {
                    viewModelScreenState1 = viewModelScreenState.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelOpeningCondition = viewModel.getOpeningCondition();
                }
                this.updateLiveDataRegistration(2, viewModelOpeningCondition);
                // If the model or its value is null, the color stays 0 and the chip text, icon and
                // title stay null. Those defaults are still applied below.
                OpeningConditionResult viewModelOpeningConditionOpeningConditionResult = viewModelOpeningCondition != null ? viewModelOpeningCondition.getValue() : null;
                if (viewModelOpeningConditionOpeningConditionResult != null) {
                    viewModelOpeningConditionOpeningConditionResultGetColorRes = viewModelOpeningConditionOpeningConditionResult.getColorRes();
                    viewModelOpeningConditionOpeningConditionResultGetChipTextJavaIoSerializableIObservableJavaLangStringLocalizedString = viewModelOpeningConditionOpeningConditionResult.getChipText();
                    viewModelOpeningConditionOpeningConditionResultGetChipIcon = viewModelOpeningConditionOpeningConditionResult.getChipIcon();
                    viewModelOpeningConditionOpeningConditionResultGetTitle1 = viewModelOpeningConditionOpeningConditionResult.getTitle();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelStoreName = viewModel.getStoreName();
                }
                this.updateLiveDataRegistration(3, viewModelStoreName);
                if (viewModelStoreName != null) {
                    offerDescriptionJavaLangStringOfferDescription = viewModelStoreName.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind. The pairing is: firstMenuItem id 3,
        // secondMenuItem id 4, thirdMenuItem id 2, cardView 7, bulletMenuItem 5, dividerView 1,
        // actionButton 6.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstMenuItem.setOnClickListener(this.firstClickListener);
            this.secondMenuItem.setOnClickListener(this.thirdClickListener);
            this.thirdMenuItem.setOnClickListener(this.menuClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
            this.bulletMenuItem.setOnClickListener(this.bulletClickListener);
            this.dividerView.setOnClickListener(this.dividerClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        // Runs for a screen-state emission, a new model or a full rebind. A null ViewItem is
        // passed on as it is.
        if ((dirtyFlags & 0x32L) != 0) {
            ProgressBindings.bindProgress(this.progressView, viewModelScreenState1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The chip color, icon and text and the title all come from one OpenConditionResult
            // value, so they change together.
            ChipBindings.setChipBackgroundColorRes(this.chip, viewModelOpeningConditionOpeningConditionResultGetColorRes);
            ChipBindings.setChipIconFrom(this.chip, viewModelOpeningConditionOpeningConditionResultGetChipIcon);
            TextViewBindingsKt.setUiText(this.chip, viewModelOpeningConditionOpeningConditionResultGetChipTextJavaIoSerializableIObservableJavaLangStringLocalizedString);
            TextViewBindingsKt.setUiText(this.titleText, viewModelOpeningConditionOpeningConditionResultGetTitle1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.bulletMenuItem.setBulletText(viewModelShoppingListCountJavaLangStringShoppingListCount);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The store name goes to subtitleText through the standard text adapter.
            TextViewBindingAdapter.setText(this.subtitleText, offerDescriptionJavaLangStringOfferDescription);
        }
    }

    /**
     * Each case reads the model once into a local and skips the call when it is null. Mapping: 1
     * openStore (dividerView), 2 openServiceDrilldown (thirdMenuItem), 3 openInStoreAdvisor
     * (firstMenuItem), 4 openProductScanner (secondMenuItem), 5 openShoppingList (bulletMenuItem),
     * 6 openLandingPage (actionButton), 7 openOffers (cardView).
     */
    @Override
    public final void onClick(int callbackId, View clickSource) {
        // callbackId is the id given to the ClickHandler of the clicked view
        switch (callbackId) {
            case 1: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openStore();
                break;
            }
            case 2: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openServiceDrilldown();
                break;
            }
            case 3: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openInStoreAdvisor();
                break;
            }
            case 4: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openProductScanner();
                break;
            }
            case 5: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openShoppingList();
                break;
            }
            case 6: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openLandingPage();
                break;
            }
            case 7: {
                SalesViewModel vm = this.viewModel;
                if (vm != null) vm.openOffers();
                break;
            }
        }
    }
}
