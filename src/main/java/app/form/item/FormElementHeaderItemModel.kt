/*
 * Header form element with an optional title and subtitle, view type 3 and a fixed id.
 */
package app.form.item

data class FormElementHeaderItemModel(
    val title: String?,
    val subtitle: String?,
) : FormElementModel {

    override val viewType: Int = 3
    override val id = ID

    /**
     * JvmName makes the JVM getter hasTitle instead of getHasTitle, and the same applies to
     * hasSubtitle below.
     */
    @get:JvmName("hasTitle")
    val hasTitle = title != null
    @get:JvmName("hasSubtitle")
    val hasSubtitle = subtitle != null

    companion object {
        private const val ID = "id_title"
    }
}
