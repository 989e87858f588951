package legal;

import de.braletix.app.R;

/**
 * Theme of the legal document screen.
 */
public final class LegalTheme {

    public static final int legalDocument = R.style.Theme_Legal_Document;

    private LegalTheme() {
    }
}
