/*
 * Records awareness dialogs as seen by adding them to the SelectedItemsStore.
 */
package app.awareness2

import app.awareness.AwarenessDialog
import app.di9.SelectedItemsStore

class AwarenessDialogUseCase(
    private val awarenessDialogRepository: SelectedItemsStore,
) {
    suspend fun markSeen(dialogs: Set<AwarenessDialog>) {
        awarenessDialogRepository.addItems(dialogs)
    }
}
