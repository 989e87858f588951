/*
 * Actions for the how-it-works screen: continue, open a link, or dismiss.
 */
package loyalty.howitworks

sealed class HowItWorksAction {
    object Continue: HowItWorksAction()
    data class Link(val url: String): HowItWorksAction()
    object Dismiss: HowItWorksAction()
}
