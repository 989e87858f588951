/*
 * Closed set of expert screen events; only Link carries data, a url string, while the rest are
 * singletons.
 */
package expert.ui

sealed class ExpertScreenEvent {

    object OpenScheduledCalls: ExpertScreenEvent()

    object OpenThreads : ExpertScreenEvent()

    object CreateInquiry : ExpertScreenEvent()

    data class Link(val url: String) : ExpertScreenEvent()

    object OpenNotifications : ExpertScreenEvent()

    object OpenProfile : ExpertScreenEvent()
}
