/*
 * A status is either idle or holds a StatusInfo.
 */
package app.status

import app.content.StatusInfo

sealed class Status {
    object Idle : Status()

    data class Info(val statusInfo: StatusInfo) : Status()
}
