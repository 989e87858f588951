package energylabel

/**
 * Turns the label of a product response into the label the views draw. A text like "A++" gives
 * class A with score 2; a text whose first letter is no class from A to G gives no label.
 */
class EnergyLabelMapper {

    fun map(label: app.content.EnergyLabel?): EnergyLabel? {
        if (label == null) return null
        val text = label.text.trim()
        val rating = EnergyLabel.Rating.values().firstOrNull { it.name == text.take(1).uppercase() }
            ?: return null
        return EnergyLabel(
            rating = rating,
            score = text.count { it == '+' },
            color = label.color,
            isNew = label.showClassRange,
        )
    }
}
