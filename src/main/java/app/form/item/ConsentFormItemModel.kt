/*
 * Form element that groups consent items under one id, with view type 6.
 */
package app.form.item

data class ConsentFormItemModel(
    override val id: String,
    val items: List<ConsentItemItemModel>,
) : FormElementModel {

    override val viewType: Int = 6
}
