package app.graphql

import app.content.HtmlFoldout
import app.cache.request.ResponseReader

/**
 * Function form of HtmlFoldout.invoke, for use where a reader function is required.
 */
internal object HtmlFoldoutReader : Function1<ResponseReader, HtmlFoldout> {
    override fun invoke(reader: ResponseReader): HtmlFoldout = HtmlFoldout.invoke(reader)
}
