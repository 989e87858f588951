/*
 * Builds an AudioClient after loading the two shared libraries, which must happen before the
 * client is constructed. The single observer is passed for all six callback slots.
 */
package app.audio

import android.content.Context
import com.xodee.client.audio.audioclient.AudioClient

class AudioEngine private constructor(
    context: Context,
    audioClientObserver: AudioClientObserver,
) {
    private val client: AudioClient

    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("amazon_chime_media_client")
        client = AudioClient(
            context.assets,
            audioClientObserver,
            audioClientObserver,
            audioClientObserver,
            audioClientObserver,
            audioClientObserver,
            audioClientObserver,
            0L,
        )
    }

    companion object {
        /**
         * Returns only the client, and the wrapping engine is discarded.
         */
        fun create(context: Context, audioClientObserver: AudioClientObserver): AudioClient {
            return AudioEngine(context, audioClientObserver).client
        }
    }
}
