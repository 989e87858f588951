/*
 * Returns true only while the connection is CONNECTED and the video state is a Stopped tile state.
 * CONNECTED with Active, or any other connection state, yields false.
 */
package app.session.flow

import app.video.state.VideoState
import session.ConnectionState

class RemoteVideoInactiveTitleFn {

    operator fun invoke(connectionState: ConnectionState,
                        sessionState: VideoState) =
        connectionState == ConnectionState.CONNECTED && sessionState is VideoState.TileIdState.Stopped


}
