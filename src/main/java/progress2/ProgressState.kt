/*
 * Sealed set of states a progress view shows: loading, in progress with optional title, animation
 * and layout, and error or success carrying optional view data.
 */
package progress2

import app.text.TextWrapper
import de.braletix.app.style.ui.progress.ProgressTool

sealed class ProgressState {
    object Loading : ProgressState()
    data class Progress(
        val title: TextWrapper? = null,
        val animation: ProgressTool? = null,
        val dynamicLayout: Int? = null,
        val dynamicLayoutData: Any? = null
    ) : ProgressState()
    data class Error(val data: ProgressViewData? = null) : ProgressState()
    data class Success(val data: ProgressViewData? = null) : ProgressState()
}
