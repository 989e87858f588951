package app.form.item

/**
 * A list selection of a form: its options, shown as rows.
 */
data class ListElementModel(
    override val id: String,
    val options: List<ListSelectAction>,
) : FormElementModel {
    override val viewType: Int = 5
}
