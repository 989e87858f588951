/*
 * Bundles the content for the inquiry send animation; only the icon must be given, and the advice
 * item and texts default to null.
 */
package app.inquiry3

import app.advice.AdviceItemModel
import app.text.TextWrapper

data class InquirySendAnimationContent(
    val adviceWidgetItemModel: AdviceItemModel? = null,
    val animationIcon: Int,
    val animationButton: TextWrapper? = null,
    val animationTitle: TextWrapper? = null,
    val animationDescription: TextWrapper? = null
)
