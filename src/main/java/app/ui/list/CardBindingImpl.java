/*
 * Binds an AppointmentItemModel into the card. It sets the chip's colour, text and visibility, and
 * fills day-of-month, month, time and subject into the text views. It also wires primaryButton to
 * model.selectItem and secondaryButton to model.dismissItem. Two IndexedClickListener instances,
 * with ids 1 and 2, both call onItemClick, which switches on that id. mDirtyFlags is guarded by
 * synchronized(this); bit 0x1 marks a new model and bit 0x2 a full invalidation. executeBindings
 * takes a snapshot of the mask and clears it before it touches any view.
 */
package app.ui.list;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.di13.LayoutConstants;
import app.di13.ViewIds;

import app.ui.listeners2.IndexedClickListener;

public class CardBindingImpl extends CardBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Neither view has a binding expression, so they are found by id: detailContainer goes to
        // bindings[8] and waitingIcon to bindings[9].
        sViewsWithIds.put(ViewIds.detailContainer, 8);
        sViewsWithIds.put(ViewIds.waitingIcon, 9);
    }

    @Nullable


    private final View.OnClickListener mOnClickListener1;


    @Nullable


    private final View.OnClickListener mOnClickListener2;


    public CardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: indexes 0 to 7 are the tagged views and 8 to 9 the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Chip) bindings[3]
            , (MaterialButton) bindings[6]
            , (View) bindings[8]
            , (MaterialTextView) bindings[2]
            , (MaterialButton) bindings[7]
            , (MaterialCardView) bindings[0]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[5]
            , (ImageView) bindings[9]
            , (MaterialTextView) bindings[4]
            );
        // Removes the tags that mapBindings used to find the bound views; setRootTag then links
        // the root to this binding.
        this.chip.setTag(null);
        this.primaryButton.setTag(null);
        this.titleView.setTag(null);
        this.secondaryButton.setTag(null);
        this.card.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are exactly the cases onItemClick switches on, so changing either needs a
        // matching change there.
        mOnClickListener1 = new IndexedClickListener(this, 1);
        mOnClickListener2 = new IndexedClickListener(this, 2);
        // Sets 0x2 so the first pass fills every view and attaches both button listeners.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2, which falls inside both the 0x3 view mask and the 0x2
            // listener mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only LayoutConstants.FOUR is accepted; any other id returns false, and a value of
        // another type fails at the cast.
        if (LayoutConstants.FOUR == variableId) {
            setViewModel((appointments2.AppointmentItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable appointments2.AppointmentItemModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(LayoutConstants.FOUR);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a concurrent setViewModel's bit for the next pass.
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when no model is bound: 0 for the colour and
        // text resources, false for visibility, and null for the texts.
        int modelStatus = 0;
        int modelStatusChipColor = 0;
        java.lang.String modelTime = null;
        boolean modelSchedulerHasBeenSet = false;
        java.lang.String modelMonth = null;
        java.lang.String modelDayOfMonth = null;
        appointments2.AppointmentItemModel model = this.model;
        // True after setViewModel (0x1) or invalidateAll (0x2); for example, a mask of 0x1 gives
        // 0x1 & 0x3 = 1.
        boolean anyNull = (dirtyFlags & 0x3L) != 0;


        if (anyNull) {









                // Every value except the subject is read inside this null check; with a null model
                // the defaults above reach the adapters unchanged.
                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.statusChipColor
                    modelStatusChipColor = model.getStatusChipColor();
                    // read model.time
                    modelTime = model.getTime();
                    // read model.statusChipVisible
                    modelSchedulerHasBeenSet = model.getStatusChipVisible();
                    // read model.month
                    modelMonth = model.getMonth();
                    // read model.dayOfMonth
                    modelDayOfMonth = model.getDayOfMonth();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.ChipBindings.setChipBackgroundColorRes(this.chip, modelStatusChipColor);
            app.binding.TextViewBindingsKt.setTextRes(this.chip, modelStatus);
            // Chip visibility comes from getStatusChipVisible, stored in modelSchedulerHasBeenSet,
            // so a null model hides the chip.
            app.binding.ViewBindingsKt.setVisible(this.chip, androidx.databinding.ViewDataBinding.safeUnbox(modelSchedulerHasBeenSet));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelDayOfMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, modelTime);
            // The subject is read inline rather than in the guarded block, and the ternary passes
            // null to setUiText when there is no model.
            app.binding.TextViewBindingsKt.setUiText(this.footer, model != null ? model.getSubject() : null);
        }
        // Button listeners do not depend on the model, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mOnClickListener1);
            this.secondaryButton.setOnClickListener(mOnClickListener2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        // sourceId 1 comes from primaryButton and 2 from secondaryButton; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Reads the model at click time, so a click after setViewModel(null) is ignored
                // rather than reaching a stale model.
                appointments2.AppointmentItemModel model = this.model;
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The primary button selects the bound item.
                    model.selectItem();
                }
                break;
            }
            case 2: {
                // Same click-time read and null check as case 1.
                appointments2.AppointmentItemModel model = this.model;
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The secondary button dismisses the bound item.
                    model.dismissItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
