package app.lorrador

/**
 * A catch game element whose start button reports its click through [onClick].
 */
interface LorraDorElement {
    fun onClick()
}
