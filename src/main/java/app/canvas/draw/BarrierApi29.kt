package app.canvas.draw

import android.graphics.Canvas
import androidx.annotation.RequiresApi

/**
 * The public barrier calls of API 29: enableZ is the reorder barrier, disableZ the inorder one.
 */
@RequiresApi(29)
internal object BarrierApi29 {
    fun insertBarrier(canvas: Canvas, enable: Boolean) {
        if (enable) canvas.enableZ() else canvas.disableZ()
    }
}
