/*
 * Holds four mutable dialog descriptions, each starting from its DialogDefaults value.
 */
package dialog

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import text.CallSdkText

class DialogHolder {

    var primary: DialogContent = DialogDefaults.defaultPrimary()
    var secondary: DialogContent = DialogDefaults.defaultSecondary()
    var tertiary: DialogContent = DialogDefaults.defaultTertiary()
    var fallback: DialogContent = DialogDefaults.defaultFallback()

    /**
     * Every property is a var, so an instance can be edited in place. Only title and
     * primaryButtonTitle have no default and must be supplied.
     */
    @Parcelize
    data class DialogContent(
        @DrawableRes var icon: Int? = null,
        var title: CallSdkText,
        var message: CallSdkText? = null,
        var primaryButtonTitle: CallSdkText,
        var secondaryButtonTitle: CallSdkText? = null
    ) : Parcelable
}
