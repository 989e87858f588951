/*
 * Builds analytics payloads for the coupon activation-status and dashboard views. Each click or
 * screen payload puts the caller's title under detail key "9". dashboardScreen sends only the
 * screen name, with no details.
 */
package app.analytics3

import app.analytics5.TrackingEvent
import app.analytics5.TrackingScreen
import tracking.TrackingDetail

/**
 * The click event's name is the activation-status screen name plus a ".clicked" suffix.
 */
fun activationStatusClicked(title: String) =
    TrackingEvent("profile.bbw_coupon.activation_status.clicked", listOf(TrackingDetail(key = "9", value = title)))

fun activationStatusScreen(title: String) =
    TrackingScreen("profile.bbw_coupon.activation_status", listOf(TrackingDetail(key = "9", value = title)))

fun rewardClicked(title: String) =
    TrackingEvent("profile.bbw_dashboard.reward.clicked", listOf(TrackingDetail(key = "9", value = title)))

fun onlineShopClicked(title: String) =
    TrackingEvent("profile.bbw_dashboard.onlineshop.clicked", listOf(TrackingDetail(key = "9", value = title)))

fun dashboardScreen() =
    TrackingScreen("profile.bbw_dashboard")
