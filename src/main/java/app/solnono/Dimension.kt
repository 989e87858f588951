package app.solnono

/** The size of a video stream or of the view that shows it, in pixels. */
data class Dimension(val width: Int, val height: Int)
