package app.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts between dp and px with the device's display density. */
object DimenUtil {

    private val density: Float get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    fun dpToPx(dp: Float): Float = dp * density

    fun dpIntToPx(dp: Int): Float = dp * density

    fun toPx(dp: Int): Int = dpToPx(dp)

    fun dp(dp: Int): Int = dpToPx(dp)

    fun pxToDp(px: Float): Float = px / density

    fun pxToDp(px: Int): Float = px / density

    /** The height that keeps [aspectRatio] (width / height) at the given width. */
    fun heightForAspectRatio(width: Int, aspectRatio: Float): Int = (width / aspectRatio).roundToInt()
}

@JvmName("dpIntToPx")
fun dpToPx(dp: Int): Int = DimenUtil.dpToPx(dp)

fun Int.dpToPx(): Int = DimenUtil.dpToPx(this)

val Int.dpToPx: Int get() = DimenUtil.dpToPx(this)

fun Float.pxToDp(): Float = DimenUtil.pxToDp(this)

fun Int.dp2px(): Int = DimenUtil.dpToPx(this)
