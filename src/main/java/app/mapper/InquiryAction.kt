package app.mapper

/** The kind of inquiry that the expert menu's buttons start. */
enum class InquiryAction {
    FIRST_INQUIRY_BUTTON,
    MESSAGE,
    STANDARD,
    VIDEO,
}
