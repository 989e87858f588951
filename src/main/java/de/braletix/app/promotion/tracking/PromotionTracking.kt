/*
 * Builds the tracking screen for promotion activation, a new instance on each call.
 */
package de.braletix.app.promotion.tracking

import app.analytics5.TrackingScreen

fun promotionActivationScreenEvent(): TrackingScreen = TrackingScreen("promotion.activation")
