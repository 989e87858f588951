package app.di7

import app.data.experience.AppHintController
import app.data.inquiry.InquiryRepository

/**
 * The default experts menu (new inquiry, appointments, messages) is shown once a customer has inquiries, and
 * from then on; before, the first inquiry menu (video call or message).
 */
class ShowDefaultExpertsMenuUseCase(
    private val inquiryRepository: InquiryRepository,
    private val hintController: AppHintController,
) {
    suspend operator fun invoke(): Boolean {
        if (hintController.isDefaultExpertsMenuShown()) return true
        var show = false
        inquiryRepository.getInquiryCount().alsoOnSuccess { show = it > 0 }
        if (show) hintController.setDefaultExpertsMenuShown()
        return show
    }
}
