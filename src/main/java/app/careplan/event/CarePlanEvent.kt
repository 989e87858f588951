/*
 * Closed hierarchy of care-plan screen events, grouped into text changes and clicks so a when over
 * it stays exhaustive.
 */
package app.careplan.event

sealed class CarePlanEvent {

    sealed class TextEvent : CarePlanEvent() {
        data class TextChange(val value: String) : TextEvent()
    }

    sealed class ClickEvent : CarePlanEvent() {
        object BackClick : ClickEvent()
        object SkipClick : ClickEvent()
        data class LinkClick(val url: String) : ClickEvent()
        object ContinueClick : ClickEvent()
    }
}
