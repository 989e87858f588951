/*
 * Describes a font stored under a resource id, together with the weight and style it reports
 * through FontDescriptor; two instances are equal only when all three match.
 */
package app.font

class ResourceFont(
    val resId: Int,
    private val weight: FontWeight,
    private val style: Int
) : FontDescriptor {

    override fun getWeight(): FontWeight = weight

    override fun getStyle(): Int = style

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false

        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Example: resId 1, FontWeight.Normal and style 0 give (31 * 1 + 400) * 31 + 0 = 13361.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + weight.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceFont(resId=$resId, weight=$weight, style=$style)"
    }
}
