/*
 * Exposes the instruction screen's fragment layout and its two list item layouts, description and
 * step, as constants.
 */
package instructionlayout;

import de.braletix.app.R;

/** Layout resource ids of the instruction screen. */
public final class InstructionLayout {

    public static final int fragmentInstruction = R.layout.fragment_instruction;
    public static final int itemInstructionDescription = R.layout.item_instruction_description;
    public static final int itemInstructionStep = R.layout.item_instruction_step;
}
