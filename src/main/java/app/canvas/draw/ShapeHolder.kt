package app.canvas.draw

/**
 * Holds no state, so one instance is shared by every caller.
 */
private val RECTANGLE_SHAPE = object : CanvasShape {
    override fun createOutline(
        size: Long,
        layoutDirection: a3.q_2,
        density: a3.d_2
    ) = Outline.Rectangle(t1.m_2.c(size))

    override fun toString(): String = "RectangleShape"
}

fun getRectangleShape(): CanvasShape = RECTANGLE_SHAPE
