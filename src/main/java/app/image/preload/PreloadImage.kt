/*
 * Holds a source URL and the target width and height for one preload.
 */
package app.image.preload

data class PreloadImage(val url: String, val width: Int, val height: Int)
