/*
 * Models the data behind two kinds of calendar card as nested subclasses of a sealed base that
 * holds the shared position, link, tracking, button style and listener values. Each subclass
 * answers the StateHolder queries from its styled button. The button style integer decides the
 * error, loading, enabled and visible states. The styled button's icon URL and title are returned
 * as title and message. Click and scroll events leave a model only through its optional listeners,
 * which receive the model itself. Equality, hashing and toString are written out by hand over
 * every constructor value, listeners included.
 */
package app.card.model

import attribute.Attribute
import app.content.TrackingData
import app.feed.items.StateHolder
import di.ButtonStyle

/**
 * The private constructor means only the nested subclasses can extend this class. Each subclass
 * overrides every open property with its own constructor value, so base-class code such as reset
 * reads the subclass values through the overridden getters.
 */
sealed class CardItemModel private constructor(
    open val buttonStyle: Int?,
    open val clickListener: CardClickListener?,
    open val itemIndex: Int,
    open val linkUrl: String?,
    open val parentIndex: Int,
    open val scrollListener: CardScrollListener?,
    open val trackingData: TrackingData?
) : StateHolder {

    /**
     * Resetting forwards this model to the click listener if one is set, and does nothing when the
     * listener is null.
     */
    override fun reset() {
        clickListener?.onClick(this)
    }

    /**
     * Receives the model instance itself. notifyClick and reset are the callers in this class.
     */
    interface CardClickListener {
        fun onClick(item: CardItemModel)
    }

    /**
     * Receives the model when notifyScroll is called. Nothing is called when the scroll listener
     * is null.
     */
    interface CardScrollListener {
        fun onScroll(item: CardItemModel)
    }

    /**
     * Card with a title, an optional description and chip, and a list of attributes, plus the
     * shared styled button. The title getter is renamed to getCardTitle on the JVM because the
     * getTitle() override below would otherwise have the same JVM signature.
     */
    class AttributedCalendarCardItemModel(
        override val buttonStyle: Int?,
        override val clickListener: CardClickListener?,
        override val itemIndex: Int,
        override val linkUrl: String?,
        override val parentIndex: Int,
        override val scrollListener: CardScrollListener?,
        val styledButtonIconUrl: String?,
        val styledButtonTitle: String?,
        override val trackingData: TrackingData?,
        val attributes: List<Attribute>,
        val chipIconUrl: String?,
        val chipTitle: String?,
        val description: String?,
        @get:JvmName("getCardTitle") val title: String
    ) : CardItemModel(
        parentIndex = parentIndex,
        itemIndex = itemIndex,
        trackingData = trackingData,
        linkUrl = linkUrl,
        buttonStyle = buttonStyle,
        clickListener = clickListener,
        scrollListener = scrollListener
    ) {

        /**
         * An empty styledButtonTitle counts as missing, the same as null. Like the other has
         * flags, this is computed once at construction, and the values it reads are vals.
         */
        @get:JvmName("hasStyledButtonTitle")
        val hasStyledButtonTitle = !styledButtonTitle.isNullOrEmpty()

        /**
         * Only null counts as missing here, so an empty chipTitle still gives true, unlike
         * hasStyledButtonTitle.
         */
        @get:JvmName("hasChipTitle")
        val hasChipTitle = chipTitle != null

        /**
         * As with hasChipTitle, only null counts as missing.
         */
        @get:JvmName("hasDescription")
        val hasDescription = description != null

        // Visible only when none of the special button styles applies
        override fun isVisible(): Boolean =
            !isLoading() && !isError() && !isEnabled()

        /**
         * Answers the StateHolder title query with the styled button's icon URL. The card's own
         * title is reached through getCardTitle.
         */
        override fun getTitle(): String? = styledButtonIconUrl

        /**
         * The message is the styled button title, which may be null or empty; hasStyledButtonTitle
         * gives false in both of those cases.
         */
        override fun getMessage(): String? = styledButtonTitle

        /**
         * A null buttonStyle matches none of the three constants, so isError, isLoading and
         * isEnabled all return false and isVisible returns true.
         */
        override fun isError(): Boolean =
            buttonStyle == ButtonStyle.ERROR

        override fun isLoading(): Boolean =
            buttonStyle == ButtonStyle.LOADING

        /**
         * ENABLED is one of the three styles that hide the card, so an enabled button makes
         * isVisible return false.
         */
        override fun isEnabled(): Boolean =
            buttonStyle == ButtonStyle.ENABLED

        /**
         * Returns null without calling anything when no click listener is set; otherwise it passes
         * this model to the listener.
         */
        fun notifyClick() = clickListener?.onClick(this)

        fun notifyScroll() = scrollListener?.onScroll(this)

        /**
         * Compares every constructor value, listeners included, so two models with identical data
         * but different listener instances are unequal unless the listeners' own equals says
         * otherwise.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class is final, so this check admits only instances of exactly this class.
            if (other !is AttributedCalendarCardItemModel) return false

            if (buttonStyle != other.buttonStyle) return false
            if (clickListener != other.clickListener) return false
            if (itemIndex != other.itemIndex) return false
            if (linkUrl != other.linkUrl) return false
            if (parentIndex != other.parentIndex) return false
            if (scrollListener != other.scrollListener) return false
            if (styledButtonIconUrl != other.styledButtonIconUrl) return false
            if (styledButtonTitle != other.styledButtonTitle) return false
            if (trackingData != other.trackingData) return false
            if (attributes != other.attributes) return false
            if (chipIconUrl != other.chipIconUrl) return false
            if (chipTitle != other.chipTitle) return false
            if (description != other.description) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null, so buttonStyle,
            // clickListener and scrollListener need no explicit null check. The other nullable
            // fields use ?: 0 to the same effect.
            var result = buttonStyle.hashCode()
            // Each step multiplies by 31 and adds the next field, in the same order as equals. For
            // example, a buttonStyle of 2 gives 62 here before the listener's hash is added.
            result = 31 * result + clickListener.hashCode()
            result = 31 * result + itemIndex.hashCode()
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            result = 31 * result + parentIndex.hashCode()
            result = 31 * result + scrollListener.hashCode()
            result = 31 * result + (styledButtonIconUrl?.hashCode() ?: 0)
            result = 31 * result + (styledButtonTitle?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + attributes.hashCode()
            result = 31 * result + (chipIconUrl?.hashCode() ?: 0)
            result = 31 * result + (chipTitle?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + title.hashCode()
            return result
        }

        /**
         * Prints every field, including whatever the listeners' and trackingData's own toString
         * return.
         */
        override fun toString(): String =
            "AttributedCalendarCardItemModel(buttonStyle=$buttonStyle, clickListener=$clickListener, " +
                "itemIndex=$itemIndex, linkUrl=$linkUrl, parentIndex=$parentIndex, " +
                "scrollListener=$scrollListener, styledButtonIconUrl=$styledButtonIconUrl, " +
                "styledButtonTitle=$styledButtonTitle, trackingData=$trackingData, attributes=$attributes, " +
                "chipIconUrl=$chipIconUrl, chipTitle=$chipTitle, description=$description, title=$title)"
    }

    /**
     * Card with a title, an optional subtitle and icon, and a list of care actions, plus the
     * shared styled button. The title getter is renamed to getCardTitle to avoid the same JVM
     * signature clash with getTitle() as in the attributed card.
     */
    class CalendarListCardItemModel(
        override val buttonStyle: Int?,
        override val clickListener: CardClickListener?,
        override val itemIndex: Int,
        override val linkUrl: String?,
        override val parentIndex: Int,
        override val scrollListener: CardScrollListener?,
        val styledButtonIconUrl: String?,
        val styledButtonTitle: String?,
        override val trackingData: TrackingData?,
        val careActions: List<CareActionsItemModel>,
        val iconUrl: String?,
        val subtitle: String?,
        @get:JvmName("getCardTitle") val title: String
    ) : CardItemModel(
        parentIndex = parentIndex,
        itemIndex = itemIndex,
        trackingData = trackingData,
        linkUrl = linkUrl,
        buttonStyle = buttonStyle,
        clickListener = clickListener,
        scrollListener = scrollListener
    ) {

        /**
         * An empty careActions list gives false. hasNoCareActions is its negation, and both are
         * fixed at construction.
         */
        @get:JvmName("hasCareActions")
        val hasCareActions = careActions.isNotEmpty()

        @get:JvmName("hasStyledButtonTitle")
        val hasStyledButtonTitle = !styledButtonTitle.isNullOrEmpty()

        /**
         * Null and empty icon URLs both count as missing, unlike hasSubtitle, which checks only
         * for null.
         */
        @get:JvmName("hasIconUrl")
        val hasIconUrl = !iconUrl.isNullOrEmpty()

        @get:JvmName("hasNoCareActions")
        val hasNoCareActions = !hasCareActions

        @get:JvmName("hasSubtitle")
        val hasSubtitle = subtitle != null

        // Visible only when none of the special button styles applies
        override fun isVisible(): Boolean =
            !isLoading() && !isError() && !isEnabled()

        /**
         * Uses the same mapping as the attributed card: the title query returns the styled
         * button's icon URL and the message returns its title.
         */
        override fun getTitle(): String? = styledButtonIconUrl

        override fun getMessage(): String? = styledButtonTitle

        override fun isError(): Boolean =
            buttonStyle == ButtonStyle.ERROR

        override fun isLoading(): Boolean =
            buttonStyle == ButtonStyle.LOADING

        override fun isEnabled(): Boolean =
            buttonStyle == ButtonStyle.ENABLED

        /**
         * Like the attributed card, this calls nothing when the listener is null.
         */
        fun notifyClick() = clickListener?.onClick(this)

        fun notifyScroll() = scrollListener?.onScroll(this)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CalendarListCardItemModel) return false

            if (buttonStyle != other.buttonStyle) return false
            if (clickListener != other.clickListener) return false
            if (itemIndex != other.itemIndex) return false
            if (linkUrl != other.linkUrl) return false
            if (parentIndex != other.parentIndex) return false
            if (scrollListener != other.scrollListener) return false
            if (styledButtonIconUrl != other.styledButtonIconUrl) return false
            if (styledButtonTitle != other.styledButtonTitle) return false
            if (trackingData != other.trackingData) return false
            // Lists compare element by element through CareActionsItemModel.equals, so both the
            // order of the actions and their isFirstItem flags matter.
            if (careActions != other.careActions) return false
            if (iconUrl != other.iconUrl) return false
            if (subtitle != other.subtitle) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = buttonStyle.hashCode()
            result = 31 * result + clickListener.hashCode()
            result = 31 * result + itemIndex.hashCode()
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            result = 31 * result + parentIndex.hashCode()
            result = 31 * result + scrollListener.hashCode()
            result = 31 * result + (styledButtonIconUrl?.hashCode() ?: 0)
            result = 31 * result + (styledButtonTitle?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            // The list hash combines its element hashes in order, which matches the
            // element-by-element comparison in equals.
            result = 31 * result + careActions.hashCode()
            result = 31 * result + (iconUrl?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String =
            "CalendarListCardItemModel(buttonStyle=$buttonStyle, clickListener=$clickListener, " +
                "itemIndex=$itemIndex, linkUrl=$linkUrl, parentIndex=$parentIndex, " +
                "scrollListener=$scrollListener, styledButtonIconUrl=$styledButtonIconUrl, " +
                "styledButtonTitle=$styledButtonTitle, trackingData=$trackingData, careActions=$careActions, " +
                "iconUrl=$iconUrl, subtitle=$subtitle, title=$title)"

        /**
         * One care action row inside a calendar list card. Equality covers all three values, so
         * two rows with the same title and chip differ when only one of them is the first item.
         */
        class CareActionsItemModel(
            private val isFirstItem: Boolean,
            val title: String,
            val chipTitle: String?
        ) {

            @get:JvmName("hasChipTitle")
            val hasChipTitle = chipTitle != null

            /**
             * The flag is private and exposed through this function, so no getter is generated
             * that would clash with this function on the JVM.
             */
            fun isFirstItem() = isFirstItem

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CareActionsItemModel) return false

                if (isFirstItem != other.isFirstItem) return false
                if (title != other.title) return false
                if (chipTitle != other.chipTitle) return false

                return true
            }

            override fun hashCode(): Int {
                // The Boolean is folded in as 1 for true and 0 for false. With isFirstItem true,
                // the result starts at 1, then becomes 31 plus the title's hash.
                var result = if (isFirstItem) 1 else 0
                result = 31 * result + title.hashCode()
                result = 31 * result + (chipTitle?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "CareActionsItemModel(isFirstItem=$isFirstItem, title=$title, chipTitle=$chipTitle)"
        }
    }
}
