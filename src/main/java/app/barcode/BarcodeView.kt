/*
 * Draws a barcode as a bitmap the size of the view and shows it as the view's image. The text
 * comes from the BarcodeView_barcode XML attribute or from setBarcode. dispatchDraw calls
 * renderBarcode while hasRendered is false, and a successful render sets that flag, so later draws
 * keep the same bitmap until setBarcode clears it again. In night mode the bar and space colors
 * are swapped.
 */
package app.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.isUnderTest
import extensions.isDarkText as isNightMode
import di.CatchViewDrawables
import di.StyleableIds
import com.google.zxing.oned.EAN13Writer as BarcodeWriter
import logging.Logger

class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Created on the first render.
     */
    private val writer by lazy { BarcodeWriter() }
    private var hasRendered = false

    private var barcodeText: CharSequence? = null

    companion object {
        private val BLACK_PAINT = Paint().apply { color = Color.BLACK }
        private val WHITE_PAINT = Paint().apply { color = Color.WHITE }
    }

    init {
        // In the layout editor only a placeholder background is shown, and the XML attributes are
        // not read.
        if (isInEditMode) {
            setBackgroundResource(CatchViewDrawables.barcodePlaceholder)
        } else {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.BarcodeView,
                defStyle,
                0
            )
            barcodeText = typedArray.getText(StyleableIds.BarcodeView_barcode)
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Rendering is skipped under test and once a bitmap is in place, so the first draw that
        // has both a size and text builds it.
        if (!isUnderTest() && !hasRendered) {
            renderBarcode()
        }
    }

    private fun renderBarcode() {
        // With a zero size, or with null or empty text, the image is cleared and hasRendered stays
        // false, so a later draw tries again.
        if (width > 0 && height > 0 && barcodeText?.isNotEmpty() == true) {
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            val barcodeBits = writer.encode(barcodeText.toString())
            // Each bit gets an equal slice of the width, and each bar is drawn at full height. For
            // example, 400 px over 100 bits gives 4 px per bit. By day a set bit is drawn black
            // and a clear bit white.
            val rectWidth = width.toFloat() / barcodeBits.size.toFloat()
            var left = 0f
            var right = rectWidth
            barcodeBits.forEach { bitValue ->
                canvas.drawRect(
                    left,
                    0f,
                    right,
                    height.toFloat(),
                    // bar colors are inverted in night mode
                    when {
                        context.isNightMode() && bitValue -> WHITE_PAINT
                        context.isNightMode() && bitValue.not() -> BLACK_PAINT
                        bitValue -> BLACK_PAINT
                        else -> WHITE_PAINT
                    },
                )
                left += rectWidth
                right += rectWidth
            }
            setImageBitmap(bitmap)
            hasRendered = true
        } else {
            setImageBitmap(null)
            hasRendered = false
        }
    }

    fun setBarcode(barcode: String?) {
        Logger.appLogSink.i("barcode=$barcode")
        barcodeText = barcode
        hasRendered = false
        invalidate()
    }

}
