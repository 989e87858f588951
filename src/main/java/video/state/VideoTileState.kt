/*
 * Holds one video tile's state: tile id, attendee, stream size, pause state, whether it is local,
 * and whether the attendee id marks content. Equality, hashing and the string form use the six
 * constructor values; width, height and pauseState can change after construction and take part in
 * all three.
 */
package video.state

import core.model.CompositeId
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import core.model.Modality

class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    var videoStreamContentWidth: Int,
    var videoStreamContentHeight: Int,
    var pauseState: VideoPauseState,
    val isLocalTile: Boolean,
) {
    /**
     * Computed once at construction from attendeeId; it is left out of equals and hashCode because
     * it follows from attendeeId.
     */
    val isContent = CompositeId(attendeeId).matchesModality(Modality.Content)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoTileState) return false
        return (
                tileId == other.tileId &&
                        attendeeId == other.attendeeId &&
                        videoStreamContentWidth == other.videoStreamContentWidth &&
                        videoStreamContentHeight == other.videoStreamContentHeight &&
                        pauseState == other.pauseState &&
                        isLocalTile == other.isLocalTile)
    }

    /**
     * Folds the same six fields as equals with multiplier 31, so states that are equal hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = tileId
        result = 31 * result + attendeeId.hashCode()
        result = 31 * result + videoStreamContentWidth
        result = 31 * result + videoStreamContentHeight
        result = 31 * result + pauseState.hashCode()
        result = 31 * result + (if (isLocalTile) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VideoTileState(" +
                "tileId=$tileId, " +
                "attendeeId=$attendeeId, " +
                "videoStreamContentWidth=$videoStreamContentWidth, " +
                "videoStreamContentHeight=$videoStreamContentHeight, " +
                "pauseState=$pauseState, " +
                "isLocalTile=$isLocalTile" +
                ")"
    }
}
