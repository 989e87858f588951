/*
 * Exposes the call notification layout resource id as a constant.
 */
package w70;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int CALL_LAYOUT = R.layout.notification_call;
}
