/*
 * Splits a code into groups of three separated by single spaces. For example, "1234567" becomes
 * "123 456 7", and an empty code stays empty.
 */
package app.loyalty.mapping

class CardNumberFormatter {

    // Inserts a space before every third character
    fun format(code: String) =
        code.mapIndexed { i, c ->
            c.toString().let { if (i == 0 || i % GROUP_SIZE != 0) it else " $it" }
        }.fold(StringBuilder()) { sb, s -> sb.append(s) }.toString()

    companion object {
        private const val GROUP_SIZE = 3
    }
}
