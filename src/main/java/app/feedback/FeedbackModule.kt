package app.feedback

import app.data.experience.storeQualifier
import app.data.feedback.feedbackScope as feedbackRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val fetchFeedbackUseCaseQualifier = TypeQualifier(FetchFeedbackUseCase::class)
val sendCallFeedbackUseCaseQualifier = TypeQualifier(SendCallFeedbackUseCase::class)
val sendThreadFeedbackUseCaseQualifier = TypeQualifier(SendThreadFeedbackUseCase::class)

/**
 * Each definition is a Koin factory, so every lookup builds a fresh use case.
 */
fun Module.feedbackModule() {
    // Both dependencies are looked up by qualifier, so a matching definition must be registered
    // under that exact qualifier.
    factory(fetchFeedbackUseCaseQualifier) {
        FetchFeedbackUseCase(get(feedbackRepositoryQualifier))
    }
    factory(sendCallFeedbackUseCaseQualifier) {
        SendCallFeedbackUseCase(get(feedbackRepositoryQualifier), get(storeQualifier))
    }
    factory(sendThreadFeedbackUseCaseQualifier) {
        SendThreadFeedbackUseCase(get(feedbackRepositoryQualifier), get(storeQualifier))
    }
}
