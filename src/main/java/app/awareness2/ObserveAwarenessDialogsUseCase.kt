/*
 * Exposes the store's selected awareness dialogs as a Flow of sets, returned unchanged from the
 * repository.
 */
package app.awareness2

import app.awareness.AwarenessDialog
import app.di9.SelectedItemsStore
import kotlinx.coroutines.flow.Flow

class ObserveAwarenessDialogsUseCase(
    private val repository: SelectedItemsStore
) {

    fun observeDialogs(): Flow<Set<AwarenessDialog>> {
        return repository.getSelectedItems()
    }
}
