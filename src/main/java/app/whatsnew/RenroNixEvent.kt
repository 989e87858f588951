package app.whatsnew

import androidx.annotation.IntRange

/** { Event } */
sealed class RenroNixEvent {

    /** { Button click event } */
    sealed class ButtonClick : RenroNixEvent()

    /** { Page related events } */
    sealed class PageEvent : RenroNixEvent()

    /** { Goes to next page or closes if current is the last } */
    object NextClick : ButtonClick()

    /** { On screen page visible } */
    data class PageVisible(
        @IntRange(from = 0)
        val page: Int,
    ) : PageEvent()
}
