/*
 * Immutable screen state for sending an inquiry; only the progress must be given, the others
 * default to no animation content, Idle and a blank-text title.
 */
package app.inquiry3

import app.info.ScreenState
import app.inquiry2.InquiryProgress
import app.text.TextWrapper
import app.text.TextWrapperFactory

data class InquirySendState(
    val inquiryProgress: InquiryProgress,
    val inquirySendAnimationContent: InquirySendAnimationContent? = null,
    val progressState: ScreenState = ScreenState.Idle,
    val toolbarTitle: TextWrapper = TextWrapperFactory.create(""),
)
