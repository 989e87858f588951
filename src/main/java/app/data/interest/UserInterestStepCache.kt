package app.data.interest

import app.content.Survey
import app.core.result.Result
import app.extensions.addToMultiMap
import de.braletix.app.data.userinterest.UserInterestFailure

/**
 * Caches the user interest steps and the selections made on each step.
 */
class UserInterestStepCache {
    private var steps: List<Survey.Step>? = null
    private var stepIndex = 0
    /**
     * Selections are keyed by step index. getAllSelections merges them across steps and drops
     * duplicate ids.
     */
    private val selectionsByStep = mutableMapOf<Int, MutableSet<String>>()

    /**
     * Moves to the next step.
     */
    fun moveNext() {
        // The index never passes the last step. With no steps stored, the size counts as 0 and
        // nothing moves.
        if (hasNextStep()) stepIndex++
    }

    /**
     * Moves to the previous step, clearing the selections of the current one.
     */
    fun movePrevious() {
        // The post-decrement clears the step being left, then moves back. Selections of the
        // earlier step are kept.
        if (hasPreviousStep()) selectionsByStep[stepIndex--]?.clear()
    }

    /**
     * Adds a selection to the current step.
     */
    fun addSelection(id: String) {
        selectionsByStep.addToMultiMap(stepIndex, id)
    }

    /**
     * Sets the steps.
     */
    fun setSteps(steps: List<Survey.Step>) {
        this.steps = steps
    }

    /**
     * Clears the steps and all selections.
     */
    fun clearSteps() {
        steps = null
        // Clearing steps also returns the index to 0 and drops every selection.
        resetSelections()
    }

    /**
     * Gets all selections.
     */
    fun getAllSelections() = selectionsByStep.values.flatten().toSet()

    /**
     * Gets the current step.
     */
    fun getCurrentStep() = steps?.getOrNull(stepIndex)?.let { Result.Success(it) } ?: Result.Error(UserInterestFailure.NoNextUserInterestStep)

    /**
     * Removes a selection from the current step.
     */
    fun removeSelection(id: String) {
        // This does nothing when the current step has no selections yet.
        selectionsByStep[stepIndex]?.remove(id)
    }

    /**
     * Returns to the first step and clears all selections.
     */
    fun resetSelections() {
        stepIndex = 0
        selectionsByStep.clear()
    }

    /**
     * Checks if there is a next step.
     */
    fun hasNextStep() = (stepIndex + 1) < (steps?.size ?: 0)

    /**
     * Checks if there is a previous step.
     */
    fun hasPreviousStep() = stepIndex > 0

    /**
     * Checks if there are steps.
     */
    fun hasSteps() = steps != null
}
