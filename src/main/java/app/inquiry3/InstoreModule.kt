/*
 * Extends a Koin module with the inquiry send definitions: two mapper factories under their own
 * qualifiers and a view model that needs a Float supplied at request time. Every other constructor
 * argument is resolved by qualifier.
 */
package app.inquiry3

import app.attachment.upload.qualifier as uploadAttachmentsUseCaseQualifier
import app.deeplink3.schemeMatcherKey as schemeMatcherQualifier
import app.di15.throttledInvokerQualifier
import app.di13.clearInquiryQualifier as clearInquiryUseCaseQualifier
import app.di13.getCurrentInquiryQualifier as getCurrentInquiryUseCaseQualifier
import app.di13.inquiryTypeLabelMapperQualifier
import app.di13.sendInquiryQualifier as sendInquiryUseCaseQualifier
import app.mapping2.InquiryRequestMapper
import app.mapping2.StatusInfoMapper
import app.push.getNotificationChannelCheckerClass
import app.push.getRefreshPushTokenUseCaseClass
import app.tracking2.trackingKey as appUpdateListenerQualifier
import app.tracking3.trackerQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import statusinfo.viewMapperDefinition

/**
 * named<T>() derives the qualifier from the class, so any lookup built the same way resolves this
 * definition.
 */
val statusInfoMapperQualifier = named<StatusInfoMapper>()

val inquiryRequestMapperQualifier = named<InquiryRequestMapper>()

/**
 * Registers the mappers of the inquiry send feature and the [InquirySendViewModel],
 * which is created with the inquiry pending progress as parameter.
 */
fun Module.inquirySendModule() {

    // factory creates a new mapper on every resolution instead of sharing one instance.
    factory(statusInfoMapperQualifier) { StatusInfoMapper() }

    factory(inquiryRequestMapperQualifier) { InquiryRequestMapper() }

    // Callers must pass the Float as a parameter, for example parametersOf(0.5f); the arguments
    // are positional, so their order must match InquirySendViewModel's constructor.
    viewModel { (inquiryPendingProgress: Float) ->
        InquirySendViewModel(
            get(clearInquiryUseCaseQualifier),
            get(throttledInvokerQualifier),
            get(appUpdateListenerQualifier),
            get(getCurrentInquiryUseCaseQualifier),
            inquiryPendingProgress,
            get(statusInfoMapperQualifier),
            get(viewMapperDefinition),
            get(schemeMatcherQualifier),
            get(getNotificationChannelCheckerClass()),
            get(getRefreshPushTokenUseCaseClass()),
            get(sendInquiryUseCaseQualifier),
            get(inquiryTypeLabelMapperQualifier),
            get(trackerQualifier),
            get(uploadAttachmentsUseCaseQualifier),
        )
    }
}
