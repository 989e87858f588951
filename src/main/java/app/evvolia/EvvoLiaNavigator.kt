package app.evvolia

import app.core.result.Result as Result2
import app.extensions.addToMultiMap
import app.graphql.OnboardingStepsQuery
import de.braletix.app.data.evvolia.EvvoLiaFailure

/**
 * The navigator providing operation to navigate through "onboarding_steps".
 * The selected ids are kept per step.
 */
class EvvoLiaNavigator {
    private var steps: List<OnboardingStepsQuery.Step>? = null

    private var stepIndex: Int = 0

    private var finished = false

    /**
     * key: indexOfStep
     * value: set of selected ids for the given step
     */
    private val selectionsByStep: MutableMap<Int, MutableSet<String>> = mutableMapOf()

    fun hasSteps(): Boolean = steps != null

    fun setSteps(steps: List<OnboardingStepsQuery.Step>) {
        this.steps = steps
    }

    fun getAllSelectedIds(): Set<String> {
        return selectionsByStep.values.flatten().toSet()
    }

    fun getCurrentStep(): Result2<OnboardingStepsQuery.Step> {
        // A missing step list, or an index past its end, gives NoNextEvvoLiaStep.
        return steps?.getOrNull(stepIndex)?.let {
            Result2.Success(it)
        } ?: Result2.Error(EvvoLiaFailure.NoNextEvvoLiaStep)
    }

    fun next() {
        if (hasNext()) {
            stepIndex++
        }
    }

    fun previous() {
        if (hasPrevious()) {
            stepIndex -= 1
            // Going back drops the selections of the step just left, so steps ahead of the current
            // one carry no selections.
            selectionsByStep[stepIndex + 1]?.clear()
        }
    }

    fun isFinished(): Boolean = finished

    fun setFinished(value: Boolean) {
        this.finished = value
    }

    /**
     * False with no steps or a single step, so next never moves past the last index.
     */
    fun hasNext(): Boolean = (steps?.size ?: 0) > stepIndex + 1

    fun hasPrevious(): Boolean = stepIndex > 0

    fun addSelection(id: String) {
        selectionsByStep.addToMultiMap(stepIndex, id)
    }

    fun removeSelection(id: String) {
        selectionsByStep[stepIndex]?.remove(id)
    }

    fun clearSelections() {
        // Also rewinds to the first step but keeps the loaded steps and the finished flag.
        stepIndex = 0
        selectionsByStep.clear()
    }

    fun reset() {
        steps = null
        clearSelections()
    }
}
