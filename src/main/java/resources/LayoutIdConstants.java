/*
 * Exposes the fragment_progress_dialog layout id under the name PROGRESS_DIALOG.
 */
package resources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIdConstants {

    public static final int PROGRESS_DIALOG = R.layout.fragment_progress_dialog;
}
