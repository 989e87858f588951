/*
 * Models a user's answers to form elements as a sealed hierarchy of data classes with
 * Moshi-generated JSON adapters. Each answer names its element and carries a type string written
 * as "__typename", which defaults to the subclass's simple class name. Selection answers also
 * implement SingleOptionInput or MultiOptionInput, so callers can read the chosen options without
 * knowing whether the answer is a card or a list variant.
 */
package de.braletix.app.data.form.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braletix.app.data.attachment.model.Attachment

/**
 * The default type strings come from class names at runtime, so the shrinker must keep these names
 * for the serialized "__typename" to stay stable.
 */
@Keep
sealed class GenericFormInput {

    /**
     * Defaults to the subclass's simple name, e.g. "TextInput"; a value passed in explicitly, such
     * as one read from JSON, replaces it.
     */
    abstract val type: String
    abstract val elementId: String

    /**
     * Implemented by CardSelectSingleInput and ListSelectSingleInput.
     */
    interface SingleOptionInput {

        val optionId: String
    }


    /**
     * Implemented by CardSelectMultipleInput and ListSelectMultipleInput; nothing here rejects an
     * empty or duplicated list.
     */
    interface MultiOptionInput {

        val optionIds: List<String>
    }


    @Keep
    @JsonClass(generateAdapter = true)
    data class CardSelectSingleInput(
        @Json(name = "__typename") override val type: String = CardSelectSingleInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "isQuiz") val isQuiz: Boolean,
        @Json(name = "optionId") override val optionId: String
    ) : GenericFormInput(), SingleOptionInput


    @Keep
    @JsonClass(generateAdapter = true)
    data class CardSelectMultipleInput(
        @Json(name = "__typename") override val type: String = CardSelectMultipleInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "isQuiz") val isQuiz: Boolean,
        @Json(name = "optionIds") override val optionIds: List<String>
    ) : GenericFormInput(), MultiOptionInput


    @Keep
    @JsonClass(generateAdapter = true)
    data class ListSelectSingleInput(
        @Json(name = "__typename") override val type: String = ListSelectSingleInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "isQuiz") val isQuiz: Boolean,
        @Json(name = "optionId") override val optionId: String
    ) : GenericFormInput(), SingleOptionInput


    @Keep
    @JsonClass(generateAdapter = true)
    data class ListSelectMultipleInput(
        @Json(name = "__typename") override val type: String = ListSelectMultipleInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "isQuiz") val isQuiz: Boolean,
        @Json(name = "optionIds") override val optionIds: List<String>
    ) : GenericFormInput(), MultiOptionInput


    /**
     * The text is stored as given, with no length or emptiness check.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TextInput(
        @Json(name = "__typename") override val type: String = TextInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "text") val text: String
    ) : GenericFormInput()


    /**
     * Has an optionId but does not implement SingleOptionInput, so code that matches on that
     * interface skips consent answers.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ConsentInput(
        @Json(name = "__typename") override val type: String = ConsentInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "optionId") val optionId: String,
        @Json(name = "isChecked") val isChecked: Boolean,
        @Json(name = "isExpanded") val isExpanded: Boolean
    ) : GenericFormInput()


    /**
     * Serializing this class also needs a Moshi adapter for Attachment.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ImageInput(
        @Json(name = "__typename") override val type: String = ImageInput::class.java.simpleName,
        @Json(name = "elementId") override val elementId: String,
        @Json(name = "attachment") val attachment: Attachment
    ) : GenericFormInput()
}
