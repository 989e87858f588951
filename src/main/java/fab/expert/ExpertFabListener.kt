package fab.expert

/** Told when the expert button of a screen is pressed. */
interface ExpertFabListener {
    fun onExpertFabClick()
}
