package app.listeners.start

/** Told when the start button of a game's tutorial is tapped. */
fun interface OnStartClickListener {
    fun onStartClick()
}
