/*
 * Builds ready-made Information states from fixed resource ids, so callers supply only an icon and
 * the events. createInformation produces the full card with a description that turns clicked URLs
 * into events, plus one or two buttons. createCompact produces a single-button card whose
 * description comes from ErrorUiStateFactory and depends on whether location is enabled. Both
 * factories leave the hint empty.
 */
package app.info

import app.imaging.ImageSource
import app.text.TextWrapper
import progress.ErrorUiStateFactory
import resources.AppDrawables
import resources.AppIds
import ui.button.ButtonType

/**
 * Создает различные состояния информационной карточки
 */
object StateFactory {

    /**
     * Создает полное информационное состояние
     */
    fun <T> createInformation(
        icon: Int = AppDrawables.ICON_DEFAULT,
        mapUrlClickEvent: (String) -> T,
        primaryEvent: T,
        secondaryEvent: T? = null,
    ): ScreenState.Information<T> {
        // mapUrlClickEvent converts a clicked URL string into an event of type T. The primary
        // button is always present and emits primaryEvent unchanged.
        return ScreenState.Information(
            icon = InformationModel.Icon.Image(ImageSource.Resource(icon)),
            title = TextWrapper(AppIds.TITLE),
            description = InformationModel.InformationDescription(
                text = TextWrapper(AppIds.DESCRIPTION),
                urlClickEvent = mapUrlClickEvent
            ),
            hint = null,
            primaryButton = InformationModel.InformationButton(
                label = TextWrapper(AppIds.PRIMARY_LABEL),
                event = primaryEvent,
            ),
            secondaryButton = secondaryEvent?.let {
                // The secondary button is built only when secondaryEvent is not null, and it is
                // styled as a SECONDARY link. For example, a call with only primaryEvent set
                // yields a card with a single button.
                InformationModel.InformationButton(
                    label = TextWrapper(AppIds.SECONDARY_LABEL),
                    style = InformationModel.InformationButton.ButtonStyle.Link(ButtonType.SECONDARY),
                    event = it
                )
            }
        )
    }

    /**
     * Создает компактное информационное состояние (иконка, заголовок, описание и одна кнопка)
     */
    fun <T> createCompact(
        isLocationEnabled: Boolean,
        buttonEvent: T,
    ): ScreenState.Information<T> {
        // urlClickEvent is null, so the description maps no URL clicks to events. The description
        // text is whatever ErrorUiStateFactory.errorState returns for the given location flag,
        // wrapped in a TextWrapper.
        return ScreenState.Information(
            icon = InformationModel.Icon.Image(ImageSource.Resource(AppDrawables.ICON_COMPACT)),
            title = TextWrapper(AppIds.TITLE_COMPACT),
            description = InformationModel.InformationDescription(
                text = TextWrapper(ErrorUiStateFactory.errorState(isLocationEnabled)),
                urlClickEvent = null
            ),
            hint = null,
            primaryButton = InformationModel.InformationButton(label = TextWrapper(AppIds.PRIMARY_LABEL), event = buttonEvent),
            secondaryButton = null
        )
    }
}
