/*
 * Declares a contract, typed by a DialogFragment subtype, exposing one boolean through getShow.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

public interface ShowableFragment<D extends DialogFragment> {

    boolean getShow();
}
