/*
 * Gives the consent and raffle form layouts short names. Each field holds the matching R.layout
 * id, and the names don't always match the file names.
 */
package app.ui.ids;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int checkBoxRow = R.layout.form_consent_item;
    public static final int raffle = R.layout.fragment_raffle_form;
    public static final int recycler = R.layout.form_consent_element;
    public static final int textItem = R.layout.form_disclaimer_element;
    public static final int twoTextItem = R.layout.form_element_header;
}
