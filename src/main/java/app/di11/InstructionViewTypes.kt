package app.di11

/**
 * View types of the instruction list: the introduction text and the steps.
 */
object InstructionViewTypes {
    const val IMAGE = 0
    const val TEXT = 1
}
