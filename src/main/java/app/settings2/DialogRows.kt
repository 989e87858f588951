/*
 * Builds dialog rows through the shared check-interaction factory, and each of the four rows
 * passes a key and three values from Ids. Confirm and cancel take their style from
 * Codes.dialogStyle. Info and warning use the default drawable style.
 */
package app.settings2

import app.di8.Codes
import app.di8.Ids
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

object DialogRows {
    /**
     * Confirm and cancel share one style, so only their ids set them apart.
     */
    fun createConfirmRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = Codes.dialogStyle,
        key = Ids.confirmRowKey,
        value = Ids.confirmRowValue,
        value2 = Ids.confirmRowValue2,
        value3 = Ids.confirmRowValue3,
        listener = listener
    )
    
    fun createCancelRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = Codes.dialogStyle,
        key = Ids.cancelRowKey,
        value = Ids.cancelRowValue,
        value2 = Ids.cancelRowValue2,
        value3 = Ids.cancelRowValue3,
        listener = listener
    )
    
    /**
     * The style here comes from CatchViewDrawables, not Codes, unlike the two rows above.
     */
    fun createInfoRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.infoRowKey,
        value = Ids.infoRowValue,
        value2 = Ids.infoRowValue2,
        value3 = Ids.infoRowValue3,
        listener = listener
    )
    
    fun createWarningRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.warningRowKey,
        value = Ids.warningRowValue,
        value2 = Ids.warningRowValue2,
        value3 = Ids.warningRowValue3,
        listener = listener
    )
}
