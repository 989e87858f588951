/*
 * Passes a non-null ViewItem to setState; a null item is ignored and the call yields null.
 */
@file:JvmName("ProgressBindings")

package app.binding

import de.braletix.app.style.ui.progress2.ProgressView2
import progress.ViewItem

fun ProgressView2.bindProgress(item: ViewItem?): Unit? =
    item?.let { setState(it) }
