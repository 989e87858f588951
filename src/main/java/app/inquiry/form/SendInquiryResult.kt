package app.inquiry.form

import app.content.StatusInfo
import app.content.WidgetStatusInfo

/**
 * What sending an inquiry gave back: a success widget, or a status info shown in place.
 */
sealed interface SendInquiryResult {

    data class Success(val widget: WidgetStatusInfo?) : SendInquiryResult

    data class Error(val statusInfo: StatusInfo) : SendInquiryResult

    companion object {
        /**
         * The answer's status info: shown in place, as an [Error].
         */
        fun Status(statusInfo: StatusInfo): SendInquiryResult = Error(statusInfo)

        /**
         * The answer's widget status info: a [Success].
         */
        fun Widget(widgetStatusInfo: WidgetStatusInfo): SendInquiryResult = Success(widgetStatusInfo)
    }
}
