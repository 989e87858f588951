/*
 * Starts the call SDK from an ErrorUiHelper by passing the base URL, an OkHttpClient and several
 * configuration callbacks. The private configuration functions are handed over as function
 * references rather than called here, and each one mutates the object it receives in place instead
 * of returning a new one. Error screens come from CallErrorMapper, so every SDK error screen looks
 * the same.
 */
package app.call.config

import android.content.Context
import app.extensions.baseUrl
import app.ui3.ErrorUiHelper
import text.CallSdkText
import dialog.DialogHolder
import notification.call.NotificationConfig
import progress.CallSdkProgressViewDisplayData
import de.braletix.app.R
import okhttp3.OkHttpClient

/**
 * Only the icon of each of the four dialog entries is replaced; copy keeps every other property of
 * each entry. Tertiary and secondary get the same microphone icon.
 */
private fun dialogConfig(
    displayData: DialogHolder
) {
    displayData.fallback = displayData.fallback.copy(
        icon = R.drawable.ic_call_end_grey300_116dp
    )

    displayData.primary = displayData.primary.copy(
        icon = R.drawable.ic_camera_grey300_116dp
    )

    displayData.tertiary = displayData.tertiary.copy(
        icon = R.drawable.ic_microphone_grey300_116dp
    )

    displayData.secondary = displayData.secondary.copy(
        icon = R.drawable.ic_microphone_grey300_116dp
    )
}

/**
 * The client is wrapped in a lambda that returns the same instance captured here on every
 * invocation, so the SDK shares the caller's OkHttpClient.
 */
fun ErrorUiHelper.startSdk(
    context: Context,
    okHttpClient: OkHttpClient
) = initWithBaseUrl(
    context = context,
    baseUrl = baseUrl,
    dialogConfig = ::dialogConfig,
    errorDataMapper = CallErrorMapper(),
    progressConfig = ::progressViewConfig,
    notificationConfig = ::notificationConfig,
    okHttpClient = { okHttpClient }
)

private fun notificationConfig(
    notificationConfig: NotificationConfig
) {
    // The fields are assigned on the passed object itself; the value returned by apply is
    // discarded.
    notificationConfig.apply {
        smallIconRes = R.drawable.ic_notification
        answerText = CallSdkText.Resource(R.string.notification_channel_name_call)
        declineText = CallSdkText.Resource(R.string.push_incoming_call_title)
        ignoreText = CallSdkText.Resource(R.string.push_incoming_call_text)
        speakerText = CallSdkText.Resource(R.string.push_incoming_call_accept)
        muteText = CallSdkText.Resource(R.string.notification_channel_id_call)
        endText = CallSdkText.Resource(R.string.push_incoming_call_decline)
        accentColor = R.color.green
        backgroundRes = R.color.red
    }
}

private fun progressViewConfig(
    progressViewData: CallSdkProgressViewDisplayData
) {
    // Five Lottie raw resources are registered together as one animation set, in the listed order.
    progressViewData.animations = CallSdkProgressViewDisplayData.Animations.Set(
        R.raw.lottie_hammer,
        R.raw.lottie_jackhammer,
        R.raw.lottie_paint_roller,
        R.raw.lottie_screwdriver,
        R.raw.lottie_wrench
    )
}
