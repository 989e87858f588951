package icon

import de.braletix.app.R
import de.braletix.app.data.graphql.type.NoticeSeverity

/** The drawable of a status severity; an unknown severity has none. */
fun mapIcon(severity: NoticeSeverity): Int? = when (severity) {
    NoticeSeverity.SUCCESS -> R.drawable.generic_success_icon
    NoticeSeverity.WARNING -> R.drawable.status_warning
    NoticeSeverity.ERROR -> R.drawable.status_error
    NoticeSeverity.EXPIRED -> R.drawable.status_expired
    NoticeSeverity.UNKNOWN__ -> null
}
