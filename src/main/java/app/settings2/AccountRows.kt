/*
 * Builds the account settings rows, each through the same check-interaction factory with a style,
 * a key and text values from Ids, plus the caller's listener. Profile and billing use the accent
 * style, and the others use the default style. Profile and logout pass two values, while security,
 * billing and privacy pass a third one.
 */
package app.settings2

import app.di8.Ids
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItemFactory

object AccountRows {
    /**
     * Each call builds a new row, and the listener is passed straight through.
     */
    fun createProfileRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.accentStyle,
        key = Ids.profileRowKey,
        value = Ids.profileRowValue,
        value2 = Ids.profileRowValue2,
        listener = listener
    )
    
    fun createSecurityRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.securityRowKey,
        value = Ids.securityRowValue,
        value2 = Ids.securityRowValue2,
        value3 = Ids.securityRowValue3,
        listener = listener
    )
    
    fun createBillingRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.accentStyle,
        key = Ids.billingRowKey,
        value = Ids.billingRowValue,
        value2 = Ids.billingRowValue2,
        value3 = Ids.billingRowValue3,
        listener = listener
    )
    
    fun createPrivacyRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.privacyRowKey,
        value = Ids.privacyRowValue,
        value2 = Ids.privacyRowValue2,
        value3 = Ids.privacyRowValue3,
        listener = listener
    )
    
    /**
     * Like profile, this row passes no third value, so the factory builds it from a key and two
     * values only.
     */
    fun createLogoutRow(listener: ProgressButtonItemModel) = ViewItemFactory.buildCheckInteraction(
        type = CatchViewDrawables.defaultStyle,
        key = Ids.logoutRowKey,
        value = Ids.logoutRowValue,
        value2 = Ids.logoutRowValue2,
        listener = listener
    )
}
