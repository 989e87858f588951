/*
 * Function value that builds an app.content HtmlFoldout from a ResponseReader through
 * HtmlFoldout.map.
 */
package app.graphql

import app.content.HtmlFoldout
import com.apollographql.apollo.api.internal.ResponseReader

internal object HtmlFoldoutReader : Function1<ResponseReader, HtmlFoldout> {
    override fun invoke(reader: ResponseReader): HtmlFoldout = HtmlFoldout.map(reader)
}
