/*
 * Builds the tracking screen name for the gallery image at index i.
 */
package app.gallery.media

import app.analytics5.TrackingScreen

fun imageItem(i: Int): TrackingScreen {
    return TrackingScreen("media_gallery.image.$i")
}
