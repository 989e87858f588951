/*
 * Removes a dismissed awareness dialog from a SelectedItemsStore, the store
 * ObserveAwarenessDialogsUseCase reads.
 */
package app.awareness2

import app.awareness.AwarenessDialog
import app.di9.SelectedItemsStore

class DismissAwarenessDialogUseCase(
    private val repository: SelectedItemsStore
) {

    suspend fun dismissDialog(dialog: AwarenessDialog) {
        repository.removeItem(dialog)
    }
}
