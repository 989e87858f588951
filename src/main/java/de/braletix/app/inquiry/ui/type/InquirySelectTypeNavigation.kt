package de.braletix.app.inquiry.ui.type

/**
 * Where the type selection leads: back, or on with the first (video call) or second (message)
 * inquiry type set as the draft.
 */
sealed class InquirySelectTypeNavigation {
    object Back : InquirySelectTypeNavigation()

    object FirstType : InquirySelectTypeNavigation()

    object SecondType : InquirySelectTypeNavigation()
}
