/*
 * Splits an id of the form base#modality into its base and its Modality.
 */
package core.model

class CompositeId(
    private val id: String,
) {
    fun matchesModality(modality: Modality): Boolean {
        return getModality() == modality
    }

    fun getBaseId(): String {
        if (id.isEmpty()) {
            return ""
        }
        // "abc#content" gives "abc"; an id without # is returned whole.
        return id.split(SEPARATOR)[0]
    }

    fun getModality(): Modality? {
        if (id.isEmpty()) {
            return null
        }
        val parts: List<String> = id.split(SEPARATOR)
        // Exactly two parts are needed, so "a#b#c" or "abc" give null.
        return if (parts.size == 2) {
            Modality.fromValue(parts[1])
        } else {
            null
        }
    }

    companion object {
        const val SEPARATOR: String = "#"
    }
}
