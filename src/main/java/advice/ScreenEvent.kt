/*
 * Screen events nested in sealed groups, so a handler can match a whole group, such as any
 * LinkEvent, or a single case.
 */
package advice

sealed class ScreenEvent {
    object Back : ScreenEvent()

    sealed class OptionEvent : ScreenEvent() {
        data class OptionChange(val type: de.braletix.app.data.graphql.type.ChannelType) : OptionEvent()
    }

    sealed class LinkEvent : ScreenEvent() {
        data class UrlClick(val url: String) : LinkEvent()

        object Open : LinkEvent()
        object Dismissed : LinkEvent()
    }
}
