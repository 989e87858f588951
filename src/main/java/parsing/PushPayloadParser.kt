package parsing

import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import de.braletix.app.data.push.model.PushPayload
import logging.Logger
import java.io.IOException

/**
 * Reads the JSON payload of a push message (the "payload" entry of its data; a notification tapped
 * while the app was in the background hands the same entry on as an intent extra). An object with a
 * "call" member is a [PushPayload.CallPushPayload], one with an "inbox_update" member a
 * [PushPayload.InboxUpdatePushPayload], any other object a [PushPayload.DefaultPushPayload].
 * A missing or malformed payload gives null.
 */
class PushPayloadParser(private val moshi: Moshi = Moshi.Builder().build()) {

    fun parse(remoteMessage: RemoteMessage): PushPayload? =
        remoteMessage.data[PAYLOAD_KEY]?.let(::parse)

    fun parse(json: String): PushPayload? = try {
        val members = moshi.adapter(Map::class.java).fromJson(json).orEmpty()
        when {
            members.containsKey("call") -> moshi.adapter(PushPayload.CallPushPayload::class.java).fromJson(json)
            members.containsKey("inbox_update") -> PushPayload.InboxUpdatePushPayload()
            else -> moshi.adapter(PushPayload.DefaultPushPayload::class.java).fromJson(json)
        }
    } catch (e: IOException) {
        Logger.w("Malformed push payload: ${e.message}")
        null
    } catch (e: JsonDataException) {
        Logger.w("Malformed push payload: ${e.message}")
        null
    }

    private companion object {
        const val PAYLOAD_KEY = "payload"
    }
}
