package injection

import app.di15.streamConnectivityQualifier
import auth.AuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

private val coreModule = module {
    viewModel { AuthViewModel(get(streamConnectivityQualifier)) }
}

/**
 * Loaded once, on the first call: the definitions that the start screen's activity itself uses.
 */
private val loadOnce: Lazy<Unit> = lazy { loadKoinModules(coreModule) }

fun loadCoreModules() {
    loadOnce.value
}
