package app.form.item

/**
 * One row of a raffle or survey form; viewType picks the layout in RaffleFormAdapter.
 */
interface FormElementModel {
    val viewType: Int
    val id: String
}
