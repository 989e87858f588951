package app.listeners

/** Told how much of the scratch card is cleared, as a share from 0 to 1. */
interface ScratchListener {
    fun onScratch(percent: Float)
}
