package mapping

import app.content.StatusInfo
import de.braletix.app.R
import de.braletix.app.data.graphql.type.NoticeSeverity
import progress2.DynamicLayout

/**
 * The top of the progress view for a status info.
 */
object StatusInfoLayoutMapper {
    /** Only a success has an animation, the completion one. */
    fun animation(statusInfo: StatusInfo): Int? =
        if (statusInfo.iconType == NoticeSeverity.SUCCESS) R.raw.completion_animation else null

    /** With an animation the top keeps the default margins; without one there is no top layout. */
    fun dynamicLayout(statusInfo: StatusInfo): DynamicLayout? = animation(statusInfo)?.let { DynamicLayout() }
}
