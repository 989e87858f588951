/*
 * Holds the inquiry form's screen state as an immutable data class; every field has a default, so
 * InquiryFormState() starts with no form items, zero progress and a disabled call-to-action.
 */
package app.inquiry

import r40.BottomSheetMenuItem
import app.gateway.model.InquiryItemModel
import app.inquiry2.InquiryProgress
import app.text.TextWrapper
import app.text.TextWrapperFactory

data class InquiryFormState(
    val bottomSheetItems: List<BottomSheetMenuItem<InquiryAction>> = NavigationItems.INSTANCE.items,
    val ctaText: TextWrapper = TextWrapperFactory.create(""),
    val formItems: List<InquiryItemModel> = emptyList(),
    val inquiryProgress: InquiryProgress = InquiryProgress.ZERO,
    val isCtaEnabled: Boolean = false,
    val isTablet: Boolean = false,
    val toolbarTitle: TextWrapper = TextWrapperFactory.create(""),
)
