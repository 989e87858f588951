/*
 * Exposes two layout ids, the call fragment and video toolbar, as constants.
 */
package app.ids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int callFragment = R.layout.fragment_call;
    public static final int videoToolbar = R.layout.include_video_toolbar;
}
