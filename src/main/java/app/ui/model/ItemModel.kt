/*
 * Defines the closed set of item models a UI is built from: a sealed ItemModel with one final
 * subclass per kind of item, plus a singleton empty item. Each model is an immutable holder of
 * constructor values with hand-written equals, hashCode and toString in data-class style, so two
 * models built from the same values compare equal and hash alike. Several nested types pair a
 * previous value with a current one, and derived flags compare the two to tell whether points,
 * progress or state have moved since they were last seen. Nothing here holds shared state or needs
 * its calls made in any order.
 */
package app.ui.model

import app.hint.HintData
import app.imaging.ImageSource
import app.reward.TorviRixRewardId
import bonus.booklet.ui.TorviRixEvent
import de.braletix.app.data.graphql.type.ActivityStatus
import ratingitem.PrisaTixModel

sealed class ItemModel {
    /**
     * Groups an icon, a title, a points pair, two PrisaTixModel phases and an optional button. A
     * null cta means no button; equality and hashing both accept that null.
     */
    class CurrentStatusItemModel(
        val icon: ImageSource,
        val points: TorviRixPoints,
        val title: String,
        val collectionPhase: PrisaTixModel,
        val activationPhase: PrisaTixModel,
        val cta: ButtonItemModel?,
    ) : ItemModel() {
        /**
         * Pairs the last seen points total with the current one so a caller can tell whether the
         * total grew.
         */
        class TorviRixPoints(
            val previousSeenPoints: Int,
            val currentPoints: Int,
        ) {
            /**
             * Computed once at construction. For 120 seen and 150 current it is true; for equal
             * totals, or a drop such as 150 to 120, it is false. It is left out of equals and
             * hashCode because it follows from the two fields.
             */
            val isNewPointsEarned = previousSeenPoints < currentPoints

            /**
             * Value equality over both totals. The is check also rejects null, and the class is
             * final, so no subclass can make the comparison one-sided.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TorviRixPoints) return false
                if (previousSeenPoints != other.previousSeenPoints) return false
                if (currentPoints != other.currentPoints) return false
                return true
            }

            override fun hashCode(): Int {
                // Folds the fields in declaration order with the 31 multiplier and wraps on Int
                // overflow. An Int hashes to itself, so seen 1 and current 2 give 31 * 1 + 2 = 33.
                var result = previousSeenPoints.hashCode()
                result = 31 * result + currentPoints.hashCode()
                return result
            }

            override fun toString(): String {
                return "TorviRixPoints(previousSeenPoints=$previousSeenPoints, currentPoints=$currentPoints)"
            }
        }

        /**
         * Button data: a title, an enabled flag and the TorviRixEvent it carries. The event is
         * compared through its own equals.
         */
        class ButtonItemModel(
            val title: String,
            val isEnabled: Boolean,
            val event: TorviRixEvent,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ButtonItemModel) return false
                if (title != other.title) return false
                if (isEnabled != other.isEnabled) return false
                if (event != other.event) return false
                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                // The flag adds 1 when enabled and 0 when not. With a title hash h, an enabled
                // button gives 31 * h + 1 before the event hash is folded in.
                result = 31 * result + (if (isEnabled) 1 else 0)
                result = 31 * result + event.hashCode()
                return result
            }

            override fun toString(): String {
                return "ButtonItemModel(title=$title, isEnabled=$isEnabled, event=$event)"
            }
        }

        /**
         * A getter, not a stored value. It reads activationPhase.state on every access and is true
         * only for PhaseState.ACTIVE; collectionPhase plays no part.
         */
        val isActive get() = activationPhase.state == PrisaTixModel.PhaseState.ACTIVE

