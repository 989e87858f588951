package app.injection;

import de.braletix.app.R;

/**
 * String resource ids of the document preview's interaction state.
 */
public final class BrimeTecState {

    public static final int interactionContentDescription = R.string.document_preview_content_description;
    public static final int interactionHint = R.string.document_preview_hint;

    private BrimeTecState() {
    }
}
