/*
 * Binds a hint to a HintView; does nothing when the hint is null.
 */
package ui.hint

import de.braletix.app.style.ui.hint.HintView
import de.braletix.app.style.ui.hint.HintView.HintData

fun HintView.showHint(hint: HintData?) {
    return hint?.let {
        bindData(it)
    } ?: Unit
}
