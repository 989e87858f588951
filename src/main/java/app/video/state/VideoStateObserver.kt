package app.video.state

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import kotlinx.coroutines.flow.MutableStateFlow
import session.ScopedAudioVideo

/**
 * Follows one kind of video tile of a session (local camera, remote camera or shared content),
 * starts, stops, pauses and resumes it, and publishes its [VideoState].
 */
interface VideoStateObserver : VideoTileObserver {
    fun start()

    fun stop()

    fun pause()

    fun resume()
}

/** Builds the observer of a session that publishes into the given state. */
typealias VideoStateObserverFactory = (ScopedAudioVideo, MutableStateFlow<VideoState>) -> VideoStateObserver
