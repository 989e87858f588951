/*
 * Registers the feedback use cases, the cancel worker and the dialog view model in a Koin module.
 * Each use case is a factory under its own TypeQualifier, so each get builds a new instance around
 * the shared feedback repository. The worker and the view model fetch use cases back by those same
 * qualifiers, so a definition and its lookups must change together.
 */
package app.feedback

import androidx.work.WorkerParameters
import app.data.experience.appHintControllerQualifier
import app.data.feedback.feedbackRepositoryQualifier
import app.di15.throttledInvokerQualifier
import app.tracking3.trackerQualifier
import de.braletix.app.shared.feedback.background.CancelFeedbackWorker
import feedback.dialog.FeedbackDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import work2.workerKey

/**
 * A lookup must pass the same qualifier as its definition, or Koin will not match the binding.
 */
val fetchFeedbackUseCaseQualifier = TypeQualifier(FetchFeedbackUseCase::class)
val sendCallFeedbackUseCaseQualifier = TypeQualifier(SendCallFeedbackUseCase::class)
val sendThreadFeedbackUseCaseQualifier = TypeQualifier(SendThreadFeedbackUseCase::class)

/**
 * This extension adds definitions only when called inside a module block.
 */
fun Module.feedbackModule() {
    factory(fetchFeedbackUseCaseQualifier) {
        FetchFeedbackUseCase(get(feedbackRepositoryQualifier))
    }
    factory(sendCallFeedbackUseCaseQualifier) {
        SendCallFeedbackUseCase(get(feedbackRepositoryQualifier), get(appHintControllerQualifier))
    }
    factory(sendThreadFeedbackUseCaseQualifier) {
        SendThreadFeedbackUseCase(get(feedbackRepositoryQualifier), get(appHintControllerQualifier))
    }
    // Closes a feedback request that the dialog was dismissed for (FeedbackDialogViewModel enqueues it).
    worker { (params: WorkerParameters) ->
        CancelFeedbackWorker(get(fetchFeedbackUseCaseQualifier), androidContext(), params)
    }
    // The feedback dialog's view model; the dialog's data comes from the screen that shows it.
    viewModel {
        // Each argument is named, so reordering the constructor parameters does not silently swap
        // the two send use cases.
        FeedbackDialogViewModel(
            clickFilter = get(throttledInvokerQualifier),
            sendCallFeedback = get(sendCallFeedbackUseCaseQualifier),
            sendThreadFeedback = get(sendThreadFeedbackUseCaseQualifier),
            tracker = get(trackerQualifier),
            workScheduler = get(workerKey),
        )
    }
}
