/*
 * Exposes the instruction fragment's layout id as a constant.
 */
package app.injection;

import de.braletix.app.R;

/** Layout resource ids. */
public final class InstructionLayouts {

    public static final int fragmentInstruction = R.layout.fragment_instruction;
}
