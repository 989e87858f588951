/*
 * Builds ViewItem.InteractionItem instances and the Button models they hold, either from drawable
 * and string resource ids or from ready TextWrapper texts. Every interaction builder ends in
 * buildInteraction, which puts the parts that are present into one list in a fixed order and hands
 * it to the InteractionItem vararg constructor. Before that, the resource-based builders wrap ids
 * in TextWrapper or item models. The button builders are shared: buildCheckInteraction and
 * buildTextInteraction call them, and each FromRes variant wraps its string id and forwards to the
 * matching text variant. A single listener object is passed through to the description and the
 * buttons of one interaction.
 */
package progress

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.text.TextWrapper
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button.ButtonListener
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button.ButtonStyle
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.CheckListItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.DescriptionItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.HintItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.ImageItem
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.TitleItem
import progress.ViewItem.InteractionItem

object ViewItemFactory {
    /**
     * @param image image element
     * @param title title element
     * @param description description element
     * @param checkList check list items
     * @param secondaryButton secondary button
     * @param primaryButton primary button
     */
    @JvmStatic
    fun buildInteraction(
        tag: String = "interaction_tag_default",
        image: ImageItem?,
        title: TitleItem,
        description: DescriptionItem? = null,
        checkList: List<CheckListItem> = emptyList(),
        hint: HintItem? = null,
        primaryButton: Button?,
        secondaryButton: Button? = null
    ) = InteractionItem(
        tag, *buildList<ProgressView2ItemModel> {
            // Nullable parts are added only when non-null, so a missing image, description, hint
            // or button leaves no gap, and the title is the only part always present. The order of
            // these calls is the order of InteractionItem.items. For example, no image, a
            // description, two check items and only a primary button give five items: title,
            // description, check, check, primary button.
            image?.let(::add)
            add(title)
            description?.let(::add)
            // An empty checkList adds nothing, and the check items keep their given order.
            addAll(checkList)
            hint?.let(::add)
            // When both buttons are given, the primary button always comes before the secondary
            // one.
            primaryButton?.let(::add)
            secondaryButton?.let(::add)
        }.toTypedArray()
    )

    /**
     * Builds an interaction from resource ids. The title and description are always present, each
     * check-list string id becomes one CheckListItem, and a button is created only when its string
     * id is non-null. No hint is passed, so the hint slot stays empty. The same listener goes to
     * the description and to both buttons, while the default button tags differ.
     */
    @JvmStatic
    fun buildCheckInteraction(
        tag: String = "interaction_tag_default",
        @DrawableRes imageRes: Int?,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes checkList: List<Int> = emptyList(),
        primaryButtonTag: String = "button_tag_primary",
        @StringRes primaryButtonRes: Int? = null,
        primaryButtonStyle: ButtonStyle = ButtonStyle.LINK_ORANGE,
        secondaryButtonTag: String = "button_tag_secondary",
        @StringRes secondaryButtonRes: Int? = null,
        listener: ProgressButtonItemModel
    ) = buildInteraction(
        tag = tag,
        image = imageRes?.let { ImageItem(it) },
        title = TitleItem(titleRes),
        description = DescriptionItem(descriptionRes, listener),
        checkList = checkList.map(::CheckListItem),
        primaryButton = primaryButtonRes?.let {
            // The primary button takes the caller's style, LINK_ORANGE unless changed, and is
            // always built with null data and enabled.
            buildPrimaryButtonFromRes(
                tag = primaryButtonTag,
                res = it,
                listener = listener,
                style = primaryButtonStyle,
                data = null
            )
        },
        secondaryButton = secondaryButtonRes?.let {
            // The secondary button gets no style argument here, so it is always LINK_GREY and
            // enabled, whatever style the caller chose for the primary button.
            buildSecondaryButton(
                tag = secondaryButtonTag,
                text = TextWrapper(it),
                listener = listener
            )
        }
    )

    /**
     * The settings rows' form of [buildCheckInteraction]: [type] is the image, [key] the title,
     * [value] the description, [value2] and [value3] the primary and secondary button texts.
     */
    @JvmStatic
    fun buildCheckInteraction(
        @DrawableRes type: Int,
        @StringRes key: Int,
        @StringRes value: Int,
        @StringRes value2: Int? = null,
        @StringRes value3: Int? = null,
        listener: ProgressButtonItemModel
    ) = buildCheckInteraction(
        imageRes = type,
        titleRes = key,
        descriptionRes = value,
        primaryButtonRes = value2,
        secondaryButtonRes = value3,
        listener = listener
    )

    /**
     * Builds the same layout as buildCheckInteraction but from ready TextWrapper texts instead of
     * string ids, and never adds a check list or hint. Each button appears only when its text is
     * non-null.
     */
    @JvmStatic
    fun buildTextInteraction(
        tag: String = "interaction_tag_default",
        @DrawableRes imageRes: Int?,
        titleText: TextWrapper,
        descriptionText: TextWrapper,
        primaryButtonTag: String = "button_tag_primary",
        primaryButtonText: TextWrapper? = null,
        secondaryButtonTag: String = "button_tag_secondary",
        secondaryButtonText: TextWrapper? = null,
        listener: ProgressButtonItemModel
    ) = buildInteraction(
        tag = tag,
        image = imageRes?.let { ImageItem(it) },
        title = TitleItem(titleText),
        description = DescriptionItem(descriptionText, listener),
        checkList = emptyList(),
        primaryButton = primaryButtonText?.let {
            // Unlike the resource-based builder, no style can be chosen here, so the primary
            // button keeps the LINK_ORANGE default.
            buildPrimaryButton(
                tag = primaryButtonTag,
                text = it,
                listener = listener
            )
        },
        secondaryButton = secondaryButtonText?.let {
            buildSecondaryButton(
                tag = secondaryButtonTag,
                text = it,
                listener = listener
            )
        }
    )

