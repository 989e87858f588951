/*
 * Disclaimer form element with view type 7 that passes link clicks in its text to the supplied
 * listener.
 */
package app.form.item

import links.UrlClickListener

data class DisclaimerItemModel(
    val disclaimer: String,
    private val listener: UrlClickListener,
) : FormElementModel, UrlClickListener {

    override val viewType: Int = 7
    /**
     * Fixed id, so every disclaimer instance reports the same id.
     */
    override val id = ID

    override fun onUrlClick(url: String) = listener.onUrlClick(url)

    companion object {
        private const val ID = "id_disclaimer"
    }
}
