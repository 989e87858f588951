/*
 * Registers five inquiry use cases in a Koin module, each under a qualifier made from its own
 * class. Every factory builds a new instance on each lookup and hands it the InquiryRepository
 * bound under the inquiry service qualifier.
 */
package app.inquiry5

import app.data.inquiry.InquiryModule
import app.data.inquiry.InquiryRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Only the cancellation and appointments keys are public; the other three qualifiers stay private
 * to this file.
 */
val cancelScheduledCallKey = TypeQualifier(CancelScheduledCallUseCase::class)
val appointmentsKey = TypeQualifier(GetAppointmentsUseCase::class)

private val profileKey = TypeQualifier(ProfileUseCase::class)
private val summaryKey = TypeQualifier(SummaryUseCase::class)
private val configKey = TypeQualifier(ConfigUseCase::class)

/**
 * The receiving module or another loaded one must bind the qualified InquiryRepository, or these
 * factories fail when first resolved.
 */
fun Module.registerDependencies() {
    factory(cancelScheduledCallKey) {
        CancelScheduledCallUseCase(
            get(
                InquiryRepository::class,
                InquiryModule.inquiryServiceQualifier
            )
        )
    }
    factory(profileKey) {
        ProfileUseCase(
            get(
                InquiryRepository::class,
                InquiryModule.inquiryServiceQualifier
            )
        )
    }
    factory(appointmentsKey) {
        GetAppointmentsUseCase(
            get(
                InquiryRepository::class,
                InquiryModule.inquiryServiceQualifier
            )
        )
    }
    factory(summaryKey) {
        SummaryUseCase(
            get(
                InquiryRepository::class,
                InquiryModule.inquiryServiceQualifier
            )
        )
    }
    factory(configKey) {
        ConfigUseCase(
            get(
                InquiryRepository::class,
                InquiryModule.inquiryServiceQualifier
            )
        )
    }
}
