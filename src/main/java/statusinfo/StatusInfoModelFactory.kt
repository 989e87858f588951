/*
 * Converts a StatusInfo into ProgressViewData in one call. Animation and layout choice are
 * delegated to StatusInfoLayoutMapper, and button actions to ProgressActionMapper. Title and
 * message become TEXT_WITH_ARG text wrappers, and any absent optional field stays null in the
 * result.
 */
package statusinfo

import app.content.StatusInfo
import app.text.TextWrapper
import di.StringIds
import mapping.ProgressActionMapper
import mapping.StatusInfoLayoutMapper
import progress2.ProgressViewData

internal class StatusInfoModelFactory {
    fun mapToModel(statusInfo: StatusInfo): ProgressViewData = ProgressViewData(
        animation = StatusInfoLayoutMapper.animation(statusInfo),
        dynamicLayout = StatusInfoLayoutMapper.dynamicLayout(statusInfo),
        title = statusInfo.title?.let { TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(it)) },
        message = statusInfo.message?.let { TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(it)) },
        primaryAction = statusInfo.primaryButton?.let { ProgressActionMapper.map(it.fragments.link) },
        secondaryAction = statusInfo.secondaryButton?.let { ProgressActionMapper.map(it.fragments.link) }
    )
}
