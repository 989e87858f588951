package ui.text.style

/**
 * Geometric transform of text: a horizontal scale [scaleX] and a horizontal skew [skewX].
 */
class TextGeometricTransform(
  /* Transform width by scaleX factor */
  val scaleX: Float = 1f,

  /* Horizontal skew factor */
  val skewX: Float = 0f
) {
  companion object {
    val Default = TextGeometricTransform()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextGeometricTransform) return false
    if (scaleX != other.scaleX) return false
    return skewX == other.skewX
  }

  /**
   * Hashes exactly the two fields that equals compares, as 31 * hash(scaleX) + hash(skewX).
   */
  override fun hashCode(): Int = scaleX.hashCode() * 31 + skewX.hashCode()

  override fun toString(): String = "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
}
