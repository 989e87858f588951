/*
 * Defines a sealed set of screen states that StatusContent switches on. Progress carries optional
 * loading text. Information carries everything an information card shows and also serves as its
 * InformationModel. Idle tells the host to show its own content. The type parameter T is the event
 * type that the card's links and buttons emit.
 */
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
        @get:JvmName("icon") val icon: InformationModel.Icon?,
        @get:JvmName("title") val title: TextWrapper,
        @get:JvmName("description") val description: InformationModel.InformationDescription<T>? = null,
        @get:JvmName("hint") val hint: InformationModel.InformationHint<T>? = null,
        @get:JvmName("primaryButton") val primaryButton: InformationModel.InformationButton<T>? = null,
        @get:JvmName("secondaryButton") val secondaryButton: InformationModel.InformationButton<T>? = null
    ) : ScreenState(), InformationModel<T> {
        /**
         * The JvmName annotations rename the generated property getters to icon(), title() and so
         * on. Without them those getters would clash on the JVM with these getX overrides, which
         * return the same property values.
         */
        override fun getIcon() = icon
        override fun getTitle() = title
        override fun getDescription() = description
        override fun getHint() = hint
        override fun getPrimaryButton() = primaryButton
        override fun getSecondaryButton() = secondaryButton
    }

    /**
     * Состояние по умолчанию (показывается основной контент)
     */
    object Idle : ScreenState()
}
