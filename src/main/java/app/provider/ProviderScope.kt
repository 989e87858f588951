package app.provider

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalReadScope

/**
 * As a Modifier.Element this can be chained into a Modifier and receives the ModifierLocalReadScope.
 */
interface ProviderScope : Modifier.Element {
    fun provide(controller: ModifierLocalReadScope)
}
