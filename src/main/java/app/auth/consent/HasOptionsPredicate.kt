/*
 * Returns true only when the list holds at least one consent option.
 */
package app.auth.consent

import de.braletix.app.auth.model.ConsentOptionItemModel

internal class HasOptionsPredicate : (List<ConsentOptionItemModel>) -> Boolean {
    override fun invoke(it: List<ConsentOptionItemModel>) = it.isNotEmpty()
}
