/*
 * Exposes the notification detail layout id, copied from R.layout.
 */
package notificationids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class NotificationLayoutIds {

    public static final int FRAGMENT_NOTIFICATION_DETAIL = R.layout.fragment_notification_detail;
}
