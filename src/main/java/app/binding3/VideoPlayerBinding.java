/*
 * Concrete binding that reflects a VideoViewModel. Three LiveData values drive the time label
 * text, the drawable at the label's start and the thumbnail's visibility, and three click
 * listeners call play, stop or pause on the model. setViewModel, invalidateAll and the LiveData
 * callbacks routed by onFieldChange set bits in dirtyFlags under the object's lock.
 * executeBindings later clears those bits and updates only the affected views. Clicks come back
 * through onClick with the id each listener was built with.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import callback.ClickListener;
import app.di8.BR;
import app.di8.ViewIds;
import de.braletix.app.auth.ui.introvideo.VideoViewModel;

public class VideoPlayerBinding extends VideoBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the eight-entry array that mapBindings fills, here slots 5
     * to 7.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.VIDEO_VIEW, 5);
        viewsWithIds.put(ViewIds.CONTROLS, 6);
        viewsWithIds.put(ViewIds.TIME_LABEL, 7);
    }
    private final android.view.View.OnClickListener pauseListener;
    private final android.view.View.OnClickListener playListener;
    private final android.view.View.OnClickListener stopListener;

    // 0x1: time text, 0x2: play icon, 0x4: playing flag, 0x8: view model, 0x10: invalidate all
    private long dirtyFlags = -1L;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 3 is the number of observed LiveData fields, ids 0 to 2 in onFieldChange; bindings[0]
        // becomes controls and bindings[2] becomes timeLabel.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (android.view.View) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[7], (android.widget.VideoView) bindings[5]
        );
        this.thumbnail.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.controls.setTag(null);
        this.timeLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.pauseListener = new ClickListener(this, 0x3);
        this.playListener = new ClickListener(this, 0x1);
        this.stopListener = new ClickListener(this, 0x2);
        // Runs after the listeners exist, since the first pass attaches them under bit 0x10.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: 0x10 alone is enough because every mask in executeBindings
            // includes it.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeType) {
        // Ids match the registration slots in executeBindings: 0 is the time-text LiveData, 1 the
        // play-icon LiveData and 2 the playing LiveData, and each handler below sets the bit for
        // its slot.
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((LiveData<Integer>) object, fieldChangeType);
            case 1 :
                return onDurationChanged((LiveData<Integer>) object, fieldChangeType);
            case 2 :
                return onPositionChanged((LiveData<Boolean>) object, fieldChangeType);
        }
        return false;
    }

    private boolean onPlayingChanged(LiveData<Integer> timeTextRes, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty and asks for a rebind; any
        // other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDurationChanged(LiveData<Integer> icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPositionChanged(LiveData<Boolean> isPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; returning false for any other id tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel(((VideoViewModel) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoViewModel viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            // 0x8 is in all three field masks, so the next pass fetches all three LiveData from
            // the new model and moves the observers over to them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared under the lock, a change that arrives during binding
            // sets new bits for the next pass.
            this.dirtyFlags = 0;
        }
        LiveData<Integer> timeTextRes = null;
        LiveData<Integer> playIconRes = null;
        LiveData<Boolean> isPlaying = null;
        int timeTextRes1 = 0;
        int playIconRes1 = 0;
        Boolean isPlaying1 = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers time text, view model or full refresh. For example, a play-icon emission
            // sets only 0x2, which matches 0x1a but neither 0x19 nor 0x1c, so only the drawable is
            // reapplied.
            if ((dirtyFlags & 0x19L) != 0) {
                if (presenter != null) {
                    timeTextRes = presenter.getTimeTextRes();
                }
                // track time text to dirty flags
                updateLiveDataRegistration(0, timeTextRes);
                if (timeTextRes != null) {
                    // safeUnbox yields 0 for a null value; the int is later given to setText as a
                    // string resource id.
                    timeTextRes1 = ViewDataBinding.safeUnbox(timeTextRes.getValue());
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (presenter != null) {
                    playIconRes = presenter.getPlayIconRes();
                }
                // track play icon to dirty flags
                updateLiveDataRegistration(1, playIconRes);
                if (playIconRes != null) {
                    playIconRes1 = ViewDataBinding.safeUnbox(playIconRes.getValue());
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (presenter != null) {
                    isPlaying = presenter.getPlayingLive();
                }
                // track playing flag to dirty flags
                updateLiveDataRegistration(2, isPlaying);
                if (isPlaying != null) {
                    isPlaying1 = isPlaying.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null playing flag unboxes to false.
            ViewBindingsKt.setVisible(this.thumbnail, ViewDataBinding.safeUnbox(isPlaying1));
        }
        // The listeners never change, so they are attached only on a full refresh: playButton gets
        // the id-2 listener, pauseButton id 3 and timeLabel id 1.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(stopListener);
            this.pauseButton.setOnClickListener(pauseListener);
            this.timeLabel.setOnClickListener(playListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.timeLabel.setText(timeTextRes1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingsKt.setStartDrawableSize(this.timeLabel, playIconRes1, 16);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        boolean viewModelNotNull0 = false;
        switch(callbackId) {
            case 1:
            {
                // localize variables for thread safety
                VideoViewModel viewModel = presenter;
                // Copying presenter once means the null check and the call use the same object
                // even if setViewModel runs in between; with no model set, the click does nothing.
                viewModelNotNull0 = (viewModel) != (null);
                if (viewModelNotNull0) {
                    viewModel.play();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                VideoViewModel viewModel = presenter;
                viewModelNotNull0 = (viewModel) != (null);
                if (viewModelNotNull0) {
                    viewModel.stop();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                VideoViewModel viewModel = presenter;
                viewModelNotNull0 = (viewModel) != (null);
                if (viewModelNotNull0) {
                    viewModel.pause();
                }
                break;
            }
        }
    }
}
