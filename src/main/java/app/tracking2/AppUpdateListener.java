/*
 * Declares open, close, refresh, reset, enable and callback-setting operations for an implementer
 * to provide.
 */
package app.tracking2;

import tracking.UpdateCallback;

public interface AppUpdateListener {

    void open();

    void close();

    void refresh();

    void setCallback(UpdateCallback updateCallback);

    void reset();

    void setEnabled(boolean enabled);

}
