/*
 * Step button form element with view type 1 and a fixed id; a click calls the ButtonListener with
 * no arguments.
 */
package app.form.item

data class FormStepButtonItemModel(
    val title: String,
    val isEnabled: Boolean,
    private val listener: ButtonListener
) : FormElementModel {

    override val viewType: Int = 1
    override val id = ID

    fun onClick() = listener.onButtonClick()

    interface ButtonListener {
        fun onButtonClick()
    }

    companion object {
        private const val ID = "id_button"
    }
}
