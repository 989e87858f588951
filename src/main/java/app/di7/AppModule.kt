/*
 * Registers five use-case factories in Koin, each under a TypeQualifier built from its own class,
 * so callers resolve them by qualifier rather than by type alone. Every factory builds a new use
 * case per lookup and pulls its repositories through qualifiers declared in other data packages.
 * The thread repository qualifier is imported under the alias threadServiceQualifier, and only
 * StreamWelraRioUseCase combines the content, favorite and feedback repositories.
 */
package app.di7

import app.data.content.ContentModule.repositoryDefinition
import app.data.experience.appHintControllerQualifier
import app.data.favorite.favoriteRepositoryQualifier
import app.data.feedback.feedbackRepositoryQualifier
import app.data.inquiry.inquiryServiceQualifier
import app.data.thread.threadRepositoryQualifier as threadServiceQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val showDefaultExpertsMenuUseCaseQualifier = TypeQualifier(ShowDefaultExpertsMenuUseCase::class)
val streamWelraRioUseCaseQualifier = TypeQualifier(StreamWelraRioUseCase::class)
val streamExpertNotificationsCountUseCaseQualifier = TypeQualifier(StreamExpertNotificationsCountUseCase::class)
val streamInquiryCountUseCaseQualifier = TypeQualifier(StreamInquiryCountUseCase::class)
val streamThreadCountUseCaseQualifier = TypeQualifier(StreamThreadCountUseCase::class)

fun Module.defineDependencies() {
    // This use case and the expert center one both take hintController from appHintControllerQualifier.
    factory(showDefaultExpertsMenuUseCaseQualifier) {
        ShowDefaultExpertsMenuUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
            hintController = get(appHintControllerQualifier),
        )
    }

    // Combines the inquiry and thread repositories, while the two single-source count use cases
    // below take one each.
    factory(streamExpertNotificationsCountUseCaseQualifier) {
        StreamExpertNotificationsCountUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
            threadRepository = get(threadServiceQualifier),
        )
    }

    factory(streamWelraRioUseCaseQualifier) {
        StreamWelraRioUseCase(
            contentRepository = get(repositoryDefinition),
            favoriteRepository = get(favoriteRepositoryQualifier),
            feedbackRepository = get(feedbackRepositoryQualifier),
            hintController = get(appHintControllerQualifier),
        )
    }

    factory(streamInquiryCountUseCaseQualifier) {
        StreamInquiryCountUseCase(
            inquiryRepository = get(inquiryServiceQualifier),
        )
    }

    factory(streamThreadCountUseCaseQualifier) {
        StreamThreadCountUseCase(
            threadRepository = get(threadServiceQualifier),
        )
    }

}