        /**
         * Compares all six constructor values in turn and stops at the first difference. isActive
         * is not compared, since it follows from activationPhase.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentStatusItemModel) return false
            if (icon != other.icon) return false
            if (points != other.points) return false
            if (title != other.title) return false
            if (collectionPhase != other.collectionPhase) return false
            if (activationPhase != other.activationPhase) return false
            if (cta != other.cta) return false
            return true
        }

        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + points.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + collectionPhase.hashCode()
            result = 31 * result + activationPhase.hashCode()
            // A missing button contributes 0, so a model without cta still hashes in step with
            // equals.
            result = 31 * result + (cta?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CurrentStatusItemModel(icon=$icon, points=$points, title=$title, collectionPhase=$collectionPhase, activationPhase=$activationPhase, cta=$cta)"
        }
    }

    class TitleItemModel(
        val title: String,
    ) : ItemModel() {
        /**
         * Equality rests on the title text alone, so two separately built instances with the same
         * title compare equal and share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleItemModel) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "TitleItemModel(title=$title)"
        }
    }

    class DisclaimerItemModel(
        val text: String,
    ) : ItemModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisclaimerItemModel) return false
            if (text != other.text) return false
            return true
        }

        /**
         * The hash is the text's own hash, which matches equality on text alone.
         */
        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "DisclaimerItemModel(text=$text)"
        }
    }

    /**
     * Holds the current points total, the previous total and an ordered list of milestones.
     */
    class MilestonesItemModel(
        val totalPoints: Int,
        val previousTotalPoints: Int,
        val milestones: List<MilestoneItemModel>,
    ) : ItemModel() {
        /**
         * True only when the total rose, for example from 80 to 100. No change or a drop gives
         * false.
         */
        val isAdvanced = previousTotalPoints < totalPoints

        /**
         * One milestone: a title, its own progress pair, a points threshold and an isActive flag
         * passed in by the caller. Unlike the flags below, isActive is stored rather than derived
         * from progress.
         */
        class MilestoneItemModel(
            val title: String,
            val progress: Progress,
            val threshold: Int,
            val isActive: Boolean,
        ) {
            /**
             * Current and previous progress as Float fractions. The flags below treat 1f or more
             * as complete and anything above 0f as started.
             */
            class Progress(val current: Float, val previous: Float) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Progress) return false
                    if (current != other.current) return false
                    if (previous != other.previous) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = current.hashCode()
                    result = 31 * result + previous.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Progress(current=$current, previous=$previous)"
                }
            }

            /**
             * These four flags are fixed at construction from the Progress pair. For previous 0.4
             * and current 1.0, wasStarted, isStarted and isCompleted are true, while
             * isPreviouslyCompleted is false.
             */
            val isCompleted = progress.current >= 1f
            val isPreviouslyCompleted = progress.previous >= 1f
            val wasStarted = progress.previous > 0f
            val isStarted = progress.current > 0f

            /**
             * Title, progress, threshold and isActive take part. The four derived flags are left
             * out because they follow from progress.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MilestoneItemModel) return false
                if (title != other.title) return false
                if (progress != other.progress) return false
                if (threshold != other.threshold) return false
                if (isActive != other.isActive) return false
                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + progress.hashCode()
                result = 31 * result + threshold.hashCode()
                result = 31 * result + (if (isActive) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "MilestoneItemModel(title=$title, progress=$progress, threshold=$threshold, isActive=$isActive)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MilestonesItemModel) return false
            if (totalPoints != other.totalPoints) return false
            if (previousTotalPoints != other.previousTotalPoints) return false
            // List equality compares milestones pairwise in order using MilestoneItemModel.equals,
            // so the same milestones in another order are not equal.
            if (milestones != other.milestones) return false
            return true
        }

        override fun hashCode(): Int {
            var result = totalPoints.hashCode()
            result = 31 * result + previousTotalPoints.hashCode()
            // The list hash folds each element's hash in order, which agrees with the ordered list
            // equality above.
            result = 31 * result + milestones.hashCode()
            return result
        }

        override fun toString(): String {
            return "MilestonesItemModel(totalPoints=$totalPoints, previousTotalPoints=$previousTotalPoints, milestones=$milestones)"
        }
    }

    /**
     * A single instance with no fields. Equality is by identity, which is enough because only one
     * instance exists.
     */
    object EmptyItemModel : ItemModel()

    /**
     * Holds one to three rewards. firstReward is always present, while secondReward and
     * thirdReward may be null; the types do not stop a null second reward alongside a present
     * third.
     */
    class RewardsItemModel(
        val firstReward: RewardItemModel,
        val secondReward: RewardItemModel?,
        val thirdReward: RewardItemModel?,
    ) : ItemModel() {
        /**
         * One reward of the booklet, as the booklet mapper builds it from a dashboard reward.
         */
        class RewardItemModel(
            val id: TorviRixRewardId,
            val state: State,
            val progress: Progress,
            val icon: ImageSource,
            val title: String,
            val subtitle: String,
            val isActivationPhase: Boolean,
        ) {

            /**
             * Computed once: true when progress.current exceeds progress.previous, for example 0.5
             * rising to 0.75. Equal or falling values give false.
             */
            val isProgressing = progress.previous < progress.current

            /**
             * Pairs the current ActivityStatus with the previous one, so a caller can compare them
             * to see whether the status changed. Equality covers both values.
             */
            class State(
                val current: ActivityStatus,
                val previous: ActivityStatus,
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is State) return false
                    if (current != other.current) return false
                    if (previous != other.previous) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = current.hashCode()
                    result = 31 * result + previous.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "State(current=$current, previous=$previous)"
                }
            }

            /**
             * Same shape as the milestone Progress but a separate type. The is check in equals
             * means instances of the two types never compare equal.
             */
            class Progress(
                val current: Float,
                val previous: Float,
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Progress) return false
                    if (current != other.current) return false
                    if (previous != other.previous) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = current.hashCode()
                    result = 31 * result + previous.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Progress(current=$current, previous=$previous)"
                }
            }

            /**
             * All seven constructor values take part, including the isActivationPhase flag.
             * isProgressing does not, as it follows from progress.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RewardItemModel) return false
                if (id != other.id) return false
                if (state != other.state) return false
                if (progress != other.progress) return false
                if (icon != other.icon) return false
                if (title != other.title) return false
                if (subtitle != other.subtitle) return false
                if (isActivationPhase != other.isActivationPhase) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + state.hashCode()
                result = 31 * result + progress.hashCode()
                result = 31 * result + icon.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + (if (isActivationPhase) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "RewardItemModel(id=$id, state=$state, progress=$progress, icon=$icon, title=$title, subtitle=$subtitle, isActivationPhase=$isActivationPhase)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardsItemModel) return false
            if (firstReward != other.firstReward) return false
            if (secondReward != other.secondReward) return false
            if (thirdReward != other.thirdReward) return false
            return true
        }

        override fun hashCode(): Int {
            var result = firstReward.hashCode()
            // Absent rewards add 0. With a first reward hash h and no others, the result is 31 *
            // (31 * h + 0) + 0 = 961 * h.
            result = 31 * result + (secondReward?.hashCode() ?: 0)
            result = 31 * result + (thirdReward?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RewardsItemModel(firstReward=$firstReward, secondReward=$secondReward, thirdReward=$thirdReward)"
        }
    }

    /**
     * A history entry: a list of attributes, a chip given as an Int icon and a title, the
     * isReturned flag, a point count and an optional targetUrl.
     */
    class HistoryItemModel(
        val attributes: List<HistoryAttributeItemModel>,
        val chipIcon: Int,
        val chipTitle: String,
        val isReturned: Boolean,
        val points: Int,
        val targetUrl: String?,
    ) : ItemModel() {
        /**
         * One attribute of a history entry: an icon with a title. Both values take part in
         * equality.
         */
        class HistoryAttributeItemModel(
            val icon: ImageSource,
            val title: String,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HistoryAttributeItemModel) return false
                if (icon != other.icon) return false
                if (title != other.title) return false
                return true
            }

            override fun hashCode(): Int {
                var result = icon.hashCode()
                result = 31 * result + title.hashCode()
                return result
            }

            override fun toString(): String {
                return "HistoryAttributeItemModel(icon=$icon, title=$title)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HistoryItemModel) return false
            // attributes are compared element by element in order, using
            // HistoryAttributeItemModel.equals.
            if (attributes != other.attributes) return false
            if (chipIcon != other.chipIcon) return false
            if (chipTitle != other.chipTitle) return false
            if (isReturned != other.isReturned) return false
            if (points != other.points) return false
            if (targetUrl != other.targetUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = attributes.hashCode()
            result = 31 * result + chipIcon.hashCode()
            result = 31 * result + chipTitle.hashCode()
            result = 31 * result + (if (isReturned) 1 else 0)
            result = 31 * result + points.hashCode()
            // A null targetUrl adds 0, matching equality where two null URLs are equal.
            result = 31 * result + (targetUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HistoryItemModel(attributes=$attributes, chipIcon=$chipIcon, chipTitle=$chipTitle, isReturned=$isReturned, points=$points, targetUrl=$targetUrl)"
        }
    }

    /**
     * Four texts and an image; every one of the five values takes part in equality and hashing.
     */
    class GuideItemModel(
        val title: String,
        val topDescription: String,
        val chipText: String,
        val bottomDescription: String,
        val image: ImageSource,
    ) : ItemModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GuideItemModel) return false
            if (title != other.title) return false
            if (topDescription != other.topDescription) return false
            if (chipText != other.chipText) return false
            if (bottomDescription != other.bottomDescription) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + topDescription.hashCode()
            result = 31 * result + chipText.hashCode()
            result = 31 * result + bottomDescription.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun toString(): String {
            return "GuideItemModel(title=$title, topDescription=$topDescription, chipText=$chipText, bottomDescription=$bottomDescription, image=$image)"
        }
    }

    /**
     * Wraps one HintData typed with TorviRixEvent.
     */
    class HintItemModel(
        val hintData: HintData<TorviRixEvent>,
    ) : ItemModel() {
        /**
         * Equality comes entirely from HintData's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HintItemModel) return false
            if (hintData != other.hintData) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is HintData's own hash, which keeps it in step with equality.
            return hintData.hashCode()
        }

        override fun toString(): String {
            return "HintItemModel(hintData=$hintData)"
        }
    }
}
