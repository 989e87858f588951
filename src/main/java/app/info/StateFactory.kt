package app.info

import app.imaging.ImageSource
import app.text.TextWrapper
import progress.ErrorUiStateFactory
import resources.AppDrawables
import resources.AppIds
import ui.button.LinkButtonStyle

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
        // Title, description text and button labels are fixed resource ids; callers choose only
        // the icon and the events, and hint is always null.
        return ScreenState.Information(
            icon = InformationModel.Icon.ImageIcon(ImageSource.Resource(icon)),
            title = TextWrapper(AppIds.TITLE),
            description = InformationModel.Description(
                text = TextWrapper(AppIds.DESCRIPTION),
                mapUrlClickEvent = mapUrlClickEvent
            ),
            hint = null,
            primaryButton = InformationModel.Button2(
                text = TextWrapper(AppIds.PRIMARY_LABEL),
                event = primaryEvent,
            ),
            secondaryButton = secondaryEvent?.let {
                // The secondary button exists only when secondaryEvent is non-null, and it always
                // gets the secondary link style.
                InformationModel.Button2(
                    text = TextWrapper(AppIds.SECONDARY_LABEL),
                    style = InformationModel.Button2.ButtonStyle.LinkStyle(LinkButtonStyle.SECONDARY),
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
        // Unlike createInformation, the description text comes from ErrorUiStateFactory based on
        // isLocationEnabled, has no map-link handler, and there is never a secondary button.
        return ScreenState.Information(
            icon = InformationModel.Icon.ImageIcon(ImageSource.Resource(AppDrawables.ICON_COMPACT)),
            title = TextWrapper(AppIds.TITLE_COMPACT),
            description = InformationModel.Description(
                text = TextWrapper(ErrorUiStateFactory.errorState(isLocationEnabled)),
                mapUrlClickEvent = null
            ),
            hint = null,
            primaryButton = InformationModel.Button2(text = TextWrapper(AppIds.PRIMARY_LABEL), event = buttonEvent),
            secondaryButton = null
        )
    }
}
