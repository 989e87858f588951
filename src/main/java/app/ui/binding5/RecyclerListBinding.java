/*
 * `setSectionModel` stores the model, sets bit 1 and requests a rebind; `invalidateAll` sets bit
 * 2. `executeBindings` takes and clears the bits under the lock. For either bit it writes the
 * headline, passes the span count to RecyclerBindings.scrollToPosition and hands the card list to
 * RecyclerBindings.updateItems. The base class holds the RecyclerView and the root layout, and the
 * headline is kept here.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.factory.BindingIds;
import app.feed.items.InfiniteAttributedListCardsItemModel;
import app.card.model.InfiniteAttributedListCardItemModel;

/**
 * Binds an InfiniteAttributedListCardsItemModel to its headline and a RecyclerView. It has no
 * click listener and no setup step, so bit 2 from G only causes one pass with default values.
 */
public class RecyclerListBinding extends SectionListBinding {
    /**
     * Both null: no included layouts and no id-only views, so `mapBindings` relies on binding tags
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray sparseIntArray;
    /**
     * Slot 2 of the mapped views; the base class does not hold it.
     */
    private final MaterialTextView headline;
    /**
     * Value 1 is a new model and value 2 the initial pass. Every access outside the constructor
     * runs under the lock.
     */
    private long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1; the 3 mask still runs the model block on bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. A non-null value of another type fails the cast with
        // ClassCastException.
        if (BindingIds.item != variableId) {
            return false;
        }
        setSectionModel((InfiniteAttributedListCardsItemModel) variable);
        return true;
    }

    @Override
    public void setSectionModel(InfiniteAttributedListCardsItemModel model) {
        this.sectionModel = model;
        synchronized (this) {
            // OR keeps bit 2. Example: a model set before the first pass makes the flags 3, and
            // the pass reads that model.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Count 0 was passed for observed fields, so no field change can dirty this binding.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear in one locked step keeps a setter call made during the pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfiniteAttributedListCardsItemModel infinityattributedlistcardsitemmodel = this.sectionModel;
        // With no model: headline null, span count 0 and card list null.
        int itemModelSpanCount = 0;
        List<InfiniteAttributedListCardItemModel> list = null;
        String headlineText = null;
        long flag = dirtyFlags & 3;
        if (flag != 0 && infinityattributedlistcardsitemmodel != null) {
            itemModelSpanCount = infinityattributedlistcardsitemmodel.getSpanCount();
            list = infinityattributedlistcardsitemmodel.getCards();
            headlineText = infinityattributedlistcardsitemmodel.getTitle();
        }
        // `scrollToPosition` is called before `updateItems`, with the span count as its argument.
        if (flag != 0) {
            TextViewBindingAdapter.setText(this.headline, headlineText);
            RecyclerBindings.scrollToPosition(this.list, itemModelSpanCount);
            RecyclerBindings.updateItems(this.list, list);
        }
    }

    static {
        sparseIntArray = null;
        bindingInfo = null;
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View view) {
        // The count 3 covers array slots 0 (root), 1 (list) and 2 (headline).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, RecyclerListBinding.bindingInfo, RecyclerListBinding.sparseIntArray));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        super(bindingComponent, view, 0, (RecyclerView) objs[1], (ConstraintLayout) objs[0]);
        // Overwritten with 2 by `invalidateAll` below.
        this.dirtyFlags = -1;
        // The tags were only for `mapBindings` to find the views, so they are reset.
        this.list.setTag(null);
        this.headline = (MaterialTextView) objs[2];
        this.headline.setTag(null);
        this.root.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding can find it.
        setRootTag(view);
        invalidateAll();
    }
}
