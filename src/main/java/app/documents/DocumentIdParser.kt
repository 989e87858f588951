/*
 * Splits a raw document id into a fragment and a final path segment: when isUrl() holds and the
 * Uri is hierarchical it uses Uri parsing, and otherwise it splits on '#' and '/'.
 */
package app.documents

import android.net.Uri

import app.extensions.isUrl

class DocumentIdParser {

    fun extractFragment(rawDocumentId: String): String? =
        Uri.parse(rawDocumentId).let { uri ->
            if (rawDocumentId.isUrl() && uri.isHierarchical) {
                uri.fragment
            } else {
                // For "a#b#c" the split yields three parts and only "b" is returned.
                rawDocumentId.split("#").let { parts -> if (parts.size > 1) parts[1] else null }
            }
        }

    fun extractDocumentPath(rawDocumentId: String): String =
        Uri.parse(rawDocumentId).let { uri ->
            if (rawDocumentId.isUrl() && uri.isHierarchical) {
                uri.lastPathSegment ?: rawDocumentId
            } else {
                rawDocumentId.split("#")[0].split("/").last()
            }
        }
}
