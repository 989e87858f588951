package app.inquiry2

/**
 * Start and end progress values of an inquiry.
 */
data class InquiryProgress(
    val start: Float, 
    val end: Float
) {
    /**
     * Orders by end alone; start plays no part in the comparison.
     */
    fun compareEnd(other: InquiryProgress) = end.compareTo(other.end)

    companion object {
        val ZERO = InquiryProgress(0f, 0f)
    }
}
