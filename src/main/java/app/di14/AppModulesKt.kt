package app.di14

import app.careplan.StreamCarePlanUrlUseCase as CarePlanUrlStream
import app.feedback.sendCallFeedbackUseCaseQualifier
import app.feedback.sendThreadFeedbackUseCaseQualifier
import app.resources2.start
import app.user.UserModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import ui.HomeViewModel

val authQualifier = TypeQualifier(CarePlanUrlStream::class)

val appModule = module {
    start()
    // factory hands out a new CarePlanUrlStream on every lookup.
    factory(authQualifier) { CarePlanUrlStream(get(UserModule.userQualifier)) }

    // Arch components
    viewModel {
        HomeViewModel(get(), get(), get(), get(), get(), get(sendCallFeedbackUseCaseQualifier), get(sendThreadFeedbackUseCaseQualifier), get())
    }
}

// Loads appModule into Koin once, on first access
private val lazyModule by lazy { loadKoinModules(appModule) }

/**
 * Repeated or concurrent calls load the module only once; if loading throws, the next call tries
 * again.
 */
fun initModules() {
    lazyModule
}
