package app.info

import app.text.TextWrapper

/**
 * Базовый класс для всех состояний экрана
 */
sealed class ScreenState {

    /**
     * Состояние загрузки
     */
    data class Progress(
        val progressText: TextWrapper? = null
    ) : ScreenState()

    /**
     * Стандартное информационное состояние с возможностью настройки всех элементов
     */
    data class Information<T>(
        override val icon: InformationModel.Icon?,
        override val title: TextWrapper,
        override val description: InformationModel.Description<T>? = null,
        override val hint: InformationModel.Hint<T>? = null,
        override val primaryButton: InformationModel.Button2<T>? = null,
        override val secondaryButton: InformationModel.Button2<T>? = null
    ) : ScreenState(), InformationModel<T>

    /**
     * Состояние по умолчанию (показывается основной контент)
     */
    object Idle : ScreenState()
}
