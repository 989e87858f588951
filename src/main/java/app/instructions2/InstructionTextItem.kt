package app.instructions2

/**
 * The instruction's introduction text, shown above its steps.
 */
data class InstructionTextItem(val text: String) : InstructionStepItem()
