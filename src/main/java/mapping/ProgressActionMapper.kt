package mapping

import app.content.Link
import app.text.TextWrapper
import di.StringIds
import progress2.ProgressViewAction

/**
 * Turns a backend link into a progress view button; the link title is the argument of a string
 * template.
 */
object ProgressActionMapper {
    fun map(link: Link): ProgressViewAction =
        ProgressViewAction(title = TextWrapper(StringIds.TEXT_WITH_ARG, arrayOf(link.title)))
}
