/*
 * Builds the single general settings row with the default style, a key and two values.
 */
package app.settings2

import app.di8.Ids
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

object SettingsRows {
    fun createSettingsRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.settingsRowKey,
        value = Ids.settingsRowValue,
        value2 = Ids.settingsRowValue2,
        listener = listener
    )
}
