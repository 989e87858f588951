/*
 * Converts SDK `VideoTileState` snapshots into `VideoState` values, each carrying the tile id.
 * Only the active state also records the stream content width and height as a `Dimension`.
 */
package app.video.state

import app.solnono.Dimension
import app.video.state.VideoState.Active
import app.video.state.VideoState.TileIdState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState

class VideoStateMapper {

    fun toActiveState(videoTileState: VideoTileState): Active {
        // For example, tile 4 streaming 1280x720 becomes `Active(4, Dimension(1280, 720))`.
        return Active(
            tileId = videoTileState.tileId,
            dimension = Dimension(
                width = videoTileState.videoStreamContentWidth,
                height = videoTileState.videoStreamContentHeight
            )
        )
    }

    fun toPausedState(videoTileState: VideoTileState): TileIdState.Paused {
        return TileIdState.Paused(
            tileId = videoTileState.tileId
        )
    }

    fun toStoppedState(videoTileState: VideoTileState): TileIdState.Stopped {
        return TileIdState.Stopped(
            tileId = videoTileState.tileId
        )
    }
}
