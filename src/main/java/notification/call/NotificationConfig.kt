/*
 * Holds mutable text, icon and color settings for the call notification, with defaults taken from
 * resource ids. NotificationHelper reads them at each use; muteText doubles as the channel id and
 * answerText as the channel name.
 */
package notification.call

import text.CallSdkText
import w70.ColorIds
import w70.IconIds
import w70.StringIds

class NotificationConfig {
    var smallIconRes: Int = IconIds.SMALL_ICON
    var muteText: CallSdkText = CallSdkText.Resource(StringIds.MUTE)
    var answerText: CallSdkText = CallSdkText.Resource(StringIds.ANSWER)
    var declineText: CallSdkText = CallSdkText.Resource(StringIds.DECLINE)
    var ignoreText: CallSdkText = CallSdkText.Resource(StringIds.IGNORE)
    var speakerText: CallSdkText = CallSdkText.Resource(StringIds.SPEAKER)
    var endText: CallSdkText = CallSdkText.Resource(StringIds.END)
    var accentColor: Int = ColorIds.ACCENT
    var backgroundRes: Int = ColorIds.BACKGROUND
}
