/*
 * Form element with view type 9 that carries images, titles, a minimum collectible count and
 * tutorial visibility. Its onClick, an override from LorraDorElement, passes this element to the
 * LorraDorListener.
 */
package app.form.item

import app.lorrador.LorraDorElement

data class LorraDorElementItemModel(
    override val id: String,
    val minCollectibleCount: Int,
    val backgroundImage: String,
    val buttonTitle: String?,
    val descriptionHtml: String?,
    val collectibleImage: String,
    val collectorImage: String,
    val isTutorialVisible: Boolean = true,
    val startButtonTitle: String,
    private val lorraDorListener: LorraDorListener,
) : FormElementModel, LorraDorElement {

    override val viewType: Int = 9

    override fun onClick() {
        lorraDorListener.onLorraDorClick(this)
    }

    interface LorraDorListener {
        fun onLorraDorClick(element: FormElementModel)
    }
}
