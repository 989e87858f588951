/*
 * Aliases the expert screen's fragment and header layouts under other names.
 */
package app.advice.di;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIds {

    public static final int fragment_craft = R.layout.fragment_expert;
    public static final int Inquiry_Menu = R.layout.expert_header;
}
