/*
 * Exposes the view model's scrollToGenderSelection as a zero-argument function object through
 * delegation.
 */
package app.auth.consent

import kotlin.reflect.KFunction0

internal class ScrollToGenderSelectionRef(private val viewModel: ConsentViewModel) : KFunction0<Unit> by (viewModel::scrollToGenderSelection)
