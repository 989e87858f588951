package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import de.braletix.app.R
import de.braletix.app.data.common.CallMode

/**
 * Builds the notification of a default push: title and message, the image as big picture when
 * there is one, and a tap that opens [create]'s target deep link in the app.
 */
class NotificationCreator(private val context: Context) {

    fun create(title: String?, message: String?, targetUrl: String, image: Bitmap?): Notification {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val contentIntent = PendingIntent.getActivity(
            context,
            targetUrl.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, context.getString(CallMode.DEFAULT.channelIdRes))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        if (image != null) {
            builder.setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder.build()
    }
}
