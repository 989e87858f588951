package energylabel

/**
 * An energy efficiency label as EnergyLabelView draws it: the class letter, the number of plus
 * signs after it (old labels only), the background colour and whether it is the 2021 label.
 */
class EnergyLabel(
    private val rating: Rating,
    private val score: Int,
    private val color: String,
    private val isNew: Boolean,
) {
    fun rating() = rating

    fun score() = score

    fun color() = color

    fun isNew() = isNew

    enum class Rating { A, B, C, D, E, F, G }

    override fun equals(other: Any?) = other is EnergyLabel &&
        rating == other.rating && score == other.score && color == other.color && isNew == other.isNew

    override fun hashCode() = listOf(rating, score, color, isNew).hashCode()
}
