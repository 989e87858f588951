/*
 * Maps between rating strings and Verdict. parse matches "bad" in any letter case, and every other
 * value, including null, becomes GOOD; toRawValue lowercases the enum's raw value.
 */
package app.feedback.mapper

import de.braletix.app.data.graphql.type.Verdict

class FeedbackRatingMapper {

    fun parse(value: String?): Verdict = when (value?.lowercase()) {
        "bad" -> Verdict.BAD
        else -> Verdict.GOOD
    }

    fun toRawValue(feedback: Verdict): String = feedback.rawValue.lowercase()

}
