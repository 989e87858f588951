/*
 * Applies the loaded settings to the view model, then clears the progress view by setting
 * progressState to the empty item.
 */
package app.auth.consent

import progress.ViewItem
import app.graphql.GetSettingsQuery

internal class ConsentLoadedHandler(private val viewModel: ConsentViewModel) :
    (GetSettingsQuery.Settings) -> Unit {
    override fun invoke(it: GetSettingsQuery.Settings) = with(viewModel) {
        applySettings(it)
        progressState.value = ViewItem.EmptyItem
    }
}
