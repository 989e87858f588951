/*
 * Maps a notice severity to a drawable icon; the when is exhaustive over the enum plus null, so a
 * new severity fails compilation until it is handled here.
 */
package statusinfo

import de.braletix.app.R
import de.braletix.app.data.graphql.type.NoticeSeverity

/**
 * The icon of each known severity; an unknown or missing severity gets none.
 */
class DefaultStatusIconMapper : ErrorCodeMapping {
    override fun map(severity: NoticeSeverity?): ErrorCodeMapping.StatusIcon? = when (severity) {
        NoticeSeverity.SUCCESS -> ErrorCodeMapping.StatusIcon.Image(R.drawable.generic_success_icon)
        NoticeSeverity.WARNING -> ErrorCodeMapping.StatusIcon.Image(R.drawable.status_warning)
        NoticeSeverity.ERROR -> ErrorCodeMapping.StatusIcon.Image(R.drawable.status_error)
        NoticeSeverity.EXPIRED -> ErrorCodeMapping.StatusIcon.Image(R.drawable.status_expired)
        // The generated unknown value and a missing severity both show no icon.
        NoticeSeverity.UNKNOWN__, null -> null
    }
}
