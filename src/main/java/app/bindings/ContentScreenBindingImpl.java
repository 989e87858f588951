/*
 * Concrete content-screen binding that only looks up views. sViewsWithIds maps each view id to a
 * slot in the array that mapBindings fills, and the private constructor casts each slot into its
 * field. With no variables, the single dirty bit only tracks whether the first bind has run.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import di.ViewIds;

public class ContentScreenBindingImpl extends ContentScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.frame, 1);
        sViewsWithIds.put(ViewIds.rootLayout, 2);
        sViewsWithIds.put(ViewIds.animationView, 3);
        sViewsWithIds.put(ViewIds.titleText, 4);
        sViewsWithIds.put(ViewIds.contentContainer, 5);
        sViewsWithIds.put(ViewIds.buttonRow, 6);
        sViewsWithIds.put(ViewIds.iconImage, 7);
        sViewsWithIds.put(ViewIds.progressAnimation, 8);
        sViewsWithIds.put(ViewIds.footerText, 9);
        sViewsWithIds.put(ViewIds.subtitleText, 10);
        sViewsWithIds.put(ViewIds.overlayContainer, 11);
        sViewsWithIds.put(ViewIds.optionOneButton, 12);
        sViewsWithIds.put(ViewIds.optionTwoButton, 13);
        sViewsWithIds.put(ViewIds.optionThreeButton, 14);
        sViewsWithIds.put(ViewIds.optionFourButton, 15);
    }

    private long mDirtyFlags = -1L;

    public ContentScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Sixteen slots: one for each entry in sViewsWithIds, plus slot 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }

    private ContentScreenBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                     Object[] bindings) {
        // Each slot number ties back to sViewsWithIds. For example, ViewIds.titleText was put at
        // 4, so bindings[4] is cast to MaterialTextView for titleText, and a slot renumbered there
        // must be renumbered here too.
        super(bindingComponent, roots[0], 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // The scroll view in slot 0 is the one view not located by id, so it is the only one whose
        // tag is cleared.
        this.scrollView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id. No variable is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
