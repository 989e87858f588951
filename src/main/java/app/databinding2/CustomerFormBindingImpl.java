/*
 * Keeps the customer form screen in step with a TopCustomerViewModel. setViewModel, a LiveData
 * change or a change in a nested binding sets bits in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits to decide what to refresh: the model's
 * screen-state LiveData drives the progress view, and the same model is handed to the card and
 * form child bindings. Invalidation, the lifecycle owner, pending checks and each binding pass are
 * all forwarded to the toolbar, form and card bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.binding.ProgressBindings;
import app.bindings.StatusBarViewBinding;
import app.promotion.cards.TopCustomerViewModel;
import ids.LayoutIds;
import ids.VariableIds;
import ids.ViewIds;
import progress.ViewItem;

public class CustomerFormBindingImpl extends CustomerFormBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Pending work as bits: 0x1 screen-state LiveData (field 0), 0x2 toolbar binding (field 1),
     * 0x4 local field 2, 0x8 local field 3, 0x10 new view model, 0x20 full refresh; read and
     * written only inside synchronized(this).
     */
    private long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Children are checked after this binding's own flags, so pending work anywhere in the
        // nested tree makes this binding report pending.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }

        if (this.customerFormBinding.hasPendingBindings()) {
            return true;
        }

        if (this.customerCardBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, the full-refresh bit. It replaces the flags rather than adding to
            // them, and both masks used in executeBindings (0x31 and 0x30) contain it, so every
            // view and child model is rebound.
            this.dirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        this.customerFormBinding.invalidateAll();
        this.customerCardBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only a change reported with VariableIds.all marks the state dirty; any other id returns
     * false and schedules nothing. The three handlers below follow the same rule.
     */
    private boolean onDataChanged(LiveData<ViewItem> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(StatusBarViewBinding dataInclude, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onCustomerFormChanged(CustomerCardBinding dataInclude, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onCustomerCardChanged(FormBaseBinding dataInclude, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int branch) {
        switch (localFieldId) {
            case 0: {
                return onDataChanged((LiveData) data, branch);
            }
            case 1: {
                return onToolbarChanged((StatusBarViewBinding) data, branch);
            }
            case 2: {
                return onCustomerFormChanged((CustomerCardBinding) data, branch);
            }
            case 3: {
                return onCustomerCardChanged((FormBaseBinding) data, branch);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData bound inside the included layouts observe with the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        customerFormBinding.setLifecycleOwner(lifecycleOwner);
        customerCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
        // Returns false for any variable id other than viewModel, which tells the caller that this
        // layout has no such variable.
        if (VariableIds.viewModel == variableId) {
            setViewModel((TopCustomerViewModel)variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setViewModel(TopCustomerViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // Bit 0x10 is set before notifyPropertyChanged and requestRebind, so the scheduled
            // pass sees the new model.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopCustomerViewModel viewModel = this.mViewModel;
        LiveData<ViewItem> data1 = null;
        ViewItem viewPromotionEntriesState1State = null;
        // Mask 0x31 covers a LiveData change, a new model and a full refresh. Example: after
        // setViewModel the flags are 0x10, so this block re-registers the model's LiveData on slot
        // 0 and the children receive the model. After a LiveData change alone the flags are 0x1;
        // 0x1 & 0x30 is 0, so only the progress view is rebound.
        if ((dirtyFlags & 0x31) != 0) {

                if (viewModel != null) {
                    data1 = viewModel.getScreenStateLive();
                }
                // Registering null when no model is set drops the previous observer, so an old
                // model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, data1);


                if (data1 != null) {
                    // getValue() is null until the LiveData is first set; bindProgress then
                    // receives null.
                    viewPromotionEntriesState1State = data1.getValue();
                }
        }
        if ((dirtyFlags & 0x30) != 0) {
            this.customerCardBinding.setViewModel(viewModel);
            this.customerFormBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31) != 0) {
            ProgressBindings.bindProgress(this.progressView, viewPromotionEntriesState1State);
        }
        // The children are run on every pass, whatever this binding's own flags are; each child
        // decides from its own flags what to refresh.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.customerFormBinding);
        ViewDataBinding.executeBindingsOn(this.customerCardBinding);
    }

    private CustomerFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches onFieldChange cases 0 to 3. mapBindings filled the array as
        // follows: slot 0 root, 1 container, 2 progress view, 3 toolbar include, 4 form include, 5
        // card include, 6 scroll view.
        super(bindingComponent, root, 4
            , (CustomerCardBinding) bindings[5]
            , (FormBaseBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[6]
            , (StatusBarViewBinding) bindings[3]
            );
        // All bits are set here until invalidateAll, at the end of the constructor, replaces them
        // with the full-refresh bit.
        this.dirtyFlags = -1;
        setContainedBinding(this.customerCardBinding);
        setContainedBinding(this.customerFormBinding);
        this.container = (FrameLayout) bindings[1];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.progressView = (ProgressView2) bindings[2];
        this.progressView.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.toolbarBinding);
        // Stores this binding on the root view, so a later lookup on the root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }
    static {
        // The table has seven slots. The toolbar layout is included under slot 0 and lands in slot
        // 3; the form and card layouts are included under slot 1 and land in slots 4 and 5.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(0
            , new String[] {"include_toolbar_default"}
            , new int[] {3}
            , new int[] {common.LayoutIds.toolbar});
        includedLayouts.setIncludes(1
            , new String[] {"include_top_customer_form", "include_top_customer_card"}
            , new int[] {4, 5}
            , new int[] {LayoutIds.topCustomerForm, LayoutIds.topCustomerCard});
        viewIdMap = new SparseIntArray();
        // The scroll view is located by its view id rather than a binding tag and placed in slot
        // 6.
        viewIdMap.put(ViewIds.scrollView, 6);
    }
    // views
    private final FrameLayout container;
    private final ProgressView2 progressView;
    public CustomerFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 7 must match the static tables; the mapped array goes to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
}
