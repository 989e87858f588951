/*
 * Maps a barcode to a seven-character code chosen by its detected format; unknown formats are
 * logged and give null.
 */
package app.barcode2

import app.barcode2.BarcodeFormatDetector.BarcodeFormat
import logging.Logger

class BarcodeNormalizer {

    fun normalize(barcode: String): String? {
        val format = BarcodeFormatDetector.detectFormat(barcode)
        return when (format) {
            BarcodeFormat.ITF_14 -> BarcodeChecksum.withCheckDigit(barcode)
            // Indices 6 to 12 are the seven characters right after the six leading zeros.
            BarcodeFormat.ITF_24 -> ArticleNumberExtractor.extractArticleNumber(barcode)
            BarcodeFormat.UNKNOWN -> {
                Logger.log("Unknown barcode format [$barcode]")
                null
            }
        }
    }

}
