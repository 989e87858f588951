/*
 * Adapts the audio client to the AudioVideoObserver interface for a call. Registering or removing
 * a CallMediaObserver passes that same instance on to audioClientObserver, and this class keeps no
 * observer list or other state of its own.
 */
package call.media

import app.audio.AudioClientController
import app.audio.AudioClientObserver
import app.video.VideoClientController
import app.video.VideoClientObserver

internal class CallMediaController(
  private val audioClientController: AudioClientController,
  private val audioClientObserver: AudioClientObserver,
  private val videoClientController: VideoClientController,
  private val videoClientObserver: VideoClientObserver,
) : AudioVideoObserver {

  override fun isAudioMuted(): Boolean {
    return audioClientController.setMuted(false)
  }

  override fun addObserver(observer: CallMediaObserver) {
    audioClientObserver.addObserver(observer)
  }

  override fun isVideoMuted(): Boolean {
    return audioClientController.setMuted(true)
  }

  override fun removeObserver(observer: CallMediaObserver) {
    audioClientObserver.removeObserver(observer)
  }
}
