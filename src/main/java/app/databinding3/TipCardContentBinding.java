/*
 * Concrete tip card binding with no variables and no observed data: it maps six views, clears the
 * root tag and marks itself dirty once. executeBindings only resets the flag, so a rebind changes
 * no view. hasPendingBindings is true only between invalidateAll and the next pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class TipCardContentBinding extends TipCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_BY_ID;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    /**
     * Root at index 0, the one view found by tag rather than by id.
     */
    private final ConstraintLayout rootLayout;

    public TipCardContentBinding(DataBindingComponent bindingComponent, View view) {
        // 6 indices: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_BY_ID));
    }

    private TipCardContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable slots, since nothing is observed; onFieldChange accordingly always returns
        // false.
        super(bindingComponent, view, 0

                , (View) bindings[1]
                , (View) bindings[5]
                , (MaterialCardView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no bindings to apply, so the pass only consumes the pending bit.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only records that a pass is pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    static {
        // The index given here decides which constructor argument each view becomes; for example,
        // index 2 is cast to the MaterialCardView.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(ViewIds.imageViewInner, 1);
        VIEWS_BY_ID.put(ViewIds.cardView, 2);
        VIEWS_BY_ID.put(ViewIds.imageViewBanner, 3);
        VIEWS_BY_ID.put(ViewIds.textViewHeader, 4);
        VIEWS_BY_ID.put(ViewIds.bottomSheet, 5);
    }
}
