/*
 * Read-only view of the milestone animation that screens draw from.
 */
package app.list4

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class MilestonesAnimationData(
    val items: List<Item>
) {
    /**
     * Keeps each State private and exposes only its current value through a getter. Reading a
     * getter during composition subscribes the caller to that value's changes.
     */
    class Item {
        constructor(
            progress: State<Float>,
            dotOneColor: State<Color>,
            dotTwoColor: State<Color>,
            dotThreeColor: State<Color>,
            dotFourColor: State<Color>,
            showAsActive: State<Boolean>
        ) {
            // Stores the State holders themselves, not their values, so later animation frames
            // stay visible through the getters.
            this.progress = progress
            this.dotOneColor = dotOneColor
            this.dotTwoColor = dotTwoColor
            this.dotThreeColor = dotThreeColor
            this.dotFourColor = dotFourColor
            this.showAsActive = showAsActive
        }


        private val progress: State<Float>
        fun getProgress(): Float = progress.value

        private val dotOneColor: State<Color>
        fun getDotOneColor() = dotOneColor.value

        private val dotTwoColor: State<Color>
        fun getDotTwoColor() = dotTwoColor.value

        private val dotThreeColor: State<Color>
        fun getDotThreeColor() = dotThreeColor.value

        private val dotFourColor: State<Color>
        fun getDotFourColor() = dotFourColor.value

        private val showAsActive: State<Boolean>
        fun getShowAsActive() = showAsActive.value
    }
}
