/*
 * Holds one phase's state, title, progress and description; states come from PhaseState.
 */
package ratingitem

data class PrisaTixModel(
    val state: PhaseState,
    val title: String,
    val progress: Float,
    val description: String
) {
    enum class PhaseState {
        ACTIVE,
        INACTIVE,
        COMPLETED
    }
}
