/*
 * Maps a clicked progress button to a view model action by its tag: the primary tag runs
 * handleProgressPrimaryAction and the secondary tag runs handleProgressSecondaryClick.
 */
package app.auth.consent

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel

internal class ButtonClickAction(private val button: ProgressView2ItemModel.Button, private val viewModel: ConsentViewModel) :
    () -> Unit {
    override fun invoke() {
        // Any other tag value matches neither branch, so the click is ignored.
        when (button.tag) {
            primaryTag -> with(viewModel) {
                handleProgressPrimaryAction()
            }

            secondaryTag -> with(viewModel) {
                handleProgressSecondaryClick()
            }
        }
    }

    companion object {
        private const val primaryTag = "button_tag_primary"
        private const val secondaryTag = "button_tag_secondary"
    }
}
