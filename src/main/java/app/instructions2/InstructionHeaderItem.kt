package app.instructions2

data class InstructionHeaderItem(val description: String) : InstructionStepItem()
