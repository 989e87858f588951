package progress

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import text.CallSdkText

/**
 * The call SDK's progress screen settings, filled in by the app's progress config, and what the
 * progress view shows from them.
 */
class CallSdkProgressViewDisplayData {
    var animations: Animations = Animations.Set()

    /** The label under the icon; null shows none. */
    var text: CallSdkText? = null

    /** Whether the label gets animated dots. */
    var animate: Boolean = false

    var visible: Boolean = true

    /** One of the animations, or no icon when the set is empty. */
    val icon: Icon
        get() = when (val animations = animations) {
            is Animations.Set -> if (animations.resIds.isEmpty()) Icon.None else Icon.Animation(*animations.resIds)
        }

    sealed class Animations {
        /** Lottie animations, one of which is played at random. */
        class Set(@RawRes vararg val resIds: Int) : Animations()
    }

    sealed class Icon {
        class Animation(@RawRes vararg val frames: Int) : Icon()

        class Drawable(@DrawableRes val resId: Int) : Icon()

        object None : Icon()
    }
}
