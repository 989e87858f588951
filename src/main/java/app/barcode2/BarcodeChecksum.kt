/*
 * Appends a check digit computed from a barcode's first six characters.
 */
package app.barcode2

object BarcodeChecksum {

    // Digits are weighted alternately with 1 and 2.
    private fun computeCheckDigit(first12: String): String {
        val sum6triple = first12.foldIndexed(0) { index, acc, char ->
            val weight = 1 + index % 2
            val d = char.toString().toInt()
            // Adds the digit sum of each product, so 7 weighted 2 adds 1 + 4.
            acc + d * weight / 10 + d * weight % 10
        }

        val rest = sum6triple % 10

        // A remainder of 0 yields 0; "123456" sums to 24, which yields 6.
        val checksum = if (rest > 0) 10 - rest else rest

        return "$checksum"
    }

    fun withCheckDigit(barcode: String): String {
        val eoan12 = barcode.take(6)
        return eoan12 + computeCheckDigit(eoan12)
    }

}
