/*
 * Commands the awareness dialog view model sends to its host through getActions.
 */
package app.awareness.dialog

sealed class DialogAction {

    object Hide : DialogAction()

    object EnableNotifications : DialogAction()

    data class PlayStore(val targetUrl: String?) : DialogAction()

    data class Link(val url: String) : DialogAction()
}
