/*
 * Models each step of an inquiry flow as one case of a closed sealed hierarchy, so callers can
 * branch over every step kind. Every step carries two nullable tracking ids. Choice steps pair a
 * list of items with keys, and each key wraps one value from the generated graphql type enums. The
 * screen reads those keys back to learn what was picked.
 */
package de.braletix.app.data.inquiry.model

import de.braletix.app.data.graphql.type.AgeGroup
import de.braletix.app.data.graphql.type.ChildAgeGroup
import de.braletix.app.data.graphql.type.ChildAgeRange
import de.braletix.app.data.graphql.type.DelayPeriod
import de.braletix.app.data.graphql.type.FixtureType
import de.braletix.app.data.graphql.type.FormType
import de.braletix.app.data.graphql.type.FulfillmentState
import de.braletix.app.data.graphql.type.GardenFeature
import de.braletix.app.data.graphql.type.PropertyCondition
import de.braletix.app.data.graphql.type.QuantityBracket
import de.braletix.app.data.graphql.type.ScopeType

/**
 * Being sealed, a `when` used as an expression over InquiryStep needs no else branch. Adding a
 * subclass makes every such `when` fail to compile until it handles the new case.
 */
sealed class InquiryStep {
    /**
     * Both ids are nullable. Only TypeStep and StoreSelectionStep default them to null; every
     * other step must pass them explicitly, even if the value is null.
     */
    abstract val clickTrackingId: String?
    abstract val viewedTrackingId: String?

    data class TypeStep(
        val inquiryType: InquiryChannel,
        override val clickTrackingId: String? = null,
        override val viewedTrackingId: String? = null,
    ) : InquiryStep()

    data class DescriptionStep(
        val showSubject: Boolean,
        val showAttachments: Boolean,
        override val clickTrackingId: String?,
        override val viewedTrackingId: String?,
    ) : InquiryStep()

    data class TimeSlotStep(
        val description: Int,
        override val clickTrackingId: String?,
        override val viewedTrackingId: String?,
    ) : InquiryStep()

    data class MultipleChoiceStep(
        val key: TodoType,
        val title: Int,
        val description: Int,
        val items: List<MultipleChoiceStepItem>,
        override val clickTrackingId: String?,
        override val viewedTrackingId: String?,
    ) : InquiryStep() {
        // Tells which multiple-choice question a MultipleChoiceStep represents, separate from the
        // per-item keys in items.
        enum class TodoType {
            BATH_TODO,
            GARDEN_TODO
        }

        data class MultipleChoiceStepItem(
            val key: MultipleChoiceKey,
            val icon: Int,
            val title: Int,
        )

        // Wraps either a FixtureType or a GardenFeature, so one item type can serve both the bath
        // and the garden lists.
        sealed class MultipleChoiceKey {
            data class BathTodo(val bathType: FixtureType) : MultipleChoiceKey()
            data class GardenTodo(val gardenType: GardenFeature) : MultipleChoiceKey()

            /**
             * The `when` has no else because the key class is sealed. For example,
             * BathTodo(FixtureType.OTHER) returns true, while GardenTodo holding any feature other
             * than GardenFeature.OTHER returns false.
             */
            fun isOther(): Boolean {
                return when (this) {
                    is BathTodo -> bathType == FixtureType.OTHER
                    is GardenTodo -> gardenType == GardenFeature.OTHER
                }
            }
        }
    }

    data class ProjectTypeStep(
        val title: Int,
        val items: List<ProjectTypeStepItem>,
        val additionalOptions: List<ProjectTypeAdditionalOptionItem>,
        override val clickTrackingId: String?,
        override val viewedTrackingId: String?,
    ) : InquiryStep() {
        enum class ProjectType {
            BATH_BARRIER_FREE,
            KITCHEN_ISLAND
        }

        /**
         * Unlike the other fields, description is nullable, so an item may omit it.
         */
        data class ProjectTypeStepItem(
            val key: ProjectTypeStepKey,
            val icon: Int,
            val title: Int,
            val description: Int?,
        )

        sealed class ProjectTypeStepKey {
            data class Bath(val bathType: PropertyCondition) : ProjectTypeStepKey()
            data class Kitchen(val kitchenType: FormType) : ProjectTypeStepKey()
        }

        /**
         * Extra options are keyed by the plain ProjectType enum, not by the sealed
         * ProjectTypeStepKey used for the main items.
         */
        data class ProjectTypeAdditionalOptionItem(
            val key: ProjectType,
            val title: Int,
            val description: Int,
        )
    }

    /**
     * The key names the question as a whole; each item's own key holds the answer value.
     */
    data class SingleChoiceStep(
        val key: SingleChoiceOption,
        val title: Int,
        val items: List<SingleChoiceStepItem>,
        override val clickTrackingId: String?,
        override val viewedTrackingId: String?,
    ) : InquiryStep() {
        enum class SingleChoiceOption {
            GARDEN_BUDGET,
            GARDEN_ASSISTANCE,
            BATH_ASSISTANCE,
            BATH_SIZE,
            BATH_BUDGET,
            KITCHEN_BUDGET,
            KITCHEN_START_TIME,
        }

        data class SingleChoiceStepItem(
            val key: SingleChoiceKey,
            val title: Int,
        )

        /**
         * Each subclass wraps exactly one enum value. Data class equality compares that value, so
         * two items built from the same value are equal.
         */
        sealed class SingleChoiceKey {
            data class GardenBudgetType(val gardenBudget: QuantityBracket) : SingleChoiceKey()
            data class GardenAssistanceType(val gardenAssistance: FulfillmentState) : SingleChoiceKey()
            data class BathAssistanceType(val bathAssistance: ScopeType) : SingleChoiceKey()
            data class BathBudgetType(val bathBudget: AgeGroup) : SingleChoiceKey()
            data class BathSizeType(val bathSize: ChildAgeRange) : SingleChoiceKey()
            data class KitchenBudgetType(val kitchenBudget: ChildAgeGroup) : SingleChoiceKey()
            data class KitchenStartTimeType(val kitchenStartTime: DelayPeriod) : SingleChoiceKey()
        }
    }

    /**
     * Holds nothing beyond the tracking ids, and both default to null.
     */
    data class StoreSelectionStep(
        override val clickTrackingId: String? = null,
        override val viewedTrackingId: String? = null,
    ) : InquiryStep()
}
