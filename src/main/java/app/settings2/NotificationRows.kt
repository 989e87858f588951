/*
 * Builds notification rows through the check-interaction factory with a style, a key and three
 * values. Alert and digest share the same second and third values from Ids and differ only in key
 * and first value.
 */
package app.settings2

import app.di8.Ids
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

object NotificationRows {
    /**
     * The only notification row with the accent style, and the only one with its own second and
     * third values.
     */
    fun createMutedRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.accentStyle,
        key = Ids.mutedRowKey,
        value = Ids.mutedRowValue,
        value2 = Ids.mutedRowValue2,
        value3 = Ids.mutedRowValue3,
        listener = listener
    )
    
    /**
     * Changing the shared values changes both this row and the digest row.
     */
    fun createAlertRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.alertRowKey,
        value = Ids.alertRowValue,
        value2 = Ids.sharedNotificationValue2,
        value3 = Ids.sharedNotificationValue3,
        listener = listener
    )
    
    fun createDigestRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.digestRowKey,
        value = Ids.digestRowValue,
        value2 = Ids.sharedNotificationValue2,
        value3 = Ids.sharedNotificationValue3,
        listener = listener
    )
}
