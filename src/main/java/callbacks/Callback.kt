package callbacks

/** Called when a piece of work is done. */
interface Callback {
    fun onDone()
}
