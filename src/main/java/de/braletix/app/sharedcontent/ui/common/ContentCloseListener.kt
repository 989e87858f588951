/*
 * Callback a content screen invokes with the id of the content being closed.
 */
package de.braletix.app.sharedcontent.ui.common

interface ContentCloseListener {
    fun onContentClose(id: String)
}
