/*
 * Represents an unrecognized instruction as a Failure whose text form, equality and hash code are
 * all derived from its rawValue field alone.
 */
package de.braletix.app.instruction.domain

import app.core.result.Failure

/**
 * a failure for an instruction that is not recognized
 */
class UnknownInstruction : Failure() {
    private var rawValue: String = ""

    override fun toString(): String {
        val simpleName = UnknownInstruction::class.java.simpleName
        // Prints as the simple class name followed by rawValue in parentheses.
        return "$simpleName($rawValue)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownInstruction) return false
        if (rawValue != other.rawValue) return false
        return true
    }

    override fun hashCode(): Int {
        return rawValue.hashCode()
    }


}
