/*
 * Wraps a numeric font weight from 1 to 1000 and orders and compares it by that number alone. It
 * also offers the nine standard weights from 100 to 900 as shared instances.
 */
package app.font

class FontWeight(val weight: Int): Comparable<FontWeight> {
    /**
     * Any value outside 1..1000 throws IllegalArgumentException at construction, for example
     * FontWeight(0) or FontWeight(1001).
     */
    init {
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    override fun compareTo(other: FontWeight): Int {
        return this.weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    /**
     * The weight itself is the hash, so FontWeight(700).hashCode() is 700.
     */
    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val Thin= FontWeight(100)
        val ExtraLight = FontWeight(200)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)

        /**
         * The aliases point to the same instances as the names above, so they are identical by
         * reference as well.
         */
        val ThinAlias = Thin
        val LightAlias = Light
        val NormalAlias = Normal
        val MediumAlias = Medium
        val BoldAlias = Bold
        val BlackAlias = Black

        /**
         * Holds the nine weights in ascending order, from 100 to 900.
         */
        val AllWeights = listOf(
            ThinAlias,
            ExtraLight,
            LightAlias,
            NormalAlias,
            MediumAlias,
            SemiBold,
            BoldAlias,
            ExtraBold,
            BlackAlias
        )
    }
}
