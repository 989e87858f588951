/*
 * Abstract data-binding base for the intro video layout. It keeps final references to the
 * thumbnail, play and pause buttons, controls layout, time label and video view. It also has a
 * protected VideoViewModel slot that subclasses such as VideoPlayerBinding fill through
 * setViewModel. The static bind resolves the binding for an existing root view through
 * LayoutIds.VIDEO, and inflate uses the default component.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.di8.LayoutIds;
import de.braletix.app.auth.ui.introvideo.VideoViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class VideoBinding extends ViewDataBinding {
    protected VideoViewModel presenter;
    public final ImageView thumbnail;
    public final MaterialButton playButton;
    public final com.google.android.material.button.MaterialButton pauseButton;
    public final androidx.constraintlayout.widget.ConstraintLayout controls;
    public final MaterialTextView timeLabel;
    public final android.widget.VideoView videoView;
    /**
     * ViewDataBinding sizes its observer table from _localFieldCount, and then the views are
     * stored once in final fields.
     */
    protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnail, MaterialButton playButton, com.google.android.material.button.MaterialButton pauseButton, View presenterControls, androidx.constraintlayout.widget.ConstraintLayout controls, MaterialTextView timeLabel, com.google.android.material.textview.MaterialTextView viewtTimeLabel, android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.controls = controls;
        this.timeLabel = timeLabel;
        this.videoView = videoView;
    }
    public abstract void setViewModel(VideoViewModel presenter);

    public static VideoBinding inflate(View rootView) {
        return bind(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoBinding bind(View rootView, Object bindingComponent) {
        // Throws ClassCastException if LayoutIds.VIDEO resolves to a class that is not a
        // VideoBinding.
        return (VideoBinding)ViewDataBinding.bind(bindingComponent, rootView, LayoutIds.VIDEO);
    }

}
