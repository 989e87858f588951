package progress

import androidx.annotation.RawRes

/**
 * The call SDK's progress screen settings, filled in by the app's progress config.
 */
class CallSdkProgressViewDisplayData {
    var animations: Animations = Animations.Set()

    sealed class Animations {
        /** Lottie animations, one of which is played at random. */
        class Set(@RawRes vararg val resIds: Int) : Animations()
    }
}