    /**
     * Wraps the string id in TextWrapper and forwards every other argument unchanged to
     * buildPrimaryButton.
     */
    @JvmStatic
    fun buildPrimaryButtonFromRes(
        tag: String = "button_tag_primary",
        @StringRes res: Int,
        listener: ButtonListener,
        style: ButtonStyle = ButtonStyle.LINK_ORANGE,
        data: String? = null,
        enabled: Boolean = true
    ) = buildPrimaryButton(tag, TextWrapper(res), listener, style, data, enabled)

    /**
     * Creates the Button model directly, and the fifth constructor argument is always null here.
     * It differs from buildSecondaryButton only in its default tag and style, so a primary button
     * given the secondary tag and LINK_GREY is built exactly like a secondary one.
     */
    @JvmStatic
    fun buildPrimaryButton(
        tag: String = "button_tag_primary",
        text: TextWrapper,
        listener: ButtonListener,
        style: ButtonStyle = ButtonStyle.LINK_ORANGE,
        data: String? = null,
        enabled: Boolean = true
    ) = Button(
        tag,
        text,
        style,
        data,
        null,
        enabled,
        listener
    )

    /**
     * Secondary counterpart of buildPrimaryButtonFromRes: wraps the string id in TextWrapper and
     * forwards the other arguments in the same order to buildSecondaryButton.
     */
    @JvmStatic
    fun buildSecondaryButtonFromRes(
        tag: String = "button_tag_secondary",
        @StringRes res: Int,
        listener: ButtonListener,
        style: ButtonStyle = ButtonStyle.LINK_GREY,
        data: String? = null,
        enabled: Boolean = true
    ) = buildSecondaryButton(tag, TextWrapper(res), listener, style, data, enabled)

    /**
     * Builds the same Button as buildPrimaryButton with the same positional argument order; only
     * the defaults differ, using the secondary tag and LINK_GREY.
     */
    @JvmStatic
    fun buildSecondaryButton(
        tag: String = "button_tag_secondary",
        text: TextWrapper,
        listener: ButtonListener,
        style: ButtonStyle = ButtonStyle.LINK_GREY,
        data: String? = null,
        enabled: Boolean = true
    ) = Button(
        tag,
        text,
        style,
        data,
        null,
        enabled,
        listener
    )
    /** An empty state: image, title, subtitle and no button; the subtitle's links go to [listener]. */
    @JvmStatic
    fun buildEmptyState(
        interactionTag: String,
        @DrawableRes drawable: Int,
        @StringRes title: Int,
        @StringRes subTitle: Int,
        listener: ProgressButtonItemModel
    ) = buildCheckInteraction(
        tag = interactionTag,
        imageRes = drawable,
        titleRes = title,
        descriptionRes = subTitle,
        listener = listener
    )

    /** A state with a headline, a text and one filled button; [buttonIcon] is the image above. */
    @JvmStatic
    fun buildStateInteraction(
        interactionTag: String = "interaction_tag_default",
        @StringRes headline: Int,
        @StringRes text: Int,
        @StringRes buttonText: Int,
        buttonClickListener: ProgressButtonItemModel,
        @DrawableRes buttonIcon: Int? = null
    ) = buildCheckInteraction(
        tag = interactionTag,
        imageRes = buttonIcon,
        titleRes = headline,
        descriptionRes = text,
        primaryButtonRes = buttonText,
        primaryButtonStyle = ButtonStyle.FILLED_ORANGE,
        listener = buttonClickListener
    )

    /** [buildCheckInteraction] with a primary and a secondary link button, each with its own tag. */
    @JvmStatic
    fun createInteractionItem(
        @DrawableRes drawableResId: Int,
        @StringRes title: Int,
        @StringRes message: Int,
        primaryButtonTag: String,
        @StringRes primaryButtonText: Int,
        secondaryButtonTag: String,
        @StringRes secondaryButtonText: Int,
        listener: ProgressButtonItemModel
    ) = buildCheckInteraction(
        imageRes = drawableResId,
        titleRes = title,
        descriptionRes = message,
        primaryButtonTag = primaryButtonTag,
        primaryButtonRes = primaryButtonText,
        secondaryButtonTag = secondaryButtonTag,
        secondaryButtonRes = secondaryButtonText,
        listener = listener
    )

    /** [buildCheckInteraction] with one filled action button under the large icon. */
    @JvmStatic
    fun createInteractionItem(
        @DrawableRes iconLarge: Int,
        @StringRes header: Int,
        @StringRes description: Int,
        @StringRes action1Label: Int,
        action1Tag: String,
        listener: ProgressButtonItemModel
    ) = buildCheckInteraction(
        imageRes = iconLarge,
        titleRes = header,
        descriptionRes = description,
        primaryButtonTag = action1Tag,
        primaryButtonRes = action1Label,
        primaryButtonStyle = ButtonStyle.FILLED_ORANGE,
        listener = listener
    )
}
