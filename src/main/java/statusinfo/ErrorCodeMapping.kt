package statusinfo

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import de.braletix.app.data.graphql.type.NoticeSeverity

/**
 * Maps the severity of a status info to the icon shown with it; null shows no icon.
 */
fun interface ErrorCodeMapping {
    fun map(severity: NoticeSeverity?): StatusIcon?

    sealed class StatusIcon {
        abstract val resourceId: Int

        data class Image(@DrawableRes override val resourceId: Int) : StatusIcon()

        /** A Lottie animation, so a raw resource. */
        data class Animation(@RawRes override val resourceId: Int) : StatusIcon()
    }
}
