package app.thread.tracking

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen

fun threadItemClickEvent() = TrackingEvent("expert.inbox.thread_tapped")

/** The overview screen, tracked again on each pull to refresh. */
fun threadOverviewRefreshEvent() = TrackingScreen("expert.inbox")

/** The thread detail screen, tracked again on each reload. */
fun threadReloadEvent() = TrackingScreen("expert.thread")

fun threadMessageSelectedEvent() = TrackingEvent("expert.thread.message_tapped")

fun threadUrlClickEvent() = TrackingEvent("expert.thread.link_tapped")

fun threadAddToCartSelectedEvent() = TrackingEvent("expert.thread.add_to_cart_tapped")

fun threadAddToShoppingListSelectedEvent() = TrackingEvent("expert.thread.add_to_shopping_list_tapped")

fun threadDismissalEvent() = TrackingEvent("expert.thread.feedback_dismissed")
