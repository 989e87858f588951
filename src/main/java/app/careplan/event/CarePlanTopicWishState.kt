/*
 * Immutable screen state for the topic-wish input; its defaults give an idle screen with a
 * disabled button.
 */
package app.careplan.event

import app.info.ScreenState

data class CarePlanTopicWishState(
    val progressState: ScreenState = ScreenState.Idle,
    val isButtonInProgress: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val isTablet: Boolean = false,
    val topicWish: String = DEFAULT,
) {
    companion object {
        private const val DEFAULT = ""
    }
}
