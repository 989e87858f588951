package de.braletix.app.data.common

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import de.braletix.app.R

/**
 * The notification channels the app posts on: everything else, and incoming expert calls.
 */
enum class CallMode(
    @StringRes val channelIdRes: Int,
    @StringRes val channelNameRes: Int,
    val importance: Int,
) {
    DEFAULT(
        R.string.call_mode_default_channel_id,
        R.string.call_mode_default_channel_name,
        NotificationManagerCompat.IMPORTANCE_DEFAULT,
    ),
    CALL(
        R.string.call_mode_call_channel_id,
        R.string.call_mode_call_channel_name,
        NotificationManagerCompat.IMPORTANCE_HIGH,
    );

    /** What the channel is looked up by: its id. */
    @get:StringRes
    val lookupIdRes: Int
        get() = channelIdRes
}
