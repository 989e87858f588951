package de.braletix.app.style.ui.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.google.zxing.oned.Code128Writer as BarcodeWriter

import de.braletix.app.style.R

import extensions.isDarkText as isNightMode

import logging.Logger

import app.extensions.isUnderTest

/**
 * This class can draw a Barcode onto a canvas object.
 * Use this class when you want to draw a barcode into a dialog,
 * a view or as view component.
 */
class BarcodeView : AppCompatImageView {

    private var barcodeText: CharSequence? = null
    private val writer: BarcodeWriter by lazy {
        BarcodeWriter()
    }

    companion object {
        /**
         * These paints are shared by every instance and are only read while drawing.
         */
        private val blackPaint = Paint().apply {
            color = Color.BLACK
        }

        private val whitePaint = Paint().apply {
            color = Color.WHITE
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {

        if (isInEditMode) {
            setBackgroundResource(R.drawable.barcode_preview) // Display fake image in layout editor
        } else {
            // Styled attributes are read only outside the layout editor, where the preview
            // drawable is shown instead.
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BarcodeView,
                defStyle,
                0
            )
            barcodeText = typedArray.getText(R.styleable.BarcodeView_barcode)
            typedArray.recycle()
        }
    }

    /**
     * Draws a very simple barcode.
     */
    private fun drawBarcode() {
        // Before the first layout the size is zero, and Bitmap.createBitmap rejects a zero width
        // or height. In that case, or with null or empty text, the image is cleared instead.
        if (width <= 0 || height <= 0 || barcodeText.isNullOrEmpty()) {
            // Nothing to do.
            setImageBitmap(null)
            return
        }

        // RGB_565 has no alpha channel. Only opaque black and white are painted, so two bytes per
        // pixel are enough.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        val bars = writer.encode(barcodeText.toString())
        var l = 0F
        // Bars share the width equally and may be fractional. For example, 300 px and 120 bars
        // give 2.5 px per bar.
        val delta = width.toFloat() / bars.size
        val h = height.toFloat()
        for (isBlack in bars) {
            // Colors are inverted in night mode
            val p = if (context.isNightMode()) {
                if (isBlack) {
                    whitePaint
                } else {
                    blackPaint
                }
            } else {
                if (isBlack) {
                    blackPaint
                } else {
                    whitePaint
                }
            }
            canvas.drawRect(l, 0F, l + delta, h, p)
            // The left edge accumulates as a float, so each rect starts where the previous ended
            // and no gaps appear.
            l += delta
        }
        setImageBitmap(bitmap)
    }

    //
    // ------------------------------------------------------------------------------------------------
    // View override
    // ------------------------------------------------------------------------------------------------
    //

    /**
     * This method is called to render the view's contents and its ability to build
     * the barcode is based on that.
     *
     * @param canvas  The current UI Canvas object.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // While rendering is disabled, the previously set bitmap stays in place.
        if (!isUnderTest()) {
            drawBarcode()
        }
    }

    //
    // ------------------------------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------------------------------
    //

    /**
     * This method sets the actual barcode text.
     *
     * @param barcode   The barcode's text field that should be rendered.
     */
    fun setBarcode(barcode: String?) {
        Logger.i("barcode=$barcode")
        barcodeText = barcode
        // Redraw so that dispatchDraw rebuilds the bitmap from the new text.
        invalidate()
    }
}
