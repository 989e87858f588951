/*
 * Configures a ScratchViewGroup from a ScratchGameElementModel. setItem stores the model and
 * requests a rebind. executeBindings copies the tutorial text, button title, minimum reveal value
 * and both images into the scratch view, and hands the model itself to setFinishClickListener.
 * There is no separate listener object, so a full invalidation does the same work as an item
 * change.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.item.ScratchGameElementModel;

import de.braletix.app.style.ui.game.scratchgame.ScratchViewGroup;

import lz.BindingIds;

public class ScratchGameBindingImpl extends ScratchGameBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final ScratchViewGroup scratchView;

    /**
     * setItem sets bit 0x1 and invalidateAll sets 0x2; the constructor's invalidateAll replaces
     * the -1 start value.
     */
    private long mDirtyFlags = -1L;
    public ScratchGameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the ConstraintLayout and bindings[1] is the
        // ScratchViewGroup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScratchGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.scratchView = (ScratchViewGroup) bindings[1];
        this.scratchView.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the view is configured with defaults even before any
        // setItem.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ScratchGameElementModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ScratchGameElementModel scratchGameElementModel) {
        this.item = scratchGameElementModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock; a setItem during the pass leaves 0x1 set
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScratchGameElementModel item = this.item;
        String itemTutorialDescriptionHtml = null;
        String itemTutorialStartButtonText = null;
        String itemButtonTitle = null;
        double itemMinRevealValue = 0;
        String itemForegroundImage = null;
        String itemBackgroundImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves null strings and a minimum reveal value of 0.0, and null is
                // then passed as the finish listener.
                if (item != null) {
                    // read item.tutorialDescriptionHtml
                    itemTutorialDescriptionHtml = item.getTutorialDescriptionHtml();
                    // read item.tutorialStartButtonText
                    itemTutorialStartButtonText = item.getTutorialStartButtonText();
                    // read item.buttonTitle
                    itemButtonTitle = item.getButtonTitle();
                    // read item.minRevealValue
                    itemMinRevealValue = item.getMinRevealValue();
                    // read item.foregroundImage
                    itemForegroundImage = item.getForegroundImage();
                    // read item.backgroundImage
                    itemBackgroundImage = item.getBackgroundImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every setter runs on each pass with either bit set, so all six values and the finish
            // listener are reapplied even when only one changed in the model.
            this.scratchView.setBackgroundImage(itemBackgroundImage);
            this.scratchView.setButtonTitle(itemButtonTitle);
            this.scratchView.setForegroundImage(itemForegroundImage);
            this.scratchView.setMinRevealValue(itemMinRevealValue);
            this.scratchView.setTutorialDescriptionHtml(itemTutorialDescriptionHtml);
            this.scratchView.setTutorialStartButtonText(itemTutorialStartButtonText);
            // The model object itself serves as the finish listener, so replacing the item through
            // setItem also replaces the receiver of the finish click.
            this.scratchView.setFinishClickListener(item);
        }
    }

}
