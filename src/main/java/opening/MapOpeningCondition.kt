package opening

import app.imaging.ImageSource
import app.status2.StoreStatus
import app.text.TextWrapper
import de.braletix.app.R

/** Open stores get a green chip, closed ones a red one; the next change of state is the title. */
class MapOpeningCondition {

    fun map(status: StoreStatus): OpeningConditionResult = when (status) {
        StoreStatus.EmptyStatus -> OpeningConditionResult(R.color.inactive, null, null, null)
        is StoreStatus.Open -> result(R.color.green, status.statusText, status.nextStatusChangeText)
        is StoreStatus.Closed -> result(R.color.red, status.statusText, status.nextStatusChangeText)
    }

    private fun result(colorRes: Int, statusText: String, nextStatusChangeText: String?) = OpeningConditionResult(
        colorRes = colorRes,
        chipText = TextWrapper(R.string.text_placeholder, statusText),
        chipIcon = ImageSource.createResource(R.drawable.ic_clock),
        title = nextStatusChangeText?.let { TextWrapper(R.string.text_placeholder, it) },
    )
}
