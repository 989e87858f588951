/*
 * Sorts a barcode into ITF_14, ITF_24 or UNKNOWN by its length and a numeric check.
 */
package app.barcode2

import android.annotation.SuppressLint
import app.extensions.isNumeric

object BarcodeFormatDetector {

    private fun String.isItf14(): Boolean {
        return isNumeric() && length == 14
    }

    private fun String.isItf24(): Boolean {
        // Besides having length 24, the code must start with six zeros.
        return isNumeric() && length == 24 && startsWith("000000")
    }

    fun detectFormat(barcode: String): BarcodeFormat {
        // Lengths 14 and 24 exclude each other, so the order of the branches does not matter.
        return when {
            barcode.isItf14() -> BarcodeFormat.ITF_14
            barcode.isItf24() -> BarcodeFormat.ITF_24
            else -> BarcodeFormat.UNKNOWN
        }
    }

    @SuppressLint("MissingKeepAnnotation")
    enum class BarcodeFormat {
        ITF_14, ITF_24, UNKNOWN
    }

}
