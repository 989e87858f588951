/*
 * Maps stored modality strings to enum values; fromValue scans them, matching case-sensitively,
 * and returns null when none match.
 */
package core.model

enum class Modality(val value: String) {
    Content("content");

    companion object {
        fun fromValue(value: String): Modality? {
            for (e in Modality.values()) {
                if (e.value == value) {
                    return e
                }
            }
            return null
        }
    }
}
