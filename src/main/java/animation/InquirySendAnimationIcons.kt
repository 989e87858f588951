package animation

import androidx.annotation.DrawableRes
import de.braletix.app.R
import de.braletix.app.data.graphql.type.NoticeSeverity

/**
 * The icon of the inquiry-sent screen for the severity of its status info; without a known
 * severity the plain notice icon.
 */
object InquirySendAnimationIcons {
    @DrawableRes
    fun toIconRes(severity: NoticeSeverity?): Int = when (severity) {
        NoticeSeverity.SUCCESS -> R.drawable.generic_success_icon
        NoticeSeverity.WARNING -> R.drawable.status_warning
        NoticeSeverity.ERROR -> R.drawable.status_error
        NoticeSeverity.EXPIRED -> R.drawable.status_expired
        NoticeSeverity.UNKNOWN__, null -> R.drawable.notice_icon
    }
}
