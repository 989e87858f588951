package app.dialog;

/**
 * Implementers report through getShow whether the fragment should be shown.
 */
public interface ShowableFragment<D extends androidx.fragment.app.e_2> {

    boolean getShow();
}
