package app.listeners

/** Told when a game's finish button is clicked. */
interface ClickHandler {
    fun onClick()
}
