/*
 * Models one consent checkbox row. Its expand, info and link clicks go to a ConsentItemListener,
 * and the item passes itself so the listener can tell which option of which element fired.
 */
package app.form.item

import links.UrlClickListener

data class ConsentItemItemModel(
    var isChecked: Boolean,
    var isExpanded: Boolean,
    val isRequired: Boolean,
    val optionId: String,
    val parentElementId: String,
    private val showExpandButton: Boolean,
    val text: String,
    val title: String?,
    private val listener: ConsentItemListener
) : UrlClickListener {
    fun isShowExpandButton() = showExpandButton
    /**
     * Null when title is null, so this is a nullable Boolean rather than false.
     */
    val titleNotBlank = title?.isNotBlank()

    fun onExpandClick() = listener.onExpandClick(this)
    fun onInfoClick() = listener.onInfoClick(this)

    override fun onUrlClick(url: String) = listener.onUrlClick(url)

    interface ConsentItemListener : UrlClickListener {
        fun onInfoClick(item: ConsentItemItemModel)
        fun onExpandClick(item: ConsentItemItemModel)
    }
}
