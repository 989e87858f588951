/*
 * Binds one HintData to the hint layout and to the included button layout. The constructor maps
 * eight slots, registers the included binding as a child, wraps this object as the frame's click
 * listener and invalidates both this binding and the child. When the hint bit or the
 * full-invalidate bit is set, executeBindings reads every hint property once. It falls back to
 * null, false or 0 when the hint or its style is null, and pushes the results into the views. It
 * always runs the child's pending bindings afterwards. A click on the frame calls dismiss on
 * whichever hint is current.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.binding.click.BindingClickListener;
import app.image.preload.SmartImageViewKt;
import app.layout.ViewSize;
import app.text.TextWrapper;
import app.imaging.ImageSource;
import de.braletix.app.style.ui.hint.HintView;
import di.BindingVariables;
import di.LayoutIds;

public class HintBindingImpl2 extends HintBinding2 implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included button layout sits inside the view at binding index 1. Its binding is
        // stored at index 7 of the 8-slot array.
        sIncludes.setIncludes(1
                , new String[] {"view_hint_button"}
                , new int[] {7}
                , new int[] {LayoutIds.viewHintButton});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // State field.
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included button binding; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHintButton((HintButtonsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHintButton(HintButtonsBinding hintButton, int fieldId) {
        // Only a change reported as _all sets bit 0x1. Neither mask in executeBindings (0x6, 0x4)
        // includes 0x1, and the child is refreshed through executeBindingsOn either way.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public HintBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Because of sIncludes, mapBindings puts the included layout's binding, not a view, at
        // index 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private HintBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (de.braletix.app.style.ui.image.SmartImageView) bindings[6]
                , (app.bindings.HintButtonsBinding) bindings[7]
                , (android.view.View) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
        );
        this.image.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.hintButton);
        this.overlay.setTag(null);
        this.card.setTag(null);
        this.icon.setTag(null);
        // The root ConstraintLayout at index 1 has no public field. It is kept only so its tag can
        // be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.frame.setTag(null);

        setRootTag(view);
        // Created before invalidateAll so the first pass has a wrapper to set on the frame.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, because executeBindings runs the child's
        // bindings.
        if (hintButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full refresh reach the included layout too.
        hintButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than hint leaves variableSet false.
        if (BindingVariables.hint == variableId) {
            setHint((de.braletix.app.style.ui.hint.HintView.HintData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHint(@Nullable HintView.HintData hint) {
        // The hint is kept in hintListener, the same field that onBindingClick reads to dismiss
        // it.
        this.hintListener = hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.hint);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setHint during this pass sets 0x2 again for
            // the next pass.
            mDirtyFlags = 0;
        }
        Integer hintIconTint = null;
        Integer hintStyleColor = null;
        HintView.HintStyle hintStyle = null;
        TextWrapper hintGetMessage = null;
        Integer hintIconRes = null;
        ImageSource hintGetIconSource = null;
        boolean hintHasButton = false;
        HintView.HintData hint = hintListener;
        boolean hintVisible = false;
        int intStyleColor = 0;
        ViewSize hintIconColors = null;
        boolean hintHasIcon = false;
        int intIconTint = 0;
        boolean hintHasIconSource = false;

        // 0x6 is the hint bit 0x2 plus full invalidate 0x4. After setHint the flags are 0x2 and
        // every read runs. After only a child change they are 0x1, so this block and the view
        // updates are skipped.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null hint every local keeps its default: all four visibility flags are false,
            // and the image source, size, icon resource and message are null.
            if (hint != null) {
                // read hint.isVisible()
                hintVisible = hint.isVisible();
                // read hint.getIconColors()
                hintIconColors = hint.getIconColors();
                // read hint.getIconTint()
                hintIconTint = hint.getIconTint();
                // read hint.getMessage()
                hintGetMessage = hint.getMessage();
                // read hint.hasIcon()
                hintHasIcon = hint.hasIcon();
                // read hint.getStyle()
                hintStyle = hint.getStyle();
                // read hint.hasButton()
                hintHasButton = hint.hasButton();
                // read hint.hasIconSource()
                hintHasIconSource = hint.hasIconSource();
                // read hint.getIconRes()
                hintIconRes = hint.getIconRes();
                // read hint.getIconSource()
                hintGetIconSource = hint.getIconSource();
            }


            // read ViewDataBinding.safeUnbox(hint.getIconTint())
            intIconTint = ViewDataBinding.safeUnbox(hintIconTint);

            // safeUnbox turns a null tint or color into 0. A null style or a null style color
            // therefore gives the overlay a background color of 0.
            if (hintStyle != null) {
                // read hint.getStyle().getColor()
                hintStyleColor = hintStyle.getColor();
            }


            // read ViewDataBinding.safeUnbox(hint.getStyle().getColor())
            intStyleColor = ViewDataBinding.safeUnbox(hintStyleColor);
        }
        // All views take values from the same hint snapshot. The child binding receives the same
        // hint, and its root is shown only when hasButton is true.
        if ((dirtyFlags & 0x6L) != 0) {
            SmartImageBindings.setImageSource(this.image, hintGetIconSource);
            ViewBindingsKt.setSize(this.image, hintIconColors);
            SmartImageViewKt.setColorFromResource(this.image, intIconTint);
            ViewBindingsKt.setVisible(this.hintButton.getRoot(), hintHasButton);
            this.hintButton.setHint(hint);
            ViewBindingsKt.setBackgroundColor(this.overlay, intStyleColor);
            ViewBindingsKt.setVisible(this.card, hintVisible);
            ImageViewBindings.setImageResId(this.icon, hintIconRes);
            ViewBindingsKt.setVisible(this.icon, hintHasIcon);
            TextViewBindingsKt.setUiText(this.text, hintGetMessage);
            ViewBindingsKt.setVisible(this.frame, hintHasIconSource);
        }
        // The wrapper is attached only on a full invalidate. Replacing the hint needs no
        // reattachment, because onBindingClick reads hintListener when the click arrives.
        if ((dirtyFlags & 0x4L) != 0) {
            this.frame.setOnClickListener(this.clickListener);
        }
        // Runs the child's pending bindings on every pass, so the hint handed over above is
        // applied within this same pass.
        executeBindingsOn(hintButton);
    }
    // callback impls
    @Override
    public final void onBindingClick(int sourceId , View callbackArg_0) {
        // callback: frame
        // localize variables for thread safety
        boolean hintListenerJavaLangObjectNull = false;
        HintView.HintData hintListener = this.hintListener;
        hintListenerJavaLangObjectNull = (hintListener) != (null);
        // Without a current hint, a frame click does nothing.
        if (hintListenerJavaLangObjectNull) {
            hintListener.dismiss();
        }
    }
    /**
     * Assigned once in the constructor and set on the frame only on full-invalidate passes.
     */
    private final android.view.View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): hintButton
        flag 1 (0x2L): hint
        flag 2 (0x4L): null
    flag mapping end*/
}
