/*
 * Returns the seven characters at indices 6 through 12 of a barcode.
 */
package app.barcode2

object ArticleNumberExtractor {

    fun extractArticleNumber(barcode: String): String {
        return barcode.substring(6..12)
    }

}
