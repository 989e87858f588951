/*
 * One-shot requests from the dialog ViewModel: open a link, dismiss, or close the participation.
 */
package renvolio

import de.braletix.app.domain.participation.WelteVelIntention

sealed class WelteVelEvent {
    data class Link(val url: String) : WelteVelEvent()
    object Dismiss : WelteVelEvent()
    data class CloseParticipation(val intention: WelteVelIntention) :
        WelteVelEvent()
}
