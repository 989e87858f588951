/*
 * Exposes six layout ids under camelCase names; for example, lottie holds R.layout.lottie and
 * listItem holds R.layout.list_item.
 */
package res;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int actionRow = R.layout.action_row;
    public static final int connectToCall = R.layout.fragment_connect_to_call;
    public static final int fragmentHost = R.layout.fragment_host;
    public static final int listItem = R.layout.list_item;
    public static final int lottie = R.layout.lottie;
    public static final int videoTexture = R.layout.video_texture;
}
