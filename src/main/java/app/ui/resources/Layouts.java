/*
 * Names the instruction screen layout and its step and description item layouts by their R.layout
 * ids.
 */
package app.ui.resources;

import de.braletix.app.R;

/** Layout resource ids. */
public final class Layouts {

    public static final int base_data = R.layout.fragment_instruction;
    public static final int item_card = R.layout.item_instruction_step;
    public static final int item_text = R.layout.item_instruction_description;
}
