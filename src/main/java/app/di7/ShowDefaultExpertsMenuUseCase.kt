package app.di7

import app.data.experience.AppHintController
import app.data.inquiry.InquiryRepository

/**
 * The default experts menu is shown once, to a customer who has no inquiries yet.
 */
class ShowDefaultExpertsMenuUseCase(
    private val inquiryRepository: InquiryRepository,
    private val hintController: AppHintController,
) {
    suspend operator fun invoke(): Boolean {
        if (hintController.isDefaultExpertsMenuShown()) return false
        var show = false
        inquiryRepository.getInquiryCount().alsoOnSuccess { show = it == 0 }
        if (show) hintController.setDefaultExpertsMenuShown()
        return show
    }
}
