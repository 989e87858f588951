/*
 * Binds the game layout. The constructor picks seven views from the roots, wraps this object as
 * the button's click listener and invalidates everything. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then pushes only the values whose bits are
 * set: the scratch listener goes to the scratch view and the start listener to the tutorial. The
 * click handler is never pushed to a view; a button click reaches onBindingClick, which reads the
 * field at that moment.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.click.BindingClickListener;
import app.listeners.ClickHandler;
import app.listeners.ScratchListener;
import app.listeners.start.OnStartClickListener;
import di.BindingVariables;
import di.ViewIds;

public class GameLayoutBindingImpl extends GameLayoutBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without a binding tag are found by these ids instead, and placed at indices 5 and
        // 6 of the array that mapBindings returns.
        sViewsWithIds.put(ViewIds.gameImage, 5);
        sViewsWithIds.put(ViewIds.gameFrame, 6);
    }

    // State field.
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public GameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 7 is the size of the binding array. Indices 0 to 4 come from tagged views and 5 to 6
        // from sViewsWithIds.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private GameLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes this binding's root. The 0 means no observable fields are tracked,
        // which matches onFieldChange always returning false.
        super(bindingComponent, roots[0], 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (android.widget.FrameLayout) bindings[6]
                , (de.braletix.app.style.ui.game.scratchgame.ScratchView) bindings[1]
                , (de.braletix.app.style.ui.game.MultiListenerMotionLayout) bindings[0]
                , (de.braletix.app.style.ui.game.GameTutorial) bindings[2]
        );
        this.animation.setTag(null);
        this.button.setTag(null);
        this.scratchView.setTag(null);
        this.motionLayout.setTag(null);
        this.tutorial.setTag(null);

        setRootTag(roots);
        // Created before invalidateAll so the first pass finds a non-null wrapper to set on the
        // button.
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidate bit. It alone attaches the button listener, and because
            // the masks 0x9 and 0xa both contain it, a full pass refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id. Any id not listed leaves variableSet false.
        boolean variableSet = true;
        if (BindingVariables.scratchListener == variableId) {
            setScratchListener((ScratchListener) variable);
        }
        else if (BindingVariables.startClickListener == variableId) {
            setStartClickListener((OnStartClickListener) variable);
        }
        else if (BindingVariables.clickHandler == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScratchListener(@Nullable ScratchListener ScratchListener) {
        this.scratchListener = ScratchListener;
        synchronized(this) {
            // Bit changes happen under the lock because executeBindings clears the flags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.scratchListener);
        super.requestRebind();
    }
    @Override
    public void setStartClickListener(@Nullable OnStartClickListener StartClickHandler) {
        this.startClickListener = StartClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.startClickListener);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so this rebind changes no view. The new
            // handler is used from the next click on, through onBindingClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together, so a setter running during this pass re-marks its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once keeps this pass consistent if a setter replaces it midway.
        ScratchListener ScratchListener = scratchListener;
        OnStartClickListener StartClickHandler = startClickListener;

        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        // Example: after setScratchListener alone the flags are 0x1. 0x1 & 0x9 is nonzero, so the
        // scratch view is updated; 0x1 & 0xa is 0, so the tutorial is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            this.scratchView.setScratchListener(ScratchListener);
        }
        // 0xa covers setStartClickListener (0x2) and full invalidate (0x8). A null listener is
        // passed to the tutorial as null.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tutorial.setStartClickListener(StartClickHandler);
        }
    }
    // callback impls
    @Override
    public final void onBindingClick(int sourceId , View callbackArg_0) {
        // callback: button
        // localize variables for thread safety
        boolean clickHandlerJavaLangObjectNull = false;
        ClickHandler clickHandler = this.clickHandler;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, the click does nothing.
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }
    /**
     * Assigned once in the constructor and set on the button only on full-invalidate passes.
     */
    private final android.view.View.OnClickListener clickListener;
    /* flag mapping
        flag 0 (0x1L): scratchListener
        flag 1 (0x2L): startClickListener
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
