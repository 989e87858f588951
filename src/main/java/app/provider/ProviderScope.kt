package app.provider

import androidx.compose.ui.Modifier

/**
 * As a Modifier.Element this can be chained into a Modifier and receives the AppController.
 */
interface ProviderScope : Modifier.Element {
    fun provide(controller: AppController)
}
