package app.video.state

import app.solnono.Dimension

/**
 * Transitions mark requests still in flight; TileIdState and Active mark settled states.
 */
sealed class VideoState {

    /**
     * Base class for state transitions, specific to performing call streams.
     */
    sealed class StateTransition: VideoState() {
        /**
         * Signals the video source is in the process of initializing.
         */
        object StartingEvent: StateTransition()

        /**
         * Signals the video source is in the process of pausing.
         */
        object PausingEvent: StateTransition()

        /**
         * Signals the video source is in the process of resuming.
         */
        object ResumingEvent: StateTransition()

        /**
         * The video source is in the process of stopping.
         */
        object StoppingEvent: StateTransition()
    }

    /**
     * Base class for states tied to video tiles.
     */
    sealed class TileIdState: VideoState() {
        /**
         * The initial state when starting the video state handler.  No tiles have been created
         * at this point and pause/resume requests are ignored unless a tile is added.
         */
        object InitialState: TileIdState()

        /**
         * State denoting the video source is paused and can be resumed through an event.
         */
        data class Paused(override val tileId: Int) : TileIdState()

        /**
         * State denoting the video source is stopped and the starting event needs to be invoked.
         */
        data class Stopped(override val tileId: Int) : TileIdState()

        /**
         * Common TileId property.
         */
        open val tileId: Int? = null
    }

    /**
     * Video source is started.
     */
    data class Active(val tileId: Int, val dimension: Dimension) : VideoState()

    /**
     * StartingEvent counts as active, so pause() is allowed while a start is still in flight.
     * Resuming and Stopping are neither active nor paused.
     */
    fun isActive(): Boolean = this is Active || this is StateTransition.StartingEvent

    /**
     * PausingEvent counts as paused, so resume() may follow a pause before the tile confirms it.
     */
    fun isPaused(): Boolean = this is TileIdState.Paused || this is StateTransition.PausingEvent

    override fun toString(): String {
        // Log lines show only the class name, so tile ids and dimensions never appear in them.
        return this::class.java.simpleName
    }
}
