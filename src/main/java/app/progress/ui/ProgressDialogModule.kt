package app.progress.ui

import mapping.ProgressStateMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The progress dialog's view model and the mapper of the dialog's states to its view's. */
fun Module.progressDialogModule() {
    factory { ProgressStateMapper() }
    viewModel { ProgressViewModel(get()) }
}
