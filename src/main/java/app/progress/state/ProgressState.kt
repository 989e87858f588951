/*
 * Models a progress dialog as a sealed set of states, each saying whether it is shown: Progress
 * and Interaction are, Hidden is not. Cancelability falls back to a private base flag that stays
 * false, while Interaction answers from its own flag, which defaults to true.
 */
package app.progress.state

import app.dialog.ShowableFragment
import app.progress.ui.ProgressDialogFragment
import app.text.TextWrapper
import de.braletix.app.style.ui.progress.ProgressTool
import progress2.ProgressViewData

sealed class ProgressState : ShowableFragment<ProgressDialogFragment> {

    private var cancelable: Boolean = false

    open fun isCancelable(): Boolean = cancelable

    data class Progress(
        val title: TextWrapper? = null,
        val animation: ProgressTool? = null,
        val dynamicLayoutId: Int? = null,
        val dynamicLayoutData: Any? = null
    ) : ProgressState() {

        override fun getShow() = true
    }

    data class Interaction(
        val data: ProgressViewData,
        val interactionTag: String = "progress_dialog_default_interaction",
        private val cancelable: Boolean = true
    ) : ProgressState() {

        override fun isCancelable(): Boolean = cancelable

        override fun getShow() = true
    }

    object Hidden : ProgressState() {

        override fun getShow() = false
    }
}
