package text

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A text of the call screens and notifications, resolved by TextFormatter.
 */
sealed class CallSdkText : Parcelable {

    @Parcelize
    data class Resource(@StringRes val id: Int) : CallSdkText()

    /** text followed by the animated dots of a waiting label. */
    @Parcelize
    data class Dots(val text: CallSdkText?, val dots: String) : CallSdkText()
}
