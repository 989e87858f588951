package app.lorrador

/** Told by the catch game each time the collector catches a falling item. */
interface CatchListener {
    fun onCatch()
}
