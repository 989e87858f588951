/*
 * Maps auth consent models to view items, copying just type and isChecked; an empty list maps to
 * an empty list.
 */
package consent

import app.consent2.ConsentOption
import de.braletix.app.auth.model.ConsentOptionItemModel

private fun ConsentOptionItemModel.toViewItem(): ConsentOption =
    ConsentOption(type = type, isChecked = isChecked)

fun List<ConsentOptionItemModel>.toViewItems(): List<ConsentOption> =
    this.map(ConsentOptionItemModel::toViewItem)
