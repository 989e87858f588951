package app.mapper

/**
 * The inquiry kinds that the expert menu offers.
 */
enum class InquiryAction {
    FIRST_INQUIRY_BUTTON,
    MESSAGE,
    STANDARD,
    VIDEO,
}
