/*
 * Declares the views of the game screen (a Lottie animation, an image, a button, a scratch view, a
 * motion layout and a tutorial) plus three listener slots that subclasses fill through the
 * abstract setters. The constructor fills the public final fields from its view arguments. inflate
 * always passes the default binding component to inflateWithComponent, which casts the
 * ViewDataBinding that inflateInternal builds for LayoutIds.gameLayout.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.listeners.ClickHandler;
import app.listeners.ScratchListener;
import app.listeners.start.OnStartClickListener;
import de.braletix.app.style.ui.game.GameTutorial;
import de.braletix.app.style.ui.game.MultiListenerMotionLayout;
import de.braletix.app.style.ui.game.scratchgame.ScratchView;
import di.LayoutIds;

public abstract class GameLayoutBinding extends ViewDataBinding {


    // variables
    protected ScratchListener scratchListener;
    protected OnStartClickListener startClickListener;
    protected ClickHandler clickHandler;

    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ScratchView scratchView;
    @NonNull
    public final MultiListenerMotionLayout motionLayout;
    @NonNull
    public final GameTutorial tutorial;

    /**
     * localFieldCount is the number of observable slots tracked for change callbacks; the subclass
     * passes 0.
     */
    protected GameLayoutBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animation, AppCompatImageView image, MaterialButton button, FrameLayout frame, ScratchView scratchView, MultiListenerMotionLayout motionLayout, GameTutorial tutorial) {
        super(bindingComponent, root, localFieldCount);

        this.animation = animation;
        this.image = image;
        this.button = button;
        this.scratchView = scratchView;
        this.motionLayout = motionLayout;
        this.tutorial = tutorial;
    }

    /**
     * Each implementation stores the value, sets its own dirty bit and requests a rebind. Null
     * values are accepted.
     */
    public abstract void setScratchListener(@Nullable ScratchListener scratchListener);
    public abstract void setStartClickListener(@Nullable OnStartClickListener startClickListener);
    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

    @NonNull
    public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns whatever inflateInternal produced for LayoutIds.gameLayout, cast to this type.
     */
    @NonNull
    @Deprecated
    public static GameLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object savedBindingComponent) {
        return (GameLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.gameLayout, root, attachToRoot, savedBindingComponent);
    }

}
